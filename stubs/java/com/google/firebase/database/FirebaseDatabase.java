// Stand-in for Firebase Realtime Database (firebase-database is not served here): a small working
// replacement. The whole tree is read once from the JSON file firebase-database.json on the class
// path (shipped in stubs/resources) and held in memory; references point into it by path.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public final class FirebaseDatabase {

    private static final String DATA_FILE = "/firebase-database.json";
    private static FirebaseDatabase instance;

    private final JsonElement root;

    private FirebaseDatabase(JsonElement root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            InputStream in = FirebaseDatabase.class.getResourceAsStream(DATA_FILE);
            if (in == null) {
                throw new IllegalStateException(DATA_FILE + " is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                instance = new FirebaseDatabase(JsonParser.parseReader(reader));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + DATA_FILE, e);
            }
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(new DataSnapshot(root), path);
    }
}
