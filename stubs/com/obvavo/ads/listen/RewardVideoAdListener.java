// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.listen;

import com.obvavo.ads.RewardVideoAd;

public interface RewardVideoAdListener extends AdListener<RewardVideoAd> {

    void onRewardVideoPlayStart(RewardVideoAd ad);

    void onReward(RewardVideoAd ad);

    void onRewardVideoClose(RewardVideoAd ad);
}
