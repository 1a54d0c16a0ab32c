// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.ads.api;

import com.obvavo.ads.SelfRenderBase;
import com.obvavo.core.tool.ObjEmptySafety;

public interface SelfRenderAdApi extends AdApi<SelfRenderBase.SelfRenderAdConfBuilder> {

    ObjEmptySafety<SelfRenderBase.SelfRenderData> getSelfRenderData();
}
