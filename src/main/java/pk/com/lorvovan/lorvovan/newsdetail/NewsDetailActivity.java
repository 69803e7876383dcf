/*
 * Hosts the news detail screen and decides where its News comes from. An ACTION_VIEW intent with a
 * data URL is checked and turned into a News carrying only that URL; any other launch uses the
 * News passed as an extra. Either way the News goes to loadNewsDetailsFragment, which reuses or
 * adds the detail fragment and builds a presenter that registers itself with that fragment. A
 * banner ad is loaded after the content is set up, and the activity's pause, resume and destroy
 * callbacks are passed on to the ad view.
 */
package pk.com.lorvovan.lorvovan.newsdetail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

import pk.com.lorvovan.lorvovan.BaseDrawerActivity;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.News;
import pk.com.lorvovan.lorvovan.data.source.MobilesRepository;
import pk.com.lorvovan.lorvovan.data.source.local.MobilesLocalDataSource;
import pk.com.lorvovan.lorvovan.data.source.remote.MobilesRemoteDataSource;
import pk.com.lorvovan.lorvovan.util.ActivityUtils;
import pk.com.lorvovan.lorvovan.util.AdHelper;

public class NewsDetailActivity extends BaseDrawerActivity {

    public static final String EXTRA_NEWS_ID = "NEWS_ID";
    /**
     * Key for the Serializable News read in onCreate when the launch is not a view intent with
     * data.
     */
    public static final String EXTRA_NEWS = "NEWS";

    /** The site's hosts, as in the web links the app opens (ParseDeepLinkActivity). */
    private static final List<String> SITE_HOSTS = Arrays.asList("m.phonestore.example", "www.phonestore.example");

    /**
     * Found in onCreate once the layout is set; the lifecycle callbacks below check it for null
     * before using it.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_detail);

        String intentAction = getIntent().getAction();
        String intentData = getIntent().getDataString();
        // Both a VIEW action and a non-null data string are needed; a VIEW intent with no data
        // falls back to the News extra.
        if (Intent.ACTION_VIEW.equals(intentAction) && intentData != null) {
            handleAction(intentData);
        } else {
            // A missing extra gives null here, which is passed to the fragment and presenter as it
            // is.
            News news = (News) getIntent().getSerializableExtra(EXTRA_NEWS);
            loadNewsDetailsFragment(news);
        }

        mAdView = findViewById(R.id.adView);
        AdHelper.loadBannerAd(mAdView);
    }

    /**
     * For example, an http link, or an https link to any host outside SITE_HOSTS, finishes the
     * activity before a fragment or presenter is created; a string with no host gives a null host,
     * which the list does not contain.
     */
    private void handleAction(String intentData) {
        // The page runs scripts inside the app, so only the site's own https links are shown.
        Uri uri = Uri.parse(intentData);
        if (!"https".equals(uri.getScheme()) || !SITE_HOSTS.contains(uri.getHost())) {
            finish();
            return;
        }
        // The News gets id 0 and an empty string; only the non-empty URL matters, because it lets
        // the fragment load the page at once and the presenter skip the repository fetch.
        News news = new News(0, "", intentData);
        loadNewsDetailsFragment(news);
    }

    /**
     * A fragment already in contentFrame is kept, for example one retained across recreation, and
     * it keeps its original arguments; only a newly created fragment receives this News. A new
     * presenter is built on every call, and its constructor replaces the fragment's presenter.
     */
    private void loadNewsDetailsFragment(News news) {
        NewsDetailFragment newsDetailFragment =
                (NewsDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (newsDetailFragment == null) {
            // Create the fragment
            newsDetailFragment = NewsDetailFragment.newInstance(news);

            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), newsDetailFragment,
                    R.id.contentFrame, newsDetailFragment.getClass().getSimpleName());
        }

        // Create the presenter
        new NewsDetailPresenter(
                MobilesRepository.getInstance(MobilesRemoteDataSource.getInstance(getApplication()),
                        MobilesLocalDataSource.getInstance(getApplicationContext())), newsDetailFragment, news);
    }


    /**
     * Up navigation behaves like Back, and returning true marks it handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /** Called when leaving the activity */
    @Override
    protected void onPause() {
        super.onPause();
        // The banner ad follows the activity's lifecycle, so it is paused while the screen is not
        // in front.
        if (mAdView != null) { mAdView.pause(); }
    }

    /** Called when returning to the activity */
    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) { mAdView.resume(); }
    }

    /** Called before the activity is destroyed */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad view after the superclass teardown has run.
        if (mAdView != null) { mAdView.destroy(); }
    }
}
