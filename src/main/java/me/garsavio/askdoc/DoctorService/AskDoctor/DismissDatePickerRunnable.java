/*
 * Delayed task posted by BirthdayPickerClickListener that dismisses the date picker dialog of that
 * listener's activity when run.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

final class DismissDatePickerRunnable implements Runnable {
   final BirthdayPickerClickListener holder;

   DismissDatePickerRunnable(BirthdayPickerClickListener holder) {
      this.holder = holder;
   }

   @Override
   public final void run() {
       holder.activity.mDatePickerDialog.dismiss();
   }
}
