/*
 * Drives the news list and news detail screens under Robolectric, acting as a user would, against
 * the backend that BackendRule starts for each test. The first test reaches the list through
 * another screen's drawer, checks the first card, pages to the end, taps a card and builds the
 * detail screen from the intent that the tap recorded. It then detaches and reattaches the list
 * fragment to check what the rebuilt view shows. The other two tests start the detail screen from
 * a view link or from a News extra, and read the WebView's last loaded URL and how its client
 * routes links.
 */
package pk.com.lorvovan.lorvovan.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.newsdetail.NewsDetailActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.ContentScreens.assertNoAdSpace;
import static pk.com.lorvovan.lorvovan.ContentScreens.pickInDrawer;
import static pk.com.lorvovan.lorvovan.ContentScreens.scrollToEnd;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/** The news list and the news detail, as a user runs them against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void newsList_fromTheDrawer_showsCardsPagesAndOpensTheDetail() {
        Activity reviews = Robolectric.buildActivity(ReviewsActivity.class).setup().get();
        // pickInDrawer returns the intent that the drawer entry started, and NewsActivity is then
        // built from that intent.
        Intent intent = pickInDrawer(reviews, "News");
        Activity news = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
        RecyclerView list = news.findViewById(R.id.listNews);
        // The list fills asynchronously, so it is empty until the first page arrives; await holds
        // the test until the adapter reports an item.
        BackendRule.await(() -> list.getAdapter().getItemCount() > 0);

        View card = list.getChildAt(0);
        // The card's texts, in view order, are the title and then the date shown for it.
        assertEquals(List.of("Galaxy S24 Ultra arrives with a titanium frame", "February 20, 2024"), texts(card));
        // The card image arrives after the text, so the test waits for the background to become a
        // bitmap rather than checking it at once.
        BackendRule.await(() -> card.findViewById(R.id.reviewImage).getBackground() instanceof BitmapDrawable);
        // scrollToEnd returns the final item count: 14 news over two pages, plus ad rows after the
        // fifth and tenth news, gives 16.
        assertEquals(14 + 2, scrollToEnd(list)); // two pages, an ad row after every five news
        assertEquals(2, assertNoAdSpace(news, list));

        list.scrollToPosition(0);
        // Scrolling back and letting pending work run recreates the first row's view holder before
        // its child is clicked.
        BackendRule.await(() -> true);
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // A click only records the started intent, so the detail screen is built from that intent
        // to see which page it loads.
        Intent detail = shadowOf(news).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        WebView page = screen.findViewById(R.id.content);
        // The first card is news 1, so the page path ends in news-1 and gets the app layout
        // parameter added.
        assertEquals(backend.server().getBaseUrl() + "pages/news/news-1?layout=app", shadowOf(page).getLastLoadedUrl());

        // The list's view made anew (as on a return from the back stack) shows page one with its ads.
        FragmentManager fm = ((FragmentActivity) news).getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.contentFrame);
        // commitNow runs the detach and the attach at once, so the fragment's view is destroyed
        // and rebuilt while the fragment instance is kept.
        fm.beginTransaction().detach(fragment).commitNow();
        fm.beginTransaction().attach(fragment).commitNow();
        RecyclerView again = news.findViewById(R.id.listNews);
        BackendRule.await(() -> again.getAdapter().getItemCount() > 0);
        // After the rebuild only page one is shown: 10 news plus ad rows after the fifth and tenth
        // gives 12.
        assertEquals(10 + 2, again.getAdapter().getItemCount());
    }

    @Test
    public void newsDetail_fromAViewIntent_showsOnlyTheSitesLinks() {
        Activity other = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/a-news-1"))).setup().get();
        // A link on another host is refused, and the screen is already finishing when setup ends.
        assertTrue(other.isFinishing());
        String link = "https://www.phonestore.example/oppo-a78-launched-news-14";
        Activity site = Robolectric.buildActivity(NewsDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertFalse(site.isFinishing());
        // A link on the site's host is loaded as given, with the app layout parameter added.
        assertEquals(link + "?layout=app", shadowOf((WebView) site.findViewById(R.id.content)).getLastLoadedUrl());
    }

    @Test
    public void newsDetail_fetchesANewsByItsId_keepsNewsLinksAndOpensOthersOutside() {
        // A News that holds only id 3 is handed over, so the screen must fetch the rest; the URL
        // is known only after the await.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("NEWS", new News(3, "", null));
        intent.setClassName("pk.com.lorvovan.lorvovan", NewsDetailActivity.class.getName());
        Activity screen = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        WebView page = screen.findViewById(R.id.content);
        BackendRule.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(backend.server().getBaseUrl() + "pages/news/news-3?layout=app", shadowOf(page).getLastLoadedUrl());

        // The client decides link by link: news links on the site load in this WebView, and other
        // links leave the app.
        WebViewClient client = shadowOf(page).getWebViewClient();
        String newsLink = "https://www.lorvovan.com.pk/oppo-a78-launched-news-14";
        // true means the client handled the link itself: it loads the link with the layout
        // parameter and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(page, newsLink));
        assertEquals(newsLink + "?layout=app", shadowOf(page).getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Any other host goes to the system as an ACTION_VIEW intent, and the WebView keeps
        // showing the last news page.
        assertTrue(client.shouldOverrideUrlLoading(page, "https://shop.example/offer"));
        Intent outside = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://shop.example/offer"), outside.getData());
        assertEquals(newsLink + "?layout=app", shadowOf(page).getLastLoadedUrl());
    }
}
