package pk.com.lorvovan.lorvovan.customviews;

import android.app.Dialog;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import pk.com.lorvovan.lorvovan.R;

/**
 * The app's message dialog: a title, a message and one or two buttons. Texts and listeners may be
 * set before the dialog is shown and again while it shows. A button click only calls its
 * listener; the listener dismisses the dialog when it should close. The negative button shows only
 * when one was set.
 */
public class LorvoVanDialog extends DialogFragment {
    private String mTitle;
    private String mContent;
    private String mPositiveText;
    private String mNegativeText;
    private OnClickListener mPositiveListener;
    private OnClickListener mNegativeListener;

    private TextView mTitleView;
    private TextView mContentView;
    private Button mPositiveButton;
    private Button mNegativeButton;

    public LorvoVanDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners are not kept when the dialog is recreated, so a restored copy would have
        // buttons that do nothing; the owner shows a new one when it needs to.
        if (savedInstanceState != null && mPositiveListener == null && mNegativeListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_lorvovan, container, false);

        mTitleView = view.findViewById(R.id.dialogTitle);
        mContentView = view.findViewById(R.id.dialogContent);
        mPositiveButton = view.findViewById(R.id.positiveButton);
        mNegativeButton = view.findViewById(R.id.negativeButton);

        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(v);
                }
            }
        });
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeListener != null) {
                    mNegativeListener.onClick(v);
                }
            }
        });

        updateViews();

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onResume() {
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Point size = new Point();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getSize(size);

            // 90% of the display width, like the app's other dialogs.
            window.setLayout((int) (size.x * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitleView = null;
        mContentView = null;
        mPositiveButton = null;
        mNegativeButton = null;
    }

    public void setTitle(String title) {
        mTitle = title;
        updateViews();
    }

    public void setContent(String content) {
        mContent = content;
        updateViews();
    }

    public void setPositiveButton(String text, OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        updateViews();
    }

    public void setNegativeButton(String text, OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        updateViews();
    }

    private void updateViews() {
        if (mTitleView == null) {
            return;
        }
        mTitleView.setText(mTitle);
        mContentView.setText(mContent);
        mPositiveButton.setText(mPositiveText);
        mNegativeButton.setText(mNegativeText);
        mNegativeButton.setVisibility(mNegativeListener != null ? View.VISIBLE : View.GONE);
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
