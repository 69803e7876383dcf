/*
 * Bound to the fragment's layout as its action handler; it forwards sort and filter clicks and
 * layout radio changes to the listener.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import android.widget.RadioGroup;

import pk.com.lorvovan.lorvovan.R;

public class MobilesToolbarActionHandler {

    private MobilesToolbarClickListener mListener;

    public MobilesToolbarActionHandler(MobilesToolbarClickListener listener) {
        mListener = listener;
    }

    public void sortClicked() {
        mListener.onSortClick();
    }

    public void filterClicked() {
        mListener.onFilterClick();
    }

    public void onMobilesViewChanged(@SuppressWarnings("unused") RadioGroup group, int checkedId) {
        // Any checked id other than buttonListView selects the grid.
        if (checkedId == R.id.buttonListView) {
            mListener.onListViewClick();
        } else {
            mListener.onGridViewClick();
        }
    }
}
