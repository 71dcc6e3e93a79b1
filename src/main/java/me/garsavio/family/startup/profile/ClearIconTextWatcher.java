package me.garsavio.family.startup.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the clear icon of its EditTextWithClearIcon in step with the text by refreshing it on
 * every change.
 */
final class ClearIconTextWatcher
    implements TextWatcher
{
    final EditTextWithClearIcon editText;

    ClearIconTextWatcher(EditTextWithClearIcon paramEditTextWithClearIcon)
    {
        this.editText = paramEditTextWithClearIcon;
    }

    @Override
    public final void afterTextChanged(Editable paramEditable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
        // Runs on each edit, so the icon is refreshed before the text change is finished.
        this.editText.setEditTextDrawable();
    }
}
