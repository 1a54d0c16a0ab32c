// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.impl;

import com.obvavo.ads.SelfRenderBase;
import com.obvavo.ads.listen.MediaVideoListener;
import com.obvavo.ads.listen.SelfRenderListener;
import com.obvavo.core.tool.ObjEmptySafety;

public class SelfRenderAdConfBuildImpl implements SelfRenderBase.SelfRenderAdConfBuilder {

    private final ObjEmptySafety<SelfRenderListener> listenerSafety = ObjEmptySafety.createEmpty();

    private final ObjEmptySafety<MediaVideoListener> mediaVideoListenerSafety = ObjEmptySafety.createEmpty();

    public ObjEmptySafety<SelfRenderListener> getListenerSafety() {
        return listenerSafety;
    }

    @Override
    public SelfRenderBase.SelfRenderAdConfBuilder setListener(SelfRenderListener listener) {
        listenerSafety.set(listener);
        return this;
    }

    public ObjEmptySafety<MediaVideoListener> getMediaVideoListenerSafety() {
        return mediaVideoListenerSafety;
    }

    @Override
    public SelfRenderBase.SelfRenderAdConfBuilder setMediaVideoListener(MediaVideoListener listener) {
        mediaVideoListenerSafety.set(listener);
        return this;
    }
}
