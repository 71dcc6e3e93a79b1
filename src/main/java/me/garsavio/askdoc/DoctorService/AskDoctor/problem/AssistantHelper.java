/*
 * Shows and drives the assistant entry view. showAssiatant makes the view visible when a problem
 * id or conversation id exists. It plays a slide-in animation the first time for a given
 * preference key. It then attaches a click listener that calls goToAssistant, which opens either
 * the problem detail or the unlimited QA screen. One shared instance is created lazily.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.model.utils.EventLogger;

public final class AssistantHelper
{
  /**
   * goToAssistant and showAssiatant compare against equal string literals, not against these
   * constants, so editing a constant alone changes neither method.
   */
  public static final String FROM_TYPE_FOR_NORMAL = "from_normal";
  public static final String FROM_TYPE_FOR_PERSONAL_DOCTOR = "from_personal_doctor";
  public static final String KEY_SHOW_ASSISTANT_SHOWED = "KEY_SHOW_ASSISTANT_SHOWED_";
  public static final String KEY_SHOW_ASSISTANT_SHOWED_FOR_PD = "KEY_SHOW_ASSISTANT_SHOWED_FOR_PD";
  private static AssistantHelper sInstance;

  private AssistantHelper()
  {
  }

  public static AssistantHelper getInstance()
  {
    if (sInstance == null)
      sInstance = new AssistantHelper();
    return sInstance;
  }

  /**
   * Slides the view in from the right: it starts offset by its full measured width and reaches its
   * place after 500 ms.
   */
  final void setAssistantAnimation(View view)
  {
    TranslateAnimation animation = new TranslateAnimation(view.getMeasuredWidth(), 0.0F, 0.0F, 0.0F);
    animation.setDuration(500L);
    view.startAnimation(animation);
  }

  /**
   * Non-Activity contexts and unknown from-types do nothing. A normal entry prefers the problem id
   * and falls back to the conversation id; a personal doctor entry always opens the problem
   * detail, even with an empty id.
   */
  public final void goToAssistant(Context context, String fromType, String problemId, String conversationId)
  {
    if ((context instanceof Activity))
    {
      Activity activity = (Activity)context;
      if ("from_personal_doctor".equals(fromType))
      {
        EventLogger.getInstance(activity.getApplicationContext()).addEvent("QAPerDocAssisClick");
        NV.o(activity, MineProblemDetailActivity.class, new Object[] { "f1", problemId });
      }
      else if ("from_normal".equals(fromType))
      {
        if (!TextUtils.isEmpty(problemId))
          NV.o(activity, MineProblemDetailActivity.class, new Object[] { "f1", problemId });
        else if (!TextUtils.isEmpty(conversationId))
          NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_QA_UNLIMIT", new Object[] { "conversation_id", conversationId });
      }
    }
  }

  public final void showAssiatant(Activity activity, View view, String keySuffix, String problemId, String conversationId, String fromType)
  {
    if (view != null)
    {
      if ((TextUtils.isEmpty(problemId)) && (TextUtils.isEmpty(conversationId)))
      {
        view.setVisibility(View.GONE);
      }
      else
      {
        view.setVisibility(View.VISIBLE);
        // Example: fromType "from_personal_doctor" with suffix "42" uses key
        // "KEY_SHOW_ASSISTANT_SHOWED_FOR_PD42". An empty suffix skips the animation entirely.
        if (!TextUtils.isEmpty(keySuffix))
          checkAndShowAnimation(activity, view, "from_personal_doctor".equals(fromType) ? "KEY_SHOW_ASSISTANT_SHOWED_FOR_PD" : "KEY_SHOW_ASSISTANT_SHOWED_", keySuffix);
        view.setOnClickListener(new AssistantClickListener(this, activity, fromType, problemId, conversationId));
      }
    }
  }

  // plays the slide-in animation only the first time for this key
  private void checkAndShowAnimation(Activity activity, View view, String keyPrefix, String keySuffix)
  {
    if (!PreferenceUtils.get(activity, keyPrefix + keySuffix, false).booleanValue())
    {
      executeAssistantAnimation(view);
      // The flag is written as soon as the animation is posted, not when the animation finishes.
      PreferenceUtils.set(activity, keyPrefix + keySuffix, true);
    }
  }

  private void executeAssistantAnimation(View view)
  {
    view.post(new AssistantAnimationRunnable(this, view));
  }
}
