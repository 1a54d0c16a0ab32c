// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.obvavo.ads.listen.BannerAdListener;

/**
 * The host's banner slot: the adapter puts the banner's view into it.
 */
public class BannerAd extends FrameLayout implements Ad {

    public BannerAd(Context context) {
        super(context);
    }

    public interface BannerAdConfigBuilder extends LoadAdConf {
        BannerAdConfigBuilder setAdListener(BannerAdListener listener);
    }
}
