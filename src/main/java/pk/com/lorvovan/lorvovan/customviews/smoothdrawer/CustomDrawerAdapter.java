/*
 * Feeds a list view with drawer rows built from DrawerItem objects, each row showing a name, an
 * icon, an optional title header and an optional badge number. getView inflates the row layout
 * only when no recycled view is offered. It keeps the row's child views in a DrawerItemHolder
 * stored as the view's tag, so later binds skip findViewById. getCount, getItem and getView all
 * index into drawerItemList, so a position outside that list throws IndexOutOfBoundsException.
 */
package pk.com.lorvovan.lorvovan.customviews.smoothdrawer;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pk.com.lorvovan.lorvovan.R;

public class CustomDrawerAdapter extends ArrayAdapter<DrawerItem> {

    /**
     * Must be an Activity: getView casts it to Activity to reach its LayoutInflater, and any other
     * Context throws ClassCastException on the first inflate.
     */
    private Context context;
    /**
     * Row layout; it must contain views with the ids drawer_itemName, drawer_icon, drawerTitle and
     * badgeCount, because getView binds all four without null checks.
     */
    private int layoutResID;
    private List<DrawerItem> drawerItemList;

    public CustomDrawerAdapter(Context context, int layoutResourceID,
                               List<DrawerItem> listItems) {
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;
    }

    /**
     * getCount, getItem and getView read rows from drawerItemList, so this swaps the items it
     * renders, and notifyDataSetChanged asks the list to redraw.
     */
    public void replaceData(List<DrawerItem> drawerItems) {
        drawerItemList = drawerItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return drawerItemList.size();
    }

    @Override
    public DrawerItem getItem(int position) {
        return drawerItemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerItemHolder drawerHolder;
        View view = convertView;

        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // built; otherwise the holder saved in the tag is reused as is.
        if (view == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            // Passing parent with false gives the row the list's layout params without attaching
            // it; the list view adds the returned view itself.
            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.name = view
                    .findViewById(R.id.drawer_itemName);
            drawerHolder.icon = view.findViewById(R.id.drawer_icon);
            drawerHolder.title = view.findViewById(R.id.drawerTitle);
            drawerHolder.badgeCount = view.findViewById(R.id.badgeCount);

            view.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();
        }

        // Each visible property is set on both branches below because a recycled row still shows
        // whatever the previous position left in it.
        DrawerItem dItem = this.drawerItemList.get(position);
        if (dItem.getTitle() != null) {
            drawerHolder.title.setVisibility(View.VISIBLE);
            drawerHolder.title.setText(dItem.getTitle());
        } else {
            drawerHolder.title.setVisibility(View.GONE);
        }

        // A count of 3 shows "3"; 0 or less hides the badge with INVISIBLE, which keeps its space,
        // whereas a null title uses GONE and takes no space.
        if (dItem.getBadgeCount() > 0) {
            drawerHolder.badgeCount.setText(String.valueOf(dItem.getBadgeCount()));
            drawerHolder.badgeCount.setVisibility(View.VISIBLE);
        } else {
            drawerHolder.badgeCount.setVisibility(View.INVISIBLE);
        }

        drawerHolder.icon.setImageDrawable(view.getResources().getDrawable(
                dItem.getImgResID()));
        drawerHolder.name.setText(dItem.getItemName());

        return view;
    }

    /**
     * Caches one row's child views; a single instance lives in each inflated row's tag.
     */
    private static class DrawerItemHolder {
        TextView name;
        TextView badgeCount;
        TextView title;
        ImageView icon;
    }
}
