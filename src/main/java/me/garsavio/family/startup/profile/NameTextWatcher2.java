/*
 * Copies the name field into the edit model only when it differs from the name loaded from the
 * server.
 */
package me.garsavio.family.startup.profile;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class NameTextWatcher2 implements TextWatcher {

    final HealthProfileNecessaryInfoActivity activity;

    NameTextWatcher2(HealthProfileNecessaryInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The old name stays "" while the detail or its user info has not loaded.
        String oldName = "";
        if (activity.mPersonalDetail != null && activity.mPersonalDetail.mUserInfo != null)
            oldName = activity.mPersonalDetail.mUserInfo.name;
        // With old name "Li", typing "Li" changes nothing and "Lin" sets it; with no old name,
        // empty text is not written.
        if (TextUtils.isEmpty(oldName) && !TextUtils.isEmpty(s) || (!TextUtils.isEmpty(oldName) && !oldName.equals(s.toString())))
            activity.mEditProfileInfo.name = s.toString();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
