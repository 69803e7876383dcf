package pk.com.lorvovan.lorvovan.fcm;

import android.content.Context;

/**
 * Helpers for the texts of push messages.
 */
public class Util {

    private Util() {
    }

    /**
     * Returns the text with its placeholder variables filled in. The messages define no
     * variables, so the text comes back as it is; a missing text (null) stays null.
     */
    public static String replaceVariables(Context context, String text) {
        return text;
    }
}
