/*
 * Tests how web links reach the app: each link becomes a browsable VIEW intent, the manifest must
 * resolve it to ParseDeepLinkActivity, and the router is created and awaited until it finishes.
 * The intent it starts is then checked for the target screen and the extras parsed from the link:
 * brand, price range, feature, phone model, comparison ids, review link and news item. Links sent
 * straight to the router that point to other hosts or malformed schemes must lead only to
 * MainActivity, as must paths of no known form.
 */
package pk.com.lorvovan.lorvovan;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.main.MainActivity;
import pk.com.lorvovan.lorvovan.main.MobilesMethodSource;
import pk.com.lorvovan.lorvovan.mobiles.MobilesActivity;
import pk.com.lorvovan.lorvovan.mobilescomparison.ComparisonActivity;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;
import pk.com.lorvovan.lorvovan.specs.SpecsActivity;
import pk.com.lorvovan.lorvovan.videoreviews.VideoReviewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web links as the browser hands them to the app: a VIEW intent for the site's link, resolved
 * through the manifest's filter; each form opens its screen and the router finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseDeepLinkActivityTest {

    /**
     * Wraps each test; the brand test below reads a phone list that loads after the screen opens.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void brandLinkOpensThatBrandsPhones() {
        // A brand link's leading path segment gives the brand, which is capitalised in the extra:
        // "samsung" becomes "Samsung".
        Intent started = open("https://m.phonestore.example/samsung-mobile-prices");

        assertEquals(MobilesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MobilesMethodSource.ByBrand, started.getSerializableExtra(MobilesActivity.EXTRA_METHOD_SOURCE));
        assertEquals("Samsung", started.getStringExtra(MobilesActivity.EXTRA_BRAND));
        Activity phones = Robolectric.buildActivity(MobilesActivity.class, started).setup().get();
        RecyclerView list = phones.findViewById(R.id.listMobiles);
        // Waits until the brand's phones list has rows, showing that the extras from the link are
        // enough to load it.
        BackendRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void eachLinkFormOpensItsScreen() {
        assertEquals(ReviewsActivity.class.getName(), open("https://www.phonestore.example/reviews/").getComponent().getClassName());

        // A review link opens the detail screen with the link itself as the intent data,
        // unchanged.
        String review = "https://m.phonestore.example/reviews/galaxy-s23-review/";
        Intent i = open(review);
        assertEquals(ReviewDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals(review, i.getDataString());

        assertEquals(VideoReviewsActivity.class.getName(), open("https://m.phonestore.example/VideoReviews.php").getComponent().getClassName());
        // Both the video list page and a single video review link open the video reviews list.
        assertEquals(VideoReviewsActivity.class.getName(), open("https://m.phonestore.example/Video_Review_Galaxy-S23").getComponent().getClassName());

        // Comparison ids come from the idMobile1 and idMobile2 query parameters as longs.
        i = open("https://m.phonestore.example/compare.php?idMobile1=12&idMobile2=34");
        assertEquals(ComparisonActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(12L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_1, -1));
        assertEquals(34L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_2, -1));
        // One id is fine: no phone on the other side.
        i = open("https://m.phonestore.example/compare.php?idMobile1=12");
        assertEquals(12L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_1, -1));
        // A missing id becomes 0, not the -1 default, so the extra is still set.
        assertEquals(0L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_2, -1));
        // An id that is no number counts as missing.
        i = open("https://m.phonestore.example/compare.php?idMobile1=abc&idMobile2=34");
        assertEquals(0L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_1, -1));
        assertEquals(34L, i.getLongExtra(ComparisonActivity.ARG_MOBILE_ID_2, -1));

        // A link whose path ends in "-news-" and a number opens the news detail with the whole
        // link as the News item's URL.
        String news = "https://m.phonestore.example/galaxy-s23-launched-news-15";
        i = open(news);
        assertEquals(NewsDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(news, ((News) i.getSerializableExtra(NewsDetailActivity.EXTRA_NEWS)).getUrl());

        // The range in the path gives both prices, passed on as strings: "20000" and "40000".
        i = open("https://m.phonestore.example/mobile-prices-20000-to-40000");
        assertEquals(MobilesMethodSource.ByPriceGroup, i.getSerializableExtra(MobilesActivity.EXTRA_METHOD_SOURCE));
        assertEquals("20000", i.getStringExtra(MobilesActivity.EXTRA_LOWER_PRICE));
        assertEquals("40000", i.getStringExtra(MobilesActivity.EXTRA_UPPER_PRICE));

        // A "5000mah-battery-mobiles" path gives the feature "Battery" with value "5000mAh",
        // showing the case of the unit is restored.
        i = open("https://www.phonestore.example/5000mah-battery-mobiles");
        assertEquals(MobilesMethodSource.ByFeature, i.getSerializableExtra(MobilesActivity.EXTRA_METHOD_SOURCE));
        assertEquals("Battery", i.getStringExtra(MobilesActivity.EXTRA_FEATURE));
        assertEquals("5000mAh", i.getStringExtra(MobilesActivity.EXTRA_FEATURE_VALUE));

        // A Brand_Model path splits at the underscore, and hyphens in the model become spaces:
        // "Galaxy-S23" becomes "Galaxy S23".
        i = open("https://m.phonestore.example/Samsung_Galaxy-S23");
        assertEquals(SpecsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Samsung", i.getStringExtra(SpecsActivity.EXTRA_BRAND));
        assertEquals("Galaxy S23", i.getStringExtra(SpecsActivity.EXTRA_MODEL));
        Bundle bundle = i.getBundleExtra("mobile_bundle");
        // The bundle needs the app's class loader before getParcelable can rebuild the Mobile.
        bundle.setClassLoader(Mobile.class.getClassLoader());
        assertEquals("Galaxy S23", ((Mobile) bundle.getParcelable(SpecsActivity.EXTRA_MOBILE)).getModel());

        // A site path of no known form falls back to the home screen.
        assertEquals(MainActivity.class.getName(), open("https://m.phonestore.example/about-us").getComponent().getClassName());

        // Another app naming the router directly: a news link of another host opens no news page.
        for (String link : new String[] {"https://other.example/a-news-1", "https:other.example/a-news-1",
                "https:\\\\other.example\\a-news-1", "http:other.example/a-news-1", "javascript:alert(1)//-news-",
                "https://other.example\\@www.phonestore.example/a-news-1"}) {
            // Built without the browsable category and without resolution, as another app naming
            // the router directly would; only create runs, and the router is awaited until it
            // finishes.
            Activity router = Robolectric.buildActivity(ParseDeepLinkActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create().get();
            BackendRule.await(router::isFinishing);
            // Each of these links, including those where the site's host appears only after a
            // backslash or an @, must lead to MainActivity; the link is the failure message.
            assertEquals(link, MainActivity.class.getName(), shadowOf(router).getNextStartedActivity().getComponent().getClassName());
        }
        // A path with underscores that does not fit the Brand_Model form also goes home.
        assertEquals(MainActivity.class.getName(), open("https://m.phonestore.example/a_b_c").getComponent().getClassName());
    }

    /** The browser's VIEW intent for the link: the router it resolves to runs and finishes. */
    private static Intent open(String link) {
        // The browsable category is what the browser adds when it hands a link to an app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // Fails if the manifest's filter does not send this link to the router.
        assertEquals(ParseDeepLinkActivity.class.getName(), target.activityInfo.name);
        Activity router = Robolectric.buildActivity(ParseDeepLinkActivity.class, view).create().get();
        // The router finishes only after it has started its target, so waiting on isFinishing
        // ensures the intent is recorded before it is read.
        BackendRule.await(router::isFinishing);
        return shadowOf(router).getNextStartedActivity();
    }
}
