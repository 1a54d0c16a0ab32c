/*
 * Tests VivoAdLoader by itself: init with each kind of context, the vivo error builder and show
 * count, load failures for an unserved placement across every ad kind, and the way each create
 * method routes settings to an implementation class. Routing tests put both adType and adStyle
 * into the settings, even as null, and compare the returned object's class. Combinations that no
 * implementation takes route to the matching Fail class.
 */
package com.obvavo.vivoAdapter.ad;

import static com.obvavo.ads.AdStyle.*;
import static com.obvavo.ads.AdType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.NativeIconAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.AdApi;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.expand.*;
import com.obvavo.ads.fail.*;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.ads.listen.FloatIconAdListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.ads.listen.RewardVideoAdListener;
import com.obvavo.ads.listen.SelfRenderListener;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.vivoAdapter.ad.banner.VivoBannerAdApiImpl;
import com.obvavo.vivoAdapter.ad.floatIcon.VivoFloatIconAdApiImpl;
import com.obvavo.vivoAdapter.ad.inters.VivoIntersAdApiImpl;
import com.obvavo.vivoAdapter.ad.nativead.VivoNativeTemplateBannerAd;
import com.obvavo.vivoAdapter.ad.nativead.VivoNativeTemplateExpressAd;
import com.obvavo.vivoAdapter.ad.nativead.VivoNativeTemplateExpressAdV25;
import com.obvavo.vivoAdapter.ad.nativead.VivoNativeTemplateIntersAd;
import com.obvavo.vivoAdapter.ad.reward.VivoRewardAdApiImpl;
import com.obvavo.vivoAdapter.ad.selfRender.VivoSelfRenderAd;
import com.obvavo.vivoAdapter.ad.splash.VivoSplashAdApiImpl;
import com.vivo.mobilead.util.VOpenLog;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public class VivoAdLoaderTest extends AdTestSupport {

    @Test
    public void init_startsVivoWithTheApplicationOnly() {
        // The asserts come after idle, so init may finish its work on the main looper; the debug
        // flag is expected to turn on VOpenLog.
        assertTrue(loader.init(activity.getApplication(), settings("appAdId", "105600001", "ad_placement_debug_flag", true)));
        idle();
        assertTrue(VOpenLog.isEnableLog());
        assertEquals("init vivo ads success", ShadowLog.getLogsForTag("init").get(0).msg);

        // Even after a successful init, the same loader is expected to refuse an Activity and
        // return false.
        assertFalse(loader.init(activity, settings("appAdId", "105600001")));
    }

    @Test
    public void vivoAdError_andShowCount() {
        // The error builder keeps the code, puts code and message in the full text separated by a
        // tab, and uses only the code part as the short message.
        AdError adError = VivoAdLoader.buildVivoAdError(40218, "no ad");
        assertEquals(40218, adError.getCode());
        assertEquals("vivo errorCode = 40218\terrorMsg = no ad", adError.getMsg());
        assertEquals("vivo errorCode = 40218", adError.getShortMsg());
        // Expected to be 1 for BANNER_AD.
        assertEquals(1, loader.readAdMaximumEffectiveShowCount(BANNER_AD));
    }

    @Test
    public void unservedPlacement_reportsVivoErrorForEveryAdKind() {
        // The host keeps its ads; vivo's listeners hold them only weakly.
        List<AdApi<?>> apis = new ArrayList<>();
        // Two banner types, two interstitial types, two native styles, then splash, reward,
        // self-render and float make ten APIs, one expected error each.
        for (AdType adType : new AdType[]{BANNER_AD, NATIVE_TEMPLATE_BANNER_AD}) {
            // The "not-served" placement has no offer, since setUpHost reset StandInAd and this
            // test serves nothing.
            BannerAdApi api = loader.createBannerAdApi(activity, unserved(adType, null), new BannerAd(activity));
            api.buildLoadAdConf().setAdListener(recorder(BannerAdListener.class));
            api.loadAd();
            apis.add(api);
        }
        for (AdType adType : new AdType[]{INTERSTITIAL_AD, NATIVE_TEMPLATE_INTERS_AD}) {
            InterstitialAdApi api = loader.createInterstitialAdApi(activity, unserved(adType, null), new InterstitialAd());
            api.buildLoadAdConf().setAdListener(recorder(InterstitialAdListener.class));
            api.loadAd();
            apis.add(api);
        }
        for (Object adStyle : new Object[]{null, V25}) {
            NativeAdApi api = loader.createNativeAdApi(activity, unserved(NATIVE_TEMPLATE_AD, adStyle), new NativeAd());
            api.buildLoadAdConf().setNativeAdListener(recorder(NativeAdListener.class));
            api.loadAd();
            apis.add(api);
        }
        SplashAdApi splash = loader.createSplashAdApi(activity, unserved(SPLASH_AD, null), new SplashAd(activity));
        splash.buildLoadAdConf().setAdListener(recorder(SplashAdListener.class));
        splash.loadAd();
        RewardVideoAdApi reward = loader.createRewardVideoAdApi(activity, unserved(REWARD_VIDEO_AD, null), new RewardVideoAd());
        reward.buildLoadAdConf().setRewardAdListener(recorder(RewardVideoAdListener.class));
        reward.loadAd();
        SelfRenderAdApi selfRender = loader.createSelfRenderAdApi(activity, unserved(NATIVE_AD, null), new SelfRenderAd());
        selfRender.buildLoadAdConf().setListener(recorder(SelfRenderListener.class));
        selfRender.loadAd();
        FloatIconApi floatIcon = loader.createFloatIconAdApi(activity, unserved(FLOAT_AD, null), new FloatIconAd());
        floatIcon.buildLoadAdConf().setAdListener(recorder(FloatIconAdListener.class));
        floatIcon.loadAd();
        apis.addAll(Arrays.asList(splash, reward, selfRender, floatIcon));
        // One idle lets all ten loads deliver their failures before the calls are checked.
        idle();
        // Keeps the list, and so every API, strongly reachable until this point, so no ad can be
        // collected before its callback runs.
        Reference.reachabilityFence(apis);

        // The ten entries match only if each load reported exactly one error with code 40218 and
        // nothing else reached the recorders.
        assertEquals(Collections.nCopies(10, "onError:vivo errorCode = 40218"), calls);
    }

    private static MapWrapper unserved(AdType adType, Object adStyle) {
        // Uses the same unserved placement for every kind of ad, varying only adType and adStyle.
        return settings("adType", adType, "adStyle", adStyle, "ad_placement_id", "not-served");
    }

    @Test
    public void createBannerAdApi_routes() {
        // Rows are triples of adType, adStyle and expected class; NATIVE_BANNER_AD with no style
        // routes to the V1 class, and a missing adType routes to the Fail class.
        assertRoutes(settings -> loader.createBannerAdApi(activity, settings, new BannerAd(activity)),
                NATIVE_BANNER_AD, V30, NativeBannerV30Impl.class,
                NATIVE_BANNER_AD, V31, NativeBannerV31Impl.class,
                NATIVE_BANNER_AD, V32, NativeBannerV32Impl.class,
                NATIVE_BANNER_AD, null, NativeBannerV1Impl.class,
                NATIVE_TEMPLATE_BANNER_AD, null, VivoNativeTemplateBannerAd.class,
                BANNER_AD, null, VivoBannerAdApiImpl.class,
                null, null, FailBannerAdApiImpl.class);
    }

    @Test
    public void createInterstitialAdApi_routes() {
        // NATIVE_INTERS_AD without a style routes to the MS class and with V20 to MS2;
        // INTERSTITIAL_AD and INTERSTITIAL_VIDEO_AD share one implementation.
        assertRoutes(settings -> loader.createInterstitialAdApi(activity, settings, new InterstitialAd()),
                NATIVE_INTERS_AD, V1, NativeIntersV1Impl.class,
                NATIVE_INTERS_VIDEO_AD, V2, NativeIntersV2Impl.class,
                NATIVE_INTERS_AD, V3, NativeIntersV3Impl.class,
                NATIVE_INTERS_AD, V4, NativeIntersV4Impl.class,
                NATIVE_INTERS_AD, V10, NativeIntersV10Impl.class,
                NATIVE_INTERS_AD, V11, NativeIntersV11Impl.class,
                NATIVE_INTERS_AD, V12, NativeIntersV12Impl.class,
                NATIVE_INTERS_AD, V13, NativeIntersV13Impl.class,
                NATIVE_INTERS_AD, V15, NativeIntersV15Impl.class,
                NATIVE_INTERS_AD, V16, NativeIntersV16Impl.class,
                NATIVE_INTERS_AD, V17, NativeIntersV17Impl.class,
                NATIVE_INTERS_AD, V18, NativeIntersV18Impl.class,
                NATIVE_INTERS_AD, V19, NativeIntersV19Impl.class,
                NATIVE_INTERS_AD, V101, NativeIntersV101Impl.class,
                NATIVE_INTERS_AD, null, NativeIntersMSImpl.class,
                NATIVE_INTERS_AD, V20, NativeIntersMS2Impl.class,
                NATIVE_TEMPLATE_INTERS_AD, null, VivoNativeTemplateIntersAd.class,
                INTERSTITIAL_AD, null, VivoIntersAdApiImpl.class,
                INTERSTITIAL_VIDEO_AD, null, VivoIntersAdApiImpl.class,
                BANNER_AD, null, FailIntersAdApiImpl.class);
    }

    @Test
    public void createSplashAndRewardAdApi_route() {
        // Cold and hot-start splash types route to the same implementation, and each method sends
        // the other's type to its Fail class.
        assertRoutes(settings -> loader.createSplashAdApi(activity, settings, new SplashAd(activity)),
                SPLASH_AD, null, VivoSplashAdApiImpl.class,
                SPLASH_HOT_START_AD, null, VivoSplashAdApiImpl.class,
                REWARD_VIDEO_AD, null, FailSplashAdApiImpl.class);
        assertRoutes(settings -> loader.createRewardVideoAdApi(activity, settings, new RewardVideoAd()),
                REWARD_VIDEO_AD, null, VivoRewardAdApiImpl.class,
                SPLASH_AD, null, FailRewardAdApiImpl.class);
    }

    @Test
    public void createNativeAdApi_routes() {
        // NATIVE_AD_EX with V23 and NATIVE_VIDEO_AD_EX with V1 share one class, and
        // NATIVE_TEMPLATE_AD picks the V25 class only for style V25.
        assertRoutes(settings -> loader.createNativeAdApi(activity, settings, new NativeAd()),
                NATIVE_AD, V1, NativeExpressV1Impl.class,
                NATIVE_VIDEO_AD, V2, NativeExpressV2Impl.class,
                NATIVE_AD, V20, NativeExpressV20Impl.class,
                NATIVE_AD, V21, NativeExpressV21Impl.class,
                NATIVE_AD, V22, NativeExpressV22Impl.class,
                NATIVE_AD, V23, NativeExpressV23Impl.class,
                NATIVE_AD, V24, NativeExpressV24Impl.class,
                NATIVE_AD, V25, NativeExpressV25Impl.class,
                NATIVE_AD, V40, NativeExpressV40Impl.class,
                NATIVE_AD, null, NativeExpressMSImpl.class,
                NATIVE_AD_EX, V23, NativeExpressExV23Impl.class,
                NATIVE_VIDEO_AD_EX, V1, NativeExpressExV23Impl.class,
                NATIVE_TEMPLATE_AD, V25, VivoNativeTemplateExpressAdV25.class,
                NATIVE_TEMPLATE_AD, null, VivoNativeTemplateExpressAd.class,
                BANNER_AD, null, FailNativeAdApiImpl.class);
    }

    @Test
    public void createIconSelfRenderAndFloatIconAdApi_route() {
        // Icon routing is checked with adType null, so only the style decides; no style gives the
        // V50 class.
        assertRoutes(settings -> loader.createNativeIconAdApi(activity, settings, new NativeIconAd()),
                null, null, NativeExpressIconV50Impl.class,
                null, V51, NativeExpressIconV51Impl.class,
                null, V52, NativeExpressIconV52Impl.class,
                null, MULTI_STYLE, NativeExpressIconMSImpl.class);
        assertRoutes(settings -> loader.createSelfRenderAdApi(activity, settings, new SelfRenderAd()),
                NATIVE_AD, null, VivoSelfRenderAd.class);
        // NATIVE_FLOAT_AD routes by style but gives the Fail class for V10, while FLOAT_AD takes
        // the vivo float implementation.
        assertRoutes(settings -> loader.createFloatIconAdApi(activity, settings, new FloatIconAd()),
                NATIVE_FLOAT_AD, V1, NativeFloatV1Impl.class,
                NATIVE_FLOAT_AD, V2, NativeFloatV2Impl.class,
                NATIVE_FLOAT_AD, V3, NativeFloatV3Impl.class,
                NATIVE_FLOAT_AD, V4, NativeFloatV4Impl.class,
                NATIVE_FLOAT_AD, V40, NativeFloatV40Impl.class,
                NATIVE_FLOAT_AD, null, NativeFloatMSImpl.class,
                NATIVE_FLOAT_AD, V10, FailFloatIconAdApiImpl.class,
                FLOAT_AD, null, VivoFloatIconAdApiImpl.class,
                BANNER_AD, null, FailFloatIconAdApiImpl.class);
    }

    /**
     * Steps through rows three at a time; the failure message names the pair, e.g.
     * "NATIVE_BANNER_AD V30", and a row count that is not a multiple of three throws
     * ArrayIndexOutOfBoundsException.
     */
    private void assertRoutes(Function<MapWrapper, Object> create, Object... rows) {
        for (int i = 0; i < rows.length; i += 3) {
            assertEquals(rows[i] + " " + rows[i + 1], rows[i + 2],
                    create.apply(settings("adType", rows[i], "adStyle", rows[i + 1])).getClass());
        }
    }
}
