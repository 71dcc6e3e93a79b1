/*
 * Binds the fragment's mLLContent field to the LinearLayout named "input_bottom_bar_layout_more"
 * inside its view, so the fragment needs no manual lookup for it.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * MyProblemMoreFragment$$Processor语法糖，方便快速生成视图注入
 */
public class MyProblemMoreFragment$$Processor<T extends MyProblemMoreFragment> extends V4FragmentProcessor<T> {
 @Override
 protected void bindViewsInternal(T t, View view) {
  t.mLLContent = (LinearLayout) getView(view, "input_bottom_bar_layout_more", t.mLLContent);

 }
 }
