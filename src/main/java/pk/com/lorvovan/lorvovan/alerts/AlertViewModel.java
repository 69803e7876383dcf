/*
 * Wraps one Alert for data binding, and each getter reads straight from the wrapped alert on every
 * call, so nothing is cached. AlertsFragment's adapter builds one of these for each alert row it
 * binds.
 */
package pk.com.lorvovan.lorvovan.alerts;

import androidx.databinding.BaseObservable;

import java.util.Map;

import pk.com.lorvovan.lorvovan.data.Alert;

public class AlertViewModel extends BaseObservable {

    private Alert alert;

    public AlertViewModel(Alert alert) {
        this.alert = alert;
    }

    public Alert getAlert() {
        return alert;
    }

    public String getId() {
        return alert.getId();
    }

    public String getTitle() {
        return alert.getTitle();
    }

    public String getContent() {
        return alert.getContent();
    }

    public String getBigText() {
        return alert.getBigText();
    }

    public String getImageUrl() {
        return alert.getImageUrl();
    }

    public String getIconUrl() {
        return alert.getIconUrl();
    }

    public Map<String, String> getData() {
        return alert.getData();
    }

    public int getRead() {
        return alert.getRead();
    }
}
