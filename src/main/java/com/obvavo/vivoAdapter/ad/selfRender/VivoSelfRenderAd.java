/*
 * Adapts the vivo native ad SDK to the app's self-render ad API. loadAd builds a
 * VivoSelfRenderAdListener and a VivoNativeAd and starts the request. The listener receives the
 * SDK callbacks, wraps the first NativeResponse in a VivoSelfRenderData, and forwards load, error,
 * click and video events to listeners held by the load config. The host then calls
 * registerAdContainer on that data. Once the container is attached and laid out, it is wrapped in
 * a VivoNativeAdContainer, the icon, logo and media views are filled by material mode, and close
 * handling is wired. A fill counter checked against a per-ad-type show limit decides when the data
 * stops being valid.
 */
package com.obvavo.vivoAdapter.ad.selfRender;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavo.ads.AdType;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.core.AdLoaderFactory;
import com.obvavo.ads.core.AdProcess;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.ads.impl.SelfRenderAdConfBuildImpl;
import com.obvavo.ads.listen.AdObjEmptySafetyListener;
import com.obvavo.ads.listen.SelfRenderListener;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.vivoAdapter.ad.VivoAdBase;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VivoSelfRenderAd extends VivoAdBase<SelfRenderAd, SelfRenderAdConfBuildImpl,
        VivoNativeAd, VivoSelfRenderAd.VivoSelfRenderAdListener> implements SelfRenderAdApi {

    /**
     * Holds the render data built by onADLoaded. onNoAD and onClick set it back to empty.
     * getSelfRenderData hands out this same holder, so callers see those later changes.
     */
    private final ObjEmptySafety<SelfRenderBase.SelfRenderData> selfRenderDataObjEmptySafety = ObjEmptySafety.createEmpty();

    /**
     * A fresh SelfRenderAdConfBuildImpl is passed on each construction. buildLoadAdConf returns
     * mObvavoLoadAdConf, and every listener callback below reads its listeners from that config.
     */
    public VivoSelfRenderAd(Activity context, MapWrapper mapWrapper, SelfRenderAd obvavoAd) {
        super(context, mapWrapper, obvavoAd, new SelfRenderAdConfBuildImpl());
    }

    @Override
    public void loadAd() {
        // Only one request runs at a time. The flag is set right after the SDK load call and
        // cleared by onADLoaded and onNoAD, so a repeat call in between returns with no effect.
        if (isLoadingFlag.get()) {
            return;
        }
        // Each load stores a new listener, replacing the previous one. The chained ifPresent runs
        // with the value just stored, so the SDK ad is built with this exact listener.
        mPlatformAdListenerSafety.set(new VivoSelfRenderAdListener(this)).ifPresent(vivoSelfRenderAdListener -> {
            // The only request parameter is the placement id from getPlacementId.
            NativeAdParams nativeAdParams = new NativeAdParams.Builder(getPlacementId()).build();
            mPlatformAdSafety.set(new VivoNativeAd(mActivityContext, nativeAdParams, vivoSelfRenderAdListener)).ifPresent(vivoNativeAd -> {
                vivoNativeAd.loadAd();
                // The loading flag is raised only after the vivo loadAd call has been made.
                isLoadingFlag.set(true);
                LogTool.d("VivoSelfRenderAd", "start load vivo self render ad , placementId = " + getPlacementId());
            });
        });
    }

    @Override
    public SelfRenderBase.SelfRenderAdConfBuilder buildLoadAdConf() {
        // Returns the config that holds the listeners, so callers can set them on it before
        // calling loadAd.
        return mObvavoLoadAdConf;
    }

    @Override
    public ObjEmptySafety<SelfRenderBase.SelfRenderData> getSelfRenderData() {
        // This holder stays empty until a load succeeds, and it is emptied again on no-ad or
        // click.
        return selfRenderDataObjEmptySafety;
    }

    @Override
    public AdType getAdType() {
        // Reads the ad type from the "adType" entry of mapWrapper, giving null if the key is
        // absent. The value keys the maximum-show-count lookup and the ad-type close strategy.
        return mapWrapper.opt("adType", null);
    }

    /**
     * Static callback class that reaches its ad only through adImplReference. When
     * adImplReference.get() yields null, every callback returns without doing anything. It
     * implements NativeAdListener for load, click and show events and MediaListener for video
     * events. The same instance is later passed to fillMediaVideo as the video view's media
     * listener.
     */
    protected static class VivoSelfRenderAdListener extends AdObjEmptySafetyListener<VivoSelfRenderAd, SelfRenderListener>
            implements NativeAdListener, MediaListener {

        public VivoSelfRenderAdListener(VivoSelfRenderAd selfRenderAdApi) {
            // The config's listener holder is handed to the base class. onADLoaded reports success
            // through adListenerObjEmptySafety from that base. The other callbacks read
            // mObvavoLoadAdConf.getListenerSafety() directly.
            super(selfRenderAdApi, selfRenderAdApi.mObvavoLoadAdConf.getListenerSafety());
        }

        @Override
        public void onADLoaded(List<NativeResponse> list) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(vivoSelfRenderAd -> {
                vivoSelfRenderAd.isLoadingFlag.set(false);
                // Only the first response in the list is used. If the list is null or empty, the
                // listener gets onError with AD_ITEM_NULL. In that case isReady and the stored
                // data keep their previous values.
                ObjEmptySafety.ofNullable(list).map(nativeResponses ->
                        nativeResponses.size() > 0 ? nativeResponses.get(0) : null)
                        .ifPresent(nativeResponse -> {
                            // The data is stored before onAdLoaded fires, so a listener can call
                            // getSelfRenderData inside that callback and find it filled.
                            vivoSelfRenderAd.isReady = true;
                            vivoSelfRenderAd.isLoadingFlag.set(false);
                            vivoSelfRenderAd.selfRenderDataObjEmptySafety.set(new VivoSelfRenderData(nativeResponse, vivoSelfRenderAd));
                            adListenerObjEmptySafety.ifPresent(selfRenderListener ->
                                    selfRenderListener.onAdLoaded(vivoSelfRenderAd.mObvavoAd));
                            AdLoaderFactory.printAdProcess(AdProcess.load_ad_success, vivoSelfRenderAd,
                                    vivoSelfRenderAd.mPlatformAdSafety);
                        }).ifNotPresent(() -> vivoSelfRenderAd.mObvavoLoadAdConf.getListenerSafety()
                        .ifPresent(selfRenderListener -> selfRenderListener.onError(vivoSelfRenderAd.mObvavoAd, AdError.AD_ITEM_NULL)));
            });
        }

        @Override
        public void onNoAD(com.vivo.ad.model.AdError adError) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(vivoSelfRenderAd -> {
                // A failed load clears readiness and the stored data. The SDK's code and message
                // are turned into the app's error type by VivoAdLoader.buildVivoAdError.
                vivoSelfRenderAd.isReady = false;
                vivoSelfRenderAd.isLoadingFlag.set(false);
                vivoSelfRenderAd.selfRenderDataObjEmptySafety.set(null);
                vivoSelfRenderAd.mObvavoLoadAdConf.getListenerSafety()
                        .ifPresent(nativeListener -> nativeListener.onError(vivoSelfRenderAd.mObvavoAd,
                                VivoAdLoader.buildVivoAdError(adError.getErrorCode(), adError.getErrorMsg())));
                AdLoaderFactory.printAdProcess(AdProcess.load_ad_failed, vivoSelfRenderAd, vivoSelfRenderAd.mPlatformAdSafety);
            });
        }

        @Override
        public void onClick(NativeResponse response) {
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(vivoSelfRenderAd -> {
                // A click marks the ad not ready and empties the holder. A VivoSelfRenderData the
                // host already holds still keeps its own response.
                vivoSelfRenderAd.isReady = false;
                vivoSelfRenderAd.selfRenderDataObjEmptySafety.set(null);
                vivoSelfRenderAd.mObvavoLoadAdConf.getListenerSafety()
                        .ifPresent(nativeListener -> nativeListener.onAdClicked(vivoSelfRenderAd.mObvavoAd));
                AdLoaderFactory.printAdProcess(AdProcess.click_ad, vivoSelfRenderAd, vivoSelfRenderAd.mPlatformAdSafety);
            });
        }

        @Override
        public void onAdShow(NativeResponse response) {
            // A show event is only logged through printAdProcess; no listener is told.
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(vivoSelfRenderAd ->
                    AdLoaderFactory.printAdProcess(AdProcess.show_ad, vivoSelfRenderAd, vivoSelfRenderAd.mPlatformAdSafety));
        }

        /**
         * Cache, pause and play events are not forwarded to any listener.
         */
        @Override
        public void onVideoCached() {

        }

        @Override
        public void onVideoStart() {
            // Video start is forwarded to the config's media video listener, passing the app-side
            // ad object.
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(vivoSelfRenderAd ->
                    vivoSelfRenderAd.mObvavoLoadAdConf.getMediaVideoListenerSafety()
                            .ifPresent(mediaVideoListener -> mediaVideoListener.onPlayStart(vivoSelfRenderAd.mObvavoAd)));
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            // The SDK's video error code and message are converted with buildVivoAdError. Unlike
            // the other video callbacks, onPlayError receives no ad object.
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(vivoSelfRenderAd ->
                    vivoSelfRenderAd.mObvavoLoadAdConf.getMediaVideoListenerSafety()
                            .ifPresent(mediaVideoListener -> mediaVideoListener.onPlayError(VivoAdLoader.buildVivoAdError(
                                    vivoAdError.getCode(), vivoAdError.getMsg()))));
        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoPlay() {

        }

        @Override
        public void onVideoCompletion() {
            // Video completion is forwarded the same way as video start.
            ObjEmptySafety.ofNullable(adImplReference.get()).ifPresent(vivoSelfRenderAd ->
                    vivoSelfRenderAd.mObvavoLoadAdConf.getMediaVideoListenerSafety()
                            .ifPresent(mediaVideoListener -> mediaVideoListener.onPlayCompletion(vivoSelfRenderAd.mObvavoAd)));
        }
    }

    /**
     * Wraps one NativeResponse together with the ad that loaded it. Its validity depends on both
     * being present and on how many times it has been filled into a container.
     */
    protected static class VivoSelfRenderData implements SelfRenderBase.SelfRenderData {
        private final ObjEmptySafety<NativeResponse> mResultSafety = ObjEmptySafety.createEmpty();
        /**
         * Incremented once per successful fill. isInvalid compares it against the ad type's
         * maximum show count, and release sets it straight to that maximum.
         */
        private final AtomicInteger fillCount = new AtomicInteger(0);
        private final ObjEmptySafety<VivoSelfRenderAd> selfRenderAdApiSafety =
                ObjEmptySafety.createEmpty();

        public VivoSelfRenderData(NativeResponse nativeResponse, VivoSelfRenderAd vivoSelfRenderAdApi) {
            mResultSafety.set(nativeResponse);
            selfRenderAdApiSafety.set(vivoSelfRenderAdApi);
        }

        /**
         * Returns null when the context or its Resources is null. dp2px then falls back to
         * unscaled values.
         */
        private DisplayMetrics getDisplayMetrics(Context context) {
            if (context == null) {
                return null;
            }
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = null;
            if (resources != null) {
                displayMetrics = resources.getDisplayMetrics();
            }
            return displayMetrics;
        }

        /**
         * Converts dp to px and truncates toward zero. For example, 10dp at density 2.75 gives
         * 27.5, which becomes 27px. Without display metrics, the dp value is returned as pixels.
         */
        private int dp2px(Context context, float dp) {
            DisplayMetrics displayMetrics = getDisplayMetrics(context);
            if (displayMetrics == null) {
                return (int) dp;
            }
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        }

        @Override
        public boolean isInvalid() {
            // Invalid once the response has been dropped, once the owning ad is absent, or once
            // fillCount reaches the limit read for the ad type. For example, with a limit of 1,
            // the first completed fill makes the data invalid. After that, the title, description,
            // CTA and image getters return null.
            return !mResultSafety.isPresent() || !selfRenderAdApiSafety.isPresent()
                    || fillCount.get() >= VivoAdLoader.readVivoAdMaximumEffectiveShowCount(selfRenderAdApiSafety.map(VivoSelfRenderAd::getAdType).orElse(null));
        }

        @Override
        public void registerAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer, MediaView iconView,
                                        MediaView mediaView, MediaView logoView, View closeButton, List<View> clickViews) {
            // An attached container is filled at once. Otherwise a one-shot attach listener defers
            // the fill. It removes itself first, so a later detach and re-attach does not fill
            // again. Detach events are ignored.
            if (selfRenderAdContainer.isAttachedToWindow()) {
                fillDataToAdContainer(context, selfRenderAdContainer, iconView, mediaView, logoView, closeButton, clickViews);
                LogTool.d("VivoSelfRenderAd", "selfRenderAdContainer is shown , fill data to adContainer"
                        + " , adType = " + selfRenderAdApiSafety.map(vivoSelfRenderAdApi -> vivoSelfRenderAdApi.getAdType()).orElse(null));
            } else {
                LogTool.d("VivoSelfRenderAd", "selfRenderAdContainer is not shown , wait"
                        + " , adType = " + selfRenderAdApiSafety.map(vivoSelfRenderAdApi -> vivoSelfRenderAdApi.getAdType()).orElse(null));
                selfRenderAdContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // The deferred removal and fill run inside Enhance.tryCatchRun.
                        Enhance.tryCatchRun(() -> {
                            selfRenderAdContainer.removeOnAttachStateChangeListener(this);
                            LogTool.d("VivoSelfRenderAd", "listen selfRenderAdContainer attachToWindow"
                                    + " , fill data to adContainer , adType = " + selfRenderAdApiSafety.map(vivoSelfRenderAdApi ->
                                    vivoSelfRenderAdApi.getAdType()).orElse(null));
                            fillDataToAdContainer(context, selfRenderAdContainer, iconView, mediaView, logoView,
                                    closeButton, clickViews);
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
            }
        }

        /**
         * Fills the host's views from the response, but only after the next layout pass has given
         * the container a parent and measured sizes. The icon, logo and media fills, the vivo logo
         * position, and the close wiring all run inside that layout callback.
         */
        private void fillDataToAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer, MediaView iconView,
                                           MediaView mediaView, MediaView logoView, View closeButton, List<View> clickViews) {
            // The list starts empty, so the check below always adds the container. That makes the
            // container the click view passed to every media fill method.
            List<View> realClickViewList = new ArrayList<>();
            if (realClickViewList.size() == 0) {
                realClickViewList.add(selfRenderAdContainer);
            }
            mResultSafety.ifPresent(nativeResponse -> selfRenderAdApiSafety.ifPresent(vivoSelfRenderAdApi -> {
                // When the response carries a positive price, that same price is sent back as the
                // win notification. This happens every time this method runs, before waiting for
                // layout.
                int adPrice = nativeResponse.getPrice();
                if (adPrice > 0) {
                    nativeResponse.sendWinNotification(adPrice);
                }
                // The layout listener unregisters itself first, so the wrapping and filling happen
                // only once per call.
                selfRenderAdContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        selfRenderAdContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        //剪切原始容器
                        ViewGroup originSelfRenderAdContainerParentViewGroup = ObjEmptySafety.ofNullable(selfRenderAdContainer.getParent())
                                .map(parent -> parent instanceof ViewGroup ? (ViewGroup) parent : null).orElse(null);
                        // With no ViewGroup parent, the container cannot be swapped out. Nothing
                        // is filled, and fillCount is not incremented.
                        if (originSelfRenderAdContainerParentViewGroup == null) {
                            LogTool.e("VivoSelfRenderAd", "registerAdContainer error , selfRenderAdContainer parent is null");
                            return;
                        }
                        //构造VivoNativeAdContainer用于包裹原始容器
                        VivoNativeAdContainer vivoNativeAdContainer = new VivoNativeAdContainer(context);
                        //将原始容器从窗口中移除，并添加上VivoNativeAdContainer，尺寸保持不变
                        int originIndex = originSelfRenderAdContainerParentViewGroup.indexOfChild(selfRenderAdContainer);
                        // The index is read before removal so the wrapper takes the container's
                        // exact slot. The wrapper also reuses the container's own layout params,
                        // which keeps its size and position in the parent.
                        originSelfRenderAdContainerParentViewGroup.removeView(selfRenderAdContainer);
                        originSelfRenderAdContainerParentViewGroup.addView(vivoNativeAdContainer, originIndex, selfRenderAdContainer.getLayoutParams());
                        //将原始容器添加给VivoNativeAdContainer重新显示
                        vivoNativeAdContainer.addView(selfRenderAdContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        //fill iconView
                        ObjEmptySafety.ofNullable(iconView).ifPresent(iconHolder -> {
                            // The icon holder is cleared and given a FIT_XY image view. If the
                            // icon URL is null or empty, Enhance.random picks from the image URL
                            // list instead. A URL is loaded only if one is found.
                            iconHolder.removeAllViews();
                            ImageView iconImageView = new ImageView(context);
                            iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            iconHolder.addView(iconImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            ObjEmptySafety.ofNullable(nativeResponse.getIconUrl()).map(s -> TextUtils.isEmpty(s) ? null : s)
                                    .ifNotPresent(objEmptySafety -> objEmptySafety.set(
                                            Enhance.random(nativeResponse.getImgUrl())))
                                    .ifPresent(iconUrl -> vivoSelfRenderAdApi.showImage(iconUrl, iconImageView));
                        });
                        //fill logoView
                        ObjEmptySafety.ofNullable(logoView).ifPresent(logoHolder -> {
                            // The logo holder is cleared before either an image or a text view is
                            // added.
                            logoHolder.removeAllViews();
                            //优先展示广告标示图片类型
                            if (!TextUtils.isEmpty(nativeResponse.getAdMarkUrl())) {
                                // A non-empty ad mark URL wins. The image is loaded through the
                                // owning ad's showImage.
                                ImageView logoImageView = new ImageView(context);
                                logoHolder.addView(logoImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                vivoSelfRenderAdApi.showImage(nativeResponse.getAdMarkUrl(), logoImageView);
                            } else {
                                //采用文字展示广告标示
                                String markDesc = ObjEmptySafety.ofNullable(nativeResponse.getAdMarkText())
                                        .ifNotPresent(objEmptySafety -> objEmptySafety.set(nativeResponse.getAdTag())).orElse("广告");
                                // The text comes from getAdMarkText, then getAdTag if that is
                                // null, then the literal "广告". An empty but non-null mark text is
                                // used as it is.
                                TextView logoTextView = new TextView(context);
                                logoHolder.addView(logoTextView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                                logoTextView.setText(markDesc);
                            }
                        });
                        // The media holder is cleared, then filled by material mode. Mode 1 uses
                        // the group-image banner. Modes 2 and 6 use the large image. Modes -1 and
                        // 3 use the small image. Modes 4 and 5 use video. Any other mode leaves
                        // the holder empty and skips registerView.
                        ObjEmptySafety.of(mediaView).ifPresent(mediaViewHolder -> {
                            mediaViewHolder.removeAllViews();
                            //按素材类型填充媒体视图
                            switch (nativeResponse.getMaterialMode()) {
                                case 1:
                                    fillGroupImg(mediaViewHolder, nativeResponse, vivoNativeAdContainer,
                                            ObjEmptySafety.ofNullable(realClickViewList).map(v -> v.size() > 0 ? v.get(0) : null).orElse(null));
                                    break;
                                case 2:
                                case 6:
                                    fillLargeImg(mediaViewHolder, nativeResponse, vivoNativeAdContainer,
                                            ObjEmptySafety.ofNullable(realClickViewList).map(v -> v.size() > 0 ? v.get(0) : null).orElse(null));
                                    break;
                                case -1:
                                case 3:
                                    fillSmallImg(mediaViewHolder, nativeResponse, vivoNativeAdContainer,
                                            ObjEmptySafety.ofNullable(realClickViewList).map(v -> v.size() > 0 ? v.get(0) : null).orElse(null));
                                    break;
                                case 4:
                                case 5:
                                    fillMediaVideo(mediaViewHolder, nativeResponse, vivoNativeAdContainer,
                                            ObjEmptySafety.ofNullable(realClickViewList).map(v -> v.size() > 0 ? v.get(0) : null).orElse(null),
                                            vivoSelfRenderAdApi.mPlatformAdListenerSafety.orElse(null));
                                    break;
                            }
                            //fill vivoLogoView
                            int marginSize = dp2px(context, 10);
                            // The vivo logo sits 10dp in from the media holder's top-left corner.
                            // For example, at density 2 with the holder's top at 100px and left at
                            // 0, it gets topMargin 120 and leftMargin 20.
                            FrameLayout.LayoutParams vivoLogoLP = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            //vivo Logo位置相对mediaView偏移10dp
                            vivoLogoLP.topMargin = marginSize + mediaViewHolder.getTop();
                            vivoLogoLP.leftMargin = marginSize + mediaViewHolder.getLeft();
                            vivoLogoLP.gravity = Gravity.TOP | Gravity.LEFT;
                            //绑定vivo Logo
                            nativeResponse.bindLogoView(vivoLogoLP);
                        });
                        //标记已经填充一次数据
                        fillCount.addAndGet(1);
                        //设置误点区域
                        View misTouchView = selfRenderAdContainer.findViewById(R.id.mis_touch_correct);
                        // The optional view with id mis_touch_correct releases this data on click
                        // and reports onAdClose. Because release is called, a later fill or getter
                        // sees the data as invalid.
                        if (misTouchView != null) {
                            misTouchView.setOnClickListener(v -> {
                                release();
                                vivoSelfRenderAdApi.mObvavoLoadAdConf.getListenerSafety()
                                        .ifPresent(selfRenderListener -> selfRenderListener.onAdClose(vivoSelfRenderAdApi.mObvavoAd));
                            });
                        }
                        //设置关闭按钮
                        ObjEmptySafety.ofNullable(closeButton).ifPresent(closeButtonTemp -> {
                            boolean respond;
                            // When mapWrapper holds a "misTouch" value of 0 or more, the strategy
                            // is chosen by placement id. Otherwise it is chosen by ad type. The
                            // result also sets the app ad's mis-touch flag to its opposite.
                            if (vivoSelfRenderAdApi.mapWrapper.opt("misTouch", -1) > -1) {
                                respond = CloseControlFactory.Companion.getS_INSTANCE().nextStrategy(
                                        vivoSelfRenderAdApi.getPlacementId(), vivoSelfRenderAdApi.mapWrapper, true);
                            } else {
                                respond = CloseControlFactory.Companion.getS_INSTANCE().nextStrategy(vivoSelfRenderAdApi.getAdType(), true);
                            }
                            LogTool.d("respond = " + respond);
                            //respond为false时隐藏误点区域并禁用关闭按钮，为true时显示误点区域并响应关闭
                            vivoSelfRenderAdApi.mObvavoAd.setMisTouch(!respond);
                            if (!respond) {
                                if (misTouchView != null) {
                                    misTouchView.setVisibility(View.GONE);
                                }
                                // In this branch the close button gets no click listener here, so
                                // it cannot trigger release or onAdClose.
                                closeButtonTemp.setClickable(false);
                            } else {
                                if (misTouchView != null) {
                                    misTouchView.setVisibility(View.VISIBLE);
                                }
                                // The close button mirrors the mis-touch view: it releases the
                                // data, then reports onAdClose.
                                closeButtonTemp.setOnClickListener(v -> {
                                    release();
                                    vivoSelfRenderAdApi.mObvavoLoadAdConf.getListenerSafety()
                                            .ifPresent(selfRenderListener -> selfRenderListener.onAdClose(vivoSelfRenderAdApi.mObvavoAd));
                                });
                            }
                        });
                    }
                });
            }));
        }

        /**
         * Adds a full-size NativeVideoView, registers it with the wrapper and click view, and
         * starts playback. The media listener is attached after start, and it may be null if the
         * ad had no platform listener.
         */
        private void fillMediaVideo(MediaView mediaView, NativeResponse nativeResponse,
                                    VivoNativeAdContainer adContainer, View correctClickView,
                                    VivoSelfRenderAdListener vivoSelfRenderAdListener) {
            NativeVideoView videoView = new NativeVideoView(mediaView.getContext());
            mediaView.addView(videoView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            nativeResponse.registerView(adContainer, correctClickView, videoView);
            videoView.start();
            videoView.setMediaListener(vivoSelfRenderAdListener);
            LogTool.d("VivoSelfRenderAd", "fill vivo native video success");
        }

        /**
         * Shows every image URL in an auto-playing banner. A null or empty list only logs a
         * warning and skips registerView.
         */
        private void fillGroupImg(MediaView mediaView, NativeResponse nativeResponse,
                                  VivoNativeAdContainer adContainer, View correctClickView) {
            ObjEmptySafety.ofNullable(nativeResponse.getImgUrl()).map(list -> list.size() <= 0 ? null : list)
                    .ifPresent(imgUrlList -> {
                        Banner banner = new Banner(mediaView.getContext());
                        mediaView.addView(banner, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        nativeResponse.registerView(adContainer, correctClickView);
                        // Each slide loads through the owning ad's showImage. A tap on a slide is
                        // forwarded as performClick on the click view. The delay scales with the
                        // image count: three images give 3000 ms.
                        banner.setBannerStyle(0)
                                .setImageLoader(new ImageLoader() {
                                    @Override
                                    public void displayImage(Context context, Object path, ImageView imageView) {
                                        selfRenderAdApiSafety.ifPresent(vivoSelfRenderAdApi -> {
                                            vivoSelfRenderAdApi.showImage(path, imageView);
                                        });
                                    }
                                }).setOnBannerListener(position -> ObjEmptySafety.ofNullable(correctClickView).ifPresent(View::performClick))
                                .setImages(imgUrlList)
                                .setBannerAnimation(Transformer.Accordion)
                                .setDelayTime(imgUrlList.size() * 1000)
                                .start().startAutoPlay();
                        LogTool.d("VivoSelfRenderAd", "fill vivo native group group img inters success");
                    }).ifNotPresent(() ->
                    LogTool.w("VivoSelfRenderAd", "fill vivo native group img failed , because Advertising group img material returns empty"));
        }

        /**
         * Uses the first image URL as a full-size FIT_XY image. A missing list, an empty list or
         * an empty first URL only logs a warning and skips registerView.
         */
        private void fillLargeImg(MediaView mediaView, NativeResponse nativeResponse,
                                  VivoNativeAdContainer adContainer, View correctClickView) {
            ObjEmptySafety.ofNullable(nativeResponse.getImgUrl()).map(list -> list.size() > 0 ? list.get(0) : null)
                    .map(s -> TextUtils.isEmpty(s) ? null : s)
                    .ifPresent(imgUrl -> {
                        ImageView imageView = new ImageView(mediaView.getContext());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        mediaView.addView(imageView, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        nativeResponse.registerView(adContainer, correctClickView);
                        selfRenderAdApiSafety.ifPresent(vivoSelfRenderAdApi -> vivoSelfRenderAdApi.showImage(imgUrl, imageView));
                        LogTool.d("VivoSelfRenderAd", "fill vivo native large img inters success");
                    }).ifNotPresent(() ->
                    LogTool.w("VivoSelfRenderAd", "fill large img failed , because Advertising large img material returns empty"));
        }

        /**
         * Uses the first image URL, or the icon URL when that is missing or empty, in a square
         * image view.
         */
        private void fillSmallImg(MediaView mediaView, NativeResponse nativeResponse,
                                  VivoNativeAdContainer adContainer, View correctClickView) {
            ObjEmptySafety.ofNullable(nativeResponse.getImgUrl()).map(list -> list.size() > 0 ? list.get(0) : null)
                    .map(s -> TextUtils.isEmpty(s) ? null : s)
                    .ifNotPresent(imgUrlObjectEmptySafety -> imgUrlObjectEmptySafety.set(nativeResponse.getIconUrl()))
                    .map(s -> TextUtils.isEmpty(s) ? null : s)
                    .ifPresent(imgUrl -> {
                        ImageView imageView = new ImageView(mediaView.getContext());
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // The side is half the smaller measured dimension, which is why the fill
                        // waits for layout. For example, a 600x400 holder gets a 200x200 image; an
                        // unmeasured holder gives 0.
                        int width = (int) (Math.min(mediaView.getMeasuredWidth(), mediaView.getMeasuredHeight()) * 0.5F);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.width = layoutParams.height = width;
                        mediaView.addView(imageView, layoutParams);
                        nativeResponse.registerView(adContainer, correctClickView);
                        selfRenderAdApiSafety.ifPresent(vivoSelfRenderAdApi -> vivoSelfRenderAdApi.showImage(imgUrl, imageView));
                        LogTool.d("VivoSelfRenderAd", "fill vivo native small img inters success");
                    }).ifNotPresent(() ->
                    LogTool.w("VivoSelfRenderAd", "fill small img failed , because Advertising small img material returns empty"));
        }

        @Override
        public String getAdTitle() {
            // This getter and getAdDesc return null once isInvalid is true, including after the
            // first fill when the limit is 1.
            return isInvalid() ? null : mResultSafety.get().getTitle();
        }

        @Override
        public String getAdDesc() {
            return isInvalid() ? null : mResultSafety.get().getDesc();
        }

        @Override
        public String getCtaText() {
            // The CTA text follows the app status: 0 gives vivo_cta_click_install, 1 gives
            // vivo_cta_open_now, and any other value gives vivo_cta_detail. It returns null when
            // the data is invalid or the owning ad is absent.
            return isInvalid() ? null : mResultSafety.map(nativeResponse -> selfRenderAdApiSafety.map(vivoSelfRenderAdApi -> {
                switch (nativeResponse.getAPPStatus()) {
                    case 0:
                        return vivoSelfRenderAdApi.mActivityContext.getResources().getString(com.obvavo.vivoAdapter.R.string.vivo_cta_click_install);
                    case 1:
                        return vivoSelfRenderAdApi.mActivityContext.getResources().getString(com.obvavo.vivoAdapter.R.string.vivo_cta_open_now);
                    default:
                        return vivoSelfRenderAdApi.mActivityContext.getResources().getString(com.obvavo.vivoAdapter.R.string.vivo_cta_detail);
                }
            }).orElse(null)).orElse(null);
        }

        @Override
        public Object getImage() {
            // Returns the first image URL, or the icon URL when the list is null or empty, and
            // null when invalid. Unlike fillSmallImg, an empty first URL is returned as it is
            // rather than replaced by the icon.
            return mResultSafety.map(nativeResponse -> isInvalid() ? null : nativeResponse)
                    .map(nativeResponse -> ObjEmptySafety.ofNullable(nativeResponse.getImgUrl())
                            .map(list -> list.size() > 0 ? list.get(0) : null)
                            .ifNotPresent(imgUrlObjectEmptySafety -> imgUrlObjectEmptySafety.set(nativeResponse.getIconUrl()))
                            .orElse(null)).orElse(null);
        }

        /**
         * This setter and the two below ignore their view and return this for chaining. Title,
         * description and CTA are never bound to views here.
         */
        @Override
        public SelfRenderBase.SelfRenderData setTitleTextView(TextView titleTextView) {
            return this;
        }

        @Override
        public SelfRenderBase.SelfRenderData setDescTextView(TextView descTextView) {
            return this;
        }

        @Override
        public SelfRenderBase.SelfRenderData setCtaButton(TextView ctaBtn) {
            return this;
        }

        @Override
        public void release() {
            // Setting fillCount to the limit makes isInvalid true right away. Dropping the
            // response also makes any later registerAdContainer call skip filling, because
            // fillDataToAdContainer needs the response present.
            fillCount.set(VivoAdLoader.readVivoAdMaximumEffectiveShowCount(selfRenderAdApiSafety
                    .map(VivoSelfRenderAd::getAdType)
                    .orElse(null)));
            mResultSafety.set(null);
        }
    }
}
