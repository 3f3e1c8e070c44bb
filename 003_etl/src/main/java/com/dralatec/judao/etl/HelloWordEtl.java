/*
 * Prints a start message to standard output when process() is called.
 */
package com.dralatec.judao.etl;

/**
 * 定时ETL程序
 * 
 * 
 */
public class HelloWordEtl {

	/**
	 * 定时任务入口，打印启动信息
	 */
	public void process() {
		System.out.println("定时任务启动");
	}

}
