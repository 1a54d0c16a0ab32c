/*
 * Tests the reward video adapter. After loading, the ad is ready and a win notice carries the
 * served price. Showing then plays through start, reward and close within one idle. The reward
 * helper builds an API for a placement and records its callbacks into calls; serve must come
 * first.
 */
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

    private RewardVideoAdApi reward(String posId) {
        RewardVideoAdApi reward = loader.createRewardVideoAdApi(activity,
                settings("adType", AdType.REWARD_VIDEO_AD, "ad_placement_id", posId), new RewardVideoAd());
        reward.buildLoadAdConf().setRewardAdListener(recorder(RewardVideoAdListener.class));
        return reward;
    }

    @Test
    public void reward_isReadyOnceCached_playsRewardsAndCloses() {
        serve("reward-1", "price", "300");
        RewardVideoAdApi reward = reward("reward-1");
        reward.loadAd();
        idle();
        assertTrue(reward.isReady());
        // The served price "300" arrives as the Integer 300.
        assertEquals(Integer.valueOf(300), StandInAd.winNotice("reward-1"));

        reward.showAd();
        idle();
        assertFalse(reward.isReady());
        // After that single idle the ad is consumed and already closed, so both flags are false.
        assertFalse(reward.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onRewardVideoPlayStart", "onReward", "onRewardVideoClose"), calls);
    }

    @Test
    public void twoRewardsLoadingTogether_eachSendsItsOwnWinNotice() {
        serve("reward-a", "price", "100");
        serve("reward-b", "price", "200");
        RewardVideoAdApi first = reward("reward-a");
        RewardVideoAdApi second = reward("reward-b");
        // Loading both at once still sends 100 and 200 to their own placements.
        first.loadAd();
        second.loadAd();
        idle();
        assertEquals(Integer.valueOf(100), StandInAd.winNotice("reward-a"));
        assertEquals(Integer.valueOf(200), StandInAd.winNotice("reward-b"));
    }
}
