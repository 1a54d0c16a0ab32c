/*
 * Presents one ad whose content comes from a TAAdInfoConf taken from the map wrapper, not from a
 * network load. The constructor stores that conf and wraps a TASelfRenderData that points back to
 * this ad, and callers reach it through getSelfRenderData. When registerAdContainer runs, the data
 * object waits until the container is attached to a window. It then puts icon, main image and
 * ad-logo images into the given holders, wires close and click handlers, and reports the ad as
 * loaded. Close, load and click events go to the listener of the conf builder created in the
 * constructor, and releasing the data clears the conf.
 */
package com.obvavo.ads.taAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavo.ads.AdSafety;
import com.obvavo.ads.AdType;
import com.obvavo.ads.MediaView;
import com.obvavo.ads.R;
import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.SelfRenderAdContainer;
import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.api.SelfRenderAdApi;
import com.obvavo.ads.impl.SelfRenderAdConfBuildImpl;
import com.obvavo.ads.taAd.conf.TAAdInfoConf;
import com.obvavo.core.tool.Enhance;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class TASelfRenderAd
        extends AdSafety<SelfRenderAd, SelfRenderAdConfBuildImpl, Object, TASelfRenderAd.TASelfRenderAdListener>
        implements SelfRenderAdApi {

    /**
     * Cleared to false by TASelfRenderAdListener.onAdSuccess.
     */
    protected AtomicBoolean isLoading = new AtomicBoolean(false);
    /**
     * Holds the single data object; destroyAd empties it, so getSelfRenderData then returns an
     * empty holder rather than null.
     */
    protected ObjEmptySafety<SelfRenderBase.SelfRenderData> mSelfRenderDataSafety = ObjEmptySafety.createEmpty();

    /**
     * Source of every title, description, button text and image URL; it is null when the map has
     * no "TAAdInfoConf" entry or after release, and the data object then reports itself invalid.
     */
    public TAAdInfoConf mAdInfo = null;

    public TASelfRenderAd(Activity activity, MapWrapper mapWrapper, SelfRenderAd selfRenderAd) {
        super(activity, mapWrapper, selfRenderAd, new SelfRenderAdConfBuildImpl());
        mAdInfo = mapWrapper.opt("TAAdInfoConf", null);
        // The data object keeps a reference back to this ad so it can read mAdInfo, the activity
        // context and the listener.
        mSelfRenderDataSafety.set(new TASelfRenderData(this));
    }

    @Override
    public void destroyAd() {
        isReady = false;
        // Release runs before the holder is emptied, so mAdInfo is cleared while the data object
        // is still reachable.
        mSelfRenderDataSafety.ifPresent(SelfRenderBase.SelfRenderData::release);
        mSelfRenderDataSafety.set(null);
    }

    @Override
    public String getPlacementId() {
        // Falls back to an empty string when the map has no placement id.
        return mapWrapper.opt( "ad_placement_id", "");
    }

    @Override
    public AdType getAdType() {
        // Null when the map has no "adType" entry.
        return mapWrapper.opt("adType", null);
    }

    @Override
    public void loadAd() {

    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public SelfRenderBase.SelfRenderAdConfBuilder buildLoadAdConf() {
        // This is the builder passed to the super constructor; its listener receives the close,
        // loaded and clicked callbacks sent by TASelfRenderData.
        return mObvavoLoadAdConf;
    }

    @Override
    public ObjEmptySafety<SelfRenderBase.SelfRenderData> getSelfRenderData() {
        return mSelfRenderDataSafety;
    }

    /**
     * Only onAdSuccess has behaviour here: it clears the loading flag of the ad it was built with.
     */
    protected static class TASelfRenderAdListener {

        private TASelfRenderAd mSelfRenderAd;

        public TASelfRenderAdListener(TASelfRenderAd selfRenderAd) {
            mSelfRenderAd = selfRenderAd;
        }

        public void onAdSuccess() {
            mSelfRenderAd.isLoading.set(false);
        }

        public void onError(int errorCode, String msg) {

        }

        public void onAdFailed(int errorCode, String msg) {

        }

        public void onShow() {}

        public void onClick() {

        }

        public void onVideoPlayComplete(){
        }

        public void onVideoPlayError(int errorCode, String msg){
        }

        public void onVideoPlayStart(){
        }
    }

    protected static class TASelfRenderData implements SelfRenderBase.SelfRenderData {

        private final AtomicInteger fillCount = new AtomicInteger(0);

        private TASelfRenderAd mSelfRenderAd;

        public TASelfRenderData(TASelfRenderAd selfRenderAd) {
            mSelfRenderAd = selfRenderAd;
        }

        @Override
        public void registerAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer, MediaView icon, MediaView mediaView,
                                        MediaView adLogoView, View closeView, List<View> clickViewList) {
            // Filling is deferred until the container is attached, so images and handlers are only
            // set on a container that is in a window.
            if ( !selfRenderAdContainer.isAttachedToWindow() ) {
                LogTool.d("TANativeIntersApi", "selfRenderAdContainer is not shown , wait ");

                selfRenderAdContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        Enhance.tryCatchRun(() -> {
                            // The listener removes itself first, so a later detach and reattach
                            // does not fill again or report onAdLoaded a second time.
                            selfRenderAdContainer.removeOnAttachStateChangeListener(this);

                            LogTool.d("TANativeIntersApi", "listen selfRenderAdContainer attachToWindow , fill data to adContainer");
                            fillDataToAdContainer(context, selfRenderAdContainer, icon, mediaView, adLogoView, closeView, clickViewList);
                        });
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                    }
                });
            } else {
                // Already attached, so the container is filled at once.
                fillDataToAdContainer(context, selfRenderAdContainer, icon, mediaView, adLogoView, closeView, clickViewList);

                LogTool.d("TANativeIntersApi", "selfRenderAdContainer is shown , fill data to adContainer ");
            }
        }

        private void fillDataToAdContainer(Context context, SelfRenderAdContainer selfRenderAdContainer, MediaView icon, MediaView mediaView,
                                           MediaView adLogoView, View closeView, List<View> clickViewList) {

            // Null entries are skipped, e.g. [null, button] gives [button].
            List<View> viewList = new ArrayList<>();
            if ( clickViewList != null && clickViewList.size() > 0) {
                Enhance.forEach(clickViewList,(view)->{
                    if (view != null) {
                        viewList.add(view);
                    }
                });
            }

            // If no click view remains (null list, empty list, or only nulls such as [null]), the
            // whole container becomes the click target.
            if (viewList.size() == 0) {
                viewList.add(selfRenderAdContainer);
            }

            // Without ad info, no images are set, no handlers are wired and onAdShow is not
            // reported.
            if (mSelfRenderAd.mAdInfo == null) {
                return;
            }

            ObjEmptySafety.ofNullable(icon).ifPresent((iconHolder) -> {
                // Old children are removed first, so registering again replaces the icon instead
                // of stacking a second image.
                iconHolder.removeAllViews();
                ImageView iconImageView = new ImageView(mSelfRenderAd.mActivityContext);
                iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                iconHolder.addView(iconImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


                // The icon URL from the ad info is handed to showImage for the new view.
                mSelfRenderAd.showImage(mSelfRenderAd.mAdInfo.getIconUrl(), iconImageView);

            });

            ObjEmptySafety.ofNullable(mediaView).ifPresent((mediaViewHolder) -> {
                mediaViewHolder.removeAllViews();
                ImageView imageView = new ImageView(mSelfRenderAd.mActivityContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                mediaViewHolder.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


                mSelfRenderAd.showImage(mSelfRenderAd.mAdInfo.getImgUrl(), imageView);
            });

            ObjEmptySafety.ofNullable(adLogoView).ifPresent((adLogoViewHolder) -> {
                adLogoViewHolder.removeAllViews();
                ImageView adLogoImageView = new ImageView(mSelfRenderAd.mActivityContext);
                adLogoImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                adLogoViewHolder.addView(adLogoImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


                // The ad logo uses a bundled mipmap resource rather than a URL from the ad info.
                mSelfRenderAd.showImage( R.mipmap.obvavo_ad_hint, adLogoImageView);

            });

            // An optional view with id mis_touch_correct inside the container closes the ad when
            // clicked, in the same way as the close view.
            View touchCorrectView = selfRenderAdContainer.findViewById(R.id.mis_touch_correct);
            if (touchCorrectView != null) {
                touchCorrectView.setOnClickListener((v)->{
                    closeAd();
                });
            }

            /* 关闭按钮 */
            ObjEmptySafety.ofNullable(closeView).ifPresent((closeView_holder) -> {
                if (touchCorrectView != null) {
                    // The touch-correct view is made visible only when a close view is supplied.
                    touchCorrectView.setVisibility(View.VISIBLE);
                }
                closeView_holder.setOnClickListener((v)->{
                    closeAd();
                });
            });


            // Click handlers are set after the close handlers, and a view keeps only its last
            // OnClickListener, so a view that is both the close view and a click view ends up
            // calling clickAd.
            for (int i = 0; i < viewList.size(); i++) {
                viewList.get(i).setOnClickListener((v) -> {
                    clickAd();
                });
            }

            // Loaded is reported only after every view and handler has been set up.
            onAdShow();
        }

        /**
         * 关闭自渲染广告
         */
        public void closeAd() {
            mSelfRenderAd.mObvavoLoadAdConf.getListenerSafety().ifPresent((listener) -> {
                listener.onAdClose(mSelfRenderAd.mObvavoAd);
            });
        }

        /**
         * 显示自渲染广告
         */
        public void onAdShow() {
            mSelfRenderAd.mObvavoLoadAdConf.getListenerSafety().ifPresent((listener) -> {
                listener.onAdLoaded(mSelfRenderAd.mObvavoAd);
            });
        }

        /**
         * 点击自渲染广告
         */
        public void clickAd() {
            // The ad is marked not ready before the click is reported.
            mSelfRenderAd.isReady = false;
            mSelfRenderAd.mObvavoLoadAdConf.getListenerSafety().ifPresent((listener) -> {
                listener.onAdClicked(mSelfRenderAd.mObvavoAd);
            });
        }


        @Override
        public SelfRenderBase.SelfRenderData setTitleTextView(TextView textView) {
            // The view is ignored and this object is returned for chaining; the text is read
            // through the getters instead.
            return this;
        }

        @Override
        public SelfRenderBase.SelfRenderData setDescTextView(TextView textView) {
            return this;
        }

        @Override
        public SelfRenderBase.SelfRenderData setCtaButton(TextView textView) {
            return this;
        }

        @Override
        public String getAdTitle() {
            // Null once the ad info has been released or was never supplied.
            return !isInvalid() ? mSelfRenderAd.mAdInfo.getTitle() : null;
        }

        @Override
        public String getAdDesc() {
            return !isInvalid() ? mSelfRenderAd.mAdInfo.getContent() : null;
        }

        @Override
        public String getCtaText() {
            return !isInvalid() ? mSelfRenderAd.mAdInfo.getBtnText() : null;
        }


        @Override
        public Object getImage() {
            // No image object is exposed; images reach the screen only through
            // fillDataToAdContainer.
            return null;
        }

        @Override
        public void release() {
            // Clears the conf on the outer ad, which makes isInvalid true and every text getter
            // return null.
            mSelfRenderAd.mAdInfo = null;
        }

        @Override
        public boolean isInvalid() {
            return mSelfRenderAd.mAdInfo == null;
        }
    }

}
