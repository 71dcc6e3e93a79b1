/*
 * Shows a list of payment channels, each a row with a radio button, and lets its host hide rows,
 * pre-check buttons and read back which channel is chosen. The generated processor fills its
 * fields from the fragment_payment_family layout, so these methods need the view to exist first.
 * Visibility helpers switch a whole row between VISIBLE and GONE, while the check helpers change
 * only a button's state.
 */
package me.garsavio.family.vip;

import android.view.View;
import android.widget.RadioButton;

import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;

@ContentView(idStr = "fragment_payment_family")
public class FamilyPaymentFragment extends CYDoctorNetworkFragment {
	
	@ViewBinding(idStr = "payment_layout_balance")
	View mBalancepayView;
	
	@ViewBinding(idStr = "payment_radiobutton_balance")
	RadioButton mBalanceRadioButton;
	
	@ViewBinding(idStr = "payment_layout_balance_unsupport")
	View mBalanceUnsupportView;
	
	@ViewBinding(idStr = "payment_layout_alipay")
	View mAlipayView;

	@ViewBinding(idStr = "payment_radiobutton_alipay")
	RadioButton mAlipayRadioButton;
	
	@ViewBinding(idStr = "payment_layout_unionpay")
	View mUnionPayView;

	@ViewBinding(idStr = "payment_radiobutton_unionpay")
	RadioButton mUnionPayRadioButton;
	
	@ViewBinding(idStr = "payment_layout_weixin")
	View mWeixinpayView;

	@ViewBinding(idStr = "payment_radiobutton_weixin")
	RadioButton mWeixinRadioButton;
	
	@ViewBinding(idStr = "payment_layout_phone_charge_card")
	View mPhoneChargeCardView;

	@ViewBinding(idStr = "payment_radiobutton_phone_charge_card")
	RadioButton mPhoneChargeCardRadioButton;
	
	public FamilyPaymentFragment() {
		super();
	}
	
	@Override
	public void hide() {
		// hide and show act on the fragment's root view, which is null before the view is created
		// or after it is destroyed.
		getView().setVisibility(View.GONE);
	}
	
	@Override
	public void show() {
		getView().setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the balance, Alipay, phone-charge-card, Weixin and UnionPay rows, and leaves the
	 * balance-unsupported row as it is.
	 */
	public void hideAllPayMethod () {
		mAlipayView.setVisibility(View.GONE);
		mBalancepayView.setVisibility(View.GONE);
		mPhoneChargeCardView.setVisibility(View.GONE);
		mWeixinpayView.setVisibility(View.GONE);
		mBalancepayView.setVisibility(View.GONE);
		mUnionPayView.setVisibility(View.GONE);
	}
	
    // 1 balance, 2 alipay, 3 weixin, 4 unionpay, 0 none
    public int getPaymentType() {
        // Buttons are tested in a fixed order and the first checked one wins, so balance and
        // Alipay both checked gives 1. The phone-charge-card button is not tested, so choosing
        // only it gives 0.
        if (mBalanceRadioButton.isChecked()) {
            return 1;
        } else if (mAlipayRadioButton.isChecked()) {
            return 2;
        } else if (mWeixinRadioButton.isChecked()) {
            return 3;
        } else if (mUnionPayRadioButton.isChecked()) {
        	return 4;
        }
        return 0;
    }
    
	public void showAlipay(boolean show) {
		mAlipayView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	public void showAlipay(boolean show, boolean checked) {
		// Visibility is set first, then the check state, which is applied even when the row is
		// hidden.
		showAlipay(show);
		mAlipayRadioButton.setChecked(checked);
	}
	
	public void showWeinxinPay(boolean show) {
		mWeixinpayView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Changes only the check state and leaves the row's visibility to showWeinxinPay.
	 */
	public void setWeinxinPay(boolean checked) {
		mWeixinRadioButton.setChecked(checked);
	}
	
    public void showBalancePay(boolean show) {
        mBalancepayView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showBalanceSupport(boolean show) {
        mBalancepayView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
	

    public void checkBalance(boolean checked) {
        mBalanceRadioButton.setChecked(checked);
    }
    
    public void showUnionPay(boolean show) {
    	mUnionPayView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
    
    public void showPhoneeChargeCardPay(boolean show) {
    	mPhoneChargeCardView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
