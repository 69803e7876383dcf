/*
 * Runs the reviews list, the review detail and the date formatters under Robolectric against the
 * backend that BackendRule starts for each test. The helpers loaded and pageOf wrap the two waits
 * that most tests need: an adapter that has items, and a WebView that has loaded a URL. The main
 * test goes from the news screen's drawer to the list, opens the first review, then presses the
 * detail's specs and user-opinion buttons and checks each intent they start. The other tests start
 * the list with a fixed set of review ids, start the detail from a link or from an id alone, and
 * pass unparsable dates to both formatters.
 */
package pk.com.lorvovan.lorvovan.reviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.news.NewsActivity;
import pk.com.lorvovan.lorvovan.news.NewsViewModel;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.ContentScreens.assertNoAdSpace;
import static pk.com.lorvovan.lorvovan.ContentScreens.pickInDrawer;
import static pk.com.lorvovan.lorvovan.ContentScreens.scrollToEnd;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/**
 * The reviews list, the review detail and the home slider of news and reviews, as a user runs
 * them against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Application context, used to build explicit intents to the screens under test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the reviews list only after its first page has arrived, so callers can read its
     * children right away.
     */
    private static RecyclerView loaded(Activity reviews) {
        RecyclerView list = reviews.findViewById(R.id.listReviews);
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * Builds the detail screen, waits for its WebView to load, and swaps the server's base URL for
     * a slash, so a test compares a host-free path such as /pages/reviews/review-104?layout=app.
     */
    private String pageOf(Intent intent) {
        Activity screen = Robolectric.buildActivity(ReviewDetailActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.content);
        BackendRule.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        return shadowOf(page).getLastLoadedUrl().replace(backend.server().getBaseUrl(), "/");
    }

    @Test
    public void reviewsList_fromTheDrawer_showsCardsPagesAndOpensTheReviewWithItsButtons() {
        Activity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        Activity reviews = Robolectric.buildActivity(ReviewsActivity.class, pickInDrawer(news, "Reviews")).setup().get();
        RecyclerView list = loaded(reviews);
        View card = list.getChildAt(0);
        assertEquals(List.of("Galaxy S24 Ultra first look", "February 22, 2024"), texts(card));
        BackendRule.await(() -> card.findViewById(R.id.reviewImage).getBackground() instanceof BitmapDrawable);
        // 13 reviews over two pages, plus ad rows after the fifth and tenth, gives 15.
        assertEquals(13 + 2, scrollToEnd(list));
        assertEquals(2, assertNoAdSpace(reviews, list));

        list.scrollToPosition(0);
        // Letting pending work run after scrolling back makes the first row's view holder exist
        // again before it is clicked.
        BackendRule.await(() -> true);
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        Intent intent = shadowOf(reviews).getNextStartedActivity();
        ReviewDetailActivity detail = Robolectric.buildActivity(ReviewDetailActivity.class, intent).setup().get();
        WebView page = detail.findViewById(R.id.content);
        // The first card is review 101; the detail loads its page and shows the card's title in
        // the action bar.
        assertEquals(backend.server().getBaseUrl() + "pages/reviews/review-101?layout=app", shadowOf(page).getLastLoadedUrl());
        assertEquals("Galaxy S24 Ultra first look", detail.getSupportActionBar().getTitle());

        // Both buttons pass on the reviewed phone's id, here 5, as a long MOBILE_ID extra.
        button(detail, R.string.review_specs_button).performClick();
        Intent specs = shadowOf(detail).getNextStartedActivity();
        assertEquals(SpecsActivity.class.getName(), specs.getComponent().getClassName());
        assertEquals(5, specs.getLongExtra("MOBILE_ID", 0));
        button(detail, R.string.review_user_opinions_button).performClick();
        Intent opinions = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserOpinionActivity.class.getName(), opinions.getComponent().getClassName());
        assertEquals(5, opinions.getLongExtra("MOBILE_ID", 0));
    }

    /**
     * Finds views in the whole window whose text contains the string resource and returns the
     * first; with no match, get(0) throws, so a missing button fails the test.
     */
    private static View button(Activity activity, int text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void reviewsOfAPhone_fromItsSpecs_showOnlyThoseReviews() {
        // REVIEW_IDS limits the list to these two reviews; the count of 2 shows that no ad row is
        // added, and the rows follow the order of the ids.
        Intent intent = new Intent(context, ReviewsActivity.class)
                .putIntegerArrayListExtra("REVIEW_IDS", new ArrayList<>(List.of(104, 112)));
        RecyclerView list = loaded(Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("iPhone 15 Pro review: light and fast", texts(list.getChildAt(0)).get(0));
        assertEquals("Galaxy S23 review", texts(list.getChildAt(1)).get(0));
    }

    @Test
    public void reviewDetail_fromALinkOrAnIdAlone_showsThatReview() {
        // The review id 104 is read from the link's path, and the trailing slash does not stop it
        // from being found.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.phonestore.example/reviews/review-104/"))
                .setClass(context, ReviewDetailActivity.class);
        assertEquals("/pages/reviews/review-104?layout=app", pageOf(link));
        // An int REVIEW_ID extra on its own is enough for the screen to load that review's page.
        Intent fromSpecs = new Intent(context, ReviewDetailActivity.class).putExtra("REVIEW_ID", 112);
        assertEquals("/pages/reviews/review-112?layout=app", pageOf(fromSpecs));
    }

    @Test
    public void dates_unparsableAreShownAsGiven() {
        // Both formatters return the input unchanged when it does not parse, and the review
        // formatter returns null for null; formatNewsDate works here with null passed to the view
        // model's constructor.
        assertEquals("2024-02-20", new NewsViewModel(null).formatNewsDate("2024-02-20"));
        assertEquals("2023-11-20 08:00:00", ReviewViewModel.formatReviewDate("2023-11-20 08:00:00"));
        assertNull(ReviewViewModel.formatReviewDate(null));
    }
}
