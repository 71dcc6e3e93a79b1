/*
 * Shows a purchase card for one clinic doctor's service, chosen by mServiceType, and starts that
 * service's payment screen when an action button is clicked. Arguments arrive through newInstance
 * or the argument bundle, and views are bound by id name. onViewCreated calls refreshView, which
 * reads the name, icon, intro, price and purchase count from mDoctorDetail through the per-type
 * getters. For "personal_doc" it also builds rows of selectable plan cells from mPDTypeInfo, so
 * setPDTypeInfo must run before the view is created. onNowClick routes each type to its own screen
 * and then notifies mListener.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegEditInfoActivity;
import me.garsavio.askdoc.DoctorService.FamilyDoctor.FamilyDocPayActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuidePrePayActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServicePayActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServicePayActivity;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.docservice.model.doctor.personal.PersonalDocTypeInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.dailyreq.DailyRequestManager;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkUtils;

/**
 * The layout is named by string and resolved at runtime by the processor class.
 */
@ContentView(idStr = "fragment_service_purchase")
public class ClinicDoctorPayFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "frag_service_purchase_iv_service")
    protected ImageView mIVService;
    @ViewBinding(idStr = "frag_service_purchase_tv_name")
    protected TextView mTVName;
    @ViewBinding(idStr = "frag_service_purchase_tv_price")
    protected TextView mTVPrice;
    @ViewBinding(idStr = "frag_service_purchase_tv_original_price")
    protected TextView mTVOriginalPrice;
    @ViewBinding(idStr = "frag_service_purchase_tv_intro")
    protected TextView mTVIntro;
    @ViewBinding(idStr = "frag_service_purchase_tv_number")
    protected TextView mTVPayNums;
    @ViewBinding(idStr = "frag_service_purchase_tv_now")
    protected TextView mTVNow;
    @ViewBinding(idStr = "frag_service_purchase_tv_appoint")
    protected TextView mTVAppoint;
    @ViewBinding(idStr = "frag_service_purchase_ll_pd_type_container")
    protected android.widget.LinearLayout mPDTypeContainer;
    @ViewBinding(idStr = "frag_service_purchase_v_divider")
    protected View mDivider;

    /**
     * These fields are filled from the argument bundle by key. The initializers below apply
     * whenever a key is missing.
     */
    @IntentArgs(key="clinic_doc_detail")
    protected ClinicDoctorDetail mDoctorDetail;
    @IntentArgs(key="arg_service_type")
    protected String mServiceType;
    @IntentArgs(key="arg_is_service_open")
    protected boolean mServiceOpen = true;
    @IntentArgs(key="fc")
    protected String mPreProblemID;
    @IntentArgs(key="arg_coupon")
    protected CouponContent mCouponContent;
    @IntentArgs(key="is_re_checkup")
    protected boolean mIsReCheckupFlag;
    @IntentArgs(key="is_special_service")
    protected boolean mIsSpecialService = false;

    protected boolean mIsFromServiceIntro = true;
    /**
     * Supplied only through setPDTypeInfo, and read when the plan cells are built and when the
     * purchase count is computed.
     */
    protected PersonalDocTypeInfo mPDTypeInfo;
    /**
     * Set to the first plan when the cells are built. The "personal_doc" branch of onNowClick
     * reads it.
     */
    protected PersonalDocTypeInfo.PersonalDocTypeDetail mSelectedType;
    
    public void setIsFromServiceIntro(boolean isFromService) {
        mIsFromServiceIntro = isFromService;
    }

    public void setPDTypeInfo(PersonalDocTypeInfo info) {
        mPDTypeInfo = info;
    }

    /**
     * Only the detail, the type and the open flag are stored here, so the problem id, coupon and
     * flags keep their field defaults.
     */
    public static ClinicDoctorPayFragment newInstance(ClinicDoctorDetail detail, String type, boolean opened) {
        ClinicDoctorPayFragment f = new ClinicDoctorPayFragment();
        Bundle args = new Bundle(3);
        args.putSerializable("clinic_doc_detail", detail);
        args.putString("arg_service_type", type);
        args.putBoolean("arg_is_service_open", opened);
        f.setArguments(args);
        return f;
    }

    public static ClinicDoctorPayFragment newInstance(ClinicDoctorDetail detail, String type) {
        // Treats the service as open.
        return newInstance(detail, type, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws the original price struck through. The view starts hidden.
        mTVOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mTVOriginalPrice.setVisibility(View.GONE);
        // refreshView needs non-null mServiceType and mDoctorDetail, because every getter calls
        // tabName.equals and reads the detail's fields.
        refreshView();
    }
    
    /**
     * 刷新View
     */
    public void refreshView() {
        mTVName.setText(getServiceName(mServiceType));
        mIVService.setImageResource(getServiceIcon(mServiceType));
        mIVService.setEnabled(mServiceOpen);
        // For hospital_guide, the doctor's own intro text wins. When that text is null or empty,
        // the shared resource text is used instead.
        if("hospital_guide".equals(mServiceType)){
            if(!TextUtils.isEmpty(mDoctorDetail.mHospitalService.mIntroInfo)){
                mTVIntro.setText(mDoctorDetail.mHospitalService.mIntroInfo);
            }else{
                mTVIntro.setText(getServiceDesc(mServiceType));
            }
        }else{
            mTVIntro.setText(getServiceDesc(mServiceType));
        }
        
        // When the service is closed, the intro is replaced by the closed message with the
        // doctor's name, or an empty name when that is missing. The price, the "now" button and
        // the count are hidden, and mTVAppoint's visibility is left as it was.
        if (!mServiceOpen) {
            String docName = mDoctorDetail.mDoctorName;
            if (TextUtils.isEmpty(docName)) {
                docName = "";
            }
            mTVIntro.setText(getResources().getString(AppResourceIds.StringRes2.doctor_service_close, docName));
            mTVNow.setVisibility(View.GONE);
            mTVPrice.setVisibility(View.GONE);
            mTVPayNums.setVisibility(View.GONE);
        } else {
            mTVNow.setVisibility(View.VISIBLE);
            mTVPrice.setVisibility(View.VISIBLE);
            mTVPayNums.setVisibility(View.VISIBLE);
            // Runs on every refresh while the service is open. It either builds the plan rows or
            // hides their container.
            inflatePDCells();
            // Every type except "family_doctor" gets a price here; for that type mTVPrice is made
            // visible but keeps whatever text the layout gives it.
            if (!"family_doctor".equals(mServiceType)) {
                    mTVPrice.setText(getServicePrice(mServiceType));
            }
            // For inquiry with an available phone line, both buttons show: "预约" and call-now.
            // Without a line, only the now button shows, labelled appoint-now. Types other than
            // inquiry and video keep the layout's text and visibility for these buttons.
            if(mServiceType.equals("inquiry")){
                    //有线路
                if (mDoctorDetail.mTelephoneService.mIsAvailable){
                    mTVAppoint.setVisibility(View.VISIBLE);
                    mTVAppoint.setText("预约");
                    mTVNow.setText(AppResourceIds.StringRes2.phone_service_call_now);
                }else{
                    mTVNow.setText(AppResourceIds.StringRes2.phone_service_appoint_now);
                    mTVAppoint.setVisibility(View.GONE);
                }
            }else if(mServiceType.equals("video")){
                    mTVNow.setText(AppResourceIds.StringRes2.video_appoint);
                    mTVAppoint.setVisibility(View.GONE);
            }
            // The purchase count string is put into the resource's format string. For example,
            // graph with mPurchaseNum "12" inserts "12".
            mTVPayNums.setText(String.format(getString(AppResourceIds.StringRes2.dialog_clinic_pay_paynums),
                getServicePayNums(mServiceType)));
        }
    }

    private void inflatePDCells() {
        // Hides the plan area unless the type is personal_doc and at least one plan exists.
        if (!mServiceType.equals("personal_doc") ||
                mPDTypeInfo == null || mPDTypeInfo.serviceTypes.size() <= 0) {
            mPDTypeContainer.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            return;
        }

        mPDTypeContainer.setVisibility(View.VISIBLE);
        mDivider.setVisibility(View.VISIBLE);
        // Lays out three plans per row, with i stepping 0, 3, 6 and so on. With 5 plans there are
        // two rows: i=0 holds plans 0, 1 and 2, and i=3 holds plans 3 and 4. The second row's
        // third cell is never filled and keeps the layout's default visibility.
        for (int i = 0; i<mPDTypeInfo.serviceTypes.size(); i+=3) {
            View v = getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.layout_line_pd_types, null);
            TextView tv = (TextView) v.findViewById(AppResourceIds.IdRes2.layout_pd_type_tv_1);
            TextView tv2 = (TextView) v.findViewById(AppResourceIds.IdRes2.layout_pd_type_tv_2);
            TextView tv3 = (TextView) v.findViewById(AppResourceIds.IdRes2.layout_pd_type_tv_3);
            // The first cell starts selected: it is disabled, coloured orange, and plan 0 becomes
            // mSelectedType. Only the first row's first cell can match this check.
            if (i == 0) {
                tv.setEnabled(false);
                tv.setTextColor(getResources().getColor(AppResourceIds.ColorIds.orange));
                mSelectedType = mPDTypeInfo.serviceTypes.get(0);
            }
            setPDTypeCell(tv, mPDTypeInfo.serviceTypes.get(i));
            if (i+1 < mPDTypeInfo.serviceTypes.size()) {
                setPDTypeCell(tv2, mPDTypeInfo.serviceTypes.get(i+1));
                tv2.setVisibility(View.VISIBLE);
            }
            if (i+2 < mPDTypeInfo.serviceTypes.size()) {
                setPDTypeCell(tv3, mPDTypeInfo.serviceTypes.get(i+2));
                tv3.setVisibility(View.VISIBLE);
            }
            mPDTypeContainer.addView(v);
        }
    }

    private void setPDTypeCell(TextView tv, PersonalDocTypeInfo.PersonalDocTypeDetail detail) {
        // Each cell gets its own listener holding the fragment, the cell and the plan it shows.
        tv.setOnClickListener(new PersonalDocTypeSelectListener(this, tv, detail));
        tv.setText(detail.name);
    }

    /**
     * Walks every row in the container and every TextView cell in each row. It re-enables each
     * cell and resets it to grey, which undoes the selected look applied in inflatePDCells.
     */
    final void enableAllPDTypeCells() {
        for (int i=0; i<mPDTypeContainer.getChildCount() ; i++) {
            View line = mPDTypeContainer.getChildAt(i);
            if (line instanceof ViewGroup) {
                ViewGroup lineView = (ViewGroup) line;
                for (int j=0; j<lineView.getChildCount(); j++) {
                    View cell = lineView.getChildAt(j);
                    if (cell instanceof TextView) {
                        cell.setEnabled(true);
                        ((TextView)cell).setTextColor(getResources().getColor(AppResourceIds.ColorIds.color_666666));
                    }
                }
            }
        }
    }
    
    /**
     * 立即支付点击事件
     * 
     * @param v
     */
    @ClickResponder(idStr = {"frag_service_purchase_tv_now", "frag_service_purchase_tv_appoint"})
    protected void onNowClick(View v) {
        // Cleared only in the personal_doc branch, when no plan is selected or the selected plan
        // is unavailable. Every other branch, including an unrecognised type, still notifies
        // mListener.
        boolean shouldListener = true;
        //图文订单支付
        if (TextUtils.equals(mServiceType, "graph")) {
            if (!NetworkUtils.getNetworkState(getActivity())) {
                showToast(AppResourceIds.StringRes2.network_not_available);
            }
            // NV.o receives alternating keys and values for the started screen.
            NV.o(this, DoctorServicePayActivity.class, "f4", mDoctorDetail.mDoctorId, 
                    "f5", mDoctorDetail.mDoctorName, 
                    "g8", mDoctorDetail.mAvatar, 
                    "g9", mDoctorDetail.mGraphService.mPrice, 
                    "fc", mPreProblemID, "arg_coupon",
                    mCouponContent, "is_re_checkup", mIsReCheckupFlag,
                    "is_special_service",mIsSpecialService);
            
        } else if (TextUtils.equals(mServiceType, "inquiry")) {
            // 电话
            if(isTelAskDisabled()){
                // Phone purchase is blocked when neither payment flag resource is set. The early
                // return also skips the mListener notification.
                showToast("该版本目前不支持电话咨询");
                return;
            }
            Intent intent = NV.buildIntent(getActivity(), PhoneServicePayActivity.class,"z13",mDoctorDetail);
            // With a phone line, the "z4" value depends on the clicked button: appoint gives
            // "inquiry" and now gives "direct_phone". Without a line, it is always "inquiry". A
            // view with neither id adds no "z4".
            if(mDoctorDetail.mTelephoneService.mIsAvailable){//有电话线路
                if(v.getId()==AppResourceIds.IdRes2.frag_service_purchase_tv_appoint){
                    intent.putExtra("z4", "inquiry");
                }else if(v.getId()==AppResourceIds.IdRes2.frag_service_purchase_tv_now){
                    intent.putExtra("z4", "direct_phone");
                }
            }else{
                //没有电话线
                intent.putExtra("z4", "inquiry");
            }
            startActivity(intent);
        } else if (TextUtils.equals(mServiceType, "register_apply")) {
            gotoPayAddReg();
        } else if (TextUtils.equals(mServiceType, "video")) {
            Intent intent = NV.buildIntent(getActivity(), VideoServicePayActivity.class,"z13",mDoctorDetail);
            intent.putExtra("z4", "appoint");
            startActivity(intent);
        } else if (TextUtils.equals(mServiceType, "family_doctor")) {
            Intent intent = NV.buildIntent(getActivity(), FamilyDocPayActivity.class,
                    "f4", mDoctorDetail.mDoctorId, "f5",
                    mDoctorDetail.mDoctorName);
            // Because the host activity starts this screen, its result goes to the activity's
            // onActivityResult, with 1568 as the request code.
            getActivity().startActivityForResult(intent,
                    1568);
        }  else if (TextUtils.equals(mServiceType, "hospital_guide")) {
            NV.o(this, HospGuidePrePayActivity.class, 
                    "clinic_doc_detail",mDoctorDetail);
        } else if (mServiceType.equals("personal_doc")) {
            // Relies on mSelectedType having been set by inflatePDCells; nothing happens before that.
            if (mSelectedType == null) {
                shouldListener = false;
            } else if (!mSelectedType.isAvailable()) {
                showToast(mSelectedType.chooseMsg);
                shouldListener = false;
            } else {
                // This screen is opened by an action string, carrying the doctor id and the
                // selected plan's type.
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_SUBDOC_PAY", "f4", mDoctorDetail.mDoctorId,
                        "z4", mSelectedType.type);
            }
        }
        // The listener fires after the target screen has been started.
        if (mListener != null && shouldListener) {
            mListener.onClick();
        }
    }
    
    /**
     * 跳转到加号信息填写页面
     */
    private void gotoPayAddReg() {
        // The add-reg form receives the doctor's id, name and add-reg price.
        NV.o(getActivity(), AddRegEditInfoActivity.class, 
                "f4", mDoctorDetail.mDoctorId, 
                "f5", mDoctorDetail.mDoctorName, 
                "g9", mDoctorDetail.mAddRegService.mPrice);
    }
    
    /**
     * 获取服务name
     * @param tabName
     * @return
     */
    public String getServiceName(String tabName){
        // An unrecognised type leaves strId at -1, and getString then throws
        // Resources.NotFoundException.
        int strId=-1;
        if (tabName.equals("graph")) {
                //图文问诊
                strId = AppResourceIds.StringRes2.clinic_home_service_problem;
        } else if (tabName.equals("inquiry")) {
                //电话问诊
                strId = AppResourceIds.StringRes2.clinic_home_service_phone;
        } else if (tabName.equals("video")) {
                //视频问诊
                strId = AppResourceIds.StringRes2.clinic_home_service_video;
        } else if (tabName.equals("family_doctor")) {
                //私人医生服务-精英(家庭医生)
                strId = AppResourceIds.StringRes2.clinic_home_service_personal;
        } else if (tabName.equals("register_apply")) {
                strId = AppResourceIds.StringRes2.clinic_home_service_add_reg;
        } else if (tabName.equals("hospital_guide")) {
                //导诊服务
                strId = AppResourceIds.StringRes2.clinic_home_service_hospital_guide;
        } else if (tabName.equals("personal_doc")) {
                //私人医生服务-精英(家庭医生)
            strId = AppResourceIds.StringRes2.clinic_home_service_personal;
        }
        // Produces "<service label>-<doctor name>". A null doctor name gives "<label>-null",
        // because %s prints null as "null".
        return String.format("%s-%s", getResources().getString(strId),mDoctorDetail.mDoctorName);
        
    }

    public String getServiceDesc(String tabName){
        // An unrecognised type returns an empty string.
        String serviceDesc="";
        if (tabName.equals("graph")) {
                //图文问诊
                serviceDesc = getString(AppResourceIds.StringRes2.problem_service_introduce);
        } else if (tabName.equals("inquiry")) {
                //电话问诊
                serviceDesc = getString(AppResourceIds.StringRes2.phone_service_introduce);
        } else if(tabName.equals("video")){
                //视频问诊
                serviceDesc= getString(AppResourceIds.StringRes2.video_service_introduce);
        } else if (tabName.equals("family_doctor")) {
                //私人医生服务-精英(家庭医生)
                serviceDesc = getString(AppResourceIds.StringRes2.family_service_introduce);
        } else if (tabName.equals("register_apply")) {
                //加号
                serviceDesc = DailyRequestManager.getInstance().loadLocalData().mAddRegIntro;
        } else if (tabName.equals("hospital_guide")) {
                //导诊服务
                serviceDesc = getString(AppResourceIds.StringRes2.hospital_guide_service_introduce);
        } else if (tabName.equals("personal_doc")) {
                //私人医生服务-精英(家庭医生)
                serviceDesc = getString(AppResourceIds.StringRes2.family_service_introduce);
        }
        return serviceDesc;
    }

    public int getServiceIcon(String tabName){
        // An unrecognised type returns -1.
        int serviceIcon=-1;
        if (tabName.equals("graph")) {
                //图文问诊
                serviceIcon = AppResourceIds.DrawableIds.doc_service_problem;
        } else if (tabName.equals("inquiry")) {
                //电话问诊
                serviceIcon = AppResourceIds.DrawableIds.doc_service_phone;
        } else if(tabName.equals("video")){
                //视频问诊
                serviceIcon = AppResourceIds.DrawableIds.btn_video_problem;
        } else if (tabName.equals("family_doctor")) {
                //私人医生服务-精英(家庭医生)
                serviceIcon = AppResourceIds.DrawableIds.doc_service_personal;
        } else if (tabName.equals("register_apply")) {
                //加号
                serviceIcon = AppResourceIds.DrawableIds.doc_service_add_reg;
        } else if (tabName.equals("hospital_guide")) {
                //导诊服务
                serviceIcon = AppResourceIds.DrawableIds.doc_service_hospital_guide;
        } else if (tabName.equals("personal_doc")) {
                //私人医生服务-精英(家庭医生)
            serviceIcon = AppResourceIds.DrawableIds.doc_service_personal;
        }
        return serviceIcon;
    }

    public String getServicePrice(String tabName){
        // family_doctor has no branch and gets an empty string, but refreshView never asks for its
        // price.
        String servicePrice="";
        if (tabName.equals("graph")) {
            //图文问诊
            servicePrice =  PriceFormatter.formatPrice(mDoctorDetail.mGraphService.mPrice, "次");
        } else if (tabName.equals("inquiry")) {
            //电话问诊
            servicePrice = PriceFormatter.formatPrice(mDoctorDetail.mTelephoneService.mPricePerMin, "分钟");
        } else if(tabName.equals("video")){
            //视频问诊
            servicePrice = PriceFormatter.formatPrice(mDoctorDetail.mVideoService.mPrice, "分钟");
        } else if (tabName.equals("register_apply")) {
            //加号
            int price = mOfflineClinicPrice >= 0 ? 
                    mOfflineClinicPrice :
                        mDoctorDetail.mAddRegService.mPrice;
            // A non-negative mOfflineClinicPrice overrides the doctor's add-reg price. At its
            // initial -1, the add-reg price is formatted.
            servicePrice = PriceFormatter.formatPrice(price, "次");
        } else if (tabName.equals("hospital_guide")) {
            //导诊服务
            servicePrice = PriceFormatter.formatPrice(mDoctorDetail.mHospitalService.mPrice, "天");
        } else if (tabName.equals("personal_doc")) {
            //私人医生服务-精英(家庭医生)
                servicePrice = PriceFormatter.formatPrice(mDoctorDetail.personalDoctor.priceStr);
        }
        return servicePrice;
    }
    
    public String getServicePayNums(String tabName){
        // "0" is returned for family_doctor and any unrecognised type. personal_doc returns
        // mPDTypeInfo.selectNum as text, or "0" when mPDTypeInfo was never set.
        String payNums="0";
        if (tabName.equals("graph")) {
            //图文问诊
            payNums =  mDoctorDetail.mGraphService.mPurchaseNum;
        } else if (tabName.equals("inquiry")) {
            //电话问诊
            payNums = mDoctorDetail.mTelephoneService.mPurchaseNum;
        } else if(tabName.equals("video")){
            //视频问诊
            payNums = mDoctorDetail.mVideoService.mPurchaseNum;
        } else if (tabName.equals("register_apply")) {
            //加号
            payNums = mDoctorDetail.mAddRegService.mPurchaseNum;
        } else if (tabName.equals("hospital_guide")) {
            //导诊服务
            payNums = mDoctorDetail.mHospitalService.mPurchaseNum;
        } else if (tabName.equals("personal_doc")) {
            //私人医生服务-精英(家庭医生)
            payNums = mPDTypeInfo == null? "0" : mPDTypeInfo.selectNum+"";
        }
        return payNums;
    }

    protected boolean isTelAskDisabled() {
        // True only when both the show_alipay and show_unionpay resources are false.
        return !getResources().getBoolean(AppResourceIds.BoolRes2.show_alipay) 
                && !getResources().getBoolean(AppResourceIds.BoolRes2.show_unionpay);
    }

    /**
     * Optional; when it is null, onNowClick skips the notification.
     */
    private OnPayClickListener mListener;
    public void setListener(OnPayClickListener listener) {
        mListener = listener;
    }
    /**
     * Called with no arguments after onNowClick handles a click.
     */
    public static interface OnPayClickListener {
        public void onClick();
    }

    /**
     * -1 means no override, because getServicePrice only uses values of 0 or more.
     */
    private int mOfflineClinicPrice = -1;
    
}
