/*
 * Shows a search field whose dropdown lists mobile suggestions and reports a picked suggestion to
 * the host activity. Each text change of two or more characters asks the presenter, supplied from
 * outside through setPresenter, to search. The presenter answers through showSuggestions, which
 * swaps a new cursor into the adapter built in onCreate. Choosing a row clears the field, hides
 * the keyboard and passes the row's mobile id to the host's SuggestionClickListener, which
 * onAttach requires.
 */
package pk.com.lorvovan.lorvovan.search;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;

import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;

/**
 * When search is done, SearchPresenter process the data and shows it in a list
 * of mobile feed results in the dropdown of the search field.
 */

public class SearchLayoutFragment extends Fragment implements SearchContract.View, View.OnTouchListener, TextWatcher, AdapterView.OnItemClickListener {
    private static final String TAG = "SearchLayoutFragment";

    private SearchContract.Presenter mPresenter;

    private SearchFeedResultsAdapter mSearchResultsAdapter;

    /**
     * Set in onAttach and cleared in onDetach; onItemClick only calls it while it is non-null.
     */
    private SuggestionClickListener mListener;

    private AutoCompleteTextView mSearchView;
    private boolean mSetFocus = false;

    public static SearchLayoutFragment newInstance() {
        SearchLayoutFragment fragment = new SearchLayoutFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter is made once per fragment with no cursor, so a recreated view reuses it and the
     * dropdown stays empty until showSuggestions supplies rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Adapter for our autocomplete list adapter.
        mSearchResultsAdapter = new SearchFeedResultsAdapter(getContext(), R.layout.item_search, null, CursorConverter.COLUMNS, null, -1000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_layout, container, false);

        mSearchView = rootView.findViewById(R.id.searchView);
        // setup our autocomplete text view
        mSearchView.setAdapter(mSearchResultsAdapter);
        setupAutoCompleteDropdown(mSearchView);
        mSearchView.setOnTouchListener(this);
        mSearchView.addTextChangedListener(this);
        mSearchView.setOnItemClickListener(this);

        return rootView;
    }

    /**
     * The measurement is posted to run later on this thread rather than during view creation; a
     * field at x = 48 then gets offset -48, so the dropdown starts at the screen's left edge.
     */
    private void setupAutoCompleteDropdown(final AutoCompleteTextView searchEditText) {
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            public void run() {
                int[] location = new int[2];
                searchEditText.getLocationOnScreen(location);
                int x = location[0];

                // Align the dropdown with the left edge of the screen
                searchEditText.setDropDownHorizontalOffset(x * -1);
            }
        };

        handler.post(r);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement SuggestionClickListener; any other context fails attachment with
        // a RuntimeException.
        if (context instanceof SuggestionClickListener) {
            mListener = (SuggestionClickListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        // checkNotNull rejects null with a NullPointerException; until this is called mPresenter
        // stays null, since this fragment never creates a presenter itself.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * changeCursor also closes the cursor it replaces, so each result set lives only until the
     * next one arrives.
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

    /**
     * This fragment registers itself only as the field's touch, text and item-click listener, so
     * these contract methods do nothing or return false.
     */
    @Override
    public void showMobilesUi(MobilesMethodSource mobilesMethodSource, String query) {
    }

    @Override
    public void showMobileSpecsUi(long mobileId, String mobileBrand, String mobileModel) {
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch to the field's own handling, so it can still take
        // focus.
        mSearchView.setFocusableInTouchMode(true);
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing the text fires onTextChanged with an empty string, which is under the
        // two-character threshold, so no new search starts.
        clearFocus(mSearchView);
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        // Column 0 holds the id, as written by CursorConverter.
        long mobileId = cursor.getLong(0);
        if (mListener != null) {
            mListener.onSuggestionClicked(getView(), mobileId);
        }
    }

    private void clearFocus(AutoCompleteTextView searchView) {
        searchView.clearFocus();
        searchView.setText("");
        // getCurrentFocus can be null, and then there is no window token to hide the keyboard
        // from.
        View focus = getActivity().getCurrentFocus();
        if (null != focus) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // At least two characters are needed: "a" does nothing, while "ab" asks for page 1 of
        // available mobiles; the null check covers text typed before setPresenter.
        if (s.length() > 1) {
            if (mPresenter != null) {
                mPresenter.searchMobiles(s.toString(), "available", 1);
            }
        }
    }

    public interface SuggestionClickListener {
        void onSuggestionClicked(View view, long mobileId);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Does nothing before onCreateView has set the field; otherwise it focuses the field and asks
     * for the soft keyboard with SHOW_IMPLICIT.
     */
    public void requestFocus() {
        if (mSearchView != null) {
            mSearchView.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mSearchView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
