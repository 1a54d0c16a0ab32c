/*
 * Adapts the vivo unified interstitial SDK to InterstitialAdApi for both plain and video
 * interstitials, choosing between them by the adType entry of mapWrapper. loadAd creates a
 * VivoIntersAdListener, registers it as both the ad listener and the media listener of a new
 * UnifiedVivoInterstitialAd, and starts the matching load, while isLoadingFlag blocks overlapping
 * loads. Readiness comes from onAdReady for plain ads and from onVideoCached for video ads. showAd
 * uses the same adType to pick showAd or showVideoAd. isShowFlag follows the show, close and video
 * callbacks, and results go to the app listener from the load config.
 */
package com.obvavo.vivoAdapter.ad.inters;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.AdType;
import com.obvavo.ads.InterstitialAd;
import com.obvavo.ads.api.InterstitialAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.impl.InterstitialAdConfigBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.InterstitialAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.vivoAdapter.ad.VivoAdBase;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import java.util.concurrent.atomic.AtomicBoolean;

public class VivoIntersAdApiImpl
        extends VivoAdBase<InterstitialAd, InterstitialAdConfigBuildImpl, UnifiedVivoInterstitialAd, VivoIntersAdApiImpl.VivoIntersAdListener>
        implements InterstitialAdApi {

    /**
     * Same object as the held platform ad, kept in a plain field so the listener's onAdReady can
     * read its price and send the win notification.
     */
    public UnifiedVivoInterstitialAd mAd;

    private final AtomicBoolean isShowFlag = new AtomicBoolean(false);

    public VivoIntersAdApiImpl(Activity activity, MapWrapper mapWrapper, InterstitialAd obvavoAd) {
        super(activity, mapWrapper, obvavoAd, new InterstitialAdConfigBuildImpl());
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }


    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        if (!isLoadingFlag.get()) {
            // A fresh listener is made for each load; it must exist before the platform ad because
            // the constructor takes it.
            mPlatformAdListenerSafety.set(new VivoIntersAdListener(this)).ifPresent(adListener -> {
                AdParams.Builder builder = new AdParams.Builder(getPlacementId());
                builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", getBtnName()));
                AdParams adParams = builder.build();

                mPlatformAdSafety.set(new UnifiedVivoInterstitialAd(mActivityContext, adParams, adListener)).ifPresent(ad -> {
                    mAd = ad;
                    // The same listener also receives the video callbacks, which are the only
                    // source of readiness for video interstitials.
                    ad.setMediaListener(adListener); // 注册视频广告相关回调

                    // Read from mapWrapper on each call, defaulting to INTERSTITIAL_AD; any other
                    // AdType value matches neither case, and neither load method is called.
                    AdType adType = getAdType();
                    switch (adType) {
                        case INTERSTITIAL_AD:
                            ad.loadAd();
                            break;
                        case INTERSTITIAL_VIDEO_AD:
                            ad.loadVideoAd();
                            break;
                    }

                    isLoadingFlag.set(true);
                });
            });
        }
    }

    @Override
    public void showAd() {
        // Showing is skipped when the activity is finishing or destroyed: map yields null and
        // ifPresent does not run.
        mPlatformAdSafety.map(ad -> {
            boolean activityDestroyed = mActivityContext.isFinishing() || mActivityContext.isDestroyed();
            return activityDestroyed ? null : ad;
        }).ifPresent(ad -> {
            AdType adType = getAdType();
            switch (adType) {
                case INTERSTITIAL_AD:
                    ad.showAd();
                    break;
                // Video interstitials are shown on the stored activity; plain ones are shown
                // without it.
                case INTERSTITIAL_VIDEO_AD:
                    ad.showVideoAd(mActivityContext);
                    break;
            }
        });
    }

    @Override
    public boolean isShow() {
        return isShowFlag.get();
    }

    @Override
    public AdType getAdType() {
        return mapWrapper.opt("adType", AdType.INTERSTITIAL_AD);
    }

    @Override
    public Activity getActivity() {
        return mActivityContext;
    }

    @Override
    public MapWrapper getMapWrapper() {
        return mapWrapper;
    }

    @Override
    public InterstitialAd.InterstitialAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    /**
     * Static nested listener that reaches the adapter through adImplReference; each callback does
     * nothing once get() returns null.
     */
    protected static class VivoIntersAdListener extends AdObjEmptySafetyListener<VivoIntersAdApiImpl, InterstitialAdListener>
            implements UnifiedVivoInterstitialAdListener, MediaListener {

        public VivoIntersAdListener(VivoIntersAdApiImpl _adImpl) {
            super(_adImpl, _adImpl.mObvavoLoadAdConf.getAdListenerSafety());
        }

        @Override
        public void onAdReady() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                // Only plain interstitials become ready here. A video interstitial stays loading
                // until onVideoCached, yet the app still receives onAdLoaded now.
                if (adImpl.getAdType() == AdType.INTERSTITIAL_AD) {
                    adImpl.isReady = true;
                    adImpl.isLoadingFlag.set(false);
                }
                // A price above zero is sent back as the winning bid: getPrice() of 150 calls
                // sendWinNotification(150), while 0 or a negative price sends nothing.
                int ecpm = adImpl.mAd.getPrice();
                if (ecpm > 0) {// 有出价时回传竞价结果
                    adImpl.mAd.sendWinNotification(ecpm);
                }

                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdLoaded(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isReady = false;
                adImpl.isLoadingFlag.set(false);
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onError(adImpl.mObvavoAd, VivoAdLoader.buildVivoAdError(vivoAdError.getCode(), vivoAdError.getMsg())));
                AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdClick() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdClicked(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.click_ad, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdShow() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isReady = false;
                // Displaying clears isReady and sets isShowFlag before the app listener hears
                // onDisplayed.
                adImpl.isShowFlag.set(true);
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDisplayed(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.show_ad, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdClose() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                // Closing clears isShowFlag only; isReady and isLoadingFlag are left as they are.
                adImpl.isShowFlag.set(false);
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDismissed(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.close_ad, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onVideoStart() {
            // Video start, pause and error toggle isShowFlag, so isShow() reports false while a
            // video is paused or after a video error.
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> adImpl.isShowFlag.set(true));
        }

        @Override
        public void onVideoPlay() {}

        @Override
        public void onVideoPause() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> adImpl.isShowFlag.set(false));
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> adImpl.isShowFlag.set(false));
        }

        @Override
        public void onVideoCompletion() {}

        @Override
        public void onVideoCached() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                // Sets readiness for video interstitials: the cached video marks the ad ready and
                // ends the load.
                adImpl.isReady = true;
                adImpl.isLoadingFlag.set(false);
            });
        }
    }
}
