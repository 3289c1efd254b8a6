/*
 * Shows one table-collection activity. onCreate injects the views, and initView immediately starts
 * loadData. The URL for that load comes from getUrl, and the response, typed as TableDetail,
 * arrives in setResult, which fills in the picture, the HTML label and the description. The action
 * button opens ApplyActiveBiz's dialog for the current adData.
 */
package com.zallalio.android.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.biz.ApplyActiveBiz;
import com.zallalio.android.model.TableDetail;
import com.zallalio.android.util.ImageLoaderFactory;
import com.zallalio.android.view.WebTextView;

/**
 * 
 * [表格征集]
 */
public class TableActiveActivity extends BaseADCommonActivity {

	@InjectView(R.id.table_pic_iv)
	ImageView table_pic_iv; // 表格图片
	@InjectView(R.id.table_label_tv)
	TextView table_label_tv; // label
	@InjectView(R.id.table_desc_tv)
	WebTextView table_desc_tv;
	@InjectView(R.id.common_active_action_btn)
	Button common_active_action_btn;

	@OnClick(R.id.common_active_action_btn)
	public void onClick() {
		// 参与活动
		new ApplyActiveBiz(this, adData).showDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.table_item);
		ButterKnife.inject(this);
		initView();
	}

	@Override
	public void initView() {
		loadData();
	}

	@Override
	public Class<TableDetail> getGenericClass() {
		return TableDetail.class;
	}

	@Override
	public String getUrl() {

		String url = null;
		// Without adData the detail is requested for mapping id 0 instead of failing on null.
		if (adData != null) {
			url = ApiUrls.tableDetailUrl(getApplicationContext(), adData.getMapping_id());
		} else {
			url = ApiUrls.tableDetailUrl(getApplicationContext(), 0);
		}
		return url;
	}

	@Override
	public void setResult(Object response) {
		TableDetail tableDetail = (TableDetail) response;
		// A null response leaves the views untouched; the label is rendered from HTML, while the
		// description is passed to WebTextView as is.
		if (tableDetail != null) {
			ImageLoaderFactory.initImageLoader(this).displayImage(tableDetail.getPic_url(), table_pic_iv);
			table_label_tv.setText(Html.fromHtml(tableDetail.getLabel()));
			table_desc_tv.setText(tableDetail.getDesc());
		}
	}
	
}
