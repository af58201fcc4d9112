/*
 * Runs the shippers' home tab. It loads activity banners into a looping ViewPager with indicator
 * dots, and lets the delivery and inquiry buttons through only once a phone number is bound and,
 * for delivery, the account is authenticated. It also offers a call dialog for the
 * customer-service contact and shows a dot while messages are unread. HAccountManager holds the
 * shared state: initData refreshes the customer-service name and phone on every resume for the
 * dialog to read, and the auth status is cached there and refreshed by requestAuthStatusData.
 * EventBus registration lasts from onCreate to onDestroy.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.ui.TitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.common.BindPhoneNumberActivity;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.act_fra.common.Share;
import com.ralbero.xyshipper.act_fra.common.WebActivity;
import com.ralbero.xyshipper.act_fra.register.QualificationUploadPersonalActivity;
import com.ralbero.xyshipper.base.AppBaseFragment;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.ActivitiesBean;
import com.ralbero.xyshipper.entity.AuthStatusBean;
import com.ralbero.xyshipper.entity.event.DeliverySuccess;
import com.ralbero.xyshipper.entity.event.NotificationBean;
import com.ralbero.xyshipper.model.db.bean.MessageBean;
import com.ralbero.xyshipper.ui.LoopVPAdapter;
import com.ralbero.xyshipper.ui.ViewPagerIndicator;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class InquiryDeliveryFragment extends AppBaseFragment implements View.OnClickListener {

	public static final int Delivery_DeliveryActivity = 0x267;
	@BindView(R.id.tv_delivery) TextView      tvDelivery;
	@BindView(R.id.tv_inquiry) TextView       tvInquiry;
	@BindView(R.id.ll_customer_service) LinearLayout llCustomerService;
	@BindView(R.id.titleBar) TitleBar         titleBar;
	@BindView(R.id.iv_message_is_read) ImageView mIvMessageIsRead;
	@BindView(R.id.view_pager) ViewPager         mViewPager;
	@BindView(R.id.ll) LinearLayout mLl;
	private AlertDialog mDialog;

	/**
	 * Holds the banners from the last non-empty response. createPictureView indexes into it modulo
	 * its size, so it must not be empty while an adapter exists.
	 */
	private ArrayList<ActivitiesBean.DataBean.ListBean> mBannerList = new ArrayList<>();
	private View share;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_inquiry_delivery, container, false);
		ButterKnife.bind(this, view);

		//在活动界面拿到banner数据和显示指示点
		getActivityInfo();

		// 标题栏右侧点击暂不处理
		titleBar.setRigntOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		return view;
	}

	/**
	 * Requests the shipper-type activities. A null response, null list or empty list leaves the
	 * pager as it was; otherwise the list replaces mBannerList and a new adapter and page listener
	 * are installed.
	 */
	private void getActivityInfo() {
		String url = NetworkConfig.HOME_PAGE_ACTIVITIES;

		MyOkHttpUtils.get(
				url,
				"type",
				"shipper",
				new MyCallback<ActivitiesBean>(getActivity()) {
					@Override
					public void onSuccess(ActivitiesBean response) {

						if (response == null
								|| response.getData() == null
								|| response.getData().getList() == null) {
							return;
						}

						List<ActivitiesBean.DataBean.ListBean> list = response.getData().getList();
						if (list.isEmpty()) {
							return;
						}

						// Refilled in place rather than replaced, because createPictureView reads
						// this field. The adapter gets its own copy.
						mBannerList.clear();
						mBannerList.addAll(list);
						ArrayList<ActivitiesBean.DataBean.ListBean> list1 = new ArrayList<>();
						list1.addAll(mBannerList);

						PicturePagerAdapter adapter = new PicturePagerAdapter(getActivity(), list1, mViewPager);
						// The indicator is sized from list.size(), so three banners draw three
						// dots.
						mViewPager.setAdapter(adapter);

						//添加viewpager滑动监听
						mViewPager.addOnPageChangeListener(new ViewPagerIndicator(getActivity(), mViewPager, mLl,
																				  list.size()));
					}
				});
	}

	// 点击请求这个接口
	private void requestAuthStatusData() {
		// Fetches the current status and caches it so later delivery taps use it. Status 1 only
		// shows a toast and 2 opens delivery. Any other value sends the user to bind a phone if
		// none is stored, otherwise to the personal qualification upload.
		String url = NetworkConfig.AUTH_STATUS;
		MyOkHttpUtils.post(
				url,
				null,
				new MyCallback<AuthStatusBean>((Activity) getContext()) {
					@Override
					public void onSuccess(AuthStatusBean bean) {
						//0：未认证，1：认证中，2：认证通过
						int authStatus = bean.getData().getAuthStatus();
						HAccountManager.sharedInstance().setAuthStatus(authStatus);
						if (authStatus == 1) {
							ToastTools.showToast("认证中，请等待认证成功");
						}
						else if (authStatus == 2) {
							toDelivery();
						}
						else {
							// The phone binding is checked before authentication, so an account
							// with no phone is never sent to the upload screen.
							if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
								ToastTools.showToast("请先绑定手机号。");
								startActivity(new Intent(InquiryDeliveryFragment.this.context, BindPhoneNumberActivity.class));
								return;
							}
							//其他状态：前去认证
							ToastTools.showToast("认证失败，前去认证");
							Intent intent = new Intent(getContext(), QualificationUploadPersonalActivity.class);
							intent.putExtra("is_register", false);
							startActivity(intent);
						}
					}

				});
	}

	@Override
	@OnClick({ R.id.tv_delivery, R.id.tv_inquiry, R.id.ll_customer_service, R.id.fl_message, R.id.iv_message_is_read })
	public void onClick(View view) {
		// Dispatches on the clicked view id; the generated binding routes the delivery, inquiry,
		// customer-service, message and unread-dot views here.
		switch (view.getId()) {
			case R.id.tv_delivery:
				// Only status 1 triggers a network call, to pick up a review that finished since
				// the value was cached. For example, cached 1 with server 2 goes straight to
				// delivery.
				int authStatus = HAccountManager.sharedInstance().getAuthStatus();// 判断是否认证
				// Status 4 is routed the same way as 2.
				if (authStatus == 2 || authStatus == 4) {
					// 认证
					toDelivery();
				}
				else if (authStatus == 1) {
					//  已提交待审核；
					requestAuthStatusData();
				}
				else if (authStatus == 0) {
					// 现在id = 0为未认证;
					if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
						ToastTools.showToast("请先绑定手机号。");
						startActivity(new Intent(context, BindPhoneNumberActivity.class));
						return;
					}
					ToastTools.showToast("未实名认证，前去认证");
					Intent intent = new Intent(getContext(), QualificationUploadPersonalActivity.class);
					intent.putExtra("is_register", false);
					startActivity(intent);
				}
				else {
					//  认证失败等其他状态；
					if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
						ToastTools.showToast("请先绑定手机号。");
						startActivity(new Intent(context, BindPhoneNumberActivity.class));
						return;
					}
					ToastTools.showToast("认证失败，前去认证");
					Intent intent = new Intent(getContext(), QualificationUploadPersonalActivity.class);
					intent.putExtra("is_register", false);
					startActivity(intent);
				}
				break;
			case R.id.tv_inquiry:

				// Inquiry needs only a bound phone, not authentication.
				if (TextUtils.isEmpty(HAccountManager.sharedInstance().getUser())) {
					ToastTools.showToast("请先绑定手机号。");
					startActivity(new Intent(context, BindPhoneNumberActivity.class));
					return;
				}

				startActivity(new Intent(context, InquiryActivity.class));
				break;
			case R.id.ll_customer_service:{
				// The name is filled by initData on resume, so it stays empty until that request
				// succeeds.
				String customerServiceName = HAccountManager.sharedInstance().getCustomerServiceName();

				if (TextUtils.isEmpty(customerServiceName)) {
					ToastTools.showToastError(53, "暂时无法拨打",
											  new Exception("customerServiceName为空"));
					return;
				}

				//使用dialog弹窗提示拨打号码
				mDialog = new AlertDialog.Builder(context).setTitle("您的专属客服：" + customerServiceName)
														  .setPositiveButton("拨打",
																			 new DialogInterface.OnClickListener() {
																				 @Override
																				 public void onClick(
																						 DialogInterface dialog,
																						 int which) {
																					 // The phone number is read from HAccountManager when
																					 // the button is pressed, so it reflects the latest
																					 // refresh.
																					 mDialog.dismiss();
																					 //直接拨打客服电话
																					 Intent intent = new Intent();
																					 intent.setData(Uri.parse("tel:"
																														  + HAccountManager.sharedInstance()
																																		   .getCustomerServicePhoneNum()));
																					 // ACTION_CALL places the call without showing the
																					 // dialer and requires the CALL_PHONE permission.
																					 intent.setAction(
																							 Intent.ACTION_CALL);
																					 startActivity(
																							 intent);
																				 }
																			 })
														  .setNegativeButton("取消",
																			 new DialogInterface.OnClickListener() {
																				 @Override
																				 public void onClick(
																						 DialogInterface dialog,
																						 int which) {
																					 mDialog.dismiss();
																				 }
																			 })
														  .setCancelable(false)
														  .create();
				mDialog.show();
				break;
			}
			case R.id.fl_message:
				startActivity(new Intent(getActivity(), MessageCenterActivity.class));
				break;
		}
	}

	private void toDelivery() {
		startActivity(new Intent(getActivity(), FirstCreateHandlingActivity.class));
	}

	/**
	 * After a successful delivery, switches MainActivity to page index 1 and opens the share
	 * dialog. It casts context, so the host must be MainActivity.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(DeliverySuccess bean) {
		((MainActivity) context).jumpToCurrentItem(1);
		new Share().showDialogShare((MainActivity) context);
	}

	@Override
	public void onResume() {
		// Customer-service info and the unread dot are recomputed every time the fragment returns
		// to the foreground.
		super.onResume();

		initData();
	}

	private void initData() {
		// A code of "0" stores accountManager and managerPhone. Otherwise a top-level statusCode
		// of "403" triggers onCookieExpired, and any parse failure shows an error toast.
		MyOkHttpUtils.get(
				NetworkConfig.CUSTOM_SERVICE_INFO,
				null,
				new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastTools.showToastError(32, "获取客服信息失败");
						LogManager.getLogger().e("获取客服信息失败:%s", e);
					}

					@Override
					public void onResponse(String response, int id) {

						try {
							LogManager.getLogger().e("客服信息response:%s", response);
							JSONObject jsonObject = JSON.parseObject(response);
							if ("0".equals(jsonObject.getString("code"))) {
								JSONObject data = JSON.parseObject(jsonObject.getString("data"));
								String accountManager = data.getString("accountManager");
								String managerPhone = data.getString("managerPhone");
								HAccountManager.sharedInstance().setCustomerServiceName(accountManager);
								HAccountManager.sharedInstance().setCustomerServicePhoneNum(managerPhone);
							}
							else {
								if ("403".equals(JSON.parseObject(response).getString("statusCode"))) {
									onCookieExpired();
								}
							}
						}
						catch (Exception e) {
							ToastTools.showToastError(33, "获取客服信息失败");
							e.printStackTrace();
						}
					}
				});

		// Runs right away, without waiting for the asynchronous response above.
		showNewMessage();
	}

	/**
	 * The dot is shown only when some stored message belongs to the current user and is unread.
	 * With no user id, no messages, or every message read, the dot stays hidden. The whole table
	 * is loaded and filtered in memory.
	 */
	private void showNewMessage() {

		boolean flag = true;

		List<MessageBean> list = HuApplication.sharedInstance()
											  .getDaoSession()
											  .getMessageBeanDao()
											  .loadAll();
		String userId = HAccountManager.sharedInstance().getUserId();

		if (list != null && list.size() > 0) {
			for (MessageBean item : list) {
				if (userId != null) {
					if (userId.equals(item.getUserId())) {
						if (!item.getRead()) {
							flag = false;
							break;
						}
					}
				}
			}
		}

		mIvMessageIsRead.setVisibility(flag ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so both subscriber methods stay
		// active for the fragment's whole lifetime, not just while it is visible.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(NotificationBean bean) {
		// Shows the dot without checking the database; the next resume recomputes it from stored
		// messages.
		mIvMessageIsRead.setVisibility(View.VISIBLE);
	}

	/**
	 * 轮播适配器
	 */
	private class PicturePagerAdapter extends LoopVPAdapter<ActivitiesBean.DataBean.ListBean> {

		public PicturePagerAdapter(Context context, ArrayList<ActivitiesBean.DataBean.ListBean> bannerList, ViewPager viewPager) {
			super(context, bannerList, viewPager);
		}

		@Override
		protected View getItemView(ActivitiesBean.DataBean.ListBean driverBean, int position) {
			// The passed item is ignored; the picture is built from the position alone.
			return createPictureView(position);
		}
	}

	@NonNull
	private ImageView createPictureView(int position) {

		// The position is wrapped by the list size. With three banners, position 4 maps to banner
		// 1, which is what lets the looping adapter pass positions past the end.
		final ActivitiesBean.DataBean.ListBean carouselFigureDBean = mBannerList.get(position % mBannerList.size());

		ImageView view = new ImageView(getActivity());
		ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();

		view.setLayoutParams(layoutParams);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		ImageLoader.getInstance().displayImage(carouselFigureDBean.getImages_url(), view);

		// Only banners with is_show equal to 1 react to taps.
		boolean isShow = carouselFigureDBean.getIs_show() == 1;

		if (isShow) {

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), WebActivity.class);

					intent.putExtra("title", "活动");
					String openUrl = carouselFigureDBean.getOpen_url();
					// Relative URLs get WEB_SERVER prepended, so "/act/1" becomes WEB_SERVER +
					// "/act/1", while URLs already starting with "http" pass through unchanged.
					if (!(openUrl != null && openUrl.startsWith("http"))) {
						openUrl = NetworkConfig.WEB_SERVER + openUrl;
					}
					intent.putExtra("url", openUrl);
					startActivity(intent);
				}
			});
		}
		return view;
	}
}
