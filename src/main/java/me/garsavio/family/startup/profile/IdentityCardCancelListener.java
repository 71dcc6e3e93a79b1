/*
 * Dismisses the identity card dialog without passing any value to its clickOKListener.
 */
package me.garsavio.family.startup.profile;

import android.view.View;

final class IdentityCardCancelListener implements View.OnClickListener {

    final SetIdentityCardDialog dialog;

    IdentityCardCancelListener(SetIdentityCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
