/*
 * Receives the price comparison whose buy button was tapped in a row.
 */
package pk.com.lorvovan.lorvovan.pricecomparison;

import pk.com.lorvovan.lorvovan.data.PriceComparison;

public interface PriceCompListInteractionListener {
    void onBuyOnlineClicked(PriceComparison priceComparison);
}
