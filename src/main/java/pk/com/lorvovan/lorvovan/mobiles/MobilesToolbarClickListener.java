/*
 * Toolbar callbacks for sorting, filtering and switching between list and grid layouts.
 */
package pk.com.lorvovan.lorvovan.mobiles;

public interface MobilesToolbarClickListener {

    void onSortClick();

    void onFilterClick();

    void onListViewClick();

    void onGridViewClick();

}
