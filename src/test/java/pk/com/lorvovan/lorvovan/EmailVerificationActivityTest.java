/*
 * Tests the e-mail action link as the system would deliver it. The helper builds a browsable VIEW
 * intent for the app's own package, asserts that the manifest routes it to
 * EmailVerificationActivity, runs that activity and requires it to finish. One test covers a valid
 * code, the same code used a second time, and a link without a code, checking the toast and
 * whether UserOpinionActivity starts.
 */
package pk.com.lorvovan.lorvovan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The e-mail action link, as the system hands it to the app through the intent filter. */
@RunWith(RobolectricTestRunner.class)
public class EmailVerificationActivityTest {

    /**
     * Restricting the intent to this package keeps resolution from matching activities of other
     * apps.
     */
    private static Activity open(String link) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        ResolveInfo target = context.getPackageManager().resolveActivity(intent, 0);
        // Fails if the manifest's intent filter no longer sends this link to
        // EmailVerificationActivity.
        assertEquals(EmailVerificationActivity.class.getName(), target.activityInfo.name);
        Activity activity = Robolectric.buildActivity(EmailVerificationActivity.class, intent).setup().get();
        // Lets posted work such as the toast and the next screen's start run before the checks.
        ShadowLooper.idleMainLooper();
        // Every link, valid or not, must leave the verification screen finishing.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aValidLinkVerifiesAndOpensTheOpinionsAnInvalidOneSaysSo() {
        // A verifyEmail link that carries an oobCode must verify the address and then open the
        // user's opinions.
        Activity verified = open("https://phonestore.example/__/auth/action?mode=verifyEmail&oobCode=ABC123");
        assertEquals("Email Verified!", ShadowToast.getTextOfLatestToast());
        assertEquals(UserOpinionActivity.class.getName(),
                shadowOf(verified).getNextStartedActivity().getComponent().getClassName());
        // Verifying used the code up, so the same link is no longer valid.
        Activity again = open("https://phonestore.example/__/auth/action?mode=verifyEmail&oobCode=ABC123");
        // The second use of the same code takes the failure path: a toast and no next screen.
        assertEquals("Invalid verification link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());

        // A link without any oobCode ends the same way as a used code.
        Activity invalid = open("https://phonestore.example/__/auth/action?mode=verifyEmail");
        assertEquals("Invalid verification link", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(invalid).getNextStartedActivity());
    }
}
