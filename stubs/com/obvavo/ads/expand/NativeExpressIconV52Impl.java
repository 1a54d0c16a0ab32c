// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.NativeIconAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.NativeIconAdApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeExpressIconV52Impl extends StandInAdApi<Ad.LoadAdConf> implements NativeIconAdApi {

    public NativeExpressIconV52Impl(Activity activity, MapWrapper mapWrapper, NativeIconAd ad) {
    }
}
