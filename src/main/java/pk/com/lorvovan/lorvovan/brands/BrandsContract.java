/*
 * Interfaces that split the brand list screen into a passive view and a presenter. The presenter
 * loads brands and, as a click listener, reacts to brand taps.
 */
package pk.com.lorvovan.lorvovan.brands;

import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Brand;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface BrandsContract {
    interface View extends BaseView<Presenter> {
        void showLoadingIndicator(boolean active);

        void showBrands(List<Brand> brands);

        void showError();
        
        void showMobilesUi(String brand);
        
        /**
         * The presenter checks this before updating the view after an asynchronous load.
         */
        boolean isActive();
    }

    interface Presenter extends BasePresenter, OnBrandsClickListener{
        void getBrands(boolean forceUpdate);
    }
}
