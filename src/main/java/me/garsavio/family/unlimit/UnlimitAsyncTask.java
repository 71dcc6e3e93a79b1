package me.garsavio.family.unlimit;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Background job of the chat screens: doInBack runs off the main thread, and onPost gets on the
 * main thread the exception it threw, or null when it finished.
 */
public abstract class UnlimitAsyncTask extends AsyncTask<Void, Void, Exception> {
    private final Context mContext;
    /**
     * When set, a short "please wait" toast is shown as the job starts.
     */
    private final boolean mShowWaitingToast;

    public UnlimitAsyncTask(Context context, boolean showWaitingToast) {
        mContext = context;
        mShowWaitingToast = showWaitingToast;
    }

    protected abstract void doInBack() throws Exception;

    /**
     * exception is null when doInBack finished without throwing.
     */
    protected abstract void onPost(Exception exception);

    @Override
    protected void onPreExecute() {
        // With a null context no toast is shown.
        if (mShowWaitingToast && mContext != null) {
            Toast.makeText(mContext, "请稍候...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected final Exception doInBackground(Void... params) {
        // Exceptions are caught and handed to onPost instead of ending the worker. Errors are not
        // caught and never reach onPost.
        try {
            doInBack();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Exception exception) {
        onPost(exception);
    }
}
