/*
 * Defines how the comparison screen and its presenter talk: the view shows a loading state and one
 * mobile per side, and the presenter loads mobiles by id.
 */
package pk.com.lorvovan.lorvovan.mobilescomparison;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Mobile;

public interface CompareContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator(boolean active);

        void showMobileSpecs1(Mobile mobile);

        void showMobileSpecs2(Mobile mobile);

        boolean isActive();

    }

    interface Presenter extends BasePresenter {

        void loadMobile(long mobileId);

        void setMobileId2(long mobileId2);

    }
}
