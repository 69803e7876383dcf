/*
 * Adapts one Mobile for data-bound layouts. Most getters return a field unchanged, while price,
 * processor, screen size, battery, full name and summary are built from one or more fields into
 * display text. It also loads an image URL into an ImageView with Glide, and holds a showFullName
 * flag the layout can read and set. The Mobile is set once in the constructor and read live by
 * each getter, so no derived value is cached.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class MobileViewModel extends BaseObservable {

    /**
     * The pattern groups digits in threes, so 1250000 formats as 1,250,000. The grouping separator
     * comes from the default locale, and the formatter is static, so all instances share it.
     */
    private static DecimalFormat priceFormat = new DecimalFormat("###,###");

    private Mobile mobile;

    /**
     * setShowFullName does not call notifyPropertyChanged, so a bound layout sees a change only
     * when it re-reads the value.
     */
    private boolean showFullName = false;

    public MobileViewModel(final Mobile mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the wrapped Mobile itself; MobilesActionHandler hands this object to click
     * listeners.
     */
    public Mobile getMobile() {
        return mobile;
    }

    public long getId() {
        return mobile.getId();
    }

    public String getModel() {
        return mobile.getModel();
    }

    public String getBrand() {
        return mobile.getBrand();
    }

    public String getPrice() {
        // Exact, case-sensitive status match. Status "Coming Soon" with an expected price of 60000
        // gives "Ex. Rs. 60,000". Otherwise a price of 0 or less shows the status text instead of
        // a price. A blank Mobile (no status) shows null.
        if ("Coming Soon".equals(mobile.getStatus()) && mobile.getExpectedPrice() > 0) {
            return String.format("Ex. Rs. %s", priceFormat.format(mobile.getExpectedPrice()));
        } else {
            return mobile.getPrice() > 0 ?
                    String.format("Rs. %s", priceFormat.format(mobile.getPrice())) : mobile.getStatus();
        }
    }

    /**
     * This match ignores case, unlike getPrice, so a status of "COMING SOON" still yields the
     * expected price. Any other status gives 0.
     */
    public long getExpectedPrice() {
        return mobile.getStatus().equalsIgnoreCase("coming soon") ?
                mobile.getExpectedPrice() : 0;
    }

    public String getStatus() {
        return mobile.getStatus();
    }

    public String getSmallImage() {
        return mobile.getImageSmall();
    }

    public String getLargeImage() {
        return mobile.getImageLarge();
    }

    public List<String> getImageGallery() {
        return mobile.getImageGallery();
    }

    /**
     * Returns the same dimension field as getDimension.
     */
    public String getDimensions() {
        return mobile.getDimension();
    }

    public String getWeight() {
        return mobile.getWeight();
    }

    public String getSim() {
        return mobile.getSim();
    }

    public String getBattery() {
        // A battery of 0 or less shows "N/A", and 4000 becomes "4000mAh". getSummary tests for
        // this exact "N/A" to drop the battery part.
        return mobile.getBattery() > 0 ? String.valueOf(mobile.getBattery()) + "mAh" : "N/A";
    }

    public String getBatteryDetail() {
        return mobile.getBatteryDetail();
    }

    public String getBatteryStandby() {
        return mobile.getBatteryStandby();
    }

    public String getBatteryTalktime() {
        return mobile.getBatteryTalktime();
    }

    public String getBatteryMusicplay() {
        return mobile.getBatteryMusicplay();
    }

    public String getBatteryExtra() {
        return mobile.getBatteryExtra();
    }

    public String getProcessor() {
        // A missing, empty or "N/A" speed returns the cores alone. With cores present the result is
        // "speed cores", e.g. "2.4 GHz Octa Core". Otherwise the speed is returned as is.
        if (StringUtils.isNullOrEmpty(mobile.getProcessorSpeed()) ||
                mobile.getProcessorSpeed().equals("N/A")) {
            return mobile.getProcessorCores();
        } else if (!StringUtils.isNullOrEmpty(mobile.getProcessorCores())) {
            return mobile.getProcessorSpeed() + " " + mobile.getProcessorCores();
        } else {
            return mobile.getProcessorSpeed();
        }
    }

    public String getCPU() {
        return mobile.getCpu();
    }

    public String getChipset() {
        return mobile.getChipset();
    }

    public String getGPU() {
        return mobile.getGpu();
    }

    public String getDualSim() {
        return mobile.getDualSim();
    }

    public String getMemory() {
        return mobile.getMemory();
    }

    public String getMemoryCard() {
        return mobile.getMemoryCard();
    }

    public String getContactsMemory() {
        return mobile.getContactsMemory();
    }

    public String getSmsMemory() {
        return mobile.getSmsMemory();
    }

    public String getOs() {
        return mobile.getOs();
    }

    public String getUi() {
        return mobile.getUi();
    }

    public String getDimension() {
        return mobile.getDimension();
    }

    public String getScreenSize() {
        // A null or empty size gives an empty string instead of null.
        if (StringUtils.isNullOrEmpty(mobile.getScreenSize()))
            return "";
        // A value that already contains "inch" in any case is kept, so "6.1 Inches" stays as it is
        // and "6.1" becomes "6.1 inch".
        return mobile.getScreenSize().toLowerCase().contains("inch") ? mobile.getScreenSize() :
                mobile.getScreenSize() + " inch";
    }

    /**
     * Returns the display size field, the same value as getDisplaySize, not the screen size field
     * that getScreenSize formats.
     */
    public String getScreenSizeDetail() {
        return mobile.getDisplaySize();
    }

    /**
     * Same field as getDisplayColor.
     */
    public String getDisplayColors() {
        return mobile.getDisplayColor();
    }

    public String getBand() { return mobile.getBand(); }

    public String getBand3G() { return mobile.getBand3g(); }

    public String getBand4G() {
        return mobile.getBand4g();
    }

    public String getBand5G() { return mobile.getBand5g(); }

    public String getThreeG() { return mobile.getThreeG(); }

    public String getFourG() { return mobile.getFourG(); }

    public String getFiveG() { return mobile.getFiveG(); }

    public String getWLAN() {
        return mobile.getWlan();
    }

    public String getBluetooth() {
        return mobile.getBluetooth();
    }

    public String getGPS() {
        return mobile.getGps();
    }

    public String getFM() {
        return mobile.getFm();
    }

    public String getUSB() {
        return mobile.getUsb();
    }

    public String getNFC() { return mobile.getNfc(); }

    public String getInfrared() { return mobile.getInfrared(); }

    public String getDisplayColor() {
        return mobile.getDisplayColor();
    }

    public String getDisplaySize() {
        return mobile.getDisplaySize();
    }

    public String getResolution() {
        return mobile.getResolution();
    }

    public String getProtection() {
        return mobile.getProtection();
    }

    public String getDisplayExtra() {
        return mobile.getDisplayExtra();
    }

    public String getBrowser() {
        return mobile.getBrowser();
    }

    public String getColors() {
        return mobile.getColors();
    }

    public String getCamera() {
        return mobile.getCamera();
    }

    public String getPrimaryCameraDetail() {
        return mobile.getPrimaryCamera();
    }

    public String getCameraFlash() {
        return mobile.getCameraFlash();
    }

    public String getCameraFeatures() {
        return mobile.getCameraFeatures();
    }

    public String getFrontCamera() {
        return mobile.getFrontCamera();
    }

    public String getFrontCameraDetail() {
        return mobile.getFrontCameraDetail();
    }

    public String getSecCameraFlash() { return mobile.getSecCameraFlash(); }

    public List<String> getSensors() { return mobile.getSensors(); }

    public String getAudio() {
        return mobile.getAudio();
    }

    public String getGames() {
        return mobile.getGames();
    }

    public String getTorch() { return mobile.getTorch(); }

    public String getOtherFeatures() {
        return mobile.getOtherFeatures();
    }

    public String getMessaging() {
        return mobile.getMessaging();
    }

    public String getRam() {
        return mobile.getRam();
    }

    public String getStorage() {
        return mobile.getStorage();
    }

    public String getVideoId() {
        return mobile.getVideoId();
    }

    public String getVideoReviewImageUrl() {
        // Builds a YouTube thumbnail image URL from the video id, or returns an empty string when
        // there is no id.
        return StringUtils.isNullOrEmpty(getVideoId()) ? "" : String.format(Locale.getDefault(), "https://img.youtube.com/vi/%s/0.jpg", getVideoId());
    }

    public boolean getHasOpinions() { return mobile.hasOpinions(); }

    /**
     * The smartphone flag is stored as an int, and only exactly 1 counts as true.
     */
    public boolean getIsSmartPhone() { return mobile.getIsSmartPhone() == 1; }

    public List<Integer> getReviews() { return  mobile.getReviews(); }

    // Image load
    public void mobileImageUrl(final ImageView imageView, final String imageUrl) {
        // A null or empty URL leaves the ImageView untouched, so it keeps whatever it showed
        // before.
        if (!StringUtils.isNullOrEmpty(imageUrl)) {
            // asBitmap loads a still image, and DiskCacheStrategy.ALL caches both the source and
            // the resized result on disk. The placeholder shows while loading, error(null) shows
            // no error image on failure, and dontAnimate skips the fade-in.
            Glide.with(imageView.getContext()).load(imageUrl).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.placeholder)
                    .error(null)
                    .dontAnimate()
                    .into(imageView);
        }
    }

    public String getFullName() {
        // Brand and model are each optional. Both give "brand model", brand alone leaves a
        // trailing space after the brand, and model alone gives just the model.
        String name = StringUtils.isNullOrEmpty(mobile.getBrand()) ? "" : mobile.getBrand() + " ";
        if (!StringUtils.isNullOrEmpty(mobile.getModel())) {
            name += mobile.getModel();
        }
        return name;
    }

    public boolean getShowFullName() {
        return showFullName;
    }

    public void setShowFullName(final boolean showFullName) {
        this.showFullName = showFullName;
    }

    /**
     * Fields equal to "N/A" are skipped, and every kept part ends with ", ". Example: RAM "8GB",
     * camera "N/A", screen "6.5", battery 4500 give "8GB RAM, 6.5 inch, 4500mAh Battery". The
     * screen goes through getScreenSize, so a value already in inches keeps its own unit.
     */
    public String getSummary() {
        String summary = "";

        // Each part is appended with its trailing separator, so the final one has to be trimmed at
        // the end.
        if (!mobile.getRam().equals("N/A"))
            summary += mobile.getRam() + " RAM, ";

        if (!mobile.getCamera().equals("N/A"))
            summary += mobile.getCamera() + " Camera, ";

        if (!mobile.getScreenSize().equals("N/A"))
            summary += getScreenSize() + ", ";

        // Tests the formatted battery, so a battery of 0 or less, which getBattery turns into
        // "N/A", is left out.
        if (!getBattery().equals("N/A"))
            summary += getBattery() + " Battery, ";

        // Any kept part makes the string longer than 2, so the final ", " is cut off. When nothing
        // was kept, the empty string is returned.
        return summary.length() > 2 ? summary.substring(0, summary.length() - 2) : summary.trim();
    }

}
