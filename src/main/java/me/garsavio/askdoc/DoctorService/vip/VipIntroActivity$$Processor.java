/*
 * Supplies the layout for VipIntroActivity by looking up the layout resource named
 * activity_my_vip_intro in the app's package at runtime.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class VipIntroActivity$$Processor<T extends VipIntroActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("activity_my_vip_intro", "layout", context.getPackageName());
  }
}
