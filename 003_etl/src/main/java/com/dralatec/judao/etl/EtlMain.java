package com.dralatec.judao.etl;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Starts the ETL: its context schedules every job.
 */
public class EtlMain {

    public static void main(String[] args) {
        new ClassPathXmlApplicationContext("etl.xml");
    }
}
