/*
 * Shows the welcome screen and leads from it to the main screen. As soon as the screen is created
 * it stores false under KEY_SHOW_WELCOME in the "lorvovan" preferences, so the flag is cleared
 * even if the user leaves without tapping anything. getStarted has the View parameter that a
 * layout onClick attribute needs; it opens MainActivity and finishes this screen.
 */
package pk.com.lorvovan.lorvovan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import pk.com.lorvovan.lorvovan.main.MainActivity;

public class WelcomeActivity extends BaseActivity {
    public static String KEY_SHOW_WELCOME = "SHOW_WELCOME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Runs on every creation, including re-creation after rotation, and always writes the same
        // value.
        showNextTime(false);
    }

    public void getStarted(View view) {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the welcome screen off the back stack, so pressing Back from the main
        // screen does not return to it.
        finish();
    }

    /**
     * Writes the flag to the "lorvovan" preferences file. apply() saves in the background, and
     * any failure is only printed.
     */
    protected void showNextTime(boolean shouldShow) {
        try {
            SharedPreferences preferences = getSharedPreferences("lorvovan", MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(KEY_SHOW_WELCOME, shouldShow);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
