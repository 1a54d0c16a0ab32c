/*
 * Tests the float icon adapter. setUp serves "float-1", creates the API with a FloatIconAd, loads
 * it and idles, so every test starts with onAdLoaded already in calls. Showing adds the icon as a
 * child of the activity's content view. A click records the click and the close, and the view is
 * removed after a delay that idleFor advances past.
 */
package com.obvavo.vivoAdapter.ad.floatIcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obvavo.ads.AdType;
import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.ads.listen.FloatIconAdListener;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class VivoFloatIconAdApiImplTest extends AdTestSupport {

    private FloatIconApi floatIcon;
    private ViewGroup content;

    @Before
    public void setUp() {
        serve("float-1");
        // The content view's child count shows the icon being added and removed.
        content = activity.findViewById(android.R.id.content);
        floatIcon = loader.createFloatIconAdApi(activity, settings("adType", AdType.FLOAT_AD, "ad_placement_id", "float-1"), new FloatIconAd());
        floatIcon.buildLoadAdConf().setAdListener(recorder(FloatIconAdListener.class));
        floatIcon.loadAd();
        idle();
    }

    @Test
    public void floatIcon_showsOnTheActivity_clickClosesAfterASecond() {
        assertTrue(floatIcon.isReady());
        floatIcon.showAd();
        idle();
        assertTrue(floatIcon.isShow());
        assertEquals(1, content.getChildCount());

        StandInAd.loaded("float-1").click();
        // The close after a click is delayed, so the clock is advanced 1000 ms for the removal to
        // run.
        idleFor(1000);
        assertFalse(floatIcon.isShow());
        assertEquals(0, content.getChildCount());
        assertEquals(Arrays.asList("onAdLoaded", "onAdShow", "onAdClicked", "onAdClose"), calls);
    }

    @Test
    public void showAd_isBlockedForAFinishingActivity() {
        // With the activity finishing, showAd adds no view and records no onAdShow.
        activity.finish();
        floatIcon.showAd();
        idle();
        assertFalse(floatIcon.isShow());
        assertEquals(Collections.singletonList("onAdLoaded"), calls);
    }
}
