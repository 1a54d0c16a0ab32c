// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.manager;

public class ObvavoAdConfSyncManager {

    public static final Companion Companion = new Companion();

    private static final ObvavoAdConfSyncManager S_INSTANCE = new ObvavoAdConfSyncManager();

    /**
     * The template ad widths synced from the host's settings, by template kind; 0 = no width set.
     */
    private final int[] templateAdWidth = new int[3];

    public int[] obtainTemplateAdWidth() {
        return templateAdWidth;
    }

    public static final class Companion {
        public ObvavoAdConfSyncManager getS_INSTANCE() {
            return S_INSTANCE;
        }
    }
}
