/*
 * Loads the advanced filter from MobilesRepository and hands it to a FilterContract.View, wrapped
 * in the view's loading indicator. The constructor registers itself with the view. Both start and
 * loadFilter run the private loadFilter(true), so the indicator is shown and then hidden on
 * success and on error.
 */
package pk.com.lorvovan.lorvovan.advancedfilter;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import pk.com.lorvovan.lorvovan.data.AdvancedFilter;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;

/**
 * Retrieves the advanced filter from the repository and updates the UI as required.
 */
public class FilterPresenter implements FilterContract.Presenter {

    @NonNull
    private final MobilesRepository mMobilesRepository;

    @NonNull
    private final FilterContract.View mFilterView;

    public FilterPresenter(@NonNull MobilesRepository mobilesRepository,
                           @NonNull FilterContract.View filterView) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null!");
        mFilterView = Preconditions.checkNotNull(filterView, "filterView cannot be null!");

        // The view receives its presenter here, so whoever builds this object need not keep a
        // reference to it.
        mFilterView.setPresenter(this);
    }

    @Override
    public void start() {
        loadFilter();
    }

    @Override
    public void loadFilter() {
        loadFilter(true);
    }

    /**
     * The flag controls both turning the indicator on and turning it off, so a caller passing
     * false never touches it.
     */
    private void loadFilter(final boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mFilterView.showLoadingIndicator(true);
        }

        mMobilesRepository.getAdvancedFilter(new MobilesDataSource.LoadAdvancedFilterCallback() {
            @Override
            public void onFilterLoaded(AdvancedFilter advancedFilter) {
                mFilterView.initFilter(advancedFilter);
                if (showLoadingIndicator) {
                    mFilterView.showLoadingIndicator(false);
                }
            }

            @Override
            public void onError() {
                // On error the filter view is left as it was; only the indicator is cleared.
                if (showLoadingIndicator) {
                    mFilterView.showLoadingIndicator(false);
                }
            }
        });
    }
}
