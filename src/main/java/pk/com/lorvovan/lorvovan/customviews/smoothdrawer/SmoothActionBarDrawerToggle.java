/*
 * Extends the toolbar drawer toggle so the options menu is rebuilt whenever the drawer finishes
 * opening or closing, and so one queued task can wait until the drawer stops moving. runWhenIdle
 * stores the task and onDrawerStateChanged runs it on the next idle state.
 */
package pk.com.lorvovan.lorvovan.customviews.smoothdrawer;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class SmoothActionBarDrawerToggle extends ActionBarDrawerToggle {
    private final Activity mActivity;
    /**
     * At most one pending task: set by runWhenIdle, cleared once it runs.
     */
    private Runnable runnable;

    public SmoothActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        mActivity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        mActivity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        mActivity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        super.onDrawerStateChanged(newState);
        // Running on STATE_IDLE and then clearing means the task fires once, after the drawer
        // settles; a second runWhenIdle call before then replaces the first task, which never
        // runs.
        if (runnable != null && newState == DrawerLayout.STATE_IDLE) {
            runnable.run();
            runnable = null;
        }
    }

    public void runWhenIdle(Runnable runnable) {
        this.runnable = runnable;
    }
}
