// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.core;

import com.obvavo.ads.AdSafety;
import com.obvavo.core.tool.LogTool;
import com.obvavo.core.tool.ObjEmptySafety;

public class AdLoaderFactory {

    /**
     * Logs a step of an ad's life.
     */
    public static void printAdProcess(AdProcess adProcess, AdSafety<?, ?, ?, ?> adImpl, ObjEmptySafety<?> platformAdSafety) {
        LogTool.d("AdLoaderFactory", adProcess + " , adType = " + adImpl.getAdType()
                + " , placementId = " + adImpl.getPlacementId()
                + " , platformAd = " + platformAdSafety.orElse(null));
    }
}
