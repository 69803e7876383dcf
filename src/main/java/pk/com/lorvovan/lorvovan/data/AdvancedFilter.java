/*
 * Describes the filter options for narrowing a phone list, as parsed from JSON by Gson: brand
 * entries, plain integer prices and label/value pairs for every other attribute. Multi-word keys
 * are mapped through @SerializedName; the others use the field name under Gson's default naming.
 * Every list starts empty, so a key absent from the JSON leaves an empty list rather than null.
 * Only brands has a setter; the other lists are reached through getters that hand out the field
 * itself, so callers see and change the same list.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class AdvancedFilter {

    private List<Brand> brands = new ArrayList<>();
    private List<FilterItem> connectivity = new ArrayList<>();
    private List<FilterItem> availability = new ArrayList<>();
    @SerializedName("operating_system")
    private List<FilterItem> operatingSystem = new ArrayList<>();
    @SerializedName("android_os_versions")
    private List<FilterItem> androidOsVersions = new ArrayList<>();
    @SerializedName("processor_speed")
    private List<FilterItem> processorSpeed = new ArrayList<>();
    @SerializedName("processor_cores")
    private List<FilterItem> processorCores = new ArrayList<>();
    private List<FilterItem> ram = new ArrayList<>();
    @SerializedName("builtin_memory")
    private List<FilterItem> builtInMemory = new ArrayList<>();
    @SerializedName("primary_camera")
    private List<FilterItem> primaryCamera = new ArrayList<>();
    @SerializedName("secondary_camera")
    private List<FilterItem> secondaryCamera = new ArrayList<>();
    @SerializedName("number_of_sims")
    private List<FilterItem> numberOfSims = new ArrayList<>();

    /**
     * Integers rather than FilterItem pairs, unlike every other filter list in this class.
     */
    private List<Integer> price = new ArrayList<>();
    @SerializedName("screen_size")
    private List<FilterItem> screenSize = new ArrayList<>();
    @SerializedName("battery_capacity")
    private List<FilterItem> batteryCapacity = new ArrayList<>();
    private List<FilterItem> weight = new ArrayList<>();
    private List<FilterItem> slimness = new ArrayList<>();

    public List<Brand> getBrands() {
        return brands;
    }

    public void setBrands(List<Brand> brands) {
        this.brands = brands;
    }

    public List<Integer> getPrice() {
        return price;
    }

    public List<FilterItem> getBatteryCapacity() {
        return batteryCapacity;
    }

    public List<FilterItem> getConnectivity() {
        return connectivity;
    }

    public List<FilterItem> getAvailability() {
        return availability;
    }

    public List<FilterItem> getOperatingSystem() {
        return operatingSystem;
    }

    public List<FilterItem> getAndroidOsVersions() {
        return androidOsVersions;
    }

    public List<FilterItem> getProcessorSpeed() {
        return processorSpeed;
    }

    public List<FilterItem> getProcessorCores() {
        return processorCores;
    }

    public List<FilterItem> getRam() {
        return ram;
    }

    public List<FilterItem> getBuiltInMemory() {
        return builtInMemory;
    }

    public List<FilterItem> getPrimaryCamera() {
        return primaryCamera;
    }

    public List<FilterItem> getSecondaryCamera() {
        return secondaryCamera;
    }

    public List<FilterItem> getNumberOfSims() {
        return numberOfSims;
    }

    public List<FilterItem> getScreenSize() {
        return screenSize;
    }

    public List<FilterItem> getWeight() {
        return weight;
    }

    public List<FilterItem> getSlimness() {
        return slimness;
    }

    /**
     * One choice within a filter: label is the text shown and value a separate string kept
     * alongside it; with no setters or constructor arguments, both are filled only by Gson.
     */
    public static class FilterItem {
        private String label;
        private String value;

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Returns the label, so anything that renders items through toString, such as an
         * ArrayAdapter, shows the label rather than the value; a null label yields null.
         */
        @Override
        public String toString() {
            return label;
        }
    }
}
