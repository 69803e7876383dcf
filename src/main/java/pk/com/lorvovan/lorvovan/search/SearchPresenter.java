package pk.com.lorvovan.lorvovan.search;

import com.google.common.base.Preconditions;

import pk.com.lorvovan.lorvovan.data.MobilesResponse;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;

/**
 * Listens to the search view's actions from the UI, retrieves the req data and updates the UI as required.
 * Methods are called from the search view.
 */

public class SearchPresenter implements SearchContract.Presenter {
    private static final String TAG = "SearchPresenter";

    private final MobilesRepository mMobilesRepository;

    private final SearchContract.View mSearchView;

    /**
     * Registers itself with the view, so building the presenter is enough to wire both ways.
     */
    public SearchPresenter(MobilesRepository mobilesRepository, SearchContract.View searchView) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null!");
        mSearchView = Preconditions.checkNotNull(searchView, "searchView cannot be null!");

        mSearchView.setPresenter(this);
    }

    @Override
    public void searchMobiles(String key, String availability, int page) {
        // Always sorted by "name_asc_latest". Each response replaces whatever suggestions are
        // showing.
        mMobilesRepository.searchMobiles(key, "name_asc_latest", availability, page, new MobilesDataSource.LoadMobilesResponseCallback() {
            @Override
            public void onMobilesResponse(MobilesResponse response) {
                // Show feed results to user
                mSearchView.showSuggestions(response.getMobiles());
            }

            @Override
            public void onDataNotAvailable() {
                // Suggestions are left unchanged
            }
        });
    }
}
