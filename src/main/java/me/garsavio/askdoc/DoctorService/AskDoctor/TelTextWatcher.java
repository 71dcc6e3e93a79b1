/*
 * Shows mTelDelImageView while the watched text is non-empty and sets it to GONE when the text is
 * empty. Only onTextChanged acts; the before and after callbacks are empty.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class TelTextWatcher implements TextWatcher {
    TelTextWatcher(final SuggestionActivity activity) {
        this.activity = activity;
    }

    final SuggestionActivity activity;

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start,
                                       int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start,
                               int before, int count) {
        // This check runs on every edit, so the icon follows the text at once. For example,
        // deleting the last character hides it.
        if (!TextUtils.isEmpty(s.toString())) {
            this.activity.mTelDelImageView.setVisibility(View.VISIBLE);
        } else {
            this.activity.mTelDelImageView.setVisibility(View.GONE);
        }
    }
}
