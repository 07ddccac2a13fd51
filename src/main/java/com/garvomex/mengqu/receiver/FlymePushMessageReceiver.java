/*
 * Opens the screen that a tapped push notification points to, for broadcasts carrying the Flyme
 * notification action. The JSON in the data extra holds a type object: its code letter picks one
 * of four activities, and its spuId, skuId or id fields become extras on the launch intent. When
 * AppUtils.shouldLaunchSplash returns true, SplashActivity is started beneath the target so that
 * going back lands on it; otherwise the target starts alone.
 */
package com.garvomex.mengqu.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvomex.mengqu.activity.SplashActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.activity.home.SubjectDetailActivity;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FlymePushMessageReceiver extends BroadcastReceiver {

    @SuppressLint("LongLogTag")
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // Other actions are ignored, and the null check comes first so that equals is never called
        // on a null action.
        if (action != null && action.equals("com.avos.avoscloud.flyme_notification_action")) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // With no data extra there is nothing to route, so the method returns without
                // launching anything.
                String data = bundle.getString("com.avos.avoscloud.Data");
                if (data == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONObject and getString throw JSONException when a key is missing, which
                    // jumps to the catch block with nothing launched.
                    JSONObject type = jsonObject.getJSONObject("type");
                    String code = type.getString("code");
                    //如果需要带桌面
                    Intent i = new Intent(context, SplashActivity.class);
                    // Starting an activity from a receiver's context requires
                    // FLAG_ACTIVITY_NEW_TASK; this intent is only used as the lower entry of the
                    // two-activity stack.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Maps the code letter to an index, "A" to 0 through "D" to 3; any other code
                    // keeps -1, which matches no case below, so nothing is launched.
                    int switchKey = -1;
                    switch (code) {
                        case "A":
                            switchKey = 0;
                            break;
                        case "B":
                            switchKey = 1;
                            break;
                        case "C":
                            switchKey = 2;
                            break;
                        case "D":
                            switchKey = 3;
                            break;
                    }
                    // Example: type {"code":"B","id":"42"} gives switchKey 1 and starts
                    // SubjectDetailActivity with subject_id "42".
                    switch (switchKey) {
                        case 0:
                            //取出skuId
                            String spuId = type.getString("spuId");
                            String skuId = type.getString("skuId");

                            Intent intent1 = new Intent(context, ProductActivity.class);
                            intent1.putExtra("spuId", spuId);
                            intent1.putExtra("skuId", skuId);
                            // Every branch puts push_intent_key = 1 next to its id extras, so each
                            // target receives the same marker whatever the code.
                            intent1.putExtra("push_intent_key", 1);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // startActivities starts the intents in array order, leaving the
                            // product screen on top with SplashActivity beneath it.
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                context.startActivities(new Intent[]{i, intent1});

                            } else {
                                context.startActivity(intent1);
                            }
                            break;
                        case 1:
                            // Codes B, C and D all read the type's id field but store it under
                            // different extra keys: subject_id, discount_id and
                            // special_activity_id.
                            String id = type.getString("id");
                            Intent intent2 = new Intent(context, SubjectDetailActivity.class);
                            intent2.putExtra("push_intent_key", 1);
                            intent2.putExtra("subject_id", id);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                context.startActivities(new Intent[]{i, intent2});

                            } else {
                                context.startActivity(intent2);
                            }
                            break;
                        case 2:
                            String dic_id = type.getString("id");
                            Intent intent3 = new Intent(context, FlashSaleActivity.class);
                            intent3.putExtra("push_intent_key", 1);
                            intent3.putExtra("discount_id", dic_id);
                            intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                context.startActivities(new Intent[]{i, intent3});

                            } else {
                                context.startActivity(intent3);
                            }
                            break;
                        case 3:
                            String activity_id = type.getString("id");
                            Intent intent4 = new Intent(context, SubjectProductActivity.class);
                            intent4.putExtra("push_intent_key", 1);
                            intent4.putExtra("special_activity_id", activity_id);
                            intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                context.startActivities(new Intent[]{i, intent4});

                            } else {
                                context.startActivity(intent4);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key is only printed, and no activity starts.
                    e.printStackTrace();
                }

            }
        }

    }
}
