/*
 * Binds one ServiceCardData record to a service-history card, choosing between a doctor card and a
 * general service card. getViewLayout, fitObject and setData all branch on isDoctor with the same
 * record, so the layout picked, the reuse check and the fill routine agree. Most visibility
 * changes are made in both branches of their condition, which matters because fitObject lets an
 * already filled view be bound again to another record. The annotated fields are assigned by
 * ServiceCardViewHolder$$Processor using the same id names.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ServiceCardViewHolder extends G7ViewHolder<ServiceCardData> {

    // 家医部分
    @ViewBinding(idStr = "myservice_doctor_detail_layout")
    View mPersonalDefaultLayout;
    @ViewBinding(idStr = "myservice_doctor_title")
    TextView mTitleDes;
    @ViewBinding(idStr = "my_personal_card_top_divider")
    View mTopDivider;
    @ViewBinding(idStr = "my_personal_doc_badge")
    View mDocBadge;
    @ViewBinding(idStr = "myservice_doc_image")
    RoundedImageView mDocImage;
    @ViewBinding(idStr = "doc_name")
    TextView mDocName;
    @ViewBinding(idStr = "doc_clinc")
    TextView mDocClinc;
    @ViewBinding(idStr = "doc_title")
    TextView mDocTitle;
    @ViewBinding(idStr = "type_tag_tv")
    TextView mPersonalTypeTv;
    @ViewBinding(idStr = "doc_hospital")
    TextView mDocHospital;
    @ViewBinding(idStr = "doc_service_time")
    TextView mTimeLeft;
    @ViewBinding(idStr = "doc_service_open")
    View mOpen;
    @ViewBinding(idStr = "doc_service_try_personal")
    View mTryPersonalTipInfo;
    @ViewBinding(idStr = "myservice_doctor_no_selected_layout")
    View mPersonalNoSelLayout;

    // 非家医部分
    @ViewBinding(idStr = "myservice_name")
    TextView mServiceName;
    @ViewBinding(idStr = "myservice_status_layout")
    ViewGroup mMyServiceStatusLayout;
    @ViewBinding(idStr = "myservice_badge")
    ImageView mMyServiceBadge;
    @ViewBinding(idStr = "myservice_status")
    TextView mMyServiceStatus;
    @ViewBinding(idStr = "myservice_content")
    TextView mMyServiceContent;

    // 图文
    @ViewBinding(idStr = "myservice_graph_layout")
    View mGraphLayout;
    @ViewBinding(idStr = "myservice_graph_layout_datetime")
    TextView mGraphDatetime;
    @ViewBinding(idStr = "myservice_graph_layout_clinc")
    TextView mGraphClinc;
    @ViewBinding(idStr = "myservice_graph_layout_type_or_name")
    TextView mGraphTypeOrName;
    @ViewBinding(idStr = "myservice_graph_layout_extrainfo_divider")
    View mOthersExtraInfoDivider;
    @ViewBinding(idStr = "myservice_graph_layout_extrainfo")
    TextView mOthersExtraInfo;

    // 电话、视频、其他 挂号，加号，门诊
    @ViewBinding(idStr = "myservice_others_layout")
    View mOthesLayout;
    @ViewBinding(idStr = "myservice_othes_time")
    TextView mOthesTime;
    @ViewBinding(idStr = "myservice_othes_doctorname")
    TextView mOthesDoctorName;
    @ViewBinding(idStr = "myservice_othes_clinic_name")
    TextView mOthesClinicName;
    @ViewBinding(idStr = "myservice_othes_address")
    TextView mOthesAddress;

    /**
     * True only for the four types that use the doctor layout; a null type compares false and
     * takes the general layout, since each equals is called on the literal.
     */
    private boolean isDoctor(ServiceCardData data) {
        return ("family_doctor".equals(data.type)
                || "personal_doctor".equals(data.type)
                || "family_doctor_trial".equals(data.type)
                || "hospital_guide".equals(data.type));
    }

    @Override
    public int getViewLayout(ServiceCardData data) {
        return isDoctor(data)?R.layout.cell_myservice_doc_detail:R.layout.cell_myservice_othes_services;
    }

    @Override
    public boolean fitObject(ServiceCardData data, View view) {
        // A null view cannot be reused, so it never fits.
        if(view == null){
            return false;
        }
        // A view fits only when its id belongs to the branch isDoctor picks; for example a view
        // with id myservices_others offered for a family_doctor record returns false.
        if(view.getId() == R.id.myservice_doc_detail_layout && isDoctor(data)) {
            return true;
        }
        if(view.getId() == R.id.myservices_others&& !isDoctor(data)) {
            return true;
        }
        return false;
    }

    @Override
    protected void setData(Context context, ServiceCardData data) {
        if(isDoctor(data)) {
            setDoctorData(context, data);
        } else{
            setNormalData(context, data);
        }

    }

    private void setNormalData(Context context, ServiceCardData data) {
        // Unknown or null types get an empty label and no icon, because getString falls back to an
        // empty string and getDrawable to null.
        mServiceName.setText(getString(data.type, context));
        mServiceName.setCompoundDrawablesWithIntrinsicBounds(getDrawable(data.type, context), null, null, null);

        // Badge priority: a graph record with status 已回复 and its badge flag set gets the red dot;
        // otherwise a status equal to the waiting-access string resource gets the orange dot;
        // anything else hides the badge with INVISIBLE, which still keeps its space in the layout.
        if ("graph".equals(data.type) && "已回复".equals(data.status) && data.badge) {
            mMyServiceBadge.setVisibility(View.VISIBLE);
            mMyServiceBadge.setImageResource(R.drawable.problem_history_round_red_icon);
        } else if (context.getString(R.string.current_service_status_waitting_access).equals(data.status)) {
            mMyServiceBadge.setVisibility(View.VISIBLE);
            mMyServiceBadge.setImageResource(R.drawable.orange_dot_shape);
        } else {
            mMyServiceBadge.setVisibility(View.INVISIBLE);
        }

        // TextUtils.isEmpty treats null and the empty string alike, so a record with no status
        // hides the whole status row.
        if (TextUtils.isEmpty(data.status)) {
            mMyServiceStatusLayout.setVisibility(View.GONE);
        }else{
            mMyServiceStatusLayout.setVisibility(View.VISIBLE);
        }

        mMyServiceStatus.setText(data.status);
        // getColor maps the status to orange, red or black; the graph check that follows can
        // override the result.
        mMyServiceStatus.setTextColor(getColor(context, data.status));

        if ("graph".equals(data.type)) {
            // A graph record with status 已回复 gets red from getColor, but when its badge flag is
            // false the text is switched to black, so the red text only appears together with the
            // red dot.
            if ("已回复".equals(data.status) && !data.badge) {
                mMyServiceStatus.setTextColor(context.getResources().getColor(R.color.myservice_status_black));
            }
        }
        mMyServiceContent.setText(data.content);

        // extraInfo is checked for null before isOnlineReferral is read, so a record without
        // extraInfo takes the hiding branch.
        if (data.extraInfo != null && data.extraInfo.isOnlineReferral) {
            mOthersExtraInfo.setVisibility(View.VISIBLE);
            mOthersExtraInfoDivider.setVisibility(View.VISIBLE);

            mOthersExtraInfo.setText(context.getString(R.string.tag_online_referral));
        }else {
            mOthersExtraInfo.setVisibility(View.GONE);
            mOthersExtraInfoDivider.setVisibility(View.GONE);
        }
        // This check runs after the referral check and sets the same two views, so it decides
        // their final state: a price of 0 or more shows the formatted price, and a negative price
        // hides the row and its divider.
        if (data.price < 0) {
            mOthersExtraInfo.setVisibility(View.GONE);
            mOthersExtraInfoDivider.setVisibility(View.GONE);
        } else {
            mOthersExtraInfo.setVisibility(View.VISIBLE);
            mOthersExtraInfoDivider.setVisibility(View.VISIBLE);

            mOthersExtraInfo.setText(PriceFormatter.formatPrice(data.price));
        }

        // Every type except graph and special_service uses the others layout; both layouts are
        // toggled on each bind because a reused view may have shown the other one.
        if (!("graph".equals(data.type) || "special_service".equals(data.type))) {
            mGraphLayout.setVisibility(View.GONE);
            mOthesLayout.setVisibility(View.VISIBLE);
            // String concatenation turns a null time, name or clinic into the text null.
            mOthesTime.setText("预约时间：" + data.time);
            mOthesDoctorName.setText("预约医生：" + data.name + "   " + data.clinic);

            if ("register_apply".equals(data.type) || "personal_appointment".equals(data.type)) {
                mOthesAddress.setVisibility(View.VISIBLE);
                // isShowSubscribeTip is true for every register_apply record and for
                // personal_appointment unless its status is 待预约; when true the row shows the
                // address, when false it shows the subscribe tip string.
                boolean isShowSubscribeTip = "register_apply".equals(data.type) ||
                        ("personal_appointment".equals(data.type)
                                && !"待预约".equals(data.status));
                if (isShowSubscribeTip) {
                    mOthesAddress.setText("预约地点：" + data.address);
                } else {
                    mOthesAddress.setText(context.getString(R.string.myservice_subscribe_tip));
                }
            } else {
                mOthesAddress.setVisibility(View.GONE);
            }

            // Only personal_appointment shows the clinic row, built from the label string, the
            // offline clinic name, a space and the clinic number.
            if ("personal_appointment".equals(data.type)) {
                mOthesClinicName.setVisibility(View.VISIBLE);
                String offlineclinic = context.getString(R.string.other_service_appoint_clinic_name) + data.mOfflineClinicName + " " + data.mClinicNo;
                mOthesClinicName.setText(offlineclinic);
            } else {
                mOthesClinicName.setVisibility(View.GONE);
            }
            // This runs after the doctor line was set above and replaces it: a
            // personal_appointment at 待预约 hides the time and shows the switch tip formatted with
            // name and clinic.
            if("personal_appointment".equals(data.type) && "待预约".equals(data.status)){
                mOthesTime.setVisibility(View.GONE);
                mOthesDoctorName.setText(context.getString(R.string.myservice_switch_tip,data.name,data.clinic));
            }else {
                mOthesTime.setVisibility(View.VISIBLE);
            }

        } else {
            // graph and special_service fill the graph rows with time, clinic and name and hide
            // the others layout.
            mGraphLayout.setVisibility(View.VISIBLE);
            mOthesLayout.setVisibility(View.GONE);
            mGraphDatetime.setText(data.time);
            mGraphClinc.setText(data.clinic);
            mGraphTypeOrName.setText(data.name);
        }
    }

    /**
     * Fills the doctor card. The portrait is only loaded when an image URL exists; otherwise the
     * default portrait is shown.
     */
    private void setDoctorData(Context context, ServiceCardData data){
        // INVISIBLE rather than GONE keeps the badge's space, so the card does not shift between
        // records with and without a badge.
        mDocBadge.setVisibility(data.badge ? View.VISIBLE : View.INVISIBLE);
        if (!TextUtils.isEmpty(data.image)) {
            mDocImage.setDefaultResourceId(R.drawable.default_doc_portrait);
            mDocImage.setImageURL(data.image, context);
        } else {
            mDocImage.setImageResource(R.drawable.default_doc_portrait);
        }
        mDocName.setText(data.name);
        mDocTitle.setText(data.title);
        mDocClinc.setText(data.clinic);
        mDocHospital.setText(data.hospital);
        // mTimeLeft gets its text here, but initPersonalOpen decides afterwards whether it is
        // shown.
        mTimeLeft.setText(data.timeLeft);

        // The header divider and title show on the first personal or first family doctor card and
        // on every hospital_guide card; all other doctor cards hide them.
        if (data.isFirstPersonalDoc || data.isFirstFamilyDoc || "hospital_guide".equals(data.type)) {
            mTopDivider.setVisibility(View.VISIBLE);
            mTitleDes.setVisibility(View.VISIBLE);
        } else {
            mTopDivider.setVisibility(View.GONE);
            mTitleDes.setVisibility(View.GONE);
        }

        // Title text and icon: hospital_guide first, then family_doctor or its trial, and the
        // final else, which among doctor types leaves only personal_doctor.
        if ("hospital_guide".equals(data.type)) {
            mTitleDes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.history_icon_hospital_guide, 0, 0, 0);
            mTitleDes.setText(R.string.myservice_hospital_guide);
        } else if("family_doctor".equals(data.type) || "family_doctor_trial".equals(data.type)) {
            mTitleDes.setText(context.getResources().getString(R.string.consult_set));
            mTitleDes.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.consult_set_icon),
                    null, null, null);
        } else {
            mTitleDes.setText(context.getResources().getString(R.string.mypersonal_doctor));
            mTitleDes.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.history_icon_personal), null, null, null);
        }

        // A to_select_doctor status swaps the detail layout for the no-selection layout, and the
        // type tag is updated only when the detail layout is shown.
        if ("to_select_doctor".equals(data.status)) {
            mPersonalDefaultLayout.setVisibility(View.GONE);
            mPersonalNoSelLayout.setVisibility(View.VISIBLE);
        } else {
            mPersonalDefaultLayout.setVisibility(View.VISIBLE);
            mPersonalNoSelLayout.setVisibility(View.GONE);
            initPersonalTag(data);
        }
        // initPersonalOpen runs after both branches, so the open entry and the time left are reset
        // on every bind.
        initPersonalOpen(data);
        mTryPersonalTipInfo.setVisibility("family_doctor_trial".equals(data.type) ? View.VISIBLE : View.GONE);
    }

    private void initPersonalOpen(ServiceCardData data) {
        // The open entry replaces the time left only when the status is to_create_record and
        // verticalType is not quanke; for example to_create_record with quanke keeps the time left
        // shown.
        if ("to_create_record".equals(data.status) && !"quanke".equals(data.verticalType)) {
            mOpen.setVisibility(View.VISIBLE);
            mTimeLeft.setVisibility(View.GONE);
        } else {
            mOpen.setVisibility(View.GONE);
            mTimeLeft.setVisibility(View.VISIBLE);
        }
    }

    private void initPersonalTag(ServiceCardData data) {
        // Only personal_doctor cards show the type tag, with verticalTypeText as its text.
        if ("personal_doctor".equals(data.type)) {
            mPersonalTypeTv.setVisibility(View.VISIBLE);
            mPersonalTypeTv.setText(data.verticalTypeText);
        } else {
            mPersonalTypeTv.setVisibility(View.GONE);
        }
    }


    /**
     * Public and static, so a status color can be looked up without a holder; statuses in the
     * first list get orange, the second list red, and any other status, null included, black.
     */
    public static int getColor(Context ctx, String status) {
        int id;

        if ("服务中".equals(status)
                || "待评价".equals(status)
                || "待确认".equals(status)
                || "待预约".equals(status)
                || "未就诊".equals(status)
                || "就诊中".equals(status)
                || "待支付".equals(status)
                || "被转诊".equals(status)) {
            id = R.color.myservice_status_orange;
        } else if ("已拒绝".equals(status)
                || "未接通".equals(status)
                || "已过期".equals(status)
                || "已回复".equals(status)) {
            id = R.color.myservice_status_red;
        } else {
            id = R.color.myservice_status_black;
        }
        return ctx.getResources().getColor(id);
    }

    /**
     * Returns null for types without an icon, such as family_doctor and personal_doctor; a null
     * start drawable leaves the label without an icon.
     */
    private Drawable getDrawable(String type, Context ctx) {
        Drawable res = null;
        if ("graph".equals(type)) {
            res = ctx.getResources().getDrawable(R.drawable.history_icon_graph);
        } else if ("inquiry".equals(type)) {
            res = ctx.getResources().getDrawable(R.drawable.history_icon_phone);
        } else if ("video".equals(type)) {
            res = ctx.getResources().getDrawable(R.drawable.history_icon_video);
        } else if ("register_apply".equals(type)) {
            res = ctx.getResources().getDrawable(R.drawable.history_icon_addreg);
        } else if ("personal_appointment".equals(type)) {
            res = ctx.getResources().getDrawable(R.drawable.history_icon_swich);
        } else if ("hospital_guide".equals(type)) {
            res = ctx.getResources().getDrawable(R.drawable.history_icon_hospital_guide);
        } else if ("special_service".equals(type)) {
            res = ctx.getResources().getDrawable(R.drawable.history_icon_special_service);
        }
        return res;
    }

    /**
     * Falls back to an empty string rather than null for unmatched types, so setText always
     * receives a non-null label.
     */
    private String getString(String type, Context ctx) {
        String res = "";
        if ("graph".equals(type)) {
            res = ctx.getString(R.string.myservice_graph);
        } else if ("inquiry".equals(type)) {
            res = ctx.getString(R.string.myservice_inquriy);
        } else if ("video".equals(type)) {
            res = ctx.getString(R.string.myservice_video);
        } else if ("register_apply".equals(type)) {
            res = ctx.getString(R.string.myservice_addreg);
        } else if ("personal_appointment".equals(type)) {
            res = ctx.getString(R.string.offline_clinic);
        } else if ("hospital_guide".equals(type)) {
            res = ctx.getString(R.string.myservice_hospital_guide);
        } else if ("special_service".equals(type)) {
            res = ctx.getString(R.string.myservice_special_service);
        }
        return res;
    }
}
