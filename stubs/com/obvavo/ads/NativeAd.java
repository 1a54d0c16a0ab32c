// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import com.obvavo.ads.listen.NativeAdListener;

public class NativeAd implements Ad {

    public interface NativeAdConfigBuilder extends LoadAdConf {
        NativeAdConfigBuilder setNativeAdListener(NativeAdListener listener);
    }
}
