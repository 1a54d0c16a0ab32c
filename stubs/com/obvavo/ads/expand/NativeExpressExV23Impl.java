// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.NativeAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeExpressExV23Impl extends StandInAdApi<NativeAd.NativeAdConfigBuilder> implements NativeAdApi {

    public NativeExpressExV23Impl(Activity activity, MapWrapper mapWrapper, NativeAd ad) {
    }
}
