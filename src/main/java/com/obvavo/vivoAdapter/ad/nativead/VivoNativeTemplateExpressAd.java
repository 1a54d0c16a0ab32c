/*
 * Shows a vivo native express view as a floating native ad inside a FrameLayout that this class
 * creates and attaches to a shared ad container. loadAd prepares that frame hidden and requests an
 * ad with width index 2. onAdReady only notifies the host listener, so the caller has to call
 * showAd afterwards. showAd checks readiness, sizes the frame for the current orientation, wraps
 * the vivo view in an inflated layout with a close button whose visibility comes from
 * CloseControlFactory, and then makes the frame visible. closeAd, the close button, clicks and
 * vivo close events each hide the frame.
 */
package com.obvavo.vivoAdapter.ad.nativead;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.obvavo.ads.Ad;
import com.obvavo.ads.NativeAd;
import com.obvavo.ads.api.NativeAdApi;
import com.obvavo.ads.core.AdError;
import com.obvavo.ads.factory3.BaseAdFactory;
import com.obvavo.ads.factory3.CloseControlFactory;
import com.obvavo.ads.impl.NativeAdConfigBuildImpl;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.MapWrapper;
import com.obvavo.core.tool.ObjEmptySafety;
import com.obvavo.vivoAdapter.R;
import com.obvavo.vivoAdapter.ad.VivoAdLoader;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class VivoNativeTemplateExpressAd extends VivoNativeTemplateBase<
        NativeAd,
        NativeAdConfigBuildImpl>
        implements NativeAdApi, UnifiedVivoNativeExpressAdListener, MediaListener {

    /**
     * Created on the first loadAd and reused afterwards; closeAd detaches it from its parent, and
     * the next loadAd re-attaches it because its parent is then null.
     */
    protected ObjEmptySafety<FrameLayout> mVivoNativeAdContainerSafety = ObjEmptySafety.createEmpty();

    public VivoNativeTemplateExpressAd(Activity activity, MapWrapper mapWrapper, NativeAd ad) {
        super(activity, mapWrapper, ad, new NativeAdConfigBuildImpl());
        // Registered before any requestAd so the vivo ad created there calls back into this
        // object.
        mPlatformAdListenerSafety.set(this);
    }

    @Override
    public void loadAd() {
        loadAd(mObvavoLoadAdConf);
    }

    @Override
    public void loadAd(Ad.LoadAdConf loadAdConf) {
        // ifNotPresent creates the frame only when none exists; the map step then attaches it, and
        // the final step hides it.
        mVivoNativeAdContainerSafety.ifNotPresent(() -> {
            mVivoNativeAdContainerSafety.set(new FrameLayout(mActivityContext));
        }).map(it -> {
            // Only a frame without a parent is attached, so repeated loads never add it twice; if
            // obtainAdContainerByType returns null the frame stays unattached.
            if(it.getParent() == null) {
                FrameLayout adContainer = BaseAdFactory.Companion.obtainAdContainerByType(mActivityContext, 2);
                if (adContainer != null) {
                    adContainer.addView(it, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            return it;
        }).ifPresent(it -> {
            // Kept GONE while loading so nothing appears before showAd.
            it.setVisibility(View.GONE);
        });

        // Index 2 selects the third synced template width, as traced in requestAd(int).
        requestAd(2);
    }

    @Override
    public NativeAd.NativeAdConfigBuilder buildLoadAdConf() {
        return mObvavoLoadAdConf;
    }

    /**
     * 展示广告
     */
    @Override
    public void showAd() {
        // Checks run in order: not ready gives AD_NOT_READY, an already shown frame gives
        // AD_SHOWN, a missing frame gives AD_CONTAINER_NULL; each leaves the layout untouched.
        if(!isReady()) {
            mObvavoLoadAdConf.getNativeAdListenerSafety()
                    .ifPresent(it -> {
                        it.onError(mObvavoAd, AdError.AD_NOT_READY);
                    });
            return;
        }
        if(isShow()) {
            mObvavoLoadAdConf.getNativeAdListenerSafety()
                    .ifPresent(it -> {
                        it.onError(mObvavoAd, AdError.AD_SHOWN);
                    });
            return;
        }

        mVivoNativeAdContainerSafety.ifNotPresent(() -> {
            mObvavoLoadAdConf.getNativeAdListenerSafety()
                    .ifPresent(it -> {
                        it.onError(mObvavoAd, AdError.AD_CONTAINER_NULL);
                    });
        }).ifPresent(it -> {
            // Drops the close wrapper from any earlier showing before the new one is added.
            it.removeAllViews();

            // Orientation is read at show time, so rotating after showAd does not resize the
            // frame.
            int screenOrientation = mActivityContext.getResources().getConfiguration().orientation;
            if(screenOrientation == Configuration.ORIENTATION_LANDSCAPE){
                // In landscape the caller's layout params win when given; otherwise the frame's
                // own FrameLayout params, or new wrap-content ones, get margins and size from the
                // configured proportions and are stored so the last ifPresent applies them.
                ObjEmptySafety.ofNullable(mObvavoLoadAdConf.getLayoutParams())
                        .ifNotPresent(layoutParamsSafety -> {
                            ObjEmptySafety.ofNullable(it.getLayoutParams())
                                    .map(params -> {
                                        if(params instanceof FrameLayout.LayoutParams) {
                                            return (FrameLayout.LayoutParams)params;
                                        } else {
                                            return null;
                                        }
                                    })
                                    .ifNotPresent(paramsSafety -> {
                                        paramsSafety.set(new FrameLayout.LayoutParams(
                                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                                    })
                                    .ifPresent(layoutParams -> {
                                        WindowManager wm = mActivityContext.getWindowManager();
                                        int screenWidth = wm.getDefaultDisplay().getWidth();
                                        float screenHeight = wm.getDefaultDisplay().getHeight();
                                        // Margins scale the screen size by the configured
                                        // proportions, e.g. a 1080 px tall screen with top
                                        // proportion 0.1 gives a 108 px top margin.
                                        layoutParams.topMargin = (int) (screenHeight * mObvavoLoadAdConf.getMarginTopProportion());
                                        layoutParams.leftMargin = (int) (screenWidth * mObvavoLoadAdConf.getMarginLeftProportion());

                                        //占屏幕比例
                                        float adWidthProportion = Math.max(0.5f, Math.min(mObvavoLoadAdConf.getWidthProportion(), 1));
                                        // The width proportion above is clamped to 0.5..1, so on a
                                        // 2400 px wide screen 0.3 becomes 0.5 and gives 1200 px.
                                        layoutParams.width = (int)(adWidthProportion * screenWidth);
                                        //占屏幕比例
                                        float adHeightProportion = Math.max(0.21f, Math.min(mObvavoLoadAdConf.getHeightProportion(), 0.43f));
                                        // The height proportion above is clamped to 0.21..0.43, so
                                        // on a 1080 px tall screen 0.6 becomes 0.43 and gives 464
                                        // px, truncated from 464.4.
                                        layoutParams.height = (int)(adHeightProportion * screenHeight);
                                        layoutParamsSafety.set(layoutParams);
                                    });
                        })
                        .ifPresent(layoutParams -> {
                            it.setLayoutParams(layoutParams);
                        });
            } else {
                // In portrait with a custom request width, the caller's layout params are used
                // whole when given; otherwise wrap-content params with a top margin from the
                // proportion are used.
                if(isModifyAdWidth) {//广告位可以设置广告宽度
                    ObjEmptySafety.ofNullable(mObvavoLoadAdConf.getLayoutParams()).ifPresent(params -> {
                        it.setLayoutParams(params);
                    }).ifNotPresent(() -> {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = (int) (mActivityContext.getWindowManager().getDefaultDisplay().getHeight() * mObvavoLoadAdConf.getMarginTopProportion());
                        if(mObvavoLoadAdConf.getLayoutParams() != null) {
                            layoutParams.topMargin = mObvavoLoadAdConf.getLayoutParams().topMargin;
                        }
                        it.setLayoutParams(layoutParams);
                    });
                } else {
                    // Without a custom width, fresh wrap-content params are built; the
                    // proportional top margin, e.g. 2000 px × 0.1 = 200 px, is replaced by the
                    // caller's topMargin whenever caller params exist, and their other fields are
                    // ignored.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = (int) (mActivityContext.getWindowManager().getDefaultDisplay().getHeight() * mObvavoLoadAdConf.getMarginTopProportion());
                    if(mObvavoLoadAdConf.getLayoutParams() != null) {
                        layoutParams.topMargin = mObvavoLoadAdConf.getLayoutParams().topMargin;
                    }
                    it.setLayoutParams(layoutParams);
                }
            }
        }).ifPresent(it -> {
            // Runs on the same frame once sizing is done; nothing is added if no result view is
            // stored.
            mVivoNativeResultSafety.ifPresent(result -> {
                // Pairs with the pause in closeAd.
                result.resume();

                // Inflated with a null parent, so the wrapper takes the MATCH_PARENT params given
                // to addView below.
                FrameLayout closeContainer = (FrameLayout) mActivityContext.getLayoutInflater().inflate(R.layout.native_template_ad_container_close, null);
                FrameLayout adContainer = closeContainer.findViewById(R.id.template_container);
                // The vivo view goes into the wrapper's template_container, next to the close
                // button.
                adContainer.addView(result);

                //增加关闭按钮
                ObjEmptySafety.ofNullable(closeContainer.findViewById(R.id.native_inters_close)).ifPresent(closeFrameLayout -> {
                    //处理关闭按钮。
                    boolean respond;
                    // With a misTouch value of 0 or more in the placement config, the close
                    // strategy is looked up per placement with that config; otherwise it is looked
                    // up per ad type.
                    if (mapWrapper.opt("misTouch", -1) > -1) {
                        respond = CloseControlFactory.Companion.getS_INSTANCE().nextStrategy(getPlacementId(), mapWrapper, true);
                    } else {
                        respond = CloseControlFactory.Companion.getS_INSTANCE().nextStrategy(getAdType(), true);
                    }
                    LogTool.d("respond = " + respond);
                    //处理关闭点击事件
                    if (!respond) {
                        // A false answer shows the button and a true one makes it INVISIBLE, which
                        // keeps its space in the layout.
                        closeFrameLayout.setVisibility(View.VISIBLE);
                    } else {
                        closeFrameLayout.setVisibility(View.INVISIBLE);
                    }
                    // The click both closes and reports onAdClose, because closeAd itself sends no
                    // listener event.
                    closeFrameLayout.setOnClickListener(v -> {
                        closeAd();
                        mObvavoLoadAdConf.getNativeAdListenerSafety().ifPresent(listener -> listener.onAdClose(mObvavoAd));
                    });
                });

                it.addView(closeContainer, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                // The frame is made visible last, so isShow() can only turn true once the content
                // is in place.
                it.setVisibility(View.VISIBLE);

                // Clearing isReady makes a second showAd fail with AD_NOT_READY until another load
                // finishes.
                isReady = false;

                reportAdChannel();
            });
        });
    }

    @Override
    public boolean isShow() {
        // isShown needs the frame and all its ancestors visible and attached to a window, so a
        // frame that was never attached counts as not shown.
        return mVivoNativeAdContainerSafety.isPresent()
                && mVivoNativeAdContainerSafety.get().isShown();
    }

    /**
     * 关闭广告
     */
    @Override
    public void closeAd() {
        // Sends no listener callback; callers that need onAdClose report it themselves.
        mVivoNativeResultSafety.ifPresent(result -> {
            result.pause();
        });

        mVivoNativeAdContainerSafety.ifPresent(it -> {
            it.removeAllViews();
            it.setVisibility(View.GONE);

            // Detaching here is why the next loadAd attaches the frame again.
            ObjEmptySafety.ofNullable(it.getParent()).map(parent -> {
                if(parent instanceof ViewGroup) {
                    return (ViewGroup)parent;
                } else {
                    return null;
                }
            }).ifPresent(parent -> {
                parent.removeView(it);
            });
        });
    }

    /**
     * 广告加载成功
     *
     * @param nativeResponse
     */
    @Override
    public void onAdReady(VivoNativeExpressView nativeResponse) {
        // Only notifies the host; nothing appears until showAd.
        super.onAdReady(nativeResponse);

        mObvavoLoadAdConf.getNativeAdListenerSafety()
                .ifPresent(it -> {
                    it.onAdLoaded(mObvavoAd);
                });
    }

    /**
     * 广告请求失败
     *
     * @param adError
     */
    @Override
    public void onAdFailed(VivoAdError adError) {
        super.onAdFailed(adError);

        mObvavoLoadAdConf.getNativeAdListenerSafety()
                .ifPresent(it -> {
                    it.onError(mObvavoAd,
                            VivoAdLoader.buildVivoAdError(adError.getCode(), adError.getMsg()));
                });
    }

    /**
     * 广告点击
     *
     * @param nativeResponse
     */
    @Override
    public void onAdClick(VivoNativeExpressView nativeResponse) {
        super.onAdClick(nativeResponse);

        // After the click is reported, closeAd is posted on the clicked view to run one second
        // later, which hides the frame without sending onAdClose.
        mObvavoLoadAdConf.getNativeAdListenerSafety()
                .ifPresent(it -> {
                    it.onAdClicked(mObvavoAd);
                });
        //点击后延迟关闭广告
        nativeResponse.postDelayed(() -> closeAd(), 1000);
    }


    /**
     * vivo广告关闭
     *
     * @param nativeResponse
     */
    @Override
    public void onAdClose(VivoNativeExpressView nativeResponse) {
        super.onAdClose(nativeResponse);

        // Clearing is posted to the frame's queue rather than done inline, and unlike closeAd it
        // neither pauses the view nor detaches the frame from its parent.
        mVivoNativeAdContainerSafety.ifPresent(it -> {
            it.post(() -> {
                it.removeAllViews();
                it.setVisibility(View.GONE);
            });

        });

        mObvavoLoadAdConf.getNativeAdListenerSafety()
                .ifPresent(it -> {
                    it.onAdClose(mObvavoAd);
                });
    }
}
