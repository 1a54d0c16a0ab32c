package com.obvavo.vivoAdapter.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obvavo.ads.AdType;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

public class VivoSplashAdApiImplTest extends AdTestSupport {

    private SplashAd splashAd;
    private SplashAdApi splash;

    @Before
    public void setUp() {
        serve("splash-1");
        splashAd = new SplashAd(activity);
        activity.addContentView(splashAd, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splash = loader.createSplashAdApi(activity, settings("adType", AdType.SPLASH_HOT_START_AD, "ad_placement_id", "splash-1"), splashAd);
        // The listener is set before loadAd, so onAdLoaded is the first recorded call in both
        // tests.
        splash.buildLoadAdConf().setAdListener(recorder(SplashAdListener.class));
        splash.loadAd();
        idle();
    }

    @Test
    public void splash_showsInTheSplashAd_andIsDismissedWhenItsTimeIsOver() {
        assertTrue(splash.isReady());
        splash.showAd();
        idle();
        assertEquals(1, splashAd.getChildCount());
        // Showing uses up the loaded ad, so readiness goes from true to false.
        assertFalse(splash.isReady());

        StandInAd.loaded("splash-1").click();
        // The click alone removes nothing; only running the clock through SHOW_TIME empties the
        // slot, so onAdClicked is recorded before onDismissed.
        idleFor(UnifiedVivoSplashAd.SHOW_TIME);
        assertEquals(0, splashAd.getChildCount());
        assertEquals(Arrays.asList("onAdLoaded", "onDisplayed", "onAdClicked", "onDismissed"), calls);
    }

    @Test
    public void splash_skipDismissesAtOnce() {
        splash.showAd();
        idle();
        StandInAd.loaded("splash-1").close();
        // The clock still runs through SHOW_TIME after the skip, yet the expected list holds only
        // one onDismissed, so the timer does not report a second dismissal.
        idleFor(UnifiedVivoSplashAd.SHOW_TIME);
        assertEquals(0, splashAd.getChildCount());
        assertEquals(Arrays.asList("onAdLoaded", "onDisplayed", "onDismissed"), calls);
    }
}
