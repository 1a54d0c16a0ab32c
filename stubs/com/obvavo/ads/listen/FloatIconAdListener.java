// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.listen;

import com.obvavo.ads.FloatIconAd;

public interface FloatIconAdListener extends AdListener<FloatIconAd> {

    void onAdShow(FloatIconAd ad);

    void onAdClose(FloatIconAd ad);
}
