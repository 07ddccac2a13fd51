/*
 * Turns a push broadcast into a system notification whose tap opens the screen the payload names.
 * onReceive accepts four actions and parses the JSON in the data extra for an id, title, alert
 * text, silent flag and type object; the type's code letter picks one of four activities. Each
 * branch builds the target intent and wraps it in a PendingIntent, with SplashActivity beneath it
 * when AppUtils.shouldLaunchSplash returns true. It then builds a notification from the payload
 * fields and posts it under the payload id.
 */
package com.garvomex.mengqu.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.garvomex.mengqu.R;
import com.garvomex.mengqu.activity.SplashActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.activity.home.SubjectDetailActivity;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {


    public PushMessageReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("PushMessageReceiver", "onReceive: Get Remote Push Broadcast!");
        try {
            String action = intent.getAction();
            // Broadcasts with any other action, or with none, are ignored.
            if (action != null && (action.equals("com.garvomex.mengqu.push")
                    || action.equals("com.avos.avoscloud.mi_notification_action")
                    || action.equals("com.avos.avoscloud.flyme_notification_action")
                    || action.equals("com.meizu.flyme.push.intent.MESSAGE")
            )) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {

                    String data = bundle.getString("com.avos.avoscloud.Data");
                    // A missing data extra ends handling, and no notification is posted.
                    if (data == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    // The payload id serves as both the PendingIntent request code and the
                    // notification id, so a later push with the same id replaces the shown
                    // notification rather than adding another one.
                    int id = jsonObject.getInt("id");
                    String title = jsonObject.getString("title");
                    String alert = jsonObject.getString("alert");
                    // These getters throw JSONException when a key is missing or holds the wrong
                    // type, which reaches the outer catch with nothing posted.
                    Boolean silent = jsonObject.getBoolean("silent");
                    JSONObject type = jsonObject.getJSONObject("type");
                    String code = type.getString("code");
                    // Each branch posts only when manager is non-null; otherwise the notification
                    // is skipped without error.
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                    //如果需要带桌面
                    Intent i = new Intent(context, SplashActivity.class);
                    // Starting activities from outside an activity requires
                    // FLAG_ACTIVITY_NEW_TASK; i only serves as the lower entry when a branch
                    // builds a two-intent PendingIntent.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                    Log.d("PushMessageReceiver", "onReceive: json" + jsonObject.toString());
                    // Codes other than A to D match no case, so the push is dropped without a
                    // notification.
                    switch (code) {
                        case "A":
                            //取出skuId
                            String spuId = type.getString("spuId");
                            String skuId = type.getString("skuId");

                            Intent productIntent = new Intent(context, ProductActivity.class);
                            productIntent.putExtra("spuId", spuId);
                            productIntent.putExtra("skuId", skuId);
                            productIntent.putExtra("push_intent_key", 1);
                            productIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            PendingIntent productPendingIntent;
                            // When tapped, getActivities starts the intents in array order,
                            // leaving the product screen on top with SplashActivity beneath it;
                            // getActivity starts the product screen alone.
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                productPendingIntent = PendingIntent.getActivities(context, id, new Intent[]{i, productIntent},
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                            } else {
                                // FLAG_UPDATE_CURRENT keeps a matching PendingIntent and replaces
                                // its extras. Matching compares the request code and the intent
                                // but not its extras, so a second push with id 7 for another
                                // product updates the existing intent, in step with the
                                // notification it replaces.
                                productPendingIntent = PendingIntent.getActivity(context, id,
                                        productIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            // All four branches post to the same notification channel id,
                            // "633130".
                            NotificationCompat.Builder productNotificationBuilder = new NotificationCompat.Builder(context, "633130");
                            // The title also serves as ticker text, and the app name is the
                            // subtext. setAutoCancel removes the notification once it is tapped,
                            // and setLights blinks blue, 1000 ms on and 1000 ms off.
                            productNotificationBuilder.setContentTitle(title)
                                    .setContentText(alert)
                                    .setTicker(title)
                                    .setSubText(context.getResources()
                                            .getString(R.string.app_name))
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setColor(Color.WHITE)
                                    .setAutoCancel(true)
                                    .setLights(Color.BLUE, 1000, 1000)
                                    .setContentIntent(productPendingIntent);


                            // When silent is true, sound and vibration are cleared; otherwise
                            // DEFAULT_ALL applies the system default sound, vibration and lights.
                            if (silent) {
                                //声音
                                productNotificationBuilder.setSound((Uri) null);
                                //震动
                                productNotificationBuilder.setVibrate((long[]) null);
                            } else {
                                productNotificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                            }

                            if (manager != null) {
                                // Posting under an id already shown replaces that notification in
                                // place.
                                manager.notify(id, productNotificationBuilder.build());
                            }
                            break;
                        case "B":
                            // Codes B, C and D read the type's id field and differ only in the
                            // target activity and the extra key used.
                            String subjectId = type.getString("id");
                            Intent subjectIntent = new Intent(context, SubjectDetailActivity.class);
                            subjectIntent.putExtra("push_intent_key", 1);
                            subjectIntent.putExtra("subject_id", subjectId);

                            PendingIntent subjectPendingIntent;
                            // Same back-stack choice as the product branch: SplashActivity beneath
                            // the subject screen, or the subject screen alone.
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                subjectPendingIntent = PendingIntent.getActivities(context, id, new Intent[]{i, subjectIntent},
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                            } else {
                                subjectPendingIntent = PendingIntent.getActivity(context, id,
                                        subjectIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            // Built with the same settings as the product notification, except
                            // that no color is set; this also holds for the C and D branches.
                            NotificationCompat.Builder subjectNotificationBuilder = new NotificationCompat.Builder(context, "633130");
                            subjectNotificationBuilder.setContentTitle(title)
                                    .setContentText(alert)
                                    .setTicker(title)
                                    .setSubText(context.getResources()
                                            .getString(R.string.app_name))
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setAutoCancel(true)
                                    .setLights(Color.BLUE, 1000, 1000)
                                    .setContentIntent(subjectPendingIntent);

                            if (silent) {
                                //声音
                                subjectNotificationBuilder.setSound((Uri) null);
                                //震动
                                subjectNotificationBuilder.setVibrate((long[]) null);
                            } else {
                                subjectNotificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                            }
                            if (manager != null) {
                                manager.notify(id, subjectNotificationBuilder.build());
                            }
                            break;
                        case "C":
                            // For code C, the id goes to FlashSaleActivity as discount_id.
                            String dicId = type.getString("id");
                            Intent flashSaleIntent = new Intent(context, FlashSaleActivity.class);
                            flashSaleIntent.putExtra("push_intent_key", 1);
                            flashSaleIntent.putExtra("discount_id", dicId);

                            PendingIntent flashSalePendingIntent;
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                flashSalePendingIntent = PendingIntent.getActivities(context, id, new Intent[]{i, flashSaleIntent},
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                            } else {
                                flashSalePendingIntent = PendingIntent.getActivity(context, id,
                                        flashSaleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            NotificationCompat.Builder flashSaleNotificationBuilder = new NotificationCompat.Builder(context, "633130");
                            flashSaleNotificationBuilder.setContentTitle(title)
                                    .setContentText(alert)
                                    .setTicker(title)
                                    .setSubText(context.getResources()
                                            .getString(R.string.app_name))
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setAutoCancel(true)
                                    .setLights(Color.BLUE, 1000, 1000)
                                    .setContentIntent(flashSalePendingIntent);

                            if (silent) {
                                //声音
                                flashSaleNotificationBuilder.setSound((Uri) null);
                                //震动
                                flashSaleNotificationBuilder.setVibrate((long[]) null);
                            } else {
                                flashSaleNotificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                            }
                            if (manager != null) {
                                manager.notify(id, flashSaleNotificationBuilder.build());
                            }
                            break;

                        case "D":
                            // For code D, the id goes to SubjectProductActivity as
                            // special_activity_id.
                            String saleActivityId = type.getString("id");
                            Intent saleActivityIntent = new Intent(context, SubjectProductActivity.class);
                            saleActivityIntent.putExtra("push_intent_key", 1);
                            saleActivityIntent.putExtra("special_activity_id", saleActivityId);

                            PendingIntent saleActivityPendingIntent;
                            if (AppUtils.shouldLaunchSplash(context)) {
                                //进入主页面
                                saleActivityPendingIntent = PendingIntent.getActivities(context, id, new Intent[]{i, saleActivityIntent},
                                        PendingIntent.FLAG_UPDATE_CURRENT);

                            } else {
                                saleActivityPendingIntent = PendingIntent.getActivity(context, id,
                                        saleActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            NotificationCompat.Builder saleActivityNotificationBuilder = new NotificationCompat.Builder(context, "633130");
                            saleActivityNotificationBuilder.setContentTitle(title)
                                    .setContentText(alert)
                                    .setTicker(title)
                                    .setSubText(context.getResources()
                                            .getString(R.string.app_name))
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                    .setAutoCancel(true)
                                    .setLights(Color.BLUE, 1000, 1000)
                                    .setContentIntent(saleActivityPendingIntent);

                            if (silent) {
                                //声音
                                saleActivityNotificationBuilder.setSound((Uri) null);
                                //震动
                                saleActivityNotificationBuilder.setVibrate((long[]) null);
                            } else {
                                saleActivityNotificationBuilder.setDefaults(Notification.DEFAULT_ALL);
                            }
                            if (manager != null) {
                                manager.notify(id, saleActivityNotificationBuilder.build());
                            }
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are only logged, so a malformed payload posts no notification.
            Log.d("PushMessageReceiver", "JSONException: " + e.getMessage());
        }
    }
}
