// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.NativeAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.core.tool.MapWrapper;

public class FailNativeAdApiImpl extends StandInAdApi<NativeAd.NativeAdConfigBuilder> implements NativeAdApi {

    public FailNativeAdApiImpl(Activity activity, MapWrapper mapWrapper, NativeAd ad) {
    }
}
