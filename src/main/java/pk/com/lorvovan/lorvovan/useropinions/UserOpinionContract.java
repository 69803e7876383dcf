/*
 * Pairs the view and presenter roles of the opinions screen. The presenter loads pages of
 * opinions, posts, edits and deletes them, and fetches ratings and sign-in providers. The view
 * shows the results, dialogs and loading state that these calls lead to.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import java.util.List;

import pk.com.lorvovan.lorvovan.BasePresenter;
import pk.com.lorvovan.lorvovan.BaseView;
import pk.com.lorvovan.lorvovan.data.UserOpinion;

public interface UserOpinionContract {

    interface View extends BaseView<Presenter> {

        void showOpinions(List<UserOpinion> userOpinions);

        void showLoadingIndicator(boolean active);

        boolean isActive();

        /**
         * mobileId is a long, matching the long ARG_MOBILE_ID extra the activity reads.
         */
        void showAllOpinionsUi(long mobileId, String title, String imageUrl);

        void showPostOpinionDialog(UserOpinionViewModel userOpinionViewModel);

        void setUserMobileRating(int rating);

        void showErrorDialog(String message);

        void initAuthProviders(List<String> authProviders);

        void showDeleteConfirmationDialog(long id);

        void reset();
    }

    interface Presenter extends BasePresenter {

        void loadOpinions(int page);

        void loadMyOpinions(int pageNumber);

        void loadAllOpinions(String title, String imageUrl);

        /**
         * postOpinionButtonClick calls this with null, while edits go through onEditClicked with
         * an existing view model.
         */
        void showPostOpinionUi(UserOpinionViewModel userOpinionViewModel);

        void postOpinion(UserOpinion userOpinion);

        void setDefaultSelectCount(int selectCount);

        void getUserMobileRating(long mobileId, String userId);

        void getAuthProviders();

        void deleteOpinion(long id);

        void onDeleteClicked(UserOpinionViewModel viewModel);

        void onEditClicked(UserOpinionViewModel viewModel);

    }


}
