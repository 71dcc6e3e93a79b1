/*
 * Defines a daily task. The dispatcher reads getId, when and getMsgId, and reports each delivery
 * back through onReceipt or onReject.
 */
package me.garsavio.push.dailynotify;

import android.content.Context;

import java.util.Date;

/**
 * 定时任务task，定时消息分发器将数据传递给每个task的onReceipt，Task本身具体实现该方法
 */
public interface DailyNotifyTask<MSG> {
    public int getId();

    MSG generateMsg();

    String getMsgId(MSG message);

    void onRegister();

    void onReceivePush(MSG message);

    void onReceipt(Context context, MSG message, boolean isPush);

    void onReject(Context context, MSG message, boolean isPush);

    void onDeprecate();

    boolean isSameMsg(MSG first, MSG second);

    Date when();
}
