/*
 * Runs a prize draw after a share and limits a logged-in user to one GetPriceDialog per product id
 * each calendar day. It tracks this through SPUtils under "share_day", "share_date" and
 * "share_spu_id". Users without a current AVUser see the dialog on every call. The static list
 * mirrors the stored ids and is written back whenever a new id is recorded.
 */
package com.garvomex.mengqu.utils;

import android.content.Context;

import com.avos.avoscloud.AVUser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvomex.mengqu.view.GetPriceDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShareSurprisedUtils {
    //当天已经抽过奖的商品id
    private static List<String> sharedSpuIds = new ArrayList<>();

    public static void luckyDraw(Context context, String spuId, String shareId, String prizeType) {
        // Without a current user nothing is recorded and the dialog always shows.
        if (AVUser.getCurrentUser() != null) {
            int shareDay = SPUtils.getDayInt(context, "share_day");
            // share_day holds the day of month and share_date the whole date (yyyyMMdd), so the
            // same day number in another month counts as a new day.
            Calendar calendar = Calendar.getInstance();
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int currentDate = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + currentDay;
            int shareDate = SPUtils.getDayInt(context, "share_date");
            // The very first call reads 0 for both keys, which never matches, so it takes the
            // new-day branch.
            if (currentDay == shareDay && currentDate == shareDate) {
                String spuString = SPUtils.getSpuString(context, "share_spu_id");
                Type type = new TypeToken<List<String>>() {
                }.getType();
                // Replaces the static list with the stored one, so it reflects storage rather than
                // earlier calls in this process.
                sharedSpuIds = new Gson().fromJson(spuString, type);
                // If the stored list is missing or empty on the same day, neither the dialog nor
                // the toast appears.
                if (sharedSpuIds != null && sharedSpuIds.size() != 0) {
                    if (sharedSpuIds.contains(spuId)) {
                        ToastUtil.showToast("今天抽奖机会用过了，明天再来哦！");
                    } else {
                        new GetPriceDialog(context, shareId, prizeType).show();
                        sharedSpuIds.add(spuId);
                        SPUtils.putSpuString(context, "share_spu_id", JsonUtil.toJson(sharedSpuIds));
                    }
                }
            } else {
                // New day: record today's day and date, restart the list with only this id, and
                // show the dialog.
                SPUtils.putDayInt(context, "share_day", currentDay);
                SPUtils.putDayInt(context, "share_date", currentDate);
                sharedSpuIds.clear();
                new GetPriceDialog(context, shareId, prizeType).show();
                sharedSpuIds.add(spuId);
                SPUtils.putSpuString(context, "share_spu_id", JsonUtil.toJson(sharedSpuIds));
            }
        } else {
            new GetPriceDialog(context, shareId, prizeType).show();
        }
    }

}
