/*
 * Covers the interstitial adapter for two ad types. INTERSTITIAL_AD sends a win notice carrying
 * the price the placement was served with, and INTERSTITIAL_VIDEO_AD, served without a price,
 * sends none. The inters helper builds an API for a type and placement and records its callbacks
 * into calls. Each test serves its placements, loads, idles and checks readiness, show state and
 * callback order.
 */
package com.obvavo.vivoAdapter.ad.inters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obvavo.ads.AdType;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;

import org.junit.Test;

import java.util.Arrays;

public class VivoIntersAdApiImplTest extends AdTestSupport {

    /**
     * serve must be called for posId before the returned API's loadAd.
     */
    private InterstitialAdApi inters(AdType adType, String posId) {
        InterstitialAdApi inters = loader.createInterstitialAdApi(activity, settings("adType", adType, "ad_placement_id", posId), new InterstitialAd());
        inters.buildLoadAdConf().setAdListener(recorder(InterstitialAdListener.class));
        return inters;
    }

    @Test
    public void interstitial_loadsWithWinNotice_showsAndIsDismissed() {
        serve("inters-1", "price", "150");
        InterstitialAdApi inters = inters(AdType.INTERSTITIAL_AD, "inters-1");
        inters.loadAd();
        idle();
        assertTrue(inters.isReady());
        // The served price string "150" arrives in the win notice as the Integer 150.
        assertEquals(Integer.valueOf(150), StandInAd.winNotice("inters-1"));

        inters.showAd();
        idle();
        assertTrue(inters.isShow());
        // Showing consumes the ad: isReady turns false while isShow is true.
        assertFalse(inters.isReady());
        StandInAd.loaded("inters-1").click();
        // No idle is needed after close; the dismissal is reported at once and isShow turns false.
        StandInAd.loaded("inters-1").close();
        assertFalse(inters.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onDisplayed", "onAdClicked", "onDismissed"), calls);
    }

    @Test
    public void videoInterstitial_isReadyOnceCached_andPlaysWhenShown() {
        serve("video-1");
        InterstitialAdApi inters = inters(AdType.INTERSTITIAL_VIDEO_AD, "video-1");
        inters.loadAd();
        idle();
        assertTrue(inters.isReady());
        // No price was served for this placement, so no win notice is sent.
        assertNull(StandInAd.winNotice("video-1"));

        inters.showAd();
        idle();
        assertTrue(inters.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onDisplayed"), calls);
    }

    @Test
    public void twoInterstitialsLoadingTogether_eachSendsItsOwnWinNotice() {
        serve("inters-a", "price", "100");
        serve("inters-b", "price", "200");
        InterstitialAdApi first = inters(AdType.INTERSTITIAL_AD, "inters-a");
        InterstitialAdApi second = inters(AdType.INTERSTITIAL_AD, "inters-b");
        // Both loads are in flight together, yet the prices 100 and 200 each reach their own
        // placement, so every answer is matched to its own request.
        first.loadAd();
        second.loadAd();
        idle();
        assertEquals(Integer.valueOf(100), StandInAd.winNotice("inters-a"));
        assertEquals(Integer.valueOf(200), StandInAd.winNotice("inters-b"));
    }
}
