/*
 * Forwards a row click from data binding to the presenter, and ignores it when either the alert or
 * the presenter is null.
 */
package pk.com.lorvovan.lorvovan.alerts;

public class AlertsItemActionHandler {

    private AlertsContract.Presenter mListener;

    public AlertsItemActionHandler(AlertsContract.Presenter listener) {
        mListener = listener;
    }

    public void alertClick(AlertViewModel alert) {
        if (alert != null && mListener != null) {
            mListener.alertClicked(alert);
        }
    }
}
