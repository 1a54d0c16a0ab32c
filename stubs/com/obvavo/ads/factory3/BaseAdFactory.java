// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.factory3;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BaseAdFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * The host's ad layer of this type on the Activity's content, added the first time; null without content.
         */
        public FrameLayout obtainAdContainerByType(Activity activity, int type) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            if (content == null) {
                return null;
            }
            String tag = "obvavo_ad_layer_" + type;
            FrameLayout adLayer = content.findViewWithTag(tag);
            if (adLayer == null) {
                adLayer = new FrameLayout(activity);
                adLayer.setTag(tag);
                content.addView(adLayer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return adLayer;
        }
    }
}
