// Stand-in for the image loader interface of eu.fiskur.simpleviewpager (not served here): the
// SimpleViewPager hands each page's ImageView and URL to it.
package eu.fiskur.simpleviewpager;

import android.widget.ImageView;

public interface ImageURLLoader {

    void loadImage(ImageView imageView, String url);
}
