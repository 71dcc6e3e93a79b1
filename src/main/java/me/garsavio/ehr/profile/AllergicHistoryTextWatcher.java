/*
 * Mirrors the allergy-history text field into the fragment's profile record on every edit and
 * marks the profile as changed. Only afterTextChanged does any work.
 */
package me.garsavio.ehr.profile;

import android.text.Editable;
import android.text.TextWatcher;

final class AllergicHistoryTextWatcher implements TextWatcher {
    final EHRProfileFragment fragment;

    AllergicHistoryTextWatcher(EHRProfileFragment eHRProfileFragment) {
        this.fragment = eHRProfileFragment;
    }

    @Override
    // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        this.fragment.mProfileRecord.allergicHistory = s.toString();
        this.fragment.mChanged = true;
        // Runs after the record and the changed flag are updated, once for every edit of the
        // field.
        this.fragment.dealWithETGravity();
    }

    @Override
    // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
