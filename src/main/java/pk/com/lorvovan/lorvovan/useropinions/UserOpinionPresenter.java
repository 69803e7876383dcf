/*
 * Connects the opinions screen to the repository and drives its view in one of two modes fixed by
 * the constructor. A mobile id loads everyone's opinions on that mobile, and a user id loads that
 * user's own opinions. start loads page 1 for the chosen mode and fetches the sign-in provider
 * names, and the view's scroll listener requests later pages. Post, edit and delete go through the
 * repository; on success they reset the view and call start again, so the list is rebuilt from
 * page 1. Each constructor registers itself with the view, so the presenter must exist before the
 * view is created.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.data.source.MobilesDataSource;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;

/**
 * Listens to user actions from the UI ({@link UserOpinionFragment}), retrieves the data and updates the
 * UI as required.
 */
public class UserOpinionPresenter implements UserOpinionContract.Presenter {

    private final MobilesRepository mMobilesRepository;
    private final UserOpinionContract.View mUserOpinionsView;
    private final long mMobileId;
    private final String mUserId;
    /**
     * The page size sent to the repository; it stays -1 until the view calls
     * setDefaultSelectCount, as Compact mode does with 3.
     */
    private int mSelectCount = -1;

    public UserOpinionPresenter(MobilesRepository mobilesRepository, UserOpinionContract.View userOpinionsView, long mobileId) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mUserOpinionsView = Preconditions.checkNotNull(userOpinionsView, "opinionsView cannot be null");
        mMobileId = mobileId;
        // Empty so that start skips the per-user load in this mode.
        mUserId = "";
        // Hands this presenter to the view before the view builds its UI with it.
        mUserOpinionsView.setPresenter(this);
    }

    public UserOpinionPresenter(MobilesRepository mobilesRepository, UserOpinionContract.View userOpinionsView, String userId) {
        mMobilesRepository = Preconditions.checkNotNull(mobilesRepository, "mobilesRepository cannot be null");
        mUserOpinionsView = Preconditions.checkNotNull(userOpinionsView, "opinionsView cannot be null");
        mUserId = Preconditions.checkNotNull(userId, "userId cannot be null");
        // Set to 0 so that start skips the per-mobile load in this mode.
        mMobileId = 0;
        mUserOpinionsView.setPresenter(this);
    }

    @Override
    public void start() {
        // Each constructor disables the other branch, so one load runs in normal use; a mobile id
        // of 0 or less gives no load at all.
        if(mMobileId > 0){
            loadOpinions(1);
        }

        if(!mUserId.isEmpty()){
            loadMyOpinions(1);
        }

        // Runs on every start, so the providers are rebuilt after each reload too.
        getAuthProviders();
    }

    @Override
    public void loadOpinions(int pageNumber) {
        mUserOpinionsView.showLoadingIndicator(true);
        mMobilesRepository.getUserOpinions(mMobileId, mSelectCount, pageNumber, new MobilesDataSource.LoadUserOpinionsCallback() {
            @Override
            public void onOpinionsLoaded(List<UserOpinion> userOpinions) {
                // Drops the batch if the view is no longer attached.
                if(!mUserOpinionsView.isActive()){
                    return;
                }
                mUserOpinionsView.showLoadingIndicator(false);
                mUserOpinionsView.showOpinions(userOpinions);
            }

            @Override
            public void onDataNotAvailable() {
                // Adds no opinions here, while loadMyOpinions sends an empty batch in the same
                // case.
                mUserOpinionsView.showLoadingIndicator(false);
            }
        });
    }

    @Override
    public void loadMyOpinions(int pageNumber) {
        mUserOpinionsView.showLoadingIndicator(true);
        mMobilesRepository.getOpinionsByUser(mUserId, mSelectCount, pageNumber, new MobilesDataSource.LoadUserOpinionsCallback() {
            @Override
            public void onOpinionsLoaded(List<UserOpinion> userOpinions) {
                if(!mUserOpinionsView.isActive()){
                    return;
                }
                mUserOpinionsView.showLoadingIndicator(false);
                mUserOpinionsView.showOpinions(userOpinions);
            }

            @Override
            public void onDataNotAvailable() {
                mUserOpinionsView.showLoadingIndicator(false);
                // The empty batch still passes through showOpinions, where it adds no opinions but
                // still runs the ad placement step.
                mUserOpinionsView.showOpinions(new ArrayList<>(0));
            }
        });
    }

    @Override
    public void postOpinion(UserOpinion userOpinion) {
        mUserOpinionsView.showLoadingIndicator(true);
        // The opinion is tied to this presenter's mobile. In per-user mode (mobile id 0) an edited
        // opinion keeps its own.
        if (mMobileId > 0) {
            userOpinion.setMobileId(mMobileId);
        }
        // If opinion has id greater than 0, then the opinion is being edited
        if(userOpinion.getId() > 0){
            editOpinion(userOpinion);
        }
        else {
            // New opinion: on success the view is cleared and start reloads page 1, so the list is
            // rebuilt with the new entry.
            mMobilesRepository.postUserOpinion(userOpinion, new MobilesDataSource.ResponseCallback() {
                @Override
                public void onSuccess() {
                    mUserOpinionsView.reset();
                    start();
                }

                @Override
                public void onError(String message) {
                    mUserOpinionsView.showLoadingIndicator(false);
                    // An empty message only hides the indicator and shows no dialog.
                    if (!message.isEmpty()) {
                        mUserOpinionsView.showErrorDialog(message);
                    }
                }
            });
        }
    }

    /**
     * Handles success and errors the same way as a new post, but through the update call.
     */
    private void editOpinion(UserOpinion userOpinion) {
        mUserOpinionsView.showLoadingIndicator(true);
        mMobilesRepository.updateUserOpinion(userOpinion, new MobilesDataSource.ResponseCallback() {
            @Override
            public void onSuccess() {
                mUserOpinionsView.reset();
                start();
            }

            @Override
            public void onError(String message) {
                mUserOpinionsView.showLoadingIndicator(false);
                if (!message.isEmpty()) {
                    mUserOpinionsView.showErrorDialog(message);
                }
            }
        });
    }

    @Override
    public void showPostOpinionUi(UserOpinionViewModel userOpinionViewModel) {
        mUserOpinionsView.showPostOpinionDialog(userOpinionViewModel);
    }

    @Override
    public void setDefaultSelectCount(int selectCount) {
        mSelectCount = selectCount;
    }

    @Override
    public void loadAllOpinions(String mobileName, String imageUrl) {
        mUserOpinionsView.showAllOpinionsUi(mMobileId, mobileName, imageUrl);
    }

    @Override
    public void deleteOpinion(long opinionId) {
        mUserOpinionsView.showLoadingIndicator(true);
        mMobilesRepository.deleteUserOpinion(opinionId, new MobilesDataSource.ResponseCallback() {
            @Override
            public void onSuccess() {
                mUserOpinionsView.reset();
                start();
            }

            @Override
            public void onError(String message) {
                mUserOpinionsView.showLoadingIndicator(false);
                if (!message.isEmpty()) {
                    mUserOpinionsView.showErrorDialog(message);
                }
            }
        });
    }

    @Override
    public void onEditClicked(UserOpinionViewModel userOpinionViewModel) {
        mUserOpinionsView.showPostOpinionDialog(userOpinionViewModel);
    }

    @Override
    public void onDeleteClicked(UserOpinionViewModel userOpinionViewModel) {
        // Only asks for confirmation; the deletion runs from the dialog's Yes button through
        // deleteOpinion.
        mUserOpinionsView.showDeleteConfirmationDialog(userOpinionViewModel.getId());
    }

    @Override
    public void getUserMobileRating(long mobileId, String userId) {
        // A failed lookup is ignored, leaving the dialog's rating as it was.
        mMobilesRepository.getMobileRatingByUser(mobileId, userId, new MobilesDataSource.RatingCallback() {
            @Override
            public void onSuccess(int rating) {
                mUserOpinionsView.setUserMobileRating(rating);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public void getAuthProviders() {
        // The provider names go to the view unchanged; on error the view keeps its current
        // providers.
        mMobilesRepository.getAuthProviders(new MobilesDataSource.ProvidersCallback() {
            @Override
            public void onSuccess(List<String> providers) {
                mUserOpinionsView.initAuthProviders(providers);
            }

            @Override
            public void onError() {

            }
        });
    }
}
