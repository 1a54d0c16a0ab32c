// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A place in the host's self-render layout that the adapter fills (icon, image, video, logo).
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }
}
