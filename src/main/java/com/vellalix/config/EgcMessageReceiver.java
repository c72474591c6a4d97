/*
 * Handles push-notification callbacks from the Alibaba push SDK. Arrival and removal are passed to
 * the base class unchanged, while tapping a notification opens HomeActivity with a flag and then
 * broadcasts that the open happened.
 */
package com.vellalix.config;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.vellalix.activity.HomeActivity;

import java.util.Map;

public class EgcMessageReceiver extends MessageReceiver {
    private String type;
    private String categoryid;

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
    }


    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // 处理点击通知的接口
        super.onNotificationOpened(context, title, summary, extraMap);
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("flag", 1);
        // NEW_TASK is required to start an activity from the application context, which is not an
        // activity; SINGLE_TOP reuses HomeActivity when it already sits on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.getApplicationContext().startActivity(intent);

        Intent mIntent = new Intent("NOTIFICATION.OPEN.SUCESS");
        context.sendBroadcast(mIntent);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
    }
}
