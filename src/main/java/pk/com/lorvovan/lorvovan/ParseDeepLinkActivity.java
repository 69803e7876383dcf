/*
 * Sends an incoming app link to the screen it names, then finishes. getPath removes the site's two
 * https host prefixes from the data of a VIEW intent. handleDeepLink checks what remains against
 * fixed patterns for reviews, video reviews, comparison and news. Any other path starts a single
 * read of the Firebase "navigation" list, whose entries map paths to phone-list filters. When no
 * entry with values matches, the path is tried as brand_model for the specs screen, and otherwise
 * the main screen opens. A link with no VIEW action or no data has no path, so onCreate starts
 * nothing and the activity does not finish itself.
 */
package pk.com.lorvovan.lorvovan;

import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;

import java.util.List;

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

public class ParseDeepLinkActivity extends BaseActivity {

    private final static String TAG = "ParseDeepLinkActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String path = getPath();
        if (path != null) {
            handleDeepLink(path);
        }
    }

    private void handleDeepLink(String path) {

        // Only the exact paths "reviews" and "reviews/" open the list; anything longer goes on to
        // the checks below.
        if (path.equals("reviews/") || path.equals("reviews")) {
            Intent intent = new Intent(this, ReviewsActivity.class);
            startActivity(intent);
            finish();
        } else if (path.matches("reviews/(.*)/")) {
            Intent intent = new Intent(this, ReviewDetailActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else if (path.equals("VideoReviews.php") || path.startsWith("Video_Review_")) {
            Intent intent = new Intent(this, VideoReviewsActivity.class);
            startActivity(intent);
            finish();
        } else if (path.startsWith("compare.php")) {
            // Parameters are read from the full link, so "compare.php?idMobile1=12&idMobile2=34"
            // gives ids 12 and 34; a missing or non-numeric id is 0 (no phone on that side).
            UrlQuerySanitizer query = new UrlQuerySanitizer(getIntent().getDataString());
            String paramMobile1 = query.getValue("idMobile1");
            String paramMobile2 = query.getValue("idMobile2");

            // Allowing at most 18 digits keeps the value below Long.MAX_VALUE, which has 19
            // digits, so parseLong cannot throw. A value like "12a" or "-5" becomes 0.
            long idMobile1 = paramMobile1 == null || !paramMobile1.matches("\\d{1,18}") ? 0 : Long.parseLong(paramMobile1);
            long idMobile2 = paramMobile2 == null || !paramMobile2.matches("\\d{1,18}") ? 0 : Long.parseLong(paramMobile2);

            Intent intent = new Intent(this, ComparisonActivity.class);
            intent.putExtra("MOBILE_ID_1", idMobile1);
            intent.putExtra("MOBILE_ID_2", idMobile2);
            startActivity(intent);
            finish();
        }else if (path.contains("-news-") && (getUrl().startsWith("https://m.phonestore.example/")
                || getUrl().startsWith("https://www.phonestore.example/"))){
            // Only the site's own links: https on one of its two hosts, the prefixes getPath strips.
            Intent intent = new Intent(this, NewsDetailActivity.class);
            // Only the full link carries real content; 0 and an empty string fill the other
            // constructor arguments.
            News news = new News(0, "", getUrl());
            intent.putExtra("NEWS", news);
            startActivity(intent);
            finish();
        } else {
            // The read is asynchronous, so the activity stays open until valueEventListener gets a
            // result or an error.
            FirebaseDatabase.getInstance().getReference("navigation")
                    .addListenerForSingleValueEvent(valueEventListener);
        }
    }

    /**
     * Handles the single read of "navigation". Each child is expected to hold a "path" string and
     * a "values" list.
     */
    ValueEventListener valueEventListener = new ValueEventListener() {

        // The anonymous subclass keeps the List<String> type at runtime, so Firebase can convert
        // the values child into a typed list.
        final GenericTypeIndicator<List<String>> valuesType = new GenericTypeIndicator<List<String>>() {};

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {

            Intent intent = new Intent(ParseDeepLinkActivity.this, MobilesActivity.class);

            boolean pathMatched = false;

            // The first child whose path equals the link path and that has a non-empty values list
            // decides the screen. The loop then stops.
            for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                String path = snapshot.child("path").getValue(String.class);
                List<String> values = snapshot.child("values").getValue(valuesType);

                // Recomputed on every pass, but it gives the same result each time, since the
                // intent does not change.
                String pathLink = ParseDeepLinkActivity.this.getPath();

                if (path != null && path.equals(pathLink)) {

                    if (values != null && values.size() > 0) {
                        // values[0] names the filter and the rest are its arguments. For example,
                        // ["price_group","10000","20000"] opens the phone list between those two
                        // prices. price_group and feature read two arguments; brand reads one.
                        switch (values.get(0)) {
                            case "price_group":
                                String lowerPrice = values.get(1);
                                String upperPrice = values.get(2);
                                intent.putExtra("METHOD_SOURCE", MobilesMethodSource.ByPriceGroup);
                                intent.putExtra("LOWER_PRICE", lowerPrice);
                                intent.putExtra("UPPER_PRICE", upperPrice);
                                startActivity(intent);
                                break;

                            case "brand":
                                String brand = values.get(1);
                                intent.putExtra("METHOD_SOURCE", MobilesMethodSource.ByBrand);
                                intent.putExtra("BRAND", brand);
                                startActivity(intent);
                                break;

                            case "feature":
                                String feature = values.get(1);
                                String featureValue = values.get(2);
                                intent.putExtra("METHOD_SOURCE", MobilesMethodSource.ByFeature);
                                intent.putExtra("FEATURE", feature);
                                intent.putExtra("FEATURE_VALUE", featureValue);
                                startActivity(intent);
                                break;

                            // An unknown filter name still counts as a match, and the main screen
                            // opens.
                            default:
                                Intent mainIntent = new Intent(ParseDeepLinkActivity.this, MainActivity.class);
                                startActivity(mainIntent);
                                break;
                        }
                        // Runs after every case in the switch, so the activity finishes whichever
                        // screen was chosen.
                        finish();
                        pathMatched = true;
                        break;
                    } else {
                        // Matched entry without values: keep looking through the remaining entries,
                        // and fall back below if none of them has values.
                    }
                }
            }

            // Reached when no entry matched, or when matching entries had no values.
            if (!pathMatched) {

                Intent specsIntent = null;

                if (ParseDeepLinkActivity.this.getPath() != null) {
                    // For example, "Samsung_Galaxy-S10" gives brand "Samsung" and model "Galaxy
                    // S10". A path with no underscore, or with more than one, is not split into
                    // exactly two parts and opens the main screen instead.
                    String[] parts = ParseDeepLinkActivity.this.getPath().split("_");
                    if (parts.length == 2) {
                        String brand = parts[0];
                        String model = parts[1];
                        model = model.replace("-", " ");

                        // split keeps a leading empty part, so "_S10" gives an empty brand and is
                        // rejected here.
                        if (!brand.isEmpty() && !model.isEmpty()) {
                            specsIntent = new Intent(ParseDeepLinkActivity.this, SpecsActivity.class);
                            specsIntent.putExtra("MOBILE_BRAND", brand);
                            specsIntent.putExtra("MOBILE_MODEL", model);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("MOBILE", new Mobile(0L, brand, model, 0L, ""));
                            specsIntent.putExtra("mobile_bundle", bundle);
                        }
                    }
                }

                if (specsIntent == null) {
                    specsIntent = new Intent(ParseDeepLinkActivity.this, MainActivity.class);
                }
                // Exactly one screen opens whichever way the path was resolved, and then the
                // activity finishes.
                startActivity(specsIntent);
                finish();
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // Without the navigation list the link cannot be resolved, so the main screen opens.
            startActivity(new Intent(ParseDeepLinkActivity.this, MainActivity.class));
            finish();
        }
    };

    /**
     * Returns null unless the intent is ACTION_VIEW and has data. replace() removes each host
     * prefix wherever it appears, so a link on the www host ending in /reviews/ becomes
     * "reviews/". A link on any other host comes back whole.
     */
    private String getPath() {
        Intent appLinkIntent = getIntent();
        String appLinkAction = appLinkIntent.getAction();
        String appLinkData = appLinkIntent.getDataString();

        String path = null;

        if (Intent.ACTION_VIEW.equals(appLinkAction) && appLinkData != null) {
            appLinkData = appLinkData.replace("https://m.phonestore.example/", "");
            appLinkData = appLinkData.replace("https://www.phonestore.example/", "");
            path = appLinkData;
        }

        return path;
    }

    /**
     * The unstripped link. In handleDeepLink it is only read after getPath has found data, so it
     * is not null there.
     */
    private String getUrl(){
        return getIntent().getDataString();
    }
}
