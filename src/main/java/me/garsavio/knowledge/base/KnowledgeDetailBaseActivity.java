/*
 * Abstract base for knowledge detail screens that load one item by id and use a shared empty view
 * for loading and error states. The companion processor fills its annotated fields from extras and
 * layout ids. Creation and new intents both run initView, which sets the title and then either
 * finishes on an empty id or calls loadData. loadData shows progress and hands off to the
 * subclass's doLoadData, and subclasses add content with the row helpers.
 */
package me.garsavio.knowledge.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.knowledge.KnowledgeResources;

public abstract class KnowledgeDetailBaseActivity extends CYSupportNetworkActivity {

    @IntentArgs(key = "z0")
    protected String mId;

    @IntentArgs(key = "z1")
    protected String mName;

    @ViewBinding(idStr = "empty_view")
    protected View mEmptyView;

    @ViewBinding(idStr = "loading_progress")
    protected View mProgressView;

    @ViewBinding(idStr = "loading_tip")
    protected TextView mLoadingTip;

    private boolean mDataLoaded;

    /**
     * Set by showLoading(true) and cleared by showLoading(false); while it is set, loadData
     * ignores further requests such as repeated retry clicks.
     */
    private boolean mIsLoading;

    public KnowledgeDetailBaseActivity() {

        mDataLoaded = false;
        mIsLoading = false;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initView();
    }

    private void initView() {
        setTitle(mName);

        // Without an id there is nothing to load, so the screen closes instead.
        if (TextUtils.isEmpty(mId)) {
            finish();
        } else {
            if (!mDataLoaded) {
                loadData();
            }
        }
    }

    @ClickResponder(idStr = "empty_view")
    public void retryLoading(View view) {
        loadData();
    }

    protected void loadData() {
        if (!mIsLoading) {
            showLoading(true);
            doLoadData();
        }
    }

    protected abstract void doLoadData();

    protected abstract void renderData(Object answer);

    /**
     * Adds one row to root. An empty key hides the key label so the value stands alone, and the
     * value is rendered as HTML through Html.fromHtml.
     */
    protected void appendKeyValueField(ViewGroup root, String key, String value) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View keyValueField = inflater.inflate(KnowledgeResources.Layout2.view_knowledge_detail_key_value_field, null);
        root.addView(keyValueField);
        TextView keyTextView = (TextView) keyValueField.findViewById(KnowledgeResources.Id.knowledge_detail_textview_key);
        if (keyTextView != null) {
            if (TextUtils.isEmpty(key)) {
                keyTextView.setVisibility(View.GONE);
            } else {
                keyTextView.setText(key);
            }
        }

        TextView valueTextView = (TextView) keyValueField.findViewById(KnowledgeResources.Id.knowledge_detail_textview_value);
        if (valueTextView != null) {
            valueTextView.setText(Html.fromHtml(value));
        }
    }

    /**
     * Each value becomes its own text view inside the row's value container; a null or empty array
     * hides that container but still shows the key.
     */
    protected void appendKeyMultiValuesField(ViewGroup root, String key, String[] values) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View keyValueField = inflater.inflate(KnowledgeResources.Layout2.view_knowledge_detail_multi_values_field, null);
        root.addView(keyValueField);
        TextView keyTextView = (TextView) keyValueField.findViewById(KnowledgeResources.Id.knowledge_detail_textview_key);
        if (keyTextView != null) {
            keyTextView.setText(key);
        }
        ViewGroup fieldView = (ViewGroup) keyValueField.findViewById(KnowledgeResources.Id.knowledge_detail_multi_values_field);
        if (values == null || values.length == 0) {
            fieldView.setVisibility(View.GONE);
        } else {

            for (String value : values) {
                TextView priceView = (TextView) inflater.inflate(KnowledgeResources.Layout2.view_knowledge_detail_price, null);
                fieldView.addView(priceView);
                // The params come from the container after addView, so the cast requires the
                // container to be a LinearLayout. The right margin is 6dp in pixels: density 2.0
                // gives 12px, and 1.75 gives 10.5, truncated to 10.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) priceView.getLayoutParams();
                layoutParams.setMargins(0, 0, (int) (6 * getResources().getDisplayMetrics().density), 0);
                priceView.setLayoutParams(layoutParams);
                priceView.setText(value);
            }
        }
    }

    /**
     * Showing sets the busy flag, turns on the spinner and blanks the tip; hiding clears the flag
     * and hides the whole empty view.
     */
    protected void showLoading(boolean show) {
        if (show) {
            mIsLoading = true;
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.VISIBLE);
            mLoadingTip.setText("");
        } else {
            mIsLoading = false;
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the empty view visible as a tap target with the failure-and-retry text and no spinner.
     * It leaves mIsLoading unchanged, so loadData starts again only after showLoading(false) has
     * run.
     */
    protected void showError(boolean show) {
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            mLoadingTip.setText(getString(KnowledgeResources.StringRes2.listview_load_data_failed_and_retry));
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
