package me.garsavio.widget.dialog.date;

/**
 * Callbacks of DateScrollerDialog.
 */
public final class DateDialogCallbacks {

    /**
     * Only holds the listener type and is never instantiated.
     */
    private DateDialogCallbacks() {
    }

    /**
     * Told of the date picked, in millis, when the user confirms.
     */
    public interface OnDateSetListener {
        /**
         * millis comes from getCurrentMillis and is a whole minute in the device time zone.
         */
        void onDateSet(DateScrollerDialog dialog, long millis);
    }
}
