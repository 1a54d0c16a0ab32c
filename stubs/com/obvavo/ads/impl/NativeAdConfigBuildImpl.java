// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.impl;

import android.widget.FrameLayout;

import com.obvavo.ads.NativeAd;
import com.obvavo.ads.listen.NativeAdListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class NativeAdConfigBuildImpl implements NativeAd.NativeAdConfigBuilder {

    private final ObjEmptySafety<NativeAdListener> listenerSafety = ObjEmptySafety.createEmpty();

    public ObjEmptySafety<NativeAdListener> getNativeAdListenerSafety() {
        return listenerSafety;
    }

    @Override
    public NativeAd.NativeAdConfigBuilder setNativeAdListener(NativeAdListener listener) {
        listenerSafety.set(listener);
        return this;
    }

    /**
     * Where the host places a native ad: here no layout params of its own and no screen proportions set,
     * so the adapter's defaults apply.
     */
    public FrameLayout.LayoutParams getLayoutParams() {
        return null;
    }

    public float getMarginTopProportion() {
        return 0f;
    }

    public float getMarginLeftProportion() {
        return 0f;
    }

    public float getWidthProportion() {
        return 0f;
    }

    public float getHeightProportion() {
        return 0f;
    }
}
