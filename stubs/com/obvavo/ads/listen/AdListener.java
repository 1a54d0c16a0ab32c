// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.listen;

import com.obvavo.ads.Ad;
import com.obvavo.ads.core.AdError;

/**
 * What the host hears of every ad.
 */
public interface AdListener<A extends Ad> {

    void onAdLoaded(A ad);

    void onError(A ad, AdError adError);

    void onAdClicked(A ad);
}
