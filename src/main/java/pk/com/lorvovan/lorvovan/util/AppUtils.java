package pk.com.lorvovan.lorvovan.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device facts the app sends along with user content.
 */
public class AppUtils {

    /**
     * The ANDROID_ID of this device, the same id RegistrationManager registers.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
