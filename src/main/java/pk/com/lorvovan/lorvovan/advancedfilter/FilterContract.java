package pk.com.lorvovan.lorvovan.advancedfilter;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.AdvancedFilter;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface FilterContract {

    /**
     * Implemented by the advanced-filter screen; initFilter receives whatever the repository
     * returns, with the loading indicator toggled around it.
     */
    interface View extends BaseView<Presenter> {
        void showLoadingIndicator(boolean show);

        void initFilter(AdvancedFilter filter);
    }

    interface Presenter extends BasePresenter {

        void loadFilter();
    }
}
