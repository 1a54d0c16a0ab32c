// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.factory3;

import com.obvavo.ads.AdType;
import com.obvavo.core.tool.MapWrapper;

/**
 * The host's close-button strategy: true = respond with the mis-touch strategy, false = a plain close button.
 */
public class CloseControlFactory {

    public static final Companion Companion = new Companion();

    private static final CloseControlFactory S_INSTANCE = new CloseControlFactory();

    private boolean respond = false;

    public void setRespond(boolean respond) {
        this.respond = respond;
    }

    public boolean nextStrategy(String placementId, MapWrapper mapWrapper, boolean def) {
        return respond;
    }

    public boolean nextStrategy(AdType adType, boolean def) {
        return respond;
    }

    public static final class Companion {
        public CloseControlFactory getS_INSTANCE() {
            return S_INSTANCE;
        }
    }
}
