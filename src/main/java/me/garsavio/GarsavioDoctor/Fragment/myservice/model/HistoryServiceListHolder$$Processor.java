/*
 * Connects each view field of a HistoryServiceListHolder to the child of the row's root view whose
 * id name matches that field's @ViewBinding string.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * The type bound lets one binder serve HistoryServiceListHolder and any subclass of it.
 */
public class HistoryServiceListHolder$$Processor<T extends me.garsavio.GarsavioDoctor.Fragment.myservice.model.HistoryServiceListHolder> extends GeneralProcessor<T>
{

    @Override
    protected void bindViewsInternal(T inst, View root)
    {
        // The spacer and the top divider are plain Views, so they need no cast, unlike the text
        // and avatar fields.
        inst.serviceSpaceHolder = getView(root, "service_space_holder", inst.serviceSpaceHolder);
        inst.mServiceTopDivider = getView(root, "service_top_divider", inst.mServiceTopDivider);
        inst.createTimeView = (TextView) getView(root, "service_create_time", inst.createTimeView);
        inst.serviceStatusView = (TextView) getView(root, "service_status", inst.serviceStatusView);
        inst.serviceAssessView = (TextView) getView(root, "service_assess", inst.serviceAssessView);
        inst.servicePriceView = (TextView) getView(root, "service_price", inst.servicePriceView);
        inst.serviceagainView = (TextView) getView(root, "service_again", inst.serviceagainView);
        inst.serviceContentView1 = (TextView) getView(root, "service_content1", inst.serviceContentView1);
        inst.serviceContentView2 = (TextView) getView(root, "service_content2", inst.serviceContentView2);
        inst.serviceContentView3 = (TextView) getView(root, "service_content3", inst.serviceContentView3);
        inst.serviceTypeView = (TextView) getView(root, "service_type", inst.serviceTypeView);
        inst.serviceInfoOtherView = (TextView) getView(root, "service_info_other", inst.serviceInfoOtherView);
        inst.doctorAvatarView = (RoundedImageView) getView(root, "doctor_avatar", inst.doctorAvatarView);
        inst.doctorInfoView1 = (TextView) getView(root, "doctor_info1", inst.doctorInfoView1);
        inst.doctorInfoView2 = (TextView) getView(root, "doctor_info2", inst.doctorInfoView2);
        inst.doctorInfoView3 = (TextView) getView(root, "doctor_info3", inst.doctorInfoView3);
    }
}
