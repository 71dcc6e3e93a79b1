/*
 * Resolves the bottom fragment's layout at runtime by looking up the name
 * "fragment_myproblem_doc_bottom" as a layout resource in the host app's package.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.content.res.Resources;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * MyProblemDocBottomFragment$$Processor语法糖，方便快速生成@ContentView注入
 *
 * @see {me.garsavio.g7anno.annotation.ContentView}
 */
public class MyProblemDocBottomFragment$$Processor<T extends MyProblemDocBottomFragment> extends V4FragmentProcessor<T> {
 @Override
 protected int layoutResource(T t, Context context) {
  Resources r = t.getResources();
  // getIdentifier returns 0 when the package has no layout of that name.
  return r.getIdentifier("fragment_myproblem_doc_bottom", "layout", context.getPackageName());
 }
 }
