package pk.com.lorvovan.lorvovan.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.advancedfilter.FilterActivity;
import pk.com.lorvovan.lorvovan.advancedfilter.FilterContract;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;

/**
 * When search is done, SearchPresenter process the data and shows it in a list
 * of mobile feed results in options menu search view.
 */

public class SearchFragment extends Fragment implements SearchContract.View {

    /**
     * Assigned in onCreate and again through setPresenter. Both hold the same SearchPresenter.
     */
    private SearchContract.Presenter mPresenter;

    private SearchFeedResultsAdapter mSearchResultsAdapter;

    private SearchView mSearchView;
    private MenuItem mSearchMenu;

    private FilterContract.Presenter mFilterPresenter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create presenter
        MobilesRepository mobilesRepository = MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(getActivity().getApplication()), MobilesLocalDataSource.getInstance(getContext()));
        // The SearchPresenter constructor calls setPresenter on this fragment, so mPresenter ends
        // up set to this same instance.
        mPresenter = new SearchPresenter(mobilesRepository, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before onCreateOptionsMenu hands it to the SearchView. It starts
        // with no cursor, and showSuggestions supplies one.
        setHasOptionsMenu(true); // Enables the fragment to receive calls to onCreateOptionsMenu().

        // Adapter for our autocomplete list adapter.
        mSearchResultsAdapter = new SearchFeedResultsAdapter(getContext(), R.layout.item_search, null, CursorConverter.COLUMNS, null, -1000);

        // This fragment shows nothing of its own. All of its work happens through the options
        // menu.
        TextView noUiView = new TextView(getContext());
        noUiView.setText(R.string.hello_blank_fragment);

        return noUiView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Any failure in this block is recorded to Crashlytics and the menu is left as far as it
        // got.
        try {
            // Results from the advanced filter get only the edit menu. No SearchView is set up, so
            // mSearchView and mSearchMenu stay unset.
            if (getActivity() instanceof MobilesActivity && ((MobilesActivity) getActivity()).getMobilesMethodSource() == MobilesMethodSource.ByAdvancedFilter) {
                // If searched by advanced filter
                // Edit menu
                inflater.inflate(R.menu.filter_edit_menu, menu);
            } else {
                // SearchView in options menu
                inflater.inflate(R.menu.main_menu, menu);

                mSearchMenu = menu.findItem(R.id.app_bar_search);

                final Activity activity = getActivity();

                if (activity != null) {
                    // Associate searchable configuration with the SearchView
                    SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
                    mSearchView = (SearchView) menu.findItem(R.id.app_bar_search).getActionView();

                    if (searchManager != null) {
                        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
                    }

                    mSearchView.setIconifiedByDefault(true);
                }

                mSearchView.setSuggestionsAdapter(mSearchResultsAdapter);
                mSearchView.setOnQueryTextListener(this);
                mSearchView.setOnSuggestionListener(this);

                // The SearchView's text field id is not public API, so it is looked up by name at
                // run time.
                final int id = getResources().getIdentifier("android:id/search_src_text", null, null);
                final AutoCompleteTextView searchEditText = mSearchView.findViewById(id);
                // lets update the dropdown width when we know width of our searchview
                final View dropDownAnchor = mSearchView.findViewById(searchEditText.getDropDownAnchor());
                if (dropDownAnchor != null) {
                    // Runs on every layout of the anchor, so the dropdown is resized after
                    // rotation or width changes. It is always set to the full display width.
                    dropDownAnchor.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            int[] location = new int[2];
                            dropDownAnchor.getLocationOnScreen(location);

                            Rect rect = new Rect();
                            getActivity().getWindowManager().getDefaultDisplay().getRectSize(rect);

                            // calculate drop down width
                            int width = rect.width();

                            searchEditText.setDropDownWidth(width);
                        }
                    });
                }
            }
        } catch (Exception exception) {
            // Error inflating menu
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Edit the current filter, or open a fresh advanced search.
            case R.id.action_edit_filter:
                showFilter(true);
                return true;
            case R.id.advanced_search:
                showFilter(false);
                return true;
            default:
                    break;
        }

        // False lets the activity or other fragments handle the item.
        return false;
    }

    /**
     * changeCursor closes the previous cursor, so cursors taken from this adapter earlier must not
     * be read afterwards.
     */
    @Override
    public void showSuggestions(List<Mobile> mobiles) {
        // Convert Mobile list into MatrixCursor for using in SearchFeedResultsAdapter.
        // We needed Mobile List for the fragment's presenter and also Cursor for SearchFeedResultsAdapter.
        MatrixCursor cursor = CursorConverter.convertToCursor(mobiles);

        // Change search adapter live data in the AutoCompleteTextView
        // Instead of creating new adapter and setting it again, simply swapping the data is more efficient.
        mSearchResultsAdapter.changeCursor(cursor);
    }

    @Override
    public void showMobilesUi(MobilesMethodSource mobilesMethodSource, String query) {
        Intent intent = new Intent(getContext(), MobilesActivity.class);
        intent.putExtra("METHOD_SOURCE", mobilesMethodSource);
        intent.putExtra("SEARCH_QUERY", query);
        startActivity(intent);
    }

    @Override
    public void showMobileSpecsUi(long mobileId, String mobileBrand, String mobileModel) {
        Intent intent = new Intent(getContext(), SpecsActivity.class);
        intent.putExtra("MOBILE_ID", mobileId);
        intent.putExtra("MOBILE_BRAND", mobileBrand);
        intent.putExtra("MOBILE_MODEL", mobileModel);

        Bundle mobileBundle = new Bundle();
        // Only the id, brand and model from the suggestion are known here. The other constructor
        // arguments are fixed at 0L and "".
        Mobile mobile = new Mobile(mobileId, mobileBrand, mobileModel, 0L, "");
        mobileBundle.putParcelable("MOBILE", mobile);
        intent.putExtra("mobile_bundle", mobileBundle);

        startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Clear the search view focus, and collapse it into the options menu again
        mSearchView.clearFocus();
        // Clear old adapter data, and do it before showing mobiles activity
        mSearchResultsAdapter.changeCursor(null);
        // Collapse search menu
        MenuItemCompat.collapseActionView(mSearchMenu);

        // Then show the results in mobiles fragment
        showMobilesUi(MobilesMethodSource.BySearch, query);
        try {
            // The query text itself is the Crashlytics key. Any failure is swallowed so the submit
            // still completes.
            FirebaseCrashlytics.getInstance().setCustomKey(query, 3);
        } catch (Exception e) {
            // Logging the query is optional
        }
        // True marks the submit as handled, so the SearchView does not run its default search
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Queries under two characters start no search, and the last suggestions stay as they
        // were.
        if (newText.length() > 1) {
            mPresenter.searchMobiles(newText, "available", 1);
        }

        return true;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Moving the selection fills in the brand from column 1 without submitting.
        String suggestion = ((Cursor) mSearchView.getSuggestionsAdapter().getItem(position)).getString(1);
        mSearchView.setQuery(suggestion, false);
        mSearchView.clearFocus();
        return true;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // Get the Mobile ID and open specs of the mobile (by clicking item of the list of suggestions)
        Cursor cursor = (Cursor) mSearchView.getSuggestionsAdapter().getItem(position);
        // Read id, brand and model before changeCursor(null) below, because that call closes this
        // cursor.
        long id = cursor.getLong(0);
        String mobileBrand = cursor.getString(1);
        String mobileModel = cursor.getString(2);

        showMobileSpecsUi(id, mobileBrand, mobileModel);

        mSearchView.clearFocus();
        // Clear old adapter data
        mSearchResultsAdapter.changeCursor(null);
        // Collapse search menu
        MenuItemCompat.collapseActionView(mSearchMenu);

        return true;
    }

    /**
     * editMode is true when changing the current filter and false for a new advanced search.
     */
    private void showFilter(boolean editMode) {
        Intent intent = new Intent(getContext(), FilterActivity.class);
        intent.putExtra("EDIT_MODE", editMode);
        startActivity(intent);
    }
}
