// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * An interstitial, as an image or as a video that is ready once cached and plays when shown.
 */
public class UnifiedVivoInterstitialAd extends StandInAd {

    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams adParams, UnifiedVivoInterstitialAdListener listener) {
        super(adParams.getPositionId());
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        request(listener::onAdReady, this::fail);
    }

    public void loadVideoAd() {
        request(() -> {
            listener.onAdReady();
            mediaListener.onVideoCached();
        }, this::fail);
    }

    private void fail(int code, String msg) {
        listener.onAdFailed(new VivoAdError(code, msg));
    }

    public void showAd() {
        if (isFilled()) {
            later(listener::onAdShow);
        }
    }

    public void showVideoAd(Activity activity) {
        if (isFilled()) {
            later(() -> {
                listener.onAdShow();
                mediaListener.onVideoStart();
                mediaListener.onVideoCompletion();
            });
        }
    }

    @Override
    public void click() {
        listener.onAdClick();
    }

    @Override
    public void close() {
        listener.onAdClose();
    }
}
