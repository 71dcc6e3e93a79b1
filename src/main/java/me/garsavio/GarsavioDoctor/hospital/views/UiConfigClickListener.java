/*
 * Handles a tap on one configured entry of the online hospital home page, choosing the action by
 * the entry's name. Four names go to the fragment's own navigation methods. buy_medicine and
 * oversea log an event and open a web page at the entry's url. Any other non-empty name with a url
 * logs an event carrying that name and opens the url in a generic web view.
 */
package me.garsavio.GarsavioDoctor.hospital.views;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.chunyuguoji.GarsavioGuojiWebViewAct;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.utils.EventLogger;

final class UiConfigClickListener
        implements View.OnClickListener {

    final HospitalCloudFragment cloudFragment;
    /**
     * Read on each click, so the name, url and text are taken as they are at click time.
     */
    final HospitalMainInfo.DataEntity.UiConfigEntity.OnlineHospitalHomeEntity entry;

    UiConfigClickListener(HospitalCloudFragment aFragment, HospitalMainInfo.DataEntity.UiConfigEntity.OnlineHospitalHomeEntity e) {
        cloudFragment = aFragment;
        entry = e;
    }

    @Override
    public final void onClick(View v) {
        // A switch on a String throws NullPointerException on null, so a missing name is
        // switched as an empty string and falls to the default branch.
        switch (entry.name == null ? "" : entry.name) {
            case "find":
                cloudFragment.gotoFindDoctor();
                break;
            case "personal_doctor":
                cloudFragment.gotoPersonalDoctor();
                break;
            case "buy_medicine":
                EventLogger.getInstance(cloudFragment.mContext).addEvent("OnlineHospitalSixCellQuickDrug");
                NV.o(cloudFragment.getActivity(), CommonWebViewActivity40.class, "z5", entry.url, "z6", entry.text, "ARG_ACTION_BAR_CLOSE", Boolean.valueOf(true), "ARG_AUTO_SET_TITLE", Boolean.valueOf(true));
                break;
            case "appointment":
                cloudFragment.gotoAppointment();
                break;
            case "oversea":
                EventLogger.getInstance(cloudFragment.mContext).addEvent("OnlineHospitalSixCellOverseasDoc");
                // The oversea page gets a fixed title string rather than the entry's text.
                NV.o(cloudFragment.getActivity(), GarsavioGuojiWebViewAct.class, "ARG_ACTION_BAR_CLOSE", Boolean.valueOf(true), "z5", entry.url, "z6", "海外问诊");
                break;
            case "clinic":
                cloudFragment.gotoClinic();
                break;
            default:
                // Entries lacking a url or a name do nothing; a null name arrives here as an empty
                // string and is stopped by this check.
                if (!TextUtils.isEmpty(entry.url) && !TextUtils.isEmpty(entry.name)) {
                    EventLogger.getInstance(cloudFragment.mContext).addEvent("OnlineHospitalSixCellExtensible", "info_name", entry.name);
                    // Opens from the fragment's stored context with an extra flag argument, while
                    // the named cases open their pages from getActivity().
                    NV.of(cloudFragment.mContext, 0x10000000, CommonWebViewActivity40.class, "z5", entry.url, "ARG_AUTO_SET_TITLE", Boolean.valueOf(true), "IS_SHOW_CIRCLE_LOADING", Boolean.valueOf(true));
                }
                break;
        }
    }
}
