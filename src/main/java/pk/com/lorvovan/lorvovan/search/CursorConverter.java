/*
 * Turns a list of Mobile objects into a MatrixCursor with the four string columns in COLUMNS, so
 * cursor-based suggestion adapters can show them.
 */
package pk.com.lorvovan.lorvovan.search;

import android.database.MatrixCursor;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.Mobile;

/**
 * Convert Mobile list to Cursor
 */

public class CursorConverter {
    public static final String[] COLUMNS = new String[] {
            "_id", "brand", // for suggestions
            "model", // for suggestions
            "image_url"
    };

    public static MatrixCursor convertToCursor(List<Mobile> mobiles) {
        final MatrixCursor cursor = new MatrixCursor(COLUMNS);

        for (Mobile mobile : mobiles) {
            // Values follow COLUMNS order, so the id is at index 0 and the image URL at index 3.
            cursor.addRow(new String[] {Long.toString(mobile.getId()), mobile.getBrand(), mobile.getModel(), mobile.getImageSmall()});
        }

        return cursor;
    }
}
