/*
 * Shows a paged list of products that can be bought with points, under a greeting built from the
 * nickname and point balance in UserSession. onCreate binds the views, builds the list and loads
 * the first page in initView, then registers on the EventBus, and onDestroy unregisters. setResult
 * appends each loaded page to the adapter. A GuobiProduct event checks the balance and stock
 * before an exchange dialog opens, and a GuobiExchangedEvent updates the stored balance, the
 * greeting and the product's stock.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ui.AndBaseAdapter;
import com.zallalio.android.R;
import com.zallalio.android.adapter.GuobiShopAdapter;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.biz.ApplyActiveBiz;
import com.zallalio.android.event.GuobiExchangedEvent;
import com.zallalio.android.model.GuobiProduct;
import com.zallalio.android.model.TmpGuobiShop;
import com.zallalio.android.util.UiUtils;
import com.zallalio.android.util.UserSession;

import de.greenrobot.event.EventBus;


public class GuobiShopActivity extends BaseADListActivity {	

	private GuobiShopAdapter adapter;
	
	@InjectView(R.id.user_center_hadlogin_username_tv)
	TextView user_center_hadlogin_username_tv;
 
	@Override
	public void initView() {
		rightView.setVisibility(View.GONE);
		titleView.setText(R.string.guobi_convert);
		 
		String nickname = UserSession.getNickName(this);
		int point = UserSession.getPoint(this);
		String greeting = getString(R.string.hello_guobi, nickname, point);
		user_center_hadlogin_username_tv.setText(greeting);

		
		// A throwaway footer is added only while the list has no headers, so the adapter is set on
		// a list that already has a header or footer. The footer is removed right after
		// setAdapter.
		View footer = null;
		if (listView.getHeaderViewsCount() == 0) {
			footer = new View(getActivity());
			listView.addFooterView(footer);
		}
		View header = getLayoutInflater().inflate(R.layout.layout_category_list_head, null);
		listView.addHeaderView(header);

		adapter = (GuobiShopAdapter) newAdapter();
		listView.setAdapter(adapter);
		// Gives the base list class the same adapter through its listAdapter field.
		listAdapter = adapter;

		if (footer != null) {
			listView.removeFooterView(footer);
		}

		loadData();
	}
	
	@Override
	public String getUrl() {
		// Pages are requested one-based: with currentPage 0 the URL asks for page 1.
		return ApiUrls.guobiProductUrl(getApplicationContext(), currentPage + 1);
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guobi_shop);

		ButterKnife.inject(this);
		
		initView();
		
		// Registration comes after initView, so the event handlers find the adapter and the
		// greeting view already set.
		EventBus.getDefault().register(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public AndBaseAdapter<GuobiProduct> newAdapter() {
		return new GuobiShopAdapter(this, this, mModuleCode);
	} 

	@Override
	public Class<TmpGuobiShop> getGenericClass() {
		return TmpGuobiShop.class;
	}

	@Override
	public void setResult(Object result) {
		TmpGuobiShop tmpGuobiShop = (TmpGuobiShop) result; 
		
		adapter.addAll(tmpGuobiShop.data);
	}
	
	/**
	 * Stores the user's new point total as the session points, then rebuilds the greeting
	 * from the session so the shown balance matches. productId and prodLeft go to the adapter
	 * unchanged.
	 */
	public void onEventMainThread(GuobiExchangedEvent event) {
		 
		UserSession.setPoint(this, event.userTotalPoint);

		String nickname = UserSession.getNickName(this);
		int point = UserSession.getPoint(this);
		String greeting = getString(R.string.hello_guobi, nickname, point);
		user_center_hadlogin_username_tv.setText(greeting);
		
		adapter.updateItem(event.productId, event.prodLeft);
	}
	
	/**
	 * Shows a toast and stops when the product's price in guobi_no is higher than the session
	 * points, for example a price of 50 against 30 points. It also shows a toast when prod_left is
	 * 0 or below. Otherwise ApplyActiveBiz shows its dialog. A null event is ignored.
	 */
	public void onEventMainThread(GuobiProduct event) {
		if (event != null) {
			
			int point = UserSession.getPoint(getApplicationContext());
			if (event.getGuobi_no() > point) {
				
				UiUtils.showToast(this, R.string.point_not_enough);
				return;
			}

			int prodLeft = event.getProd_left();
			if (prodLeft <= 0) {
				UiUtils.showToast(this, R.string.prod_all_exchanged);
			} else {
				new ApplyActiveBiz(this, event).showDialog();
			}
		}
	}
}
