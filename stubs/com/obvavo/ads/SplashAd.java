// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.obvavo.ads.listen.SplashAdListener;

/**
 * The host's splash slot: the adapter puts the splash's view into it.
 */
public class SplashAd extends FrameLayout implements Ad {

    public SplashAd(Context context) {
        super(context);
    }

    public interface SplashAdConfigBuilder extends LoadAdConf {
        SplashAdConfigBuilder setAdListener(SplashAdListener listener);
    }
}
