/*
 * Full-screen popup for filtering the doctor list by price level, service type and expert title.
 * initView inflates the layout, binds views through the registered processor and gives each choice
 * view a click listener. A choice's state lives in its selected flag plus its text color. An
 * optional service list pre-selects matching services. Tapping complete turns the selected views
 * into a FindDoctorFilterInfo, sends it to the filter tab listener and closes the popup, while
 * reset clears every selection.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterFragment;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FindDoctorServiceWindow extends PopupWindow {

    /**
     * Maps each price choice to the level number sent in the filter, 1 to 4 in view order.
     */
    enum PriceLevel {
        PRICE1(1),
        PRICE2(2),
        PRICE3(3),
        PRICE4(4);

        private int value;
        PriceLevel(int price) {
            this.value  = price;
        }
    }

    private Context context;
    private FindDoctorFilterFragment.FilterTabChangeListener mFilterTabChangeListener;
    private ArrayList<String> mServiceList;

    @ViewBinding(idStr = "find_doc_service_price_1")
    protected TextView mFindDocServicePrice1;

    @ViewBinding(idStr = "find_doc_service_price_2")
    protected TextView mFindDocServicePrice2;

    @ViewBinding(idStr = "find_doc_service_price_3")
    protected TextView mFindDocServicePrice3;

    @ViewBinding(idStr = "find_doc_service_price_4")
    protected TextView mFindDocServicePrice4;

    @ViewBinding(idStr = "find_doc_service_graph")
    protected TextView mFindDocServiceGraph;

    @ViewBinding(idStr = "find_doc_service_inquriy")
    protected TextView mFindDocServiceInquriy;

    @ViewBinding(idStr = "find_doc_service_personal")
    protected TextView mFindDocServicePersonal;

    @ViewBinding(idStr = "find_doc_service_video")
    protected TextView mFindDocServiceVideo;

    @ViewBinding(idStr = "find_doc_service_title_expert")
    protected TextView mFindDocServiceTitleExpert;

    public FindDoctorServiceWindow(Context context) {
        this(context, null);
    }

    /**
     * mServiceList may be null. It is assigned before initView, which reads it.
     */
    public FindDoctorServiceWindow(Context context, ArrayList<String> mServiceList) {
        super(context);
        this.context = context;
        this.mServiceList = mServiceList;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(AppResourceIds.LayoutRes2.view_find_doctor_filter_service, null);
        setContentView(contentView);

        // Must run before setChoiceClickListener below, which dereferences the bound fields; those
        // fields are null until bindViews returns.
        GeneralProcessor processor  = (GeneralProcessor) ProcessorRegistry.adaptProcessor(getClass());
        processor.bindViews(this, contentView);

        // MATCH_PARENT in both directions makes the popup cover the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setBackgroundDrawable(context.getResources().getDrawable(AppResourceIds.ColorIds.transparent_light_bg));
        this.setFocusable(true);

        getContentView().setFocusableInTouchMode(true);
        getContentView().setOnTouchListener(new FindDoctorDismissTouchListener(this));

        setChoiceClickListener(mFindDocServicePrice1);
        setChoiceClickListener(mFindDocServicePrice2);
        setChoiceClickListener(mFindDocServicePrice3);
        setChoiceClickListener(mFindDocServicePrice4);

        setChoiceClickListener(mFindDocServiceGraph);
        setChoiceClickListener(mFindDocServiceInquriy);
        setChoiceClickListener(mFindDocServicePersonal);
        setChoiceClickListener(mFindDocServiceVideo);
        setChoiceClickListener(mFindDocServiceTitleExpert);

        // Only services can be pre-selected; price levels and the expert title always start
        // unselected.
        if (mServiceList != null && !mServiceList.isEmpty()) {
            setServicesSelected(mServiceList);
        }
    }

    /**
     * Must be set before complete is tapped, because onClickComplete calls it with no null check.
     */
    public void setFilterTabChangeListener(FindDoctorFilterFragment.FilterTabChangeListener listener) {
        mFilterTabChangeListener = listener;
    }

    private void setChoiceClickListener(TextView view) {
        view.setOnClickListener(new ToggleTextColorClickListener(this, view));
    }

    /**
     * Acts only on selected views, clearing the flag and restoring the text_normal color;
     * unselected views are left untouched.
     */
    private void resetChoiceStatus(TextView textView) {
        if (textView.isSelected()) {
            textView.setSelected(false);
            int color = textView.getResources().getColor(AppResourceIds.ColorIds.text_normal);
            textView.setTextColor(color);
        }
    }

    /**
     * Unknown strings match no case and are ignored, and a repeated string just selects the same
     * view again. For ["video", "foo"] only the video view ends up selected.
     */
    private void setServicesSelected(ArrayList<String> serviceList) {
        if (serviceList == null || serviceList.isEmpty()) {
            return;
        }

        for (String service : serviceList) {
            switch (service) {
                case "graph":
                    setSelected(mFindDocServiceGraph);
                    break;
                case "inquiry":
                    setSelected(mFindDocServiceInquriy);
                    break;
                case "personal_doctor":
                    setSelected(mFindDocServicePersonal);
                    break;
                case "video":
                    setSelected(mFindDocServiceVideo);
                    break;
            }
        }
    }

    /**
     * The A1 text color marks a selected choice; resetChoiceStatus undoes both the flag and the
     * color.
     */
    private void setSelected(TextView view) {
        view.setSelected(true);
        int color = view.getResources().getColor(AppResourceIds.ColorIds.A1);
        view.setTextColor(color);
    }

    @ClickResponder(idStr = "reset")
    protected void onClickReset(View view) {
        reset();
    }

    /**
     * An empty group stays unset in the filter rather than becoming an empty list, and mIsExpert
     * is set to 1 only when the expert title is selected. For example, price 2, price 4 and video
     * give mPriceList [2, 4], mServiceTypeList ["video"] and mIsExpert left at its default. The
     * listener receives null as its second argument, and the popup dismisses afterwards.
     */
    @ClickResponder(idStr = "complete")
    protected void onClickComplete(View view) {
        FindDoctorFilterInfo filterInfo = new FindDoctorFilterInfo();

        ArrayList<Integer> priceList = new ArrayList<>();
        if (mFindDocServicePrice1.isSelected()) {
            priceList.add(PriceLevel.PRICE1.value);
        }

        if (mFindDocServicePrice2.isSelected()) {
            priceList.add(PriceLevel.PRICE2.value);
        }

        if (mFindDocServicePrice3.isSelected()) {
            priceList.add(PriceLevel.PRICE3.value);
        }

        if (mFindDocServicePrice4.isSelected()) {
            priceList.add(PriceLevel.PRICE4.value);
        }

        if (priceList.size() > 0) {
            filterInfo.mPriceList = priceList;
        }

        ArrayList<String> serviceList = new ArrayList<>();
        if (mFindDocServiceGraph.isSelected()) {
            serviceList.add("graph");
        }
        if (mFindDocServiceInquriy.isSelected()) {
            serviceList.add("inquiry");
        }

        if (mFindDocServicePersonal.isSelected()) {
            serviceList.add("personal_doctor");
        }

        if (mFindDocServiceVideo.isSelected()) {
            serviceList.add("video");
        }

        if (serviceList.size() > 0) {
            filterInfo.mServiceTypeList = serviceList;
        }

        if (mFindDocServiceTitleExpert.isSelected()) {
            filterInfo.mIsExpert = 1;
        }

        mFilterTabChangeListener.onFilterTabChanged(filterInfo, null);

        dismiss();
    }

    /**
     * Clears all nine choices but neither notifies the listener nor closes the popup.
     */
    public void reset() {
        resetChoiceStatus(mFindDocServicePrice1);
        resetChoiceStatus(mFindDocServicePrice2);
        resetChoiceStatus(mFindDocServicePrice3);
        resetChoiceStatus(mFindDocServicePrice4);

        resetChoiceStatus(mFindDocServiceGraph);
        resetChoiceStatus(mFindDocServiceInquriy);
        resetChoiceStatus(mFindDocServicePersonal);
        resetChoiceStatus(mFindDocServiceVideo);

        resetChoiceStatus(mFindDocServiceTitleExpert);
    }
}
