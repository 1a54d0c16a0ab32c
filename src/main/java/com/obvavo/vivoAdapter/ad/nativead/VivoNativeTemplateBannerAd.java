/*
 * Shows a vivo native express view as a banner inside the host BannerAd view, which itself serves
 * as the container, placed bottom-centred. loadAd builds request parameters and passes them to the
 * base class's requestAd. When the vivo SDK calls onAdReady, the listener is told the ad loaded.
 * The view is then placed in the container at once if the container is attached to a window, or as
 * soon as it becomes attached. Clicks and vivo close events both end in closeAd, which pauses the
 * view, empties the container and reports the close.
 */
package com.obvavo.vivoAdapter.ad.nativead;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.obvavo.ads.Ad;
import com.obvavo.ads.BannerAd;
import com.obvavo.ads.api.BannerAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.impl.BannerAdConfigBuildImpl;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

/**
 * 横幅
 */
public class VivoNativeTemplateBannerAd extends VivoNativeTemplateBase<
        BannerAd,
        BannerAdConfigBuildImpl>
        implements BannerAdApi {

    public VivoNativeTemplateBannerAd(Activity activity, MapWrapper mapWrapper, BannerAd ad) {
        super(activity, mapWrapper, ad, new BannerAdConfigBuildImpl());
        // requestAd hands whatever listener is stored here to the vivo ad it creates, so this
        // registration has to happen before the first load or callbacks will not reach this class.
        mPlatformAdListenerSafety.set(this);
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }

    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // Every banner request asks for a fixed height of 140 and goes through requestAd(AdParams)
        // directly, so no width index is used and isModifyAdWidth is left untouched.
        AdParams.Builder builder = new AdParams.Builder(getPlacementId());
        builder.setVideoPolicy(2);
        builder.setNativeExpressHegiht(140);
        requestAd(builder.build());
    }

    @Override
    public BannerAd.BannerAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    private void fillDataToAdContainer() {
        // Placement needs a stored result that has not been shown yet; otherwise the listener gets
        // AD_NOT_READY and the container is left as it is.
        if(!isReady()) {
            mObvavoLoadAdConf.getAdListenerSafety()
                    .ifPresent(it -> {
                        it.onError(mObvavoAd, AdError.AD_NOT_READY);
                    });
            return;
        }

        // When the container is not attached yet, placement is deferred to an attach listener that
        // removes itself before filling, so a later re-attach does not fill again through this
        // listener.
        if (mObvavoAd.isAttachedToWindow()) {
            fillData();
            LogTool.d("VivoNativeTemplateBannerAd", "bannerAdContainer is shown , fill data to adContainer , adType = " + getAdType());
        } else {
            LogTool.d("VivoNativeTemplateBannerAd", "bannerAdContainer is not shown , wait , adType = " + getAdType());
            mObvavoAd.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    Enhance.tryCatchRun(() -> {
                        mObvavoAd.removeOnAttachStateChangeListener(this);
                        LogTool.d("VivoNativeTemplateBannerAd", "listen bannerAdContainer attachToWindow , fill data to adContainer , adType = " + getAdType());
                        fillData();
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
        }
    }

    private void fillData() {
        // Emptying the container first means it holds at most the one ad view added below.
        mObvavoAd.removeAllViews();

        mVivoNativeResultSafety.ifPresent(it -> {
            // closeAd pauses this same view, so it is resumed before being shown again.
            it.resume();
            // A View may have only one parent and addView throws if the child still has one, so
            // the view is detached from any earlier container first.
            ViewParent viewParent = it.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(it);
            }

            Display display = mActivityContext.getWindowManager().getDefaultDisplay();
            int screenWidth = display.getWidth();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Landscape keeps height wrapping and sets width to 60% of screen width, e.g. 2400 px
            // gives 1440 px; portrait keeps full width and sets height to 16.5% of screen height,
            // e.g. 2000 px gives 330 px.
            if(mActivityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                layoutParams.width = (int) (screenWidth * 0.6f);
            } else {
                layoutParams.height = (int)(mActivityContext.getWindowManager().getDefaultDisplay().getHeight()*0.165f);
            }
            //"居中"底部
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mObvavoAd.addView(it, layoutParams);

            // With isReady cleared, isReady() is false after showing, so another
            // fillDataToAdContainer call reports AD_NOT_READY until a new onAdReady arrives.
            isReady = false;

            // Hook that is empty in the base class and runs once the view has been added.
            reportAdChannel();
        });
    }

    @Override
    public void closeAd() {
        // Only the vivo view is removed; the BannerAd container itself stays wherever the host
        // placed it.
        mVivoNativeResultSafety.ifPresent(VivoNativeExpressView::pause);

        //只负责移除信息流广告VivoNativeExpressView
        mObvavoAd.removeAllViews();

        mObvavoLoadAdConf.getAdListenerSafety()
                .ifPresent(it -> {
                    it.onAdClose(mObvavoAd);
                });
    }

    /**
     * 广告加载成功
     * @param nativeResponse
     */
    @Override
    public void onAdReady(VivoNativeExpressView nativeResponse) {
        // super stores the result view and clears the loading flag, which lets isReady() be true
        // when fillDataToAdContainer runs right after.
        super.onAdReady(nativeResponse);

        mObvavoLoadAdConf.getAdListenerSafety()
                .ifPresent(it -> {
                    it.onAdLoaded(mObvavoAd);
                });

        fillDataToAdContainer();
    }

    /**
     * 广告请求失败
     * @param adError
     */
    @Override
    public void onAdFailed(VivoAdError adError) {
        super.onAdFailed(adError);

        mObvavoLoadAdConf.getAdListenerSafety()
                .ifPresent(it -> {
                    it.onError( mObvavoAd,
                                VivoAdLoader.buildVivoAdError(adError.getCode(), adError.getMsg())
                            );
                });
    }

    /**
     * 广告点击
     * @param nativeResponse
     */
    @Override
    public void onAdClick(VivoNativeExpressView nativeResponse) {
        super.onAdClick(nativeResponse);

        // After the host hears of the click, closeAd is posted on the clicked view to run one
        // second later; super has already cleared isReady.
        mObvavoLoadAdConf.getAdListenerSafety()
                .ifPresent(it -> {
                    it.onAdClicked(mObvavoAd);
                });
        //点击后延迟关闭广告
        nativeResponse.postDelayed(() -> closeAd(), 1000);
    }

    /**
     * vivo横幅广告关闭
     * @param nativeResponse
     */
    @Override
    public void onAdClose(VivoNativeExpressView nativeResponse) {
        super.onAdClose(nativeResponse);

        // A close from vivo's own UI takes the same path as closeAd, including the host's
        // onAdClose.
        closeAd();
    }
}
