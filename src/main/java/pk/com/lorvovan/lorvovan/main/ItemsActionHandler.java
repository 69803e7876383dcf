/*
 * Turns clicks on feature and price-group items into presenter calls. It chooses between the
 * categories dialog and a mobiles listing, and packs the query into a string map under fixed key
 * names.
 */
package pk.com.lorvovan.lorvovan.main;

import java.util.HashMap;
import java.util.Map;

import pk.com.lorvovan.lorvovan.util.ListUtils;

public class ItemsActionHandler {
    private MainContract.Presenter mListener;

    public ItemsActionHandler(MainContract.Presenter listener) {
        mListener = listener;
    }

    public void featureClicked(FeatureViewModel viewModel) {
        String featureName = viewModel.getName();

        // A feature with at least one category value opens the dialog with the whole Feature;
        // otherwise, including a null list, mobiles are opened by the feature's name.
        if (!ListUtils.isNullOrEmpty(viewModel.getCategoryValues())) {
            //open categories dialog
            mListener.openFeatureCategoriesDialog(viewModel.getFeature());
        } else {
            //open mobiles for this feature
            Map<String, String> params = new HashMap<>(1);
            params.put("FEATURE", featureName);
            mListener.openMobiles(MobilesMethodSource.ByFeature, params);
        }
    }

    public void priceGroupClicked(PriceGroupViewModel viewModel) {
        //open mobiles in this price group
        Map<String, String> params = new HashMap<>(2);
        // Both bounds go in as strings, exactly as the view model returns them.
        params.put("LOWER_PRICE", viewModel.getLowerPrice());
        params.put("UPPER_PRICE", viewModel.getUpperPrice());
        mListener.openMobiles(MobilesMethodSource.ByPriceGroup, params);
    }
}
