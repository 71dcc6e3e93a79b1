/*
 * Shows one drug's details: doLoadData starts a DrugLoader for the inherited mId with this
 * activity as listener, and onModelStatusChanged hides the loading state and either renders the
 * returned Drug or shows the error view. renderData fills the title, a price line that can link to
 * a product page, an optional image, and a stack of labelled text sections, each added only when
 * its value is non-empty. The start, stop, post-create and post-resume overrides report the
 * activity to the NBS tracing hooks before calling super.
 */
package me.garsavio.knowledge.drugs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.base.KnowledgeDetailBaseActivity;
import me.garsavio.knowledge.drug.Drug;
import me.garsavio.knowledge.drug.DrugLoader;
import me.garsavio.model.DataModel;

@NBSInstrumented
@ContentView(idStr = "activity_drug_detail_40")
public class DrugDetailActivity extends KnowledgeDetailBaseActivity
    implements DataModel.ModelStatusListener, TraceFieldInterface
{

    @ViewBinding(idStr = "drug_detail_linearlayout_content")
    protected LinearLayout mContentLayout;
    @ViewBinding(idStr = "drug_detail_webimageview_image")
    protected WebImageView mImageView;
    /**
     * Holds the last Drug received from the loader; it stays null until a loaded or local status
     * arrives.
     */
    Drug mDrugDetail;
    @ViewBinding(idStr = "drug_detail_textview_price")
    protected TextView mPriceText;
    @ViewBinding(idStr = "drug_detail_textview_name")
    protected TextView mTitleView;

    public DrugDetailActivity()
    {
        mDrugDetail = null;
    }

    @Override
    protected void renderData(Object obj)
    {
        Drug drug = (Drug)obj;
        mTitleView.setText(drug.getChineseName());
        // TextUtils.isEmpty treats both null and "" as empty, so a drug without a price hides the
        // whole price line.
        if (!TextUtils.isEmpty(drug.getPrice()))
        {
            String s = drug.getPrice();
            // The " >>" suffix marks the price as a link; it appears under the same non-empty
            // product URL condition that DrugPriceClickListener checks before opening a page.
            if (!TextUtils.isEmpty(drug.getProductUrl()))
                s = (new StringBuilder()).append(s).append(" >>").toString();
            // DrugPriceClickListener reads the Drug back from this tag, so the tag must be set on
            // the same view that gets the listener.
            mPriceText.setTag(drug);
            mPriceText.setText(s);
            mPriceText.setOnClickListener(new DrugPriceClickListener(this));
            mPriceText.setVisibility(View.VISIBLE);
        } else
        {
            mPriceText.setVisibility(View.GONE);
        }
        // The image view is shown only when there is a URL to load into it.
        if (!TextUtils.isEmpty(drug.getImageUrl()))
        {
            mImageView.setImageURL(drug.getImageUrl(), this);
            mImageView.setVisibility(View.VISIBLE);
        } else
        {
            mImageView.setVisibility(View.GONE);
        }
        // Clearing first means each call leaves only the current drug's sections instead of
        // appending to earlier ones.
        mContentLayout.removeAllViews();
        // Sections are appended in this fixed order and skipped when null or empty, so a drug with
        // only side effects and storage shows just those two labelled blocks.
        if (!TextUtils.isEmpty(drug.getEffecets()))
            appendKeyValueField(mContentLayout, "\u529F\u6548\u4E3B\u6CBB", drug.getEffecets());
        if (!TextUtils.isEmpty(drug.getChemicals()))
            appendKeyValueField(mContentLayout, "\u5316\u5B66\u6210\u5206", drug.getChemicals());
        if (!TextUtils.isEmpty(drug.getPharmacology()))
            appendKeyValueField(mContentLayout, "\u836F\u7406\u4F5C\u7528", drug.getPharmacology());
        if (!TextUtils.isEmpty(drug.getInteraction()))
            appendKeyValueField(mContentLayout, "\u836F\u7269\u76F8\u4E92\u4F5C\u7528", drug.getInteraction());
        if (!TextUtils.isEmpty(drug.getSideEffect()))
            appendKeyValueField(mContentLayout, "\u4E0D\u826F\u53CD\u5E94", drug.getSideEffect());
        if (!TextUtils.isEmpty(drug.getContrindiction()))
            appendKeyValueField(mContentLayout, "\u7981\u5FCC\u75C7", drug.getContrindiction());
        if (!TextUtils.isEmpty(drug.getStorage()))
            appendKeyValueField(mContentLayout, "\u8D2E\u85CF\u65B9\u6CD5", drug.getStorage());
        if (!TextUtils.isEmpty(drug.getPrecautions()))
            appendKeyValueField(mContentLayout, "\u6CE8\u610F\u4E8B\u9879", drug.getPrecautions());
    }

    @Override
    protected void doLoadData()
    {
        // A new loader is created on every call, bound to the id inherited from the base class.
        DrugLoader drugloader = new DrugLoader(this, mId);
        drugloader.setOnModelStatusChangedListener(this);
        drugloader.loadData();
    }

    @Override
    public void onModelStatusChanged(DataModel model, int status, Exception e)
    {
        // Local and freshly loaded data are handled alike: both replace mDrugDetail and re-render.
        if (status == DataModel.STATUS_LOADED || status == DataModel.STATUS_LOCAL)
        {
            mDrugDetail = (Drug)model.getData();
            showLoading(false);
            renderData(mDrugDetail);
        } else
        if (status == DataModel.STATUS_ERROR)
        {
            // On error only the loading state and error view change; any previously rendered
            // content and mDrugDetail are left as they were, and statuses other than these three
            // are ignored.
            showLoading(false);
            showError(true);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle)
    {
        // Each lifecycle override notifies the tracing hook with the simple class name before
        // delegating to super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
