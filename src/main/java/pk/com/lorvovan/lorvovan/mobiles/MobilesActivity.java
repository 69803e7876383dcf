/*
 * Shows a list of mobiles chosen by brand, feature, price range, search text or advanced filter,
 * and reports the matching page to Firebase App Indexing. onCreate reuses or adds the list
 * fragment and a headless search fragment, then passes the intent extras and method source to a
 * MobilesPresenter. It also sets the action bar title and starts a one-time read of the
 * "navigation" database node. Setting the title also stores mValueToCompare; when the read
 * returns, the first navigation entry whose values contain that value is indexed and a view action
 * is started, which onStop later ends. onNewIntent swaps in new advanced-filter results without
 * recreating the activity.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Actions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.search.SearchFragment;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class MobilesActivity extends BaseDrawerActivity {
    /**
     * Intent extra keys read in onCreate, setActionBarTitle and onNewIntent; EXTRA_METHOD_SOURCE
     * holds a serializable MobilesMethodSource and EXTRA_ADVANCED_SEARCH_PARAMS a serializable
     * String-to-String map.
     */
    public static final String EXTRA_BRAND = "BRAND";

    public static final String EXTRA_FEATURE = "FEATURE";

    public static final String EXTRA_FEATURE_VALUE = "FEATURE_VALUE";

    public static final String EXTRA_LOWER_PRICE = "LOWER_PRICE";

    public static final String EXTRA_UPPER_PRICE = "UPPER_PRICE";

    public static final String EXTRA_SEARCH_QUERY = "SEARCH_QUERY";

    public static final String EXTRA_ADVANCED_SEARCH_PARAMS = "ADVANCED_SEARCH_PARAMS";

    public static final String EXTRA_RESULT_COUNT = "RESULT_COUNT";

    public static final String EXTRA_METHOD_SOURCE = "METHOD_SOURCE";

    /**
     * Falls back to ByBrand when the intent carries no method source, and is switched to
     * ByAdvancedFilter by onNewIntent.
     */
    private MobilesMethodSource methodSource;

    private String TAG = "MobilesActivity";

    /**
     * Base for the page address given to App Indexing; each matching navigation path is appended
     * to it as a path segment.
     */
    private static final Uri BASE_URL = Uri.parse("https://m.lorvovan.com.pk/");

    private MobilesPresenter mMobilesPresenter;

    private String mActionTitle;
    private Uri mActionAppUri;
    /**
     * mValueToCompare comes from the intent via setActionBarTitle and is matched against each
     * navigation entry's values; mActionTitle and mActionAppUri are filled only on a match and
     * reused by onStop.
     */
    private String mValueToCompare;

    /**
     * True from a match in onDataChange until onStop ends the view action, so onStop ends only an
     * action that was started.
     */
    private boolean foundIndexMatch = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobiles);

        // After recreation the fragment manager already holds the list fragment, so it is looked
        // up first and only created when absent, which avoids a second copy in contentFrame.
        MobilesFragment mobilesFragment = (MobilesFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (mobilesFragment == null) {
            mobilesFragment = MobilesFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    mobilesFragment, R.id.contentFrame, mobilesFragment.getClass().getSimpleName());
        }

        // The search menu (or "Edit filter" for advanced-filter results) comes from SearchFragment.
        if (getSupportFragmentManager().findFragmentByTag(SearchFragment.class.getSimpleName()) == null) {
            // Container id 0 adds the fragment without a view, so it only contributes options-menu
            // items.
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), SearchFragment.newInstance(), 0,
                    SearchFragment.class.getSimpleName());
        }

        // Missing extras come back as null; a null method source defaults to ByBrand, while the
        // setters below simply receive null.
        methodSource = (MobilesMethodSource) getIntent().getSerializableExtra(EXTRA_METHOD_SOURCE);
        if (methodSource == null) methodSource = MobilesMethodSource.ByBrand;
        // The repository is built from remote and local sources tied to this activity, and the
        // presenter drives mobilesFragment as its view.
        MobilesRepository repository = MobilesRepository.getInstance(
                MobilesRemoteDataSource.getInstance(MobilesActivity.this),
                MobilesLocalDataSource.getInstance(MobilesActivity.this));
        mMobilesPresenter = new MobilesPresenter(repository, mobilesFragment, methodSource);

        mMobilesPresenter.setBrand(getIntent().getStringExtra(EXTRA_BRAND));
        mMobilesPresenter.setFeature(getIntent().getStringExtra(EXTRA_FEATURE));
        mMobilesPresenter.setFeatureValue(getIntent().getStringExtra(EXTRA_FEATURE_VALUE));
        mMobilesPresenter.setLowerPrice(getIntent().getStringExtra(EXTRA_LOWER_PRICE));
        mMobilesPresenter.setUpperPrice(getIntent().getStringExtra(EXTRA_UPPER_PRICE));
        mMobilesPresenter.setSearchQuery(getIntent().getStringExtra(EXTRA_SEARCH_QUERY));

        // Unchecked cast: the extra must be a serialized Map<String, String>, or null when the
        // list was not opened from the advanced filter.
        mMobilesPresenter.setAdvancedFilterParams((Map<String, String>) getIntent().getSerializableExtra(EXTRA_ADVANCED_SEARCH_PARAMS));

        // Must run before the navigation read below, because it sets mValueToCompare, which
        // onDataChange matches.
        setActionBarTitle(methodSource);

        // One-shot read: the listener fires once with the whole navigation node and is not kept
        // for later changes.
        DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("navigation");
        myRef.addListenerForSingleValueEvent(valueEventListener);
    }

    /**
     * Builds the title from the intent for the given source. For brand, feature and price group it
     * also records the value used to find an App Indexing match; search and advanced filter leave
     * mValueToCompare unchanged. A null or empty title keeps the current action bar title.
     */
    private void setActionBarTitle(MobilesMethodSource methodSource) {
        String title;
        switch (methodSource) {
            case ByBrand:
                title = getIntent().getStringExtra(EXTRA_BRAND);
                mValueToCompare = title;
                break;
            case ByFeature:
                // A feature value, when present, takes precedence over the feature name for both
                // the title and the match value.
                if (!StringUtils.isNullOrEmpty(getIntent().getStringExtra(EXTRA_FEATURE_VALUE))) {
                    title = getIntent().getStringExtra(EXTRA_FEATURE_VALUE);
                    mValueToCompare = title;
                } else {
                    title = getIntent().getStringExtra(EXTRA_FEATURE);
                    mValueToCompare = title;
                }
                break;
            case ByPriceGroup:
                // For example, lower 10000 and upper 20000 give the title "10000 - 20000", while
                // only the lower bound, 10000, is matched against the navigation values.
                title = String.format("%s - %s", getIntent().getStringExtra(EXTRA_LOWER_PRICE),
                        getIntent().getStringExtra(EXTRA_UPPER_PRICE));
                mValueToCompare = getIntent().getStringExtra(EXTRA_LOWER_PRICE);
                break;
            case BySearch:
                title = String.format(Locale.getDefault(), "Results for \"%s\"",
                        getIntent().getStringExtra(EXTRA_SEARCH_QUERY));
                break;
            case ByAdvancedFilter:
                // A count of 25 gives "25 results found"; a missing count shows 0.
                title = String.format(Locale.getDefault(), "%s results found",
                        String.valueOf(getIntent().getIntExtra(EXTRA_RESULT_COUNT, 0)));
                break;
            default:
                title = "";
                mValueToCompare = "";
                break;
        }

        if (!StringUtils.isNullOrEmpty(title)) {
            setActionBarTitle(title);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only intents carrying advanced-filter params are handled; any other new intent leaves
        // the screen as it is. getIntent() still returns the first intent, since setIntent is not
        // called here.
        if (intent.getSerializableExtra(EXTRA_ADVANCED_SEARCH_PARAMS) != null) {
            final HashMap<String, String> advancedFilterParams =
                    (HashMap<String, String>) intent.getSerializableExtra(EXTRA_ADVANCED_SEARCH_PARAMS);
            // The title is built here from the new intent, because
            // setActionBarTitle(MobilesMethodSource) reads getIntent(), which still holds the old
            // extras.
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                final String resultCount = String.valueOf(intent.getIntExtra(EXTRA_RESULT_COUNT, 0));
                final String title = String.format(Locale.getDefault(), "%s results found", resultCount);
                ActivityUtils.setActionBarTitle(MobilesActivity.this, ab, title);
            }

            methodSource = MobilesMethodSource.ByAdvancedFilter;

            // The presenter is reset before the new params are stored and before page 1 of the new
            // filter is requested.
            mMobilesPresenter.reset();
            mMobilesPresenter.setAdvancedFilterParams(advancedFilterParams);
            mMobilesPresenter.filterMobiles(advancedFilterParams, 1);
            mMobilesPresenter.setMobilesMethodSource(methodSource);
            // Rebuilds the options menu now that methodSource is ByAdvancedFilter.
            invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up button closes this screen rather than opening a parent activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Set by onDataChange, which also sets mActionTitle and mActionAppUri before this uses
        // them, and cleared here once the view action is ended.
        if (foundIndexMatch) {
            // Call end action with the App Indexing API
            try {
                // Ends the view that onDataChange started, using the same title and URI.
                Task<Void> endAction = FirebaseUserActions.getInstance(this).end(Actions.newView(
                        mActionTitle,
                        mActionAppUri.toString()
                ));
                endAction.addOnSuccessListener(MobilesActivity.this, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(@NonNull Void aVoid) {
                        Log.d(TAG, "App Indexing API: Successfully ended view action on " + mActionTitle);
                    }
                });
                endAction.addOnFailureListener(MobilesActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.e(TAG, "App Indexing API: Failed to end view action on " + mActionTitle + ". "
                                + e.getMessage());
                    }
                });
            } catch (Exception e) {
                // Any failure while building or sending the end action is recorded in Crashlytics
                // instead of escaping from onStop.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // Cleared even if ending failed. A later onStop in the same activity ends nothing,
            // because onDataChange runs only once, from the read started in onCreate.
            foundIndexMatch = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        valueEventListener = null;
    }

    /**
     * Lets other components read the current source, which changes to ByAdvancedFilter after
     * onNewIntent.
     */
    public MobilesMethodSource getMobilesMethodSource() {
        return methodSource;
    }

    /**
     * Handles the one-time navigation read. Each child holds a path string and a values list, and
     * only the first child whose values contain mValueToCompare is indexed.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {

        // GenericTypeIndicator keeps the List<String> type at runtime, so the database can convert
        // the values array.
        final GenericTypeIndicator<List<String>> listType =
                new GenericTypeIndicator<List<String>>() {
                };

        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                String path = child.child("path").getValue(String.class);
                List<String> values = child.child("values").getValue(listType);

                // Children with no values list are skipped. For mValueToCompare "Alpha" and a
                // child with path "alpha" whose values include it, the title becomes "Alpha Mobile
                // Prices" and the URI becomes the base URL with "alpha" appended.
                if (values != null && values.contains(mValueToCompare)) {
                    Log.d(TAG, "onChildAdded: value found = " + mValueToCompare);
                    Log.d(TAG, "onChildAdded: path = " + path);

                    foundIndexMatch = true;
                    mActionTitle = mValueToCompare + " Mobile Prices";
                    mActionAppUri = BASE_URL.buildUpon().appendPath(path).build();

                    // Call the App Indexing API start method
                    try {
                        // The page is added to the on-device index under the title and URI, then a
                        // view action is started on the same pair; both results are only logged by
                        // the listeners.
                        Indexable mobilesIndexable = new Indexable.Builder()
                                .setName(mActionTitle)
                                .setUrl(mActionAppUri.toString())
                                .build();

                        Task<Void> updateTask = FirebaseAppIndex.getInstance(MobilesActivity.this).update(mobilesIndexable);

                        updateTask.addOnSuccessListener(MobilesActivity.this, new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(@NonNull Void aVoid) {
                                Log.d(TAG, "App Indexing API: Successfully added "
                                        + mActionTitle + " to index");
                            }
                        });
                        updateTask.addOnFailureListener(MobilesActivity.this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e(TAG, "App Indexing API: Failed to add "
                                        + mActionTitle + " to index. " + e.getMessage());
                            }
                        });

                        Task<Void> viewTask = FirebaseUserActions.getInstance(MobilesActivity.this)
                                .start(Actions.newView(
                                        mActionTitle,
                                        mActionAppUri.toString()
                                ));

                        viewTask.addOnSuccessListener(MobilesActivity.this, new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(@NonNull Void aVoid) {
                                Log.d(TAG, "App Indexing API: Successfully started view action on "
                                        + mActionTitle);
                            }
                        });
                        viewTask.addOnFailureListener(MobilesActivity.this, new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e(TAG, "App Indexing API: Failed to start view action on "
                                        + mActionTitle + ". " + e.getMessage());
                            }
                        });
                    } catch (Exception e) {
                        // A failure here is recorded, but foundIndexMatch stays true, so onStop
                        // still tries to end the action.
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                    // Stops at the first match, so later children cannot overwrite the title and
                    // URI.
                    break;
                }
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };
}
