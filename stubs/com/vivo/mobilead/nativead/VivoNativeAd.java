// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.StandInAd;

import java.util.Collections;

/**
 * A native (self-render) ad: answers with one NativeResponse carrying the served content.
 */
public class VivoNativeAd extends StandInAd {

    private final NativeAdListener listener;
    private NativeResponse nativeResponse;

    public VivoNativeAd(Activity activity, NativeAdParams nativeAdParams, NativeAdListener listener) {
        super(nativeAdParams.getPositionId());
        this.listener = listener;
    }

    public void loadAd() {
        request(() -> {
            nativeResponse = new NativeResponse(this, listener);
            listener.onADLoaded(Collections.singletonList(nativeResponse));
        }, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }

    @Override
    public void click() {
        listener.onClick(nativeResponse);
    }

    /**
     * A native ad has no close of its own: the host's layout closes it.
     */
    @Override
    public void close() {
    }
}
