// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A float icon: shown as an icon view on the Activity's content.
 */
public class UnifiedVivoFloatIconAd extends StandInAd {

    private final UnifiedVivoFloatIconAdListener listener;
    private View iconView;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams adParams, UnifiedVivoFloatIconAdListener listener) {
        super(adParams.getPositionId());
        this.listener = listener;
    }

    public void loadAd() {
        request(listener::onAdReady, (code, msg) -> listener.onAdFailed(new VivoAdError(code, msg)));
    }

    public void showAd(Activity activity) {
        if (isFilled() && iconView == null) {
            iconView = new View(activity);
            iconView.setBackgroundColor(0xFFCE93D8);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(iconView, new ViewGroup.LayoutParams(120, 120));
            iconView.post(listener::onAdShow);
        }
    }

    private void removeIcon() {
        if (iconView != null && iconView.getParent() instanceof ViewGroup) {
            ((ViewGroup) iconView.getParent()).removeView(iconView);
        }
        iconView = null;
    }

    @Override
    public void destroy() {
        removeIcon();
        super.destroy();
    }

    @Override
    public void click() {
        listener.onAdClick();
    }

    @Override
    public void close() {
        removeIcon();
        listener.onAdClose();
    }
}
