/*
 * Shows the shipper's orders as list rows, each with date, order number, route, amount, payment
 * status, goods, weight, payment time, a receipt icon and an optional pay button. Tapping the pay
 * button stores that row's order number in the shared orderNo field, then opens one reused
 * PayOrderDialog with one of two Pay strategies, chosen by the row's freightOrder flag. Each
 * strategy asks the server for payment parameters for orderNo and hands them to the WeChat SDK or
 * the Alipay SDK. Because the pay callbacks read orderNo when they run, the dialog always pays for
 * the row tapped last. A statusCode of "403" calls onCookieExpired, so the host activity must be
 * an AppBaseActivity.
 */
package com.ralbero.xyshipper.adapter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.Pay;
import com.ralbero.xyshipper.act_fra.order.PayOrderDialog;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.engine.SimpleOrderInfo;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class MyListAdapter extends BaseAdapter{

	/**
	 * Assigned by reference and read live by getCount and getView, so changes the caller makes to
	 * this list appear after notifyDataSetChanged.
	 */
	private List<SimpleOrderInfo> simpleOrderInfos;
	/**
	 * Pattern "##0.00" keeps at least one integer digit and exactly two decimals, e.g. 12.5
	 * becomes "12.50" and 0.3 becomes "0.30".
	 */
	private final DecimalFormat mDf;
	private Activity activity;
	/**
	 * Order number of the row whose pay button was tapped last; written in the row click listener
	 * and read by both Pay implementations when the user picks a method.
	 */
	private String orderNo;
	/**
	 * One dialog serves every row; setPay swaps the strategy before each show.
	 */
	private PayOrderDialog mPayOrderDialog;

	/**
	 *货主支付
	 */
	private Pay freightPay = new Pay() {
		@Override
		public void wechatPay(String orderNo) {
			// Both the check and the request use the adapter's orderNo field, not the orderNo
			// parameter passed in.
			if (TextUtils.isEmpty(MyListAdapter.this.orderNo)) {
				ToastTools.showToastError(69, "订单异常", new Exception("orderNo为空"));
				return;
			}
			// GET request whose JSON reply carries code, statusCode and, on success, a data
			// object.
			MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, "orderNo", MyListAdapter.this.orderNo,
					new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							LogManager.getLogger().e("支付:%s", e);
							ToastTools.showToastError(70, "支付异常", e);
						}

						@Override
						public void onResponse(String response, int id) {
							try {
								LogManager.getLogger().e("支付:%s", response);
								JSONObject object = JSON.parseObject(response);
								String code = object.getString("code");
								String statusCode = object.getString("statusCode");
								// code "0" is the success path; otherwise only statusCode "403" is
								// acted on, and any other reply is ignored after logging.
								if ("0".equals(code)) {
									JSONObject data = object.getJSONObject("data");

									String appId = data.getString("appid");
									String nonceStr = data.getString("noncestr");
									String packageValue = data.getString("package");
									String partnerId = data.getString("partnerid");
									String prepayId = data.getString("prepayid");
									String timeStamp = data.getString("timestamp");
									String sign = data.getString("sign");

									LogManager.getLogger().e("支付appId：%s", appId);
									LogManager.getLogger().e("支付nonceStr：%s", nonceStr);
									LogManager.getLogger().e("支付packageValue：%s", packageValue);
									LogManager.getLogger().e("支付partnerid：%s", partnerId);
									LogManager.getLogger().e("支付prepayid：%s", prepayId);
									LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
									LogManager.getLogger().e("支付sign：%s", sign);

									// If any of these six fields is empty, an error toast is shown
									// and no request reaches WeChat.
									if (TextUtil.isEmpty(appId,
											nonceStr,
											packageValue,
											partnerId,
											timeStamp,
											sign)) {
										ToastTools.showToastError(72, "支付异常", new Exception("支付时，有参数为空:" + object));
										return;
									}
									// The app id comes from the server reply, so the WeChat API is
									// created and registered with that id right before the request
									// is sent.
									IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
									api.registerApp(appId);
									PayReq request = new PayReq();
									request.appId = appId;
									request.partnerId = partnerId;
									request.prepayId = prepayId;
									request.packageValue = packageValue;
									request.nonceStr = nonceStr;
									request.timeStamp = timeStamp;
									request.sign = sign;
									api.sendReq(request);
								} else if ("403".equals(statusCode)) {
									((AppBaseActivity) activity).onCookieExpired();
								}
							} catch (Exception e) {
								// Reached when the reply is not valid JSON, or when data is
								// missing and data.getString throws.
								ThrowableExtension.printStackTrace(e);
								ToastTools.showToastError(71, "支付异常", e);
							}
						}
					});
		}

		@Override
		public void aliPay() {
			// Takes no order argument; the request depends only on the orderNo field.
			if (TextUtils.isEmpty(MyListAdapter.this.orderNo)) {
				ToastTools.showToastError(68, "订单异常", new Exception("orderNo为空"));
				return;
			}
			MyOkHttpUtils.get(NetworkConfig.ALI_PAY, "orderNo", MyListAdapter.this.orderNo,
					new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							// Unlike the WeChat path, a network failure here is only logged and
							// the user sees no toast.
							LogManager.getLogger().e("支付宝支付异常:%s", e);
						}

						@Override
						public void onResponse(String response, int id) {
							LogManager.getLogger().e("支付宝支付:%s", response);
							try {

								LogManager.getLogger().e("response:%s", response);
								JSONObject object = JSONObject.parseObject(response);
								String code = object.getString("code");
								String statusCode = object.getString("statusCode");
								// The data string is the order info as the server signed it, and
								// it is passed to PayTask unchanged.
								if (code.equals("0")) {
									//orderInfo的获取必须来自服务端；独立支付逻辑
									final String orderInfo = object.getString("data");
									// payV2 blocks until the Alipay flow ends, so it runs on a new
									// thread instead of the UI thread; its result is not read.
									Runnable payRunnable = new Runnable() {
										@Override
										public void run() {
											PayTask alipay = new PayTask(activity);
											alipay.payV2(orderInfo, true);
										}
									};
									Thread payThread = new Thread(payRunnable);
									payThread.start();
								} else if ("403".equals(statusCode)) {
									((AppBaseActivity) activity).onCookieExpired();
								}
							} catch (Exception e) {
								ThrowableExtension.printStackTrace(e);
								// The message joins the exception text and the raw response, so
								// the reported error shows what the server sent.
								ToastTools.showToastError(69, "调用支付宝支付回调", new Exception(e + response));
							}
						}
					});
		}
	};
	/**
	 * 代付支付
	 */
	private Pay helpPay = new Pay() {
		@Override
		public void wechatPay(String orderNo) {
			if (TextUtils.isEmpty(MyListAdapter.this.orderNo)) {
				ToastTools.showToastError(73, "订单异常", new Exception("orderNo为空"));
				return;
			}
			Map<String, String> map = new HashMap<>();
			map.put("orderNo", MyListAdapter.this.orderNo);
			// The extra type value is the only difference from the freight request to WECHAT_PAY.
			map.put("type", "daifu");
			MyOkHttpUtils.get(NetworkConfig.WECHAT_PAY, map, new StringCallback() {

				@Override
				public void onError(Call call, Exception e, int id) {
					LogManager.getLogger().e("支付:%s", e);
					ToastTools.showToastError(74, "支付异常", e);
				}

				@Override
				public void onResponse(String response, int id) {
					try {
						LogManager.getLogger().e("支付:%s", response);
						JSONObject object = JSON.parseObject(response);
						String code = object.getString("code");
						String statusCode = object.getString("statusCode");
						// From here on the WeChat handling is the same as in freightPay; only the
						// toast codes differ.
						if ("0".equals(code)) {
							JSONObject data = object.getJSONObject("data");

							String appId = data.getString("appid");
							String nonceStr = data.getString("noncestr");
							String packageValue = data.getString("package");
							String partnerId = data.getString("partnerid");
							String prepayId = data.getString("prepayid");
							String timeStamp = data.getString("timestamp");
							String sign = data.getString("sign");

							LogManager.getLogger().e("支付appId：%s", appId);
							LogManager.getLogger().e("支付nonceStr：%s", nonceStr);
							LogManager.getLogger().e("支付packageValue：%s", packageValue);
							LogManager.getLogger().e("支付partnerid：%s", partnerId);
							LogManager.getLogger().e("支付prepayid：%s", prepayId);
							LogManager.getLogger().e("支付timeStamp：%s", timeStamp);
							LogManager.getLogger().e("支付sign：%s", sign);

							if (TextUtil.isEmpty(appId,
									nonceStr,
									packageValue,
									partnerId,
									timeStamp,
									sign)) {
								ToastTools.showToastError(75, "支付异常", new Exception("支付时，有参数为空:" + object));
								return;
							}
							IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
							api.registerApp(appId);
							PayReq request = new PayReq();
							request.appId = appId;
							request.partnerId = partnerId;
							request.prepayId = prepayId;
							request.packageValue = packageValue;
							request.nonceStr = nonceStr;
							request.timeStamp = timeStamp;
							request.sign = sign;
							api.sendReq(request);
						} else if ("403".equals(statusCode)) {
							((AppBaseActivity) activity).onCookieExpired();
						}
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
						ToastTools.showToastError(76, "支付异常", e);
					}
				}
			});
		}

		@Override
		public void aliPay() {
			if (TextUtils.isEmpty(MyListAdapter.this.orderNo)) {
				ToastTools.showToastError(77, "订单异常", new Exception("orderNo为空"));
				return;
			}
			HashMap<String, String> map = new HashMap<>();
			map.put("orderNo", MyListAdapter.this.orderNo);
			// Same type marker as the WeChat request, sent here to ALI_PAY.
			map.put("type", "daifu");
			MyOkHttpUtils.get(NetworkConfig.ALI_PAY, map,
					new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							LogManager.getLogger().e("支付宝支付异常:%s", e);
						}

						@Override
						public void onResponse(String response, int id) {
							LogManager.getLogger().e("支付宝支付:%s", response);
							try {

								LogManager.getLogger().e("response:%s", response);
								JSONObject object = JSONObject.parseObject(response);
								String code = object.getString("code");
								String statusCode = object.getString("statusCode");
								if (code.equals("0")) {
									//orderInfo的获取必须来自服务端；独立支付逻辑
									final String orderInfo = object.getString("data");
									Runnable payRunnable = new Runnable() {
										@Override
										public void run() {
											PayTask alipay = new PayTask(activity);
											alipay.payV2(orderInfo, true);
											Message msg = new Message();
										}
									};
									Thread payThread = new Thread(payRunnable);
									payThread.start();
								} else if ("403".equals(statusCode)) {
									((AppBaseActivity) activity).onCookieExpired();
								}
							} catch (Exception e) {
								ThrowableExtension.printStackTrace(e);
								ToastTools.showToastError(78, "调用支付宝支付回调", new Exception(e + response));
							}
						}
					});
		}
	};

	public MyListAdapter(Activity activity, List<SimpleOrderInfo> simpleOrderInfos) {
		this.activity = activity;
		this.simpleOrderInfos = simpleOrderInfos;
		this.mDf = new DecimalFormat("##0.00");
		// The dialog is built once with the activity and reused; each row click only changes its
		// Pay strategy.
		mPayOrderDialog = new PayOrderDialog(activity);
	}
	
	@Override
	public int getCount() {
		return simpleOrderInfos.size();
	}
	
	@Override
	public Object getItem(int position) {
		// A position outside the list returns null instead of throwing, because the exception is
		// caught and printed.
		SimpleOrderInfo simpleOrderInfo = null;
		try {
			simpleOrderInfo = simpleOrderInfos.get(position);
		} catch (Throwable e) {
			ThrowableExtension.printStackTrace(e);
		}
		return simpleOrderInfo;
	}

	@Override
	public long getItemId(int position) {
		// The row index is used as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows get a holder that inflates its own view; recycled rows reuse the holder stored
		// in the view's tag, and setData then rebinds it to the new position.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = holder.getItemView();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.setData(position);
		return convertView;
	}
	
	/**
	 * Inflates one row layout and keeps its child views, so a recycled row skips the findViewById
	 * lookups.
	 */
	class ViewHolder {
		View itemView;
		private TextView tv_date;
		private TextView tv_order_no;
		private TextView tv_province_from;
		private TextView tv_province_to;
		private TextView tv_city_from;
		private TextView tv_city_to;
		private TextView tv_money;
		private TextView tv_payed_tatus;
		private TextView tv_goods_name;
		private TextView tv_weight;
		private TextView tv_pickup_drop;
		private final ImageView mIvIsReceivedReceipt;
		private TextView mTvPay;


		public ViewHolder() {
			// Inflated with no parent, so the ListView attaches the view itself when getView
			// returns it.
			itemView = View.inflate(activity, R.layout.list_personal_wallet_order_new_bill, null);
			tv_date = (TextView) itemView.findViewById(R.id.tv_date);
			tv_order_no = (TextView) itemView.findViewById(R.id.tv_order_no);
			tv_province_from = (TextView) itemView.findViewById(R.id.tv_province_from);
			tv_province_to =  (TextView) itemView.findViewById(R.id.tv_province_to);
			tv_city_from =  (TextView) itemView.findViewById(R.id.tv_city_from);
			tv_city_to = (TextView) itemView.findViewById(R.id.tv_city_to);
			tv_money = (TextView) itemView.findViewById(R.id.tv_money);
			tv_payed_tatus = (TextView) itemView.findViewById(R.id.tv_payed_tatus);
			tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
			tv_weight =  (TextView) itemView.findViewById(R.id.tv_weight);
			tv_pickup_drop = (TextView) itemView.findViewById(R.id.tv_pickup_drop);
			mIvIsReceivedReceipt = (ImageView) itemView.findViewById(R.id.iv_is_received_receipt);
			mTvPay = (TextView) itemView.findViewById(R.id.tv_pay);
		}

		public View getItemView() {
			return itemView;
		}

		/**
		 * The click listener is replaced on every bind, so a recycled row's pay button always acts
		 * on the order now shown in it.
		 */
		public void setData(final int position) {
			final SimpleOrderInfo simpleOrderInfo = simpleOrderInfos.get(position);
			mTvPay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyListAdapter.this.orderNo = simpleOrderInfo.getOrderNo();
					// A null flag counts as false, so such rows pay through helpPay.
					Boolean freightOrder = simpleOrderInfo.getFreightOrder();
					if (null != freightOrder && freightOrder) {
						mPayOrderDialog.setPay(freightPay);
						mPayOrderDialog.show();

					} else {
						mPayOrderDialog.setPay(helpPay);
						mPayOrderDialog.show();
					}
				}
			});
			LogManager.getLogger().e("simpleOrderInfo:%s",simpleOrderInfo);
			// Any exception while binding is reported to Bugly; fields after the one that failed
			// keep whatever they held before.
			try {
				if (simpleOrderInfo.getFinishTime() != null) {
					// getFinishTime is in seconds and multiplied to milliseconds: "1600000000"
					// becomes 1600000000000. A non-numeric value throws NumberFormatException,
					// which is reported here and leaves the date blank.
					try {
						tv_date.setText(TimeTools.stampToDate(Long.valueOf(simpleOrderInfo.getFinishTime())*1000 + ""));
					} catch (NumberFormatException e) {
						tv_date.setText("");
						CrashReport.postCatchedException(e);
					}
				} else {
					tv_date.setText("");
				}

				if (simpleOrderInfo.getOrderNo() != null) {
					tv_order_no.setText(simpleOrderInfo.getOrderNo());
				} else {
					tv_order_no.setText("");

				}


				if (simpleOrderInfo.getProvinceFrom() != null) {
					tv_province_from.setText(simpleOrderInfo.getProvinceFrom());
				} else {
					tv_province_from.setText("");
				}


				if (simpleOrderInfo.getProvinceTo() != null) {
					tv_province_to.setText(simpleOrderInfo.getProvinceTo());
				} else {
					tv_province_to.setText("");
				}
				
				if (simpleOrderInfo.getCityFrom() != null) {
					tv_city_from.setText(simpleOrderInfo.getCityFrom());
				} else {
					tv_city_from.setText("");

				}
				
				if (simpleOrderInfo.getCityTo() != null) {
					tv_city_to.setText(simpleOrderInfo.getCityTo());
				} else {
					tv_city_to.setText("");

				}
				
				// A zero amount shows blank; 1234.5 shows "¥1234.50".
				if (simpleOrderInfo.getRealTotalMoney() != 0) {
					tv_money.setText("¥" + mDf.format(simpleOrderInfo.getRealTotalMoney()));
				} else {
					tv_money.setText("");
				}

				
				// -1 shows blank, 2 shows "已付款", and every other value shows "未付款".
				if (simpleOrderInfo.getReceiveMoneyTime() != -1) {
					if (simpleOrderInfo.getReceiveMoneyTime() == 2) {
						tv_payed_tatus.setText("已付款");
					} else {
						tv_payed_tatus.setText("未付款");
					}

				} else {
					tv_payed_tatus.setText("");
				}
				
				if (simpleOrderInfo.getGoodsName() != null) {
					tv_goods_name.setText(simpleOrderInfo.getGoodsName());
				} else {
					// A null goods name falls back to the fixed text "钢材" instead of blank.
					tv_goods_name.setText("钢材");

				}
				
				// Zero shows blank; any other weight is printed with "吨" appended.
				if (simpleOrderInfo.getTotalWeight() != 0) {
					tv_weight.setText(simpleOrderInfo.getTotalWeight() +  "吨");
				} else {
					tv_weight.setText("");

				}

				LogManager.getLogger().e("simpleOrderInfo.getPrmTime():%s",simpleOrderInfo.getPrmTime());
				// Null or "0" leaves the payment time blank; any other value is read as seconds,
				// multiplied by 1000 and shown after "付款时间：".
				if (simpleOrderInfo.getPrmTime() != null && !simpleOrderInfo.getPrmTime().equals("0")) {
					try {
						tv_pickup_drop.setText("付款时间：" + TimeTools.stampToDate(Long.valueOf(simpleOrderInfo.getPrmTime()) * 1000 + ""));
					} catch (NumberFormatException e) {
						tv_pickup_drop.setText("");
						CrashReport.postCatchedException(e);
					}
				} else {
					tv_pickup_drop.setText("");
				}


				// GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
				mIvIsReceivedReceipt.setVisibility(simpleOrderInfo.isReceivedReceipt() ? View.VISIBLE: View.GONE);
				Boolean showPay = simpleOrderInfo.getShowPay();
				// A null showPay hides the pay button, just as false does.
				if(null != showPay && showPay){
					mTvPay.setVisibility(View.VISIBLE);
				}else{
					mTvPay.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
				CrashReport.postCatchedException(e);
			}
		}
	}

}
