// Stand-in for the LeanCloud Android SDK (com.avos.avoscloud), talking to the cloud stand-in
// (stubs/cloudserver): cloud function calls.
package com.avos.avoscloud;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both calls POST the parameters as JSON and hand the function's result to the callback on the
 * main thread: a FunctionCallback&lt;String&gt; gets the result's JSON text (a JSON string result
 * as the string itself), any other callback the parsed value (HashMap, ArrayList, Boolean,
 * Integer/Long/Double, String). A failed call gets an AVException with the server's code.
 */
public class AVCloud {
    private static final Gson GSON = new Gson();

    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        call("/1.1/functions/", name, params, callback);
    }

    public static <T> void rpcFunctionInBackground(String name, Object params, FunctionCallback<T> callback) {
        call("/1.1/call/", name, params, callback);
    }

    private static <T> void call(String prefix, String name, Object params, final FunctionCallback<T> callback) {
        String body = params == null ? "{}" : GSON.toJson(params);
        AVOSCloud.request("POST", prefix + name, body, new AVOSCloud.Answer() {
            @Override
            @SuppressWarnings("unchecked")
            public void done(JsonElement answer, AVException e) {
                if (callback == null) {
                    return;
                }
                if (e != null) {
                    callback.done(null, e);
                    return;
                }
                JsonElement result = answer != null && answer.isJsonObject()
                        ? ((JsonObject) answer).get("result") : null;
                Object value;
                if (result == null || result.isJsonNull()) {
                    value = null;
                } else if (wantsText(callback)) {
                    value = result.isJsonPrimitive() && result.getAsJsonPrimitive().isString()
                            ? result.getAsString() : result.toString();
                } else {
                    value = toJava(result);
                }
                callback.done((T) value, null);
            }
        });
    }

    /** True for an (anonymous) FunctionCallback&lt;String&gt;. */
    private static boolean wantsText(FunctionCallback<?> callback) {
        Type type = callback.getClass().getGenericSuperclass();
        return type instanceof ParameterizedType
                && ((ParameterizedType) type).getActualTypeArguments()[0] == String.class;
    }

    /** JSON to plain Java values: HashMap, ArrayList, Boolean, String, Integer/Long/Double. */
    static Object toJava(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toJava(entry.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(toJava(item));
            }
            return list;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isString()) {
            return p.getAsString();
        }
        BigDecimal number = p.getAsBigDecimal();
        try {
            return number.intValueExact();
        } catch (ArithmeticException notInt) {
            try {
                return number.longValueExact();
            } catch (ArithmeticException notLong) {
                return number.doubleValue();
            }
        }
    }
}
