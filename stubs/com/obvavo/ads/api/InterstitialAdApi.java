// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.core.tool.MapWrapper;

public interface InterstitialAdApi extends AdApi<InterstitialAd.InterstitialAdConfigBuilder> {

    void loadAd(Ad.LoadAdConf loadAdConf);

    void showAd();

    boolean isShow();

    Activity getActivity();

    MapWrapper getMapWrapper();
}
