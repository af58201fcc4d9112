/*
 * Shows a shipper's bills in two tabs, unpaid and paid, each a pull-to-refresh list with its own
 * entity list and adapter. The first time the fragment becomes visible it loads page 1 of both
 * lists. A pull from the top reloads page 1, and a pull from the bottom of the paid list appends
 * the next page, tracked by a per-list page counter. Both loaders parse the JSON reply into
 * BillingRecordEntity objects, notify the matching adapter and end that list's refresh animation,
 * while the touchAble flag blocks row clicks until the request finishes.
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

public class NewBillingRecordFragment extends AppBaseFragment{
	
	private TitleBar titleBar;
	
	/**
	 * Tab strip whose page callback toggles which of the two pull-to-refresh lists is visible.
	 */
	private HorizontalScrollMenu hsm_container;
	private PullToRefreshListView pull_refresh_list_uncomplete;
	private ListView unCompleteListView;
	private PullToRefreshListView pull_refresh_list_complete;
	private ListView completeListView;
	
	private UncompleteListAdapter unCompleteListAdapter;
	private CompleteListAdapter completeListAdapter;
	
	/**
	 * Next page to request when loading more. A page-1 refresh resets it to 2 and each appended
	 * page increments it, e.g. refresh sets 2, a pull-up fetches page 2 and leaves 3.
	 */
	private int unCompleteListpage = 2;
	private int completeListpage = 2;
	
	/**
	 * Tab labels, unpaid at index 0 and paid at index 1, matching the statusId values the loaders
	 * use to pick URL, list and adapter.
	 */
	String[] menuNames = {"未支付", "已支付"};
	
    /**
     * Backing data read by the adapters; each loader picks one by statusId, a refresh clears and
     * refills it and load-more only appends.
     */
    private ArrayList<BillingRecordEntity> unCompleteBillingRecordEntityList = new ArrayList<>();
    private ArrayList<BillingRecordEntity> completeBillingRecordEntityList = new ArrayList<>();
	/**
	 * Current tab, 0 for unpaid or 1 for paid; set by the tab callback and by each load, and read
	 * by the paid list's refresh listener.
	 */
	private int menuId = 0;
	/**
	 * False while a list request is outstanding; row clicks are ignored until a callback sets it
	 * back to true.
	 */
	private boolean touchAble = true;	
	
	/**
	 * True until the fragment is first shown to the user; it guards the one-time initial load and
	 * makes tab changes before that load do nothing.
	 */
	private boolean isfirsthttp = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fra_billing_record, container, false);
    	
    	titleBar = (TitleBar) view.findViewById(R.id.titleBar);
    	// The title bar's right button opens the wallet screen.
    	titleBar.setRigntOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityJumpHelper.startActivity(NewBillingRecordFragment.this, WalletActivity.class);
			}
		});
    	hsm_container = (HorizontalScrollMenu) view.findViewById(R.id.hsm_container);
    	hsm_container.setSwiped(false);
    	hsm_container.setAdapter(new MenuAdapter());
    	
    	pull_refresh_list_uncomplete = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_uncomplete);
    	unCompleteListView = pull_refresh_list_uncomplete.getRefreshableView();
    	// Each list gets its own empty view: empty2 under the unpaid list and empty under the paid
    	// one.
    	RelativeLayout emptyView = (RelativeLayout)view.findViewById(R.id.empty);
    	RelativeLayout emptyView2 = (RelativeLayout)view.findViewById(R.id.empty2);
    	unCompleteListView.setEmptyView(emptyView2);
    	
    	unCompleteListAdapter = new UncompleteListAdapter();
    	unCompleteListView.setAdapter(unCompleteListAdapter);
    	// The unpaid list only pulls from the top, so both branches below reload page 1 of the
    	// unpaid bills and this list never pages.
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
            	if (!touchAble)
            		return;
            	Intent intent = new Intent();
            	// Row positions here run one ahead of entity indices, so position 1 opens the
            	// first record; the detail screen receives the bill's _id.
            	intent.putExtra("_id",unCompleteBillingRecordEntityList.get(position-1).get_id());
            	intent.setClass(getActivity(), BillingRecordDetailActivity.class);
            	startActivity(intent);
            }
        });
        
    	pull_refresh_list_complete = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_complete);
    	completeListView = pull_refresh_list_complete.getRefreshableView();
    	completeListView.setEmptyView(emptyView);
    	
    	completeListAdapter = new CompleteListAdapter();
    	completeListView.setAdapter(completeListAdapter);
    	// BOTH enables pull-down refresh and pull-up paging; the header check picks which one,
    	// with menuId as the status.
    	pull_refresh_list_complete.setMode(PullToRefreshBase.Mode.BOTH);
    	pull_refresh_list_complete.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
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
            	if (!touchAble)
            		return;
            	Intent intent = new Intent();
            	intent.putExtra("_id",completeBillingRecordEntityList.get(position-1).get_id());
            	intent.setClass(getActivity(), BillingRecordDetailActivity.class);
            	startActivity(intent);
            }
        });
    	
        return view;
	}
	
	// 刷新
	private void initListData(final int statusId){
		// Reloads page 1 for the given status, 0 for unpaid or 1 for paid: clears that entity
		// list, refills it from data.list and resets its next page to 2. Any other statusId leaves
		// the URL empty.
		showLoadingProgress();
		touchAble = false;
		// Recording the status keeps menuId on the list being loaded, which the paid list's pull
		// handler reads.
		this.menuId = statusId;
		String url = "";
		if(statusId == 0) {
			url = "http://server.example/shipper/order-shipper/unpayed-bill-list";
		}else if(statusId == 1) {
			url = "http://server.example/shipper/order-shipper/payed-bill-list";
		}
		MyOkHttpUtils.get(url, "page", "1", new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				toast("拉取列表失败");
				dismissLoadingProgress();
				touchAble = true;
				// On a network error the spinner and the refresh header are released so the user
				// can pull again, and the list keeps its old rows.
				if(statusId == 0) {
					pull_refresh_list_uncomplete.onRefreshComplete();
				}else if(statusId == 1) {
					pull_refresh_list_complete.onRefreshComplete();
				}
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					dismissLoadingProgress();
					if(response != null && response.length() > 0) {
						JSONObject json = JSON.parseObject(response);
						// A code of "0" marks success. Otherwise a statusCode of "403" goes to
						// onCookieExpired and anything else shows the failure toast.
						if ("0".equals(json.getString("code"))) {
							ArrayList<BillingRecordEntity> billingRecordEntityList;
							if(statusId == 0) {
								billingRecordEntityList = unCompleteBillingRecordEntityList;
							}else {
								billingRecordEntityList = completeBillingRecordEntityList;
							}
							// Clearing before parsing means a successful reply replaces the whole
							// list, even when data.list is empty or absent.
							billingRecordEntityList.clear();
							JSONArray newShipInfo = json.getJSONObject("data").getJSONArray("list");
							if (newShipInfo != null) {
								for (int i = 0; i < newShipInfo.size(); i++) {
									JSONObject shipInfo = newShipInfo.getJSONObject(i);
									BillingRecordEntity billingRecordEntity = new BillingRecordEntity();
									billingRecordEntity.set_id(shipInfo.getString("_id"));
									billingRecordEntity.setBillNo(shipInfo.getString("billNo"));
									// fastjson's getLongValue and getIntValue give 0 for a missing
									// key; billTime is a timestamp that TimeUtils formats in the
									// adapter, and realTotalMoney becomes the displayed total.
									billingRecordEntity.setBillTime(shipInfo.getLongValue("billTime"));
									billingRecordEntity.setStatus(shipInfo.getIntValue("status"));
									billingRecordEntity.setTotalMoney(shipInfo.getIntValue("realTotalMoney"));
									billingRecordEntityList.add(billingRecordEntity);
								}
								// The adapter is notified and the page counter reset only when
								// data.list was present.
								if(statusId == 0) {
									unCompleteListAdapter.notifyDataSetChanged();
									unCompleteListpage = 2;
								}else if(statusId == 1) {
									completeListAdapter.notifyDataSetChanged();
									completeListpage = 2;
								}
							}
						} else {
							if("403".equals(json.getString("statusCode"))) {
								onCookieExpired();
							}else {
								toast("拉取列表失败");
							}				
						}
					} else {
						toast("拉取列表失败");
					}
					// Reached for success and failure replies alike, this unlocks row clicks and
					// ends the pull animation of the list that was loaded.
					touchAble = true;
					if(statusId == 0) {
						pull_refresh_list_uncomplete.onRefreshComplete();
					}else if(statusId == 1) {
						pull_refresh_list_complete.onRefreshComplete();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	// 加载更多
	private void onLoadingMore(final int statusId) {
		// Fetches the stored next page for the status and appends its records to the matching list
		// without clearing it.
		showLoadingProgress();
		touchAble = false;
		this.menuId = statusId;
		String url = "";
		// Stays 2 when statusId is neither 0 nor 1.
		int page = 2;
		if(statusId == 0) {
			url = "http://server.example/shipper/order-shipper/unpayed-bill-list";
			page = unCompleteListpage;
		}else if(statusId == 1) {
			url = "http://server.example/shipper/order-shipper/payed-bill-list";
			page = completeListpage;
		} 
		MyOkHttpUtils.get(url, "page", "" + page, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				toast("拉取列表失败");
				dismissLoadingProgress();
				touchAble = true;
				if(statusId == 0) {
					pull_refresh_list_uncomplete.onRefreshComplete();
				}else if(statusId == 1) {
					pull_refresh_list_complete.onRefreshComplete();
				}
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject json = JSON.parseObject(response);
					if ("0".equals(json.getString("code"))) {
						ArrayList<BillingRecordEntity> billingRecordEntityList;
						if(statusId == 0) {
							billingRecordEntityList = unCompleteBillingRecordEntityList;
						}else {
							billingRecordEntityList = completeBillingRecordEntityList;
						}
						JSONArray newShipInfo = json.getJSONObject("data").getJSONArray("list");
						if (newShipInfo != null) {
							for (int i = 0; i < newShipInfo.size(); i++) {
								JSONObject shipInfo = newShipInfo.getJSONObject(i);
								BillingRecordEntity billingRecordEntity = new BillingRecordEntity();
								billingRecordEntity.set_id(shipInfo.getString("_id"));
								billingRecordEntity.setBillNo(shipInfo.getString("billNo"));
								billingRecordEntity.setBillTime(shipInfo.getLongValue("billTime"));
								billingRecordEntity.setStatus(shipInfo.getIntValue("status"));
								billingRecordEntity.setTotalMoney(shipInfo.getIntValue("realTotalMoney"));
								billingRecordEntityList.add(billingRecordEntity);
							}
							// The counter advances only after a page with a list arrives, so a
							// failed pull-up asks for the same page again; e.g. completeListpage 3
							// requests page 3 and becomes 4.
							if(statusId == 0) {
								unCompleteListAdapter.notifyDataSetChanged();
								unCompleteListpage++;
							}else if(statusId == 1) {
								completeListAdapter.notifyDataSetChanged();
								completeListpage++;
							}						}
					} else {
						if("403".equals(json.getString("statusCode"))) {
							onCookieExpired();
						}else {
							toast("拉取列表失败");
						}				
					}
					// Spinner and touch lock are released after the reply is handled; an empty
					// body also shows the failure toast.
					dismissLoadingProgress();
					if(response == null || response.length() <= 0) {
						toast("拉取列表失败");
					}				
					touchAble = true;
					if(statusId == 0) {
						pull_refresh_list_uncomplete.onRefreshComplete();
					}else if(statusId == 1) {
						pull_refresh_list_complete.onRefreshComplete();
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	private void checkBill(String billId , final int position) {
		// Confirms one unpaid bill by id. On success the record at position gets status 1 and the
		// adapter redraws, which hides that row's confirm button while the record stays in the
		// unpaid list.
		showLoadingProgress();
		MyOkHttpUtils.get("http://server.example/shipper/order-shipper/confirm-bill", "billId", billId, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				e.printStackTrace();
				toast("提交失败");
				// The error path releases the touch lock and spinner and leaves the list
				// untouched.
				touchAble = true;
				dismissLoadingProgress();
			}
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject json = JSON.parseObject(response);
					if ("0".equals(json.getString("code"))) {
						toast("提交成功");
						unCompleteBillingRecordEntityList.get(position).setStatus(1);
						unCompleteListAdapter.notifyDataSetChanged();
					} else {
						if("403".equals(json.getString("statusCode"))) {
							onCookieExpired();
						}else {
							toast("提交失败");
						}					
					}
					dismissLoadingProgress();
					if(response == null || response.length() <= 0) {
						toast("提交失败");
					}				
					touchAble = true;
				} catch (Throwable e) {
					e.printStackTrace();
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

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if(isVisibleToUser && isfirsthttp) {
			isfirsthttp = false;
			initListData(1);
			initListData(0);
		}
	}

	/**
	 * Feeds the tab labels to the horizontal menu. It supplies no content pages, since
	 * onPageChanged shows and hides the two lists directly.
	 */
	class MenuAdapter extends HSBaseAdapter {

		@Override
		public List<String> getMenuItems() {
			return Arrays.asList(menuNames);
		}

		@Override
		public List<View> getContentViews() {
			return new ArrayList<>();
		}

		@Override
		public void onPageChanged(int pageIndex, boolean visiable) {
			// Ignored until the first load has run. Index 0 shows the unpaid list, and any other
			// index shows the paid list, with menuId updated to match.
			if(!isfirsthttp) {
				if(pageIndex == 0){
					menuId = 0;
					pull_refresh_list_uncomplete.setVisibility(View.VISIBLE);
					pull_refresh_list_complete.setVisibility(View.GONE);
				}else{
					menuId = 1;
					pull_refresh_list_uncomplete.setVisibility(View.GONE);
					pull_refresh_list_complete.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
    /**
     * Draws the unpaid bills from unCompleteBillingRecordEntityList, with the row index as item
     * id; getItem returns null when the index is out of range.
     */
    private class UncompleteListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return unCompleteBillingRecordEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            Object object = null;
            try{
                object = unCompleteBillingRecordEntityList.get(position);
            }catch (Throwable e){
                e.printStackTrace();
            }
            return object;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int index, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, so visibility set for one record never carries
            // over to another.
            View v = View.inflate(getActivity(), R.layout.list_billing_record_uncomplete, null);
            TextView tvBillNo = (TextView) v.findViewById(R.id.tvBillNo);
            TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
        	TextView tvTotalMoney = (TextView) v.findViewById(R.id.tvTotalMoney);
            TextView btnConfirm = (TextView) v.findViewById(R.id.btnConfirm);
            try{
            	final BillingRecordEntity billingRecordEntity = unCompleteBillingRecordEntityList.get(index);
            	// Status 1 means checkBill confirmed the bill, so its confirm button is hidden.
            	if(billingRecordEntity.getStatus() == 1) {
            		btnConfirm.setVisibility(View.GONE);
            	}
                tvBillNo.setText(billingRecordEntity.getBillNo());
                tvTime.setText(TimeUtils.stampedConvert(billingRecordEntity.getBillTime()));
                // The amount is printed as the raw integer after a yuan sign, e.g. a total of 1500
                // gives ￥1500.
                tvTotalMoney.setText("￥" + billingRecordEntity.getTotalMoney());
                final String billId = billingRecordEntity.get_id();
                // The button passes the row index so checkBill can update this same record after
                // the server confirms it.
                btnConfirm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						checkBill(billId , index);						
					}
				});
            }catch (Exception e){
            }
            return v;
        }

    }
    
    /**
     * Draws the paid bills from completeBillingRecordEntityList the same way, without a confirm
     * button; the row is still returned if binding throws, with its text unset.
     */
    private class CompleteListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return completeBillingRecordEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            Object object = null;
            try{
                object = completeBillingRecordEntityList.get(position);
            }catch (Throwable e){
                e.printStackTrace();
            }
            return object;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int finalIndex, View convertView, ViewGroup parent) {
            View v = View.inflate(getActivity(), R.layout.list_billing_record_complete, null);
            TextView tvBillNo = (TextView) v.findViewById(R.id.tvBillNo);
            TextView tvTime = (TextView) v.findViewById(R.id.tvTime);
        	TextView tvTotalMoney = (TextView) v.findViewById(R.id.tvTotalMoney);
            try{
            	final BillingRecordEntity billingRecordEntity = completeBillingRecordEntityList.get(finalIndex);
                tvBillNo.setText(billingRecordEntity.getBillNo());
                tvTime.setText(TimeUtils.stampedConvert(billingRecordEntity.getBillTime()));
                tvTotalMoney.setText("￥" + billingRecordEntity.getTotalMoney());
            }catch (Exception e){
            	
            }
            return v;
        }

    }

}
