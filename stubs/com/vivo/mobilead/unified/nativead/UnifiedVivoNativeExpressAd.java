// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A native template ad: its express view is handed out when ready, and reports being shown once it is on screen.
 */
public class UnifiedVivoNativeExpressAd extends StandInAd {

    private final Activity activity;
    private final UnifiedVivoNativeExpressAdListener listener;
    private VivoNativeExpressView expressView;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(adParams.getPositionId());
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        request(() -> {
            expressView = new VivoNativeExpressView(activity, this);
            expressView.post(() -> listener.onAdShow(expressView));
            listener.onAdReady(expressView);
        }, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    @Override
    public void click() {
        listener.onAdClick(expressView);
    }

    @Override
    public void close() {
        listener.onAdClose(expressView);
    }
}
