// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

import com.obvavo.ads.listen.FloatIconAdListener;

public class FloatIconAd implements Ad {

    public interface FloatIconAdConfigBuilder extends LoadAdConf {
        FloatIconAdConfigBuilder setAdListener(FloatIconAdListener listener);
    }
}
