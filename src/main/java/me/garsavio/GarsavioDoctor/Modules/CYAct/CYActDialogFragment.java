/*
 * An AlertDialog that shows one CYEvent image with a close icon. setArgs must be called before the
 * dialog is first created, because onCreate reads act.image. A click on the image runs
 * ShowActClickListener, and a click on the close icon runs DismissClickListener; both listeners
 * read the package-visible act and mContext fields.
 */
package me.garsavio.GarsavioDoctor.Modules.CYAct;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.data.CYEvent;

/**
 * 活动弹窗
 */
public class CYActDialogFragment extends AlertDialog {
    /**
     * Stays null until setArgs is called; onCreate and ShowActClickListener dereference it.
     */
    CYEvent act;
    /**
     * Holds the Activity itself, used for the image load and for the call in ShowActClickListener.
     */
    Activity mContext;

    protected CYActDialogFragment(Activity activity) {
        super(activity, R.style.cyDialogTheme);
        this.mContext = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog sits in the middle of the screen.
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_show_act);
        WebImageView imageView = (WebImageView) findViewById(R.id.showact_iv);
        imageView.setImageURL(this.act.image, this.mContext);
        imageView.setOnClickListener(new ShowActClickListener(this));
        ((ImageView) findViewById(R.id.showact_iv_close)).setOnClickListener(new DismissClickListener(this));
    }

    public void setArgs(CYEvent event) {
        this.act = event;
    }
}
