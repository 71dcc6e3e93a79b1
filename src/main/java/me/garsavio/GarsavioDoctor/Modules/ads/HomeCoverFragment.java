/*
 * The cover travels as JSON: newInstance stores cover.toString() in the arguments and onCreate
 * parses it back, so a rebuilt fragment gets the same cover. onCreateView shows the image and
 * wires the image and close taps. gotoDetail decides what a tap on the image does: open the detail
 * page, jump straight to the target, or do nothing.
 */
package me.garsavio.GarsavioDoctor.Modules.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.image.WebImageView;
import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYDialogFragment;

/**
 * The cover ad shown over the main screen on opening: its image and a close button. A tap on the
 * image leads to the ad's detail page, or straight to its target when it has no page.
 */
public class HomeCoverFragment extends CYDialogFragment {

    private static final String ARG_COVER = "home_cover";

    private PopupHomeCover mCover;

    public static HomeCoverFragment newInstance(PopupHomeCover cover) {
        HomeCoverFragment fragment = new HomeCoverFragment();
        Bundle args = new Bundle();
        // toString must give the JSON that fromJSONString reads back in onCreate; the two calls
        // form a round trip.
        args.putString(ARG_COVER, cover.toString());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Parsing may leave mCover or its data null; onCreateView and gotoDetail both check for
        // that before use.
        this.mCover = (PopupHomeCover) new PopupHomeCover().fromJSONString(getArguments().getString(ARG_COVER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_cover, container, false);
        WebImageView image = (WebImageView) view.findViewById(R.id.home_cover_iv_image);
        // With no data the image stays empty but still takes taps; gotoDetail then returns at
        // once.
        if (this.mCover != null && this.mCover.data != null) {
            image.setImageURL(this.mCover.data.imageUrl, getActivity());
        }
        image.setOnClickListener(new HomeCoverDetailListener(this));
        view.findViewById(R.id.home_cover_iv_close).setOnClickListener(new HomeCoverCloseListener(this));
        return view;
    }

    final void gotoDetail() {
        // getActivity is null once the fragment is detached, so a tap that arrives late stops
        // here.
        if (this.mCover == null || this.mCover.data == null || getActivity() == null) {
            return;
        }
        PopupHomeCover.PopupHomeCoverData data = this.mCover.data;
        EventLogger.getInstance(getActivity().getApplicationContext()).addEvent("HomeCoverClick");
        // The params go to CoverDetailActivity as a string in arg_params, and that activity turns
        // them back into a JumpInfo.ExtraInfo with fromJSONString.
        String params = data.targetParam == null ? null : data.targetParam.toString();
        // A redirect URL wins: the page opens with ARG_AUTO_SET_TITLE set to true and also gets
        // the target type and params for its own jump button. With no URL but a target type, the
        // jump happens at once; with neither, the tap does nothing.
        if (!TextUtils.isEmpty(data.redirectUrl)) {
            NV.o(getActivity(), CoverDetailActivity.class, "z5", data.redirectUrl, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true),
                    "z4", data.targetType, "arg_params", params);
        } else if (!TextUtils.isEmpty(data.targetType)) {
            JumpInfo info = new JumpInfo();
            info.type = data.targetType;
            info.param = data.targetParam;
            new JumpInfoInvoker(getActivity()).invoke(info);
        }
    }
}
