/*
 * Loads a clinic's home page by clinic id and shows it as a list of doctors with a header and a
 * footer. The clinic id comes from the intent extras or from a deep-link URI in parseExtras, and
 * loadData uses it to request GoodDoctorDetail. ClinicDetailCallback, built around this activity,
 * handles the response. initView needs mGoodDoctorDetail to be set already; it builds the adapter
 * and header views, and setViewContent then fills the header fields.
 */
package me.garsavio.family.offlineclinic;

import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.AppPreferences;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@NBSInstrumented
@ContentView(idStr = "activity_clinic_main_page")
public class ClinicMainPageActivity extends CYSupportNetworkActivity
        implements GarsavioLoadingFragment.RetryCallback, TraceFieldInterface{

    @ViewBinding(idStr = "doctor_item")
    ListView mListView;

    @IntentArgs(key = "clinic_appoint_info_id")
    String clinicId;

    /**
     * Must be non-null before initView or setViewContent runs, because both dereference it
     * directly.
     */
    GoodDoctorDetail mGoodDoctorDetail;
    G7BaseAdapter mAdapter;

    TextView medicare;
    TextView clinicName;
    TextView address;
    TextView phoneNumber;
    TextView purchaseNumber;
    TextView pictureNum;

    RelativeLayout thumbnail, clinicDoctor, addressView;
    WebImageView thumbnailImage;
    /**
     * Assigned only when the detail has a non-empty image list.
     */
    String[] bigImageArray;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(AppResourceIds.StringRes2.garsavio_clinic_main));

        loadData();

    }

    @Override
    protected void parseExtras() {
        // super runs first so the extras are parsed. A data URI then overrides clinicId with its
        // clinic_info_id query parameter, which is null if that parameter is absent, and writes
        // the value back into the extras under the same key.
        super.parseExtras();
        Uri data = getIntent().getData();
        if (data != null) {
            clinicId = data.getQueryParameter("clinic_info_id");
            getIntent().putExtra("clinic_appoint_info_id", clinicId);
        }
    }

    @Override
    public void onRetryClicked() {

    }

    public void loadData() {
        showProgressDialog();
        String params;
        // A latitude within 0.01 of zero is treated as "no location", and lat/lon are left out of
        // the path. Only the latitude is checked.
        if (Math.abs(AppPreferences.getLatLon(this).first - 0.0) < 0.01) {
            params = String.format(Locale.getDefault(), "/offline_clinic/clinic/%s/home/", clinicId);
        }else {
            // Locale.US keeps a dot as the decimal separator. For example, id 12, lat 39.9042 and
            // lon 116.4074 give /offline_clinic/clinic/12/home/?lat=39.904200&lon=116.407400.
            params = String.format(Locale.US, "/offline_clinic/clinic/%s/home/?lat=%.6f&lon=%.6f", clinicId,
                    AppPreferences.getLatLon(this).first, AppPreferences.getLatLon(this).second);
        }
        getScheduler().sendOperation(
                new GenericJsonOperation(
                        params,
                        GoodDoctorDetail.class,
                        new ClinicDetailCallback(this)
                )
        );
    }

    final void initView() {
        // A new adapter is built on each call. The header and footer are inflated without a
        // parent, and the doctor list is added as a single group with an empty title.
        mAdapter = new G7BaseAdapter(this);

        View headerView = View.inflate(this, AppResourceIds.LayoutRes2.garsavio_clinic_header, null);

        View footerView = View.inflate(this, AppResourceIds.LayoutRes2.community_clinic_footer, null);

        mAdapter.clearHeaders();
        mAdapter.clearFooters();
        mAdapter.addHeader(headerView);
        mAdapter.addFooter(footerView);
        mAdapter.addGroup(mGoodDoctorDetail.mDoctorList, "");
        // Maps each doctorInfo row to GoodDoctorViewHolder for rendering.
        mAdapter.setHolderForObject(GoodDoctorDetail.doctorInfo.class, GoodDoctorViewHolder.class);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new DoctorItemClickListener(this));
        mListView.setSelector(new ColorDrawable(getResources().getColor(AppResourceIds.ColorRes2.transparent_white)));

        medicare = (TextView)headerView.findViewById(AppResourceIds.IdRes2.medcare);
        clinicName = (TextView)headerView.findViewById(AppResourceIds.IdRes2.clinic_name);
        address = (TextView) headerView.findViewById(AppResourceIds.IdRes2.address);
        addressView = (RelativeLayout) headerView.findViewById(AppResourceIds.IdRes2.clinic_detail_address);
        addressView.setOnClickListener(new MapOpenClickListener(this));
        thumbnail = (RelativeLayout) headerView.findViewById(AppResourceIds.IdRes2.thumbnail);
        thumbnail.setOnClickListener(new ImagePreviewClickListener2(this));
        phoneNumber = (TextView)headerView.findViewById(AppResourceIds.IdRes2.clinic_phone_number);
        phoneNumber.setOnClickListener(new NoOpClickListener(this));
        purchaseNumber = (TextView)headerView.findViewById(AppResourceIds.IdRes2.purchase_num);
        pictureNum = (TextView)headerView.findViewById(AppResourceIds.IdRes2.pic_num);

        thumbnailImage = (WebImageView)headerView.findViewById(AppResourceIds.IdRes2.zhensuo_image);
        clinicDoctor = (RelativeLayout) headerView.findViewById(AppResourceIds.IdRes2.clinic_doctor);

        // The clinic-doctor header section is hidden when there are no doctors.
        if(mGoodDoctorDetail.mDoctorList.size() == 0){
            clinicDoctor.setVisibility(View.GONE);
        }

        if(mGoodDoctorDetail.bigImages != null) {
            if(!mGoodDoctorDetail.bigImages.isEmpty()) {
                bigImageArray = mGoodDoctorDetail.bigImages.toArray(new String[mGoodDoctorDetail.bigImages.size()]);
            }
        }

        // Shows the first image as a centre-cropped thumbnail and sets the count text. For
        // example, 3 images give "3" followed by the zhang string.
        if (bigImageArray != null && bigImageArray.length > 0) {
            thumbnailImage.setImageURL(bigImageArray[0], ClinicMainPageActivity.this);
            thumbnailImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pictureNum.setText(Integer.toString(bigImageArray.length) + getString(AppResourceIds.StringRes2.zhang));
        }

        // The header field views are looked up above, so they must exist before setViewContent
        // fills them.
        setViewContent();
        mAdapter.notifyDataSetChanged();
    }

    private void setViewContent() {
        // The medicare view is only ever shown here, never hidden.
        if(mGoodDoctorDetail.isMedicare){
            medicare.setVisibility(View.VISIBLE);
        }
        clinicName.setText(mGoodDoctorDetail.name);
        address.setText(mGoodDoctorDetail.detailAddr);
        phoneNumber.setText(mGoodDoctorDetail.phoneNum);
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan();
        // The no-underline span is applied only if the TextView holds its text as a Spannable. It
        // covers the whole number and restyles it.
        if(phoneNumber.getText() instanceof Spannable) {
            Spannable spanText = (Spannable) phoneNumber.getText();
            spanText.setSpan(noUnderlineSpan, 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // A purchase count of "0" hides the view. Any other value is shown with a fixed suffix.
        if("0".equalsIgnoreCase(mGoodDoctorDetail.purchase_num)){
            purchaseNumber.setVisibility(View.GONE);
        }else {
            purchaseNumber.setText(mGoodDoctorDetail.purchase_num + "人成功预约");
        }
    }

    /**
     * Extends UnderlineSpan but replaces its drawing: it sets the text colour to text_black_2 and
     * turns underlining off.
     */
    public class NoUnderlineSpan extends UnderlineSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(AppResourceIds.ColorRes2.text_black_2));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the simple class name to the NetworkBench monitor before
        // calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
