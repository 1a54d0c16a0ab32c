// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;

/**
 * What the host does with every ad that an AdLoader creates.
 */
public interface AdApi<C extends Ad.LoadAdConf> {

    void loadAd();

    boolean isReady();

    void destroyAd();

    C buildLoadAdConf();
}
