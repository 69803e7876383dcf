/*
 * Coordinator behavior that lifts its child view while a snackbar is showing and slides it back
 * once the snackbar goes away.
 */
package pk.com.lorvovan.lorvovan.behaviors;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbar does not push the view up automatically so defining this custom behavior to do it
 */
public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
    @SuppressWarnings("unused")
    public MoveUpwardBehavior() { }

    @SuppressWarnings("unused")
    public MoveUpwardBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only snackbar layouts make onDependentViewChanged and onDependentViewRemoved fire for
        // the child.
        return dependency instanceof Snackbar.SnackbarLayout;
    }
    
    @SuppressWarnings("unused")
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The dependency's translation minus its height is the offset of the snackbar's top edge,
        // and min with 0 keeps the child from moving down. For example, a snackbar 48 high at
        // translation 0 gives -48, while one still sliding in at translation 48 gives 0.
        float translationY = Math.min(0, ViewCompat.getTranslationY(dependency) - dependency.getHeight());
        ViewCompat.setTranslationY(child, translationY);
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Animates back to the resting position instead of jumping there when the snackbar is
        // removed.
        ViewCompat.animate(child).translationY(0).start();
    }
}
