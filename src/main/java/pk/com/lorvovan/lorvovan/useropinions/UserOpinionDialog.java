/*
 * Shows the form for posting a new opinion or editing one passed in as a serialized view model.
 * onCreate reads that view model from the fragment arguments, and onCreateDialog binds it to the
 * layout. On submit, the bound UserOpinion gets the rating, the device id and, when someone is
 * signed in, their Firebase id and contact before the presenter posts it. setPresenter must run
 * before the dialog is created, since onCreateDialog hands mPresenter to the action handler and
 * submit calls it.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;

import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.databinding.PostUserOpinionBinding;
import pk.com.lorvovan.lorvovan.util.AppUtils;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class UserOpinionDialog extends DialogFragment {

    private EditText mUserNameEditText;
    private EditText mEmailEditText;
    private EditText mOpinionEditText;
    private RatingBar mRatingBar;
    private UserOpinionContract.Presenter mPresenter;
    private UserOpinionViewModel mUserOpinionViewModel;
    private static final String ARG_USER_OPINION = "USER_OPINION";

    /**
     * Null gives a blank form, because onCreate reads null back and onCreateDialog then builds an
     * empty UserOpinion.
     */
    public static UserOpinionDialog newInstance(UserOpinionViewModel userOpinionViewModel) {
        UserOpinionDialog fragment = new UserOpinionDialog();

        Bundle args = new Bundle();
        args.putSerializable(ARG_USER_OPINION, userOpinionViewModel);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mUserOpinionViewModel = (UserOpinionViewModel) getArguments().getSerializable(ARG_USER_OPINION);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final PostUserOpinionBinding binding = PostUserOpinionBinding
                .inflate(getActivity().getLayoutInflater());

        // These views are kept for validateInput and setRating, so both rely on onCreateDialog
        // having run.
        mUserNameEditText = binding.userNameEditText;
        mEmailEditText = binding.emailEditText;
        mOpinionEditText = binding.opinionEditText;
        mRatingBar = binding.ratingBar;

        binding.submitOpinionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateInput()) {
                    // The listener only runs after setOpinion below, so getOpinion returns
                    // mUserOpinionViewModel and never null.
                    UserOpinion userOpinion = binding.getOpinion().getUserOpinion();
                    // getRating returns a float and the cast drops the fraction; for example, 3.5
                    // stars becomes 3.
                    userOpinion.setRating((int) mRatingBar.getRating());
                    userOpinion.setAndroidId(AppUtils.getDeviceId(getContext()));
                    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
                    if (currentUser != null) {
                        //User is signed in
                        userOpinion.setUserId(currentUser.getUid());
                        // A phone number, when present, is stored in the email field in place of
                        // the email address.
                        userOpinion.setEmail(StringUtils.isNullOrEmpty(currentUser.getPhoneNumber())?currentUser.getEmail(): currentUser.getPhoneNumber());

                        // A signed-in user without a display name gets the typed username as one.
                        // updateProfile returns a task that is not awaited, so posting goes ahead
                        // at once.
                        if(StringUtils.isNullOrEmpty(currentUser.getDisplayName())) {
                            UserProfileChangeRequest profileUpdates = new UserProfileChangeRequest.Builder()
                                    .setDisplayName(userOpinion.getUserName()).build();

                            currentUser.updateProfile(profileUpdates);
                        }
                    }
                    mPresenter.postOpinion(userOpinion);
                    // Closes without waiting for the presenter's post to finish.
                    dismiss();
                }
            }
        });

        if (mUserOpinionViewModel == null) {
            mUserOpinionViewModel = new UserOpinionViewModel(new UserOpinion());
        }
        binding.setOpinion(mUserOpinionViewModel);
        UserOpinionActionHandler handler = new UserOpinionActionHandler(mPresenter);
        binding.setActionHandler(handler);

        builder.setView(binding.getRoot());
        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Every check runs before returning, so each failing field shows its error at the same time.
     * The username is checked untrimmed, while the opinion is trimmed and needs 10 or more
     * characters; for example, "  short  " (5 after trimming) fails.
     */
    private boolean validateInput() {
        boolean result = true;

        if (mUserNameEditText.getText().toString().length() == 0) {
            mUserNameEditText.setError("Username is required!");
            result = false;
        }

        if (mOpinionEditText.getText().toString().trim().length() == 0) {
            mOpinionEditText.setError("Opinion is required!");
            result = false;
        }

        // This applies only to non-empty text, so an empty opinion gets just the "required"
        // message.
        if (mOpinionEditText.getText().toString().trim().length() > 0
                && mOpinionEditText.getText().toString().trim().length() < 10) {
            mOpinionEditText.setError("Opinion must be at least 10 characters long.");
            result = false;
        }

        return result;
    }

    public void setPresenter(UserOpinionContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * An existing opinion (id > 0) takes the rating. For a new one, a positive rating is kept in
     * the bar, which is hidden, so submit sends it. mRatingBar is only set once onCreateDialog has
     * run.
     */
    public void setRating(int rating) {
        if (mUserOpinionViewModel != null) {
            if (mUserOpinionViewModel.getId() > 0) {
                mUserOpinionViewModel.setRating(rating);
                mRatingBar.setRating(rating);

            } else if(rating>0){
                mRatingBar.setRating(rating);
                mRatingBar.setVisibility(View.GONE);
            }
        }
    }
}
