/*
 * Makes an EditTextWithClearIcon refresh its drawable whenever its text changes.
 */
package me.garsavio.family.startup.profile;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearIconTextWatcher
    implements TextWatcher
{
    final EditTextWithClearIcon editText;

    ClearIconTextWatcher(EditTextWithClearIcon editText)
    {
        this.editText = editText;
    }

    @Override
    public final void afterTextChanged(Editable s)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Only onTextChanged reacts, so the icon is refreshed on each edit; the before and after
        // hooks are left empty.
        this.editText.setEditTextDrawable();
    }
}
