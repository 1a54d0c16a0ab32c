// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface VInitCallback {

    void suceess();

    void failed(VivoAdError vivoAdError);
}
