/*
 * Shows two mobiles side by side as a scrolling list of spec rows under a header with their names
 * and pictures, with two embedded search boxes for choosing them. The presenter pushes each loaded
 * mobile into showMobileSpecs1 or showMobileSpecs2, which update that side's name label and hand
 * the mobile to CompareAdapter. The adapter keeps both mobiles and rebuilds its whole row list
 * whenever either one changes, pairing their spec categories and adding a sensors block after the
 * camera category. Position 0 of the list is always the header, and every later position maps to
 * one entry of the adapter's data list.
 */
package pk.com.lorvovan.lorvovan.mobilescomparison;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.databinding.ItemCompareBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemCompareHeaderBinding;
import pk.com.lorvovan.lorvovan.mobiles.MobileViewModel;
import pk.com.lorvovan.lorvovan.search.SearchLayoutFragment;
import pk.com.lorvovan.lorvovan.search.SearchPresenter;
import pk.com.lorvovan.lorvovan.specs.model.SpecsModel;
import pk.com.lorvovan.lorvovan.specs.util.SpecsUtils;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.ListUtils;

public class CompareFragment extends Fragment implements CompareContract.View {

    /**
     * Bundle key under which newInstance stores the mobile that onCreate reads back.
     */
    private static final String ARG_MOBILE = "MOBILE";
    private ProgressBar mProgressBar;
    private CompareContract.Presenter mPresenter;
    /**
     * Mobile from the arguments; onCreateView replaces a missing one with an empty Mobile so the
     * adapter starts with a non-null first side.
     */
    private Mobile mMobile;
    private TextView mMobileName1;
    private TextView mMobileName2;
    private CompareAdapter mAdapter;
    /**
     * Last mobiles handed to showMobileSpecs1 and showMobileSpecs2.
     */
    private Mobile mMobile1;
    private Mobile mMobile2;
    /**
     * Glide builders made in onCreateView: the full request fits the image and shows a
     * placeholder, and the thumb request loads a 90x110 version cached from its source, used as
     * the full request's thumbnail.
     */
    private BitmapRequestBuilder<Mobile, Bitmap> fullRequest;
    private BitmapRequestBuilder<Mobile, Bitmap> thumbRequest;

    public CompareFragment() {

    }

    /**
     * Stores the mobile as a Parcelable argument, so it is restored with the fragment; a null
     * mobile is read back as null.
     */
    public static CompareFragment newInstance(Mobile mobile) {
        CompareFragment fragment = new CompareFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mMobile = getArguments().getParcelable(ARG_MOBILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_compare, container, false);

        RecyclerView rv = root.findViewById(R.id.list);

        // The list, the Glide builders and the adapter are set up only when the layout holds the
        // list view.
        if (rv != null) {
            Context context = root.getContext();
            rv.setLayoutManager(new LinearLayoutManager(context));

            fullRequest = Glide.with(getActivity())
                    .from(Mobile.class)
                    .asBitmap()
                    .placeholder(R.drawable.placeholder)
                    .fitCenter();

            thumbRequest = Glide.with(getActivity())
                    .from(Mobile.class)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .override(90, 110);

            if (mMobile == null) {
                mMobile = new Mobile();
            }

            // The second side starts as an empty Mobile until showMobileSpecs2 replaces it, so
            // both sides hold a mobile from the start.
            mAdapter = new CompareAdapter(mMobile, new Mobile(), fullRequest, thumbRequest);
            rv.setAdapter(mAdapter);
        }

        mMobileName1 = root.findViewById(R.id.mobileName1);
        mMobileName2 = root.findViewById(R.id.mobileName2);

        mProgressBar = root.findViewById(R.id.progressBar);

        // Shows the argument mobile at once, before the presenter has loaded anything.
        showMobileSpecs1(mMobile);

        SearchLayoutFragment searchFragment = (SearchLayoutFragment)
                getChildFragmentManager().findFragmentById(R.id.search1);
        // After recreation the child fragment already exists, so the fragment is created only
        // once; the restored one gets a new presenter. The "1"/"2" tag suffix keeps the two
        // instances apart.
        if (searchFragment == null) {
            // Create the fragment
            searchFragment = SearchLayoutFragment.newInstance();
            String tag = searchFragment.getClass().getSimpleName() + "1";
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), searchFragment, R.id.search1, tag);
        }

        // Create the presenter
        new SearchPresenter(
                MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(getActivity().getApplication()),
                        MobilesLocalDataSource.getInstance(getContext())),
                searchFragment);

        // Same setup for the second search box; the activity's click listener uses its container
        // id, search2, to send a pick to the right side.
        SearchLayoutFragment searchFragment2 = (SearchLayoutFragment)
                getChildFragmentManager().findFragmentById(R.id.search2);
        if (searchFragment2 == null) {
            // Create the fragment
            searchFragment2 = SearchLayoutFragment.newInstance();
            String tag = searchFragment2.getClass().getSimpleName() + "2";
            ActivityUtils.addFragmentToActivity(
                    getChildFragmentManager(), searchFragment2, R.id.search2, tag);
        }

        // Create the presenter
        new SearchPresenter(
                MobilesRepository.getInstance(MobilesRemoteDataSource. getInstance(getActivity().getApplication()),
                        MobilesLocalDataSource.getInstance(getContext())),
                searchFragment2);

        // Needs setPresenter to have run before the view is created; start loads the mobiles and
        // calls back into the show methods.
        mPresenter.start();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        // Does nothing while the progress bar has not been found; INVISIBLE keeps the bar's space
        // in the layout.
        if (mProgressBar != null) mProgressBar.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showMobileSpecs1(Mobile mobile) {
        // A null mobile leaves side one unchanged.
        if (mobile == null) return;
        mMobile1 = mobile;

        // A missing brand or model becomes an empty string, so brand "Foo" with no model shows as
        // "Foo " rather than containing the word null.
        String name = "";
        name += (mobile.getBrand() == null ? "" : mobile.getBrand()) + " ";
        name += (mobile.getModel() == null ? "" : mobile.getModel());
        mMobileName1.setText(name);

        mAdapter.replaceMobile1(mobile);
    }

    @Override
    public void showMobileSpecs2(Mobile mobile) {
        mMobile2 = mobile;

        String name = mobile.getBrand() + " ";
        name += mobile.getModel();
        mMobileName2.setText(name);

        // Rebuilds the whole row list with the new second mobile and the current first one.
        mAdapter.replaceMobile2(mobile);
    }

    @Override
    public boolean isActive() {
        // Active while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void setPresenter(CompareContract.Presenter presenter) {
        // Throws on null; ComparePresenter's constructor is what calls this.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * Builds one flat row list from two mobiles: a header row at position 0, then for each
     * category one row per spec found on either side, with the category heading set on that
     * category's first row only.
     */
    public static class CompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * View types: position 0 is the header, every other position is an item row.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_ITEM = 1;
        private final BitmapRequestBuilder<Mobile, Bitmap> mFullRequest;
        private final BitmapRequestBuilder<Mobile, Bitmap> mThumbRequest;
        /**
         * Spec rows without the header, so list position p reads mData[p - 1].
         */
        private List<CompareViewModel> mData;
        private Mobile mMobile1;
        private Mobile mMobile2;

        CompareAdapter(Mobile mobile1, Mobile mobile2,
                       BitmapRequestBuilder<Mobile, Bitmap> fullRequest,
                       BitmapRequestBuilder<Mobile, Bitmap> thumbRequest) {
            mFullRequest = fullRequest;
            mThumbRequest = thumbRequest;
            setList(mobile1, mobile2);
        }

        /**
         * Keeps the current second mobile and rebuilds every row.
         */
        void replaceMobile1(Mobile mobile1) {
            mMobile1 = mobile1;
            setList(mobile1, mMobile2);
        }

        void replaceMobile2(Mobile mobile2) {
            mMobile2 = mobile2;
            setList(mMobile1, mobile2);
        }

        /**
         * Rebuilds mData from scratch and then signals a full data change. Categories are paired
         * by position: the loop runs over the first list's size and reads the i-th category of the
         * second list as the counterpart of the first's.
         */
        private void setList(Mobile mobile1, Mobile mobile2) {
            mMobile1 = mobile1;
            mMobile2 = mobile2;

            MobileViewModel model1 = new MobileViewModel(mobile1);
            MobileViewModel model2 = new MobileViewModel(mobile2);

            List<SpecsModel> data1 = SpecsUtils.getSpecs(model1);
            List<SpecsModel> data2 = SpecsUtils.getSpecs(model2);

            // Drops the same feature names from both lists before they are paired.
            removeFeature(data1);
            removeFeature(data2);

            mData = new ArrayList<>(0);

            for (int i = 0; i < data1.size(); i++) {
                String category = data1.get(i).getCategory();
                List<SpecsModel.SpecsItem> specs1 = data1.get(i).getSpecs();
                List<SpecsModel.SpecsItem> specs2 = data2.get(i).getSpecs();

                // Carries the heading into the category's first spec row; after each add it is set
                // to null, so later rows get a fresh model without the heading.
                CompareViewModel compareVM = new CompareViewModel();
                compareVM.setHeading(category);

                // Each spec found on either side gives one row; items are matched with indexOf,
                // that is by their equals method. When both sides have the item, the second side's
                // name overwrites the first's, and a side without it leaves its column empty.
                for (SpecsModel.SpecsItem specsItem : ListUtils.union(specs1, specs2)) {
                    if (compareVM == null) compareVM = new CompareViewModel();

                    int index1 = specs1.indexOf(specsItem);
                    int index2 = specs2.indexOf(specsItem);

                    if (index1 >= 0) {
                        compareVM.setFeatureName(specs1.get(index1).getName());
                        compareVM.setFeature1(specs1.get(index1).getDetail());
                    }

                    if (index2 >= 0) {
                        compareVM.setFeatureName(specs2.get(index2).getName());
                        compareVM.setFeature2(specs2.get(index2).getDetail());
                    }

                    // Price rows drop the feature name so only the two values show.
                    if (category.equals("Price")) compareVM.setFeatureName("");

                    mData.add(compareVM);
                    compareVM = null;
                }

                // After the camera specs, adds a sensors block with one row per sensor found on
                // either mobile and a check or cross icon per side; a null sensor list counts as
                // empty.
                if (category.equals("Camera")) {
                    List<String> sensors1 = mMobile1.getSensors() == null ? new ArrayList<String>() : mMobile1.getSensors();
                    List<String> sensors2 = mMobile2.getSensors() == null ? new ArrayList<String>() : mMobile2.getSensors();

                    compareVM = new CompareViewModel();
                    compareVM.setHeading("Sensors");

                    // Example: with sensors [A, B] on side one and [B] on side two, A gets a check
                    // and a cross and B gets two checks.
                    for (String sensor : ListUtils.union(sensors1, sensors2)) {
                        if (compareVM == null) compareVM = new CompareViewModel();
                        compareVM.setFeatureName(sensor);

                        int index1 = sensors1.indexOf(sensor);
                        int index2 = sensors2.indexOf(sensor);

                        int drawable1 = index1 >= 0 ? R.drawable.ic_check : R.drawable.ic_cross;
                        compareVM.setDrawable1(drawable1);

                        // When the second mobile has no sensor list at all, its icon column is
                        // left unset instead of showing crosses.
                        if (mMobile2.getSensors() != null) {
                            int drawable2 = index2 >= 0 ? R.drawable.ic_check : R.drawable.ic_cross;
                            compareVM.setDrawable2(drawable2);
                        }

                        mData.add(compareVM);
                        compareVM = null;
                    }
                }

            }

            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates data binding layouts; the view holders read the binding back from the root
            // view.
            if (viewType == TYPE_HEADER) {
                ItemCompareHeaderBinding headerBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.item_compare_header,
                        parent,
                        false);
                return new VHHeader(headerBinding.getRoot());
            }

            ItemCompareBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_compare,
                    parent,
                    false);
            return new VHItem(itemBinding.getRoot());
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VHHeader) {
                VHHeader header = (VHHeader) holder;
                // A side is bound only when its mobile has a positive id; otherwise that side's
                // name and image are not set.
                if (mMobile1.getId() > 0) {
                    header.mBinding.setMobile1(new MobileViewModel(mMobile1));
                    // Loads the full picture and shows the small thumb request until the full one
                    // arrives.
                    mFullRequest
                            .load(mMobile1)
                            .thumbnail(mThumbRequest.load(mMobile1))
                            .into(header.mBinding.image1);
                }
                if (mMobile2.getId() > 0) {
                    header.mBinding.setMobile2(new MobileViewModel(mMobile2));
                    mFullRequest
                            .load(mMobile2)
                            .thumbnail(mThumbRequest.load(mMobile2))
                            .into(header.mBinding.image2);
                }
                // Flushes pending bindings right away so the header shows the new values in this
                // pass instead of waiting a frame.
                if (mMobile1.getId() > 0  || mMobile2.getId() > 0) {
                    header.mBinding.executePendingBindings();
                }
            } else if (holder instanceof VHItem) {
                VHItem item = (VHItem) holder;
                // Neglect the header
                position--;

                // Example: with 5 data rows the count is 6; position 1 reads mData[0] and the last
                // position, 5, reads mData[4].
                CompareViewModel compare = mData.get(position);
                item.mBinding.setCompare(compare);
            }
        }

        @Override
        public int getItemCount() {
            // One extra item for the header; null data gives 0, and an empty list still gives 1,
            // so the header shows.
            return mData == null ? 0 : mData.size() + 1;
        }

        /**
         * Maps each category to feature names handed to SpecsUtils.removeFeature: five names under
         * Features and Built-in under Memory.
         */
        private void removeFeature(List<SpecsModel> data) {
            ListMultimap<String, String> map = ArrayListMultimap.create();
            map.put("Features", "Browser");
            map.put("Features", "Messaging");
            map.put("Features", "Games");
            map.put("Features", "Extra");
            map.put("Features", "Sensors");

            map.put("Memory", "Built-in");

            SpecsUtils.removeFeature(data, map);

        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_HEADER : TYPE_ITEM;
        }

        /**
         * Holder for the header row, keeping the binding of the header layout.
         */
        static class VHHeader extends RecyclerView.ViewHolder {

            ItemCompareHeaderBinding mBinding;

            VHHeader(View itemView) {
                super(itemView);
                // Get binding for the view
                mBinding = DataBindingUtil.getBinding(itemView);
            }
        }

        static class VHItem extends RecyclerView.ViewHolder {

            ItemCompareBinding mBinding;

            VHItem(View itemView) {
                super(itemView);
                // Get binding for the view
                mBinding = DataBindingUtil.getBinding(itemView);
            }
        }
    }

}
