/*
 * Drives one payment: query payment info, create an order, fetch Weixin prepay data if needed,
 * hand the order to the chosen PaymentMethod, then check the order status. Each network step goes
 * out as a blocking operation through one shared OperationRunner. Each result comes back through a
 * listener that writes fields here and reports to PaymentCallback. Because state lives in mGoods,
 * mOrderInfo and mOrderId, goods and method must be set before createOrder, and an order must be
 * stored before payment or status checks.
 */
package me.garsavio.payment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.payment.channel.PaymentMethod;
import me.garsavio.payment.data.OrderInfo;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;
import me.garsavio.payment.data.SimpleGoodsInfo;
import me.garsavio.payment.operations.CreateOrderOperation;
import me.garsavio.payment.operations.GetPaymentInfoOperation;
import me.garsavio.payment.operations.OrderStatusOperation;
import me.garsavio.payment.operations.WeixinPrepayInfoOperation;

public final class PaymentManager {
	private OperationRunner mOperationScheduler;
	private PaymentMethod mPaymentMethod;
	private PaymentGoods mGoods;
	PaymentInfo mPaymentInfo;
	/**
	 * Written by the create-order, prepay and order-detail listeners. fetchWeixinPrepayInfo and
	 * checkOrderStatus read the order id from it, and payOrder receives it.
	 */
	OrderInfo mOrderInfo;
	/**
	 * Read by queryOrderInfo to build the detail path, and copied into the order info that request
	 * returns.
	 */
	String mOrderId;
	PaymentCallback mPaymentCallback;
	/**
	 * When true, a created order goes straight to startPayment and a successful payment triggers
	 * checkOrderStatus; when false, the caller runs those steps.
	 */
	boolean mAutoFinishOrder = true;

	public interface PaymentCallback {
		public void onQueryPaymentInfoReturn(boolean isSuccess, PaymentInfo paymentInfo);

		public void onCreateOrderReturn(boolean isSuccess, OrderInfo orderInfo);

		public void onPaymentReturn(boolean isSuccess);

		public void onCheckOrderStatusReturn(String status, OrderStatus orderStatus);

		public void onQueryOrderInfo(boolean success, OrderInfo orderInfo);
	}

	public final void setPaymentCallback(PaymentCallback paymentCallback) {
		this.mPaymentCallback = paymentCallback;
	}

	public final void setPaymentInfo(PaymentInfo paymentInfo) {
		this.mPaymentInfo = paymentInfo;
	}

	public final void setGoods(PaymentGoods goods) {
		mGoods = goods;
	}

	public final PaymentGoods getGoods() {
		return mGoods;
	}

	public final void setAutoFinishOrder(boolean autoFinishOrder) {
		mAutoFinishOrder = autoFinishOrder;
	}

	public final void setPaymentMethod(Context ctx, PaymentMethod paymentMethod) {
		mPaymentMethod = paymentMethod;
	}

	/**
	 * The runner is built on first use with the first context passed in; later calls reuse it
	 * whatever context they pass.
	 */
	protected final OperationRunner getOperationScheduler(Context ctx) {
		if (mOperationScheduler == null) {
			mOperationScheduler = new OperationRunner(ctx);
		}
		return mOperationScheduler;
	}

	public final void queryPaymentInfo(Fragment fragment) {
		queryPaymentInfo(fragment.getActivity());
	}

	public final void queryPaymentInfo(FragmentActivity activity) {
		GetPaymentInfoOperation opera = new GetPaymentInfoOperation(mGoods.getGoodsType(), mGoods.getQueryJSONInfo(),
				new QueryPaymentInfoListener(this, activity));
		getOperationScheduler(activity).sendBlockOperation(activity, opera,
				"正在查询订单信息");
	}

	public final void createOrder(Fragment fragment) {
		createOrder(fragment.getActivity());
	}

	/**
	 * The platform is read from the payment method before mGoods is checked, so setPaymentMethod
	 * must come first. Missing goods only shows an error toast and sends nothing.
	 */
	public final void createOrder(FragmentActivity activity) {
		String channel = mPaymentMethod.getPaymentPlatform();
		if (mGoods == null) {
			ToastHelper.getInstance(activity.getApplicationContext()).showToast(R.string.payment_system_error);
		} else {
			CreateOrderOperation opera = new CreateOrderOperation(mGoods.getGoodsType(), channel,
					mGoods.getGoodsJSONInfo(), new CreateOrderListener(this, activity, channel));
			getOperationScheduler(activity).sendBlockOperation(activity, opera,
					activity.getString(R.string.creating_order));
		}
	}

	/**
	 * Uses the order id already in mOrderInfo. WeixinPrepayListener then replaces mOrderInfo with
	 * the prepay reply and calls createOrderSuccess.
	 */
	final void fetchWeixinPrepayInfo(FragmentActivity activity) {
		WeixinPrepayInfoOperation opera = new WeixinPrepayInfoOperation(mOrderInfo.orderId, mGoods.getGoodsType(),
				new WeixinPrepayListener(this, activity));
		getOperationScheduler(activity).sendBlockOperation(activity, opera,
				activity.getString(R.string.creating_order));
	}

	/**
	 * Both channels end order creation here. The callback learns of the order before payment
	 * starts, even when mAutoFinishOrder starts it at once.
	 */
	final void createOrderSuccess(FragmentActivity activity) {
		if (mPaymentCallback != null) {
			mPaymentCallback.onCreateOrderReturn(true, mOrderInfo);
		}
		if (mAutoFinishOrder)
			startPayment(activity);
	}

	/**
	 * Pays an existing order over Weixin with no create step. The goods become a SimpleGoodsInfo
	 * built from the id and title, but mOrderInfo must already hold an order, since the prepay
	 * request reads its id from there.
	 */
	public final void startWeixinPayment(FragmentActivity activity, String orderId, String goodTitle) {
		mGoods = new SimpleGoodsInfo(orderId, goodTitle);
		fetchWeixinPrepayInfo(activity);
	}

	public final void startPayment(FragmentActivity activity, String goodTitle, String goodType) {
		mPaymentMethod.payOrder(activity, goodTitle, goodType, mOrderInfo, new PaymentReturnListener(this, activity));
	}

	public final void startPayment(FragmentActivity activity) {
		startPayment(activity, mGoods.getGoodsTitle(), mGoods.getGoodsType());
	}

	public final void checkOrderStatus(Fragment fragment) {
		checkOrderStatus(fragment.getActivity());
	}

	/**
	 * Requires mOrderInfo to be set; CheckOrderStatusListener reports the returned status to the
	 * callback.
	 */
	public final void checkOrderStatus(FragmentActivity activity) {
		OrderStatusOperation operation = new OrderStatusOperation(mOrderInfo.orderId, new CheckOrderStatusListener(this));
		getOperationScheduler(activity).sendBlockOperation(activity, operation,
				activity.getString(R.string.redirecting_back));
	}

	public final void queryOrderInfo(FragmentActivity activity) {
		NetworkOperation.OperationListener queryOrderInfoListener = new QueryOrderInfoListener(this);
		// With mOrderId "123" the request path is /api/v5/order/123/detail, and the reply is
		// parsed as OrderInfo.
		GenericJsonOperation operation = new GenericJsonOperation(String.format("/api/v5/order/%s/detail", new Object[]{mOrderId}), OrderInfo.class, queryOrderInfoListener);
		getOperationScheduler(activity).sendBlockOperation(activity, operation, "加载订单信息");
	}

	public final void setOrderId(String orderId) {
		this.mOrderId = orderId;
	}

}
