/*
 * Wraps a PriceGroup for data binding, exposing its lower and upper bounds as strings read from
 * the group on every call.
 */
package pk.com.lorvovan.lorvovan.main;

import androidx.databinding.BaseObservable;

import pk.com.lorvovan.lorvovan.data.PriceGroup;

public class PriceGroupViewModel extends BaseObservable {

    private final PriceGroup priceGroup;

    public PriceGroupViewModel(final PriceGroup priceGroup) {
        this.priceGroup = priceGroup;
    }

    public String getLowerPrice() {
        return priceGroup.getLower();
    }

    public String getUpperPrice() {
        return priceGroup.getUpper();
    }

}
