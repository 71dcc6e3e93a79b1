/*
 * Dialog that inflates the download-app hint layout and wires its acknowledge text to a
 * DismissClickListener built with this fragment; setCancelable(true) also lets the user cancel it
 * with back.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.widget.dialog.CYDialogFragment;

public class DownloadAppHintDialogFragment extends CYDialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, AppResourceIds.StyleIds.cyDialogTheme);
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate uses container as root, so the view is attached to container
        // whenever container is non-null.
        View fragmentView = inflater.inflate(AppResourceIds.LayoutRes2.dialog_download_app_hint, container);
        fragmentView.findViewById(AppResourceIds.IdRes2.download_app_hint_textview_i_know).setOnClickListener(new DismissClickListener(this));
        return fragmentView;
    }
}
