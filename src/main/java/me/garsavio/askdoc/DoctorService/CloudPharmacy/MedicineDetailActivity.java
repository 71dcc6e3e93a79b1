/*
 * Shows one pharmacy product and lets the user add it to the cart. Creation binds views, then
 * builds a MedicinePageModel from the goods code, problem id and source taken from extras and URI
 * query parameters, and starts its load with a MedicineDetailLoadListener attached. refreshView
 * renders mMedicineDetail into the title, banner, text and image content and bottom bar.
 * ToAddMedicine opens either the quantity dialog or an explanatory alert, and
 * toSubmitSelectedGoods checks remaining stock before posting a single add item through
 * UpdateMedicineCountModel; lifecycle hooks also report to the NetworkBench agent.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.DoctorService.DocServiceBannerInfo;
import me.garsavio.askdoc.DoctorService.fragment.BannerFragment;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.TextDisplayUtils;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_medicine_detail")
public class MedicineDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Fragment-manager tag under which the quantity dialog is shown.
     */
    private static final String DIALOG_TAG_UPDATE_COUNT = "update_count";
    private BannerFragment mBannerFragment;
    @ViewBinding(idStr = "medicine_detail_tip_1")
    public TextView mMedicineDetailTip1;
    @ViewBinding(idStr = "medicine_name")
    public TextView mMedicineNameView;
    @ViewBinding(idStr = "medicine_description")
    public TextView mMedicineDescriptionView;
    @ViewBinding(idStr = "medicine_price")
    public TextView mMedicinePriceView;
    @ViewBinding(idStr = "selected_medicine")
    public TextView mSelectedMedicineView;
    @ViewBinding(idStr = "medicine_detail_content_layout")
    public LinearLayout mContentLayout;
    @ViewBinding(idStr = "medicine_detail_bottom_assistant")
    public TextView mBottomAssistantView;
    @ViewBinding(idStr = "medicine_detail_bottom_shopping_cart_layout")
    public FrameLayout mBottomShoppingCartView;
    @ViewBinding(idStr = "medicine_detail_bottom_good_number")
    public TextView mBottomGoodNumberView;
    @ViewBinding(idStr = "medicine_detail_bottom_buy_button")
    public LinearLayout mBottomBuyButtonView;
    @ViewBinding(idStr = "medicine_detail_bottom_buy_tip_1")
    public TextView mBottomBuyTipView1;
    @ViewBinding(idStr = "medicine_detail_bottom_buy_tip_2")
    public TextView mBottomBuyTipView2;
    /**
     * Created once in initView and reused for every add action, so settings from an earlier
     * showing persist unless overwritten.
     */
    private UpdateGoodsCountDialogFragment mCountDialogFragment;
    private MedicinePageModel mDetailModel;
    /**
     * Starts empty, is filled from the goods_code extra by the processor, and may be replaced by a
     * URI query parameter in parseExtras.
     */
    @IntentArgs(key = "goods_code")
    protected String mGoodsCode = "";
    /**
     * Not assigned in this class; refreshView and showUpdateCountDialog skip their work while it
     * is null.
     */
    MedicinePageDetail mMedicineDetail;
    @IntentArgs(key = "problem_id")
    protected String mProblemId = "";
    @IntentArgs(key = "source")
    protected String mSource = "";
    /**
     * Shown in the selected-goods line; starts at 1 and is not changed in this class.
     */
    int mGoodsSelectedCount = 1;

    @Override
    protected void parseExtras() {
        // super.parseExtras runs first, so a non-empty query parameter replaces whatever value it
        // set, while an empty or absent one leaves it; for example ?goods_code=A&source= changes
        // only mGoodsCode.
        super.parseExtras();
        Uri data = getIntent().getData();
        if (data != null && data.getQuery() != null) {
            if (!TextUtils.isEmpty(data.getQueryParameter("goods_code"))) {
                this.mGoodsCode = data.getQueryParameter("goods_code");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("problem_id"))) {
                this.mProblemId = data.getQueryParameter("problem_id");
            }
            if (!TextUtils.isEmpty(data.getQueryParameter("source"))) {
                this.mSource = data.getQueryParameter("source");
            }
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        // Order matters: initView needs the bound views, and loadData starts a request only
        // because initData has already created the model.
        super.onContinueCreate(savedInstanceState);
        initView();
        initData();
        loadData();
    }

    final void loadData() {
        // Without a model this call only creates one through initData and issues no request; a
        // later call is needed to actually load.
        if (this.mDetailModel != null) {
            if (getLoadingFragment() != null) {
                getLoadingFragment().show();
            }
            this.mDetailModel.loadData();
            return;
        }
        initData();
    }

    private void initData() {
        // The model captures the three ids as they are now, so parseExtras must have run first;
        // calling this again replaces any previous model and listener.
        this.mDetailModel = new MedicinePageModel(this.mGoodsCode, this.mProblemId, this.mSource);
        this.mDetailModel.setOnModelStatusChangedListener(new MedicineDetailLoadListener(this));
    }

    private void initView() {
        initBanner();
        if (getLoadingFragment() != null) {
            getLoadingFragment().setCallback(new MedicineDetailRetryListener(this));
        }
        if (this.mCountDialogFragment == null) {
            this.mCountDialogFragment = new UpdateGoodsCountDialogFragment();
        }
        this.mSelectedMedicineView.setOnClickListener(new AddMedicineClickListener(this));
        this.mBottomAssistantView.setOnClickListener(new AssistantClickListener(this));
        this.mBottomShoppingCartView.setOnClickListener(new CartClickListener(this));
        this.mBottomBuyButtonView.setOnClickListener(new AlternateAddMedicineClickListener(this));
    }

    private void initBanner() {
        this.mBannerFragment = (BannerFragment) getSupportFragmentManager().findFragmentById(R.id.medicine_detail_banner);
        if (this.mBannerFragment != null) {
            // Auto-scroll is switched off so the product images change only when the user swipes.
            this.mBannerFragment.setAutoScroll(false);
        }
    }

    final void refreshView() {
        // Has no effect until product data exists, so calling it before a load completes changes
        // nothing.
        if (this.mMedicineDetail != null) {
            setTitle(this.mMedicineDetail.title);
            if (this.mMedicineDetail.priceInfo != null) {
                // postFreePrice fills the tip's format string; without price info the tip is
                // hidden instead.
                this.mMedicineDetailTip1.setText(String.format(getString(R.string.medicine_detail_tip1), new Object[]{Integer.valueOf(this.mMedicineDetail.priceInfo.postFreePrice)}));
            } else {
                this.mMedicineDetailTip1.setVisibility(TextView.GONE);
            }
            refreshBanner();
            TextDisplayUtils.showTextViewContent(this.mMedicineNameView, this.mMedicineDetail.name, true);
            TextDisplayUtils.showTextViewContent(this.mMedicineDescriptionView, this.mMedicineDetail.subTitle, false);
            TextDisplayUtils.showTextViewContent(this.mMedicinePriceView, String.format(getString(R.string.medicine_detail_show_price), new Object[]{TextDisplayUtils.formatDoubleToString(this.mMedicineDetail.showPrice, 0)}), true);
            TextDisplayUtils.showTextViewContent(this.mSelectedMedicineView, String.format(getString(R.string.medicine_detail_selected_goods), new Object[]{this.mMedicineDetail.name, Integer.valueOf(this.mGoodsSelectedCount)}), true);
            // Content and bottom bar are rebuilt last; both read mMedicineDetail relying on the
            // null check above.
            refreshMedicineDetailContent();
            refreshBottomLayout();
        }
    }

    private void refreshBottomLayout() {
        TextDisplayUtils.showTextViewContent(this.mBottomGoodNumberView, String.valueOf(this.mMedicineDetail.goodsCount), true);
        // The cart count badge shows only for a positive goodsCount; zero or a negative value
        // hides it.
        this.mBottomGoodNumberView.setVisibility(this.mMedicineDetail.goodsCount > 0 ? TextView.VISIBLE : TextView.GONE);
        // Prescription drugs get the register-to-buy label plus the second tip; other goods get
        // the add-to-cart label with the second tip hidden, and the early return keeps the two
        // cases apart.
        if (this.mMedicineDetail.isPrescriptionDrug) {
            this.mBottomBuyTipView1.setText(getString(R.string.medicine_detail_register_buy));
            this.mBottomBuyTipView2.setVisibility(TextView.VISIBLE);
            return;
        }
        this.mBottomBuyTipView1.setText(getString(R.string.medicine_detail_add_to_shopping_cart));
        this.mBottomBuyTipView2.setVisibility(TextView.GONE);
    }

    private void refreshMedicineDetailContent() {
        // Cleared first so each refresh replaces the content instead of appending to it.
        this.mContentLayout.removeAllViews();
        // The text block is added only when non-empty, padded 15dp left and right, 19dp top and
        // 34dp bottom, with 4dp extra line spacing.
        if (!TextUtils.isEmpty(this.mMedicineDetail.medicineDetailText)) {
            TextView detailTextView = new TextView(this);
            Context context = getApplicationContext();
            int paddingLeftRight = AppUtils.dpToPx(context, 15.0f);
            detailTextView.setPadding(paddingLeftRight, AppUtils.dpToPx(context, 19.0f), paddingLeftRight, AppUtils.dpToPx(context, 34.0f));
            detailTextView.setLineSpacing((float) AppUtils.dpToPx(context, 4.0f), 1.0f);
            detailTextView.setTextColor(getResources().getColor(R.color.A3));
            detailTextView.setText(this.mMedicineDetail.medicineDetailText);
            this.mContentLayout.addView(detailTextView);
        }
        if (this.mMedicineDetail.imageUrlList != null && this.mMedicineDetail.imageUrlList.size() > 0) {
            int imageHeight = AppUtils.getHeightWithWidth(getApplicationContext(), 1, 1);
            ArrayList<String> imageUrlList = this.mMedicineDetail.imageUrlList;
            // Starts at index 1, so the first URL is not added here; with three URLs, images for
            // indices 1 and 2 are appended, each with a 30dp bottom margin.
            for (int i = 1; i < imageUrlList.size(); i++) {
                WebImageView imageView = new WebImageView(this);
                // MATCH_PARENT gives full-width images at the precomputed 1:1 height.
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageHeight);
                imageParams.setMargins(0, 0, 0, AppUtils.dpToPx(getApplicationContext(), 30.0f));
                imageView.setLayoutParams(imageParams);
                imageView.setDefaultResourceId(R.drawable.background_default_image);
                imageView.setImageURL(imageUrlList.get(i), getApplicationContext());
                this.mContentLayout.addView(imageView);
            }
        }
    }

    private void refreshBanner() {
        ArrayList<String> imageUrlList = this.mMedicineDetail.imageUrlList;
        // A null or empty list leaves the banner unchanged.
        if (imageUrlList != null && imageUrlList.size() > 0) {
            ArrayList<DocServiceBannerInfo> detailBannerInfos = new ArrayList();
            for (String imageUrl : imageUrlList) {
                DocServiceBannerInfo detailBannerInfo = new DocServiceBannerInfo();
                // Each banner entry carries only an image URL and an empty type.
                detailBannerInfo.type = "";
                detailBannerInfo.image = imageUrl;
                detailBannerInfos.add(detailBannerInfo);
            }
            if (this.mBannerFragment != null) {
                // FIT_CENTER scales each image to fit inside the banner while keeping its aspect
                // ratio.
                this.mBannerFragment.setBannerImageScaleType(ImageView.ScaleType.FIT_CENTER);
                this.mBannerFragment.updateBanners(detailBannerInfos);
                this.mBannerFragment.setBannerHeight(375, 310);
            }
        }
    }

    final void ToAddMedicine(boolean fromAlternateButton) {
        // Logs a choose event for the alternate button and an add event otherwise, before checking
        // whether the drug can be bought.
        point(this.mSource, fromAlternateButton ? "choose" : "add");
        // canBuyDrug decides between the quantity dialog and an alert whose confirm button is
        // handled by StartAskDialogListener.
        if (this.mMedicineDetail.canBuyDrug) {
            String submitTip;
            if (fromAlternateButton) {
                if (this.mMedicineDetail.isPrescriptionDrug) {
                    submitTip = getString(R.string.medicine_detail_register_buy);
                } else {
                    submitTip = getString(R.string.medicine_detail_add_to_shopping_cart);
                }
            } else {
                // From the non-alternate entry the submit button always shows the register-buy
                // confirmation text, whatever the drug type.
                submitTip = getString(R.string.medicine_detail_register_buy_confirm);
            }
            showUpdateCountDialog(submitTip);
        } else {
            CYAlertDialogFragment dialogFragment = new CYAlertDialogFragment();
            dialogFragment.setMessage(getString(R.string.medicine_detail_can_not_buy_tip)).setButtons(getString(R.string.medicine_detail_can_not_buy_tip_confirm), getString(R.string.cancel)).setOnButtonClickListener(new StartAskDialogListener(this));
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    private void showUpdateCountDialog(String submitTip) {
        if (this.mCountDialogFragment != null && this.mMedicineDetail != null) {
            // The first image URL, when present, becomes the dialog thumbnail; otherwise the
            // thumbnail set on an earlier showing stays.
            if (this.mMedicineDetail.imageUrlList != null && this.mMedicineDetail.imageUrlList.size() > 0) {
                this.mCountDialogFragment.setImageUrl(this.mMedicineDetail.imageUrlList.get(0));
            }
            // The picker range runs from 1 to stock, and the price uses the same format string as
            // the page.
            this.mCountDialogFragment.setName(this.mMedicineDetail.name).setPrice(String.format(getString(R.string.medicine_detail_show_price), new Object[]{TextDisplayUtils.formatDoubleToString(this.mMedicineDetail.showPrice, 0)})).setMinValue(1).setMaxValue(this.mMedicineDetail.stock).setSubmitTip(submitTip).setSubmitClickListener(new SubmitSelectedGoodsListener(this));
            this.mCountDialogFragment.show(getSupportFragmentManager(), DIALOG_TAG_UPDATE_COUNT);
        }
    }

    final void toSubmitSelectedGoods(int count) {
        // Rejects a non-positive count or a product whose remaining stock is used up; stock 5 with
        // addedCount 5 leaves 0, so the over-max toast shows and nothing is sent.
        if (count <= 0 || this.mMedicineDetail.stock - this.mMedicineDetail.addedCount <= 0) {
            showToast(R.string.shoppint_cart_over_max_count);
            return;
        }
        ArrayList<MedicineDetail> medicineDetails = new ArrayList();
        // Builds a single item holding only what the update needs: goods id, count, problem id,
        // source and the add action, with deleted and selected both 0.
        MedicineDetail goods = new MedicineDetail();
        goods.goodsId = this.mMedicineDetail.goodsId;
        goods.count = count;
        goods.isDeleted = 0;
        goods.isSelected = 0;
        goods.problemId = this.mMedicineDetail.problemId;
        goods.action = MedicineDetail.ACTION_FOR_ADD;
        goods.source = this.mSource;
        medicineDetails.add(goods);
        requestSubmitGoods(count, medicineDetails);
    }

    private void requestSubmitGoods(int count, ArrayList<MedicineDetail> medicineDetails) {
        // TYPE_FOR_NO_OPERATING is sent as the request type, and the callback receives the
        // submitted count along with this activity.
        UpdateMedicineCountModel submitModel = new UpdateMedicineCountModel(MedicineDetail.TYPE_FOR_NO_OPERATING, medicineDetails);
        submitModel.setOnModelStatusChangedListener(new MedicineCountCallback(this, count));
        submitModel.loadData();
    }

    final void point(String fromType, String type) {
        // The event is added even when getPointParams returns null because no product is loaded
        // yet.
        EventLogger.getInstance(getApplicationContext()).addEvent("CloudPharmacyProductDetail", getPointParams(fromType, type));
    }

    private HashMap<String, String> getPointParams(String fromType, String type) {
        HashMap<String, String> params = null;
        // Without product data no map is built and null is returned.
        if (this.mMedicineDetail != null) {
            params = new HashMap();
            params.put("type", type);
            params.put("from_type", fromType);
            params.put("goods_name", this.mMedicineDetail.name);
            params.put("goods_code", this.mMedicineDetail.goodsCode);
            params.put("medicine_type", this.mMedicineDetail.category);
        }
        return params;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook reports to the NetworkBench agent before calling super: post-create
        // and post-resume go to its trace engine, start and stop to its application-state monitor.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
