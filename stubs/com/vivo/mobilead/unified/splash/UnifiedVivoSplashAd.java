// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A splash: its view is handed out when ready; once on screen it is shown, and times over after SHOW_TIME
 * unless the user skips it first (close).
 */
public class UnifiedVivoSplashAd extends StandInAd {

    public static final long SHOW_TIME = 5000;

    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final Runnable timeOver;
    private View splashView;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        super(adParams.getPositionId());
        this.activity = activity;
        this.listener = listener;
        this.timeOver = listener::onAdTimeOver;
    }

    public void loadAd() {
        request(() -> {
            splashView = new View(activity);
            splashView.setBackgroundColor(0xFFFFCC80);
            splashView.post(listener::onAdShow);
            splashView.postDelayed(timeOver, SHOW_TIME);
            listener.onAdReady(splashView);
        }, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    @Override
    public void destroy() {
        if (splashView != null) {
            splashView.removeCallbacks(timeOver);
        }
        super.destroy();
    }

    @Override
    public void click() {
        listener.onAdClick();
    }

    @Override
    public void close() {
        splashView.removeCallbacks(timeOver);
        listener.onAdSkip();
    }
}
