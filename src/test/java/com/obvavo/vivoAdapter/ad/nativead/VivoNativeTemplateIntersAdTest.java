/*
 * Tests the native template interstitial, which is shown in a dialog read back through
 * ShadowDialog.getLatestDialog. showInters serves "tpl-inters", passes misTouch into the settings,
 * loads, idles and shows, so onAdLoaded and onDisplayed are recorded before each test's checks.
 * The dialog's R.id.template_container holds a VivoNativeExpressView, and its close button is
 * visible unless the host close strategy responds and misTouch is set.
 */
package com.obvavo.vivoAdapter.ad.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.obvavo.ads.AdType;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.vivoAdapter.R;
import com.obvavo.vivoAdapter.ad.AdTestSupport;
import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class VivoNativeTemplateIntersAdTest extends AdTestSupport {

    /**
     * Tests pass -1 for the plain case and 30 together with a responding close strategy.
     */
    private InterstitialAdApi showInters(int misTouch) {
        serve("tpl-inters");
        InterstitialAdApi inters = loader.createInterstitialAdApi(activity, settings("adType", AdType.NATIVE_TEMPLATE_INTERS_AD,
                "ad_placement_id", "tpl-inters", "misTouch", misTouch), new InterstitialAd());
        inters.buildLoadAdConf().setAdListener(recorder(InterstitialAdListener.class));
        inters.loadAd();
        idle();
        inters.showAd();
        return inters;
    }

    @Test
    public void templateInters_showsInAFullScreenDialog_clickDismissesAfterASecond() {
        InterstitialAdApi inters = showInters(-1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(inters.isShow());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.template_container)).getChildAt(0) instanceof VivoNativeExpressView);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.native_inters_close).getVisibility());

        StandInAd.loaded("tpl-inters").click();
        // A click dismisses the dialog after 1000 ms, recording onAdClicked and then onDismissed.
        idleFor(1000);
        assertFalse(inters.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onDisplayed", "onAdClicked", "onDismissed"), calls);
    }

    @Test
    public void closeButton_dismisses() {
        InterstitialAdApi inters = showInters(-1);
        // The close button dismisses at once and records no click.
        ShadowDialog.getLatestDialog().findViewById(R.id.native_inters_close).performClick();
        assertFalse(inters.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onDisplayed", "onDismissed"), calls);
    }

    @Test
    public void closeButton_hiddenWhenTheHostRespondsWithMisTouch_vivoCloseDismisses() {
        // Makes the shared close-control instance respond. With misTouch 30 the close button
        // becomes INVISIBLE, so it keeps its layout space but cannot be seen.
        CloseControlFactory.Companion.getS_INSTANCE().setRespond(true);
        InterstitialAdApi inters = showInters(30);
        assertEquals(View.INVISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.native_inters_close).getVisibility());

        // The ad's own close still dismisses at once.
        StandInAd.loaded("tpl-inters").close();
        assertFalse(inters.isShow());
        assertEquals(Arrays.asList("onAdLoaded", "onDisplayed", "onDismissed"), calls);
    }
}
