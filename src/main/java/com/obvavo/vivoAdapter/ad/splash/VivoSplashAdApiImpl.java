/*
 * Adapts vivo's UnifiedVivoSplashAd to the SplashAd API. loadAd builds the vivo ad with a fresh
 * VivoSplashAdListener, the listener keeps the view vivo returns in onAdReady, and showAd moves
 * that view into the host's SplashAd container. The listener updates the isLoadingFlag and isReady
 * fields from VivoAdBase and forwards each event to the host's SplashAdListener; skip and timeout
 * both empty the container. A show works only after onAdReady; destroyAd releases vivo's ad and
 * the held view.
 */
package com.obvavo.vivoAdapter.ad.splash;

import android.app.Activity;
import android.view.View;

import com.obvavo.ads.SplashAd;
import com.obvavo.ads.api.SplashAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.impl.SplashAdConfigBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.SplashAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.vivoAdapter.ad.VivoAdBase;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class VivoSplashAdApiImpl
        extends VivoAdBase<SplashAd, SplashAdConfigBuildImpl, UnifiedVivoSplashAd, VivoSplashAdApiImpl.VivoSplashAdListener>
        implements SplashAdApi {

    /**
     * Holds the view from onAdReady; it is cleared at each load, dismissal and destroy, so a
     * showAd after any of these adds nothing.
     */
    private final ObjEmptySafety<View> mVivoSplashAdViewSafety = ObjEmptySafety.createEmpty();

    public VivoSplashAdApiImpl(Activity activity, MapWrapper mapWrapper, SplashAd obvavoAd) {
        super(activity, mapWrapper, obvavoAd, new SplashAdConfigBuildImpl());
    }

    @Override
    public void loadAd() {
        // While a load is in flight, loadAd returns without a new request; onAdReady or onAdFailed
        // clears the flag again.
        if (!isLoadingFlag.get()) {
            mPlatformAdListenerSafety.set(new VivoSplashAdListener(this)).ifPresent(listener -> {
                // The placement id from the settings becomes the vivo request's position id.
                AdParams.Builder builder = new AdParams.Builder(getPlacementId());
                builder.setBackUrlInfo(new BackUrlInfo("vivobrowser://browser.vivo.com", getBtnName()));
                // Drops the previous load's view so it cannot be shown while the new ad loads.
                mVivoSplashAdViewSafety.set(null);
                mPlatformAdSafety.set(new UnifiedVivoSplashAd(mActivityContext, listener, builder.build())).ifPresent(ad -> {
                    ad.loadAd();
                    isLoadingFlag.set(true);
                });
            });
        }
    }

    /**
     * 开屏广告加载完毕后，放入开屏容器展示
     */
    @Override
    public void showAd() {
        // Nothing is added unless a view is held and isReady is true; removeAllViews first leaves
        // the container holding only this ad view.
        mVivoSplashAdViewSafety.map(view -> isReady() ? view : null).ifPresent(view -> {
            mObvavoAd.removeAllViews();
            mObvavoAd.addView(view);
        });
    }

    @Override
    public void destroyAd() {
        // vivo's ad is destroyed before the container and the view reference are cleared.
        mPlatformAdSafety.ifPresent(UnifiedVivoSplashAd::destroy);
        mObvavoAd.removeAllViews();
        mVivoSplashAdViewSafety.set(null);
        super.destroyAd();
    }

    @Override
    public SplashAd.SplashAdConfigBuilder buildLoadAdConf() {
        // Returns the config kept by the base class, where the host sets its SplashAdListener
        // before loading.
        return mObvavoLoadAdConf;
    }

    /**
     * Every callback first reads the ad through adImplReference and drops the event when that
     * yields null; VivoAdLoaderTest keeps its ads reachable so such callbacks still arrive.
     */
    protected static class VivoSplashAdListener extends AdObjEmptySafetyListener<VivoSplashAdApiImpl, SplashAdListener>
            implements UnifiedVivoSplashAdListener {

        public VivoSplashAdListener(VivoSplashAdApiImpl _adImpl) {
            // Captures the config's listener holder at construction, so events reach whatever
            // listener that holder contains.
            super(_adImpl, _adImpl.mObvavoLoadAdConf.getAdListenerSafety());
        }

        @Override
        public void onAdReady(View adView) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isLoadingFlag.set(false);
                // isReady set here is what lets showAd put the view in the container.
                adImpl.isReady = true;
                adImpl.mVivoSplashAdViewSafety.set(adView);
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdLoaded(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isLoadingFlag.set(false);
                adImpl.isReady = false;
                // The vivo error becomes an AdError through buildVivoAdError, e.g. code 40218 with
                // "no ad" gives the short message "vivo errorCode = 40218".
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onError(adImpl.mObvavoAd, VivoAdLoader.buildVivoAdError(vivoAdError.getCode(), vivoAdError.getMsg())));
                AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdShow() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                // Cleared once shown, so a second showAd adds nothing until a new load succeeds.
                adImpl.isReady = false;
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDisplayed(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.show_ad, adImpl, adImpl.mPlatformAdSafety);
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
        public void onAdSkip() {
            // Skip and timeout share dismiss, so the host sees onDismissed in either case.
            dismiss();
        }

        @Override
        public void onAdTimeOver() {
            dismiss();
        }

        /**
         * 跳过或倒计时结束，关闭开屏
         */
        private void dismiss() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                // The container is emptied and the view dropped before the host is told, so a host
                // that reloads in onDismissed starts from an empty container.
                adImpl.mObvavoAd.removeAllViews();
                adImpl.mVivoSplashAdViewSafety.set(null);
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onDismissed(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.close_ad, adImpl, adImpl.mPlatformAdSafety);
            });
        }
    }
}
