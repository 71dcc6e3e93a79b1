/*
 * Shows a short toast of the given text, with the activity as context, each time it is run.
 */
package me.garsavio.imagepicker;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    final ImagePickerActivity activity;
    final String text;

    ToastRunnable(ImagePickerActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.text, Toast.LENGTH_SHORT).show();
    }
}
