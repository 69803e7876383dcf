/*
 * Shows a mobile's specs as a RecyclerView list of spec groups, where each group inflates one row
 * per spec item. The mobile arrives through the fragment arguments (newInstance, then onCreate),
 * the adapter is built from it in onCreateView, and loadSpecs later replaces the data through the
 * adapter's replaceData. SpecsAdapter.setList turns a Mobile into SpecsModel groups through
 * SpecsUtils, strips a fixed set of features, and then drops groups left empty.
 */
package pk.com.lorvovan.lorvovan.specs;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.databinding.FragmentFullspecsBinding;
import pk.com.lorvovan.lorvovan.databinding.FragmentFullspecsItemBinding;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.specs.model.SpecsModel;
import pk.com.lorvovan.lorvovan.specs.util.SpecsUtils;
import pk.com.lorvovan.lorvovan.util.ListUtils;

/**
 * A fragment showing the full specs of a mobile as a list of spec groups.
 */
public class FullSpecsFragment extends Fragment {

    private static final String TAG = "FullSpecsFragment";
    private static final String ARG_MOBILE = "mobile";
    /**
     * A grid with one column lays the groups out as a plain vertical list; nothing in this file
     * changes the value.
     */
    private int mColumnCount = 1;
    private Mobile mMobile;
    /**
     * Null until onCreateView has inflated a RecyclerView, so loadSpecs does nothing before then.
     */
    private SpecsAdapter mSpecsAdapter;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public FullSpecsFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mobile
     * @return A new instance of fragment FullSpecsFragment.
     */
    public static FullSpecsFragment newInstance(Mobile mobile) {
        FullSpecsFragment fragment = new FullSpecsFragment();
        Bundle args = new Bundle();
        // Storing the mobile in the arguments bundle lets the fragment manager recreate the
        // fragment with the same mobile through the empty constructor.
        args.putParcelable(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mMobile stays null when no arguments were set, and the adapter then starts empty.
            mMobile = getArguments().getParcelable(ARG_MOBILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the root of this layout is not a RecyclerView, no adapter is created and later
        // loadSpecs calls have no effect.
        View view = inflater.inflate(R.layout.fragment_fullspecs_list, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
            // Built and attached even without a mobile so that loadSpecs has an adapter to update
            // once the view exists; it is empty until then.
            mSpecsAdapter = new SpecsAdapter(getContext(), mMobile);
            recyclerView.setAdapter(mSpecsAdapter);
        }
        return view;
    }


    /**
     * The new mobile goes only to the adapter and is not stored in mMobile, so an adapter rebuilt
     * in a later onCreateView starts again from the argument mobile; calls made before the view
     * exists are dropped, not queued.
     */
    public void loadSpecs(Mobile mobile) {
        if (mSpecsAdapter != null) {
            mSpecsAdapter.replaceData(mobile);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each SpecsModel group is one RecyclerView item; the group's SpecsItems are not items of
     * their own but child rows inflated into specsLayout each time the group is bound.
     */
    public static class SpecsAdapter extends RecyclerView.Adapter<SpecsAdapter.SpecsViewHolder> {

        private final Context mContext;
        /**
         * Starts as an empty list, and setList replaces the whole reference rather than editing
         * it.
         */
        private List<SpecsModel> mSpecsModel;

        SpecsAdapter(Context context, Mobile mobile) {
            mContext = context;
            mSpecsModel = new ArrayList<>();
            if (mobile != null) setList(mobile);
        }

        /**
         * Unlike the constructor, this does not skip a null mobile; it is wrapped in a
         * MobileViewModel as given.
         */
        void replaceData(Mobile mobile) {
            setList(mobile);
            notifyDataSetChanged();
        }

        /**
         * Features are removed before empty groups are filtered, so a group emptied by the removal
         * is also dropped; the result of SpecsUtils.removeFeature is not used, so that step works
         * on mSpecsModel in place.
         */
        private void setList(Mobile mobile) {
            mSpecsModel = SpecsUtils.getSpecs(new MobileViewModel(mobile));
            removeFeature(mSpecsModel);
            mSpecsModel = SpecsUtils.removeEmptyModels(mSpecsModel);
            this.notifyDataSetChanged();
        }

        @Override
        public SpecsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FragmentFullspecsBinding fragmentFullspecsBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.fragment_fullspecs, parent, false);

            return new SpecsViewHolder(fragmentFullspecsBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(SpecsViewHolder viewHolder, int position) {
            // The position indexes mSpecsModel directly, which holds as long as getItemCount
            // reports the same list's size.
            SpecsModel model = mSpecsModel.get(position);
            viewHolder.mBinding.setSpecsModel(model);
            Log.i(TAG, "onBindViewHolder: binding data...");
            // Recycled holders still carry the rows of their previous item.
            viewHolder.mBinding.specsLayout.removeAllViews();
            if (!ListUtils.isNullOrEmpty(model.getSpecs())) {
                for (SpecsModel.SpecsItem item : model.getSpecs()) {
                    // Fresh row bindings are inflated on every bind with no parent, so a group of
                    // five items inflates five rows each time it scrolls into view, and their
                    // layout params are resolved when added to specsLayout.
                    FragmentFullspecsItemBinding specsItemBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(mContext), R.layout.fragment_fullspecs_item, null, false);
                    if (specsItemBinding != null) {
                        Log.i(TAG, "onBindViewHolder: " + item.getName() + "-" + item.getDetail());
                        specsItemBinding.setSpecsItem(item);
                        viewHolder.mBinding.specsLayout.addView(specsItemBinding.getRoot());
                    }
                }
            }
            // Applying the group binding now, instead of on the next frame, keeps a recycled
            // holder from briefly showing its previous group's header.
            viewHolder.mBinding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            // Reports zero items when mSpecsModel is null.
            return (mSpecsModel == null) ? 0 : mSpecsModel.size();
        }

        /**
         * The multimap pairs each key with every name to strip, with several names under one key,
         * for example Frequency with 3G, 4G and 5G, and SpecsUtils.removeFeature applies all pairs
         * to modelList.
         */
        private void removeFeature(List<SpecsModel> modelList) {

            ListMultimap<String, String> specs = ArrayListMultimap.create();

            specs.put("Build", "Dual SIM");
            specs.put("Frequency", "3G");
            specs.put("Frequency", "4G");
            specs.put("Frequency", "5G");
            specs.put("Memory", "RAM");
            specs.put("Memory", "Storage");

            SpecsUtils.removeFeature(modelList, specs);
        }

        static class SpecsViewHolder extends RecyclerView.ViewHolder {
            FragmentFullspecsBinding mBinding;

            SpecsViewHolder(View itemView) {
                super(itemView);
                // getBinding only finds a binding for views created through DataBindingUtil, as
                // onCreateViewHolder does, so this holder depends on being built there.
                mBinding = DataBindingUtil.getBinding(itemView);
            }
        }

    }
}
