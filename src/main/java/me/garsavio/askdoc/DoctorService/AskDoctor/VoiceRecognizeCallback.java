package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.widget.EditText;

import com.baidu.android.voicedemo.BaiduVoiceUtils;

/**
 * Inserts recognised speech at the cursor of the focused field, replacing any selected text.
 */
final class VoiceRecognizeCallback implements BaiduVoiceUtils.BaiduVoiceCallback{
    final StartAskActivity activity;
 
    VoiceRecognizeCallback(StartAskActivity activity) {
        this.activity = activity;
    }
 
    @Override
    public final void onRecognizeVoice(String s) {
        if (s != null) {
            EditText editText = activity.getFocusedEditText();
            try {
                // For text "abc" with the selection from 1 to 2 and s = "X", the result is "aXc".
                // The cursor is set to start + length, which lands just past the inserted text.
                int selectionEnd = editText.getSelectionEnd();
                int selectionStart = editText.getSelectionStart();
                String text = editText.getText().toString();
                editText.setText(text.substring(0, selectionStart) + s + text.substring(selectionEnd, text.length()));
                editText.setSelection(selectionStart + s.length());
            } catch (Exception exception) {
                editText.setText(s);
            }
        }
        // These run even when s is null, so the voice button and edit mode are always reset.
        activity.chooseButtonAlwaysSelected(1, false);
        activity.updateEditMode(true, false);
    }
}
