/*
 * Dialog fragment that shows a portrait and a message built from the nickname, with two buttons.
 * Callers chain setContent, setImageView and setOnButtonClickListener before showing it, and the
 * stored values are read only in onCreateView. Each button carries its index as its tag. onClick
 * passes that index, with the dialog, to the listener, which then decides whether to dismiss.
 */
package me.garsavio.media.community.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.media.R;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * Asks a user whose nickname is still a placeholder to complete the profile. Button 0 is "later",
 * button 1 "complete"; both go to the listener set with setOnButtonClickListener.
 */
public class CompletionInfoDialog extends CYDialogFragment implements View.OnClickListener {

    /**
     * Set through the chained setters and read when the view is built.
     */
    private String mNickname;
    private String mPortraitUrl;
    private DialogInterface.OnClickListener mOnButtonClickListener;

    public CompletionInfoDialog setContent(String nickname) {
        mNickname = nickname;
        return this;
    }

    /**
     * The portrait is loaded when the dialog shows; an empty url keeps the default portrait.
     */
    public CompletionInfoDialog setImageView(String portraitUrl, Context context) {
        // Only the url is stored; context is unused, and loading uses the fragment's activity.
        mPortraitUrl = portraitUrl;
        return this;
    }

    public CompletionInfoDialog setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        mOnButtonClickListener = listener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_completion_info, container, false);
        WebImageView portrait = (WebImageView) view.findViewById(R.id.completion_info_iv_portrait);
        portrait.setDefaultResourceId(R.drawable.community_default_portrait_new);
        if (!TextUtils.isEmpty(mPortraitUrl)) {
            portrait.setImageURL(mPortraitUrl, getActivity());
        } else {
            portrait.setImageResource(R.drawable.community_default_portrait_new);
        }
        TextView content = (TextView) view.findViewById(R.id.completion_info_tv_content);
        // A null nickname is formatted as an empty string.
        content.setText(getString(R.string.completion_info_content, mNickname == null ? "" : mNickname));
        View later = view.findViewById(R.id.completion_info_btn_later);
        // Tags 0 and 1 become the which value the listener receives.
        later.setTag(0);
        later.setOnClickListener(this);
        View complete = view.findViewById(R.id.completion_info_btn_complete);
        complete.setTag(1);
        complete.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The tag is unboxed directly; only the two buttons, both tagged with an Integer, are
        // routed here.
        int which = (Integer) v.getTag();
        if (mOnButtonClickListener != null) {
            mOnButtonClickListener.onClick(getDialog(), which);
        } else {
            // With no listener, either button just closes the dialog; with a listener, closing is
            // left to it.
            dismiss();
        }
    }
}
