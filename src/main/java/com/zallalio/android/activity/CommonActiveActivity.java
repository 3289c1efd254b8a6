/*
 * Shows the detail page of an Active record, with a description tab and a paged comment tab.
 * onCreate inflates the layout, binds the views and calls initView, which sets up the comment
 * adapter, selects the description tab through a simulated click and starts loadData. The Active
 * object handed to setResult fills in the title, text and picture. onClick switches the tabs and
 * routes the action button to applying or to posting a comment, and loadComments fetches the next
 * comment page with at most one request in flight.
 */
package com.zallalio.android.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zallalio.android.util.ImageLoaderFactory;
import com.task.NetTask;
import com.task.TaskFactory;
import com.task.TaskStatus;
import com.zallalio.android.R;
import com.zallalio.android.adapter.CommentAdapter;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.biz.ApplyActiveBiz;
import com.zallalio.android.biz.PostCommentBiz;
import com.zallalio.android.model.Active;
import com.zallalio.android.model.TmpCommentList;
import com.zallalio.android.util.UserSession;
import com.zallalio.android.view.WebTextView;

/**
 * 通用活动详情页
 * 
 */
public class CommonActiveActivity extends BaseADCommonActivity {

	@InjectView(R.id.common_active_pic_iv)
	ImageView common_active_pic_iv = null;

	@InjectView(R.id.common_active_shop_nav_desc_tv)
	TextView common_active_shop_nav_desc_tv = null;
	@InjectView(R.id.common_active_shop_nav_comment_tv)
	TextView common_active_shop_nav_comment_tv = null;

	@InjectView(R.id.commom_active_shop_desc_sv)
	View commom_active_shop_desc_sv = null;

	@InjectView(R.id.commom_active_shop_desc_tv)
	WebTextView commom_active_shop_desc_tv = null;
	@InjectView(R.id.commom_active_shop_comment_layout)
	View commom_active_shop_comment_layout = null;

	@InjectView(R.id.common_active_action_btn)
	Button common_active_action_btn = null;

	@Override
	public Class<Active> getGenericClass() {
		return Active.class;
	}

	@Override
	public String getUrl() {

		// The detail request is keyed by the mapping id of adData, so adData must be non-null
		// before initView calls loadData.
		return ApiUrls.activeDetailUrl(this,
				adData.getMapping_id());
	}

	@Override
	public void initView() {
		rightView.setVisibility(View.GONE);
		View view = null;
		// When the list has no header views, an empty footer is added before setAdapter and
		// removed right after. ListView wraps the adapter for header and footer support only if
		// such views exist when setAdapter runs.
		if (mContentListView.getHeaderViewsCount() == 0) {
			view = new View(getActivity());
			mContentListView.addFooterView(view);
		}
		this.commentAdapter = new CommentAdapter(getApplicationContext(), new CommonActiveLoadListener(this), "");
		mContentListView.setAdapter(commentAdapter);
		if (view != null) {
			mContentListView.removeFooterView(view);
		}

		// Runs the description branch of onClick, so the page starts with that tab selected, the
		// button labelled for applying with tag 1, and the comment pane hidden. This works only
		// after ButterKnife.inject has attached the listener.
		this.common_active_shop_nav_desc_tv.performClick();

		loadData();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_active_ui);

		ButterKnife.inject(this);

		initView();
	}

	@Override
	public void setResult(Object object) {
		Active adDetail = (Active) object;
		if (adDetail != null) {

			titleView.setText(adDetail.getActive_title());
			// Only status 1 enables the action button; any other value disables it.
			if (adDetail.getActive_status() == 1) {
				common_active_action_btn.setEnabled(true);
			} else {
				common_active_action_btn.setEnabled(false);
			}

			commom_active_shop_desc_tv.setText(adDetail.getActive_content());

			// The default background is set first as a placeholder while the remote picture loads.
			common_active_pic_iv.setImageResource(R.drawable.defaultbg);

			ImageLoaderFactory.initImageLoader(this).displayImage(
					adDetail.getActive_pic(), common_active_pic_iv);

		}
	}

	@OnClick({ R.id.common_active_shop_nav_desc_tv,
			R.id.common_active_shop_nav_comment_tv, R.id.common_active_action_btn })
	public void onClick(View v) {
		if (v.getId() == R.id.common_active_shop_nav_comment_tv) {

			this.common_active_shop_nav_comment_tv
					.setBackgroundColor(Color.WHITE);
			this.common_active_shop_nav_desc_tv
					.setBackgroundColor(getResources().getColor(
							R.color.tab_bg_light));

			this.common_active_shop_nav_comment_tv
					.setTextColor(getResources().getColor(
							R.color.tab_bg_light_text));
			this.common_active_shop_nav_desc_tv
					.setTextColor(getResources().getColor(
							R.color.tab_bg_dark_text));

			this.common_active_action_btn.setText(R.string.title_post_comment);
			this.common_active_action_btn.setTag(2);
			this.commom_active_shop_comment_layout.setVisibility(View.VISIBLE);
			this.commom_active_shop_desc_sv.setVisibility(View.GONE);
			// Comments are fetched only when the tab opens with an empty adapter; later tab
			// switches keep the rows already loaded.
			if (this.commentAdapter.isEmpty()) {
				loadComments();
			}
		} else if (v.getId() == R.id.common_active_shop_nav_desc_tv) {
			this.common_active_shop_nav_desc_tv.setBackgroundColor(Color.WHITE);
			this.common_active_shop_nav_comment_tv
					.setBackgroundColor(getResources().getColor(
							R.color.tab_bg_light));

			this.common_active_shop_nav_desc_tv
					.setTextColor(getResources().getColor(
							R.color.tab_bg_light_text));
			this.common_active_shop_nav_comment_tv
					.setTextColor(getResources().getColor(
							R.color.tab_bg_dark_text));

			this.common_active_action_btn.setText(R.string.title_apply_active);
			this.common_active_action_btn.setTag(1);
			this.commom_active_shop_comment_layout.setVisibility(View.GONE);
			this.commom_active_shop_desc_sv.setVisibility(View.VISIBLE);

		} else if (v.getId() == R.id.common_active_action_btn) {

			// The choice depends on which pane is visible, not on the button's tag. With the
			// description visible the button applies; otherwise it posts a comment, which first
			// requires a login.
			if (commom_active_shop_desc_sv.getVisibility() == View.VISIBLE) {

				ApplyActiveBiz biz = new ApplyActiveBiz(this, adData);
				biz.showDialog();
			} else {

				if (!UserSession.isLoggedIn(getApplicationContext())) {
					UserSession.showLoginDialog(this, false);
				} else {
					PostCommentBiz biz = new PostCommentBiz(this,
							adData.getMapping_id());
					biz.showDialog();
				}

			}

		}
	}

	@InjectView(R.id.common_listview)
	protected ListView mContentListView = null;
	View footerView = null;
	CommentAdapter commentAdapter = null;

	private NetTask<TmpCommentList> commentTask = null;

	public final void loadComments() {

		// A call made while the previous task is not FINISHED is dropped, not queued.
		if (commentTask != null && commentTask.getStatus() != TaskStatus.FINISHED) {
			return;
		}

		// With the initial values 0 and 1, the first call asks for page 1. Once currentPage
		// reaches pageCount, later calls return here.
		if (currentPage >= pageCount) {
			return;
		}

		String url = ApiUrls.commentListUrl(this, adData.getMapping_id(),
				currentPage + 1);

		commentTask = TaskFactory.create(getApplicationContext(),
				new CommonActiveLoadTask(this), TmpCommentList.class, url);

		commentTask.execute();
	}

	/**
	 * Pages loaded so far and the page total; loadComments compares them before requesting page
	 * currentPage + 1.
	 */
	int currentPage = 0;
	int pageCount = 1;

	
}
