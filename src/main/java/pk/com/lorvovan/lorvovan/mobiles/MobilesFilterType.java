/*
 * Lists the status values the mobiles list can be filtered by; the Filter annotation restricts
 * annotated String parameters, such as setFiltering, to these constants during source checks.
 */
package pk.com.lorvovan.lorvovan.mobiles;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Filter values for the mobiles list.
 */
public interface MobilesFilterType {

    String AVAILABLE = "available";

    String COMING_SOON = "coming_soon";

    String UNRELEASED = "unreleased";

    String DISCONTINUED = "discontinued";

    String NOT_AVAILABLE = "not_available";

    @StringDef({AVAILABLE, COMING_SOON, UNRELEASED, DISCONTINUED, NOT_AVAILABLE})
    @Retention(RetentionPolicy.SOURCE)
    @interface Filter { }
}
