// Stand-in for the old Google App Indexing API's AppIndexApi: start and end of a user action
// (see AppIndex: they complete and record nothing).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {

    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
