// Stand-in for Firebase App Indexing's Indexable: a page to index. The builder takes the name and
// URL; nothing is indexed here, so they are not kept.
package com.google.firebase.appindexing;

public interface Indexable {

    final class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(String url) {
            return this;
        }

        public Indexable build() {
            return new Indexable() {
            };
        }
    }
}
