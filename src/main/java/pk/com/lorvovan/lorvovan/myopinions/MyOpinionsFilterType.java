package pk.com.lorvovan.lorvovan.myopinions;

/**
 * Possible filter types for my opinions
 */
public enum MyOpinionsFilterType {

    /**
     * CATEGORIES builds the grouped list on page 0, and MOBILE narrows opinions to one mobile id.
     */
    CATEGORIES, MOBILE

}
