/*
 * Parses the system partition's build.prop file into a Properties table and answers key lookups
 * against it; each getInstance call rereads the file, and a missing or unreadable file surfaces as
 * an IOException from construction.
 */
package com.garvomex.mengqu.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {
    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        // 读取系统配置信息build.prop类
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        // The finally block closes the stream even when parsing throws.
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }

    public boolean hasProperty(Object key) {
        return properties.containsKey(key);
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    public static BuildProperties getInstance() throws IOException {
        return new BuildProperties();
    }

}
