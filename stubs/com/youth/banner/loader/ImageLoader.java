// Replacement for the banner library com.youth.banner 1.x (its 1.x API is not served): only what the adapter calls.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows one of the banner's images in its ImageView.
 */
public interface ImageLoader {

    void displayImage(Context context, Object path, ImageView imageView);
}
