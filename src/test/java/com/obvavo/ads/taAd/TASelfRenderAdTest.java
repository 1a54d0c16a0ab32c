/*
 * Checks TASelfRenderAd against the layout from AdTestSupport. setUp builds the ad from a
 * TAAdInfoConf, records SelfRenderListener calls and takes the self-render data without calling
 * loadAd, and each test registers the layout. One test follows the content, click, close and
 * destroy; the other shows that views are filled only after the container is attached.
 */
package com.obvavo.ads.taAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvavo.ads.AdType;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.listen.SelfRenderListener;
import com.obvavo.ads.taAd.conf.TAAdInfoConf;
import com.obvavo.vivoAdapter.ad.AdTestSupport;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class TASelfRenderAdTest extends AdTestSupport {

    private TASelfRenderAd taAd;
    private SelfRenderBase.SelfRenderData data;

    @Before
    public void setUp() {
        TAAdInfoConf conf = new TAAdInfoConf("icon.png", "image.png", "Puzzle Town", "Build a town", "Play now");
        // No loadAd is called anywhere, yet the recorded calls are expected to start with
        // onAdLoaded.
        taAd = new TASelfRenderAd(activity, settings("adType", AdType.NATIVE_AD, "TAAdInfoConf", conf), new SelfRenderAd());
        taAd.buildLoadAdConf().setListener(recorder(SelfRenderListener.class));
        data = taAd.getSelfRenderData().get();
        buildSelfRenderLayout();
    }

    private void register() {
        data.registerAdContainer(activity, container, icon, media, logo, close, Collections.emptyList());
    }

    @Test
    public void taAd_givesItsContent_fillsTheLayout_clickAndCloses() {
        assertEquals("Puzzle Town", data.getAdTitle());
        assertEquals("Build a town", data.getAdDesc());
        assertEquals("Play now", data.getCtaText());

        activity.addContentView(container, new ViewGroup.LayoutParams(600, 400));
        register();
        assertTrue(icon.getChildAt(0) instanceof ImageView);
        assertTrue(media.getChildAt(0) instanceof ImageView);
        // The logo place gets an ImageView made from the library's obvavo_ad_hint mipmap, not from
        // the conf's URLs.
        assertEquals(R.mipmap.obvavo_ad_hint, shadowOf(((ImageView) logo.getChildAt(0)).getDrawable()).getCreatedFromResId());

        container.performClick();
        close.performClick();
        misTouch.performClick();
        // A container click reports onAdClicked, while the close button and the mis-touch view
        // each report onAdClose, so two closes follow.
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked", "onAdClose", "onAdClose"), calls);

        taAd.destroyAd();
        // destroyAd clears mAdInfo and the data's title, and getSelfRenderData is empty
        // afterwards.
        assertNull(taAd.mAdInfo);
        assertNull(data.getAdTitle());
        assertFalse(taAd.getSelfRenderData().isPresent());
    }

    @Test
    public void registerAdContainer_waitsForTheContainerToBeAttached() {
        register();
        // Registered while detached, the media place stays empty; adding the container to the
        // window fills it.
        assertEquals(0, media.getChildCount());

        activity.addContentView(container, new ViewGroup.LayoutParams(600, 400));
        assertTrue(media.getChildAt(0) instanceof ImageView);
        assertEquals(Collections.singletonList("onAdLoaded"), calls);
    }
}
