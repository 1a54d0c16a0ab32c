// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import com.obvavo.ads.Ad;

public interface NativeIconAdApi extends AdApi<Ad.LoadAdConf> {
}
