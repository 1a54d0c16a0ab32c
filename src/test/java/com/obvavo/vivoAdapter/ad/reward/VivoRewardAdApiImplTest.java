package com.obvavo.vivoAdapter.ad.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvavo.ads.AdType;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;

import org.junit.Test;

import java.util.Arrays;

public class VivoRewardAdApiImplTest extends AdTestSupport {

    @Test
    public void reward_isReadyOnceCached_playsRewardsAndCloses() {
        serve("reward-1", "price", "300");
        RewardVideoAdApi reward = loader.createRewardVideoAdApi(activity,
                settings("adType", AdType.REWARD_VIDEO_AD, "ad_placement_id", "reward-1"), new RewardVideoAd());
        reward.buildLoadAdConf().setRewardAdListener(recorder(RewardVideoAdListener.class));
        reward.loadAd();
        idle();
        assertTrue(reward.isReady());
        assertEquals(Integer.valueOf(300), StandInAd.winNotice("reward-1"));

        reward.showAd();
        idle();
        assertFalse(reward.isReady());
        assertFalse(reward.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onRewardVideoPlayStart", "onReward", "onRewardVideoClose"), calls);
    }
}
