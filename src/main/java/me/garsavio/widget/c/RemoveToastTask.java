/*
 * Posted by FloatToast.hide once the fade ends; it detaches the toast view through the shared
 * WindowManager if the view is still attached.
 */
package me.garsavio.widget.c;

final class RemoveToastTask implements Runnable {
    final FloatToast task;

    RemoveToastTask(FloatToast task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.isShow()) {
            FloatToast.wm.removeViewImmediate(task.btn_floatView);
        }
    }
}
