/*
 * Home screen: a list of ads under a HomeHeaderLayout2 header that shows banners, navigation,
 * recommended and hot entries. onCreate stores "0" under yaoyaole_number, binds the views, builds
 * the list and loads page one. It then asks UmengUpdateAgent to check for updates and posts a
 * FeedbackSyncRunnable after three seconds. Each page result fills the header sections and appends
 * ads. Taps open settings, the user center or the tapped ad through Navigator.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dalreto.DeviceIdManager;
import com.ui.AndBaseAdapter;
import com.umeng.update.UmengUpdateAgent;
import com.zallalio.android.R;
import com.zallalio.android.adapter.HomeAdapter;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.TmpHome;
import com.zallalio.android.util.Navigator;
import com.zallalio.android.view.HomeHeaderLayout2;

import java.util.List;

public class MainActivity extends BaseADListActivity {
	
	private HomeAdapter adapter = null;
	private HomeHeaderLayout2 headerLayout = null;
	
	@InjectView(R.id.home_ll_user)
	protected View userView = null;
	
	@InjectView(R.id.home_ll_setting)
	protected View settingView = null;
	
	
	/**
	 * One handler serves both views and tells them apart by id; any other id does nothing.
	 */
	@OnClick({R.id.home_ll_setting, R.id.home_ll_user })
	void onClick(View view) { 
		switch (view.getId()) {
			case R.id.home_ll_setting:   
				Navigator.openSetting(this);
				break;
				
			case R.id.home_ll_user: 
				Navigator.openUserCenter(this); 
				break;
		} 
	}  
	
	  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		DeviceIdManager.storeValue(this, "yaoyaole_number", "0");
		
		setContentView(R.layout.activity_main);
		
		ButterKnife.inject(this);
		
		initView(); 
		
		UmengUpdateAgent.update(this);
		
		// The handler field is set by its initializer when the activity is constructed, so it
		// already exists here.
		handler.postDelayed(new FeedbackSyncRunnable(this), 3000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Banners go to the home header once initView has built it; before that, the base class
	 * handles them.
	 */
	@Override
	public final void setBanners(List banners) {
		if (headerLayout != null) {
			headerLayout.addAds(banners);
		} else {
			super.setBanners(banners);
		}
	}
	
	@Override
	public void initView() {  
		 
		// Same temporary-footer step as the other list screens. The footer is added only when
		// there are no headers and is removed once the adapter is set.
		View footer = null; 
		if (listView.getHeaderViewsCount() == 0) {
			footer = new View(getActivity());
			listView.addFooterView(footer);
		}

		headerLayout = new HomeHeaderLayout2(this.getApplicationContext());
		listView.addHeaderView(headerLayout);

		adapter = (HomeAdapter) newAdapter();  

		listView.setAdapter(adapter);
		listAdapter = adapter;
		  

		if (footer != null) {
			listView.removeFooterView(footer);
		} 
		 
		loadData();
	} 
	
	@Override
	public String getUrl() {
		return ApiUrls.homeUrl(this.getApplicationContext(), currentPage + 1);
	} 

	@Override
	public AndBaseAdapter<Ad> newAdapter() { 
		return new HomeAdapter(this, mFromModule);
	}

	@Override
	public Class<TmpHome> getGenericClass() {
		return TmpHome.class;
	}
	  
	@Override
	public void setResult(Object result) {
		TmpHome tmpHome = (TmpHome) result;
		 
		setBanners(tmpHome.banners);
		headerLayout.addNavList(tmpHome.nav);
		headerLayout.addRecommendList(tmpHome.recommend);
		headerLayout.addHotList(tmpHome.hot);
		
		List<Ad> list = tmpHome.data; 
		 
		// The shop title is shown only when this page has at least one ad.
		if (headerLayout != null && list != null && !list.isEmpty()) {
			headerLayout.showShopTitleView();
		}
		
		adapter.addAll(list);
	}
	 
	@OnItemClick(R.id.common_listview)
	void onItemClick(int position) {
		// Positions include the header row: with a header, position 3 maps to adapter item 2. Only
		// one is subtracted, whatever the header count.
		int realPosition = position;
		if (listView.getHeaderViewsCount() > 0) { 
			realPosition = realPosition - 1;
		}
		Ad ad = adapter.getItem(realPosition);
		Navigator.openAd(this, ad);
	}  
	
	private Handler handler = new Handler(); 
	  
}
