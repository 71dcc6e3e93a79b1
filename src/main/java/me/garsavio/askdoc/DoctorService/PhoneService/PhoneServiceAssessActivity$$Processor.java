/*
 * Resolves the layout for PhoneServiceAssessActivity by looking up the resource named
 * activity_problem_comment at run time. getIdentifier yields 0 when no layout of that name exists
 * in the app package.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

public class PhoneServiceAssessActivity$$Processor<T extends me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceAssessActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, android.content.Context context) {
    return target.getResources().getIdentifier("activity_problem_comment", "layout",
        context.getPackageName());
  }
}
