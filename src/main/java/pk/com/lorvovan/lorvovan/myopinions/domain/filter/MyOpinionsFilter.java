package pk.com.lorvovan.lorvovan.myopinions.domain.filter;

import java.util.List;

import pk.com.lorvovan.lorvovan.data.UserOpinion;

/**
 * Picks opinions out of a user's list. Returns a new list and leaves the given one unchanged; a
 * null list gives an empty result.
 */
public interface MyOpinionsFilter {

    List<UserOpinion> filter(List<UserOpinion> opinions);
}
