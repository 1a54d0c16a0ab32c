// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

/**
 * A self-render ad: the host lays it out itself from the ad's SelfRenderData.
 */
public class SelfRenderAd implements Ad {

    private boolean misTouch = false;

    /**
     * Set by the adapter: whether the close button is disabled for the mis-touch strategy.
     */
    public void setMisTouch(boolean misTouch) {
        this.misTouch = misTouch;
    }

    public boolean isMisTouch() {
        return misTouch;
    }
}
