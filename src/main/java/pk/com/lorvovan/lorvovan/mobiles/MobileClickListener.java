/*
 * Callback that receives the Mobile a user clicked in a list.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import pk.com.lorvovan.lorvovan.data.Mobile;

public interface MobileClickListener {

    void onMobileClicked(Mobile clickedMobile);

}
