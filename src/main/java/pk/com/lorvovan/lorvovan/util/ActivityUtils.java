package pk.com.lorvovan.lorvovan.util;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Helpers shared by the screens for adding fragments and titling the action bar.
 */
public class ActivityUtils {

    /**
     * Adds the fragment to the container frameId with the given tag. A frameId of 0 adds it
     * without a container, which is how dialog fragments are shown.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId, String tag) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }

    public static void setActionBarTitle(Context context, @NonNull ActionBar actionBar, String title) {
        actionBar.setTitle(title);
    }
}
