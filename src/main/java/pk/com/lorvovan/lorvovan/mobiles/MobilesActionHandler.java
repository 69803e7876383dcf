/*
 * Click handler for bindings that unwraps a MobileViewModel and forwards its Mobile to the
 * listener given at construction.
 */
package pk.com.lorvovan.lorvovan.mobiles;

public class MobilesActionHandler {

    private MobileClickListener mListener;

    public MobilesActionHandler(final MobileClickListener listener) {
        mListener = listener;
    }

    public void mobileClicked(final MobileViewModel mobileViewModel) {
        mListener.onMobileClicked(mobileViewModel.getMobile());
    }

}
