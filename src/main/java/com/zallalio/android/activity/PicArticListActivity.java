/*
 * Shows a paged list of picture-article ads below a banner header, filled from TmpPicArticleList
 * responses. onCreate injects the views and then calls initView, which adds the banner header,
 * installs the adapter (also stored in the base class's listAdapter) and starts loadData. getUrl
 * builds the request for the next page from adData's mapping id and currentPage, getGenericClass
 * names the response type, and setResult appends each page's items and updates banners, title and
 * category text. Tapping an item opens its Ad through Navigator.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ui.AndBaseAdapter;
import com.zallalio.android.R;
import com.zallalio.android.adapter.PicArticleAdapter;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.TmpPicArticleList;
import com.zallalio.android.util.Navigator;

import java.util.List;

/**
 * 
 * [图文资讯 列表]
 */
public class PicArticListActivity extends BaseADListActivity {
	private PicArticleAdapter adapter = null;
	
	@OnItemClick(R.id.common_listview)
	void onItemClick(int position) {
		// The banner header takes list position 0, so when a header is present the click position
		// is shifted down by one to index the adapter; e.g. tapping the first article arrives as 1
		// and reads adapter item 0.
		if (listView.getHeaderViewsCount() > 0) {
			position = position - 1;
		}
		Ad item = adapter.getItem(position);
		Navigator.openAd(this, item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picarticlelist_layout);
		ButterKnife.inject(this);
		initView();
	}

	@Override
	public void initView() {
		View placeholder = null;
		// A temporary empty footer is added only when no header exists yet, and it is removed once
		// the adapter is set, so it never stays in the list.
		if (listView.getHeaderViewsCount() == 0) {
			placeholder = new View(getActivity());
			listView.addFooterView(placeholder);
		}
		//初始化慢滚动标题
		initBanner();
		// The banner is added as a header before setAdapter below; this header is the one the
		// position shift in onItemClick accounts for.
		listView.addHeaderView(bannerLayout.getView());
		adapter = (PicArticleAdapter)newAdapter();
		listView.setAdapter(adapter);
		// 基类同样持有该适配器
		this.listAdapter = adapter; 
		
		if(placeholder != null){
			listView.removeFooterView(placeholder);
		}
		
		loadData();
	}

	@Override
	public void setResult(Object response) {
		// Each response page is appended to the items already shown rather than replacing them.
		TmpPicArticleList picArticleList=(TmpPicArticleList)response;
		setBanners(picArticleList.banners);
		List<Ad> picArtics = picArticleList.data;
		adapter.addAll(picArtics);
		// The title is set only when the base class provides a titleView.
		if(titleView != null){
			titleView.setText(picArticleList.getCat_title());
		}
		adapter.setCatDesc(picArticleList.getCat_desc());

	}

	/******************
	 * 子类需实现--begin
	 ****************/
	@Override
	public AndBaseAdapter<Ad> newAdapter() {
		return new PicArticleAdapter(this, this, this.mFromModule);
	}

	@Override
	public String getUrl() {
		int mappingId = adData.getMapping_id();
		// currentPage + 1 asks for the page after the last one loaded; e.g. with currentPage 0 the
		// request is for page 1.
		return ApiUrls.picArticleListUrl(getApplicationContext(), mappingId, currentPage + 1);
	}

	@Override
	public Class<TmpPicArticleList> getGenericClass() {
		return TmpPicArticleList.class;
	}
	/******************
	 * 子类需实现--end
	 ****************/



}
