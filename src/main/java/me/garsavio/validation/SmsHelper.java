package me.garsavio.validation;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;

import me.garsavio.net.ResourceIds;
import me.garsavio.crypto.Md5Hash;

/**
 * 短信相关辅助类，可用于发送快速注册短信。
 */
public final class SmsHelper {

    /**
     * Preference file name and keys; KEY_PHONE_NUMBER is also the extra name used in the sent
     * broadcast.
     */
    static final String PREF_NAME = "me.garsavio.cyauth.utils.AuthUtils.PREF_NAME";
    static final String KEY_PHONE_NUMBER = "me.garsavio.cyauth.utils.AuthUtils.KEY_PHONE_NUMBER";
    static final String KEY_SMS_REGISTER_RECEIVER_NUMBER = "me.garsavio.cyauth.utils.AuthUtils.KEY_SMS_REGISTER_RECEIVER_NUMBER";

    /**
     * 发送快速注册短信
     *
     * @param context   Context
     * @param cellphone 要验证的手机号码
     */
    public static void sendFastRegSMS(Context context, String cellphone) {
        String receiverNum = getSMSRegisterReceiverNumber(context);
        Intent sentIntent = new Intent("me.garsavio.cyauth.auth.CYAuth.ACTION_SMS_SENT");
        sentIntent.putExtra(KEY_PHONE_NUMBER, receiverNum);
        // FLAG_ONE_SHOT lets this intent fire only once; no delivery intent is passed, so only the
        // sent result is reported.
        PendingIntent sentPending = PendingIntent.getBroadcast(context, 0x31, sentIntent, PendingIntent.FLAG_ONE_SHOT);

        // The cellphone is sent only as its hash; the receiver number is the SMS destination.
        String token = getRegToken(cellphone);
        SmsManager.getDefault().sendTextMessage(receiverNum, null, String.format("reg://%s", token), sentPending, null);
    }

    public static String getSMSRegisterReceiverNumber(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return sp.getString(KEY_SMS_REGISTER_RECEIVER_NUMBER, context.getString(ResourceIds.StringIds.sms_register_receiver));
    }

    public static void setSMSRegisterReceiverNumber(Context context, String number) {
        SharedPreferences.Editor sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // commit writes synchronously, so the number is stored before the method returns.
        sp.putString(KEY_SMS_REGISTER_RECEIVER_NUMBER, number).commit();
    }

    public static String getRegToken(String cellphone) {
        return Md5Hash.md5(cellphone);
    }
}
