/*
 * Tests the phone specs screen, its full-specs view and its photo viewer under Robolectric, with
 * BackendRule serving phones, deals, videos and opinions for each test. Two helpers build the
 * starting intents. byName mimics a phone link, with brand, model and a Mobile that holds only
 * those. openOffline stops the backend and hands over a full Mobile parsed from JSON, sent through
 * a Parcel as the system would send it. open builds the screen and runs pending work once, so
 * later responses still need their own await. The tests press the screen's buttons and check the
 * intents it starts, the layouts it shows or hides, and the texts in its rows.
 */
package pk.com.lorvovan.lorvovan.specs;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pk.com.lorvovan.lorvovan.BackendRule;
import pk.com.lorvovan.lorvovan.R;
import pk.com.lorvovan.lorvovan.data.Mobile;
import pk.com.lorvovan.lorvovan.mobilescomparison.ComparisonActivity;
import pk.com.lorvovan.lorvovan.reviewdetail.ReviewDetailActivity;
import pk.com.lorvovan.lorvovan.reviews.ReviewsActivity;
import pk.com.lorvovan.lorvovan.useropinions.OpinionTestSupport;
import pk.com.lorvovan.lorvovan.useropinions.UserOpinionActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.com.lorvovan.lorvovan.Screens.find;
import static pk.com.lorvovan.lorvovan.Screens.rows;
import static pk.com.lorvovan.lorvovan.Screens.texts;

/** The specs screen (SpecsActivity), its full specs and gallery, as a phone link or a list tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class SpecsActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void phoneByBrandAndModelShowsItsSpecsDealsAndVideosAndSwapsToFullSpecs() {
        // The model arrives in link form with a hyphen, but the title below shows it with a space.
        SpecsActivity activity = open(byName("Samsung", "Galaxy-S23"));
        RecyclerView deals = activity.findViewById(R.id.priceComparisonList);
        // Deals and videos come from separate requests, so the test waits for both together: three
        // deal rows and at least one video text.
        BackendRule.await(() -> deals.getAdapter().getItemCount() == 3
                && !texts(activity.findViewById(R.id.listVideoReviews)).isEmpty());

        // The first seven texts of the content frame, in view order, are the name, the price with
        // grouping commas, the share label and four key specs.
        assertEquals(Arrays.asList("Samsung Galaxy S23", "Rs. 239,999", "Share", "6.1 inches", "50 MP", "8 GB", "3900mAh"),
                texts(activity.findViewById(R.id.contentFrame)).subList(0, 7));
        assertTrue(texts(activity.findViewById(R.id.keySpecsLayout)).containsAll(Arrays.asList("Storage", "256 GB")));
        // rows gives each row's texts in order; the first deal shows its own price and the buy
        // label.
        assertEquals(Arrays.asList("Rs. 236,999", "Buy"), rows(deals).get(0));
        assertTrue(texts(activity.findViewById(R.id.listVideoReviews)).contains("Galaxy S24 Ultra unboxing"));

        deals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buyButton).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        // Buy opens the deal's link with a view intent; the link ends with mobile=1, the phone's
        // backend id.
        assertTrue(buy.getDataString(), buy.getDataString().endsWith("?mobile=1"));

        activity.findViewById(R.id.completeSpecsButton).performClick();
        // Full specs are built after the click, so pending work runs before the key specs are
        // checked as hidden.
        BackendRule.await(() -> true);
        assertFalse(activity.findViewById(R.id.keySpecsLayout).isShown());
        // Each full-specs card is one group, and the first text of each card is its heading; the
        // ten headings must come in this fixed order.
        RecyclerView cards = find(activity.findViewById(R.id.fullSpecsLayout), RecyclerView.class);
        List<String> headings = new ArrayList<>();
        for (List<String> card : rows(cards)) headings.add(card.get(0));
        assertEquals(Arrays.asList("Build", "Frequency", "Processor", "Connectivity", "Display", "Memory", "Battery",
                "Camera", "Features", "Price"), headings);
        activity.findViewById(R.id.keySpecsButton).performClick();
        // The key specs button swaps back, so only one of the two layouts is shown at a time.
        assertTrue(activity.findViewById(R.id.keySpecsLayout).isShown());
        assertFalse(activity.findViewById(R.id.fullSpecsLayout).isShown());
    }

    @Test
    public void aRecreatedScreenShowsItsOpinionsAndOneVideoStrip() {
        // recreate() rebuilds the screen after setup, as on a configuration change; afterwards the
        // opinions must still appear and the video container must hold exactly one child.
        SpecsActivity activity = Robolectric.buildActivity(SpecsActivity.class, byName("Samsung", "Galaxy S23"))
                .setup().recreate().get();
        ViewGroup videos = activity.findViewById(R.id.listVideoReviews);
        BackendRule.await(() -> texts(videos).contains("Galaxy S24 Ultra unboxing")
                && find(activity.findViewById(R.id.userOpinionContainer), RecyclerView.class) != null);
        assertEquals(1, videos.getChildCount());
    }

    @Test
    public void actionsOpenGalleryShareCompareReviewOpinionsAndVideo() throws Exception {
        // Three opinions are posted for phone 1 before the screen opens, so the compact list has
        // exactly these three to show.
        for (int i = 1; i <= 3; i++) OpinionTestSupport.post(backend, 1, "u-specs" + i, "Opinion " + i + " on the S23.");
        Intent fromList = byName("Samsung", "Galaxy S23");
        // A list tap adds the id as a long, and actions such as compare then carry id 1.
        fromList.putExtra("MOBILE_ID", 1L);
        SpecsActivity activity = open(fromList);
        // The compact list shows three of the phone's opinions, and pages no further.
        RecyclerView opinions = find(activity.findViewById(R.id.userOpinionContainer), RecyclerView.class);
        // Waiting for the last posted opinion shows that the compact list has loaded.
        BackendRule.await(() -> texts(opinions).contains("Opinion 3 on the S23."));

        activity.findViewById(R.id.image).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        // The main image opens PhotoViewer with the phone's image URLs in PHOTO_URLS.
        assertEquals(PhotoViewer.class.getName(), gallery.getComponent().getClassName());
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, gallery).setup().get();
        ImageView photo = find(viewer.findViewById(R.id.photo_view_pager), ImageView.class);
        // The first page's image arrives asynchronously, so the test waits until the ImageView has
        // a drawable.
        BackendRule.await(() -> photo.getDrawable() != null);
        // With three images, the current page's dot is told apart from the others as the user swipes.
        String url = gallery.getStringArrayExtra("PHOTO_URLS")[0];
        // Repeating the phone's one URL gives three pages without needing other images, and a
        // second viewer is built from the changed intent.
        gallery.putExtra("PHOTO_URLS", new String[]{url, url, url});
        View pages = Robolectric.buildActivity(PhotoViewer.class, gallery).setup().get().findViewById(R.id.photo_view_pager);
        find(pages, ViewPager.class).setCurrentItem(1);
        LinearLayout dots = find(pages, LinearLayout.class);
        assertEquals(3, dots.getChildCount());
        // After the pager moves to page 1, the fill colour of dot 1 must differ from that of dot
        // 0.
        assertTrue(dotColour(dots, 1) != dotColour(dots, 0));

        activity.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Share wraps a send intent in a chooser. Its text starts with a title line, and its link
        // joins brand and model with an underscore and writes the model's space as a hyphen.
        assertTrue(text, text.startsWith("Samsung Galaxy S23 Specs & Reviews\n") && text.contains("Samsung_Galaxy-S23"));

        activity.findViewById(R.id.compareButton).performClick();
        Intent compare = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComparisonActivity.class.getName(), compare.getComponent().getClassName());
        // Compare hands over the whole Mobile as a Parcelable, and its id is the 1 set in the
        // intent.
        assertEquals(1L, ((Mobile) compare.getParcelableExtra("MOBILE")).getId());

        activity.findViewById(R.id.reviewsButton).performClick();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewDetailActivity.class.getName(), review.getComponent().getClassName());
        // With a single review for this phone, the button opens that review directly by int id
        // 112; a test below checks that several reviews open the list instead.
        assertEquals(112, review.getIntExtra("REVIEW_ID", 0));

        activity.findViewById(R.id.userOpinionButton).performClick();
        Intent all = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserOpinionActivity.class.getName(), all.getComponent().getClassName());
        // All opinions open UserOpinionActivity, titled with the brand and model.
        assertEquals("Samsung Galaxy S23", all.getStringExtra("TITLE"));

        // The click goes to the video image's parent, which is the whole video item.
        View video = (View) activity.findViewById(R.id.videoImage).getParent();
        video.performClick();
        assertEquals("vnd.youtube:vS23aK1x0Qe", shadowOf(activity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes Robolectric refuse intents that no activity resolves, so the
        // second tap finds no video app and the screen shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        video.performClick();
        assertEquals("Please install Youtube App to see this video", ShadowToast.getTextOfLatestToast());
        // After all these actions the compact list still holds three items, so it loaded no
        // further page.
        assertEquals(3, opinions.getAdapter().getItemCount());
    }

    @Test
    public void galleryHintIsShownUntilTappedOnce() {
        SpecsActivity first = open(byName("Samsung", "Galaxy S23"));
        // On this first visit a TapTargetView hint over the image is added to the window.
        TapTargetView hint = find(first.getWindow().getDecorView(), TapTargetView.class);
        assertNotNull(hint);
        // Advancing the looper two seconds lets the hint finish appearing before it is touched.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Rect image = new Rect();
        first.findViewById(R.id.image).getGlobalVisibleRect(image);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the image's centre, in window coordinates, tap the hint's target;
        // the tap opens the gallery just as a direct tap would.
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, image.centerX(), image.centerY(), 0));
        hint.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, image.centerX(), image.centerY(), 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(PhotoViewer.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        SpecsActivity second = open(byName("Samsung", "Galaxy S23"));
        // Once the hint has been tapped, a later specs screen adds no hint.
        assertNull(find(second.getWindow().getDecorView(), TapTargetView.class));
    }

    @Test
    public void fullSpecsLeaveOutKeySpecRowsAndEmptyGroups() {
        // Gson reads this lenient JSON with single quotes and unquoted names; the fields left out
        // stay null or zero in the Mobile.
        SpecsActivity activity = openOffline("{id: 99, brand: 'Test', model: 'One', status: 'Available', price: 1000,"
                + " os: 'Android 14', dual_sim: 'Dual SIM', three_g: 'Yes', four_g: 'Yes', five_g: 'No',"
                + " ram: '8 GB', storage: '128 GB', memory_card: 'microSD', battery: 4000, battery_detail: 'Li-Po'}");

        activity.findViewById(R.id.completeSpecsButton).performClick();
        BackendRule.await(() -> true);
        RecyclerView cards = find(activity.findViewById(R.id.fullSpecsLayout), RecyclerView.class);
        // Of the ten groups only four get a card. ram, storage, SIM and network fields give no
        // rows here, so each remaining group shows one row, and price 1000 is shown as Rs. 1,000.
        assertEquals(Arrays.asList(
                Arrays.asList("Build", "OS", "Android 14"),
                Arrays.asList("Memory", "Card", "microSD"),
                Arrays.asList("Battery", "Battery", "Li-Po"),
                Arrays.asList("Price", "Price", "Rs. 1,000")), rows(cards));
    }

    @Test
    public void severalReviewsOpenTheReviewsList() {
        // With two review ids, the reviews button opens the reviews list restricted to ids 7 and 9
        // instead of a single review.
        SpecsActivity activity = openOffline("{id: 98, brand: 'Test', model: 'Two', status: 'Available', reviews: [7, 9]}");
        activity.findViewById(R.id.reviewsButton).performClick();
        Intent reviews = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewsActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals(Arrays.asList(7, 9), reviews.getIntegerArrayListExtra("REVIEW_IDS"));
    }

    @Test
    public void aPhoneHandedOverKeepsItsGallery() {
        // The backend is stopped, so the gallery URLs can come only from the handed-over Mobile,
        // and their order is kept.
        SpecsActivity activity = openOffline("{id: 97, brand: 'Test', model: 'Three', status: 'Available',"
                + " image_gallery: ['one.png', 'two.png']}");
        activity.findViewById(R.id.image).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertNotNull(gallery);
        assertArrayEquals(new String[]{"one.png", "two.png"}, gallery.getStringArrayExtra("PHOTO_URLS"));
    }

    /**
     * Specs of the Mobile (JSON) handed over in the intent, with the backend down. The intent goes
     * through a Parcel, as the system hands it to the started screen.
     */
    private SpecsActivity openOffline(String json) {
        // The backend stops first, so everything on screen must come from the Mobile in the
        // intent.
        backend.stop();
        Mobile mobile = new Gson().fromJson(json, Mobile.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecsActivity.class);
        intent.putExtra("MOBILE_ID", mobile.getId());
        Bundle bundle = new Bundle();
        bundle.putParcelable("MOBILE", mobile);
        intent.putExtra("mobile_bundle", bundle);
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back puts Mobile through parceling, as
        // when the system delivers the intent.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The class loader lets the nested Bundle rebuild Mobile when the screen reads it.
        delivered.setExtrasClassLoader(Mobile.class.getClassLoader());
        return open(delivered);
    }

    private static SpecsActivity open(Intent intent) {
        SpecsActivity activity = Robolectric.buildActivity(SpecsActivity.class, intent).setup().get();
        // Pending work runs only once here; responses that arrive later need their own await in
        // the test.
        BackendRule.await(() -> true);
        return activity;
    }

    /** As a phone link opens it: brand and model, and a Mobile holding just them. */
    private static Intent byName(String brand, String model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecsActivity.class);
        intent.putExtra("MOBILE_BRAND", brand);
        intent.putExtra("MOBILE_MODEL", model);
        Bundle bundle = new Bundle();
        // The Mobile has id 0 and holds only brand and model, as a link provides, so the screen
        // must fetch everything else.
        bundle.putParcelable("MOBILE", new Mobile(0, brand, model, 0, ""));
        intent.putExtra("mobile_bundle", bundle);
        return intent;
    }

    private static int dotColour(LinearLayout dots, int index) {
        // Each dot's background is a GradientDrawable, and its fill colour tells the current page
        // apart from the others.
        return ((GradientDrawable) dots.getChildAt(index).getBackground()).getColor().getDefaultColor();
    }
}
