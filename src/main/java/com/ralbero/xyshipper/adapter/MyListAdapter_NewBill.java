/*
 * Binds a list of SimpleOrderInfo to rows that use the same layout as MyListAdapter, but sets the
 * fields almost as they come and has no pay button. The four region values are mapped to display
 * names through the shared CityCodeManager instance, and null regions show blank. Each holder
 * keeps the index of the row it shows, and getView updates that index before each bind.
 */
package com.ralbero.xyshipper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.SimpleOrderInfo;

import java.util.List;

public class MyListAdapter_NewBill extends BaseAdapter{

	private List<SimpleOrderInfo> simpleOrderInfos;
	private Context context;
	
	public MyListAdapter_NewBill(Context context, List<SimpleOrderInfo> simpleOrderInfos) {
		this.context = context;
		this.simpleOrderInfos = simpleOrderInfos;
		
	}
	
	@Override
	public int getCount() {
		return simpleOrderInfos.size();
	}
	
	@Override
	public Object getItem(int position) {
		SimpleOrderInfo simpleOrderInfo = null;
		try {
			// A position outside the list returns null instead of throwing, because the exception
			// is caught and printed.
			simpleOrderInfo = simpleOrderInfos.get(position);
		} catch (Throwable e) {
			ThrowableExtension.printStackTrace(e);
		}
		return simpleOrderInfo;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			
			// Only new rows inflate the layout and look up their child views; recycled rows reuse
			// the holder from the tag.
			convertView = View.inflate(context, R.layout.list_personal_wallet_order_new_bill, null);
			holder = new ViewHolder(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// a recycled view must show the row it is now bound to
		holder.postion = position;
		holder.setData();
		return convertView;
	}
	
	class ViewHolder {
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
		/**
		 * Index into simpleOrderInfos of the row this holder shows; getView overwrites it before
		 * every setData.
		 */
		private int postion;

		public ViewHolder(View view, int postion) {
			this.postion = postion;
			tv_date = (TextView) view.findViewById(R.id.tv_date);
			tv_order_no = (TextView) view.findViewById(R.id.tv_order_no);
			tv_province_from = (TextView) view.findViewById(R.id.tv_province_from);
			tv_city_from = (TextView) view.findViewById(R.id.tv_city_from);
			tv_province_to =  (TextView) view.findViewById(R.id.tv_province_to);
			tv_city_to =  (TextView) view.findViewById(R.id.tv_city_to);
			tv_money = (TextView) view.findViewById(R.id.tv_money);
			tv_payed_tatus = (TextView) view.findViewById(R.id.tv_payed_tatus);
			tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
			tv_weight =  (TextView) view.findViewById(R.id.tv_weight);
			tv_pickup_drop = (TextView) view.findViewById(R.id.tv_pickup_drop);
		}

		public void setData() {
			SimpleOrderInfo simpleOrderInfo = simpleOrderInfos.get(postion);
			// The finish time is shown as stored, with no conversion to a date.
			tv_date.setText(simpleOrderInfo.getFinishTime());
			tv_order_no.setText(simpleOrderInfo.getOrderNo());
			tv_province_from.setText(simpleOrderInfo.getProvinceFrom() == null ? "" : CityCodeManager.sharedInstance().getName(simpleOrderInfo.getProvinceFrom()));
			tv_city_from.setText(simpleOrderInfo.getCityFrom() == null ? "" : CityCodeManager.sharedInstance().getName(simpleOrderInfo.getCityFrom()));
			tv_province_to.setText(simpleOrderInfo.getProvinceTo() == null ? "" : CityCodeManager.sharedInstance().getName(simpleOrderInfo.getProvinceTo()));
			tv_city_to.setText(simpleOrderInfo.getCityTo() == null ? "": CityCodeManager.sharedInstance().getName(simpleOrderInfo.getCityTo()));
			// Money and weight are turned into text by string concatenation, with no currency sign
			// or fixed decimals.
			tv_money.setText(simpleOrderInfo.getRealTotalMoney() + "");
			// Only status 1 shows "未付款"; every other value shows "已收款".
			tv_payed_tatus.setText(simpleOrderInfo.getPayedStatus() == 1 ? "未付款" : "已收款");
			tv_goods_name.setText(simpleOrderInfo.getGoodsName());
			tv_weight.setText(simpleOrderInfo.getTotalWeight()+"");
			tv_pickup_drop.setText(simpleOrderInfo.getPickupDrop());
		}
	}

	
	
	
}
