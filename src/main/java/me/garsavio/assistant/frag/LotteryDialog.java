/*
 * Builds an alert dialog with a single OK button from a LotteryResult and a flag that picks the
 * daily or the five-day title. Both travel in the fragment arguments, so they survive the dialog
 * being recreated.
 */
package me.garsavio.assistant.frag;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import me.garsavio.assistant.AppResources;
import me.garsavio.model.pedometer.LotteryResult;

/**
 * Shows what a step lottery won: the server's message, or the gold and money won.
 */
public class LotteryDialog extends DialogFragment {

    private static final String ARG_RESULT = "lottery_result";
    private static final String ARG_EVERY_DAY = "every_day";

    /**
     * This is the only path that sets the arguments, and onCreateDialog reads the bundle without a
     * null check.
     */
    public static LotteryDialog newInstance(LotteryResult result, boolean everyDay) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESULT, result);
        args.putBoolean(ARG_EVERY_DAY, everyDay);
        LotteryDialog dialog = new LotteryDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LotteryResult result = (LotteryResult) getArguments().getSerializable(ARG_RESULT);
        boolean everyDay = getArguments().getBoolean(ARG_EVERY_DAY);
        // A null result gives an empty message; a result with an empty msg falls back to the won
        // text, where money is in cents, so 250 shows as 2.5.
        String message = result == null ? "" : result.msg;
        if (result != null && TextUtils.isEmpty(message)) {
            message = getString(AppResources.string.pedometer_lottery_won, result.gold, result.money / 100f);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(everyDay ? AppResources.string.pedometer_lottery_every_day_title
                        : AppResources.string.pedometer_lottery_five_days_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
