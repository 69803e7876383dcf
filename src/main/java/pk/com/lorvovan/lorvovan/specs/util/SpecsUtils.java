/*
 * Turns a MobileViewModel into an ordered list of labelled spec categories for display, then lets
 * callers strip chosen entries and drop categories left with nothing in them. getSpecs always
 * builds the same ten categories in a fixed order: Build, Frequency, Processor, Connectivity,
 * Display, Memory, Battery, Camera, Features, Price. Each category holds only the fields that have
 * a value, but it is added even when it ends up with no items. removeFeature then edits those item
 * lists in place by category and label. removeEmptyModels copies out only the categories that
 * still have items, so calling it last also hides categories emptied by removeFeature.
 */
package pk.com.lorvovan.lorvovan.specs.util;

import android.text.TextUtils;

import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.specs.model.SpecsModel;
import pk.com.lorvovan.lorvovan.util.ListUtils;
import pk.com.lorvovan.lorvovan.util.StringUtils;

/**
 * Holds only static helpers and no state; each call works on lists it is given or builds fresh.
 */
public class SpecsUtils {

    /**
     * Each category block follows one pattern: a new SpecsModel, a new item list, and one item per
     * getter whose value StringUtils.isNullOrEmpty rejects as absent. Item order inside a category
     * follows the order of the checks. The label strings here are also the keys removeFeature
     * matches exactly, so renaming a label changes which removals apply.
     */
    public static List<SpecsModel> getSpecs(MobileViewModel mobile) {

        List<SpecsModel> specs = new ArrayList<SpecsModel>();

        SpecsModel build = new SpecsModel();
        build.setCategory("Build");
        List<SpecsModel.SpecsItem> items = new ArrayList<SpecsModel.SpecsItem>();
        if (!StringUtils.isNullOrEmpty(mobile.getOs())) {
            items.add(new SpecsModel.SpecsItem("OS", mobile.getOs()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getUi())) {
            items.add(new SpecsModel.SpecsItem("Ui", mobile.getUi()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getDimension())) {
            items.add(new SpecsModel.SpecsItem("Dimension", mobile.getDimension()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getWeight())) {
            items.add(new SpecsModel.SpecsItem("Weight", mobile.getWeight()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getSim())) {
            items.add(new SpecsModel.SpecsItem("SIM", mobile.getSim()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getDualSim())) {
            items.add(new SpecsModel.SpecsItem("Dual SIM", mobile.getDualSim()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getColors())) {
            items.add(new SpecsModel.SpecsItem("Colors", mobile.getColors()));
        }
        build.setSpecs(items);
        specs.add(build);

        SpecsModel frequency = new SpecsModel();
        frequency.setCategory("Frequency");
        // The list is replaced rather than cleared, so every category owns a separate list.
        // Clearing it would empty the categories already added, and a removal in one category
        // would also show up in the others.
        items = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(mobile.getBand())) {
            items.add(new SpecsModel.SpecsItem("Band", mobile.getBand()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBand3G())) {
            items.add(new SpecsModel.SpecsItem("3G Band", mobile.getBand3G()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBand4G())) {
            items.add(new SpecsModel.SpecsItem("4G Band", mobile.getBand4G()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBand5G())) {
            items.add(new SpecsModel.SpecsItem("5G Band", mobile.getBand5G()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getThreeG())) {
            items.add(new SpecsModel.SpecsItem("3G", mobile.getThreeG()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getFourG())) {
            items.add(new SpecsModel.SpecsItem("4G", mobile.getFourG()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getFiveG())) {
            items.add(new SpecsModel.SpecsItem("5G", mobile.getFiveG()));
        }
        frequency.setSpecs(items);
        specs.add(frequency);

        SpecsModel processor = new SpecsModel();
        processor.setCategory("Processor");
        items = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(mobile.getCPU())) {
            items.add(new SpecsModel.SpecsItem("CPU", mobile.getCPU()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getChipset())) {
            items.add(new SpecsModel.SpecsItem("Chipset", mobile.getChipset()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getGPU())) {
            items.add(new SpecsModel.SpecsItem("GPU", mobile.getGPU()));
        }
        processor.setSpecs(items);
        specs.add(processor);

        SpecsModel network = new SpecsModel();
        network.setCategory("Connectivity");
        items = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(mobile.getWLAN())) {
            items.add(new SpecsModel.SpecsItem("WLAN", mobile.getWLAN()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBluetooth())) {
            items.add(new SpecsModel.SpecsItem("Bluetooth", mobile.getBluetooth()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getGPS())) {
            items.add(new SpecsModel.SpecsItem("GPS", mobile.getGPS()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getFM())) {
            items.add(new SpecsModel.SpecsItem("FM", mobile.getFM()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getUSB())) {
            items.add(new SpecsModel.SpecsItem("USB", mobile.getUSB()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getNFC())) {
            items.add(new SpecsModel.SpecsItem("NFC", mobile.getNFC()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getInfrared())) {
            items.add(new SpecsModel.SpecsItem("Infrared", mobile.getInfrared()));
        }
        network.setSpecs(items);
        specs.add(network);

        SpecsModel display = new SpecsModel();
        display.setCategory("Display");
        items = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(mobile.getDisplayColor())) {
            // The "Type" row shows the value of getDisplayColor.
            items.add(new SpecsModel.SpecsItem("Type", mobile.getDisplayColor()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getDisplaySize())) {
            items.add(new SpecsModel.SpecsItem("Size", mobile.getDisplaySize()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getResolution())) {
            items.add(new SpecsModel.SpecsItem("Resolution", mobile.getResolution()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getProtection())) {
            items.add(new SpecsModel.SpecsItem("Protection", mobile.getProtection()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getDisplayExtra())) {
            items.add(new SpecsModel.SpecsItem("Extra Features", mobile.getDisplayExtra()));
        }
        display.setSpecs(items);
        specs.add(display);

        SpecsModel memory = new SpecsModel();
        memory.setCategory("Memory");
        items = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(mobile.getRam())) {
            items.add(new SpecsModel.SpecsItem("RAM", mobile.getRam()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getMemory())) {
            items.add(new SpecsModel.SpecsItem("Built-in", mobile.getMemory()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getStorage())) {
            items.add(new SpecsModel.SpecsItem("Storage", mobile.getStorage()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getMemoryCard())) {
            items.add(new SpecsModel.SpecsItem("Card", mobile.getMemoryCard()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getContactsMemory())) {
            items.add(new SpecsModel.SpecsItem("Contacts", mobile.getContactsMemory()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getSmsMemory())) {
            items.add(new SpecsModel.SpecsItem("SMS", mobile.getSmsMemory()));
        }
        memory.setSpecs(items);
        specs.add(memory);

        SpecsModel battery = new SpecsModel();
        battery.setCategory("Battery");
        items = new ArrayList<>();
        // Whether the row appears depends on getBattery, but the text shown comes from
        // getBatteryDetail. A device with a battery value gets a "Battery" row whatever the detail
        // getter returns.
        if (!StringUtils.isNullOrEmpty(mobile.getBattery())) {
            items.add(new SpecsModel.SpecsItem("Battery", mobile.getBatteryDetail()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBatteryStandby())) {
            items.add(new SpecsModel.SpecsItem("Standby", mobile.getBatteryStandby()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBatteryTalktime())) {
            items.add(new SpecsModel.SpecsItem("Talktime", mobile.getBatteryTalktime()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBatteryMusicplay())) {
            items.add(new SpecsModel.SpecsItem("Musicplay", mobile.getBatteryMusicplay()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBatteryExtra())) {
            items.add(new SpecsModel.SpecsItem("Features", mobile.getBatteryExtra()));
        }
        battery.setSpecs(items);
        specs.add(battery);

        SpecsModel camera = new SpecsModel();
        camera.setCategory("Camera");
        items = new ArrayList<>();
        // Same split as the battery row: getCamera decides whether the "Main" row exists, and
        // getPrimaryCameraDetail supplies its text.
        if (!StringUtils.isNullOrEmpty(mobile.getCamera())) {
            items.add(new SpecsModel.SpecsItem("Main", mobile.getPrimaryCameraDetail()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getCameraFeatures())) {
            items.add(new SpecsModel.SpecsItem("Features", mobile.getCameraFeatures()));
        }
        // "Front Flash" is nested so it can only follow a "Front" row. A flash value with no front
        // camera detail is dropped.
        if (!StringUtils.isNullOrEmpty(mobile.getFrontCameraDetail())) {
            items.add(new SpecsModel.SpecsItem("Front", mobile.getFrontCameraDetail()));
            if (!StringUtils.isNullOrEmpty(mobile.getSecCameraFlash())) {
                items.add(new SpecsModel.SpecsItem("Front Flash", mobile.getSecCameraFlash()));
            }
        }
        camera.setSpecs(items);
        specs.add(camera);

        SpecsModel features = new SpecsModel();
        features.setCategory("Features");
        items = new ArrayList<>();
        // The sensors come as a list and are joined into one row. For example, ["Accelerometer",
        // "Proximity"] becomes "Accelerometer, Proximity". A null or empty list gives no row.
        if (!ListUtils.isNullOrEmpty(mobile.getSensors())) {
            String sensors = TextUtils.join(", ", mobile.getSensors());
            items.add(new SpecsModel.SpecsItem("Sensors", sensors));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getAudio())) {
            items.add(new SpecsModel.SpecsItem("Audio", mobile.getAudio()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getBrowser())) {
            items.add(new SpecsModel.SpecsItem("Browser", mobile.getBrowser()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getMessaging())) {
            items.add(new SpecsModel.SpecsItem("Messaging", mobile.getMessaging()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getGames())) {
            items.add(new SpecsModel.SpecsItem("Games", mobile.getGames()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getTorch())) {
            items.add(new SpecsModel.SpecsItem("Torch", mobile.getTorch()));
        }
        if (!StringUtils.isNullOrEmpty(mobile.getOtherFeatures())) {
            items.add(new SpecsModel.SpecsItem("Extra", mobile.getOtherFeatures()));
        }
        features.setSpecs(items);
        specs.add(features);

        SpecsModel price = new SpecsModel();
        price.setCategory("Price");
        items = new ArrayList<>();
        if (!StringUtils.isNullOrEmpty(mobile.getPrice())) {
            // getStatus is dereferenced here, so it needs a value whenever a price is present. For
            // status "Coming Soon" with an expected price of 25000, the row reads "Coming Soon", a
            // newline, then the price. Any other status, or an expected price of 0 or less, shows
            // the price alone.
            if (mobile.getStatus().equals("Coming Soon") && mobile.getExpectedPrice() > 0L) {
                items.add(new SpecsModel.SpecsItem("Price", mobile.getStatus() + "\n" + mobile.getPrice()));
            } else {
                items.add(new SpecsModel.SpecsItem("Price", mobile.getPrice()));
            }
        }
        price.setSpecs(items);
        specs.add(price);

        return specs;
    }

    /**
     * Works through every (category, label) pair in the multimap. For each pair it finds the first
     * category with that name and removes the first item in it with that label. Each pair removes
     * at most one item, so removing duplicate labels needs the pair listed once per copy.
     * Unmatched pairs are ignored. The SpecsModel item lists are changed in place, and the same
     * outer list is returned.
     */
    public static List<SpecsModel> removeFeature(List<SpecsModel> specs, ListMultimap<String, String> featuresToRemove) {
        for (Map.Entry<String, String> entry : featuresToRemove.entries()) {
            for (SpecsModel spec : specs) {
                if (spec.getCategory().equals(entry.getKey())) {
                    for (SpecsModel.SpecsItem item : spec.getSpecs()) {
                        if (item.getName().equals(entry.getValue())) {
                            // Removing while iterating with for-each is only tolerated because the
                            // loop breaks straight away. Advancing the iterator after the removal
                            // would throw ConcurrentModificationException.
                            spec.getSpecs().remove(item);
                            break;
                        }
                    }
                    // Stops after the first category whose name matches, whether or not an item
                    // was removed. A later category with the same name is never searched.
                    break;
                }
            }
        }
        return specs;
    }

    /**
     * Builds a new list holding the categories whose item list is neither null nor empty, in their
     * original order. The input list is left unchanged. The kept SpecsModel objects are the same
     * instances, so later edits to them show in both lists.
     */
    public static List<SpecsModel> removeEmptyModels(List<SpecsModel> specs) {
        List<SpecsModel> result = new ArrayList<>();
        for (SpecsModel model : specs) {
            if (!ListUtils.isNullOrEmpty(model.getSpecs())) {
                result.add(model);
            }
        }

        return result;
    }
}
