// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.SplashAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.core.tool.MapWrapper;

public class FailSplashAdApiImpl extends StandInAdApi<SplashAd.SplashAdConfigBuilder> implements SplashAdApi {

    public FailSplashAdApiImpl(Activity activity, MapWrapper mapWrapper, SplashAd ad) {
    }
}
