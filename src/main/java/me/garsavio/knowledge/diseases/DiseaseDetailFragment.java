/*
 * Shows the detail page for one disease. initView starts loadData, which shows the loading state
 * and requests the disease by mId, handing this fragment to the callback object. loadViews shows
 * either the error state or the content. showDisease rebuilds the page: a header row with the
 * name, alias and department tags, then an expandable cell for the description and one for each
 * non-empty section. The loading and error states share mEmptyView.
 */
package me.garsavio.knowledge.diseases;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.cyutil.garsavio.HtmlSpanUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.knowledge.KnowledgeResources.StringRes2;
import me.garsavio.knowledge.disease.Disease;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@ContentView(idStr = "fragment_disease_detail_page")
public class DiseaseDetailFragment extends CYDoctorNetworkFragment
{

	@ViewBinding(idStr = "disease_detail_page_linearlayout_content")
	protected View mDiseasePageView;

	@ViewBinding(idStr = "empty_view")
	protected View mEmptyView;

	@IntentArgs(key = "z0")
	protected String mId;

	@ViewBinding(idStr = "loading_tip")
	protected TextView mLoadingTip;

	@IntentArgs(key = "z1")
	protected String mName;

	@ViewBinding(idStr = "loading_progress")
	protected View mProgressView;

	/**
	 * Adds a labelled row of department tags to parent. A null or empty array hides the tag
	 * container but still shows the key.
	 */
	protected void appendDepartmentsField(ViewGroup parent,
			String key, String[] value)
	{
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService("layout_inflater");
		View multiValueView = inflater.inflate(
				Layout2.view_knowledge_detail_multi_values_field, null);
		parent.addView(multiValueView);

		TextView txtViewKey = (TextView) multiValueView
				.findViewById(Id.knowledge_detail_textview_key);
		if (txtViewKey != null)
			txtViewKey.setText(key);

		ViewGroup parentValue = (ViewGroup) multiValueView
				.findViewById(Id.knowledge_detail_multi_values_field);
		if (value == null || value.length == 0) {
			parentValue.setVisibility(View.GONE);
		} else {
			for (String dep : value) {
				TextView viewValue = (TextView) inflater.inflate(
						Layout2.view_knowledge_detail_price, null);
				// The view is added before its layout params are read: inflating with a null root
				// leaves them unset, and the parent assigns them on addView. The cast below needs
				// the container to be a LinearLayout.
				parentValue.addView(viewValue);

				// 6dp gap to the right of each department tag
				LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) viewValue.getLayoutParams();
				// At density 2.0 the 6dp margin becomes 12 pixels; the cast drops any fraction.
				int margin = (int) (6.0f * getResources().getDisplayMetrics().density);
				param.setMargins(0, 0, margin, 0);
				viewValue.setLayoutParams(param);

				viewValue.setText(dep);
			}
		}
	}

	/**
	 * Adds one cell to parent. An empty key hides the label and forces the value visible;
	 * otherwise the value keeps the layout's visibility and the label gets a click listener tied
	 * to this fragment.
	 */
	protected void appendExpandableField(ViewGroup parent,
			String key, String value) {
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService("layout_inflater");
		View cellView = inflater.inflate(
				Layout2.view_disease_detail_expandable_cell, null);
		parent.addView(cellView);
		TextView keyView = (TextView) cellView
				.findViewById(Id.disease_detail_textview_key);

		if (!TextUtils.isEmpty(key))
			keyView.setText(key);
		else
			keyView.setVisibility(View.GONE);

		keyView.setOnClickListener(new DetailToggleClickListener(this));

		TextView valueView = (TextView) cellView
				.findViewById(Id.disease_detail_textview_value);
		if (!TextUtils.isEmpty(value)) {
			// The movement method is needed for the link spans to receive taps.
			valueView.setMovementMethod(LinkMovementMethod.getInstance());

			// The value is parsed as HTML, and its URL spans are handed to UrlClickListener.
			valueView.setText(HtmlSpanUtils
					.setURLSpan(Html.fromHtml(value),
							new UrlClickListener(this)));

		}

		if (TextUtils.isEmpty(key))
			valueView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		loadData();
	}

	/**
	 * The path is built from mId; an id of 123 requests /api/v4/disease_detail/123/.
	 */
	protected void loadData() {
		showLoading(true);
		new GenericJsonOperation(String.format("/api/v4/disease_detail/%s/",
				new Object[] { this.mId }), Disease.class, new String[0],
				HttpMethod.GET, false, 600, new DiseaseDetailCallback(this))
				.sendOperation(getScheduler());
	}

	protected void loadViews(Object data) {
		Disease disease = (Disease) data;

		// A null result shows the failure message instead of leaving the page blank.
		if (disease == null)
			showError(true);
		else
			showDisease(disease);
	}

	private void showDisease(Disease disease) {
		((ViewGroup) this.mDiseasePageView).removeAllViews();
		ArrayList departments = disease.getDepartmentsList();

		String[] departmentNames = null;
		// Null departments stay a null array, which hides the tag container.
		if (departments != null)
			departmentNames = (String[]) departments
					.toArray(new String[departments.size()]);

		String header = disease.getName();
		// A name of Flu with an alias of Grippe gives the header Flu(Grippe); without an alias the
		// bare name is used.
		if (!TextUtils.isEmpty(disease.getAlias()))
			header = String.format("%s(%s)", new Object[] { header,
					disease.getAlias() });

		appendDepartmentsField((ViewGroup) this.mDiseasePageView, header,
				departmentNames);

		// Must follow appendDepartmentsField: the page was just emptied, so the separator can only
		// be found in the row added since.
		if (TextUtils.isEmpty(disease.getDescription()))
			this.mDiseasePageView.findViewById(
					Id.knowledge_detail_view_seperator).setVisibility(
					View.GONE);

		// The description cell is always added, with an empty key so its value shows without a
		// label.
		appendExpandableField((ViewGroup) this.mDiseasePageView, "",
				disease.getDescription()); // description

		if (!TextUtils.isEmpty(disease.getSymptomDescription())) // symptom
			appendExpandableField((ViewGroup) this.mDiseasePageView, "症状",
					disease.getSymptomDescription());

		if (!TextUtils.isEmpty(disease.getExamination())) // examination
			appendExpandableField((ViewGroup) this.mDiseasePageView, "检查",
					disease.getExamination());

		if (!TextUtils.isEmpty(disease.getTreatment())) // treatment
			appendExpandableField((ViewGroup) this.mDiseasePageView, "治疗",
					disease.getTreatment());

		if (!TextUtils.isEmpty(disease.getPreventation())) // preventation
			appendExpandableField((ViewGroup) this.mDiseasePageView, "预防和预后",
					disease.getPreventation());

		if (!TextUtils.isEmpty(disease.getAttention())) // attention
			appendExpandableField((ViewGroup) this.mDiseasePageView, "注意事项",
					disease.getAttention());
	}

	protected void showLoading(boolean show) {
		if (show) {
			this.mEmptyView.setVisibility(View.VISIBLE);
			this.mProgressView.setVisibility(View.VISIBLE);
			this.mLoadingTip.setText("");
			// Clearing the listener set by showError keeps taps during loading from reaching it.
			this.mEmptyView.setOnClickListener(null);
		} else {
			this.mEmptyView.setVisibility(View.GONE);
		}
	}

	protected void showError(boolean show) {
		if (show) {
			this.mEmptyView.setVisibility(View.VISIBLE);
			this.mProgressView.setVisibility(View.GONE);
			this.mLoadingTip.setText(getString(StringRes2
					.listview_load_data_failed_and_retry));
			this.mEmptyView.setOnClickListener(new RetryClickListener(this));
		} else {
			this.mEmptyView.setVisibility(View.GONE);
		}
	}
}
