/*
 * Hosts SpecsFragment in contentFrame, connects it to a new SpecsPresenter built on repository
 * singletons, shows a banner ad, and reports the viewed mobile to Firebase App Indexing. The
 * mobile id, brand and model come from intent extras, and the full Mobile comes only from an
 * optional "mobile_bundle" extra. onStart builds a title and URL from the brand and model, adds
 * them to the index and starts a view action, and onStop ends that action using the values onStart
 * kept.
 */
package pk.com.lorvovan.lorvovan.specs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;
import pk.com.lorvovan.lorvovan.util.StringUtils;

/**
 * Displays mobile specs via {@link SpecsFragment}.
 */
public class SpecsActivity extends BaseDrawerActivity {

    private static final String TAG = "SpecsActivity";

    /**
     * The key for the Mobile inside the "mobile_bundle" bundle, not a top-level intent extra.
     */
    public static final String EXTRA_MOBILE = "MOBILE";
    public static final String EXTRA_MOBILE_ID = "MOBILE_ID";
    public static final String EXTRA_BRAND = "MOBILE_BRAND";
    public static final String EXTRA_MODEL = "MOBILE_MODEL";
    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_LAUNCHED_BY_DEEP_LINK = "LAUNCHED_BY_DEEP_LINK";

    /**
     * The base for the indexed URLs; onStart appends one path segment built from the brand and
     * model.
     */
    private static final Uri BASE_URL = Uri.parse("https://m.phonecatalog.example/");

    /**
     * Set only when the fragment is created fresh from the bundle; when an existing fragment is
     * reused it stays null, and onStart falls back to the brand and model extras.
     */
    private Mobile mMobile;
    private String mBrand;
    private String mModel;
    /**
     * mActionTitle and mActionAppUri are set in onStart, and onStop ends the view action only when
     * both are present.
     */
    private String mActionTitle;
    private Uri mActionAppUri;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_specs);

        setActionBarTitle("Specification");

        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing and is passed to the presenter together with
        // the brand and model.
        long mobileId = intent.getLongExtra(EXTRA_MOBILE_ID, -1);
        mBrand = intent.getStringExtra(EXTRA_BRAND);
        mModel = intent.getStringExtra(EXTRA_MODEL);

        // After recreation the fragment manager has already restored the fragment, so reusing it
        // avoids adding a second copy to contentFrame.
        SpecsFragment fragment = (SpecsFragment) getSupportFragmentManager().findFragmentById(
                R.id.contentFrame);

        if (fragment == null) {
            // The mobile bundle may be missing, e.g. when launched by a deep link.
            Bundle args = intent.getBundleExtra("mobile_bundle");
            if (args != null) {
                mMobile = args.getParcelable(EXTRA_MOBILE);
            }

            // mMobile may still be null here, as the bundle is optional.
            fragment = SpecsFragment.newInstance(mMobile);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment,
                    R.id.contentFrame, fragment.getClass().getSimpleName());
        } else {
            // The restored compact opinions would build their view without a presenter. They are
            // dropped, and showUserOpinionsCompact adds them again with one when the mobile loads.
            Fragment opinions = getSupportFragmentManager().findFragmentById(R.id.userOpinionContainer);
            if (opinions != null) getSupportFragmentManager().beginTransaction().remove(opinions).commitNow();
        }

        // The activity keeps no reference to the presenter; it is built again on every onCreate,
        // with the new or the restored fragment.
        new SpecsPresenter(MobilesRepository.getInstance(
                MobilesRemoteDataSource.getInstance(getApplication()), MobilesLocalDataSource.getInstance(getApplicationContext())), fragment, mobileId, mBrand, mModel);

        // Load ad.
        mAdView = findViewById(R.id.adView);
        // The ad view is paused, resumed and destroyed in step with the activity in the methods
        // below.
        AdHelper.loadBannerAd(mAdView);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up button behaves like Back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mAdView != null) {
            mAdView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Values from the bundled Mobile replace the brand and model from the extras.
        if (mMobile != null) {
            mBrand = mMobile.getBrand();
            mModel = mMobile.getModel();
        }

        if (StringUtils.isNullOrEmpty(mBrand) || StringUtils.isNullOrEmpty(mModel)) {
            // Can't create reference.
            return;
        }

        try {
            // Only spaces in the model are turned into dashes: brand Acme and model X 10 Pro give
            // Acme_X-10-Pro and the title Acme X 10 Pro Specification, and appendPath encodes any
            // characters left in the segment.
            String referenceString = mBrand + "_" + mModel.replace(" ", "-");
            mActionTitle = mBrand + " " + mModel + " Specification";
            mActionAppUri = BASE_URL.buildUpon().appendPath(referenceString).build();

            FirebaseUserActions firebaseUserActions = FirebaseUserActions.getInstance(this);


            Indexable mobileToIndex =
                    new Indexable.Builder()
                            .setName(mActionTitle)
                            .setUrl(mActionAppUri.toString())
                            .build();

            // Call the App Indexing API update method.
            final Task<Void> updateTask = FirebaseAppIndex.getInstance(SpecsActivity.this).update(mobileToIndex);
            // Listeners registered with the activity are removed when it stops, so late results do
            // not call into a stopped activity.
            updateTask.addOnSuccessListener(SpecsActivity.this, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "App Indexing API: Successfully added " + mActionTitle + " to index");
                }
            });

            updateTask.addOnFailureListener(SpecsActivity.this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "App Indexing API: Failed to add " + mActionTitle + " to index. "
                            + e.getMessage());
                }
            });

            // Call the App Indexing API start method.
            final Task<Void> startTask = firebaseUserActions.start(Actions.newView(mActionTitle, mActionAppUri.toString()));
            startTask.addOnSuccessListener(SpecsActivity.this, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "App Indexing API: Successfully started view action on " +
                            mActionTitle);
                }
            });

            startTask.addOnFailureListener(SpecsActivity.this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "App Indexing API: Failed to start view action on " + mActionTitle
                            + ". " + e.getMessage());
                }
            });
        } catch (Exception e) {
            // Any failure while building or submitting the index entries is only reported to
            // Crashlytics, and the screen carries on without indexing.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // No view action is ended when onStart never built a title and URL.
        if (mActionAppUri == null || StringUtils.isNullOrEmpty(mActionTitle)) {
            return;
        }

        try {
            FirebaseUserActions firebaseUserActions = FirebaseUserActions.getInstance(this);
            // Call the App Indexing API end method.

            final Task<Void> endTask = firebaseUserActions.end(Actions.newView(mActionTitle, mActionAppUri.toString()));
            endTask.addOnSuccessListener(SpecsActivity.this, new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.d(TAG, "App Indexing API: Successfully ended view action on " + mActionTitle);
                }
            });

            endTask.addOnFailureListener(SpecsActivity.this, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Log.e(TAG, "App Indexing API: Failed to end view action on " + mActionTitle
                            + ". " + e.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
