package pk.com.lorvovan.lorvovan.alerts;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;

/**
 * Listens to user actions from the UI ({@link AlertsFragment}), retrieves the data and updates the
 * UI as required.
 */
public class AlertsPresenter implements AlertsContract.Presenter {

    @NonNull
    private final MobilesRepository mMobilesRepository;

    @NonNull
    private final AlertsContract.View mAlertsView;

    /**
     * True until the first start completes, so the first load asks the repository to refresh.
     */
    private boolean mFirstLoad = true;

    public AlertsPresenter(@NonNull MobilesRepository mobilesRepository,
                           @NonNull AlertsContract.View alertsView) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository,
                "mobilesRepository cannot be null");
        mAlertsView = Preconditions.checkNotNull(alertsView, "alertsView cannot be null!");

        mAlertsView.setPresenter(this);
    }

    @Override
    public void start() {
        // mFirstLoad is cleared only after this call, so the call still sees true and forces a
        // refresh.
        loadAlerts(false);
        mFirstLoad = false;
    }

    @Override
    public void loadAlerts(boolean forceUpdate) {
        // A reload is forced on first load.
        loadAlerts(forceUpdate || mFirstLoad, true);
    }

    @Override
    public void alertClicked(AlertViewModel clickedAlert) {
        if (mAlertsView.isActive()) {
            mAlertsView.showAlertDetailUi(clickedAlert);
        }
    }

    /**
     * Reads the count straight from the local data source rather than through the repository.
     */
    @Override
    public int getUnreadAlertsCount(Context context) {
        MobilesLocalDataSource localDataSource = MobilesLocalDataSource.getInstance(context);
        return localDataSource.getUnreadAlertsCount();
    }

    /**
     * @param forceUpdate   Pass in true to refresh the data in the {@link
     *                      pk.com.lorvovan.lorvovan.data.source.MobilesDataSource}
     * @param showLoadingUI Pass in true to display a loading icon in the UI
     */
    private void loadAlerts(boolean forceUpdate, final boolean showLoadingUI) {
        // Called even when showLoadingUI is false, in which case it hides the indicator.
        mAlertsView.setLoadingIndicator(showLoadingUI);
        if (forceUpdate) {
            mMobilesRepository.refreshAlerts();
        }

        mMobilesRepository.getAlerts(new MobilesDataSource.LoadAlertsCallback() {
            @Override
            public void onSuccess(List<Alert> alerts) {
                mAlertsView.setLoadingIndicator(false);
                // The view may not be able to handle UI updates anymore
                if (mAlertsView.isActive() && alerts.size() > 0) {
                    mAlertsView.showAlerts(alerts);
                }
            }

            @Override
            public void onDataNotAvailable() {
                mAlertsView.setLoadingIndicator(false);
                // The view may not be able to handle UI updates anymore
                if (mAlertsView.isActive()) {
                    mAlertsView.showDataNotAvailableError();
                }
            }
        });
    }
}
