/*
 * Works like the target bar's listener, copying the thumb bar's progress to mSeekBar.
 */
package me.garsavio.assistant.activity;

import android.widget.SeekBar;

final class SportThumbSeekBarListener
        implements SeekBar.OnSeekBarChangeListener
{
    SportThumbSeekBarListener(final SportSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean b)
    {
        this.activity.mSeekBar.setProgress(progress);
        // fromUser is false for the copy that the other bar's listener makes, so changeTarget runs
        // only once per move; progress 50 gives 2.0.
        if (b) {
            this.activity.changeTarget(progress / 25.0f);
        }
    }

    public void onStartTrackingTouch(final SeekBar seekBar)
    {
    }

    public void onStopTrackingTouch(final SeekBar seekBar)
    {
    }

    final SportSettingActivity activity;
}
