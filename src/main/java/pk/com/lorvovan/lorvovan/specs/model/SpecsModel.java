package pk.com.lorvovan.lorvovan.specs.model;

import java.util.List;

/**
 * One group of specs (e.g. "Display") with its rows, as built by SpecsUtils.getSpecs and shown by
 * the full-specs list and the comparison.
 */
public class SpecsModel {

    private String category;
    private List<SpecsItem> specs;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The list that was set, not a copy: SpecsUtils.removeFeature shrinks it in place.
     */
    public List<SpecsItem> getSpecs() {
        return specs;
    }

    public void setSpecs(List<SpecsItem> specs) {
        this.specs = specs;
    }

    /**
     * One row: a feature name and its detail. Two items are equal when their names are, so the
     * comparison puts the same feature of both phones on one row.
     */
    public static class SpecsItem {

        private final String name;
        private final String detail;

        public SpecsItem(String name, String detail) {
            this.name = name;
            this.detail = detail;
        }

        public String getName() {
            return name;
        }

        public String getDetail() {
            return detail;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SpecsItem)) return false;
            SpecsItem other = (SpecsItem) o;
            return name == null ? other.name == null : name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
