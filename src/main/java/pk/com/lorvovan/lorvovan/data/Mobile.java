/*
 * Carries every specification of one phone as deserialized by Gson, most of them as free-form
 * strings, and lets it travel between Android components as a Parcelable. Identity rests on id,
 * brand and model alone: equals and hashCode read only those three. writeToParcel and the Parcel
 * constructor move all fields in one fixed sequence, so the two methods form a pair that must
 * change together. toString yields the large image string.
 */
package pk.com.lorvovan.lorvovan.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Mobile implements Parcelable {
    /**
     * Android needs this static field to rebuild a Mobile from a Parcel; createFromParcel hands
     * the parcel to the protected constructor, and newArray sizes typed arrays for bulk
     * unparceling.
     */
    public static final Parcelable.Creator<Mobile> CREATOR = new Parcelable.Creator<Mobile>() {
        @Override
        public Mobile createFromParcel(Parcel source) {
            return new Mobile(source);
        }

        @Override
        public Mobile[] newArray(int size) {
            return new Mobile[size];
        }
    };

    private String brand;
    private String model;
    private String os;
    private String ui;
    /**
     * List of image strings; stays null when neither the JSON nor setImageGallery supplies it.
     */
    @SerializedName("image_gallery")
    private List<String> imageGallery;
    private String band;
    @SerializedName("band_3g")
    private String band3g;
    @SerializedName("band_4g")
    private String band4g;
    @SerializedName("band_5g")
    private String band5g;
    @SerializedName("three_g")
    private String threeG;
    @SerializedName("four_g")
    private String fourG;
    @SerializedName("five_g")
    private String fiveG;
    private String cpu;
    private String chipset;
    private String gpu;
    @SerializedName("processor_speed")
    private String processorSpeed;
    @SerializedName("processor_cores")
    private String processorCores;
    private String wlan;
    private String bluetooth;
    @SerializedName("gps")
    private String gps;
    @SerializedName("fm")
    private String fm;
    private String usb;
    private String nfc;
    private String infrared;
    @SerializedName("display_size")
    private String displaySize;
    @SerializedName("display_color")
    private String displayColor;
    private String resolution;
    private String protection;
    @SerializedName("display_extra")
    private String displayExtra;
    @SerializedName("screen_size")
    private String screenSize;
    private String ram;
    private String memory;
    private String storage;
    @SerializedName("contacts_memory")
    private String contactsMemory;
    @SerializedName("sms_memory")
    private String smsMemory;
    @SerializedName("memory_card")
    private String memoryCard;
    /**
     * The only int among the battery fields; the parcel moves it with writeInt and readInt, so
     * changing its type means changing both methods.
     */
    private int battery;
    @SerializedName("battery_detail")
    private String batteryDetail;
    @SerializedName("battery_standby")
    private String batteryStandby;
    @SerializedName("battery_talktime")
    private String batteryTalktime;
    @SerializedName("battery_musicplay")
    private String batteryMusicplay;
    @SerializedName("battery_extra")
    private String batteryExtra;
    private String camera;
    @SerializedName("front_camera")
    private String frontCamera;
    @SerializedName("front_camera_detail")
    private String frontCameraDetail;
    @SerializedName("primary_camera")
    private String primaryCamera;
    @SerializedName("camera_features")
    private String cameraFeatures;
    @SerializedName("camera_flash")
    private String cameraFlash;
    @SerializedName("sec_camera_flash")
    private String secCameraFlash;
    private List<String> sensors;
    private String audio;
    private String browser;
    private String messaging;
    private String games;
    private String torch;
    @SerializedName("other_features")
    private String otherFeatures;
    private String status;
    private String weight;
    private String sim;
    @SerializedName("dual_sim")
    private String dualSim;
    private String colors;
    /**
     * The JSON key is image, not image_small, so this field and its getter carry a name the
     * payload does not.
     */
    @SerializedName("image")
    private String imageSmall;
    @SerializedName("image_large")
    private String imageLarge;
    /**
     * Identity key used by equals and hashCode together with brand and model; left 0 when Gson
     * finds no id and setId is never called.
     */
    private long id;
    private long price;
    /**
     * Both prices are long and travel through the parcel with writeLong and readLong in matching
     * positions.
     */
    @SerializedName("expected_price")
    private long expectedPrice;
    private String dimension;
    private String whatsNew;
    @SerializedName("video_id")
    private String videoId;
    /**
     * An int flag, not a boolean; the parcel moves it with writeInt and readInt.
     */
    @SerializedName("is_smartphone")
    private int isSmartPhone;
    /**
     * The parcel stores this boolean as one byte, written with writeByte and read back with
     * readByte.
     */
    @SerializedName("has_opinions")
    private boolean hasOpinions;
    /**
     * Integers written with writeList; unparceling rebuilds them into a fresh ArrayList.
     */
    private List<Integer> reviews;

    /**
     * Every field keeps its default (null, 0 or false) until Gson or the setters fill it.
     */
    public Mobile() {
    }

    /**
     * Sets only the identity fields plus price and status; everything else, including the
     * imageLarge that toString returns, stays null.
     */
    public Mobile(long id, String brand, String model, long price, String status) {
        this.id = id;
        this.brand = brand;
        this.model = model;
        this.price = price;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getUi() {
        return ui;
    }

    public void setUi(String ui) {
        this.ui = ui;
    }

    public String getDimension() {
        return dimension;
    }

    public String getWeight() {
        return weight;
    }

    public String getSim() {
        return sim;
    }

    public String getColors() {
        return colors;
    }

    public String getBand() {
        return band;
    }

    public String getBand3g() {
        return band3g;
    }

    public String getBand4g() {
        return band4g;
    }

    public String getBand5g() {
        return band5g;
    }

    public String getThreeG() {
        return threeG;
    }

    public String getFourG() {
        return fourG;
    }

    public String getFiveG() {
        return fiveG;
    }

    public String getCpu() {
        return cpu;
    }

    public String getChipset() {
        return chipset;
    }

    public String getGpu() {
        return gpu;
    }

    public String getProcessorSpeed() {
        return processorSpeed;
    }

    public String getProcessorCores() {
        return processorCores;
    }

    public String getWlan() {
        return wlan;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public String getGps() {
        return gps;
    }

    public String getFm() {
        return fm;
    }

    public String getUsb() {
        return usb;
    }

    public String getNfc() {
        return nfc;
    }

    public String getInfrared() {
        return infrared;
    }

    public String getDisplaySize() {
        return displaySize;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public String getResolution() {
        return resolution;
    }

    public String getProtection() {
        return protection;
    }

    public String getDisplayExtra() {
        return displayExtra;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public String getRam() {
        return ram;
    }

    public void setRam(String ram) {
        this.ram = ram;
    }

    public String getContactsMemory() {
        return contactsMemory;
    }

    public String getSmsMemory() {
        return smsMemory;
    }

    public String getMemoryCard() {
        return memoryCard;
    }

    public int getBattery() {
        return battery;
    }

    public String getBatteryDetail() {
        return batteryDetail;
    }

    public String getBatteryStandby() {
        return batteryStandby;
    }

    public String getBatteryTalktime() {
        return batteryTalktime;
    }

    public String getBatteryMusicplay() {
        return batteryMusicplay;
    }

    public String getBatteryExtra() {
        return batteryExtra;
    }

    public String getCamera() {
        return camera;
    }

    public String getFrontCamera() {
        return frontCamera;
    }

    public String getFrontCameraDetail() {
        return frontCameraDetail;
    }

    public String getPrimaryCamera() {
        return primaryCamera;
    }

    public String getCameraFeatures() {
        return cameraFeatures;
    }

    public String getCameraFlash() {
        return cameraFlash;
    }

    public String getSecCameraFlash() {
        return secCameraFlash;
    }

    public List<String> getSensors() {
        return sensors;
    }

    public String getAudio() {
        return audio;
    }

    public String getBrowser() {
        return browser;
    }

    public String getMessaging() {
        return messaging;
    }

    public String getGames() {
        return games;
    }

    public String getTorch() {
        return torch;
    }

    public String getOtherFeatures() {
        return otherFeatures;
    }

    public String getStatus() {
        return status;
    }

    public String getDualSim() {
        return dualSim;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public String getImageLarge() {
        return imageLarge;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }

    public List<String> getImageGallery() {
        return imageGallery;
    }

    public void setImageGallery(List<String> imageGallery) {
        this.imageGallery = imageGallery;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(long expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean hasOpinions() {
        return hasOpinions;
    }

    public int getIsSmartPhone() {
        return isSmartPhone;
    }

    public String getMemory() {
        return memory;
    }

    public String getStorage() {
        return storage;
    }

    public List<Integer> getReviews() {
        return reviews;
    }

    /**
     * Returns imageLarge, so converting a Mobile to a string, as an adapter or log line does,
     * yields that image string, or null when it is unset.
     */
    @Override
    public String toString() {
        return getImageLarge();
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once; null or an object of any other class is never
        // equal, because getClass is compared exactly.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Mobile mobile = (Mobile) o;

        //noinspection SimplifiableIfStatement
        if (id != mobile.id) return false;
        // Expects brand and model to be set on this object: a null brand or model here throws
        // NullPointerException, as it does in hashCode.
        if (!brand.equals(mobile.brand)) return false;
        return model.equals(mobile.model);
    }

    @Override
    public int hashCode() {
        // Casting the long id to int keeps only its low 32 bits, so id 4294967301 (2^32 + 5)
        // contributes 5, the same as id 5, while equals still tells them apart. The result is 31 *
        // (31 * (int) id + brand hash) + model hash, built from the same three fields equals
        // compares.
        int result = (int) id;
        result = 31 * result + brand.hashCode();
        result = 31 * result + model.hashCode();
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel format: a Parcel carries no field names, so the
        // constructor below must read the same fields in the same order with the same types, and
        // moving or adding a line on one side alone shifts every later value into the wrong field.
        dest.writeLong(this.id);
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.os);
        dest.writeString(this.ui);
        dest.writeString(this.dimension);
        dest.writeString(this.weight);
        dest.writeString(this.sim);
        dest.writeString(this.colors);
        dest.writeString(this.band);
        dest.writeString(this.band3g);
        dest.writeString(this.band4g);
        dest.writeString(this.band5g);
        dest.writeString(this.threeG);
        dest.writeString(this.fourG);
        dest.writeString(this.fiveG);
        dest.writeString(this.cpu);
        dest.writeString(this.chipset);
        dest.writeString(this.gpu);
        dest.writeString(this.processorSpeed);
        dest.writeString(this.processorCores);
        dest.writeString(this.wlan);
        dest.writeString(this.bluetooth);
        dest.writeString(this.gps);
        dest.writeString(this.fm);
        dest.writeString(this.usb);
        dest.writeString(this.nfc);
        dest.writeString(this.infrared);
        dest.writeString(this.displaySize);
        dest.writeString(this.displayColor);
        dest.writeString(this.resolution);
        dest.writeString(this.protection);
        dest.writeString(this.displayExtra);
        dest.writeString(this.screenSize);
        dest.writeString(this.ram);
        dest.writeString(this.memory);
        dest.writeString(this.storage);
        dest.writeString(this.contactsMemory);
        dest.writeString(this.smsMemory);
        dest.writeString(this.memoryCard);
        dest.writeInt(this.battery);
        dest.writeString(this.batteryDetail);
        dest.writeString(this.batteryStandby);
        dest.writeString(this.batteryTalktime);
        dest.writeString(this.batteryMusicplay);
        dest.writeString(this.batteryExtra);
        dest.writeString(this.camera);
        dest.writeString(this.frontCamera);
        dest.writeString(this.frontCameraDetail);
        dest.writeString(this.primaryCamera);
        dest.writeString(this.cameraFeatures);
        dest.writeString(this.cameraFlash);
        dest.writeString(this.secCameraFlash);
        // writeStringList writes the length then each string; createStringArrayList on the read
        // side mirrors that.
        dest.writeStringList(this.sensors);
        dest.writeString(this.audio);
        dest.writeString(this.browser);
        dest.writeString(this.messaging);
        dest.writeString(this.games);
        dest.writeString(this.torch);
        dest.writeString(this.otherFeatures);
        dest.writeString(this.status);
        dest.writeString(this.dualSim);
        dest.writeString(this.imageSmall);
        dest.writeString(this.imageLarge);
        dest.writeLong(this.price);
        dest.writeLong(this.expectedPrice);
        dest.writeString(this.whatsNew);
        dest.writeString(this.videoId);
        dest.writeInt(this.isSmartPhone);
        // Encoded as one byte, 1 for true and 0 for false; the constructor decodes any non-zero
        // byte as true.
        dest.writeByte(this.hasOpinions ? (byte) 1 : (byte) 0);
        // writeList records each element with its type, which readList then needs a class loader
        // to decode.
        dest.writeList(this.reviews);
        // imageGallery is written last although it is declared near the top; the read side takes
        // it last too.
        dest.writeStringList(this.imageGallery);
    }

    /**
     * Rebuilds a Mobile from a parcel produced by writeToParcel, reading in exactly that method's
     * order and filling every field.
     */
    protected Mobile(Parcel in) {
        this.id = in.readLong();
        this.brand = in.readString();
        this.model = in.readString();
        this.os = in.readString();
        this.ui = in.readString();
        this.dimension = in.readString();
        this.weight = in.readString();
        this.sim = in.readString();
        this.colors = in.readString();
        this.band = in.readString();
        this.band3g = in.readString();
        this.band4g = in.readString();
        this.band5g = in.readString();
        this.threeG = in.readString();
        this.fourG = in.readString();
        this.fiveG = in.readString();
        this.cpu = in.readString();
        this.chipset = in.readString();
        this.gpu = in.readString();
        this.processorSpeed = in.readString();
        this.processorCores = in.readString();
        this.wlan = in.readString();
        this.bluetooth = in.readString();
        this.gps = in.readString();
        this.fm = in.readString();
        this.usb = in.readString();
        this.nfc = in.readString();
        this.infrared = in.readString();
        this.displaySize = in.readString();
        this.displayColor = in.readString();
        this.resolution = in.readString();
        this.protection = in.readString();
        this.displayExtra = in.readString();
        this.screenSize = in.readString();
        this.ram = in.readString();
        this.memory = in.readString();
        this.storage = in.readString();
        this.contactsMemory = in.readString();
        this.smsMemory = in.readString();
        this.memoryCard = in.readString();
        // The only readInt among the strings, matching the writeInt for battery; reading a string
        // here would misalign every later field.
        this.battery = in.readInt();
        this.batteryDetail = in.readString();
        this.batteryStandby = in.readString();
        this.batteryTalktime = in.readString();
        this.batteryMusicplay = in.readString();
        this.batteryExtra = in.readString();
        this.camera = in.readString();
        this.frontCamera = in.readString();
        this.frontCameraDetail = in.readString();
        this.primaryCamera = in.readString();
        this.cameraFeatures = in.readString();
        this.cameraFlash = in.readString();
        this.secCameraFlash = in.readString();
        // Pairs with writeStringList and returns a new ArrayList holding the strings.
        this.sensors = in.createStringArrayList();
        this.audio = in.readString();
        this.browser = in.readString();
        this.messaging = in.readString();
        this.games = in.readString();
        this.torch = in.readString();
        this.otherFeatures = in.readString();
        this.status = in.readString();
        this.dualSim = in.readString();
        this.imageSmall = in.readString();
        this.imageLarge = in.readString();
        // price and expectedPrice sit after the image strings in both methods, not next to id.
        this.price = in.readLong();
        this.expectedPrice = in.readLong();
        this.whatsNew = in.readString();
        this.videoId = in.readString();
        this.isSmartPhone = in.readInt();
        // Any non-zero byte reads as true, so the 1/0 encoding round-trips.
        this.hasOpinions = in.readByte() != 0;
        // The list is created before readList fills it, so reviews is a non-null ArrayList after
        // unparceling even when the source list was empty; Integer's class loader lets readList
        // rebuild the boxed values.
        this.reviews = new ArrayList<>();
        in.readList(this.reviews, Integer.class.getClassLoader());
        this.imageGallery = in.createStringArrayList();
    }
}
