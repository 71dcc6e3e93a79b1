/*
 * Error screen for the doctor service that shows either a connection-error or a no-network
 * message, depending on whether the device reports an available network. The icon and text views
 * come from DoctorServiceErrorFragment$$Processor, and updateFragment sets their image, text and
 * clickability.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_doctor_service_error")
public class DoctorServiceErrorFragment extends CYDoctorFragment {

    /**
     * Stored by setOnErrorClickListener; nothing in this class calls it directly.
     */
    View.OnClickListener mErrorClickListener;

    @ViewBinding(idStr = "doctor_service_textview_error_info")
    protected TextView mErrorInfo;
    @ViewBinding(idStr = "doctor_service_imageview_error_icon")
    protected ImageView mErrorIcon;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mErrorInfo must already be bound at this point, or this call throws.
        mErrorInfo.setOnClickListener(new DoctorServiceErrorClickListener(this));
    }

    public void setOnErrorClickListener(View.OnClickListener lsn) {
        this.mErrorClickListener = lsn;
    }

    /**
     * The network counts as present only when getActiveNetworkInfo is non-null and isAvailable is
     * true. With no app context it is treated as offline. The text is clickable only in the
     * connected case, so a tap is handled only when the error is not about missing connectivity.
     */
    public void updateFragment() {
        boolean isInternetOk = false;
        if (getAppContext() != null) {
            ConnectivityManager manager = (ConnectivityManager) getActivity()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                isInternetOk = true;
            }
        }
        if (isInternetOk) {
            mErrorInfo.setClickable(true);
            mErrorIcon.setImageResource(AppResourceIds.DrawableIds.network_connection_error);
            mErrorInfo.setText(AppResourceIds.StringRes2.network_connection_error);
        } else {
            mErrorInfo.setClickable(false);
            mErrorIcon.setImageResource(AppResourceIds.DrawableIds.network_not_connection);
            mErrorInfo.setText(AppResourceIds.StringRes2.network_not_connection);
        }

    }
}
