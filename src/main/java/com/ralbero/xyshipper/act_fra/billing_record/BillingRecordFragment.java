/*
 * Shows a shipper's bills in two pull-to-refresh lists, one for unpaid and one for paid bills,
 * switched by a two-tab horizontal menu. initListData replaces a list with page 1 from the server,
 * onLoadingMore appends the next page, and each adapter renders directly from its own shared
 * ArrayList. Both lists load once, the first time the fragment becomes visible. After that, menuId
 * tracks which tab is showing, and touchAble blocks item taps while a list request is running.
 * Unpaid rows carry a confirm button that sends the bill id through checkBill and, on success,
 * marks that row paid in place.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.ActivityJumpHelper;
import com.infrastructure.utils.TimeUtils;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.personal.WalletActivity;
import com.ralbero.xyshipper.base.AppBaseFragment;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BillingRecordEntity;
import com.ralbero.xyshipper.ui.horizontalscrollmenu.HSBaseAdapter;
import com.ralbero.xyshipper.ui.horizontalscrollmenu.HorizontalScrollMenu;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class BillingRecordFragment extends AppBaseFragment {
	private TitleBar titleBar;
	private PullToRefreshListView pull_refresh_list_uncomplete, pull_refresh_list_complete;
	private ListView unCompleteListView;
	private UncompleteListAdapter unCompleteListAdapter;

	private ListView completeListView;
	private CompleteListAdapter completeListAdapter;

	private HorizontalScrollMenu hsm_container;

	/**
	 * Next page number to request for each list. It starts at 2 because the first load always
	 * fetches page 1. It is reset to 2 after every refresh and raised by one after each appended
	 * page.
	 */
	private int unCompleteListpage = 2, completeListpage = 2;

	/**
	 * Tab labels; their order fixes the ids used everywhere else: index 0 is the unpaid list and
	 * index 1 is the paid list.
	 */
	String menuNames[] = {"未支付","已支付"};

	/**
	 * Backing data for both adapters; the network callbacks fill these lists in place and then
	 * notify the matching adapter.
	 */
	private ArrayList<BillingRecordEntity> unCompleteBillingRecordEntityList = new ArrayList<BillingRecordEntity>();
	private ArrayList<BillingRecordEntity> completeBillingRecordEntityList = new ArrayList<BillingRecordEntity>();

	/**
	 * Which list is current: 0 for unpaid, 1 for paid. It is set by tab changes and also by every
	 * list request.
	 */
	private int menuId = 0;
	/**
	 * Cleared while a list request runs; both item-click handlers return early until a callback
	 * sets it back.
	 */
	private boolean touchAble = true;
	/**
	 * Stays true until the fragment is first shown, so the initial load happens once and tab
	 * changes before it are ignored.
	 */
	private boolean isfirsthttp = true;

	public BillingRecordFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fra_billing_record, container, false);

		titleBar = (TitleBar) view.findViewById(R.id.titleBar);
		titleBar.setRigntOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityJumpHelper.startActivity(BillingRecordFragment.this, WalletActivity.class);
			}
		});

		hsm_container = (HorizontalScrollMenu) view.findViewById(R.id.hsm_container);
		hsm_container.setSwiped(false);
		hsm_container.setAdapter(new MenuAdapter());

		pull_refresh_list_uncomplete = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_uncomplete);
		unCompleteListView = pull_refresh_list_uncomplete.getRefreshableView();
		RelativeLayout emptyView = (RelativeLayout) view.findViewById(R.id.empty);
		RelativeLayout emptyView2 = (RelativeLayout) view.findViewById(R.id.empty2);
		// The unpaid list uses empty2 as its empty view and the paid list uses empty, so each list
		// shows its own placeholder.
		unCompleteListView.setEmptyView(emptyView2);

		unCompleteListAdapter = new UncompleteListAdapter();
		unCompleteListView.setAdapter(unCompleteListAdapter);
		// The unpaid list allows only the top pull (refresh), so it never loads more pages; the
		// paid list below uses BOTH to add a bottom pull for paging.
		pull_refresh_list_uncomplete.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pull_refresh_list_uncomplete.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (refreshView.isHeaderShown()) {
					initListData(0);
				} else {
					initListData(0);
				}
			}
		});
		unCompleteListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (touchAble == false) {
					return;
				}
				Intent intent=new Intent();
				// 减去下拉刷新头部占用的位置
				intent.putExtra("_id",unCompleteBillingRecordEntityList.get(position - 1).get_id());
				intent.setClass(getActivity(),BillingRecordDetailActivity.class);
				startActivity(intent);
			}
		});

		pull_refresh_list_complete = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_complete);
		completeListView = pull_refresh_list_complete.getRefreshableView();
		completeListView.setEmptyView(emptyView);
		completeListAdapter = new CompleteListAdapter();
		completeListView.setAdapter(completeListAdapter);
		pull_refresh_list_complete.setMode(PullToRefreshBase.Mode.BOTH);
		pull_refresh_list_complete.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Header pull means refresh from page 1; footer pull appends the next page of
				// whichever list menuId names.
				if (refreshView.isHeaderShown()) {
					initListData(menuId);
				} else {
					onLoadingMore(menuId);
				}
			}
		});
		completeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (touchAble == false) {
					return;
				}
				Intent intent=new Intent();
				// 减去下拉刷新头部占用的位置
				intent.putExtra("_id",completeBillingRecordEntityList.get(position - 1).get_id());
				intent.setClass(getActivity(),BillingRecordDetailActivity.class);
				startActivity(intent);
			}
		});
		return view;
	}

	/**
	 * Reloads list 0 (unpaid) or 1 (paid) from page 1. It shows the loading progress and disables
	 * taps until a callback finishes. Any other id leaves the URL empty.
	 */
	private void initListData(final int finalStatusId) {
		showLoadingProgress();
		touchAble = false;
		menuId = finalStatusId;

		String url = "";
		if (finalStatusId == 0) {
			url = NetworkConfig.ORDER_SHIPPER_UNPAYED_BILL_LIST;
		} else if (finalStatusId == 1) {
			url = NetworkConfig.ORDER_SHIPPER_PAYED_BILL_LIST;
		}


		// The page is fixed at "1" here; later pages come only from onLoadingMore.
		MyOkHttpUtils.get(url, "page", "1", new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				toast("拉取列表失败");
				dismissLoadingProgress();
				touchAble = true;
				if (finalStatusId == 0) {
					pull_refresh_list_uncomplete.onRefreshComplete();
				} else if (finalStatusId == 1) {
					pull_refresh_list_complete.onRefreshComplete();
				}
			}

			@Override
			public void onResponse(String res, int id) {
				try {
					dismissLoadingProgress();
					if (res != null && res.length() > 0) {
						JSONObject json = JSON.parseObject(res);
						// A string code of "0" marks success; any other value falls to the
						// statusCode check below.
						if ("0".equals(json.getString("code"))) {
							ArrayList<BillingRecordEntity> list;
							if (finalStatusId == 0) {
								list = unCompleteBillingRecordEntityList;
							} else {
								list = completeBillingRecordEntityList;
							}
							// The list is cleared before it is refilled, so a refresh replaces old
							// rows instead of adding to them.
							list.clear();
							JSONArray array = json.getJSONObject("data").getJSONArray("list");
							if (array != null) {
								for (int i = 0; i < array.size(); i++) {
									JSONObject obj = array.getJSONObject(i);
									BillingRecordEntity billingRecordEntity = new BillingRecordEntity();
									billingRecordEntity.set_id(obj.getString("_id"));
									billingRecordEntity.setBillNo(obj.getString("billNo"));
									billingRecordEntity.setBillTime(obj.getLongValue("billTime"));
									billingRecordEntity.setStatus(obj.getIntValue("status"));
									// The amount shown in each row comes from the server's
									// realTotalMoney field.
									billingRecordEntity.setTotalMoney(obj.getIntValue("realTotalMoney"));
									list.add(billingRecordEntity);
								}
								if (finalStatusId == 0) {
									unCompleteListAdapter.notifyDataSetChanged();
									// After page 1 has loaded, the next load-more must request
									// page 2.
									unCompleteListpage = 2;
								} else if (finalStatusId == 1) {
									completeListAdapter.notifyDataSetChanged();
									completeListpage = 2;
								}
							}
						} else if ("403".equals(json.getString("statusCode"))) {
							onCookieExpired();
						} else {
							toast("拉取列表失败");
						}
					} else {
						toast("拉取列表失败");
					}
					// onRefreshComplete is called on the list the request was for, so that list's
					// pull indicator closes even when the response reported an error.
					touchAble = true;
					if (finalStatusId == 0) {
						pull_refresh_list_uncomplete.onRefreshComplete();
					} else if (finalStatusId == 1) {
						pull_refresh_list_complete.onRefreshComplete();
					}
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same request and parsing as initListData, but the new rows are appended and the page counter
	 * advances. Example: after a refresh the counter is 2, so this call fetches page 2, appends
	 * its rows and sets the counter to 3.
	 */
	private void onLoadingMore(final int finalStatusId) {
		showLoadingProgress();
		touchAble = false;
		menuId = finalStatusId;

		String url = "";
		if (finalStatusId == 0) {
			url = NetworkConfig.ORDER_SHIPPER_UNPAYED_BILL_LIST;
		} else if (finalStatusId == 1) {
			url = NetworkConfig.ORDER_SHIPPER_PAYED_BILL_LIST;
		}

		// An id other than 0 or 1 falls back to page 2.
		MyOkHttpUtils.get(url, "page", "" + (finalStatusId == 0 ? unCompleteListpage : (finalStatusId == 1 ? completeListpage : 2)), new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				toast("拉取列表失败");
				dismissLoadingProgress();
				touchAble = true;
				if (finalStatusId == 0) {
					pull_refresh_list_uncomplete.onRefreshComplete();
				} else if (finalStatusId == 1) {
					pull_refresh_list_complete.onRefreshComplete();
				}
			}

			@Override
			public void onResponse(String res, int id) {
				try {
					JSONObject json = JSON.parseObject(res);
					if ("0".equals(json.getString("code"))) {
						ArrayList<BillingRecordEntity> list;
						if (finalStatusId == 0) {
							list = unCompleteBillingRecordEntityList;
						} else {
							list = completeBillingRecordEntityList;
						}
						JSONArray array = json.getJSONObject("data").getJSONArray("list");
						if (array != null) {
							for (int i = 0; i < array.size(); i++) {
								JSONObject obj = array.getJSONObject(i);
								BillingRecordEntity billingRecordEntity = new BillingRecordEntity();
								billingRecordEntity.set_id(obj.getString("_id"));
								billingRecordEntity.setBillNo(obj.getString("billNo"));
								billingRecordEntity.setBillTime(obj.getLongValue("billTime"));
								billingRecordEntity.setStatus(obj.getIntValue("status"));
								billingRecordEntity.setTotalMoney(obj.getIntValue("realTotalMoney"));
								list.add(billingRecordEntity);
							}
							if (finalStatusId == 0) {
								unCompleteListAdapter.notifyDataSetChanged();
								unCompleteListpage += 1;
							} else if (finalStatusId == 1) {
								completeListAdapter.notifyDataSetChanged();
								completeListpage += 1;
							}
						}
					} else if ("403".equals(json.getString("statusCode"))) {
						onCookieExpired();
					} else {
						toast("拉取列表失败");
					}
					dismissLoadingProgress();
					if (res == null || res.length() <= 0) {
						toast("拉取列表失败");
					}
					touchAble = true;
					if (finalStatusId == 0) {
						pull_refresh_list_uncomplete.onRefreshComplete();
					} else if (finalStatusId == 1) {
						pull_refresh_list_complete.onRefreshComplete();
					}
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
			}
		});
	}

	/**
	 * Confirms one unpaid bill on the server. item is the row's index in the unpaid list, captured
	 * when the row was bound. On success that entry's status is set to 1 and the list redraws,
	 * which hides its confirm button; the bill stays in the unpaid list.
	 */
	private void checkBill(String billId, final int item) {
		showLoadingProgress();

		MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_CONFIRM_BILL, "billId", billId, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				toast("提交失败");
				touchAble = true;
				dismissLoadingProgress();
			}

			@Override
			public void onResponse(String res, int id) {
				try {
					JSONObject json = JSON.parseObject(res);
					if ("0".equals(json.getString("code"))) {
						toast("提交成功");
						unCompleteBillingRecordEntityList.get(item).setStatus(1);
						unCompleteListAdapter.notifyDataSetChanged();
					} else if ("403".equals(json.getString("statusCode"))) {
						onCookieExpired();
					} else {
						toast("提交失败");
					}
					dismissLoadingProgress();
					if (res == null || res.length() <= 0) {
						toast("提交失败");
					}
					touchAble = true;
				} catch (Throwable throwable) {
					throwable.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Both lists load the first time the fragment becomes visible. The paid list is requested
	 * first and then the unpaid one, so menuId ends at 0, which matches the first tab.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			if (isfirsthttp) {
				isfirsthttp = false;
				initListData(1);
				initListData(0);
			}
		}
	}

	class MenuAdapter extends HSBaseAdapter {

		public List<String> getMenuItems() {

			return Arrays.asList(menuNames);
		}

		/**
		 * Returns no content views; the two pull-to-refresh lists from the fragment's layout are
		 * shown and hidden in onPageChanged instead.
		 */
		public List<View> getContentViews() {
			List<View> contentViews = new ArrayList<View>();
			return contentViews;
		}

		@Override
		public void onPageChanged(int position, boolean isSelected) {
			// Tab switches are ignored until the first load has started; after that, position 0
			// shows the unpaid list and any other position shows the paid list.
			if (!isfirsthttp) {
				if (position == 0) {
					menuId = 0;
					pull_refresh_list_uncomplete.setVisibility(View.VISIBLE);
					pull_refresh_list_complete.setVisibility(View.GONE);
				} else {
					menuId = 1;
					pull_refresh_list_uncomplete.setVisibility(View.GONE);
					pull_refresh_list_complete.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 已支付账单列表适配器
	 */
	private class CompleteListAdapter extends BaseAdapter {
		@Override
		public View getView(int postion, View convertView, ViewGroup arg2) {
			// Each call inflates a new row and ignores convertView.
			View v = View.inflate(getActivity(), R.layout.list_billing_record_complete, null);
			TextView tvBillNo = (TextView) v.findViewById(R.id.tvBillNo);
			TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
			TextView tvTotalMoney = (TextView) v.findViewById(R.id.tvTotalMoney);

			// If the position is out of range, the exception is swallowed and the row is returned
			// with its layout's default text.
			try {
				BillingRecordEntity billingRecordEntity = completeBillingRecordEntityList.get(postion);

				tvBillNo.setText(billingRecordEntity.getBillNo());
				tvTime.setText(TimeUtils.stampedConvert(billingRecordEntity.getBillTime()));
				// The integer amount is shown as stored with a currency prefix, e.g. 1500 becomes
				// ￥1500, with no scaling.
				tvTotalMoney.setText("￥" + billingRecordEntity.getTotalMoney());
			} catch (Exception e) {
			}

			return v;
		}

		@Override
		public Object getItem(int arg0) {
			// Returns null instead of throwing when the index is out of range.
			Object object = null;
			try {
				object = completeBillingRecordEntityList.get(arg0);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public int getCount() {
			return completeBillingRecordEntityList.size();
		}
	}

	/**
	 * 未支付账单列表适配器
	 */
	private class UncompleteListAdapter extends BaseAdapter {
		@Override
		public View getView(final int finalIndex, View convertView, ViewGroup arg2) {
			// Because every row is freshly inflated, the confirm button starts out visible and is
			// hidden only for status 1; no state carries over from another row.
			View v = View.inflate(getActivity(), R.layout.list_billing_record_uncomplete, null);
			TextView tvBillNo = (TextView) v.findViewById(R.id.tvBillNo);
			TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
			TextView tvTotalMoney = (TextView) v.findViewById(R.id.tvTotalMoney);
			TextView btnConfirm = (TextView) v.findViewById(R.id.btnConfirm);

			try {
				BillingRecordEntity billingRecordEntity = unCompleteBillingRecordEntityList.get(finalIndex);

				if (billingRecordEntity.getStatus() == 1) {
					btnConfirm.setVisibility(View.GONE);
				}
				tvBillNo.setText(billingRecordEntity.getBillNo());
				tvTime.setText(TimeUtils.stampedConvert(billingRecordEntity.getBillTime()));
				tvTotalMoney.setText("￥" + billingRecordEntity.getTotalMoney());

				final String billId = billingRecordEntity.get_id();
				// The listener captures this row's bill id and index at bind time and passes them
				// to checkBill.
				btnConfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkBill(billId, finalIndex);
					}
				});
			} catch (Exception e) {
			}

			return v;
		}

		@Override
		public Object getItem(int arg0) {
			Object object = null;
			try {
				object = unCompleteBillingRecordEntityList.get(arg0);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			return object;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public int getCount() {
			return unCompleteBillingRecordEntityList.size();
		}
	}
}
