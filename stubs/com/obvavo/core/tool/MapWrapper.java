// Stand-in for the obvavo ads framework (the host that loads this plug-in): only what the adapter and its example call.
package com.obvavo.core.tool;

import java.util.Map;

/**
 * The settings the host hands to an ad: each key maps to its typed value.
 */
public class MapWrapper {

    private final Map<String, Object> map;

    public MapWrapper(Map<String, Object> map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    public <T> T opt(String key, T def) {
        Object value = map.get(key);
        return value == null ? def : (T) value;
    }
}
