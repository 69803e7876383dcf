package pk.com.lorvovan.lorvovan.customviews;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

/**
 * A titled list of which one item can be picked. A tap reports the item's index in the list given
 * to the constructor and keeps the dialog open; the listener dismisses it. The listener in place
 * at the time of the tap is the one called, so a reused dialog can get a new one before each show.
 */
public class CustomSingleChoiceDialog extends AlertDialog {
    private OnItemClickListener mOnItemClickListener;

    public CustomSingleChoiceDialog(Context context, String title, ArrayList<String> items, int themeResId) {
        super(context, themeResId);
        setTitle(title);

        ListView listView = new ListView(getContext());
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        setView(listView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
