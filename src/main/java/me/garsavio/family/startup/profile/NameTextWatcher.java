/*
 * Watches the name field and copies its text into the edit model only when it differs from the
 * name in the loaded detail.
 */
package me.garsavio.family.startup.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class NameTextWatcher implements TextWatcher {
    final HealthProfileActivity activity;

    NameTextWatcher(HealthProfileActivity ad) {
        this.activity = ad;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Until the detail or its user info has loaded, the loaded name counts as empty.
        String name = "";
        if (activity.mPersonalDetail != null && activity.mPersonalDetail.mUserInfo != null) {
            name = activity.mPersonalDetail.mUserInfo.name;
        }
        // Example: with an empty loaded name, field text "A" records "A"; with loaded name "A",
        // field text "A" records nothing; empty field text with an empty loaded name records
        // nothing.
        if ((TextUtils.isEmpty(name) && !TextUtils.isEmpty(s)) ||
                (!TextUtils.isEmpty(name) && !name.equals(s.toString()))) {
            activity.mEditProfileInfo.name = s.toString();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
