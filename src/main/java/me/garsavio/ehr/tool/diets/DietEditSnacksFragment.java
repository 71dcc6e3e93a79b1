/*
 * Shows eight snack kinds for a diet record and lets the user change how many servings of each
 * were eaten. initView builds one SnackItem per kind from the record's current counts and hands
 * them to an adapter whose SnackHolder renders each row. The add and minus buttons change that
 * item's amount in place. save() then copies every item's amount back onto the same DietRecord, so
 * the record passed to the constructor is both the source and the destination of the counts.
 */
package me.garsavio.ehr.tool.diets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.G7Annotation.Utils.ReflectUtils;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.ehr.AppResources;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 零食选择
 */
@SuppressLint("ValidFragment")
@ContentView(idStr = "fragment_ehr_snacks")
public class DietEditSnacksFragment extends CYDoctorFragment {

	/**
	 * Filled by resource name from the fragment layout; initView calls setAdapter on it directly,
	 * so it must be bound by then.
	 */
	@ViewBinding(idStr = "fragment_ehr_snacks_listview")
	protected ListView mListView;

	/**
	 * Edited in place: initView reads its snack counts and save writes them back, so it must be
	 * non-null before the view is built.
	 */
	private DietRecord mEditingRecord = null;
	/**
	 * Rows work on these same objects, so count changes made in the list are exactly what save()
	 * later reads.
	 */
	private ArrayList<SnackItem> mSnackItems = new ArrayList<SnackItem>();

	public DietEditSnacksFragment(DietRecord record) {
		mEditingRecord = record;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		// Each item's type string must match a field name of DietRecord exactly, because save()
		// writes by reflection using that name. initView can run again on the same instance with a
		// new view, so the items of the previous view are dropped first.
		mSnackItems.clear();
		// A row's energy label comes from the record's per-unit constant (fruit shows "121kcal"),
		// and its starting count is the record's stored value.
		mSnackItems.add(new SnackItem("fruit", "水果/酸奶", "200g/份", DietRecord.EPU_FRUIT, 
				AppResources.DrawableRes2.icon_yoghourt, mEditingRecord.fruit));
		mSnackItems.add(new SnackItem("fried", "油炸食物", "200g/份", DietRecord.EPU_FRIED, 
				AppResources.DrawableRes2.icon_fried, mEditingRecord.fried));
		mSnackItems.add(new SnackItem("beverage", "饮料/咖啡", "500ml/份", DietRecord.EPU_BEVERAGE, 
				AppResources.DrawableRes2.icon_coffee, mEditingRecord.beverage));
		mSnackItems.add(new SnackItem("dryMeat", "肉干/果脯", "40g/份", DietRecord.EPU_DRY_MEAT, 
				AppResources.DrawableRes2.icon_meat, mEditingRecord.dryMeat));
		mSnackItems.add(new SnackItem("dessert", "冰淇淋/甜品", "80g/份", DietRecord.EPU_DESSERT, 
				AppResources.DrawableRes2.icon_icecream, mEditingRecord.dessert));
		mSnackItems.add(new SnackItem("cookies", "饼干/薯片/派", "50g/份", DietRecord.EPU_COOKIES, 
				AppResources.DrawableRes2.icon_crisps, mEditingRecord.cookies));
		mSnackItems.add(new SnackItem("nuts", "坚果/炒货", "30g/份", DietRecord.EPU_NUTS, 
				AppResources.DrawableRes2.icon_nuts, mEditingRecord.nuts));
		mSnackItems.add(new SnackItem("candy", "糖果/巧克力", "30g/份", DietRecord.EPU_CANDY, 
				AppResources.DrawableRes2.icon_choco, mEditingRecord.candy));
		
		// Every SnackItem in the list is rendered by SnackHolder.
		G7BaseAdapter adapter = new G7BaseAdapter(getAppContext());
		adapter.setHolderForObject(SnackItem.class, SnackHolder.class);
		adapter.addAllItems(mSnackItems);
		mListView.setAdapter(adapter);
	}
	
	/**
	 * Sets each DietRecord field named by an item's type to that item's amount; for example, nuts
	 * at 3 sets record.nuts to 3. It only changes the in-memory record. A failure on one field is
	 * printed, and the remaining fields are still written.
	 */
	public void save() {
		for (SnackItem item : mSnackItems) {
			try {
				ReflectUtils.setFieldValue(mEditingRecord, item.type, item.amount);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * One row's data: a fixed label, per-serving text, per-unit energy and icon, plus the mutable
	 * count that the holder's buttons change.
	 */
	private static class SnackItem {
		public String type;
		public String name;
		public String gramsPerUnit;
		public int energy;
		public int iconResId;
		public int amount = 0;

		public SnackItem(String type, final String name, final String gramsPerUnit, final int energy, int iconResId, int amount) {
			this.type = type;
			this.name = name;
			this.gramsPerUnit = gramsPerUnit;
			this.energy = energy;
			this.iconResId = iconResId;
			this.amount = amount;
		}
	}

	/**
	 * Renders one row and handles its two buttons. Row views are reused for different items, so
	 * the current item travels on the amount view's tag.
	 */
	public static class SnackHolder extends G7ViewHolder<SnackItem> {

		@ViewBinding(idStr = "cell_ehr_snacks_record_imageview")
		protected ImageView mImageView;
		@ViewBinding(idStr = "cell_ehr_snacks_record_tv_gpu")
		protected TextView mTxtGramsPerUnit;
		@ViewBinding(idStr = "cell_ehr_snacks_record_tv_name")
		protected TextView mTxtName;
		@ViewBinding(idStr = "cell_ehr_snacks_record_tv_energy")
		protected TextView mTxtEnergy;
		@ViewBinding(idStr = "cell_ehr_snacks_record_ib_minus")
		protected ImageView mIbMinus;
		@ViewBinding(idStr = "cell_ehr_snacks_record_ib_add")
		protected ImageView mIbAdd;
		@ViewBinding(idStr = "cell_ehr_snacks_record_tv_amount")
		protected TextView mTxtAmount;

		@Override
		public int getViewLayout(SnackItem t) {
			return AppResources.LayoutRes.cell_ehr_snacks_record;
		}

		@Override
		protected void setData(Context context, SnackItem data) {
			mImageView.setImageResource(data.iconResId);
			mTxtGramsPerUnit.setText(data.gramsPerUnit);
			mTxtName.setText(data.name);
			mTxtEnergy.setText(String.format("%dkcal", data.energy));
			mTxtAmount.setText(Integer.toString(data.amount));
			// Tagging the item here points the buttons at whichever item this reused row now
			// shows; both click handlers read the item back from this tag.
			mTxtAmount.setTag(data);
		}

		@ClickResponder(idStr = "cell_ehr_snacks_record_ib_add")
		protected void onBtnAddClicked(View view) {
			// The next count is taken from the displayed text, which setData and these handlers
			// keep equal to item.amount; there is no upper limit.
			int amout = Integer.valueOf(mTxtAmount.getText().toString()) + 1;
			mTxtAmount.setText(Integer.toString(amout));
			SnackItem item = (SnackItem) mTxtAmount.getTag();
			item.amount = amout;
		}
		
		@ClickResponder(idStr = "cell_ehr_snacks_record_ib_minus")
		protected void onBtnMinusClicked(View view) {
			int amout = Integer.valueOf(mTxtAmount.getText().toString()) - 1;
			// Counts never drop below zero: at 0 a press computes -1, and neither the text nor the
			// item changes.
			if (amout >= 0) {
				mTxtAmount.setText(Integer.toString(amout));
				SnackItem item = (SnackItem) mTxtAmount.getTag();
				item.amount = amout;
			}
		}
	}

}
