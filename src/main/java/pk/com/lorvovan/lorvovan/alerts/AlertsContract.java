/*
 * Defines the calls between the alerts screen and its presenter. The presenter drives the view's
 * loading indicator and list, and checks isActive before pushing results; the view reports clicks
 * and asks for the unread count.
 */
package pk.com.lorvovan.lorvovan.alerts;

import android.content.Context;

import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.Alert;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface AlertsContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showAlerts(List<Alert> alerts);

        void showAlertDetailUi(AlertViewModel alert);

        void showDataNotAvailableError();

        boolean isActive();

    }

    interface Presenter extends BasePresenter {

        void loadAlerts(boolean forceUpdate);

        void alertClicked(AlertViewModel clickedAlert);

        int getUnreadAlertsCount(Context context);
    }
}
