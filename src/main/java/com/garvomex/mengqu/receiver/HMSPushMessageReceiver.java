/*
 * Handles Huawei push click broadcasts by parsing the JSON in the REGISTRATION extra into an id,
 * title, alert text, silent flag and the type's code, in the same payload layout as the other push
 * receivers.
 */
package com.garvomex.mengqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class HMSPushMessageReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the CLICK action is processed; other actions fall through without effect.
        Log.d("HMSPushMessageReceiver", "onReceive: HMSPushMessageReceiver");
        String action = intent.getAction();
        assert action != null;
        if (action.equals("com.huawei.android.push.intent.CLICK")) {
            Bundle extras = intent.getExtras();
            assert extras != null;
            String data = extras.getString("com.huawei.android.push.intent.REGISTRATION");
            // Without the REGISTRATION extra there is nothing to parse, so the method returns.
            if (data == null) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                int id = jsonObject.getInt("id");
                String title = jsonObject.getString("title");
                String alert = jsonObject.getString("alert");
                Boolean silent = jsonObject.getBoolean("silent");
                JSONObject type = jsonObject.getJSONObject("type");
                String code = type.getString("code");

            } catch (JSONException e) {
                // A missing key, a wrong value type or malformed JSON is printed, and the
                // broadcast is otherwise ignored.
                e.printStackTrace();
            }
        }
    }
}
