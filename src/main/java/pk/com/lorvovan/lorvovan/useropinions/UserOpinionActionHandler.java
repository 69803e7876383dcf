/*
 * Forwards clicks from data-bound opinion rows and the post dialog to the presenter given at
 * construction; each method makes exactly one presenter call and keeps no other state.
 */
package pk.com.lorvovan.lorvovan.useropinions;

/**
 * Defines click actions on user opinion UI.
 */

public class UserOpinionActionHandler {
    private final UserOpinionContract.Presenter mListener;

    public UserOpinionActionHandler(UserOpinionContract.Presenter presenter) {
        mListener = presenter;
    }

    public void postOpinionButtonClick()
    {
        // Null carries no existing opinion, unlike onEditClick, which hands its row's view model
        // on.
        mListener.showPostOpinionUi(null);
    }

    public void showAllOpinionsButtonClick(String title, String imageUrl) {
        mListener.loadAllOpinions(title, imageUrl);
    }

    public void onDeleteClick(UserOpinionViewModel userOpinionViewModel)
    {
        mListener.onDeleteClicked(userOpinionViewModel);
    }


    public void onEditClick(UserOpinionViewModel userOpinionViewModel)
    {
        mListener.onEditClicked(userOpinionViewModel);
    }
}
