/*
 * Shows one row per mobile with its name, image and opinion count. The host activity fills the
 * rows through setCategories or clears them through showDataNotAvailable. The host must implement
 * OnListInteractionListener, or onAttach throws, and a tapped row hands its UserOpinion to that
 * listener. Both host calls do nothing until onCreateView has built the adapter.
 */
package pk.com.lorvovan.lorvovan.myopinions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.myopinions.domain.filter.model.OpinionCategoryViewModel;

/**
 * A fragment showing the user's opinions grouped by mobile, with the number of opinions for each.
 */
public class OpinionCategoryFragment extends Fragment {

    /**
     * The empty list given to the adapter at creation; later data replaces the adapter's list, not
     * this one.
     */
    private List<OpinionCategoryViewModel> mCategories;
    private RecyclerView mRecyclerView;
    private TextView mDataNotAvailableMsg;
    private OnListInteractionListener mListener;
    private OpinionCategoryRecyclerViewAdapter mAdapter;

    public static OpinionCategoryFragment newInstance() {
        return new OpinionCategoryFragment();
    }

    /**
     * Instantiates a new Fragment.
     */
    public OpinionCategoryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opinioncategory_list, container, false);

        // Set the adapter
        if ((mRecyclerView = view.findViewById(R.id.list)) != null) {
            Context context = view.getContext();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mCategories = new ArrayList<>(0);
            // onAttach runs before onCreateView, so the listener is already set here. The adapter
            // keeps its own reference, which onDetach does not clear.
            mAdapter = new OpinionCategoryRecyclerViewAdapter(mCategories, mListener);
            mRecyclerView.setAdapter(mAdapter);
        }
        // setCategories hides this message and showDataNotAvailable shows it, and both assume it
        // exists once the adapter does.
        mDataNotAvailableMsg = view.findViewById(R.id.dataNotAvailableMsg);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setCategories(List<OpinionCategoryViewModel> categories) {
        // Data sent before the view exists is dropped, not kept for later.
        if (mAdapter != null) {
            mDataNotAvailableMsg.setVisibility(View.INVISIBLE);
            mAdapter.replaceData(categories);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListInteractionListener) {
            mListener = (OnListInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnListInteractionListener {
        /**
         * Receives the opinion bound to the tapped row.
         */
        void onListInteraction(UserOpinion item);
    }

    /**
     * Ignored until the view exists, like setCategories. Rows of an earlier load are dropped.
     */
    public void showDataNotAvailable() {
        if (mAdapter != null) {
            mAdapter.replaceData(new ArrayList<OpinionCategoryViewModel>(0));
            mDataNotAvailableMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * {@link RecyclerView.Adapter} that can display a {@link UserOpinion} and makes a call to the
     * specified {@link OnListInteractionListener}.
     */
    static class OpinionCategoryRecyclerViewAdapter extends RecyclerView.Adapter<OpinionCategoryRecyclerViewAdapter.ViewHolder>
    {

        /**
         * Not final, because replaceData swaps in the caller's list itself, without copying it.
         */
        private List<OpinionCategoryViewModel> mValues;
        private final OnListInteractionListener mListener;

        OpinionCategoryRecyclerViewAdapter(List<OpinionCategoryViewModel> items, OnListInteractionListener listener) {
            mValues = items;
            mListener = listener;
        }

        public void replaceData(List<OpinionCategoryViewModel> categories) {
            mValues = categories;
            // Every row is rebound, since the adapter is not told which entries changed.
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_opinioncategory, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Holders are reused, so mItem is set on each bind. The click listener reads it at
            // click time and so reports the item bound last.
            holder.mItem = mValues.get(position).getUserOpinion();
            holder.mTitleView.setText(holder.mItem.getMobile());
            // A count of 3 reads "3 opinion(s)", with the digits formatted for the device's
            // locale.
            String status = String.format(Locale.getDefault(), "%d opinion(s)", mValues.get(position).getCount());
            holder.mCountView.setText(status);
            String imageUrl = holder.mItem.getMobileImage();
            Context context = holder.mView.getContext();
            // dontAnimate shows the loaded image without Glide's transition animation.
            Glide.with(context).load(imageUrl).dontAnimate().into(holder.mImageView);

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener a tap has no effect.
                    if (mListener != null) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onListInteraction(holder.mItem);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the current list, so it matches the last replaceData.
            return mValues.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row, and the opinion bound to the row
         * last.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            final View mView;
            final TextView mTitleView;
            final TextView mCountView;
            final ImageView mImageView;
            UserOpinion mItem;

            ViewHolder(View view) {
                super(view);
                mView = view;
                mTitleView = view.findViewById(R.id.title);
                mCountView = view.findViewById(R.id.count);
                mImageView = view.findViewById(R.id.image);
            }
        }
    }
}
