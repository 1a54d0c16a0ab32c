// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.expand;

import android.app.Activity;

import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.core.tool.MapWrapper;

public class NativeFloatV40Impl extends StandInAdApi<FloatIconAd.FloatIconAdConfigBuilder> implements FloatIconApi {

    public NativeFloatV40Impl(Activity activity, MapWrapper mapWrapper, FloatIconAd ad) {
    }
}
