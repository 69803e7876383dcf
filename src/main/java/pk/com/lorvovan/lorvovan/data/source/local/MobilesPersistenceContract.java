package pk.com.lorvovan.lorvovan.data.source.local;

import android.provider.BaseColumns;

/**
 * To keep track of the schema and its names and meanings, SQL tables are often defined by classes
 * that explicitly represent tables and their columns
 * <p/>
 * This class cannot be instantiated so that no one would accidentally instantiate the class.
 */
public final class MobilesPersistenceContract {

    // Make the constructor private to prevent instantiation
    private MobilesPersistenceContract() {
    }

    // For brand table
    public static abstract class BrandEntry implements BaseColumns {
        /**
         * Each entry class inherits _ID and _COUNT from BaseColumns, so every table here can use
         * the framework's _id column alongside the columns listed.
         */
        public static final String TABLE_NAME = "brand";

        /**
         * Shares its text with TABLE_NAME and with LatestMobileEntry.COLUMN_NAME_BRAND; these are
         * independent constants, so renaming one leaves the others as they are.
         */
        public static final String COLUMN_NAME_BRAND = "brand";
        public static final String COLUMN_NAME_LOGO = "logo";
        public static final String COLUMN_NAME_THUMBNAIL = "thumbnail";
    }

    // For feature table
    public static abstract class FeatureEntry implements BaseColumns {
        public static final String TABLE_NAME = "feature";

        /**
         * Same column name as LatestMobileEntry.COLUMN_NAME_ENTRY_ID, but in a different table;
         * changing one constant does not rename the other.
         */
        public static final String COLUMN_NAME_ENTRY_ID = "entryid";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_IMAGE_URL = "image_url";
    }

    // For feature category table
    public static abstract class FeatureCategoryEntry implements BaseColumns {
        public static final String TABLE_NAME = "feature_category";

        public static final String COLUMN_NAME_FEATURE_ID = "feature_id";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_VALUE = "value";
    }

    // For price group table
    public static abstract class PriceGroupEntry implements BaseColumns {
        public static final String TABLE_NAME = "price_group";

        public static final String COLUMN_NAME_LOWER_PRICE = "lower_price";
        public static final String COLUMN_NAME_UPPER_PRICE = "upper_price";
    }

    // For latest mobile table
    public static abstract class LatestMobileEntry implements BaseColumns {
        public static final String TABLE_NAME = "latest_mobile";

        public static final String COLUMN_NAME_ENTRY_ID = "entryid";
        public static final String COLUMN_NAME_MODEL = "model";
        public static final String COLUMN_NAME_BRAND = "brand";
        public static final String COLUMN_NAME_SMALL_IMAGE = "small_image";
        public static final String COLUMN_NAME_LARGE_IMAGE = "large_image";
        public static final String COLUMN_NAME_PRICE = "price";
        public static final String COLUMN_NAME_STATUS = "status";
    }

    // For all alert table
    public static abstract class AlertEntry implements BaseColumns {
        public static final String TABLE_NAME = "alert";

        /**
         * This "id" column is separate from BaseColumns._ID ("_id"), so queries must pick the
         * right one.
         */
        public static final String COLUMN_NAME_ID = "id";
        public static final String COLUMN_NAME_TITLE = "title";
        public static final String COLUMN_NAME_CONTENT = "content";
        public static final String COLUMN_NAME_BIG_TEXT = "big_text";
        public static final String COLUMN_NAME_DATA = "data";
        public static final String COLUMN_NAME_IMAGE_URL = "image_url";
        public static final String COLUMN_NAME_ICON_URL = "icon_url";
        public static final String COLUMN_NAME_READ = "read";
    }
}
