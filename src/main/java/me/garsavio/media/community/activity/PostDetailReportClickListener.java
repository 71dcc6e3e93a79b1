/*
 * Report-button handler. Logged-out users go to login, and logged-in users open the report screen
 * with the current post id passed as a boxed extra under key "z0".
 */
package me.garsavio.media.community.activity;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.account.UserAccount;

final class PostDetailReportClickListener
        implements View.OnClickListener
{
    final CommunityPostDetailActivity activity;

    PostDetailReportClickListener(CommunityPostDetailActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        if (!UserAccount.getUser(this.activity.getApplicationContext()).isLoggedIn())
        {
            NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }
        // The post id is read when the click happens, not when the listener is built.
        NV.o(this.activity, CommunityReportActivity.class, "z0", Integer.valueOf(this.activity.mPostId));
    }
}
