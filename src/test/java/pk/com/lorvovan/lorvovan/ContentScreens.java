package pk.com.lorvovan.lorvovan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pk.com.lorvovan.lorvovan.customviews.smoothdrawer.DrawerItem;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/**
 * Test helper for the list screens of news, reviews, video reviews and alerts: the drawer as a user
 * picks an item, scrolling a list to its end, the visible texts, and the no-ad check.
 */
public final class ContentScreens {

    private ContentScreens() {
    }

    /** Opens the drawer, picks the named item and lets the drawer close; returns the started screen's intent. */
    public static Intent pickInDrawer(Activity activity, String name) {
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        drawer.openDrawer(GravityCompat.START);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ListView menu = activity.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((DrawerItem) menu.getAdapter().getItem(i)).getItemName().equals(name)) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Scrolls down, each time until the page asked for has come, while pages add rows; returns the item count. */
    public static int scrollToEnd(RecyclerView list) {
        View progress = ((View) list.getParent()).findViewById(R.id.progressBar);
        int count;
        do {
            count = list.getAdapter().getItemCount();
            list.scrollBy(0, 5000);
            BackendRule.await(() -> progress.getVisibility() != View.VISIBLE);
        } while (list.getAdapter().getItemCount() != count);
        return count;
    }

    /**
     * With the ad service answering "no ad": the banner takes no space, and as the list is scrolled
     * through from the top, every native ad row is gone and flat while the other rows show. Returns
     * how many ad rows there are.
     */
    public static int assertNoAdSpace(Activity activity, RecyclerView list) {
        View banner = activity.findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getHeight());
        int ads = 0;
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            BackendRule.await(() -> true);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row instanceof AdViewHolder) {
                ads++;
                assertEquals(View.GONE, row.itemView.getVisibility());
                assertEquals(0, row.itemView.getHeight());
            } else {
                assertTrue(row.itemView.isShown() && row.itemView.getHeight() > 0);
            }
        }
        return ads;
    }
}
