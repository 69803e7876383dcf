// Stand-in for eu.fiskur.simpleviewpager's SimpleViewPager (not served here), a small working
// replacement: a ViewPager with one ImageView page per URL, each handed with its URL to the
// ImageURLLoader when the page is made, and a row of dots at the bottom as page indicator, shown
// by showIndicator (the current page's dot in the selected colour).
package eu.fiskur.simpleviewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SimpleViewPager extends FrameLayout {

    private final ViewPager pager;
    private final LinearLayout indicator;
    private String[] urls = new String[0];
    private int selectedColor;
    private int unselectedColor;

    public SimpleViewPager(Context context) {
        this(context, null);
    }

    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setVisibility(GONE);
        int margin = dp(8);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                colourDots();
            }
        });
    }

    /** Shows one page per URL (none for null); each page's image is left to the loader. */
    public void setImageUrls(String[] imageUrls, final ImageURLLoader loader) {
        urls = imageUrls == null ? new String[0] : imageUrls.clone();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(imageView);
                loader.loadImage(imageView, urls[position]);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        makeDots();
    }

    /** Shows the page indicator: a dot per page, the current one in selectedColor. */
    public void showIndicator(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        indicator.setVisibility(VISIBLE);
        makeDots();
    }

    private void makeDots() {
        indicator.removeAllViews();
        int size = dp(8);
        for (int i = 0; i < urls.length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            indicator.addView(new View(getContext()), params);
        }
        colourDots();
    }

    private void colourDots() {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? selectedColor : unselectedColor);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
