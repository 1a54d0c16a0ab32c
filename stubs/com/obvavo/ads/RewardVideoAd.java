// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import com.obvavo.ads.listen.RewardVideoAdListener;

public class RewardVideoAd implements Ad {

    public interface RewardVideoAdConfigBuilder extends LoadAdConf {
        RewardVideoAdConfigBuilder setRewardAdListener(RewardVideoAdListener listener);
    }
}
