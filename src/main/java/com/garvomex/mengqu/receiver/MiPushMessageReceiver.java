/*
 * Routes a tapped Xiaomi push notification to an app screen. The message content is JSON, mapped
 * to MiPushContentDto and transformed into a PushType; its code letter selects one of four
 * activities, and its spuId, skuId or id values become intent extras. When
 * AppUtils.shouldLaunchSplash returns true, SplashActivity is started beneath the target.
 */
package com.garvomex.mengqu.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.avos.avoscloud.AVMiPushMessageReceiver;
import com.garvomex.mengqu.activity.SplashActivity;
import com.garvomex.mengqu.activity.category.ProductActivity;
import com.garvomex.mengqu.activity.home.FlashSaleActivity;
import com.garvomex.mengqu.activity.home.SubjectDetailActivity;
import com.garvomex.mengqu.activity.home.SubjectProductActivity;
import com.garvomex.mengqu.dto.push.MiPushContentDto;
import com.garvomex.mengqu.model.push.PushType;
import com.garvomex.mengqu.utils.AppUtils;
import com.garvomex.mengqu.utils.JsonUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

public class MiPushMessageReceiver extends AVMiPushMessageReceiver {

    /**
     * Only taps are handled here; title, description, type and topic are read for logging, and
     * only the content string drives the routing.
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.d("MiPushMessageReceiver", "onNotificationClicked: miPushMessage: " + JsonUtil.toJson(miPushMessage));
        String title = miPushMessage.getTitle();
        String content = miPushMessage.getContent();
        String description = miPushMessage.getDescription();
        int messageType = miPushMessage.getMessageType();
        String topic = miPushMessage.getTopic();

        Log.d("MiPushMessageReceiver", "title: " + title);
        Log.d("MiPushMessageReceiver", "content: " + content);
        Log.d("MiPushMessageReceiver", "description: " + description);
        Log.d("MiPushMessageReceiver", "messageType: " + messageType);

        // contentDto, the transformed object and its type must all be non-null, or these chained
        // calls throw before any activity starts.
        MiPushContentDto contentDto = JsonUtil.fromJson(miPushMessage.getContent(), MiPushContentDto.class);
        PushType type = contentDto.transform().getType();
        String code = type.getCode();
        Log.d("MiPushMessageReceiver", "code: " + code);
        Log.d("MiPushMessageReceiver", "spuId: " + type.getSpuId());
        Log.d("MiPushMessageReceiver", "skuId: " + type.getSkuId());


        //如果需要带桌面
        Intent i = new Intent(context, SplashActivity.class);
        // Starting activities from a receiver's context requires FLAG_ACTIVITY_NEW_TASK; this
        // intent only serves as the lower entry of the stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // code must be non-null, since a switch on a null String throws NullPointerException;
        // codes other than A to D match no case, and nothing is launched.
        switch (code) {
            // Example: content with code "A", spuId "s1" and skuId "k1" starts ProductActivity
            // with those two extras, with SplashActivity beneath it when shouldLaunchSplash is
            // true.
            case "A":
                //取出skuId
                String skuId = type.getSkuId();
                String spuId = type.getSpuId();

                Intent intent1 = new Intent(context, ProductActivity.class);
                intent1.putExtra("spuId", spuId);
                intent1.putExtra("skuId", skuId);
                intent1.putExtra("push_intent_key", 1);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivities stacks the intents in array order, so the back button from the
                // target returns to SplashActivity.
                if (AppUtils.shouldLaunchSplash(context)) {
                    //进入主页面
                    context.startActivities(new Intent[]{i, intent1});

                } else {
                    context.startActivity(intent1);
                }

                break;
            case "B":
                // B, C and D read the same id value and differ only in the target activity and the
                // extra key it is stored under.
                String id = type.getId();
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
            case "C":
                String dic_id = type.getId();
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

            case "D":
                String activity_id = type.getId();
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
    }
}
