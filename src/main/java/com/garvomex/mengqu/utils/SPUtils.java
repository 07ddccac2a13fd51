/*
 * Static helpers that each open a named SharedPreferences file and read, write or remove one key
 * in it. No state is shared, so a read sees a write only if both use the same file name and key.
 * Writes go through apply(), which updates the in-memory copy at once and reaches disk in the
 * background. Most files are opened with MODE_PRIVATE; the cart and popular-search files use
 * MODE_APPEND, with lint's constant check suppressed. Popular searches are stored as Gson JSON of
 * a SearchItem list.
 */
package com.garvomex.mengqu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.model.search.SearchItem;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 将数据存储到SharedPreference中
 */

public class SPUtils {

    /**
     * Stores an int in the "day" file; ShareSurprisedUtils keeps its last draw day and date here.
     */
    public static void putDayInt(Context context, String key, int value) {
        SharedPreferences share = context.getSharedPreferences("day", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A missing key returns 0, which equals no day of month and no yyyyMMdd value, so the first
     * read always looks like a new day.
     */
    public static int getDayInt(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("day", Context.MODE_PRIVATE);
        return share.getInt(key, 0);
    }

    /**
     * Holds strings in "spu_list"; ShareSurprisedUtils keeps its JSON list of drawn product ids
     * there under "share_spu_id".
     */
    public static void putSpuString(Context context, String key, String value) {
        SharedPreferences share = context.getSharedPreferences("spu_list", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * A missing key comes back as an empty string rather than null.
     */
    public static String getSpuString(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("spu_list", Context.MODE_PRIVATE);
        return share.getString(key, "");
    }

    /**
     * This class only removes from "cate_second"; it has no put or get for that file.
     */
    public static void removeCateSecond(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("cate_second", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * The value is stored exactly as the caller passes it, with no JSON handling here; getCartJson
     * must use the same "cart_json" file and mode.
     */
    @SuppressLint("WrongConstant")
    public static void putCartJson(Context context, String key, String value) {
        SharedPreferences share = context.getSharedPreferences("cart_json", Context.MODE_APPEND);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    @SuppressLint("WrongConstant")
    public static String getCartJson(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("cart_json", Context.MODE_APPEND);
        return share.getString(key, "");
    }

    /**
     * Flags default to false when never written, so callers cannot tell "unset" from an explicit
     * false.
     */
    public static void putFirstStartUp(Context context, String key, boolean value) {
        SharedPreferences share = context.getSharedPreferences("first_start_up", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static boolean getFirstStartUp(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("first_start_up", Context.MODE_PRIVATE);
        return share.getBoolean(key, false);
    }

    public static void putAppStartUp(Context context, String key, boolean value) {
        SharedPreferences share = context.getSharedPreferences("app_start_up", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads the invitation flag from its own file, separate from "app_start_up"; returns false
     * when unset.
     */
    public static boolean getAppInvitationCode(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("app_invitation_code", Context.MODE_PRIVATE);
        return share.getBoolean(key, false);
    }

    public static void putAppInvitationCode(Context context, String key, boolean value) {
        SharedPreferences share = context.getSharedPreferences("app_invitation_code", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Reads the same "app_start_up" file that putAppStartUp and removeAppStartUp use, so after a
     * removal it returns false again.
     */
    public static boolean getAppStartUp(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("app_start_up", Context.MODE_PRIVATE);
        return share.getBoolean(key, false);
    }

    public static void removeAppStartUp(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("app_start_up", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Search history is one caller-built string per key; unlike the popular-search methods, no
     * list conversion happens here.
     */
    public static void putSearchHistory(Context context, String key, String value) {
        SharedPreferences share = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getSearchHistory(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        return share.getString(key, "");
    }

    public static void removeSearchHistory(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Serializes the whole list with Gson and replaces any earlier value under the key; a null
     * list is written as the JSON literal null.
     */
    @SuppressLint("WrongConstant")
    public static void putPopularSearchHistory(Context context, String key, List<SearchItem> popularSearches) {
        SharedPreferences share = context.getSharedPreferences("popular_search_history", Context.MODE_APPEND);
        SharedPreferences.Editor editor = share.edit();
        String json = new Gson().toJson(popularSearches);
        editor.putString(key, json);
        editor.apply();
    }

    /**
     * A key that was never written yields the empty default, which Gson turns into null, so
     * callers must handle a null list.
     */
    @SuppressLint("WrongConstant")
    public static List<SearchItem> getPopularSearchHistory(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("popular_search_history", Context.MODE_APPEND);
        String json = share.getString(key, "");

        // The anonymous subclass keeps List<SearchItem> as its generic supertype, which getType()
        // reads at runtime despite erasure, so elements come back as SearchItem.
        Type type = new TypeToken<List<SearchItem>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @SuppressLint("WrongConstant")
    public static void removePopularSearchHistory(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("popular_search_history", Context.MODE_APPEND);
        SharedPreferences.Editor editor = share.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void putUpdateReminding(Context context, String key, boolean value) {
        SharedPreferences share = context.getSharedPreferences("update_reminding", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Returns false when unset.
     */
    public static boolean getUpdateReminding(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("update_reminding", Context.MODE_PRIVATE);
        return share.getBoolean(key, false);
    }

    public static void putUpdateRemindingDate(Context context, String key, String value) {
        SharedPreferences share = context.getSharedPreferences("update_reminding_date", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = share.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Unlike the other string getters, a missing key returns a fixed date string instead of an
     * empty one.
     */
    public static String getUpdateRemindingDate(Context context, String key) {
        SharedPreferences share = context.getSharedPreferences("update_reminding_date", Context.MODE_PRIVATE);
        return share.getString(key, "2017-12-20");
    }
}
