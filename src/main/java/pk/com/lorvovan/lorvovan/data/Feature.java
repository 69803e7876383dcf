/*
 * Gson holder of a feature and its optional Categories group; the nested class pairs a heading
 * with the list of choices offered for that feature.
 */
package pk.com.lorvovan.lorvovan.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A phone feature shown on the home screen. categories, when present, holds the values the user
 * picks from; a feature without categories is chosen as a whole.
 */
public class Feature {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("image")
    private String image;

    /**
     * The constructor leaves this null; it is filled only from JSON or by setCategories.
     */
    @SerializedName("categories")
    private Categories categories;

    public Feature(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Categories getCategories() {
        return categories;
    }

    public void setCategories(Categories categories) {
        this.categories = categories;
    }

    public static class Categories {
        @SerializedName("title")
        private String title;

        @SerializedName("values")
        private List<String> values;

        /**
         * The list is stored as given, not copied, so later changes to the caller's list show here
         * too.
         */
        public Categories(String title, List<String> values) {
            this.title = title;
            this.values = values;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns the stored list itself, so changes made through it alter the feature.
         */
        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }
    }
}
