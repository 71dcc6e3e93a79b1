/*
 * Confirms the identity card number typed in SetIdentityCardDialog.
 */
package me.garsavio.family.startup.profile;

import android.view.View;
import android.widget.EditText;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.family.R;

final class IdentityCardOkListener implements View.OnClickListener {

    final SetIdentityCardDialog dialog;
    final EditText text;

    IdentityCardOkListener(SetIdentityCardDialog dialog, EditText text) {
        this.dialog = dialog;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        // Surrounding spaces are trimmed before any check.
        String identityCard = text.getText().toString().trim();
        // An empty entry is accepted and passed on as an empty string.
        if (identityCard.equals("")) {
            dialog.clickOKListener.setIdentityCard("");
            dialog.dismiss();
        } else if (AccountUtils.isIdentityCardValid(identityCard)) {
            dialog.clickOKListener.setIdentityCard(identityCard);
            dialog.dismiss();
        } else {
            // An invalid number keeps the dialog open and shows an error toast.
            ToastHelper.getInstance(dialog.getActivity().getApplicationContext()).showToast(R.string.health_profile_identitycard_error);
        }
    }
}
