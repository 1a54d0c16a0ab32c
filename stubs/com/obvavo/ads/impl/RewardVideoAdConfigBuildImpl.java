// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.impl;

import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class RewardVideoAdConfigBuildImpl implements RewardVideoAd.RewardVideoAdConfigBuilder {

    private final ObjEmptySafety<RewardVideoAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    public ObjEmptySafety<RewardVideoAdListener> getRewardAdListenerSafety() {
        return listenerSafety;
    }

    @Override
    public RewardVideoAd.RewardVideoAdConfigBuilder setRewardAdListener(RewardVideoAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }
}
