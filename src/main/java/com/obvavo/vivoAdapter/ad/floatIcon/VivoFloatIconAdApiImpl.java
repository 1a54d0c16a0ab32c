/*
 * Adapts the vivo unified float icon SDK to FloatIconApi, with the adapter itself registered as
 * the SDK listener so callbacks update its own flags directly. loadAd builds a new
 * UnifiedVivoFloatIconAd unless a load is in flight, and onAdReady or onAdFailed clears
 * isLoadingFlag and sets isReady. showAd displays the icon on the stored activity; isShowFlag
 * follows onAdShow and closing; closeAd destroys the platform ad and tells the app listener the
 * icon closed.
 */
package com.obvavo.vivoAdapter.ad.floatIcon;

import android.app.Activity;

import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.api.FloatIconApi;
import com.obvavo.ads.impl.FloatIconAdConfigBuildImpl;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ThreadTool;
import com.obvavo.vivoAdapter.ad.VivoAdBase;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class VivoFloatIconAdApiImpl
        extends VivoAdBase<FloatIconAd, FloatIconAdConfigBuildImpl, UnifiedVivoFloatIconAd, VivoFloatIconAdApiImpl>
        implements FloatIconApi, UnifiedVivoFloatIconAdListener {

    private final AtomicBoolean isShowFlag = new AtomicBoolean(false);
    /**
     * Static, so one value is shared by all instances; onAdClose stores the wall-clock time in
     * milliseconds when an icon closed.
     */
    private static final AtomicLong sVivoLastFloatIconCloseTime = new AtomicLong(0);

    public VivoFloatIconAdApiImpl(Activity activity, MapWrapper mapWrapper, FloatIconAd obvavoAd) {
        super(activity, mapWrapper, obvavoAd, new FloatIconAdConfigBuildImpl());

        // Must be set here, before loadAd, which passes this holder's value into the
        // UnifiedVivoFloatIconAd constructor.
        mPlatformAdListenerSafety.set(this);
    }

    @Override
    public void loadAd() {
        if (!isLoadingFlag.get()) {
            AdParams.Builder builder = new AdParams.Builder(getPlacementId());
            AdParams adParams = builder.build();

            // Each load puts a new platform ad in the holder without destroying the previous one;
            // isLoadingFlag is raised only after loadAd is called on it.
            mPlatformAdSafety.set(new UnifiedVivoFloatIconAd(mActivityContext, adParams, mPlatformAdListenerSafety.orElse(null))).ifPresent(ad -> {
                ad.loadAd();  //加载广告
                isLoadingFlag.set(true);
            });
        }
    }

    @Override
    public void destroyAd() {
        closeAd();
        super.destroyAd();
    }

    @Override
    public void showAd() {
        mPlatformAdSafety.map(ad -> {
            // When the activity is finishing or destroyed, map returns null, so the ifPresent step
            // is skipped and nothing is shown beyond the warning.
            boolean activityDestroyed = mActivityContext.isFinishing() || mActivityContext.isDestroyed();
            if (activityDestroyed) {
                LogTool.w(VivoFloatIconAdApiImpl.class.getSimpleName(), "float icon ad target activity destroyed , block this showAd call action");
            }
            return activityDestroyed ? null : ad;

        }).ifPresent(ad -> {
            ad.showAd(mActivityContext);
        });
    }

    @Override
    public boolean isShow() {
        return isShowFlag.get();
    }

    @Override
    public void closeAd() {
        // Clears ready and shown state and reports onAdClose to the app listener on every path
        // that calls this, including destroyAd and the delayed close after a click.
        mPlatformAdSafety.ifPresent(UnifiedVivoFloatIconAd::destroy);
        isReady = false;
        isShowFlag.set(false);
        mObvavoLoadAdConf.getAdListenerSafety()
                .ifPresent(adListener -> adListener.onAdClose(mObvavoAd));
    }

    @Override
    public FloatIconAd.FloatIconAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    @Override
    public void onAdShow() {
        isShowFlag.set(true);
        isReady = false;
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdShow(mObvavoAd));
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        isReady = false;
        isLoadingFlag.set(false);
        mObvavoLoadAdConf.getAdListenerSafety()
                .ifPresent(adListener -> adListener.onError(mObvavoAd, VivoAdLoader.buildVivoAdError(vivoAdError.getCode(), vivoAdError.getMsg())));
    }

    @Override
    public void onAdReady() {
        isReady = true;
        isLoadingFlag.set(false);
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdLoaded(mObvavoAd));
    }

    @Override
    public void onAdClick() {
        isReady = false;
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdClicked(mObvavoAd));

        // The icon is closed 1000 ms after a click, on the UI thread, through closeAd, which
        // destroys the platform ad.
        ThreadTool.executeOnUiThreadDelay(this::closeAd, 1000);
    }

    @Override
    public void onAdClose() {
        isReady = false;
        isShowFlag.set(false);
        mObvavoLoadAdConf.getAdListenerSafety().ifPresent(adListener -> adListener.onAdClose(mObvavoAd));
        sVivoLastFloatIconCloseTime.set(System.currentTimeMillis());
    }
}
