/*
 * Covers the native template ad, shown in a FrameLayout that is the first child of the view tagged
 * "obvavo_ad_layer_2" inside the activity's content. Loading creates that container hidden as
 * GONE; showAd fills R.id.template_container with a VivoNativeExpressView, or for AdStyle.V25
 * places it as the third child of its own layout. A click removes the container after 1000 ms, the
 * continue button removes it at once, and a close from the ad only hides it. showAd reports
 * onError "not ready" before a load and "shown" while showing.
 */
package com.obvavo.vivoAdapter.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.vivoAdapter.R;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

public class VivoNativeTemplateExpressAdTest extends AdTestSupport {

    /**
     * Serves "tpl-native" on every call; a null adStyle selects the default layout.
     */
    private NativeAdApi nativeAd(AdStyle adStyle) {
        serve("tpl-native");
        NativeAdApi nativeAd = loader.createNativeAdApi(activity, settings("adType", AdType.NATIVE_TEMPLATE_AD,
                "adStyle", adStyle, "ad_placement_id", "tpl-native"), new NativeAd());
        nativeAd.buildLoadAdConf().setNativeAdListener(recorder(NativeAdListener.class));
        return nativeAd;
    }

    /**
     * The container the ad shows in, on the host's ad layer.
     */
    private FrameLayout adContainer() {
        ViewGroup adLayer = activity.findViewById(android.R.id.content).findViewWithTag("obvavo_ad_layer_2");
        // Null when the layer is missing or empty, which tests use to see that the container was
        // removed.
        return adLayer == null || adLayer.getChildCount() == 0 ? null : (FrameLayout) adLayer.getChildAt(0);
    }

    @Test
    public void templateAd_showsOnTheHostsAdLayer_clickClosesAfterASecond() {
        NativeAdApi nativeAd = nativeAd(null);
        nativeAd.loadAd();
        idle();
        // After loading, the container already exists but stays GONE until showAd.
        assertEquals(View.GONE, adContainer().getVisibility());

        nativeAd.showAd();
        // showAd takes effect without idle.
        assertTrue(nativeAd.isShow());
        FrameLayout templateContainer = adContainer().findViewById(R.id.template_container);
        assertTrue(templateContainer.getChildAt(0) instanceof VivoNativeExpressView);

        StandInAd.loaded("tpl-native").click();
        idleFor(1000);
        assertFalse(nativeAd.isShow());
        assertNull(adContainer());
        // A close caused by a click records no onAdClose; only onAdClicked follows onAdLoaded.
        assertEquals(Arrays.asList("onAdLoaded", "onAdClicked"), calls);
    }

    @Test
    public void showAd_refusedWhenNotReadyOrShown() {
        NativeAdApi nativeAd = nativeAd(null);
        // Before any load this records onError "not ready".
        nativeAd.showAd();
        nativeAd.loadAd();
        idle();
        // The first load has answered, so this second load goes out and records its own
        // onAdLoaded.
        nativeAd.loadAd();
        nativeAd.showAd();
        idle();
        // Showing again while shown records onError "shown".
        nativeAd.showAd();
        assertEquals(Arrays.asList("onError:not ready", "onAdLoaded", "onAdLoaded", "onError:shown"), calls);
    }

    @Test
    public void portrait_wrapsTheAdAtTheTop_vivoCloseHidesIt() {
        NativeAdApi nativeAd = nativeAd(null);
        nativeAd.loadAd();
        idle();
        nativeAd.showAd();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer().getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, layoutParams.width);
        // In portrait the container wraps its content and sits at the top of the layer with a top
        // margin of 0.
        assertEquals(0, layoutParams.topMargin);

        StandInAd.loaded("tpl-native").close();
        idle();
        // The ad's own close only hides the container, leaving it in the layer, and records
        // onAdClose.
        assertEquals(View.GONE, adContainer().getVisibility());
        assertEquals(Arrays.asList("onAdLoaded", "onAdClose"), calls);
    }

    @Test
    public void closeButton_closesTheAd() {
        NativeAdApi nativeAd = nativeAd(null);
        nativeAd.loadAd();
        idle();
        nativeAd.showAd();
        // The close button closes synchronously and records onAdClose.
        adContainer().findViewById(R.id.native_inters_close).performClick();
        assertFalse(nativeAd.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onAdClose"), calls);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscape_sizesTheAdByScreenProportions() {
        NativeAdApi nativeAd = nativeAd(null);
        nativeAd.loadAd();
        idle();
        nativeAd.showAd();
        Display display = activity.getWindowManager().getDefaultDisplay();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adContainer().getLayoutParams();
        // In landscape the width is half the display width and the height 21 percent of its
        // height, truncated to int: on an 800 by 480 display that gives 400 and 100, since 0.21
        // times 480 is 100.8.
        assertEquals((int) (0.5f * display.getWidth()), layoutParams.width);
        assertEquals((int) (0.21f * display.getHeight()), layoutParams.height);
    }

    @Test
    public void templateAdV25_showsInItsLayout_continueButtonCloses() {
        NativeAdApi nativeAd = nativeAd(AdStyle.V25);
        nativeAd.loadAd();
        idle();
        nativeAd.showAd();
        assertTrue(nativeAd.isShow());
        // In the V25 layout the express view sits at child index 2.
        assertTrue(adContainer().getChildAt(2) instanceof VivoNativeExpressView);

        adContainer().findViewById(R.id.btn_continue).performClick();
        assertFalse(nativeAd.isShow());
        assertNull(adContainer());
        // The continue button removes the container without recording any close callback.
        assertEquals(Arrays.asList("onAdLoaded"), calls);

        nativeAd.loadAd();
        idle();
        nativeAd.showAd();
        // After a reload and show the layout has exactly three children again, so nothing from the
        // first show is left in it.
        assertEquals(3, adContainer().getChildCount());
    }
}
