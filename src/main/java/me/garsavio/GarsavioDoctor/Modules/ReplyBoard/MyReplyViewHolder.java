/*
 * Fills a reply-list row for a reply the current user wrote, so the portrait and name are the
 * user's own. The quote box shows what the reply answered, checked in this order: the quoted
 * reply, then the health-program or news origin, then the doctor who opened the topic. For any
 * other type the box is hidden, and the reply button is hidden in every case.
 */
package me.garsavio.GarsavioDoctor.Modules.ReplyBoard;

import android.content.Context;
import android.view.View;

import me.garsavio.GarsavioDoctor.Modules.ReplyBoard.Data.Reply;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;

public class MyReplyViewHolder extends ReplyListViewHolder
{
  protected void setData(Context context, Reply reply)
  {
    this.mPortraitView.setDefaultResourceId(R.drawable.icon_default_user_photo);
    this.mPortraitView.setImageURL(UserAccount.getUser(GarsavioApp.getApplicationContext(context)).getPortraitUrl(), context);
    // The name is the fixed text "我" ("me") rather than a nickname from the reply.
    this.mNameView.setText("我");
    this.mTimeView.setText(reply.getCreatedTime());
    this.mContentView.setText(reply.getContent());
    // The box is made visible on every bind because the final else branch hides it. A row bound
    // earlier to an unknown type would otherwise stay hidden.
    this.mQuoteLayout.setVisibility(View.VISIBLE);
    if (reply.getQuote() != null)
    {
      // The poster name is shown again here because the origin and topic branches set it to GONE.
      this.mPosterNameView.setVisibility(View.VISIBLE);
      this.mPosterContentView.setText(reply.getQuote().getContent());
      this.mPosterNameView.setText(reply.getQuote().getNickname());
      this.mPosterPotraitView.setImageURL(reply.getQuote().getImageUrl(), context);
    }
    else if ((reply.getReplyType().equals("hp")) || (reply.getReplyType().equals("news")))
    {
      this.mPosterContentView.setText(reply.getReplyOrigin().getContent());
      this.mPosterNameView.setVisibility(View.GONE);
      this.mPosterPotraitView.setImageURL(reply.getReplyOrigin().getImageUrl(), context);
    }
    else if (reply.getReplyType().equals("topic"))
    {
      this.mPosterNameView.setVisibility(View.GONE);
      // A topic reply shows the doctor's name followed by "大夫的话题" ("doctor's topic"), together
      // with the doctor's avatar.
      this.mPosterContentView.setText(reply.getDoctor().mDoctorName + "大夫的话题");
      this.mPosterPotraitView.setImageURL(reply.getDoctor().mAvatar, context);
    }
    else
    {
      this.mQuoteLayout.setVisibility(View.GONE);
    }
    this.mReplyButton.setVisibility(View.GONE);
  }
}
