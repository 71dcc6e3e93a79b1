/*
 * Dialog button listener for the dialog that TempEventCallback builds. Only button index 0 acts,
 * starting the register intent action from the callback's MainActivity; every other button does
 * nothing here.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.DialogInterface;

import me.garsavio.G7Annotation.Navigator.NV;

final class RegisterDialogClickListener implements DialogInterface.OnClickListener {
    final TempEventCallback callback;

    RegisterDialogClickListener(TempEventCallback callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            NV.o(this.callback.activity, "me.garsavio.GarsavioIntent.ACTION_REGISTER");
        }
    }
}
