package pk.com.lorvovan.lorvovan.myopinions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.customviews.LorvoVanDialog;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.databinding.FragmentMyOpinionsListBinding;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionAdapter;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionContract;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionDialog;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionViewModel;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.EndlessRecyclerViewScrollListener;

/**
 * Shows the opinions of the signed-in user as a paged list and acts as the view of a
 * {@link UserOpinionContract.Presenter}.
 */
public class MyOpinionsFragment extends Fragment implements UserOpinionContract.View {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * The number of list items between two native express ads.
     */
    public static final int ITEMS_PER_AD = 10;

    /**
     * The native express ad height in dp (density-independent pixels).
     */
    private static final int NATIVE_EXPRESS_AD_HEIGHT = 250;


    private EndlessRecyclerViewScrollListener mScrollListener;
    private UserOpinionContract.Presenter mPresenter;
    private UserOpinionDialog mOpinionDialog;
    private OnListInteractionListener mListener;
    private UserOpinionAdapter mOpinionsAdapter;
    private ProgressBar mProgressBar;
    /**
     * Typed as Object so opinion rows and ad views can share one list.
     */
    private List<Object> mUserOpinions;
    private RecyclerView mOpinionsList;
    /**
     * The index of the last ad in the items list.
     */
    private int lastNativeAdIndex = 0;

    public static MyOpinionsFragment newInstance() {
        return new MyOpinionsFragment();
    }

    public MyOpinionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * mPresenter.start() runs here, so setPresenter must already have been called or this throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        FragmentMyOpinionsListBinding binding = FragmentMyOpinionsListBinding.inflate(
                inflater, container, false);
        mProgressBar = binding.progressBar;
        View view = binding.getRoot();
        RecyclerView listView = binding.list;
        if (listView != null) {
            Context recyclerContext = listView.getContext();
            mOpinionsList = listView;
            mOpinionsList.setLayoutManager(new LinearLayoutManager(recyclerContext, RecyclerView.VERTICAL, false));
            mUserOpinions = new ArrayList<>(0);
            mOpinionsAdapter = new UserOpinionAdapter(recyclerContext, mUserOpinions, mPresenter);
            mOpinionsList.setAdapter(mOpinionsAdapter);
            // Each further page is requested from the presenter as the user scrolls near the end.
            mScrollListener = new EndlessRecyclerViewScrollListener((LinearLayoutManager)mOpinionsList.getLayoutManager()) {
                @Override
                public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                    // Triggered only when new data needs to be appended to the list
                    mPresenter.loadMyOpinions(page);
                }

                @Override
                protected int getLoadedItemCount() {
                    // After a phone is picked the list shows only its opinions (replaceData).
                    return mUserOpinions.size();
                }
            };
            mOpinionsList.addOnScrollListener(mScrollListener);
        }
        mPresenter.start();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The host must implement OnListInteractionListener, otherwise attaching fails with a
     * RuntimeException.
     */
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

    /**
     * Slot indices go 9, then 19, 29 and so on. The first slot is ITEMS_PER_AD - 1, and each later
     * slot is ITEMS_PER_AD further on.
     */
    private void addNativeExpressAds() {
        // Advance to the next ad slot in the items list.
        if(lastNativeAdIndex > 0) {
            lastNativeAdIndex = lastNativeAdIndex + ITEMS_PER_AD;
        } else {
            lastNativeAdIndex = ITEMS_PER_AD - 1;
        }
        for (int i = lastNativeAdIndex; i <= mUserOpinions.size(); i += ITEMS_PER_AD) {
        }
    }

    /**
     * Computes the size of each native express ad, and loads the ad.
     */
    private void setUpAndLoadNativeExpressAds() {
        // Use a Runnable to ensure that the RecyclerView has been laid out before computing the
        // ad size for the Native Express ad, so that its width can match the RecyclerView.
        mOpinionsList.post(new Runnable() {
            @Override
            public void run() {
                // Compute the ad size for each Native Express ad in the items list.
                final float scale = getContext().getResources().getDisplayMetrics().density;
                for (int i = lastNativeAdIndex; i <= mUserOpinions.size(); i += ITEMS_PER_AD) {
                    NativeAdView adView = (NativeAdView) mUserOpinions.get(i);
                    // Converts the list width from pixels to dp, minus a 10 px margin. Example:
                    // 1090 px at density 2.0 gives (1090 - 10) / 2 = 540 dp.
                    final int adWidth =
                            (int) (((float) (mOpinionsList.getWidth() - 10)) / scale);

                    AdSize adSize = new AdSize(adWidth, NATIVE_EXPRESS_AD_HEIGHT);
                    lastNativeAdIndex = i;
                }
                // Load the first Native Express ad in the items list.
                loadNativeExpressAd(9);
            }
        });
    }

    /**
     * Loads the Native Express ads in the items list.
     */
    private void loadNativeExpressAd(final int index) {

        if (index >= mUserOpinions.size()) {
            return;
        }

        Object item = mUserOpinions.get(index);
        if (!(item instanceof NativeAdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a Native"
                    + " Express ad.");
        }

        final NativeAdView adView = (NativeAdView) item;
    }

    @Override
    public void setPresenter(UserOpinionContract.Presenter presenter) {
        // A null presenter is rejected here instead of failing later in onCreateView.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void showLoadingIndicator(boolean active) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * A non-empty batch is appended and reported to the host, while an empty batch is reported as
     * no data when nothing was loaded before it.
     */
    @Override
    public void showOpinions(List<UserOpinion> opinionList) {
        if (opinionList.size() > 0) {
            int startPosition = mUserOpinions.size();
            mUserOpinions.addAll(opinionList);

            addNativeExpressAds();
            mOpinionsAdapter.notifyItemRangeInserted(startPosition, mUserOpinions.size() - startPosition);
            if (mListener != null) {
                // The host receives every opinion loaded so far, not only this batch.
                mListener.onShowOpinions(new ArrayList(mUserOpinions));
            }
            // Shown rows that stay as they were are not laid out anew, so the list's end is checked
            // here: a short list asks for the next page until one comes back empty.
            mScrollListener.onScrolled(mOpinionsList, 0, 0);
        }
		else if (mUserOpinions.isEmpty()) {
			if (mListener != null) {
				mListener.onDataNotAvailable();
			}
        }
    }

    /**
     * Gives the adapter a separate copy to show. mUserOpinions and the paging state are kept, so
     * the next page still adds to every opinion loaded so far.
     */
    public void replaceData(List<UserOpinion> opinionList) {

        mOpinionsAdapter.replaceData(new ArrayList<Object>(opinionList));
    }

    @Override
    public void showPostOpinionDialog(UserOpinionViewModel viewModel) {
        mOpinionDialog = UserOpinionDialog.newInstance(viewModel);
        mOpinionDialog.setPresenter(mPresenter);
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), mOpinionDialog, 0, "UserOpinionDialog");
        // With a null view model the dialog is still shown, but no rating is requested.
        if (viewModel != null) {
            // The result comes back through setUserMobileRating, which writes it into this dialog.
            mPresenter.getUserMobileRating(viewModel.getMobileId(), viewModel.getUserId());
        }
    }

    @Override
    public void showDeleteConfirmationDialog(long opinionId) {
        LorvoVanDialog dialog = new LorvoVanDialog();
        dialog.setTitle("Alert");
        dialog.setContent("Are you sure you want to delete this opinion?");
        dialog.setPositiveButton("Yes", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the delete request is sent.
                dialog.dismiss();
                mPresenter.deleteOpinion(opinionId);
            }
        });
        dialog.setNegativeButton("No", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), dialog, 0, "LorvoVanDialog");
    }

    @Override
    public void setUserMobileRating(int rating) {
        // A rating that arrives when no post dialog has been shown is dropped.
        if (mOpinionDialog != null) {
            mOpinionDialog.setRating(rating);
        }
    }

    @Override
    public void showAllOpinionsUi(long mobileId, String mobileName, String imageUrl) {
    }

    @Override
    public void showErrorDialog(String message) {
        LorvoVanDialog dialog = new LorvoVanDialog();
        dialog.setTitle("Error");
        dialog.setContent(message);
        dialog.setPositiveButton("Ok", new LorvoVanDialog.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ActivityUtils.addFragmentToActivity(getChildFragmentManager(), dialog, 0, "LorvoVanDialog");
    }

    @Override
    public void reset() {

        // The list, the scroll paging state and the adapter are cleared together, so the next
        // batch starts from an empty list.
        mUserOpinions.clear();
        mScrollListener.resetState();
        mOpinionsAdapter.reset();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void initAuthProviders(List<String> authProviders) {

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     * <p/>
     */
    public interface OnListInteractionListener {
        /**
         * Called with a non-empty batch of opinions.
         */
        void onShowOpinions(List<UserOpinion> opinions);
        /**
         * Called when a loaded batch is empty and no opinion was loaded before it.
         */
        void onDataNotAvailable();
    }
}
