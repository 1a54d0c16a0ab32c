/*
 * Exercises the banner adapter that the inherited loader builds for placement "banner-1". setUp
 * serves that placement, attaches a BannerAd to the activity's content and registers a listener
 * whose callback names are appended to calls. Each test calls loadAd, runs pending work with idle,
 * then checks the recorded callbacks and how many children the BannerAd holds.
 */
package com.obvavo.vivoAdapter.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class VivoBannerAdApiImplTest extends AdTestSupport {

    private BannerAd bannerAd;
    private BannerAdApi banner;

    @Before
    public void setUp() {
        serve("banner-1");
        bannerAd = new BannerAd(activity);
        // Width -1 is MATCH_PARENT; the height is 200 pixels.
        activity.addContentView(bannerAd, new ViewGroup.LayoutParams(-1, 200));
        banner = loader.createBannerAdApi(activity, settings("adType", AdType.BANNER_AD, "ad_placement_id", "banner-1"), bannerAd);
        banner.buildLoadAdConf().setAdListener(recorder(BannerAdListener.class));
    }

    @Test
    public void banner_loadsIntoTheBannerAd_clickClosesIt() {
        banner.loadAd();
        idle();
        assertEquals(Collections.singletonList("onAdLoaded"), calls);
        assertEquals(1, bannerAd.getChildCount());

        // A click both records onAdClicked and removes the ad view, so the child count drops from
        // 1 to 0.
        StandInAd.loaded("banner-1").click();
        idle();
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked"), calls);
        assertEquals(0, bannerAd.getChildCount());

        // After destroyAd the placement has no loaded ad left.
        banner.destroyAd();
        assertNull(StandInAd.loaded("banner-1"));
    }

    @Test
    public void loadingFlag_refusesASecondLoadUntilAnswered() {
        banner.loadAd();
        // This call comes while the first request is still unanswered and is dropped, so idle
        // records only one onAdLoaded.
        banner.loadAd();
        idle();
        assertEquals(Collections.singletonList("onAdLoaded"), calls);

        banner.loadAd();
        // Until idle runs, the new request has no loaded ad yet.
        assertNull(StandInAd.loaded("banner-1"));
        idle();
        assertEquals(Arrays.asList("onAdLoaded", "onAdLoaded"), calls);
        // Still one child after the second load, so the new ad replaces the old view instead of
        // adding beside it.
        assertEquals(1, bannerAd.getChildCount());
    }
}
