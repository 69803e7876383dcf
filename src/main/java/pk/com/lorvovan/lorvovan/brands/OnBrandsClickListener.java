/*
 * Callback that receives the Brand whose row was tapped in the brand list.
 */
package pk.com.lorvovan.lorvovan.brands;

import pk.com.lorvovan.lorvovan.data.Brand;

public interface OnBrandsClickListener {
    void onBrandClicked(Brand brand);
}
