/*
 * Turns a click on a bound brand view model into a Brand and passes it to the click listener.
 */
package pk.com.lorvovan.lorvovan.brands;

import pk.com.lorvovan.lorvovan.data.Brand;
import pk.com.lorvovan.lorvovan.main.BrandViewModel;

public class BrandItemsActionHandler {
    private final OnBrandsClickListener mListener;

    public BrandItemsActionHandler(OnBrandsClickListener listener) {
        this.mListener = listener;
    }

    public void brandClicked(BrandViewModel brandViewModel) {
        if(brandViewModel != null) {
            // A null view model or a null listener makes the click a no-op, and a new Brand is
            // built for each click.
            Brand brand = new Brand(brandViewModel.getName(), brandViewModel.getLogoUrl(), brandViewModel.getThumbnailUrl());
            if (mListener != null) {
                mListener.onBrandClicked(brand);
            }
        }
    }
}
