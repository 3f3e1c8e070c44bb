/*
 * Order numbers are current epoch milliseconds followed by a random number from 1000 to 8999.
 */
package com.dralatec.judao.etl.unit;

public class NoUtil {

    public static String createOrderNo(){
        String str = String .valueOf(System.currentTimeMillis());//获取当前时间毫秒数
        Integer randomNum = (int) (Math.random() * 8000)+1000;//生成随机数
        return str+randomNum;
    }
}
