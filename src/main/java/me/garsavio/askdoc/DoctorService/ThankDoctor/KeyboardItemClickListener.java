/*
 * Handles taps on a twelve-key numeric keypad that edits the activity's price field at the cursor.
 * Digit keys insert at the selection start and the delete key removes the character just before
 * it. The confirm key checks the whole text against the activity's minimum and maximum price. If
 * the text passes, it returns the price as the ARG_PRICE result and finishes the activity; if it
 * is empty or out of range, it shows the exceed view instead.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

final class KeyboardItemClickListener implements AdapterView.OnItemClickListener {
    final ThankDoctorMorePriceActivity activity;

    KeyboardItemClickListener(ThankDoctorMorePriceActivity activity) {
        super();
        this.activity = activity;
    }

    // Keypad layout: 0-8 are digits 1-9, 9 is delete, 10 is digit 0, 11 confirms
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = this.activity.mPriceView.getText().toString();
        if(position < 9 || position == 10) {
            // Digit positions map to position + 1, so position 4 inserts "5"; position 10 inserts
            // "0".
            this.activity.mPriceView.getText().insert(this.activity.mPriceView.getSelectionStart(), position == 10 ? "0" : String.valueOf(position + 1));
        }
        else if(position == 9) {
            // Deletes only when there is text before the cursor; at selection start 0 the prefix
            // is empty, so the range start - 1 is never -1.
            if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.substring(0, this.activity.mPriceView.getSelectionStart()))) {
                this.activity.mPriceView.getText().delete(this.activity.mPriceView.getSelectionStart() - 1, this.activity.mPriceView.getSelectionStart());
            }
        }
        else if(position == 11) {
            // Both bounds are inclusive: with a minimum of 1 and a maximum of 500, "500" is
            // accepted and "501" shows the exceed view.
            if(TextUtils.isEmpty(text) || (Integer.valueOf(text).intValue() > this.activity.mMaxPrice) || (Integer.valueOf(text).intValue() < this.activity.mMinPrice)) {
                this.activity.mExceedView.setVisibility(View.VISIBLE);
                return;
            }

            Integer price = Integer.valueOf(text);
            this.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("ARG_PRICE", price));
            this.activity.finish();
        }
    }
}
