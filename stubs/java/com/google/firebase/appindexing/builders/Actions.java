// Stand-in for Firebase App Indexing's Actions: builds a view action. Nothing is recorded here, so
// the name and URL are not kept.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {

    private Actions() {
    }

    public static Action newView(String name, String url) {
        return new Action() {
        };
    }
}
