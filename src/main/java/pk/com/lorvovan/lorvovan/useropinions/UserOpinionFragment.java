/*
 * Shows the opinions posted for one mobile as a scrolling list and acts as the view half of a
 * presenter pair. The presenter loads pages and calls showOpinions, which appends each batch,
 * inserts ad placements and notifies the adapter. The presenter must be set through setPresenter
 * before onCreateView, because the action handler, adapter and scroll listener are all built with
 * it there. In Full mode the header shows the mobile image and scrolling loads further pages,
 * while Compact limits the query to three opinions. Posting needs a Firebase user: without one,
 * Google sign-in runs, onActivityResult turns its result into a Firebase credential, and the post
 * dialog then reopens.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.base.Preconditions;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.customviews.LorvoVanDialog;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.databinding.FragmentUserOpinionsBinding;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.EndlessRecyclerViewScrollListener;
import pk.com.lorvovan.lorvovan.util.ListUtils;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class UserOpinionFragment extends Fragment implements
        UserOpinionContract.View {

    /**
     * Argument keys for newInstance; ARG_MOBILE_ID and ARG_TITLE are also used as Intent extra
     * names in showAllOpinionsUi.
     */
    private static final String ARG_MOBILE_ID = "MOBILE_ID";
    private static final String ARG_HEADER_VIEW_TYPE = "HEADER_VIEW_TYPE";
    private static final String ARG_TITLE = "TITLE";
    private static final String ARG_MOBILE_IMAGE_URL = "MOBILE_IMAGE_URL";
    /**
     * Request code for the Google sign-in activity; onActivityResult ignores results carrying any
     * other code.
     */
    private static final int RC_SIGN_IN = 101;
    private UserOpinionContract.Presenter mPresenter;
    private long mMobileId;
    private String mTitle;
    private String mMobileImageUrl;
    private ProgressBar mProgressBar;
    private UserOpinionAdapter mOpinionsAdapter;
    /**
     * Holds UserOpinion and MultiFormatAdPlacement objects in display order and is the list handed
     * to the adapter, so each change here is followed by an adapter notification.
     */
    private List<Object> mUserOpinions;
    private Toast mLoginToast;
    private FragmentUserOpinionsBinding viewDataBinding;
    private EndlessRecyclerViewScrollListener mScrollListener;
    public static final int ITEMS_PER_AD = 10;
    /**
     * Index of the last ad placement in mUserOpinions, or 0 when none is placed yet;
     * addNativeAdvancedAds derives the next slot from it and reset puts it back to 0.
     */
    private int lastNativeAdIndex = 0;
    /**
     * Number of opinions shown in Compact mode, passed to the presenter as its query size.
     */
    private static final int OPINIONS_DISPLAY_COUNT = 3;
    /**
     * Stays Full unless the arguments or setHeaderType choose otherwise.
     */
    private UserOpinionHeaderType mHeaderType = UserOpinionHeaderType.Full;
    private FirebaseAuth mAuth;
    GoogleSignInClient googleSignInClient;
    GoogleSignInOptions googleSignInOptions;
    private UserOpinionDialog mUserOpinionDialog;
    /**
     * Filled by initAuthProviders from the provider names the presenter loads.
     */
    List<AuthUI.IdpConfig> authProviders = new ArrayList<>(0);
    private static final int PERMISSION_ALL = 1;

    public UserOpinionFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the values in the fragment's arguments Bundle, which the framework keeps when it
     * re-creates the fragment; onCreate reads them back.
     */
    public static UserOpinionFragment newInstance(long mobileId,
                                                  String title,
                                                  String mobileImageUrl,
                                                  UserOpinionHeaderType headerType
    ) {

        UserOpinionFragment userOpinionFragment = new UserOpinionFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_MOBILE_ID, mobileId);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MOBILE_IMAGE_URL, mobileImageUrl);
        args.putSerializable(ARG_HEADER_VIEW_TYPE, headerType);
        userOpinionFragment.setArguments(args);

        return userOpinionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mMobileId = getArguments().getLong(ARG_MOBILE_ID);
            mTitle = getArguments().getString(ARG_TITLE);
            mMobileImageUrl = getArguments().getString(ARG_MOBILE_IMAGE_URL);
            // Checked separately so that a Bundle without a header type keeps the Full default.
            if(getArguments().containsKey(ARG_HEADER_VIEW_TYPE)){
                mHeaderType = (UserOpinionHeaderType) getArguments().getSerializable(ARG_HEADER_VIEW_TYPE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewDataBinding = FragmentUserOpinionsBinding.inflate(inflater, container, false);
        viewDataBinding.setTitle(mTitle);
        viewDataBinding.setImageUrl(mMobileImageUrl);
        // Reads mPresenter at this moment, so setPresenter must have run before the view is
        // created.
        viewDataBinding.setActionHandler(new UserOpinionActionHandler(mPresenter));
        mProgressBar = viewDataBinding.progressBar;
        viewDataBinding.setHeaderType(mHeaderType);

        // Only the Full header loads the mobile image here; showOpinions loads it later when no
        // URL was passed in.
        if(mHeaderType == UserOpinionHeaderType.Full){
            Picasso.with(getContext()).load(mMobileImageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(viewDataBinding.mobileImageView);
        }

        // The signed-in state is read from this instance in showPostOpinionDialog.
        mAuth = FirebaseAuth.getInstance();

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // Its sign-in Intent is launched when posting without a Firebase user; it asks for an ID
        // token and the email, and onActivityResult turns the token into the Firebase credential.
        googleSignInClient = GoogleSignIn.getClient(getActivity(), googleSignInOptions);

        RecyclerView recyclerView = viewDataBinding.list;

        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // A new list and ad index on every view creation, so a re-created view starts empty
            // and the first ad goes back to slot 9.
            mUserOpinions = new ArrayList<>(0);
            lastNativeAdIndex = 0;
            mOpinionsAdapter = new UserOpinionAdapter(context, mUserOpinions, mPresenter);
            recyclerView.setAdapter(mOpinionsAdapter);
            // Loads the page number that the listener hands over as the user nears the end of the
            // list.
            mScrollListener = new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    mPresenter.loadOpinions(page);
                }
            };
            // Adds the scroll listener to RecyclerView. The Compact list keeps its three opinions.
            if (mHeaderType == UserOpinionHeaderType.Full) {
                recyclerView.addOnScrollListener(mScrollListener);
            }
        }

        if(mHeaderType == UserOpinionHeaderType.Compact){
            // Set before start below, so even the first query asks for only three opinions.
            mPresenter.setDefaultSelectCount(OPINIONS_DISPLAY_COUNT);
        }

        if (mPresenter != null) {
            mPresenter.start();
        }
        return viewDataBinding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the sign-in request is handled here. A failed Google task shows nothing, and a
        // successful one exchanges the account's ID token for a Firebase credential.
        if(requestCode == RC_SIGN_IN){
            Task<GoogleSignInAccount> googleSignInAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
            if(googleSignInAccountTask.isSuccessful()){
                Toast.makeText(getActivity(), "Google sign in successful", Toast.LENGTH_SHORT).show();
                try {
                    GoogleSignInAccount googleSignInAccount = googleSignInAccountTask.getResult(ApiException.class);
                    if (googleSignInAccount != null){
                        AuthCredential authCredential = GoogleAuthProvider.getCredential(googleSignInAccount.getIdToken(), null);
                        // The listener is scoped to the activity, so it is removed when the
                        // activity stops and a result arriving after that is not delivered.
                        mAuth.signInWithCredential(authCredential).addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(Task<AuthResult> authResultTask) {
                                if(authResultTask.isSuccessful()){
                                    Toast.makeText(getActivity(), "Firebase authentication successful", Toast.LENGTH_SHORT).show();
                                    // With a Firebase user now present, showPostOpinionDialog
                                    // skips its sign-in branch and opens a dialog for a new
                                    // opinion.
                                    showPostOpinionDialog(null);
                                }
                                else {
                                    Toast.makeText(getActivity(), "Authentication Failed :" + authResultTask.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(UserOpinionContract.Presenter presenter) {
        // Rejects null, because this presenter is passed on to the action handler, the adapter and
        // the dialogs.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if (mProgressBar != null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            mProgressBar.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void showOpinions(List<UserOpinion> userOpinions) {
        // Ads are never inserted before startAt, because every call of addNativeAdvancedAds ends
        // with its next slot beyond the list end. One range notification from startAt therefore
        // covers the new opinions and any ads placed among them. For example, with 20 opinions on
        // an empty list, ads land at 9 and 19, and the range is 22 items from 0.
        int startAt = mUserOpinions.size();
        mUserOpinions.addAll(userOpinions);
        addNativeAdvancedAds();
        mOpinionsAdapter.notifyItemRangeInserted(startAt, mUserOpinions.size() - startAt);
        // The title and image are taken from the first opinion of a batch only while they are
        // still missing, as when the screen was opened without them.
        if(StringUtils.isNullOrEmpty(mTitle) && !userOpinions.isEmpty()){
            mTitle = userOpinions.get(0).getMobile();
            viewDataBinding.setTitle(mTitle);
        }
        if(StringUtils.isNullOrEmpty(mMobileImageUrl) && !userOpinions.isEmpty()){
            mMobileImageUrl = userOpinions.get(0).getMobileImage();
            viewDataBinding.setImageUrl(mMobileImageUrl);
            Picasso.with(getContext()).load(mMobileImageUrl)
                    .placeholder(R.drawable.placeholder)
                    .into(viewDataBinding.mobileImageView);
        }
    }

    /**
     * Inserts an ad placement after every ITEMS_PER_AD opinions. The list mixes UserOpinion and
     * MultiFormatAdPlacement objects. For example, with 20 opinions on the first call: ads go in
     * at 9 (size 21) and at 19 (size 22). At 29 the loop stops, and lastNativeAdIndex stays 19.
     * A batch too short for the next slot places no ad and leaves the slot to the next batch.
     */
    private void addNativeAdvancedAds() {

        // The first slot is ITEMS_PER_AD - 1, which is 9; after that, each slot is ITEMS_PER_AD
        // past the last placed ad, such as 19 and then 29.
        lastNativeAdIndex = lastNativeAdIndex > 0 ? (lastNativeAdIndex + ITEMS_PER_AD) : (ITEMS_PER_AD - 1);

        // The bound is inclusive, so an ad can also go at the very end of the list. Each insert
        // grows the list by one, and the loop condition sees the new size on its next check.
        for (int i = lastNativeAdIndex; i <= mUserOpinions.size(); i += ITEMS_PER_AD) {

            MultiFormatAdPlacement multiFormatAdPlacement = new MultiFormatAdPlacement(
                    new MultiFormatAdFetcher(getString(R.string.ad_unit_id_native_opinion)));

            mUserOpinions.add(i, multiFormatAdPlacement);
            lastNativeAdIndex = i;
        }
        // This is reached only when the loop placed nothing, and the index steps back so the next
        // call computes the same slot again. With 5 opinions, the start of 9 is past 5, so the
        // index becomes max(0, -1) = 0 and the next call tries 9 again. After ads at 9 and 19, a
        // list of 27 puts 29 out of reach, and the index returns to 19.
        if (lastNativeAdIndex > mUserOpinions.size()) {
            lastNativeAdIndex = Math.max(0, lastNativeAdIndex - ITEMS_PER_AD);
        }
    }

    @Override
    public void showDeleteConfirmationDialog(final long opinionId) {
        // Creates a new dialog for each request and shows it as a child fragment. Only Yes passes
        // the id to the presenter, which deletes the opinion and then reloads.
        final LorvoVanDialog dialog = new LorvoVanDialog();
        dialog.setTitle("Alert");
        dialog.setContent("Are you sure you want to delete this opinion?");
        dialog.setPositiveButton("Yes", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mPresenter.deleteOpinion(opinionId);
            }
        });
        dialog.setNegativeButton("No", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), dialog, 0, "LorvoVanDialog");
    }

    @Override
    public void showPostOpinionDialog(UserOpinionViewModel userOpinionViewModel) {

        // Without a Firebase user, the Google sign-in screen opens and nothing else happens here;
        // onActivityResult calls this method again with null once Firebase sign-in succeeds.
        FirebaseUser currentUser = mAuth.getCurrentUser();

        if(currentUser == null){
            startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
            return;
        }

        String name = currentUser.getDisplayName();
        String userId = currentUser.getUid();
        // Phone sign-ins may have no email, so the phone number is stored in its place.
        String userEmail = StringUtils.isNullOrEmpty(currentUser.getEmail()) ? currentUser.getPhoneNumber() : currentUser.getEmail();
        String imageUrl = "";

        // Null means a new opinion for this mobile; a model passed in comes from an edit and is
        // shown as it is.
        if(userOpinionViewModel == null){
            UserOpinion userOpinion = new UserOpinion(mMobileId, name, userEmail, userId, imageUrl);
            userOpinionViewModel = new UserOpinionViewModel(userOpinion);
        }

        // The dialog gets the same presenter and is added to the activity's fragment manager, not
        // this fragment's child manager.
        mUserOpinionDialog = UserOpinionDialog.newInstance(userOpinionViewModel);
        mUserOpinionDialog.setPresenter(mPresenter);
        FragmentActivity activity = getActivity();
        if(activity != null){
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (!mUserOpinionDialog.isVisible() && !mUserOpinionDialog.isAdded())
                ActivityUtils.addFragmentToActivity(fragmentManager, mUserOpinionDialog, 0, "UserOpinionDialog");
        }

        // Asks for the rating this user already gave the mobile; the presenter's answer reaches
        // the open dialog through setUserMobileRating.
        mPresenter.getUserMobileRating(mMobileId, currentUser.getUid());
    }

    @Override
    public void showAllOpinionsUi(long mobileId, String mobileName, String imageUrl) {
        // Opens the full list in its own activity, with the mobile id, the title and the image URL
        // as extras; the image URL uses the extra name IMAGE_URL.
        Intent userOpinionIntent = new Intent(getContext(), UserOpinionActivity.class);
        userOpinionIntent.putExtra(UserOpinionFragment.ARG_MOBILE_ID, mobileId);
        userOpinionIntent.putExtra(UserOpinionFragment.ARG_TITLE, mobileName);
        userOpinionIntent.putExtra("IMAGE_URL", imageUrl);
        startActivity(userOpinionIntent);
    }

    @Override
    public void setUserMobileRating(int rating) {
        // Null until a post dialog has been opened.
        if(mUserOpinionDialog != null){
            mUserOpinionDialog.setRating(rating);
        }
    }

    @Override
    public void showErrorDialog(String message) {
        final LorvoVanDialog dialog = new LorvoVanDialog();
        dialog.setTitle("Error");
        dialog.setContent(message);
        dialog.setPositiveButton("Ok", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), dialog, 0, "LorvoVanDialog");
    }

    @Override
    public void initAuthProviders(List<String> providers) {

        // A null or empty list keeps the providers already built.
        if(ListUtils.isNullOrEmpty(providers)){
            return;
        }

        // Cleared first because the presenter calls this on every start, including each reload
        // after a post, edit or delete, and would otherwise add duplicates.
        authProviders.clear();

        for(String providerName : providers){
            // Names other than google and phone are skipped.
            switch (providerName){
                case "google":
                    authProviders.add(new AuthUI.IdpConfig.GoogleBuilder().build());
                    break;
                case "phone":
                    authProviders.add(new AuthUI.IdpConfig.PhoneBuilder().build());
                    break;
            }
        }
    }

    @Override
    public void reset() {
        // Clears everything a fresh page-one load depends on: the list, the scroll listener's
        // state, the adapter and the ad slot. The next batch then places its first ad at 9 again.
        mUserOpinions.clear();
        mScrollListener.resetState();
        mOpinionsAdapter.reset();
        lastNativeAdIndex = 0;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before handing over loaded opinions, so a batch arriving after
        // the fragment is detached is dropped.
        return isAdded();
    }

    /**
     * Takes effect only if called before onCreateView, and onCreate replaces the value when the
     * arguments carry a header type.
     */
    public void setHeaderType(UserOpinionHeaderType headerType) {
        mHeaderType = headerType;
    }

    /**
     * Colors the post button with the primary color when enabled and with the divider color
     * otherwise; it does nothing without a context.
     */
    private void enablePostButton(boolean enable) {
        if(getContext() != null){
            viewDataBinding.userOpinionButton.setBackgroundColor(enable ?
                    ContextCompat.getColor(getContext(), R.color.colorAppPrimary) :
                    ContextCompat.getColor(getContext(), R.color.colorListDivider));
        }
    }

    private void processGraphResponse(JSONObject object) {

        }

    /**
     * Returns false at the first permission that is not granted; it returns true when the context
     * is null, the permissions are null, or none are listed.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private List<AuthUI.IdpConfig> getAuthProviders() {
        List<AuthUI.IdpConfig> providers = new ArrayList<>();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference authReference = database.getReference("authentication");
        authReference.addListenerForSingleValueEvent(valueEventListener);

        return providers;
    }

    ValueEventListener valueEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                child.getValue();
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    };


}
