/*
 * Renders one entry of a service-history list, using one of two row layouts chosen by the item's
 * serviceType. getViewLayout returns the personal-doctor layout for "personal_doctor" and the
 * common item layout for every other type. fitObject accepts a recycled row only when its root id
 * belongs to the layout that getViewLayout would pick for that item. setData then fills the bound
 * views: it first resets visibility and status styling on the common layout, then runs the first
 * branch whose type matches and whose detail object is non-null. Each branch hides or relabels
 * cells for its own type. When no branch matches, only the reset is applied.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class HistoryServiceItemHolder extends G7ViewHolder<ServiceHistoryRequest.ServiceHistoryItem> {

    /**
     * Title shown with a type-specific icon drawn on its left.
     */
    @ViewBinding(id = R.id.cell_service_history_tv_title)
    TextView mTitleView;

    /**
     * Status label; its colour is reset to black on each bind before a branch can turn it red or
     * orange.
     */
    @ViewBinding(id = R.id.cell_service_history_iv_label_text)
    TextView mStatusView;

    /**
     * Dot icon beside the status, hidden on each bind and shown only for a new reply, a pending
     * assessment or a special-service badge.
     */
    @ViewBinding(id = R.id.cell_service_history_iv_label_icon)
    ImageView mStatusIconView;

    @ViewBinding(id = R.id.cell_service_history_tv_line1)
    TextView mLine1;

    @ViewBinding(id = R.id.cell_service_history_tv_line2)
    TextView mLine2;

    @ViewBinding(id = R.id.cell_service_history_tv_cell1)
    TextView mCell1;

    @ViewBinding(id = R.id.cell_service_history_tv_cell2)
    TextView mCell2;

    @ViewBinding(id = R.id.cell_service_history_tv_cell3)
    TextView mCell3;

    @ViewBinding(id = R.id.cell_service_history_tv_cell4)
    TextView mCell4;

    /**
     * Right-hand price cell, shown only for special_service items with a non-negative price.
     */
    @ViewBinding(id = R.id.cell_service_history_tv_right)
    TextView mCellRight;

    /**
     * Hidden together with mCell4 whenever a branch drops the fourth cell.
     */
    @ViewBinding(id = R.id.cell_service_history_v_last_divider)
    View mLastDivider;

    /**
     * Hidden together with mCell1 when a graph item has no clinic name.
     */
    @ViewBinding(id = R.id.cell_service_history_v_first_divider)
    View mFirstDivider;

    /**
     * Container of cell1 to cell4; personal_appointment hides the whole row of cells.
     */
    @ViewBinding(id = R.id.cell_service_history_ll_cells)
    LinearLayout mCells;

    @ViewBinding(id = R.id.cell_service_history_tv_line3)
    TextView mLine3;

    @ViewBinding(id = R.id.cell_service_history_tv_line4)
    TextView mLine4;

    /**
     * Shown only for a closed graph question that needs no assessment, where it holds the
     * assessment level.
     */
    @ViewBinding(id = R.id.cell_service_history_tv_comment_str)
    TextView mCommentView;

    /**
     * The mPD views exist for personal_doctor rows, which use their own layout and are filled only
     * by the personal_doctor branch.
     */
    @ViewBinding(id = R.id.cell_service_history_pd_tv_title)
    TextView mPDTitleView;

    @ViewBinding(id = R.id.cell_service_history_pd_riv_portrait)
    ImageView mPDPortraitView;

    @ViewBinding(id = R.id.cell_service_history_pd_tv_name)
    TextView mPDNameView;

    @ViewBinding(id = R.id.cell_service_history_pd_tv_clinic)
    TextView mPDClinicView;

    @ViewBinding(id = R.id.cell_service_history_pd_tv_doc_title)
    TextView mPDDocTitleView;

    @ViewBinding(id = R.id.cell_service_history_pd_tv_hospital)
    TextView mPDHospitalView;

    @ViewBinding(id = R.id.cell_service_history_pd_tv_status)
    TextView mPDStatusView;

    @ViewBinding(id = R.id.cell_service_history_pd_tv_again)
    TextView mPDAgainView;

    /**
     * A recycled view fits only if its root id matches the item's layout. For example, a
     * personal_doctor item offered a view whose id is cell_service_history_ll_root gets false, so
     * a fresh personal-doctor row is used instead.
     */
    @Override
    public boolean fitObject(ServiceHistoryRequest.ServiceHistoryItem data, View convertView) {
        boolean result = false;
        // A null convertView never fits.
        if ( convertView != null) {
            if (convertView.getId() == R.id.cell_service_history_pd_ll_root && data.serviceType.equals("personal_doctor")) {
                result = true;
            } else if (convertView.getId() == R.id.cell_service_history_ll_root && !data.serviceType.equals("personal_doctor")) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Must agree with fitObject: personal_doctor selects the pd layout, and every other type,
     * including unknown ones, selects the common item layout.
     */
    @Override
    public int getViewLayout(ServiceHistoryRequest.ServiceHistoryItem data) {
        if (data.serviceType.equals("personal_doctor")) {
            return R.layout.cell_service_history_pd;
        }
        return R.layout.cell_service_history_item;
    }

    /**
     * A null date gives an empty string. Otherwise the date is formatted to minute precision
     * (year-month-day hours:minutes) in the default locale.
     */
    private String getDisplayTime(java.util.Date date) {
        if (date == null) return "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Rows are recycled, so a branch below may have hidden some views for an earlier item. This
     * resets the common layout to its default shape first: status, line1, line2, both dividers and
     * cell1 to cell4 shown, line3, line4 and the right-hand price hidden. mCells is shown again
     * too.
     */
    private void showAllCells() {
        mStatusView.setVisibility(View.VISIBLE);
        mLine1.setVisibility(View.VISIBLE);
        mLine2.setVisibility(View.VISIBLE);
        mLine3.setVisibility(View.GONE);
        mLine4.setVisibility(View.GONE);
        mFirstDivider.setVisibility(View.VISIBLE);
        mCell1.setVisibility(View.VISIBLE);
        mCell2.setVisibility(View.VISIBLE);
        mLastDivider.setVisibility(View.VISIBLE);
        mCell3.setVisibility(View.VISIBLE);
        mCell4.setVisibility(View.VISIBLE);
        mCellRight.setVisibility(View.GONE);
        mCells.setVisibility(View.VISIBLE);
    }

    /**
     * Resets first, then branches on serviceType. The reset must come before the branch, because
     * the branches only change views their type needs, and any view left untouched would otherwise
     * keep the state from the row's previous item.
     */
    @Override
    protected void setData(Context context, ServiceHistoryRequest.ServiceHistoryItem data) {
        // The comment view is hidden up front because only one graph sub-branch shows it.
        if (mCommentView != null) {
            mCommentView.setVisibility(View.GONE);
        }
        // personal_doctor rows use the other layout, so the common-layout reset is skipped for
        // them.
        if ( !data.serviceType.equals("personal_doctor")) {
            showAllCells();
        }

        if (mStatusView != null) {
            mStatusView.setTextColor(context.getResources().getColor(R.color.myservice_status_black));
        }
        if (mStatusIconView != null) {
            mStatusIconView.setVisibility(View.GONE);
        }
        // Phone appointment: three cells, with the fourth cell and its divider hidden, and line2
        // hidden too.
        if (data.serviceType.equals("inquiry") && data.phoneHistory != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.history_icon_phone, 0, 0, 0);
            mTitleView.setText("电话预约");
            mCell3.setText(context.getString(R.string.myservice_inquriy));
            mCell4.setVisibility(View.GONE);
            mLastDivider.setVisibility(View.GONE);
            mStatusView.setVisibility(View.VISIBLE);
            // A phone history of type "general" reads from the phone order; any other type reads
            // from the emergency call record.
            if (data.phoneHistory.getType().equals("general")) {
                mLine1.setText(String.format(context.getString(R.string.phone_service_appoint_time),
                        data.phoneHistory.getPhoneOrder().getTime()));
                mCell1.setText(data.phoneHistory.getPhoneOrder().getDoctorName());
                mCell2.setText(data.phoneHistory.getPhoneOrder().getDepartment());
                mStatusView.setText(data.phoneHistory.getPhoneOrder().getStatusText());
            } else {
                mLine1.setText(String.format(
                        context.getString(R.string.phone_service_appoint_time),
                        data.phoneHistory.getEmergencyCall().createTime));
                mCell1.setText(data.phoneHistory.getEmergencyCall().doctor.mDoctorName);
                mCell2.setText(data.phoneHistory.getEmergencyCall().doctor.mClinicName);
                mStatusView.setText(data.phoneHistory.getEmergencyCall().getStatusText());
            }
            mLine2.setVisibility(View.GONE);
        } else if (data.serviceType.equals("graph") && data.textHistory != null) {
            mStatusIconView.setVisibility(View.GONE);
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.history_icon_graph,0, 0,0);
            //set problem's title
            mTitleView.setText(TextUtils.isEmpty(data.textHistory.getProblemTitle()) ?
                    context.getResources().getString(R.string.not_ask_tip):data.textHistory.getProblemTitle());
            mTitleView.setTextColor(TextUtils.isEmpty(data.textHistory.getProblemTitle()) ?
                    context.getResources().getColor(R.color.text_gray_8):context.getResources().getColor(R.color.text_black));
            mStatusView.setVisibility(View.VISIBLE);
            mLine1.setText(getDisplayTime(data.textHistory.getCreatedTime()));
            // An unviewed question shows the red dot and the "new reply" text in red, and this
            // takes precedence over the problem-status mapping below.
            if (!data.textHistory.isViewed()) {
                mStatusIconView.setVisibility(View.VISIBLE);
                mStatusIconView.setImageResource(R.drawable.problem_history_round_red_icon);
                mStatusView.setText(R.string.new_reply);
                mStatusView.setTextColor(context.getResources().getColor(R.color.myservice_status_red));
            } else {
                // Maps problem-status codes to string resources. Codes 1 and 2 share one text, 13
                // and 16 share another, and 15 additionally turns the status orange.
                if (data.textHistory.getProblemStatus() == 4) {
                    mStatusView.setText(R.string.status_answered);
                } else if (data.textHistory.getProblemStatus() == 2) {
                    mStatusView.setText(R.string.status_not_reported);
                } else if (data.textHistory.getProblemStatus() == 5 ||
                        data.textHistory.getProblemStatus() == 7) {
                    // Codes 5 and 7 branch on whether an assessment is still needed. If so, an
                    // orange dot and orange text are shown; if not, the closed text is shown in
                    // black and the comment view displays assesLevel.
                    if (data.textHistory.isNeedAssess()) {
                        mStatusIconView.setVisibility(View.VISIBLE);
                        mStatusIconView.setImageResource(R.drawable.orange_dot_shape);
                        mStatusView.setTextColor(context.getResources().getColor(R.color.myservice_status_orange));
                        mStatusView.setText(R.string.status_to_assess);
                    } else {
                        mStatusIconView.setVisibility(View.GONE);
                        mStatusView.setTextColor(context.getResources().getColor(R.color.myservice_status_black));
                        mStatusView.setText(R.string.status_closed);
                        mCommentView.setVisibility(View.VISIBLE);
                        mCommentView.setText(data.textHistory.assesLevel);
                    }
                } else if (data.textHistory.getProblemStatus() == 1) {
                    mStatusView.setText(R.string.status_not_reported);
                }  else if (data.textHistory.getProblemStatus() == 6) {
                    mStatusView.setText(R.string.status_viewed);
                } else if (data.textHistory.getProblemStatus() == 8) {
                    mStatusView.setText(R.string.status_empty);
                } else if (data.textHistory.getProblemStatus() == 9) {
                    mStatusView.setText(R.string.status_waiting);
                } else if (data.textHistory.getProblemStatus() == 10) {
                    mStatusView.setText(R.string.status_forbidden);
                } else if (data.textHistory.getProblemStatus() == 11) {
                    mStatusView.setText(R.string.status_modify_clinic);
                } else if (data.textHistory.getProblemStatus() == 12) {
                    mStatusView.setText(R.string.status_refund);
                } else if (data.textHistory.getProblemStatus() == 13) {
                    mStatusView.setText(R.string.status_reported);
                } else if (data.textHistory.getProblemStatus() == 15) {
                    mStatusView.setTextColor(context.getResources().getColor(R.color.myservice_status_orange));
                    mStatusView.setText(R.string.status_recommend);
                } else if (data.textHistory.getProblemStatus() == 16) {
                    mStatusView.setText(R.string.status_reported);
                }
            }

            // Without a clinic name, cell1 and its divider are hidden, so the row starts at cell2.
            if (!TextUtils.isEmpty(data.textHistory.getProblemClinicName())) {
                mCell1.setText(data.textHistory.getProblemClinicName());
            } else {
                mCell1.setVisibility(View.GONE);
                mFirstDivider.setVisibility(View.GONE);
            }
            mCell2.setText(R.string.myservice_graph);
            mLine2.setVisibility(View.GONE);
            // Cell3 shows the doctor's name only when the question is addressed to a doctor and
            // the name is non-empty. Otherwise it shows the free label for price 0, or
            // getPriceInfo for a positive price.
            if (data.textHistory.isToDoctor() && !TextUtils.isEmpty(data.textHistory.getDoctorName())) {
                mCell3.setText(data.textHistory.getDoctorName());
            } else {
                if (data.textHistory.getProblemPrice() == 0) {
                    mCell3.setText(R.string.free);
                } else if (data.textHistory.getProblemPrice() > 0) {
                    mCell3.setText(data.textHistory.getPriceInfo());
                }
            }
            // The fourth cell appears only for online referrals, and both it and its divider are
            // set explicitly in each case.
            if (data.textHistory.extraInfo != null && data.textHistory.extraInfo.isOnlineReferral) {
                mLastDivider.setVisibility(View.VISIBLE);
                mCell4.setVisibility(View.VISIBLE);
                mCell4.setText(R.string.tag_online_referral);

            } else {
                mLastDivider.setVisibility(View.GONE);
                mCell4.setVisibility(View.GONE);
            }
        } else if (data.serviceType.equals("hospital_guide") && data.hospitalGuide != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.history_icon_hospital_guide,0, 0,0);
            mTitleView.setText(R.string.myservice_hospital_guide);
            mStatusView.setVisibility(View.GONE);
            mLine1.setText(String.format("服务时间：%s", data.hospitalGuide.mTimeInfo));
            mLine2.setVisibility(View.GONE);
            mCell1.setText(data.hospitalGuide.mDocName);
            mCell2.setText(data.hospitalGuide.mClinic);
            mCell3.setText(data.hospitalGuide.mDocTitle);
            mCell4.setText(data.hospitalGuide.mHospital);
        } else if (data.serviceType.equals("family_doctor") && data.serviceCard != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hospital_history_fd, 0, 0, 0);
            mTitleView.setText(R.string.myservice_famliy_doctor);
            mLine1.setText(data.serviceCard.timeLeft);
            mLine2.setVisibility(View.GONE);
            mCell1.setText(data.serviceCard.name);
            mCell2.setText(data.serviceCard.clinic);
            mCell3.setText(data.serviceCard.title);
            mCell4.setText(data.serviceCard.hospital);
            mStatusView.setVisibility(View.GONE);
        } else if (data.serviceType.equals("register_apply") && data.addRegDetail != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.history_icon_addreg, 0, 0, 0);
            mTitleView.setText(R.string.myservice_addreg);
            mLine1.setText("预约时间：" + data.addRegDetail.createTime);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(""+ data.addRegDetail.getStatusText());
            // A non-empty address fills line2. Failing that, a status equal to "待确认" turns the
            // status orange and shows a placeholder location; otherwise line2 is hidden.
            if (!TextUtils.isEmpty(data.addRegDetail.address)) {
                mLine2.setText("预约地点：" + data.addRegDetail.address );
            } else if ("待确认".equals(data.addRegDetail.getStatusText())) {
                mStatusView.setTextColor(context.getResources().getColor(R.color.myservice_status_orange));
                mLine2.setText("预约地点：待确认");
            } else {
                mLine2.setVisibility(View.GONE);
            }
            mCell1.setText(data.addRegDetail.doctor.mDoctorName);
            mCell2.setVisibility(View.VISIBLE);
            mFirstDivider.setVisibility(View.VISIBLE);
            mCell3.setText(data.addRegDetail.doctor.mDoctorTitle);
            mCell4.setVisibility(View.GONE);
            mLastDivider.setVisibility(View.GONE);
        } else if (data.serviceType.equals("video") && data.videoServiceDetail != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.history_icon_video, 0, 0, 0);
            mTitleView.setText(R.string.myservice_video);
            data.videoServiceDetail.resetStatus();
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(data.videoServiceDetail.getStatusStr());
            // A problemTile of "直拨视频" labels line1 with the 发起时间 prefix; any other title uses the
            // 预约时间 prefix.
            if ("直拨视频".equals(data.videoServiceDetail.problemTile)) {
                mLine1.setText("发起时间：" + data.videoServiceDetail.inquiryTime);
            } else {
                mLine1.setText("预约时间：" + data.videoServiceDetail.inquiryTime);
            }
            mLine2.setVisibility(View.GONE);
            mCell1.setText(data.videoServiceDetail.doctor.name);
            mCell2.setText(data.videoServiceDetail.doctor.clinic);
            mCell3.setText(R.string.myservice_video);
            mCell4.setVisibility(View.GONE);
            mLastDivider.setVisibility(View.GONE);
        } else if (data.serviceType.equals("personal_doctor") && data.serviceCard != null) {
            /*
                个人医生订单使用的是和其他订单不同的布局，因此很多在外面定义的
                控件是不会填充的。
             */
            mPDTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hospital_history_pd, 0, 0, 0);
            mPDTitleView.setText(R.string.myservice_personal_title);
            // A non-empty image URL is loaded with Picasso through the application context,
            // showing the default portrait while it loads. An empty URL sets the default portrait
            // directly.
            if (data.serviceCard != null && !TextUtils.isEmpty(data.serviceCard.image)) {
                com.squareup.picasso.Picasso.with(context.getApplicationContext())
                        .load(data.serviceCard.image)
                        .placeholder(R.drawable.default_doc_portrait)
                        .into(mPDPortraitView);
            } else {
                mPDPortraitView.setImageResource(R.drawable.default_doc_portrait);
            }
            mPDNameView.setText(data.serviceCard.name);
            mPDClinicView.setText(data.serviceCard.clinic);
            mPDDocTitleView.setText(data.serviceCard.title);
            mPDHospitalView.setText(data.serviceCard.hospital);
            // The listener is replaced on each bind, so a recycled row always acts on its current
            // item.
            mPDAgainView.setOnClickListener(new PayClickListener(this, data, context));
            // Only the status "vip_expired" shows the expired text and the buy-again button. Any
            // other status shows timeLeft and hides the button.
            if ( data.serviceCard.status.equals("vip_expired")) {
                mPDStatusView.setText(context.getString(R.string.myservice_personal_title) + "已过期");
                mPDAgainView.setVisibility(View.VISIBLE);
            } else {
                mPDStatusView.setText(data.serviceCard.timeLeft);
                mPDAgainView.setVisibility(View.GONE);
            }
        } else if (data.serviceType.equals("personal_appointment") && data.seeDoctorData != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hospital_history_pd, 0, 0, 0);
            mTitleView.setText(R.string.hospital_clinic);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(data.seeDoctorData.status);
            // showAllCells restores mCells, so hiding it here does not carry over when this view
            // is reused for another type.
            mCells.setVisibility(View.GONE);
            // For "待预约", "已过期" and "已取消", line3 and line4 are hidden. Line1 shows the switch tip
            // only for "待预约", and line2 shows the description that matches the status.
            if ("待预约".equals(data.seeDoctorData.status) || "已过期".equals(data.seeDoctorData.status) || "已取消".equals(data.seeDoctorData.status)) {
                mLine3.setVisibility(View.GONE);
                mLine4.setVisibility(View.GONE);
                if ("待预约".equals(data.seeDoctorData.status)) {
                    mLine1.setVisibility(View.VISIBLE);
                    mLine1.setText(context.getString(R.string.myservice_switch_tip, data.seeDoctorData.name, data.seeDoctorData.clinic));
                } else {
                    mLine1.setVisibility(View.GONE);
                }
                String orderDesc = "";
                if ("已取消".equals(data.seeDoctorData.status)) {
                    orderDesc = context.getString(R.string.myservice_seedoc_cancled);
                } else if ("已过期".equals(data.seeDoctorData.status)) {
                    orderDesc = context.getString(R.string.myservice_no_subscribe_tip);
                } else if ("待预约".equals(data.seeDoctorData.status)) {
                    orderDesc = context.getString(R.string.myservice_subscribe_tip);
                }
                mLine2.setText(orderDesc);
            } else {
                // Every other status shows all four lines, since showAllCells hid line3 and line4;
                // "待评价" and "未就诊" also turn the status orange.
                if ("待评价".equals(data.seeDoctorData.status) || "未就诊".equals(data.seeDoctorData.status)) {
                    mStatusView.setTextColor(context.getResources().getColor(R.color.myservice_status_orange));
                }
                mLine3.setVisibility(View.VISIBLE);
                mLine4.setVisibility(View.VISIBLE);
                mLine1.setText("预约时间："+ TimeUtils.getDisplayedTimestamp4(data.seeDoctorData.time));
                mLine2.setText("预约医生：" + data.seeDoctorData.name + "    " + data.seeDoctorData.clinic);
                // Line3 joins the appointment-clinic label, the offline clinic name and the clinic
                // number, separated by a space.
                String clinicNo = context.getString(R.string.other_service_appoint_clinic_name) + data.seeDoctorData.offlineClinicName + " " + data.seeDoctorData.clinicNo;
                mLine3.setText(clinicNo);
                mLine4.setText("预约地点：" + data.seeDoctorData.address);
            }
        } else if (data.serviceType.equals("special_service") && data.mSpecialServiceData != null) {
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.history_icon_special_service, 0, 0, 0);
            mTitleView.setText(R.string.myservice_special_service);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(data.mSpecialServiceData.mStatus);
            mLine1.setText("服务名称：" + data.mSpecialServiceData.mContent);
            mLine2.setText("订单支付时间：" + data.mSpecialServiceData.mPayTime);

            mCell1.setText(data.mSpecialServiceData.mDoctorClinic);
            mCell2.setText(R.string.myservice_special_service);
            mCell3.setText(data.mSpecialServiceData.mDoctorName);
            mCell4.setVisibility(View.GONE);
            mLastDivider.setVisibility(View.GONE);

            // A price of 0 or more shows the formatted price in the right cell. A negative price
            // leaves that cell hidden as showAllCells left it.
            if ( data.mSpecialServiceData.mPrice >= 0 ) {
                mCellRight.setVisibility(View.VISIBLE);
                mCellRight.setText(PriceFormatter.formatPrice(data.mSpecialServiceData.mPrice));
            }

            // The badge flag shows the orange dot; otherwise the dot stays hidden from the reset
            // at the top of setData.
            if ( data.mSpecialServiceData.mHasBadge ) {
                mStatusIconView.setVisibility(View.VISIBLE);
                mStatusIconView.setImageResource(R.drawable.orange_dot_shape);
            }
        }
    }
}
