/*
 * Creates and versions the app's SQLite database of catalogue data, shared through newInstance. On
 * first creation, onCreate runs the combined schema script one statement at a time. That builds
 * the brand, feature, feature_category, price_group, latest_mobile and alert tables. Databases
 * still at version 1 receive only the alert table in onUpgrade, from its own separate definition,
 * and downgrades leave the database untouched.
 */
package pk.com.lorvovan.lorvovan.data.source.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MobilesDbHelper extends SQLiteOpenHelper {
    // If you change the database schema, you must increment the database version.
    private static final int DATABASE_VERSION = 2;
    // Database name
    private static final String DATABASE_NAME = "Mobiles.db";
    /**
     * Shared instance handed out by newInstance; the constructor is still public, so separate
     * helpers can also be created directly.
     */
    private static MobilesDbHelper INSTANCE;
    // field values
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    /**
     * SQLite has no boolean column type, so alert.read is declared INTEGER.
     */
    private static final String BOOLEAN_TYPE = " INTEGER";
    private static final String COMMA_SEP = ",";
    // Table create statement
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + "brand" + " (" +
                    "_id" + TEXT_TYPE + " PRIMARY KEY," +
                    "brand" + TEXT_TYPE + COMMA_SEP +
                    "logo" + TEXT_TYPE + COMMA_SEP +
                    "thumbnail" + TEXT_TYPE + " );" +

                    "CREATE TABLE " + "feature" + " (" +
                    "_id" + TEXT_TYPE + " PRIMARY KEY," +
                    "entryid" + TEXT_TYPE + COMMA_SEP +
                    "name" + TEXT_TYPE + COMMA_SEP +
                    "image_url" + TEXT_TYPE + " );" +

                    "CREATE TABLE " + "feature_category" + " (" +
                    "_id" + TEXT_TYPE + " PRIMARY KEY," +
                    "title" + TEXT_TYPE + COMMA_SEP +
                    "value" + TEXT_TYPE + COMMA_SEP +
                    "feature_id" + TEXT_TYPE + " );" +

                    "CREATE TABLE " + "price_group" + " (" +
                    "_id" + TEXT_TYPE + " PRIMARY KEY," +
                    "lower_price" + TEXT_TYPE + COMMA_SEP +
                    "upper_price" + TEXT_TYPE + " );" +

                    "CREATE TABLE " + "latest_mobile" + " (" +
                    "_id" + TEXT_TYPE + " PRIMARY KEY," +
                    "entryid" + TEXT_TYPE + COMMA_SEP +
                    "brand" + TEXT_TYPE + COMMA_SEP +
                    "model" + TEXT_TYPE + COMMA_SEP +
                    "price" + TEXT_TYPE + COMMA_SEP +
                    "status" + TEXT_TYPE + COMMA_SEP +
                    "small_image" + TEXT_TYPE + COMMA_SEP +
                    "large_image" + TEXT_TYPE + " );" +

                    "CREATE TABLE " + "alert" + " (" +
                    "id" + " INTEGER PRIMARY KEY" + COMMA_SEP +
                    "title" + TEXT_TYPE + COMMA_SEP +
                    "content" + TEXT_TYPE + COMMA_SEP +
                    "big_text" + TEXT_TYPE + COMMA_SEP +
                    "image_url" + TEXT_TYPE + COMMA_SEP +
                    "icon_url" + TEXT_TYPE + COMMA_SEP +
                    "data" + TEXT_TYPE + COMMA_SEP +
                    "read" + BOOLEAN_TYPE +" );";

    /**
     * Must stay identical to the alert table in SQL_CREATE_ENTRIES. New installs get the alert
     * table from there, while version-1 databases get it from here in onUpgrade; a mismatch would
     * give the two kinds of install different alert schemas.
     */
    private static final String CREATE_TABLE_ALERT = "CREATE TABLE " + "alert" + " (" +
            "id" + " INTEGER PRIMARY KEY" + COMMA_SEP +
            "title" + TEXT_TYPE + COMMA_SEP +
            "content" + TEXT_TYPE + COMMA_SEP +
            "big_text" + TEXT_TYPE + COMMA_SEP +
            "image_url" + TEXT_TYPE + COMMA_SEP +
            "icon_url" + TEXT_TYPE + COMMA_SEP +
            "data" + TEXT_TYPE + COMMA_SEP +
            "read" + BOOLEAN_TYPE +" );";

    public MobilesDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The first call's context creates the helper, and contexts passed to later calls are ignored.
     * synchronized keeps two threads from each creating a helper on first use.
     */
    public synchronized static MobilesDbHelper newInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MobilesDbHelper(context);
        }
        return INSTANCE;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Splitting on ';' relies on no table definition containing a semicolon. The script ends
        // with ';', and String.split drops the trailing empty piece, so six CREATE TABLE
        // statements each get their own execSQL, which runs one statement per call.
        String[] queries = SQL_CREATE_ENTRIES.split(";");

        for (String query: queries) {
            db.execSQL(query);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: a device at version 1 opening this helper gets oldVersion 1 and newVersion 2,
        // so only the alert table is added and existing tables and rows remain. A later schema
        // change needs its own oldVersion check here as well as a change to SQL_CREATE_ENTRIES, or
        // upgraded and fresh databases will differ.
        if (oldVersion < 2) {
            db.execSQL(CREATE_TABLE_ALERT);
        }
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws, so this empty override lets a lower
     * DATABASE_VERSION open a newer file with its schema unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades are ignored instead of failing.
    }
}
