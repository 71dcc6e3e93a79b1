/*
 * Overrides the reply tap to pass CommunityDetailWapActivity and the path
 * /community/wap/channel/<id>/ for the tapped item to NV.o. ReplyClickListener reaches this
 * version through onReplyClick.
 */
package me.garsavio.media.main;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.media.community.activity.CommunityDetailWapActivity;
import me.garsavio.media.model.data.CommunityInfo;

public class NewsMediaListFragment extends MediaListFragment {
    @Override
    protected void onReplyClick(CommunityInfo info, int position) {
        NV.o(getActivity(), CommunityDetailWapActivity.class, "ARG_AUTO_SET_TITLE", true, "z5", String.format("/community/wap/channel/%s/", info.id));
    }
}
