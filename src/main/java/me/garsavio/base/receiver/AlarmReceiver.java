/*
 * Receives the broadcast from an alarm that GarsavioPollingService schedules. It reads the service
 * class name from the extras and starts that service with ACTION_FROM_ALARM, which tells the
 * service to clear the spent alarm before deciding whether to run its job. If the extras or the
 * name are missing, or the class cannot be loaded, the exception is caught and printed and no
 * service starts.
 */
package me.garsavio.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.garsavio.base.service.GarsavioPollingService;

public class AlarmReceiver extends BroadcastReceiver {
	public static final String KEY_NAME = "n";
	public static final String KEY_ID = "id";
	public static final String KEY_PID = "pid";
	
	@Override
	public void onReceive(Context context, Intent intent) {
        try {
            DateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            // KEY_NAME must hold the fully qualified class name of the service to start, as
            // GarsavioPollingService puts it.
            String className = intent.getExtras().getString(KEY_NAME);
            StringBuilder sb = new StringBuilder();
            sb.append(df.format(new Date())).append(": Received broadcast ").append(className);

            // Class.forName throws NullPointerException for a null name and ClassNotFoundException
            // for an unknown one; both end in the catch blocks below.
            Intent svc = new Intent(context, Class.forName(className));
            svc.setAction(GarsavioPollingService.ACTION_FROM_ALARM);
            context.startService(svc);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
	}
}
