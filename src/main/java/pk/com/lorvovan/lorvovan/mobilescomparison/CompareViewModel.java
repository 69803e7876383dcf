package pk.com.lorvovan.lorvovan.mobilescomparison;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

/**
 * One row of the comparison (item_compare): an optional group heading, the feature name and the
 * two phones' values, or, for sensors, a check or cross icon per phone. A null heading hides the
 * heading; an empty value hides that value; a drawable of 0 hides that icon.
 */
public class CompareViewModel {

    private String heading;
    private String featureName;
    private String feature1;
    private String feature2;
    @DrawableRes
    private int drawable1;
    @DrawableRes
    private int drawable2;

    /**
     * Called by the item_compare binding for each icon. 0 clears the image (the binding hides it).
     */
    public static void setImageResource(ImageView imageView, @DrawableRes int resource) {
        imageView.setImageResource(resource);
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public String getFeature1() {
        return feature1;
    }

    public void setFeature1(String feature1) {
        this.feature1 = feature1;
    }

    public String getFeature2() {
        return feature2;
    }

    public void setFeature2(String feature2) {
        this.feature2 = feature2;
    }

    public int getDrawable1() {
        return drawable1;
    }

    public void setDrawable1(@DrawableRes int drawable1) {
        this.drawable1 = drawable1;
    }

    public int getDrawable2() {
        return drawable2;
    }

    public void setDrawable2(@DrawableRes int drawable2) {
        this.drawable2 = drawable2;
    }
}
