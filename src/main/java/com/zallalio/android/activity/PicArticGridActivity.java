/*
 * Shows the categories under one parent, taken from adData's mapping id, as a paged list below a
 * banner header. onCreate builds the list and loads the first page, then picks a header background
 * from the category type. setResult passes on the banners and appends the categories. A tap opens
 * the chosen category through Navigator.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.ui.AndBaseAdapter;
import com.zallalio.android.R;
import com.zallalio.android.adapter.CatGridAdapter;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.Cat;
import com.zallalio.android.model.TmpParentCat;
import com.zallalio.android.util.Navigator;


public class PicArticGridActivity extends BaseADListActivity {
	
	
	private CatGridAdapter adapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picartic_grid);

		ButterKnife.inject(this);

		initView();
		
		System.out.println("PicArticGridActivity.initHeaderBg() " + adData);
		
		// Category types 2, 3 and 4 each pick their own background; any other type, or a missing
		// adData, keeps the default.
		if (adData != null) {
			System.out.println("PicArticGridActivity.initHeaderBg() " + adData.getCat_type());
			if (adData.getCat_type() == 2) {
				headerView.setBackgroundResource(R.drawable.banner_sb);	
			} else if (adData.getCat_type() == 3) {
				headerView.setBackgroundResource(R.drawable.banner_bx);	
			} else if (adData.getCat_type() == 4) {
				headerView.setBackgroundResource(R.drawable.banner_jrjh);	
			}
		}
		
	}
	 
	@Override
	public void initView() {
		 
		// The temporary footer is added only when the list has no headers and is removed once the
		// adapter is set.
		View footer = null; 
		if (listView.getHeaderViewsCount() == 0) {
			footer = new View(getActivity());
			listView.addFooterView(footer);
		}
		  
		this.initBanner();
		listView.addHeaderView(bannerLayout.getView());
		
		adapter = (CatGridAdapter) newAdapter();
		listView.setAdapter(adapter);
		listAdapter = adapter;
		

		if (footer != null) {
			listView.removeFooterView(footer);
		}
		
		loadData();
	}
	
	@Override
	public String getUrl() {
		int mappingId = adData.getMapping_id(); 
		// Page numbers are one-based: currentPage 2 requests page 3.
		return ApiUrls.parentCatListUrl(this.getApplicationContext(), mappingId, currentPage + 1);
	} 

	@Override
	public AndBaseAdapter<Cat> newAdapter() { 
		return new CatGridAdapter(this, this, mFromModule);
	}

	@Override
	public Class<TmpParentCat> getGenericClass() {
		return TmpParentCat.class;
	}

	@Override
	public void setResult(Object result) {
		TmpParentCat tmpParentCat = (TmpParentCat) result; 
		setBanners(tmpParentCat.banners);
		adapter.addAll(tmpParentCat.data);
	}
	 
	@OnItemClick(R.id.common_listview)
	void onItemClick(int position) {
		// Subtracts one for the banner header, so position 1 opens adapter item 0.
		int realPosition = position;
		if (listView.getHeaderViewsCount() > 0) { 
			realPosition = realPosition - 1;
		}
		Cat category = adapter.getItem(realPosition);
		Navigator.openCat(getApplicationContext(), category);
	}
  
	

}
