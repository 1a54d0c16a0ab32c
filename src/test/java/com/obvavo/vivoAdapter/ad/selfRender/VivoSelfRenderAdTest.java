/*
 * Tests the self-render native adapter, where the host builds its own views and hands them to
 * registerAdContainer. load serves a placement with key/value offer pairs, loads, idles and
 * returns the SelfRenderData. register builds the host layout from AdTestSupport and, if asked,
 * attaches the container before registering. Registration wraps the container in a
 * VivoNativeAdContainer, fills icon, logo and media according to material_mode, sends the win
 * notice and then invalidates the data. If the container is detached, all of that waits until it
 * is attached.
 */
package com.obvavo.vivoAdapter.ad.selfRender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavo.ads.AdType;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.ads.listen.MediaVideoListener;
import com.obvavo.ads.listen.SelfRenderListener;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class VivoSelfRenderAdTest extends AdTestSupport {

    /**
     * Shared by every load in a test; its isMisTouch reflects the last registration's close
     * strategy.
     */
    private final SelfRenderAd selfRenderAd = new SelfRenderAd();

    /**
     * offer alternates keys and values, for example "app_status", "1".
     */
    private SelfRenderBase.SelfRenderData load(String posId, String... offer) {
        serve(posId, offer);
        SelfRenderAdApi api = loader.createSelfRenderAdApi(activity, settings("adType", AdType.NATIVE_AD, "ad_placement_id", posId), selfRenderAd);
        api.buildLoadAdConf().setListener(recorder(SelfRenderListener.class)).setMediaVideoListener(recorder(MediaVideoListener.class));
        api.loadAd();
        idle();
        // Reads the data delivered by the load that just answered.
        return api.getSelfRenderData().get();
    }

    private void register(SelfRenderBase.SelfRenderData data, boolean attached) {
        buildSelfRenderLayout();
        if (attached) {
            // The container is attached at 600 by 400 pixels.
            activity.addContentView(container, new ViewGroup.LayoutParams(600, 400));
        }
        data.registerAdContainer(activity, container, icon, media, logo, close, new ArrayList<>());
        idle();
    }

    @Test
    public void selfRender_givesItsContent_fillsTheHostsLayoutOnce() {
        SelfRenderBase.SelfRenderData data = load("self-1", "title", "Star Farm", "desc", "Grow a farm", "icon", "icon.png",
                "images", "a.png", "mark_text", "AD", "material_mode", "2", "app_status", "0", "price", "90");
        assertEquals("Star Farm", data.getAdTitle());
        assertEquals("Grow a farm", data.getAdDesc());
        // app_status "0" yields this CTA text; ctaText_followsTheAppStatus covers "1" and "2".
        assertEquals("点击安装", data.getCtaText());
        assertEquals("a.png", data.getImage());

        register(data, true);
        // Registration moves the container into a VivoNativeAdContainer parent.
        assertTrue(container.getParent() instanceof VivoNativeAdContainer);
        assertTrue(icon.getChildAt(0) instanceof ImageView);
        // mark_text "AD" becomes a TextView in the logo slot.
        assertEquals("AD", ((TextView) logo.getChildAt(0)).getText().toString());
        assertTrue(media.getChildAt(0) instanceof ImageView);
        // The win notice with the served price 90 is sent at registration, not at load.
        assertEquals(Integer.valueOf(90), StandInAd.winNotice("self-1"));
        assertTrue(data.isInvalid());
        // Registering spends the data: it turns invalid and its getters return null, so each
        // SelfRenderData fills one layout only.
        assertNull(data.getAdTitle());

        container.performClick();
        // A click on the container records onAdClicked.
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked"), calls);
    }

    @Test
    public void ctaText_followsTheAppStatus() {
        assertEquals("立即打开", load("open", "app_status", "1").getCtaText());
        assertEquals("查看详情", load("detail", "app_status", "2").getCtaText());
    }

    @Test
    public void media_followsTheMaterialMode() {
        register(load("group", "images", "a.png,b.png", "material_mode", "1"), true);
        // material_mode "1" with comma-separated images shows a Banner carousel in media.
        assertTrue(media.getChildAt(0) instanceof Banner);

        register(load("small", "icon", "icon.png", "material_mode", "3"), true);
        assertTrue(media.getChildAt(0) instanceof ImageView);
        // material_mode "3" shows the icon as an ImageView 100 pixels wide.
        assertEquals(100, media.getChildAt(0).getLayoutParams().width);

        // calls is cleared so the video callbacks are checked without the earlier loads.
        calls.clear();
        register(load("video", "mark_url", "mark.png", "material_mode", "4"), true);
        assertTrue(media.getChildAt(0) instanceof NativeVideoView);
        assertTrue(logo.getChildAt(0) instanceof ImageView);
        // material_mode "4" plays a NativeVideoView; mark_url puts an image in the logo slot, and
        // play start and completion are recorded during idle.
        assertEquals(Arrays.asList("onAdLoaded", "onPlayStart", "onPlayCompletion"), calls);
    }

    @Test
    public void closeButton_followsTheHostsCloseStrategy() {
        register(load("plain", "material_mode", "2", "images", "a.png"), true);
        assertEquals(View.GONE, misTouch.getVisibility());
        assertFalse(close.isClickable());
        // By default the misTouch view is GONE, the close view is not clickable and isMisTouch is
        // true.
        assertTrue(selfRenderAd.isMisTouch());

        // With the host responding, misTouch is visible, isMisTouch is false, and both close and
        // misTouch record onAdClose.
        CloseControlFactory.Companion.getS_INSTANCE().setRespond(true);
        register(load("respond", "material_mode", "2", "images", "a.png"), true);
        assertEquals(View.VISIBLE, misTouch.getVisibility());
        assertFalse(selfRenderAd.isMisTouch());
        close.performClick();
        misTouch.performClick();
        assertEquals(Arrays.asList("onAdLoaded", "onAdLoaded", "onAdClose", "onAdClose"), calls);
    }

    @Test
    public void release_invalidatesTheData() {
        SelfRenderBase.SelfRenderData data = load("released", "title", "Star Farm");
        assertFalse(data.isInvalid());
        data.release();
        // release invalidates the data without any registration.
        assertTrue(data.isInvalid());
        assertNull(data.getAdTitle());
    }

    @Test
    public void emptyAdList_isAnError_andTheNextLoadGoesOut() {
        serve("empty");
        VivoSelfRenderAd api = (VivoSelfRenderAd) loader.createSelfRenderAdApi(activity,
                settings("adType", AdType.NATIVE_AD, "ad_placement_id", "empty"), selfRenderAd);
        api.buildLoadAdConf().setListener(recorder(SelfRenderListener.class));
        api.loadAd();
        // Feeding an empty list straight to the listener records onError "item null" and ends the
        // pending load, so the next loadAd is sent rather than refused; idle then answers both
        // requests with onAdLoaded.
        new VivoSelfRenderAd.VivoSelfRenderAdListener(api).onADLoaded(Collections.emptyList());
        api.loadAd();
        idle();
        assertEquals(Arrays.asList("onError:item null", "onAdLoaded", "onAdLoaded"), calls);
    }

    @Test
    public void wrapper_keepsTheContainersPlaceInItsParent() {
        SelfRenderBase.SelfRenderData data = load("ordered", "material_mode", "2", "images", "a.png");
        buildSelfRenderLayout();
        LinearLayout parent = new LinearLayout(activity);
        parent.addView(container);
        parent.addView(new View(activity));
        activity.addContentView(parent, new ViewGroup.LayoutParams(600, 400));
        data.registerAdContainer(activity, container, icon, media, logo, close, new ArrayList<>());
        idle();
        // The container is the first of two children; its wrapper takes index 0, keeping the
        // container's place among its siblings.
        assertEquals(container.getParent(), parent.getChildAt(0));
    }

    @Test
    public void registerAdContainer_waitsForTheContainerToBeAttached() {
        SelfRenderBase.SelfRenderData data = load("later", "material_mode", "2", "images", "a.png");
        register(data, false);
        assertEquals(0, media.getChildCount());
        // Registered while detached: media stays empty and the data stays valid.
        assertFalse(data.isInvalid());

        activity.addContentView(container, new ViewGroup.LayoutParams(600, 400));
        idle();
        assertTrue(media.getChildAt(0) instanceof ImageView);
        // Once attached and idled, media is filled and the data is spent.
        assertTrue(data.isInvalid());
    }
}
