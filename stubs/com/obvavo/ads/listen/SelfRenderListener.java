// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.listen;

import com.obvavo.ads.SelfRenderAd;

public interface SelfRenderListener extends AdListener<SelfRenderAd> {

    void onAdClose(SelfRenderAd ad);
}
