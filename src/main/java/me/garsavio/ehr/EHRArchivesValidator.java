/*
 * Static checks and display helpers for the archive form. Each is*Ok method runs its checks in a
 * fixed order, toasts the first failure through ToastHelper and returns false, or returns true
 * when every check passes. isRealNameOk and isTelephoneOk build on isChinese and isCellphoneValid.
 * The setters turn integer codes into TextView text, and clear the view for values they do not
 * map.
 */
package me.garsavio.ehr;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Pattern;

import me.garsavio.cyutil.garsavio.ToastHelper;

public final class EHRArchivesValidator
{
    public static final String GENDER_FOR_FEMALE = "f";
    public static final String GENDER_FOR_MALE = "m";
    /**
     * Whole-string pattern of ASCII letters, digits and the ideograph range U+4E00 to U+9FA5.
     * isNameOk writes the same expression inline.
     */
    private static final String NAME_LIMIT_PATTERN = "[a-zA-Z0-9\\u4e00-\\u9fa5]+";
    
    /**
     * Maps 1 and 0 to two fixed strings and returns s unchanged for any other n, so s is the
     * fallback.
     */
    public static String getYesOrNoString(final int n, final String s) {
        String s2 = s;
        switch (n) {
            case 0: {
                s2 = "\u5426";
                break;
            }
            case 1: {
                s2 = "\u662f";
                break;
            }
            default: {
                break;
            }
        }
        return s2;
    }
    
    /**
     * Pattern.matches needs the whole string to match, so exactly 11 ASCII digits pass, while 12
     * digits or an embedded space fail.
     */
    public static boolean isCellphoneValid(final String s) {
        return Pattern.matches("[0-9]{11}", s);
    }
    
    /**
     * Punctuation and half- or full-width forms also count, not only ideographs.
     */
    public static boolean isCharChinese(final char c) {
        final Character.UnicodeBlock of = Character.UnicodeBlock.of(c);
        return of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || of == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || of == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || of == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }
    
    /**
     * Returns false at the first char that isCharChinese rejects, and true once the loop passes
     * the end, so an empty string yields true. isRealNameOk rejects empty input before calling
     * this.
     */
    public static boolean isChinese(final String s) {
        boolean b = false;
        final char[] charArray = s.toCharArray();
        int n = 0;
        while (true) {
            final boolean b2 = b;
            if (n >= charArray.length) {
                return true;
            }
            if (!isCharChinese(charArray[n])) {
                return b2;
            }
            ++n;
        }
    }
    
    /**
     * s must be non-null because s.length() is called on it. Text equal to the hint string counts
     * as empty and gets the hint toast.
     */
    public static boolean isNameOk(final Context context, final String s) {
        boolean b;
        if (s.length() == 0 || context.getString(AppResources.EHRStrings.ehr_archives_name_hint).equals(s)) {
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_name_hint);
            b = false;
        }
        else if (!Pattern.compile("[a-zA-Z0-9\\u4e00-\\u9fa5]+").matcher(s).matches()) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_name_limit);
        }
        else {
            b = true;
        }
        return b;
    }
    
    /**
     * Checks run emptiness, then character set, then length, and only the first failure is
     * toasted. One accepted char hits the less-than-2 branch and seven hit the more-than-6 branch,
     * counted in UTF-16 chars.
     */
    public static boolean isRealNameOk(final Context context, final String s) {
        boolean b;
        if (TextUtils.isEmpty(s)) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_realname_empty);
        }
        else if (!isChinese(s)) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_realname_limit);
        }
        else if (s.length() < 2) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_realname_less_2);
        }
        else if (s.length() > 6) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_realname_more_6);
        }
        else {
            b = true;
        }
        return b;
    }
    
    public static boolean isTelephoneOk(final Context context, final String s) {
        boolean b;
        if (TextUtils.isEmpty(s)) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_telephone_empty);
        }
        else if (s.length() != 11) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_telephone_limit_11);
        }
        else if (!isCellphoneValid(s)) {
            b = false;
            ToastHelper.getInstance(context).showToast(AppResources.EHRStrings.ehr_archives_telephone_effective);
        }
        else {
            b = true;
        }
        return b;
    }
    
    public static void setIntText(final TextView textView, final int n) {
        setIntText(textView, n, "");
    }
    
    /**
     * Only positive values are shown: n = 5 with unit "kg" gives "5kg", while 0 or any negative
     * clears the view.
     */
    public static void setIntText(final TextView textView, final int n, final String unit) {
        if (n > 0) {
            textView.setText(n + unit);
        }
        else {
            textView.setText("");
        }
    }
    
    /**
     * Uses the same two strings as getYesOrNoString for 1 and 0, but clears the text for other
     * values instead of using a fallback.
     */
    public static void setYesNoText(final TextView textView, final int n) {
        if (n == 1) {
            textView.setText("\u662f");
        }
        else if (n == 0) {
            textView.setText("\u5426");
        }
        else {
            textView.setText("");
        }
    }
}
