// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A banner: its view is handed out when ready, and reports being shown once it is on screen.
 */
public class UnifiedVivoBannerAd extends StandInAd {

    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams adParams, UnifiedVivoBannerAdListener listener) {
        super(adParams.getPositionId());
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        request(() -> {
            View bannerView = new View(activity);
            bannerView.setBackgroundColor(0xFF90CAF9);
            bannerView.post(listener::onAdShow);
            listener.onAdReady(bannerView);
        }, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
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
