package pk.com.lorvovan.lorvovan.search;

import android.widget.SearchView;

import java.util.List;

import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;

/**
 * Interacts between SearchPresenter and SearchFragment. Gets data from presenter and sends data to the SearchFragment.
 */

public interface SearchContract {

    /**
     * The view also listens to the SearchView, so the fragment can be passed straight to the
     * widget as its query and suggestion listener.
     */
    interface View extends BaseView<Presenter>, SearchView.OnSuggestionListener, SearchView.OnQueryTextListener {
        void showSuggestions(List<Mobile> mobiles); // Show feed results from presenter

        /**
         * Opens the full result list for a query. showMobileSpecsUi opens the specs of one mobile.
         */
        void showMobilesUi(MobilesMethodSource mobilesMethodSource, String query);
        void showMobileSpecsUi(long mobileId, String mobileBrand, String mobileModel);
    }

    interface Presenter {

        /**
         * The callers shown here always pass "available" and page 1.
         */
        void searchMobiles(String key, String availability, int page); // Calls repository to search for mobiles
    }

}
