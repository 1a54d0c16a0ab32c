// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads;

public enum AdStyle {
    MULTI_STYLE,
    V1, V2, V3, V4,
    V10, V11, V12, V13, V15, V16, V17, V18, V19, V101,
    V20, V21, V22, V23, V24, V25,
    V30, V31, V32,
    V40,
    V50, V51, V52
}
