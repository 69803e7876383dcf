/*
 * Holds one drawer row's data: display name, icon drawable resource id, optional section title and
 * a badge count that stays 0 unless the int constructor sets it.
 */
package pk.com.lorvovan.lorvovan.customviews.smoothdrawer;

public class DrawerItem {
    private String ItemName;
    private int imgResID;
    private String title;
    /**
     * CustomDrawerAdapter shows the badge only when this is above 0, so the default leaves it
     * hidden.
     */
    private int badgeCount = 0;

    public DrawerItem(String itemName, int imgResID) {
        super();
        ItemName = itemName;
        this.imgResID = imgResID;
    }

    public DrawerItem(String itemName, int imgResID, int badgeCount) {
        super();
        ItemName = itemName;
        this.imgResID = imgResID;
        this.badgeCount = badgeCount;
    }

    /**
     * Chains to the two-argument constructor, so badgeCount stays 0 and only the title is added; a
     * non-null title makes the adapter show its header view.
     */
    public DrawerItem(String itemName, int imgResID, String title) {
        this(itemName, imgResID);
        this.title = title;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getImgResID() {
        return imgResID;
    }

    public void setImgResID(int imgResID) {
        this.imgResID = imgResID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
