/*
 * Dialog of six image buttons. Each button's tag is its localized title, and one
 * PhotoTypeClickListener is shared by all six. The caller's OnPhotoTypeSelectedListener is stored
 * when the dialog is constructed and is kept in mListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import me.garsavio.askdoc.R;

public class SelectPhotoTypeDialog extends Dialog {

    OnPhotoTypeSelectedListener mListener;

    /**
     * 图片类型选择完成后的回调接口
     */
    public interface OnPhotoTypeSelectedListener {
        void onSelectPhotoType(String photoType);
    }

    public SelectPhotoTypeDialog(Context context, int theme, OnPhotoTypeSelectedListener listener) {
        super(context, theme);
        mListener = listener;
        // The content view is set in the constructor, so the six buttons already exist when
        // onCreate looks them up.
        this.setContentView(R.layout.add_image_dialog_view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // One listener instance handles all six buttons; a click is told apart only by the title
        // string in the button's tag.
        PhotoTypeClickListener onClickListener = new PhotoTypeClickListener(this);

        findViewById(R.id.image_button1).setTag(getContext().getString(R.string.image_title1));
        findViewById(R.id.image_button2).setTag(getContext().getString(R.string.image_title2));
        findViewById(R.id.image_button3).setTag(getContext().getString(R.string.image_title3));
        findViewById(R.id.image_button4).setTag(getContext().getString(R.string.image_title4));
        findViewById(R.id.image_button5).setTag(getContext().getString(R.string.image_title5));
        findViewById(R.id.image_button6).setTag(getContext().getString(R.string.image_title6));

        findViewById(R.id.image_button1).setOnClickListener(onClickListener);
        findViewById(R.id.image_button2).setOnClickListener(onClickListener);
        findViewById(R.id.image_button3).setOnClickListener(onClickListener);
        findViewById(R.id.image_button4).setOnClickListener(onClickListener);
        findViewById(R.id.image_button5).setOnClickListener(onClickListener);
        findViewById(R.id.image_button6).setOnClickListener(onClickListener);
    }
}
