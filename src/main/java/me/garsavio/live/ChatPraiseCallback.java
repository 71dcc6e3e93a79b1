/*
 * Network callback for a praise sent from the chat screen. On success it stores that the
 * fragment's lecture was praised and hides the view that triggered it.
 */
package me.garsavio.live;

import android.content.Context;
import android.view.View;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.live.model.LiveConstants;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkRequest;

final class ChatPraiseCallback
  extends NetworkRequest {
  final LiveChatFragment fragment;
  final View view;

  ChatPraiseCallback(LiveChatFragment fragment, Context context, View view) {
    super(context);
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void onSuccess(NetworkOperation operation, Object result) {
    // The preference is written before hiding, using the view's own context.
    PreferenceUtils.setTo(this.view.getContext(), LiveConstants.PREF_NAME_PRAISE, this.fragment.mLectureId, true);
    this.view.setVisibility(View.GONE);
  }
}
