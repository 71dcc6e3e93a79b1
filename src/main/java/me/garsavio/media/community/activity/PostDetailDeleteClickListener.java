/*
 * Delete-button handler on the post detail screen. Logged-out users are sent to the login screen
 * instead, and logged-in users get the delete confirmation dialog for the activity's current post
 * id.
 */
package me.garsavio.media.community.activity;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.account.UserAccount;

final class PostDetailDeleteClickListener
        implements View.OnClickListener
{
    final CommunityPostDetailActivity activity;

    PostDetailDeleteClickListener(CommunityPostDetailActivity activity)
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
        this.activity.showDeleteDialog(this.activity.mPostId);
    }
}
