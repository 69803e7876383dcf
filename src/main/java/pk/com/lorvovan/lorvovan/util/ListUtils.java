package pk.com.lorvovan.lorvovan.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * List and map helpers.
 */
public final class ListUtils {

    private static final Gson GSON = new Gson();

    private ListUtils() {
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The items of the first list in order, then those of the second that the first lacks; each
     * item once.
     */
    public static <T> List<T> union(List<T> list1, List<T> list2) {
        LinkedHashSet<T> set = new LinkedHashSet<>(list1);
        set.addAll(list2);
        return new ArrayList<>(set);
    }

    /**
     * Stores a map as JSON text, so keys and values may hold any character (URLs included). A null
     * map gives null.
     */
    public static String convertMapToString(Map<String, String> map) {
        return map == null ? null : GSON.toJson(map);
    }

    /**
     * Reads text written by convertMapToString. Null or empty text gives an empty map.
     */
    public static Map<String, String> convertStringToMap(String text) {
        Map<String, String> map = null;
        if (text != null && !text.isEmpty()) {
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            map = GSON.fromJson(text, type);
        }
        return map == null ? new HashMap<String, String>() : map;
    }
}
