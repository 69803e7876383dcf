package pk.com.lorvovan.lorvovan.useropinions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import pk.com.lorvovan.lorvovan.BackendRule;

import static pk.com.lorvovan.lorvovan.Screens.texts;

/** Test helper for the opinion screens: backend data, sign-in through the stand-ins, views. */

public final class OpinionTestSupport {

    private OpinionTestSupport() {
    }

    /** Stores an opinion in the backend replacement as another client would. */
    public static void post(BackendRule backend, long mobileId, String userId, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server().getBaseUrl() + "opinions").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        String json = "{\"mobile_id\":" + mobileId + ",\"user_id\":\"" + userId + "\",\"user_name\":\"" + userId
                + "\",\"opinion\":\"" + text + "\",\"rating\":3}";
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (!new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"error\":false")) {
            throw new AssertionError("not stored: " + json);
        }
    }

    /** Signs the Google account in, as the sign-in host's result and Firebase would. */
    public static void signIn(String id, String email, String name) {
        String idToken = GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.createResultIntent(id, email, name))
                .getResult().getIdToken();
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken, null));
    }

    /** The laid-out row of the list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The visible view under root whose text is the label, or null. */
    public static View labelled(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = labelled(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The content of the shown dialog fragment with the tag, or null. */
    public static View dialog(FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (!(f instanceof androidx.fragment.app.DialogFragment) || !f.isAdded()
                || ((androidx.fragment.app.DialogFragment) f).getDialog() == null) return null;
        return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
    }

    /** Waits until the dialog with the tag shows, then clicks the view with the label in it. */
    public static void click(FragmentManager fm, String tag, String label) {
        BackendRule.await(() -> dialog(fm, tag) != null && labelled(dialog(fm, tag), label) != null);
        labelled(dialog(fm, tag), label).performClick();
        BackendRule.await(() -> true);
    }
}
