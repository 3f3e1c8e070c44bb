/*
 * Loads config.properties from the classpath once, in a static initializer, and answers key
 * lookups from it.
 */
package com.dralatec.judao.etl.unit;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the ETL's settings file, config.properties, from the classpath once.
 */
public class ConfigUtil {

    private static final Properties properties = new Properties();

    static {
        try (InputStream in = ConfigUtil.class.getResourceAsStream("/config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("config.properties cannot be read", e);
        }
    }

    public static String getProperty(String key) {
        // Returns null for an absent key; a missing file makes class initialisation fail instead.
        return properties.getProperty(key);
    }
}
