package com.qding.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for an outside utility that no registry serves: null, an empty String, an empty
 * Collection or an empty Map count as empty.
 */
public class DataUtils {

    public static boolean isNullOrEmpty(Object value) {
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return value == null;
    }

    public static boolean isNotNullOrEmpty(Object value) {
        return !isNullOrEmpty(value);
    }
}
