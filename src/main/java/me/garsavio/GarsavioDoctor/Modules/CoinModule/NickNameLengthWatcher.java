/*
 * Caps the nickname field by weighted length while the user types. afterTextChanged walks the
 * text, and once the limit is passed it replaces the field content with the prefix that still fits
 * and moves the cursor to its end.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.text.Editable;

import me.garsavio.cyutil.text.StringUtils;

final class NickNameLengthWatcher
    implements android.text.TextWatcher
{

    final ModifyNickNameActivity activity;

    NickNameLengthWatcher(ModifyNickNameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable)
    {
        char[] chars = editable.toString().toCharArray();
        StringBuilder builder = new StringBuilder();
        // Chinese characters count double towards the limit of 12
        int weight = 0;
        for(int i = 0; i < chars.length; i++)
        {
            if(StringUtils.isCNChar(chars[i]))
                weight += 2;
            else
                weight++;
            // Example: "ab" followed by six Chinese characters weighs 1+1+2*5=12 after the fifth
            // and 14 at the sixth, so the field is set to "ab" plus five Chinese characters. The
            // builder never holds the overflowing character, so the kept prefix weighs at most 12,
            // and a re-run of this watcher on the new text changes nothing.
            if(weight > 12)
            {
                activity.mNickNameInputView.setText(builder.toString());
                // setText resets the cursor, so it is moved back to the end of the kept text.
                android.text.Selection.setSelection(activity.mNickNameInputView.getText(), activity.mNickNameInputView.getText().toString().length());
                return;
            }
            builder.append(chars[i]);
        }

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
