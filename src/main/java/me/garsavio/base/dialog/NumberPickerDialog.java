/*
 * Builds a row of single-digit pickers from the max number string, one per character, with a dot
 * label at the decimal point on newer platforms. On OK it reads the pickers back into a number.
 * The min and initial strings are left-padded with zeros to the max's length, so index i in every
 * string refers to the same digit column. Subclasses receive the picked value through onOk.
 */
package me.garsavio.base.dialog;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import me.garsavio.base.AppResources;

/***
 * 支持滚动选择数字或者数字，如金额等，但是不支持小数点分割数字。只支持文本在数字的中间。 如150.00支持 1.50支持 .5是不支持
 *
 */
public class NumberPickerDialog extends AlertDialog implements DialogInterface.OnClickListener{
	private String mMaxNum; // 最大数字
	protected LinearLayout mPickerContainerLayout;
	private String mTitle; // 对话框标题
	private String mMinNum; // 最小数字
	private String mInitNum; // 初始化数字 ,也就是数字滚动到这个数字的位置

	public NumberPickerDialog(Context context, String title, String maxNum,
			String minNum, String initNum) {
		super(context);
		// 校验数字格式，非法时抛出异常
		Float.valueOf(maxNum);
		Float.valueOf(minNum);
		this.mTitle = title;
		this.mMaxNum = maxNum;
		this.mMinNum = minNum;
		this.mInitNum = initNum;

		if (TextUtils.isEmpty(mInitNum)) {
			mInitNum = "50.0";
		}
		// Padding aligns the columns: with max 200.00 and min 0.00, min becomes 000.00, and an
		// initial 12.50 becomes 012.50.
		while (mMinNum.length() < mMaxNum.length()) {
			mMinNum = "0" + mMinNum;
		}
		// Pads the initial string the same way; it is never empty here because of the default set
		// above.
		while(!TextUtils.isEmpty(mInitNum)){
			if(mInitNum.length() < mMaxNum.length()){
				mInitNum = "0" + mInitNum;
			}else{
				break;
			}
		}
		initView(context);
	}

	public void initView(Context context) {
		mPickerContainerLayout = new LinearLayout(context);
		mPickerContainerLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Before Honeycomb the bundled widget picker is used; from Honeycomb on, the platform
		// NumberPicker is used.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			init3PartPickers();
		} else {
			initSysPickers();
		}
		initButtons();
		mPickerContainerLayout.setGravity(Gravity.CENTER);
		setView(mPickerContainerLayout);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initSysPickers() {
		int maxLength = mMaxNum.length();
		for (int i = 0; i < maxLength; i++) {
			View child = null;
			// A dot in the max becomes a plain white text label, so the row shows the decimal
			// point between the digit pickers.
			if (mMaxNum.charAt(i) == '.') {
				child = new TextView(getContext());
				TextView tv = (TextView) child;
				tv.setText(".");
				tv.setTextColor(Color.WHITE);
			} else {
				NumberPicker picker = new NumberPicker(getContext());
				picker.setFocusable(false);
				picker.setFocusableInTouchMode(false);
				picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
				// Each column's range comes from the digit at the same index in min and max. With
				// max 200.00 and padded min 000.00, the first column runs from 0 to 2.
				picker.setMinValue(mMinNum.charAt(i) - '0');
				picker.setMaxValue(mMaxNum.charAt(i) - '0');
				if (!TextUtils.isEmpty(mInitNum)) {
					picker.setValue(mInitNum.charAt(i) - '0');
				} else {
					picker.setValue(0);
				}
				child = picker;
			}
			mPickerContainerLayout.addView(child);
		}
	}

	private void init3PartPickers() {
		int maxLength = mMaxNum.length();
		for (int i = 0; i < maxLength; i++) {
			me.garsavio.widget.widget.NumberPicker picker = new me.garsavio.widget.widget.NumberPicker(getContext());
			// The older picker row has no label. The dot is skipped, and the next digit's picker
			// gets a formatter that prefixes a dot, so one fewer child is added than there are
			// characters.
			if (mMaxNum.charAt(i) == '.') {
				i++; // 跳过.
				picker.setFormatter(new NumberPickerFormatter(this));
			}
			picker.setFocusable(false);
			picker.setFocusableInTouchMode(false);
			picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
			picker.setRange(mMinNum.charAt(i) - '0', mMaxNum.charAt(i) - '0');
			if (!TextUtils.isEmpty(mInitNum)) {
				picker.setCurrent(mInitNum.charAt(i) - '0');
			} else {
				picker.setCurrent(0);
			}
			mPickerContainerLayout.addView(picker);
		}
	}

	private void initButtons(){
		setTitle(mTitle);
		setButton(BUTTON_POSITIVE, getContext().getString(AppResources.string.ok),this);
		setButton(BUTTON_NEGATIVE, getContext().getString(AppResources.string.cancel),this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(which){
		case BUTTON_POSITIVE: // 确定
			onOk(getNumber());
			break;
		case BUTTON_NEGATIVE: // 取消
			break;
		}
	}

	// 子类可以重写这个方法
	public void onOk(String number){
	}

	// 得到选择的数字
	private String getNumber(){
		String number = "";
		for (int i = 0; i < mPickerContainerLayout.getChildCount(); i++) {
			if (mMaxNum.charAt(0) != '.') {
				// A text child is the dot label, so a dot is appended at that point.
				if (mPickerContainerLayout.getChildAt(i) instanceof TextView) {
					number += ".";
				}else {
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
						me.garsavio.widget.widget.NumberPicker pick = ((me.garsavio.widget.widget.NumberPicker) mPickerContainerLayout.getChildAt(i));
						number += pick.getCurrent();
					}else{
						NumberPicker pick = ((NumberPicker) mPickerContainerLayout.getChildAt(i));
						number += pick.getValue();
					}
				}
			}
		}
		// Older platforms have no dot child, so the dot is put back at its index in the max. For
		// max 99.9 and picked digits 123, this gives 12.3.
		int dotIndex = mMaxNum.indexOf('.');
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && dotIndex > 0) {
			number = number.substring(0, dotIndex) + "." + number.substring(dotIndex);
		}
		// Parsing through a double drops the padding zeros, so 012.50 is returned as 12.5.
		double numberDouble = Double.parseDouble(number) ;
		return String.valueOf(numberDouble);
	}
}
