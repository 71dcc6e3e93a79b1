/*
 * Logs a "HomePageStepDetialShare" event, then builds and shows a share dialog for the daily
 * health image when the view is clicked.
 */
package me.garsavio.assistant.activity;

import android.view.View;

import me.garsavio.assistant.AppResources.StringResources;
import me.garsavio.assistant.frag.HealthDailyShareDialog;
import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.model.utils.EventLogger;

final class ShareClickListener
        implements View.OnClickListener
{
    ShareClickListener(final HealthStatisticActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(final View view)
    {
        final HealthDailyShareDialog healthDailyShareDialog = new HealthDailyShareDialog();
        final String string = "" + this.activity.getString(StringResources.pedometer_weibo_share_text);
        EventLogger.getInstance(this.activity).addEvent("HomePageStepDetialShare");
        // All four share targets use this one image path; only the path is resolved here, and no
        // file is written.
        final String absolutePath = StorageUtils.getImageFile("assistant_health_daily.png").getAbsolutePath();
        healthDailyShareDialog.addWeixinFriendsShare("", null, absolutePath, "", null);
        healthDailyShareDialog.addWeixinSessionShare("", "", absolutePath, "", null);
        // Only the Weibo share carries the pedometer_weibo_share_text string; the QZone share gets
        // the chunyuyisheng string as its first argument, and both WeChat shares pass empty
        // strings there.
        healthDailyShareDialog.addWeiboShare(string, absolutePath, "", null);
        healthDailyShareDialog.addQZoneShare("" + this.activity.getString(StringResources.chunyuyisheng), "", absolutePath, "", null);
        healthDailyShareDialog.show(this.activity.getSupportFragmentManager(), "share_dialog");
    }

    final HealthStatisticActivity activity;
}
