/*
 * Adapts the vivo ad SDK to the shared AdLoader contract. One call sets up the SDK from an
 * Application context, and each create method turns a request's "adType" and "adStyle" settings
 * into a concrete ad implementation. Every factory reads its settings from the MapWrapper it is
 * given and passes the same Activity, MapWrapper and ad object on to the class it builds, so that
 * class receives the full configuration. A type a factory does not handle gets a Fail
 * implementation rather than null; the self-render and native icon factories never choose one. The
 * class keeps no instance state, and its only shared value is the show-count limit returned for
 * every ad type.
 */
package com.obvavo.vivoAdapter.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.obvavo.ads.AdStyle;
import com.obvavo.ads.AdType;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.NativeIconAd;
import com.obvavo.ads.RewardVideoAd;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.api.NativeIconAdApi;
import com.obvavo.ads.api.RewardVideoAdApi;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.core.AdLoader;
import com.obvavo.ads.expand.NativeBannerV1Impl;
import com.obvavo.ads.expand.NativeBannerV30Impl;
import com.obvavo.ads.expand.NativeBannerV31Impl;
import com.obvavo.ads.expand.NativeBannerV32Impl;
import com.obvavo.ads.expand.NativeExpressExV23Impl;
import com.obvavo.ads.expand.NativeExpressIconMSImpl;
import com.obvavo.ads.expand.NativeExpressIconV50Impl;
import com.obvavo.ads.expand.NativeExpressIconV51Impl;
import com.obvavo.ads.expand.NativeExpressIconV52Impl;
import com.obvavo.ads.expand.NativeExpressMSImpl;
import com.obvavo.ads.expand.NativeExpressV1Impl;
import com.obvavo.ads.expand.NativeExpressV20Impl;
import com.obvavo.ads.expand.NativeExpressV21Impl;
import com.obvavo.ads.expand.NativeExpressV22Impl;
import com.obvavo.ads.expand.NativeExpressV23Impl;
import com.obvavo.ads.expand.NativeExpressV24Impl;
import com.obvavo.ads.expand.NativeExpressV25Impl;
import com.obvavo.ads.expand.NativeExpressV2Impl;
import com.obvavo.ads.expand.NativeExpressV40Impl;
import com.obvavo.ads.expand.NativeFloatMSImpl;
import com.obvavo.ads.expand.NativeFloatV1Impl;
import com.obvavo.ads.expand.NativeFloatV2Impl;
import com.obvavo.ads.expand.NativeFloatV3Impl;
import com.obvavo.ads.expand.NativeFloatV40Impl;
import com.obvavo.ads.expand.NativeFloatV4Impl;
import com.obvavo.ads.expand.NativeIntersMS2Impl;
import com.obvavo.ads.expand.NativeIntersMSImpl;
import com.obvavo.ads.expand.NativeIntersV101Impl;
import com.obvavo.ads.expand.NativeIntersV10Impl;
import com.obvavo.ads.expand.NativeIntersV11Impl;
import com.obvavo.ads.expand.NativeIntersV12Impl;
import com.obvavo.ads.expand.NativeIntersV13Impl;
import com.obvavo.ads.expand.NativeIntersV15Impl;
import com.obvavo.ads.expand.NativeIntersV16Impl;
import com.obvavo.ads.expand.NativeIntersV17Impl;
import com.obvavo.ads.expand.NativeIntersV18Impl;
import com.obvavo.ads.expand.NativeIntersV19Impl;
import com.obvavo.ads.expand.NativeIntersV1Impl;
import com.obvavo.ads.expand.NativeIntersV2Impl;
import com.obvavo.ads.expand.NativeIntersV3Impl;
import com.obvavo.ads.expand.NativeIntersV4Impl;
import com.obvavo.ads.fail.FailBannerAdApiImpl;
import com.obvavo.ads.fail.FailFloatIconAdApiImpl;
import com.obvavo.ads.fail.FailIntersAdApiImpl;
import com.obvavo.ads.fail.FailNativeAdApiImpl;
import com.obvavo.ads.fail.FailRewardAdApiImpl;
import com.obvavo.ads.fail.FailSplashAdApiImpl;
import com.obvavo.core.tool.LogTool;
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
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.util.VOpenLog;

/**
 * Has no instance fields, so the factories depend only on their arguments, and the two static
 * helpers can be called without an instance.
 */
public class VivoAdLoader implements AdLoader {

    /**
     * Limit of one effective showing for a cached vivo ad. readVivoAdMaximumEffectiveShowCount
     * returns it for every ad type, so changing it changes the limit for all types at once.
     */
    private static final int VIVO_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT = 1;

    /**
     * Starts vivo SDK setup only when given the Application. The SDK reports the outcome later
     * through the callback, which only logs it.
     */
    @Override
    public boolean init(Context context, MapWrapper mapWrapper) {
        // An Activity or any other non-Application context goes to the else branch and returns
        // false without touching the SDK.
        if(context instanceof Application){
            // The app ID comes from "appAdId", with an empty string as the fallback. The debug
            // flag comes from "ad_placement_debug_flag", falling back to false.
            String appId = mapWrapper.opt("appAdId","");
            boolean isDebugLog = mapWrapper.opt("ad_placement_debug_flag",false);
            Application application = (Application) context;
            // The log switch is set before init is called, so the chosen setting is already in
            // place when setup begins.
            VOpenLog.setEnableLog(isDebugLog);
            VivoAdManager.getInstance().init(application, appId, new VInitCallback() {
                @Override
                public void suceess() {
                    LogTool.d("init","init vivo ads success");
                }
                @Override
                public void failed(VivoAdError vivoAdError) {
                    LogTool.e("init","init vivo ads failed , result = "+vivoAdError.toString());
                }
            });
            // True means only that setup was requested. A later SDK failure reaches failed(...)
            // and is logged, but it cannot change this return value.
            return true;
        }else{
            // Unlike the SDK failure path, this case is reported both through the log and through
            // the false result.
            LogTool.e("init vivoAd failed , Vivo expects to get the application context");
            return false;
        }
    }

    /**
     * With no "adType", the fallback FAILED_AD reaches the default branch and yields
     * FailBannerAdApiImpl. The "adStyle" value matters only for NATIVE_BANNER_AD.
     */
    @Override
    public BannerAdApi createBannerAdApi(Activity activity, MapWrapper mapWrapper, BannerAd bannerAd) {
        AdType adType = mapWrapper.opt("adType",AdType.FAILED_AD);
        AdStyle adStyle = mapWrapper.opt("adStyle",AdStyle.MULTI_STYLE);

        // Every branch returns, so no case falls through into the next one even though there are
        // no break statements.
        switch (adType){
            case NATIVE_BANNER_AD:
                // Only V30, V31 and V32 have their own classes; any other style, including the
                // MULTI_STYLE fallback, gets NativeBannerV1Impl. For example, NATIVE_BANNER_AD
                // with no "adStyle" returns NativeBannerV1Impl.
                switch (adStyle){
                    case V30:
                        return new NativeBannerV30Impl(activity,mapWrapper,bannerAd);
                    case V31:
                        return new NativeBannerV31Impl(activity,mapWrapper,bannerAd);
                    case V32:
                        return new NativeBannerV32Impl(activity,mapWrapper,bannerAd);
                    default:
                        return new NativeBannerV1Impl(activity, mapWrapper,bannerAd);
                }
            case NATIVE_TEMPLATE_BANNER_AD:
                return new VivoNativeTemplateBannerAd(activity,mapWrapper,bannerAd);
            case BANNER_AD:
                return new VivoBannerAdApiImpl(activity,mapWrapper,bannerAd);
            default:
                return new FailBannerAdApiImpl(activity,mapWrapper,bannerAd);
        }
    }

    /**
     * The two native interstitial types share one style table, and the two plain interstitial
     * types share a single vivo class.
     */
    @Override
    public InterstitialAdApi createInterstitialAdApi(Activity activity, MapWrapper mapWrapper, InterstitialAd interstitialAd) {
        AdType adType = mapWrapper.opt("adType",AdType.FAILED_AD);
        AdStyle adStyle = mapWrapper.opt("adStyle",AdStyle.MULTI_STYLE);
        switch (adType){
            case NATIVE_INTERS_AD:
            case NATIVE_INTERS_VIDEO_AD:
                // There are two fallbacks here. A missing "adStyle" becomes MULTI_STYLE and gives
                // NativeIntersMSImpl, while a style that is present but not listed reaches default
                // and gives NativeIntersMS2Impl. For example, NATIVE_INTERS_VIDEO_AD with no style
                // returns NativeIntersMSImpl.
                switch (adStyle){
                    case V1:
                        return new NativeIntersV1Impl(activity,mapWrapper,interstitialAd);
                    case V2:
                        return new NativeIntersV2Impl(activity,mapWrapper,interstitialAd);
                    case V3:
                        return new NativeIntersV3Impl(activity,mapWrapper,interstitialAd);
                    case V4:
                        return new NativeIntersV4Impl(activity,mapWrapper,interstitialAd);
                    case V10:
                        return new NativeIntersV10Impl(activity, mapWrapper, interstitialAd);
                    case V11:
                        return new NativeIntersV11Impl(activity, mapWrapper, interstitialAd);
                    case V12:
                        return new NativeIntersV12Impl(activity, mapWrapper, interstitialAd);
                    case V13:
                        return new NativeIntersV13Impl(activity,mapWrapper,interstitialAd);
                    case V15:
                        return new NativeIntersV15Impl(activity,mapWrapper,interstitialAd);
                    case V16:
                        return new NativeIntersV16Impl(activity,mapWrapper,interstitialAd);
                    case V17:
                        return new NativeIntersV17Impl(activity,mapWrapper,interstitialAd);
                    case V18:
                        return new NativeIntersV18Impl(activity,mapWrapper,interstitialAd);
                    case V19:
                        return new NativeIntersV19Impl(activity,mapWrapper,interstitialAd);
                    case V101:
                        return new NativeIntersV101Impl(activity,mapWrapper,interstitialAd);
                    case MULTI_STYLE:
                        return new NativeIntersMSImpl(activity,mapWrapper,interstitialAd);
                    default:
                        return new NativeIntersMS2Impl(activity,mapWrapper,interstitialAd);
                }
            case NATIVE_TEMPLATE_INTERS_AD:
                return new VivoNativeTemplateIntersAd(activity,mapWrapper,interstitialAd);

            // Both interstitial types build the same VivoIntersAdApiImpl, and "adStyle" is not
            // consulted for them.
            case INTERSTITIAL_VIDEO_AD:
            case INTERSTITIAL_AD:
                return new VivoIntersAdApiImpl(activity,mapWrapper,interstitialAd);
            default:
                return new FailIntersAdApiImpl(activity,mapWrapper,interstitialAd);
        }
    }

    /**
     * Reads only "adType"; SPLASH_AD and SPLASH_HOT_START_AD share one implementation, and every
     * other type, including the FAILED_AD fallback, gets FailSplashAdApiImpl.
     */
    @Override
    public SplashAdApi createSplashAdApi(Activity activity, MapWrapper mapWrapper, SplashAd splashAd) {
        AdType adType = mapWrapper.opt("adType",AdType.FAILED_AD);
        switch (adType){
            case SPLASH_AD:
            case SPLASH_HOT_START_AD:
                return new VivoSplashAdApiImpl(activity,mapWrapper,splashAd);
            default:
                return new FailSplashAdApiImpl(activity,mapWrapper,splashAd);
        }
    }

    /**
     * Only REWARD_VIDEO_AD is served, and "adStyle" is never read. Any other type, including the
     * FAILED_AD fallback, gets FailRewardAdApiImpl.
     */
    @Override
    public RewardVideoAdApi createRewardVideoAdApi(Activity activity, MapWrapper mapWrapper, RewardVideoAd rewardVideoAd) {
        AdType adType = mapWrapper.opt("adType",AdType.FAILED_AD);
        switch (adType){
            case REWARD_VIDEO_AD:
                return new VivoRewardAdApiImpl(activity,mapWrapper,rewardVideoAd);
            default:
                return new FailRewardAdApiImpl(activity,mapWrapper,rewardVideoAd);
        }
    }

    /**
     * Three type families are handled here, each with its own use of "adStyle": a style table, a
     * single fixed class, and a two-way choice.
     */
    @Override
    public NativeAdApi createNativeAdApi(Activity activity, MapWrapper mapWrapper, NativeAd nativeAd) {
        AdType adType = mapWrapper.opt("adType",AdType.FAILED_AD);
        AdStyle adStyle = mapWrapper.opt("adStyle",AdStyle.MULTI_STYLE);
        switch (adType){
            case NATIVE_AD:
            case NATIVE_VIDEO_AD:
                // Nine styles have their own classes. Any unlisted style, including the
                // MULTI_STYLE fallback, gets NativeExpressMSImpl; for example, NATIVE_VIDEO_AD
                // with no style returns NativeExpressMSImpl.
                switch (adStyle){
                    case V1:
                        return new NativeExpressV1Impl(activity,mapWrapper,nativeAd);
                    case V2:
                        return new NativeExpressV2Impl(activity,mapWrapper,nativeAd);
                    case V20:
                        return new NativeExpressV20Impl(activity,mapWrapper,nativeAd);
                    case V21:
                        return new NativeExpressV21Impl(activity,mapWrapper,nativeAd);
                    case V22:
                        return new NativeExpressV22Impl(activity,mapWrapper,nativeAd);
                    case V23:
                        return new NativeExpressV23Impl(activity,mapWrapper,nativeAd);
                    case V24:
                        return new NativeExpressV24Impl(activity,mapWrapper,nativeAd);
                    case V25:
                        return new NativeExpressV25Impl(activity,mapWrapper,nativeAd);
                    case V40:
                        return new NativeExpressV40Impl(activity,mapWrapper,nativeAd);
                    default:
                        return new NativeExpressMSImpl(activity,mapWrapper,nativeAd);
                }
            case NATIVE_AD_EX:
            case NATIVE_VIDEO_AD_EX:
                // Because V23 shares its branch with default, both EX types always get
                // NativeExpressExV23Impl whatever the style.
                switch (adStyle){
                    case V23:
                    default:
                        return new NativeExpressExV23Impl(activity,mapWrapper,nativeAd);
                }
            case NATIVE_TEMPLATE_AD:
                // Only V25 selects the V25 template class; every other style, including the
                // MULTI_STYLE fallback, uses VivoNativeTemplateExpressAd.
                switch (adStyle){
                    case V25:
                        return new VivoNativeTemplateExpressAdV25(activity,mapWrapper,nativeAd);
                    default:
                        return new VivoNativeTemplateExpressAd(activity,mapWrapper,nativeAd);
                }
            default:
                return new FailNativeAdApiImpl(activity,mapWrapper,nativeAd);
        }
    }

    /**
     * Never reads "adType", so the style alone decides and no Fail implementation is ever
     * returned. The fallback here is V50 rather than MULTI_STYLE, so a missing style yields
     * NativeExpressIconV50Impl, while MULTI_STYLE or any unlisted style yields
     * NativeExpressIconMSImpl.
     */
    @Override
    public NativeIconAdApi createNativeIconAdApi(Activity activity, MapWrapper mapWrapper, NativeIconAd nativeIconAd) {
        AdStyle adStyle = mapWrapper.opt("adStyle",AdStyle.V50);
        switch (adStyle){
            case V50:
                return new NativeExpressIconV50Impl(activity, mapWrapper,nativeIconAd);
            case V51:
                return new NativeExpressIconV51Impl(activity,mapWrapper,nativeIconAd);
            case V52:
                return new NativeExpressIconV52Impl(activity,mapWrapper,nativeIconAd);
            default:
                return new NativeExpressIconMSImpl(activity,mapWrapper,nativeIconAd);
        }
    }

    /**
     * Always returns VivoSelfRenderAd without reading type or style, so even a request whose
     * settings carry no "adType" gets a working class here.
     */
    @Override
    public SelfRenderAdApi createSelfRenderAdApi(Activity activity, MapWrapper mapWrapper, SelfRenderAd selfRenderAd) {
        return new VivoSelfRenderAd(activity,mapWrapper,selfRenderAd);
    }

    /**
     * Unlike the other style tables, this one can fail on the style as well as on the type.
     */
    @Override
    public FloatIconApi createFloatIconAdApi(Activity activity, MapWrapper mapWrapper, FloatIconAd floatIconAd) {
        AdType adType = mapWrapper.opt("adType",AdType.FAILED_AD);
        AdStyle adStyle = mapWrapper.opt("adStyle", AdStyle.MULTI_STYLE);
        switch (adType){
            case NATIVE_FLOAT_AD:
                // An unlisted style gives FailFloatIconAdApiImpl rather than a multi-style class.
                // Only MULTI_STYLE, which is also the fallback for a missing style, selects
                // NativeFloatMSImpl; for example, NATIVE_FLOAT_AD with style V50 returns
                // FailFloatIconAdApiImpl.
                switch (adStyle){
                    case V1:
                        return new NativeFloatV1Impl(activity,mapWrapper,floatIconAd);
                    case V2:
                        return new NativeFloatV2Impl(activity,mapWrapper,floatIconAd);
                    case V3:
                        return new NativeFloatV3Impl(activity,mapWrapper,floatIconAd);
                    case V4:
                        return new NativeFloatV4Impl(activity,mapWrapper,floatIconAd);
                    case V40:
                        return new NativeFloatV40Impl(activity,mapWrapper,floatIconAd);
                    case MULTI_STYLE:
                        return new NativeFloatMSImpl(activity,mapWrapper,floatIconAd);
                    default:
                        return new FailFloatIconAdApiImpl(activity,mapWrapper,floatIconAd);
                }
            // FLOAT_AD ignores "adStyle" and always builds VivoFloatIconAdApiImpl.
            case FLOAT_AD:
                return new VivoFloatIconAdApiImpl(activity,mapWrapper,floatIconAd);
            default:
                return new FailFloatIconAdApiImpl(activity,mapWrapper,floatIconAd);
        }
    }

    /**
     * Delegates to the static helper, so callers with or without a loader instance get the same
     * value. The type is passed along but never read.
     */
    @Override
    public int readAdMaximumEffectiveShowCount(AdType adType) {
        return readVivoAdMaximumEffectiveShowCount(adType);
    }

    /**
     * 构造vivo广告错误信息
     * @param errorCode vivo错误码
     * @param errorMsg vivo错误信息
     * @return 广告错误
     */
    public static AdError buildVivoAdError(int errorCode, String errorMsg){
        // The code appears in both strings, and the second string adds the message after a tab.
        // For example, code 402 with message "x" gives "vivo errorCode = 402\terrorMsg = x" and
        // "vivo errorCode = 402".
        return new AdError(errorCode,"vivo errorCode = "+errorCode+"\terrorMsg = "+errorMsg,"vivo errorCode = "+errorCode);
    }

    /**
     * 读取vivo广告有效次数设置的地方
     * @param adType 广告类型
     * @return 最大有效展示次数
     */
    public static int readVivoAdMaximumEffectiveShowCount(AdType adType){
        // The adType argument is ignored, so every type, including FAILED_AD, gets the same limit
        // of 1.
        return VIVO_CACHE_AD_MAXIMUM_EFFECTIVE_SHOW_COUNT;
    }
}
