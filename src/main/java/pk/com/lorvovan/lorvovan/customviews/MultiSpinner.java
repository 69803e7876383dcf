package pk.com.lorvovan.lorvovan.customviews;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose items can be picked several at a time. A tap opens a dialog of check boxes;
 * when it closes the spinner shows the picked items joined by "," (or the "all" text when none
 * or every item is picked) and the listener gets the selection.
 */
public class MultiSpinner extends AppCompatSpinner implements
        DialogInterface.OnMultiChoiceClickListener, DialogInterface.OnCancelListener {

    private List<String> mItems;
    private boolean[] mSelected;
    private String mAllText;
    private MultiSpinnerListener mListener;

    public MultiSpinner(Context context) {
        super(context);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the items and clears the selection, so the spinner shows allText.
     */
    public void setItems(List<String> items, String allText, MultiSpinnerListener listener) {
        mItems = new ArrayList<>(items);
        mAllText = allText;
        mListener = listener;
        mSelected = new boolean[mItems.size()];
        refreshText();
    }

    @Override
    public boolean performClick() {
        if (mItems == null) {
            return true;
        }
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(mItems.toArray(new String[0]), mSelected, this)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(this)
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        mSelected[which] = isChecked;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        refreshText();
        if (mListener != null) {
            mListener.onItemsSelected(mSelected);
        }
    }

    /**
     * Positions of the picked items, in item order.
     */
    public List<Integer> getSelectedItemsPositions() {
        List<Integer> positions = new ArrayList<>();
        if (mSelected != null) {
            for (int i = 0; i < mSelected.length; i++) {
                if (mSelected[i]) {
                    positions.add(i);
                }
            }
        }
        return positions;
    }

    /**
     * Picks exactly the items whose text is one of the labels. The listener is not called.
     */
    public void selectItems(List<String> labels) {
        if (mItems == null) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            mSelected[i] = labels.contains(mItems.get(i));
        }
        refreshText();
    }

    /**
     * Back to no pick, showing the "all" text. The listener is not called.
     */
    public void reset() {
        if (mItems == null) {
            return;
        }
        mSelected = new boolean[mItems.size()];
        refreshText();
    }

    private void refreshText() {
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < mSelected.length; i++) {
            if (mSelected[i]) {
                picked.add(mItems.get(i));
            }
        }
        // Nothing picked and everything picked both leave the choice open.
        String text = picked.isEmpty() || picked.size() == mItems.size()
                ? mAllText : TextUtils.join(",", picked);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, new String[]{text});
        setAdapter(adapter);
    }

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }
}
