/*
 * Handles the reply to the UnionPay order query that UnionPayHelper sends. It stores the parsed
 * order on the helper, then starts the UnionPay payment screen with the order's tn and the
 * helper's MODE when the order reports success, or shows the server's error message otherwise. A
 * null result or null data is handled as a failure, which shows a fixed toast.
 */
package me.garsavio.unionpay_helper;

import android.widget.Toast;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import me.garsavio.model.network.NetworkOperation;

final class OrderOperationCallback implements NetworkOperation.OperationListener {
    final UnionPayHelper payHelper;

    OrderOperationCallback(UnionPayHelper helper) {
        super();
        payHelper = helper;
    }
    
    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
    	if (result != null && result.getData() != null) {
    		// The cast relies on UnionOrderQuery preparing a UnionOrderInfo as its result object.
    		payHelper.mInfo = (UnionOrderInfo) result.getData();
    		if (payHelper.mInfo.isSuccess) {
    			UPPayAssistEx.startPayByJAR(payHelper.mActivity, PayActivity.class, null, null,
    	                payHelper.mInfo.tn, payHelper.MODE);
    		} else {
                Toast.makeText(payHelper.mActivity, payHelper.mInfo.mErrorMsg, Toast.LENGTH_SHORT).show();
    		}
    	} else {
    		operationExecutedFailed(op, null);
    	}
    }

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        Toast.makeText(payHelper.mActivity, "订单查询失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }
}
