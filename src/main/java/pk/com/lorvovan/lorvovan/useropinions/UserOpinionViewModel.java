/*
 * Gives data binding the fields of one UserOpinion through accessors that read and write the
 * wrapped object directly. It adds two permission flags that are stored only in this wrapper.
 */
package pk.com.lorvovan.lorvovan.useropinions;

import androidx.databinding.BaseObservable;

import java.io.Serializable;

import pk.com.lorvovan.lorvovan.data.UserOpinion;

/**
 * Wraps one UserOpinion for the opinion row and the post dialog. The setters write through to the
 * wrapped opinion, so getUserOpinion returns it with the edits made in the dialog. Serializable,
 * because the dialog keeps it in its arguments.
 */
public class UserOpinionViewModel extends BaseObservable implements Serializable {

    /**
     * This is a non-transient field of a Serializable class, so UserOpinion must itself be
     * Serializable, or writing the dialog's arguments throws NotSerializableException.
     */
    private final UserOpinion userOpinion;
    /**
     * The permission flags start false and are not copied into the opinion, so getUserOpinion
     * carries no permission state.
     */
    private boolean canDelete;
    private boolean canEdit;

    public UserOpinionViewModel(UserOpinion userOpinion) {
        this.userOpinion = userOpinion;
    }

    public UserOpinion getUserOpinion() {
        return userOpinion;
    }

    /**
     * Id, mobile id and date have getters only. Only name, user id, email, opinion text and rating
     * can change through this wrapper.
     */
    public long getId() {
        return userOpinion.getId();
    }

    public long getMobileId() {
        return userOpinion.getMobileId();
    }

    public String getUsername() {
        return userOpinion.getUserName();
    }

    public void setUsername(String username) {
        userOpinion.setUserName(username);
    }

    public String getUserId() {
        return userOpinion.getUserId();
    }

    public void setUserId(String userId) {
        userOpinion.setUserId(userId);
    }

    public String getEmail() {
        return userOpinion.getEmail();
    }

    public void setEmail(String email) {
        userOpinion.setEmail(email);
    }

    public String getOpinion() {
        return userOpinion.getOpinion();
    }

    public void setOpinion(String opinion) {
        userOpinion.setOpinion(opinion);
    }

    public int getRating() {
        return userOpinion.getRating();
    }

    /**
     * The rating is passed through unchanged, because this wrapper checks no range.
     */
    public void setRating(int rating) {
        userOpinion.setRating(rating);
    }

    public String getDate() {
        return userOpinion.getDate();
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }
}
