/*
 * Wraps the vivo unified banner SDK so the app's BannerAd container receives vivo's banner view
 * and the app listener gets load, error and click events. Each load replaces the listener and the
 * UnifiedVivoBannerAd, destroying the old ad and emptying the container first. isLoadingFlag
 * blocks overlapping loads until a callback clears it. The nested listener tracks isReady,
 * attaches the view on onAdReady and forwards results. closeAd and destroyAd empty the container.
 */
package com.obvavo.vivoAdapter.ad.banner;

import android.app.Activity;
import android.view.View;

import com.obvavo.ads.Ad;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.impl.BannerAdConfigBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.BannerAdListener;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.vivoAdapter.ad.VivoAdBase;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoBannerAdApiImpl
        extends VivoAdBase<BannerAd, BannerAdConfigBuildImpl, UnifiedVivoBannerAd, UnifiedVivoBannerAdListener>
        implements BannerAdApi {

    /**
     * Banner view delivered by onAdReady; each path that empties the container also resets this to
     * null.
     */
    private final ObjEmptySafety<View> mVivoBannerAdViewSafety = ObjEmptySafety.createEmpty();

    public VivoBannerAdApiImpl(Activity activity, MapWrapper mapWrapper, BannerAd obvavoAd) {
        super(activity, mapWrapper, obvavoAd, new BannerAdConfigBuildImpl());
    }

    private void createVivoBannerAd() {
        // The listener is built first because the UnifiedVivoBannerAd constructor takes it; the
        // platform ad is then created inside ifPresent on the listener holder just filled.
        mPlatformAdListenerSafety.set(new VivoBannerAdListener(this)).ifPresent(listener -> {
            AdParams.Builder builder = new AdParams.Builder(getPlacementId());
            // With 30 the SDK is asked to rotate the banner every 30 seconds while it is on
            // screen.
            builder.setRefreshIntervalSeconds(30); //设置广告轮播时间
            // The old view and old platform ad are dropped before the replacement is created, so
            // the container does not keep a banner from an ad that is about to be destroyed.
            mObvavoAd.removeAllViews();
            mVivoBannerAdViewSafety.set(null);
            mPlatformAdSafety.ifPresent(UnifiedVivoBannerAd::destroy);
            mPlatformAdSafety.set(new UnifiedVivoBannerAd(mActivityContext, builder.build(), listener));
        });
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }

    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // Skips the call while a load is in flight; the flag is raised only after ad.loadAd() is
        // called and is cleared by every listener callback.
        if (!isLoadingFlag.get()) {
            createVivoBannerAd();
            mPlatformAdSafety.ifPresent(ad -> {
                ad.loadAd();
                isLoadingFlag.set(true);
            });
        }
    }

    @Override
    public void destroyAd() {
        mPlatformAdSafety.ifPresent(UnifiedVivoBannerAd::destroy);
        mObvavoAd.removeAllViews();
        mVivoBannerAdViewSafety.set(null);
        super.destroyAd();
    }

    @Override
    public BannerAd.BannerAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    @Override
    public void closeAd() {
        // Removing views touches the view hierarchy, so it is posted to the UI thread; the
        // platform ad itself is not destroyed here.
        ThreadTool.executeOnUiThread(() -> {
            mObvavoAd.removeAllViews();
            mVivoBannerAdViewSafety.set(null);
        });
    }

    /**
     * A static nested class has no implicit outer reference; it reaches the adapter through
     * adImplReference, and each callback does nothing once get() returns null.
     */
    private static class VivoBannerAdListener extends AdObjEmptySafetyListener<VivoBannerAdApiImpl, BannerAdListener> implements UnifiedVivoBannerAdListener {

        public VivoBannerAdListener(VivoBannerAdApiImpl _adImpl) {
            super(_adImpl, _adImpl.mObvavoLoadAdConf.getAdListenerSafety());
        }

        @Override
        public void onAdShow() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isLoadingFlag.set(false);
                adImpl.isReady = false;
                AdLoaderFactory.printAdProcess(AdProcess.show_ad, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isLoadingFlag.set(false);
                adImpl.isReady = false;
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onError(adImpl.mObvavoAd, VivoAdLoader.buildVivoAdError(vivoAdError.getCode(), vivoAdError.getMsg())));
                AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdReady(View adView) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isLoadingFlag.set(false);
                adImpl.isReady = true;
                // Stores the delivered view and attaches it to the app's BannerAd container before
                // onAdLoaded is sent, so the app listener sees a populated container.
                adImpl.mVivoBannerAdViewSafety.set(adView).ifPresent(adImpl.mObvavoAd::addView);
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdLoaded(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdClick() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isLoadingFlag.set(false);
                adImpl.isReady = false;
                // A click also removes the banner from the container through closeAd, which posts
                // that removal to the UI thread.
                adImpl.closeAd();
                adListenerObjEmptySafety.ifPresent(adListener -> adListener.onAdClicked(adImpl.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.click_ad, adImpl, adImpl.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdClose() {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(adImpl -> {
                adImpl.isLoadingFlag.set(false);
                adImpl.isReady = false;
                AdLoaderFactory.printAdProcess(AdProcess.close_ad, adImpl, adImpl.mPlatformAdSafety);
            });
        }
    }
}
