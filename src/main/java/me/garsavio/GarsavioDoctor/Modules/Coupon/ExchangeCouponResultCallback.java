/*
 * Handles the server's reply to a coupon-code exchange for the ExchangeCoupon screen it holds. A
 * failure clears the entered code; a success shows a message, may open another screen, and closes
 * this one.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.subdoc.SubDocPayActivity;
import me.garsavio.model.network.NetworkOperation;

final class ExchangeCouponResultCallback implements NetworkOperation.OperationListener {
    final ExchangeCoupon coupon;

    ExchangeCouponResultCallback(ExchangeCoupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result or payload takes the failure path, which shows the generic error and
        // clears the code field.
        if (result == null || result.getData() == null) {
            this.operationExecutedFailed(operation, null);
            return;
        }

        ExchangeCoupon.CouponMessage data = (ExchangeCoupon.CouponMessage) result.getData();
        if (data.succ && !TextUtils.isEmpty(data.type) && data.type.equals("normal")) {
            coupon.showToast(R.string.congratulation_exchange_success);
        } else {
            // The server's errorMessage takes priority; without one, succ picks the success or
            // error text.
            coupon.showToast(!TextUtils.isEmpty(data.errorMessage) ? data.errorMessage : coupon.getString(data.succ ? R.string.exchange_success : R.string.exchange_error_hint), Toast.LENGTH_LONG);
        }
        if (data.succ) {
            coupon.setResult(Activity.RESULT_OK);
            // If verticalType is empty or "quanke" in any case, the purchase entry opens, and only
            // when type isn't "normal". Any other value opens SubDocPayActivity.
            if (TextUtils.isEmpty(data.verticalType) || data.verticalType.equalsIgnoreCase("quanke")) {
                if (TextUtils.isEmpty(data.type) || !data.type.equals("normal")) {
                    NV.o(coupon, "me.garsavio.GarsavioIntent.ACTION_GENERAL_PURCHASE_ENTRY");
                }
            } else {
                NV.o(coupon, SubDocPayActivity.class, "z4", data.verticalType, "f4", data.doctorId);
            }
            // Only success closes the screen, so after a failure the user can enter the code
            // again.
            coupon.finish();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        coupon.showToast(R.string.exchange_error_hint, Toast.LENGTH_LONG);
        coupon.exchangeCode.setText("");
    }
}
