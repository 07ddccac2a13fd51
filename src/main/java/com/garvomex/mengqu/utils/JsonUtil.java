package com.garvomex.mengqu.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * Gson in one place: cloud replies are read into their DTO classes, and models are written out as
 * JSON for the log.
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String getJsonString(Object object) {
        return toJson(object);
    }

    public static List<Map<String, Object>> jsonToListMap(String json) {
        return GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
    }

    public static void printJson(Object object) {
        Log.d(TAG, toJson(object));
    }

    public static void logJson(Object object) {
        printJson(object);
    }

    /**
     * Nothing in the app reads a saved copy back, so the list only goes to the log.
     */
    public static void saveList(List<?> list) {
        printJson(list);
    }

    /**
     * Nothing in the app reads a saved copy back, so the object only goes to the log.
     */
    public static void saveObject(Object object) {
        printJson(object);
    }
}
