/*
 * Tests the native template banner, which puts a VivoNativeExpressView into the BannerAd once the
 * ad has loaded and the BannerAd is attached. setUp builds the API without attaching the BannerAd,
 * so each test decides when attachment happens. A click records onAdClicked at once, and onAdClose
 * plus removal of the view follow exactly 1000 ms later.
 */
package com.obvavo.vivoAdapter.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class VivoNativeTemplateBannerAdTest extends AdTestSupport {

    private BannerAd bannerAd;
    private BannerAdApi banner;

    @Before
    public void setUp() {
        serve("tpl-banner");
        bannerAd = new BannerAd(activity);
        banner = loader.createBannerAdApi(activity,
                settings("adType", AdType.NATIVE_TEMPLATE_BANNER_AD, "ad_placement_id", "tpl-banner"), bannerAd);
        banner.buildLoadAdConf().setAdListener(recorder(BannerAdListener.class));
    }

    @Test
    public void templateBanner_fillsTheBannerAd_clickClosesAfterASecond() {
        // Attached before loading, so the view is added as soon as the load answers.
        activity.addContentView(bannerAd, new ViewGroup.LayoutParams(-1, 200));
        banner.loadAd();
        idle();
        assertEquals(Collections.singletonList("onAdLoaded"), calls);
        assertTrue(bannerAd.getChildAt(0) instanceof VivoNativeExpressView);

        StandInAd.loaded("tpl-banner").click();
        // At 999 ms the view is still present; one more millisecond reaches the 1000 ms mark,
        // proving the delay is not shorter.
        idleFor(999);
        assertEquals(1, bannerAd.getChildCount());
        idleFor(1);
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked", "onAdClose"), calls);
        assertEquals(0, bannerAd.getChildCount());
    }

    @Test
    public void templateBanner_waitsForTheBannerAdToBeAttached() {
        banner.loadAd();
        idle();
        // Loaded while detached: nothing is added yet.
        assertEquals(0, bannerAd.getChildCount());

        activity.addContentView(bannerAd, new ViewGroup.LayoutParams(-1, 200));
        // Attaching alone adds the view, without another idle, and it fills the banner's width
        // with MATCH_PARENT.
        assertTrue(bannerAd.getChildAt(0) instanceof VivoNativeExpressView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bannerAd.getChildAt(0).getLayoutParams().width);
    }
}
