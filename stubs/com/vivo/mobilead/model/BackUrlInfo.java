// Stand-in for vivo's ad SDK (an ad service, not rebuilt): only what the adapter calls; answers come later on the main looper.
package com.vivo.mobilead.model;

/**
 * Where the ad's landing page sends the user back to, and the name on its back button.
 */
public class BackUrlInfo {

    private final String url;
    private final String name;

    public BackUrlInfo(String url, String name) {
        this.url = url;
        this.name = name;
    }
}
