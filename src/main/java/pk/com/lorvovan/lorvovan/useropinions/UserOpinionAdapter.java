/*
 * Feeds a RecyclerView a mixed list of user opinions and native ad placements. getItemViewType
 * picks the row type from each element's class, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder lets an ad placement bind itself, or wraps an opinion in a view model
 * whose delete and edit flags depend on the signed-in Firebase user. Row clicks reach the
 * presenter through an action handler set on each bound opinion row.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.databinding.ItemUserOpinionBinding;
import pk.com.lorvovan.lorvovan.nativeads.AdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.AdViewHolder;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatAdPlacement;
import pk.com.lorvovan.lorvovan.nativeads.MultiFormatViewHolder;

public class UserOpinionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds UserOpinion and MultiFormatAdPlacement elements. The caller's list is kept by
     * reference, so reset clears that same list.
     */
    private List<Object> mOpinions;
    private Context mContext;
    private static final int OPINION_ITEM_VIEW_TYPE = 0;
    private static final int NATIVE_MULTI_AD_VIEW_TYPE = 1;
    private UserOpinionContract.Presenter mListener;
    private String mUserEmail;


    public UserOpinionAdapter(Context context, List<Object> opinions, UserOpinionContract.Presenter listener) {
        mContext = context;
        setList(opinions);
        mListener = listener;
    }

    public void replaceData(List<Object> opinions) {
        setList(opinions);
    }

    private void setList(List<Object> opinions) {
        mOpinions = opinions;
        notifyDataSetChanged();
    }

    /**
     * Clears the shared list in place, so it needs a non-null list to have been set.
     */
    public void reset() {
        mOpinions.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than OPINION_ITEM_VIEW_TYPE gets the native ad layout.
        if (viewType != OPINION_ITEM_VIEW_TYPE) {
            View adLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_native_opinions, parent, false);

            return new MultiFormatViewHolder(adLayout);
        } else {
            ItemUserOpinionBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.item_user_opinion, parent, false);
            return new UserOpinionViewHolder(binding.getRoot());
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any element that is not a MultiFormatAdPlacement is cast to UserOpinion, so the list
        // must hold only these two kinds.
        if (getItemViewType(position) != OPINION_ITEM_VIEW_TYPE) {
            AdPlacement placementObject = (AdPlacement) mOpinions.get(position);
            placementObject.bindViewHolder(mContext, (AdViewHolder) holder);
        } else {
            UserOpinionViewHolder opinionHolder = (UserOpinionViewHolder) holder;
            UserOpinion userOpinion = (UserOpinion) mOpinions.get(position);
            UserOpinionViewModel viewModel = new UserOpinionViewModel(userOpinion);

            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            if (currentUser != null) {
                //User is signed in
                if(currentUser.getUid().equals(userOpinion.getUserId())) {
                    viewModel.setCanDelete(true);
                    if(!userOpinion.isApproved()) {
                        viewModel.setCanEdit(true);
                    }
                    // Both signed-in branches set the colour, because holders are recycled. When
                    // no one is signed in, the bar keeps whatever colour the recycled row had.
                    opinionHolder.mBinding.titleBar.setBackgroundColor(ContextCompat.getColor(opinionHolder.mBinding.cardView.getContext(), R.color.colorAppPrimary));
                }
                else{
                    opinionHolder.mBinding.titleBar.setBackgroundColor(ContextCompat.getColor(opinionHolder.mBinding.cardView.getContext(), R.color.colorOpinionTitleBackground));
                }
            }
            opinionHolder.mBinding.setOpinion(viewModel);

            // A new handler is made per bind, wrapping the same presenter. executePendingBindings
            // applies the bindings now rather than on the next frame, so the row never shows its
            // previous opinion.
            UserOpinionActionHandler handler = new UserOpinionActionHandler(mListener);
            opinionHolder.mBinding.setActionHandler(handler);
            opinionHolder.mBinding.executePendingBindings();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mOpinions == null ? 0 : mOpinions.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mOpinions.get(position) instanceof MultiFormatAdPlacement) {
            return NATIVE_MULTI_AD_VIEW_TYPE;
        }
        return OPINION_ITEM_VIEW_TYPE;
    }

    static class UserOpinionViewHolder extends RecyclerView.ViewHolder {
        ItemUserOpinionBinding mBinding;

        UserOpinionViewHolder(View view) {
            super(view);
            // DataBindingUtil.inflate created the binding in onCreateViewHolder, so getBinding can
            // find it from the root view.
            mBinding = DataBindingUtil.getBinding(view);
        }
    }
}
