// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeIntersV18Impl extends StandInAdApi<InterstitialAd.InterstitialAdConfigBuilder> implements InterstitialAdApi {

    public NativeIntersV18Impl(Activity activity, MapWrapper mapWrapper, InterstitialAd ad) {
    }
}
