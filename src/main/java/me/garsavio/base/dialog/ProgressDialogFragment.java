package me.garsavio.base.dialog;

/**
 * The G7Annotation progress dialog that can also close itself when its host pauses.
 */
public class ProgressDialogFragment extends me.garsavio.G7Annotation.Dialog.ProgressDialogFragment {

    private boolean mDismissOnPause = false;

    /**
     * Returns this for chaining; by default the dialog stays up across a pause.
     */
    public ProgressDialogFragment setDissmissOnPause(boolean dismissOnPause) {
        mDismissOnPause = dismissOnPause;
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        // State loss is allowed: the host may already be saving its state.
        if (mDismissOnPause) {
            dismissAllowingStateLoss();
        }
    }
}
