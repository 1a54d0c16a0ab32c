// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.listen;

import com.obvavo.ads.SelfRenderAd;
import com.obvavo.ads.core.AdError;

/**
 * What the host hears of a self-render ad's video.
 */
public interface MediaVideoListener {

    void onPlayStart(SelfRenderAd ad);

    void onPlayError(AdError adError);

    void onPlayCompletion(SelfRenderAd ad);
}
