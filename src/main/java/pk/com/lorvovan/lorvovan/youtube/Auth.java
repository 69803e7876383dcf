/*
 * Runs the OAuth 2.0 installed-app authorization code flow for Google APIs and returns the
 * resulting Credential. Client secrets are read from the app's assets, credentials are kept in a
 * file data store under the app's files directory keyed by userId, and a local server receiver
 * captures the authorization redirect. The public static HTTP transport and JSON factory are used
 * both to parse the secrets and to build the flow.
 */
package pk.com.lorvovan.lorvovan.youtube;

import android.content.Context;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.StoredCredential;
import com.google.api.client.extensions.java6.auth.oauth2.AuthorizationCodeInstalledApp;
import com.google.api.client.extensions.jetty.auth.oauth2.LocalServerReceiver;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeFlow;
import com.google.api.client.googleapis.auth.oauth2.GoogleClientSecrets;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.store.DataStore;
import com.google.api.client.util.store.FileDataStoreFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Authorize a client
 */

public class Auth {

    private static final String CREDENTIALS_DIRECTORY = "oauthcredentials";

    public static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();
    public static final JsonFactory JSON_FACTORY = new JacksonFactory();

    public static Credential authorize(Context context, List<String> scopes, String userId)
            throws IOException {

        // Load client secrets.
        InputStream in = context.getAssets().open("client_secrets.json");
        InputStreamReader reader = new InputStreamReader(in);

        GoogleClientSecrets clientSecrets =
                GoogleClientSecrets.load(JSON_FACTORY, reader);

        // Checking if client secrets are set. If not, return null and don't raise exception
        if (clientSecrets.getDetails().getClientId().startsWith("Enter")) {
            // Callers must treat null as meaning no authorization was attempted.
            return null;
        }

        // Set up file credential store.
        DataStore<StoredCredential> datastore = new FileDataStoreFactory(
                new File(context.getFilesDir(), CREDENTIALS_DIRECTORY)).getDataStore(userId);
        // Because the flow is backed by the data store, a credential saved by an earlier run can
        // be loaded instead of asking the user to sign in again.
        GoogleAuthorizationCodeFlow flow = new GoogleAuthorizationCodeFlow.Builder(
                HTTP_TRANSPORT, JSON_FACTORY, clientSecrets, scopes)
                .setCredentialDataStore(datastore)
                .build();

        // Listens on port 8080 so the browser redirect can deliver the authorization code to this
        // app.
        LocalServerReceiver receiver = new LocalServerReceiver.Builder().setPort(8080).build();

        // Authorize.
        return new AuthorizationCodeInstalledApp(flow, receiver).authorize("user");
    }
}
