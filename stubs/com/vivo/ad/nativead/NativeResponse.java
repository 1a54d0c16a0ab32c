// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.ad.nativead;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.base.view.NativeVideoView;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The content of a native ad, as served; registerView makes the click view report clicks and the ad shown.
 */
public class NativeResponse {

    private final StandInAd ad;
    private final NativeAdListener listener;
    private VivoNativeAdContainer adContainer;

    public NativeResponse(StandInAd ad, NativeAdListener listener) {
        this.ad = ad;
        this.listener = listener;
    }

    public String getTitle() {
        return ad.offerValue("title");
    }

    public String getDesc() {
        return ad.offerValue("desc");
    }

    public String getIconUrl() {
        return ad.offerValue("icon");
    }

    public List<String> getImgUrl() {
        String images = ad.offerValue("images");
        return images == null || images.isEmpty() ? Collections.emptyList() : Arrays.asList(images.split(","));
    }

    public String getAdMarkUrl() {
        return ad.offerValue("mark_url");
    }

    public String getAdMarkText() {
        return ad.offerValue("mark_text");
    }

    public String getAdTag() {
        return ad.offerValue("tag");
    }

    /**
     * 1 group images, 2/6 large image, -1/3 small image, 4/5 video.
     */
    public int getMaterialMode() {
        return ad.offerInt("material_mode", -1);
    }

    /**
     * 0 not installed, 1 installed, else no app.
     */
    public int getAPPStatus() {
        return ad.offerInt("app_status", 0);
    }

    public int getPrice() {
        return ad.getPrice();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void registerView(VivoNativeAdContainer adContainer, View clickView) {
        this.adContainer = adContainer;
        clickView.setOnClickListener(v -> listener.onClick(this));
        adContainer.post(() -> listener.onAdShow(this));
    }

    public void registerView(VivoNativeAdContainer adContainer, View clickView, NativeVideoView videoView) {
        registerView(adContainer, clickView);
    }

    /**
     * Puts vivo's ad logo into the registered container.
     */
    public void bindLogoView(FrameLayout.LayoutParams layoutParams) {
        if (adContainer != null) {
            TextView logoView = new TextView(adContainer.getContext());
            logoView.setText("vivo");
            adContainer.addView(logoView, layoutParams);
        }
    }
}
