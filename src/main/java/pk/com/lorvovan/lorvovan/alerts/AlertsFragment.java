/*
 * Shows alerts in a RecyclerView with native ad placements mixed into the list, and passes row
 * taps on to the notification service. The fragment and its AlertsAdapter share one List<Object>
 * created in onCreate; showAlerts refills it, inserts ads, then notifies the adapter once. Each
 * row's type comes from its item: an ad placement, an alert with an image URL (large) or an alert
 * without one (small). The presenter arrives through setPresenter and is copied into the adapter,
 * and onResume calls its start.
 */
package pk.com.lorvovan.lorvovan.alerts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Alert;
import pk.com.lorvovan.lorvovan.databinding.FragmentAlertsBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemAlertBinding;
import pk.com.lorvovan.lorvovan.databinding.ItemAlertLargeBinding;
import pk.com.lorvovan.lorvovan.fcm.services.MyFcmIntentService;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdFetcher;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;
import pk.com.lorvovan.lorvovan.util.StringUtils;

public class AlertsFragment extends Fragment implements AlertsContract.View {

    private static final String TAG = "AlertsFragment";

    /**
     * Added to lastNativeAdIndex on a later call of addNativeAdvancedAds into the same list.
     */
    public static final int ITEMS_PER_AD = 3;

    /**
     * Insert position of the first ad; 0 means no ads have been placed yet. showAlerts replaces
     * the whole list, so it starts again at 0 there.
     */
    private int lastNativeAdIndex = 0;

    private AlertsContract.Presenter mPresenter;

    private AlertsAdapter mAlertsAdapter;

    /**
     * Holds Alert and MultiFormatAdPlacement items; this same object is the adapter's list, so
     * changes here appear once the adapter is notified.
     */
    private List<Object> mAlerts;

    private ProgressBar mLoadingIndicator;

    public AlertsFragment() {
        // Requires empty public constructor
    }

    public static AlertsFragment newInstance() {
        return new AlertsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This list object is never replaced afterwards; showAlerts only clears and refills it.
        mAlerts = new ArrayList<>(0);
        // mPresenter is still null in a fragment restored after recreation; setPresenter hands the
        // new one to the adapter.
        mAlertsAdapter = new AlertsAdapter(getContext(), mAlerts, mPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FragmentAlertsBinding binding = FragmentAlertsBinding.inflate(inflater, container, false);

        // This manager catches IndexOutOfBoundsException during layout; see
        // WrapContentLinearLayoutManager below.
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());

        RecyclerView recyclerView = binding.listAlerts;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAlertsAdapter);

        // Set up progress indicator
        mLoadingIndicator = binding.progressBar;

        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs setPresenter to have run before the first resume; AlertsActivity does that in its
        // onCreate.
        mPresenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setPresenter(@NonNull AlertsContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
        // The adapter exists only after onCreate; if the presenter arrives first, onCreate passes
        // it to the adapter constructor instead.
        if (mAlertsAdapter != null) {
            mAlertsAdapter.mListener = mPresenter;
        }
    }

    @Override
    public void setLoadingIndicator(final boolean active) {
        // Null until onCreateView runs. INVISIBLE keeps the bar's layout space, unlike GONE.
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Replaces the list contents and inserts ads at their positions before the adapter is
     * notified that the whole list changed.
     */
    @Override
    public void showAlerts(List<Alert> alerts) {
        // Null before onCreate, in which case the alerts are dropped.
        if (mAlertsAdapter != null) {
            mAlerts.clear();
            // Reset before the alerts are added so the ad pass below treats this list as a first
            // call.
            lastNativeAdIndex = 0;
            mAlerts.addAll(alerts);

            addNativeAdvancedAds();

            mAlertsAdapter.notifyDataSetChanged();
        }
    }

    private void addNativeAdvancedAds() {
        // The first call into a list places an ad at 2 and each later call starts 3 further on.
        // Each insert shifts the items after it, so with 200 alerts the first call puts ads at 2
        // and 103. An index equal to the size appends at the end, and a list shorter than the
        // start index gets no ad.
        if (lastNativeAdIndex > 0) {
            lastNativeAdIndex += ITEMS_PER_AD;
        } else {
            lastNativeAdIndex = 2;
        }

        // The bound is read on every pass, so each insert raises it by one. Example: 5 alerts get
        // one ad at 2 (size becomes 6), the next i is 103 and the loop ends; 1 alert gets none,
        // since 2 > 1.
        for (int i = lastNativeAdIndex; i <= mAlerts.size(); i += 101) {
            // Each placement gets its own fetcher for the alerts native ad unit.
            MultiFormatAdFetcher multiFormatAdFetcher = new MultiFormatAdFetcher(
                    getString(R.string.ad_unit_id_native_alerts));

            MultiFormatAdPlacement nativeAdPlacement
                    = new MultiFormatAdPlacement(multiFormatAdFetcher);

            mAlerts.add(i, nativeAdPlacement);
        }
    }

    @Override
    public void showAlertDetailUi(AlertViewModel alert) {
        // The alert is handed to the notification service, which opens the matching screen.
        Intent intent = new Intent(getActivity(), MyFcmIntentService.class);
        // message_id is put into the alert's data map, and a HashMap of that map goes into the
        // intent as a Serializable extra under notification_data.
        Map<String, String> alertData = alert.getData();
        alertData.put("message_id", alert.getId());
        intent.putExtra("notification_data", new HashMap<>(alertData));
        // getActivity is null once the fragment is detached; then no service is started.
        if (getActivity() != null) {
            getActivity().startService(intent);
        }
    }

    @Override
    public boolean isActive() {
        // True only while attached to an activity; the presenter checks this before showing
        // results or opening an alert.
        return isAdded();
    }

    @Override
    public void showDataNotAvailableError() {

    }

    /**
     * Binds the shared item list to three row types: alerts with an image, alerts without one, and
     * native ads. mListener may be null until the fragment's setPresenter assigns it.
     */
    public static class AlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final Context mContext;
        private AlertsContract.Presenter mListener;
        private List<Object> mAlerts;

        /**
         * These codes link getItemViewType to the holder built in onCreateViewHolder and the
         * branch taken in onBindViewHolder.
         */
        private static final int VIEW_TYPE_LARGE = 0;
        private static final int VIEW_TYPE_SMALL = 1;
        private static final int NATIVE_MULTI_AD_VIEW_TYPE = 2;

        AlertsAdapter(Context context, List<Object> alerts, AlertsContract.Presenter listener) {
            mContext = context;
            setList(alerts);
            mListener = listener;
        }

        /**
         * Keeps the caller's list object itself, so later changes to that list reach the adapter
         * once it is notified.
         */
        private void setList(List<Object> alerts) {
            mAlerts = alerts;
            notifyDataSetChanged();
        }

        public void replaceData(List<Object> alerts) {
            setList(alerts);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            switch (viewType) {
                case VIEW_TYPE_LARGE:
                    ItemAlertLargeBinding largeBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.item_alert_large,
                            parent, false);
                    holder = new AlertViewHolderLarge(largeBinding.getRoot());
                    break;
                case VIEW_TYPE_SMALL:
                    ItemAlertBinding smallBinding = DataBindingUtil.inflate(
                            LayoutInflater.from(parent.getContext()),
                            R.layout.item_alert,
                            parent, false);
                    holder = new AlertViewHolderSmall(smallBinding.getRoot());
                    break;
                case NATIVE_MULTI_AD_VIEW_TYPE:
                // Any unknown type code also gets an ad holder; this branch returns directly
                // instead of going through holder.
                default:
                    View multiFormatView = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.ad_native_alerts, parent, false);
                    return new MultiFormatViewHolder(multiFormatView);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only Alert items get a view model; for an ad row alert stays null and only the ad
            // branch uses the item.
            Object o = mAlerts.get(position);
            AlertViewModel alert = null;
            if (o instanceof Alert) {
                alert = new AlertViewModel((Alert) o);
            }
            // A new handler is made on each bind; it reaches the presenter the adapter holds now.
            AlertsItemActionHandler actionHandler = new AlertsItemActionHandler(mListener);
            switch (getItemViewType(position)) {
                case VIEW_TYPE_SMALL:
                    AlertViewHolderSmall smallHolder = (AlertViewHolderSmall) holder;

                    smallHolder.mBinding.setActionHandler(actionHandler);
                    smallHolder.mBinding.setAlert(alert);
                    smallHolder.mBinding.executePendingBindings();

                    String iconUrl = null;
                    if (alert != null) {
                        iconUrl = alert.getIconUrl();
                    }
                    // A null or empty icon URL falls back to the launcher icon; the placeholder
                    // colour shows until Glide delivers the image.
                    Glide.with(mContext).load(StringUtils.isNullOrEmpty(iconUrl) ? R.mipmap.ic_launcher : iconUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .placeholder(R.color.colorOpinionDialogBackground)
                            .into(smallHolder.mBinding.media);
                    break;
                case VIEW_TYPE_LARGE:
                    AlertViewHolderLarge largeHolder = (AlertViewHolderLarge) holder;

                    largeHolder.mBinding.setActionHandler(actionHandler);
                    largeHolder.mBinding.setAlert(alert);

                    String imageUrl = null;
                    if (alert != null) {
                        imageUrl = alert.getImageUrl();
                    }
                    // getItemViewType picks this branch only for a non-empty image URL, so a real
                    // image is requested.
                    Glide.with(mContext).load(imageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .dontAnimate()
                            .placeholder(R.color.colorOpinionDialogBackground)
                            .into(largeHolder.mBinding.media);

                    largeHolder.mBinding.executePendingBindings();
                    break;
                case NATIVE_MULTI_AD_VIEW_TYPE:
                default:
                    // Any item reaching this branch must be an AdPlacement; showAlerts inserts
                    // only MultiFormatAdPlacement objects besides alerts.
                    AdPlacement adPlacement = (AdPlacement) o;
                    adPlacement.bindViewHolder(mContext, (AdViewHolder) holder);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            Object o = mAlerts.get(position);
            if (o instanceof MultiFormatAdPlacement) {
                return NATIVE_MULTI_AD_VIEW_TYPE;
            }

            // Any non-ad item is cast to Alert. Example: an alert whose imageUrl is null or ""
            // gives VIEW_TYPE_SMALL; any other value gives VIEW_TYPE_LARGE.
            return StringUtils.isNullOrEmpty(((Alert) o).getImageUrl())
                    ? VIEW_TYPE_SMALL : VIEW_TYPE_LARGE;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mAlerts == null ? 0 : mAlerts.size();
        }

        static class AlertViewHolderLarge extends RecyclerView.ViewHolder {

            ItemAlertLargeBinding mBinding;

            AlertViewHolderLarge(View itemView) {
                super(itemView);
                // The view was inflated with DataBindingUtil in onCreateViewHolder, so its binding
                // can be fetched back from the root view.
                mBinding = DataBindingUtil.getBinding(itemView);
            }
        }

        static class AlertViewHolderSmall extends RecyclerView.ViewHolder {

            ItemAlertBinding mBinding;

            AlertViewHolderSmall(View itemView) {
                super(itemView);
                mBinding = DataBindingUtil.getBinding(itemView);
            }
        }
    }

    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // An IndexOutOfBoundsException during layout is logged and not rethrown, so that
            // layout pass is abandoned instead of crashing the app.
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e(TAG, "meet a IOOBE in RecyclerView");
            }
        }
    }
}
