package com.obvavo.core.tool;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values, kept in the order they were put.
 */
public class MapWrapper {

    public final Map<String, Object> values = new LinkedHashMap<>();

    public static MapWrapper create() {
        return new MapWrapper();
    }

    /**
     * Returns this so puts chain; a repeated key keeps its first position and takes the new value.
     */
    public MapWrapper put(String key, Object value) {
        values.put(key, value);
        return this;
    }
}
