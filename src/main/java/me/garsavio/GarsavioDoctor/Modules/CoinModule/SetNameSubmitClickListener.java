/*
 * Validates the name typed in SetNameDialogFragment before submitting it. Empty input, any
 * character that is not Chinese, English or a digit, and a total weight above 12 each produce
 * their own toast and keep the dialog open. Only a valid name dismisses the dialog and reaches
 * onSubmit.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.cyutil.text.StringUtils;

final class SetNameSubmitClickListener
    implements android.view.View.OnClickListener
{

    final SetNameDialogFragment fragment;

    SetNameSubmitClickListener(SetNameDialogFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        int weight = 0;
        String name = fragment.editText.getText().toString();
        if(!TextUtils.isEmpty(name))
        {
            char chars[] = name.toCharArray();
            for(int i = 0; i < chars.length;)
            {
                // The type check runs inside the loop, so an invalid character anywhere wins over
                // length: a long name with one symbol still gets the character-type message, never
                // the too-long one.
                if(StringUtils.isCNChar(chars[i]) || StringUtils.isENChar(chars[i]) || StringUtils.isNumChar(chars[i]))
                {
                    if(StringUtils.isCNChar(chars[i]))
                        weight += 2;
                    else
                        weight++;
                } else
                {
                    ToastHelper.getInstance(fragment.getActivity()).showToast(me.garsavio.GarsavioDoctorHD.R.string.dialog_set_name_char_type_error);
                    return;
                }
                i++;
            }

            // Chinese characters weigh 2 and the others 1. "Tom" plus five Chinese characters
            // weighs 3+10=13 and is rejected, while "Tom" plus four (11) passes.
            if(weight > 12)
            {
                ToastHelper.getInstance(fragment.getActivity()).showToast(me.garsavio.GarsavioDoctorHD.R.string.dialog_set_name_too_long);
                return;
            }
            // The dialog is dismissed first, and then onSubmit receives the text as it currently
            // stands in the field.
            fragment.dismiss();
            fragment.onSubmit(fragment.editText.getText().toString());
            return;
        } else
        {
            ToastHelper.getInstance(fragment.getActivity()).showToast(me.garsavio.GarsavioDoctorHD.R.string.dialog_set_name_empty);
            return;
        }
    }
}
