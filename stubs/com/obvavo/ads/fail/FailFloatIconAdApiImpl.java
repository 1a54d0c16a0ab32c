// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.core.tool.MapWrapper;

public class FailFloatIconAdApiImpl extends StandInAdApi<FloatIconAd.FloatIconAdConfigBuilder> implements FloatIconApi {

    public FailFloatIconAdApiImpl(Activity activity, MapWrapper mapWrapper, FloatIconAd ad) {
    }
}
