// Stand-in for Firebase Realtime Database's GenericTypeIndicator: subclassed anonymously, e.g.
// new GenericTypeIndicator<List<String>>() {}, so that DataSnapshot.getValue can read the type
// argument and convert a node to it.
package com.google.firebase.database;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GenericTypeIndicator<T> {

    Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("GenericTypeIndicator must be subclassed with a type argument");
        }
        return ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }
}
