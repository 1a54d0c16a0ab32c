// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

/**
 * An ad object of the host; the adapter reports to the listener that the host sets on its LoadAdConf.
 */
public interface Ad {

    interface LoadAdConf {
    }
}
