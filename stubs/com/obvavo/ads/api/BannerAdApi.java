// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.BannerAd;

public interface BannerAdApi extends AdApi<BannerAd.BannerAdConfigBuilder> {

    void loadAd(Ad.LoadAdConf loadAdConf);

    void closeAd();
}
