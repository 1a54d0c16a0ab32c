// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.impl;

import com.obvavo.ads.FloatIconAd;
import com.obvavo.ads.listen.FloatIconAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class FloatIconAdConfigBuildImpl implements FloatIconAd.FloatIconAdConfigBuilder {

    private final ObjEmptySafety<FloatIconAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    public ObjEmptySafety<FloatIconAdListener> getAdListenerSafety() {
        return listenerSafety;
    }

    @Override
    public FloatIconAd.FloatIconAdConfigBuilder setAdListener(FloatIconAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }
}
