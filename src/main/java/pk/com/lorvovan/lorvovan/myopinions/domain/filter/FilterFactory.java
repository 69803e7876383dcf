/*
 * Turns a filter type into a MyOpinionsFilter. Every type other than CATEGORIES, MOBILE included,
 * falls through to the mobile-id match, and only that branch reads the id fixed at construction.
 * Both filters walk the list once and keep the input order.
 */
package pk.com.lorvovan.lorvovan.myopinions.domain.filter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pk.com.lorvovan.lorvovan.data.UserOpinion;
import pk.com.lorvovan.lorvovan.myopinions.MyOpinionsFilterType;

/**
 * Makes the My Opinions filters. CATEGORIES keeps the first opinion of each mobile, in list order,
 * one row per mobile; MOBILE keeps the opinions of the mobile id given here.
 */
public class FilterFactory {

    /**
     * Used only by the non-CATEGORIES filter, so a CATEGORIES factory may be built with any id.
     */
    private final long mMobileId;

    public FilterFactory(long mobileId) {
        mMobileId = mobileId;
    }

    public MyOpinionsFilter create(MyOpinionsFilterType type) {
        if (type == MyOpinionsFilterType.CATEGORIES) {
            return new MyOpinionsFilter() {
                @Override
                public List<UserOpinion> filter(List<UserOpinion> opinions) {
                    List<UserOpinion> result = new ArrayList<>();
                    if (opinions == null) {
                        return result;
                    }
                    // Set.add returns false for an id already seen: for mobile ids 5, 7, 5 the
                    // first two opinions are kept and the third is dropped.
                    Set<Long> mobileIds = new HashSet<>();
                    for (UserOpinion opinion : opinions) {
                        if (mobileIds.add(opinion.getMobileId())) {
                            result.add(opinion);
                        }
                    }
                    return result;
                }
            };
        }
        // Reached for MOBILE and for null, since the check above compares by identity and never
        // dereferences type.
        return new MyOpinionsFilter() {
            @Override
            public List<UserOpinion> filter(List<UserOpinion> opinions) {
                List<UserOpinion> result = new ArrayList<>();
                if (opinions == null) {
                    return result;
                }
                for (UserOpinion opinion : opinions) {
                    if (opinion.getMobileId() == mMobileId) {
                        result.add(opinion);
                    }
                }
                return result;
            }
        };
    }
}
