/*
 * Builds and starts a vivo UnifiedVivoNativeExpressAd, keeps the VivoNativeExpressView it
 * delivers, and tracks loading and readiness for subclasses that decide where that view is shown.
 * Subclasses first set mPlatformAdListenerSafety to themselves and then call one of the requestAd
 * overloads. The vivo SDK reports back through the UnifiedVivoNativeExpressAdListener methods
 * here, which update isLoadingFlag and isReady before subclass overrides notify the host listener.
 * MediaListener video callbacks are also routed here and ignored.
 */
package com.obvavo.vivoAdapter.ad.nativead;

import android.app.Activity;

import com.obvavo.ads.Ad;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.vivoAdapter.ad.VivoAdBase;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public abstract class VivoNativeTemplateBase<ObvavoAd extends Ad ,
                                             ObvavoAdConf extends Ad.LoadAdConf>
        extends VivoAdBase<ObvavoAd , ObvavoAdConf, UnifiedVivoNativeExpressAd, VivoNativeTemplateBase<ObvavoAd , ObvavoAdConf>>
        implements UnifiedVivoNativeExpressAdListener, MediaListener {
        /**
         * Holds the same view as mVivoNativeResultSafety; both are set together in onAdReady.
         */
        public VivoNativeExpressView mAd;
    /**
     * Holds the last view delivered by onAdReady; isReady() is false while it is empty.
     */
    protected ObjEmptySafety<VivoNativeExpressView> mVivoNativeResultSafety = ObjEmptySafety.createEmpty();

    /**
     * 是否修改了广告位宽度
     */
    protected boolean isModifyAdWidth = false;

    public VivoNativeTemplateBase(Activity activity, MapWrapper mapWrapper, ObvavoAd ad, ObvavoAdConf obvavoLoadAdConf) {
        super(activity, mapWrapper, ad, obvavoLoadAdConf);
    }

    protected void requestAd(AdParams adParams) {
        // While a request is in flight, further calls are dropped; the flag is set only after
        // loadAd has been started and is cleared in onAdReady and onAdFailed.
        if(!isLoadingFlag.get()) {
            // Each accepted call replaces the previous vivo ad object; the listener passed is
            // whatever the subclass registered, or null if none was.
            mPlatformAdSafety.set(new UnifiedVivoNativeExpressAd(mActivityContext, adParams, mPlatformAdListenerSafety.orElse(null)))
                    .ifPresent(it -> {
                        it.loadAd();
                        LogTool.d("VivoNativeTemplateBase", "start load vivo native template ad , placementId = " + getPlacementId());
                        isLoadingFlag.set(true);
                    });
        }
    }

    /**
     * 根据广告位类型设置广告大小
     */
    protected void requestAd(int templateWidthIndex) {
        // Index 0, 1 or 2 picks that entry of the synced width table, e.g. index 2 with a third
        // entry of 320 requests width 320; any other index, or a non-positive entry, leaves no
        // width set and isModifyAdWidth unchanged.
        int[] widthSpecs = ObvavoAdConfSyncManager.Companion.getS_INSTANCE().obtainTemplateAdWidth();
        int width = 0;
        switch (templateWidthIndex){
            case 0:
                width = widthSpecs[0];
                break;
            case 1:
                width = widthSpecs[1];
                break;
            case 2:
                width = widthSpecs[2];
                break;
        }

        AdParams.Builder builder = new AdParams.Builder(getPlacementId());
        if(width > 0) {
            isModifyAdWidth = true;
            builder.setNativeExpressWidth(width);
        }
        builder.setVideoPolicy(2);
        requestAd(builder.build());
    }


    @Override
    public boolean isReady() {
        // Both the inherited ready flag and a stored result view are required.
        return super.isReady() && mVivoNativeResultSafety.isPresent();
    }

    /**
     * vivo广告加载完毕，准备展示
     * UnifiedVivoNativeExpressAdListener接口回调
     */
    @Override
    public void onAdReady(VivoNativeExpressView nativeResponse) {
        // Clearing the loading flag first lets a later requestAd go through once this result has
        // arrived.
        isLoadingFlag.set(false);
        isReady = true;
        mVivoNativeResultSafety.set(nativeResponse)
                .ifPresent(it -> {
                    it.setMediaListener(this);
                    mAd = it;

                    // A positive price is reported back to the SDK as a win at that same price; 0
                    // or less sends nothing.
                    int eCPM = it.getPrice();
                    if(eCPM > 0) {
                        mAd.sendWinNotification(eCPM);
                    }
                });
    }

    /**
     * vivo广告请求失败
     * UnifiedVivoNativeExpressAdListener接口回调
     */
    @Override
    public void onAdFailed(VivoAdError adError) {
        // A failure also clears the loading flag, so a retry can start a new request.
        isLoadingFlag.set(false);
        isReady = false;
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClick(VivoNativeExpressView nativeResponse) {
        // A clicked result counts as used, so isReady() turns false.
        isReady = false;
    }

    @Override
    public void onAdShow(VivoNativeExpressView nativeResponse) {

    }

    /**
     * vivo广告点击关闭
     * @param nativeResponse
     */
    @Override
    public void onAdClose(VivoNativeExpressView nativeResponse) {
        // A closed result also counts as used.
        isReady = false;
    }

    /**
     * 视频广告播放起始点
     */
    @Override
    public void onVideoStart() {
    }

    /**
     * 视频广告暂停
     */
    @Override
    public void onVideoPause() {
    }

    /**
     * 视频广告播放
     */
    @Override
    public void onVideoPlay() {
    }

    /**
     * 视频广告播放结束点
     */
    @Override
    public void onVideoCompletion() {
    }

    /**
     * 视频广告资源已下载
     */
    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {

    }

    /**
     * Empty hook that subclasses call right after the view is shown.
     */
    protected void reportAdChannel() {

    }
}
