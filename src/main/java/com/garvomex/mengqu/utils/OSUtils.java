/*
 * Classifies the device's system build into a ROM_TYPE by checking vendor-specific property keys
 * in a fixed order: three EMUI keys, then three MIUI keys, then three FLYME keys, with the first
 * hit deciding and OTHER as the default. From API 26 the properties are read live through
 * reflection, and a key counts only when its value is non-empty. On older versions build.prop is
 * parsed and a key counts when it is merely present, and one extra display-id test can still yield
 * FLYME.
 */
package com.garvomex.mengqu.utils;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;

public class OSUtils {
    /**
     * OTHER is returned when no key matches or the properties cannot be read.
     */
    public enum ROM_TYPE {
        MIUI, FLYME, EMUI, OTHER
    }

    public static ROM_TYPE getRomType() {
        ROM_TYPE type = ROM_TYPE.OTHER;
        String key;
        // N_MR1 is API 25, so this branch covers API 26 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            //华为
            key = "ro.build.version.emui";
            // getSystemProperty falls back to the empty default when a key is missing or
            // reflection fails, so either case reads as no match and the search moves on.
            if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                type = ROM_TYPE.EMUI;
            } else {
                key = "ro.build.hw_emui_api_level";
                if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                    type = ROM_TYPE.EMUI;
                } else {
                    key = "ro.confg.hw_systemversion";
                    if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                        type = ROM_TYPE.EMUI;
                    } else {
                        //小米
                        key = "ro.miui.ui.version.code";
                        // Reached only when none of the three EMUI keys has a value, so a device
                        // reporting keys from both families is classed as EMUI.
                        if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                            type = ROM_TYPE.MIUI;
                        } else {
                            key = "ro.miui.ui.version.name";
                            if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                                type = ROM_TYPE.MIUI;
                            } else {
                                key = "ro.miui.internal.storage";
                                if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                                    type = ROM_TYPE.MIUI;
                                } else {
                                    //魅族
                                    key = "persist.sys.use.flyme.icon";
                                    // Checked last, so FLYME is chosen only when no EMUI or MIUI
                                    // key is set.
                                    if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                                        type = ROM_TYPE.FLYME;
                                    } else {
                                        key = "ro.meizu.setupwizard.flyme";
                                        if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                                            type = ROM_TYPE.FLYME;
                                        } else {
                                            key = "ro.flyme.published";
                                            if (!TextUtils.isEmpty(getSystemProperty(key, ""))) {
                                                type = ROM_TYPE.FLYME;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            try {
                // Each call rereads build.prop; an IOException from it is printed and leaves the
                // type at OTHER.
                BuildProperties prop = BuildProperties.getInstance();
                key = "ro.build.version.emui";
                // hasProperty tests presence only, so a key listed with an empty value still
                // matches here, unlike in the newer branch.
                if (prop.hasProperty(key)) {
                    type = ROM_TYPE.EMUI;
                } else {
                    key = "ro.build.hw_emui_api_level";
                    if (prop.hasProperty(key)) {
                        type = ROM_TYPE.EMUI;
                    } else {
                        key = "ro.confg.hw_systemversion";
                        if (prop.hasProperty(key)) {
                            type = ROM_TYPE.EMUI;
                        } else {
                            //小米的检测方法
                            key = "ro.miui.ui.version.code";
                            if (prop.hasProperty(key)) {
                                type = ROM_TYPE.MIUI;
                            } else {
                                key = "ro.miui.ui.version.name";
                                if (prop.hasProperty(key)) {
                                    type = ROM_TYPE.MIUI;
                                } else {
                                    key = "ro.miui.internal.storage";
                                    if (prop.hasProperty(key)) {
                                        type = ROM_TYPE.MIUI;
                                    } else {
                                        key = "persist.sys.use.flyme.icon";
                                        if (prop.hasProperty(key)) {
                                            type = ROM_TYPE.FLYME;
                                        } else {
                                            key = "ro.meizu.setupwizard.flyme";
                                            if (prop.hasProperty(key)) {
                                                type = ROM_TYPE.FLYME;
                                            } else {
                                                key = "ro.flyme.published";
                                                if (prop.hasProperty(key)) {
                                                    type = ROM_TYPE.FLYME;
                                                } else {
                                                    //通过display id检测魅族
                                                    key = "ro.build.display.id";
                                                    // This fallback exists only on this branch. It
                                                    // matches when the display id contains the
                                                    // case-sensitive text Flyme; an empty or absent
                                                    // value leaves the type at OTHER.
                                                    if (prop.hasProperty(key)) {
                                                        String temp = prop.getProperty(key);
                                                        if (!TextUtils.isEmpty(temp) && temp.contains("Flyme")) {
                                                            type = ROM_TYPE.FLYME;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return type;
    }

    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            // SystemProperties is looked up reflectively; get(String, String) is static, so the
            // class object passed to invoke is ignored as a receiver.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            value = (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
