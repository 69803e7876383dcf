/*
 * Shows a dialog for picking a battery capacity range and an optional fast-charging requirement.
 * The caller passes capacity labels to setRangeValues before the view is created. init then sizes
 * the RangeSeekBar to those entries plus a "min" slot and a "max" slot. The change listener maps
 * the selected indices back to labels and adds "mAh" to real values. OK reports both labels and
 * the checkbox state only after validate passes, and Cancel just dismisses.
 */
package pk.com.lorvovan.lorvovan.main;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.customviews.rangeseekbar.RangeSeekBar;

public class BatteryFeatureDialog extends DialogFragment {
    /**
     * Seek-bar indices index mRangeValues directly; the sentinels are shown as they are and other
     * entries get "mAh", so index 2 of ["min","3000","4000","max"] shows "4000mAh".
     */
    RangeSeekBar.OnRangeSeekBarChangeListener<Integer> batteryRangeChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar<Integer> bar, Integer minValue, Integer maxValue) {
            mMinSelectedValue = mRangeValues.get(minValue);
            mMinSelectedValue += mMinSelectedValue.equals("min") ? "" : "mAh";
            mBatteryMinLabel.setText(mMinSelectedValue);

            mMaxSelectedValue = mRangeValues.get(maxValue);
            mMaxSelectedValue += mMaxSelectedValue.equals("max") ? "" : "mAh";
            mBatteryMaxLabel.setText(mMaxSelectedValue);
        }
    };
    /**
     * Filled by setRangeValues, then given "min" at index 0 and "max" at the end by init, so
     * seek-bar index i maps to entry i.
     */
    private List<String> mRangeValues = new ArrayList<>();
    private OnButtonsClickListener mButtonsClickListener;
    private Button mPositiveButton;
    private Button mNegativeButton;

    private RangeSeekBar<Integer> mBatteryRange;
    private TextView mBatteryMinLabel;
    private TextView mBatteryMaxLabel;
    private CheckBox mChkFastCharging;
    private TextView mError;

    /**
     * The labels as displayed, suffix included, which are also what onOkClicked receives; they
     * stay "min" and "max" until a thumb moves.
     */
    private String mMinSelectedValue;
    private String mMaxSelectedValue;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_battery_feature, container, false);

        mBatteryRange = view.findViewById(R.id.batteryRange);
        mBatteryMinLabel = view.findViewById(R.id.batteryMin);
        mBatteryMaxLabel = view.findViewById(R.id.batteryMax);
        mChkFastCharging = view.findViewById(R.id.chkFastCharging);
        mError = view.findViewById(R.id.error);

        mPositiveButton = view.findViewById(R.id.positiveButton);
        mNegativeButton = view.findViewById(R.id.negativeButton);

        init();

        return view;
    }

    private void init() {
        // one extra slot on each side for the "min" and "max" entries
        int maxValue = mRangeValues.size() + 1;
        // With two supplied values, maxValue is 3: the range is 0..3 and the thumbs sit at both
        // ends, matching the four-entry list built below.
        mBatteryRange.setRangeValues(0, maxValue);
        mBatteryRange.setSelectedMinValue(0);
        mBatteryRange.setSelectedMaxValue(maxValue);

        mMinSelectedValue = "min";
        mMaxSelectedValue = "max";

        // Must come after maxValue is read from the size; inserting first would count the
        // sentinels in the range and let the top index run past the list.
        mRangeValues.add(0, "min");
        mRangeValues.add(mMaxSelectedValue);

        mBatteryRange.setNotifyWhileDragging(true);
        mBatteryRange.setOnRangeSeekBarChangeListener(batteryRangeChangeListener);

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed check only shows mError and the listener is not called; on success the
                // dialog stays open, so closing it is up to the listener.
                if (validate()) {
                    if (mButtonsClickListener != null) {
                        mButtonsClickListener.onOkClicked(mMinSelectedValue, mMaxSelectedValue, mChkFastCharging.isChecked());
                    }
                }
            }
        });

        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Done in onCreateDialog because a window feature must be requested before the dialog's
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * Reapplied on every resume, before super.onResume: width is 90% of the display (1080px gives
     * 972), height wraps the content and the background is transparent.
     */
    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Point size = new Point();

            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            window.setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        super.onResume();
    }

    /**
     * Appends to the existing entries and takes effect only if called before the view is created,
     * since init sizes the seek bar from the list at that point.
     */
    public void setRangeValues(List<String> values) {
        mRangeValues.addAll(values);
    }

    public void setButtonClickListener(OnButtonsClickListener listener) {
        mButtonsClickListener = listener;
    }

    /**
     * Rejects only the case where both thumbs sit on their sentinels and fast charging is
     * unchecked; a moved thumb or the checkbox alone is enough to pass.
     */
    private boolean validate() {
        if (mMinSelectedValue.equals("min") && mMaxSelectedValue.equals("max") && !mChkFastCharging.isChecked()) {
            mError.setVisibility(View.VISIBLE);
            return false;
        } else {
            mError.setVisibility(View.GONE);
            return true;
        }
    }

    /**
     * After this the instance can't be reused: setRangeValues or a new view would hit the null
     * list.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        batteryRangeChangeListener = null;
        mRangeValues = null;
    }

    /**
     * Gets the labels as shown, such as "3000mAh" or "min", plus the fast-charging flag.
     */
    public interface OnButtonsClickListener {
        void onOkClicked(String minValue, String maxValue, boolean fastCharging);
    }
}
