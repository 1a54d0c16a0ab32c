// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;
import com.obvavo.ads.RewardVideoAd;

public interface RewardVideoAdApi extends AdApi<RewardVideoAd.RewardVideoAdConfigBuilder> {

    void loadAd(Ad.LoadAdConf loadAdConf);

    void showAd();

    boolean isShow();
}
