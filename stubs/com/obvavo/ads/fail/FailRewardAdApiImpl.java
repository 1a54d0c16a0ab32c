// Stand-in for the obvavo ads framework (the host that loads this plug-in): only constructed by the adapter.
package com.obvavo.ads.fail;

import android.app.Activity;

import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.StandInAdApi;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.core.tool.MapWrapper;

public class FailRewardAdApiImpl extends StandInAdApi<RewardVideoAd.RewardVideoAdConfigBuilder> implements RewardVideoAdApi {

    public FailRewardAdApiImpl(Activity activity, MapWrapper mapWrapper, RewardVideoAd ad) {
    }
}
