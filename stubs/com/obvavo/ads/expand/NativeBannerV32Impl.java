// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.BannerAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeBannerV32Impl extends StandInAdApi<BannerAd.BannerAdConfigBuilder> implements BannerAdApi {

    public NativeBannerV32Impl(Activity activity, MapWrapper mapWrapper, BannerAd ad) {
    }
}
