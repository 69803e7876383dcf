package pk.com.lorvovan.lorvovan.util;

/**
 * String helpers. The item_compare layout holds an instance as its stringUtils variable.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
