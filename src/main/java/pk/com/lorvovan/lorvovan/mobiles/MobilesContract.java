/*
 * Defines the two sides of the mobiles screen. The View shows loading state, mobiles, errors,
 * titles and the specs screen, and the Presenter loads pages, filters, sorts and resets the list.
 * setFiltering accepts only MobilesFilterType values, and both loadMobiles and filterMobiles take
 * a page number.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Mobile;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MobilesContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showMobiles(List<Mobile> mobiles);

        void showLoadingMobilesError();

        void resetUi();

        void showFullMobileName(boolean show);

        void setActionBarTitle(String title);

        void showMobileSpecsUi(Mobile mobile);

        boolean isActive();

        void enableFooterFilter(boolean enable);
    }

    interface Presenter extends BasePresenter {

        void setFiltering(@MobilesFilterType.Filter String filterOption);

        void loadMobiles(int page);

        void openMobileSpecs(@NonNull Mobile requestedMobile);

        /**
         * paramsMap holds advanced search fields as key-value pairs.
         */
        void filterMobiles(HashMap<String, String> paramsMap, int page);

        void reset();

        void setSorting(String sorting);

        String getSorting();

        String getFiltering();
    }
}
