/*
 * When the upload service binds, stores the service taken from its binder on the fragment and
 * hands it the fragment's handler for messages. A disconnect changes nothing.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class UploadServiceConnection implements ServiceConnection{
    UploadServiceConnection(UploadImageGridViewFragment fragment) {
        this.fragment = fragment;
    }

    public final void onServiceConnected(ComponentName name,
                                         IBinder service) {
        this.fragment.mService = ((UploadImageForStartAskService.UploadServiceBinder) service).getService();
        this.fragment.mService.setHandler(this.fragment.mHandler);
    }

    public final void onServiceDisconnected(ComponentName name) {
    }

    final UploadImageGridViewFragment fragment;
}
