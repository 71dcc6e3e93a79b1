/*
 * Click handler for one privilege entry shown by MallComboInfoFragment. It holds the fragment and
 * the entry whose title and url it uses.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class PrivilegeClickListener implements View.OnClickListener {

    final MallComboInfoFragment fragment;

    final MallPrivilegeEntry entry;

    PrivilegeClickListener(MallComboInfoFragment mallcomboinfofragment, MallPrivilegeEntry mallprivilegeentry) {
        fragment = mallcomboinfofragment;
        entry = mallprivilegeentry;
    }

    public final void onClick(View view) {
        // The fragment's isJumpToNative gets the entry url first. Only when it returns false are
        // the title and url passed with CommonWebViewActivity40 under the keys z6 and z5.
        if (!fragment.isJumpToNative(entry.url)) {
            NV.o(fragment.getActivity(),
                                    CommonWebViewActivity40.class, "z6", entry.title, "z5", entry.url);
        }
    }
}
