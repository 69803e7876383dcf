/*
 * Names the ways the main screen can ask for a list of mobiles.
 */
package pk.com.lorvovan.lorvovan.main;

public enum  MobilesMethodSource {
    ByBrand,
    ByFeature,
    ByPriceGroup,
    BySearch,
    ByAdvancedFilter
}
