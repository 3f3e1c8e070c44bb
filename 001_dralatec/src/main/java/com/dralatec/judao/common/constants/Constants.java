/*
 * Shared default values: zero, -1 in both int and boxed Long form, and an empty string.
 */
package com.dralatec.judao.common.constants;

public class Constants {
    //默认统一参数数据
    public static final int DEFAULT_NUMBER_ZORE = 0;
    public static final int DEFAULT_INT_NONE = -1;
    public static final Long DEFAULT_LONG_NONE = -1L;
    public static final String DEFAULT_STR_NONE = "";

}
