package pk.com.lorvovan.lorvovan.myopinions.domain.filter.model;

import pk.com.lorvovan.lorvovan.data.UserOpinion;

/**
 * One row of the My Opinions category page: an opinion standing for its mobile, and how many of
 * the user's opinions that mobile has.
 */
public class OpinionCategoryViewModel {

    private final UserOpinion userOpinion;
    private final int count;

    public OpinionCategoryViewModel(UserOpinion userOpinion, int count) {
        this.userOpinion = userOpinion;
        this.count = count;
    }

    public UserOpinion getUserOpinion() {
        return userOpinion;
    }

    public int getCount() {
        return count;
    }
}
