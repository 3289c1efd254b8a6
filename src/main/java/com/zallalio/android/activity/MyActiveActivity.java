/*
 * Lists the activities the user has joined, under a header that shows a long-press hint. onCreate
 * builds the list and registers on the EventBus, and dispose unregisters. loadData runs a
 * MyActiveLoadTask with the MyActiveLoadListener from getCallback, and showActives appends the
 * returned actives. A long press opens a confirmation dialog whose OK listener receives the
 * pressed position. An ActiveItem event posts uid, ad_id and mapping_id through a NetTask that
 * reports to MyActivePostListener.
 */
package com.zallalio.android.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnItemLongClick;

import com.dalreto.DeviceIdManager;
import com.task.NetTask;
import com.task.TaskCallback2;
import com.task.TaskFactory;
import com.task.TaskStatus;
import com.ui.AndBaseAdapter;
import com.zallalio.android.R;
import com.zallalio.android.adapter.JoinedActiveAdapter;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.event.ActiveItem;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.JoinedActive;
import com.zallalio.android.model.PostResult;
import com.zallalio.android.model.TmpJoinedActive;
import com.zallalio.android.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class MyActiveActivity extends BaseADListActivity {

	@Override
	public void initView() {
		rightView.setVisibility(View.GONE);
		titleView.setText(R.string.my_actives_title);

		// The temporary footer is added only while the list has no headers and is removed after
		// setAdapter.
		View footer = null;
		if (listView.getHeaderViewsCount() == 0) {
			footer = new View(getActivity());
			listView.addFooterView(footer);
		}
		View header = getLayoutInflater().inflate(R.layout.layout_category_list_head, null);
		TextView tvHead = (TextView) header.findViewById(R.id.tv_head); 
		tvHead.setText(R.string.longclick_to_delete);
		
		listView.addHeaderView(header);

		adapter = (JoinedActiveAdapter) newAdapter();
		listView.setAdapter(adapter);
		listAdapter = adapter;

		if (footer != null) {
			listView.removeFooterView(footer);
		}

		loadData();
	}

	@Override
	public void dispose() {
		EventBus.getDefault().unregister(this);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_actives);

		ButterKnife.inject(this);

		initView(); 
		
		EventBus.getDefault().register(this);
	}
 
	JoinedActiveAdapter adapter;
	
	@Override
	public String getUrl() {
		return ApiUrls.activeExchangeLogUrl(getApplicationContext());
	} 

	@Override
	public AndBaseAdapter<JoinedActive> newAdapter() {
		return new JoinedActiveAdapter(getApplicationContext(), mModuleCode);
	}

	@Override
	public Class<TmpJoinedActive> getGenericClass() {
		return TmpJoinedActive.class;
	}

	@Override
	public void setResult(Object result) {
		showActives((TmpJoinedActive) result);
	}
	
	private NetTask<TmpJoinedActive> activeTask = null;
 
	@Override
	public void loadData() {
		// A load starts only when none exists or the last one has FINISHED, so repeated calls
		// while one runs are dropped. getUrl here takes no page number.
		if (activeTask == null || activeTask.getStatus() == TaskStatus.FINISHED) { 
			activeTask = new MyActiveLoadTask(this, getCallback(), this, TmpJoinedActive.class);
			activeTask.execute();
		} 
	}
	
	@Override
	public TaskCallback2<Void, TmpJoinedActive> getCallback() { 
		return new MyActiveLoadListener(this); 
	}
  

	public final void showActives(TmpJoinedActive tmpJoinedActive) {
		List<JoinedActive> list = tmpJoinedActive.actives;
		adapter.addAll(list);
	}

	/**
	 * Stores the event, then posts only when it carries an active with an Ad and no earlier post
	 * is still running. uid comes from DeviceIdManager's stored values, and mapping_id is sent as
	 * a string, so 12 becomes "12".
	 */
	public void onEventMainThread(ActiveItem event) {
		activeEvent = event;
		if (activeEvent != null && activeEvent.active != null) {
			Ad ad = activeEvent.active.getAd();
			if (ad != null && (postTask == null || postTask.getStatus() == TaskStatus.FINISHED)) {

				HashMap params = new HashMap<>();
				params.put("uid", DeviceIdManager.getStoredValue(getApplicationContext(), "uid"));
				params.put("ad_id", ad.getAdId());
				params.put("mapping_id", "" + ad.getMapping_id());
				
				postTask = TaskFactory.create(this.getApplicationContext(), new MyActivePostListener(this), 
						PostResult.class, this.getUrl(), params);

				postTask.execute();
			}
		}
	}

	
	@OnItemLongClick(R.id.common_listview)
	public boolean onLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Builds a dialog with the Dialog_Fullscreen style from layout_customer_dialog, as wide as
		// the content width and as tall as its content. OK receives the pressed position, which
		// still counts the header row; Cancel receives only the dialog.
		final Dialog dialog = new Dialog(this, R.style.Dialog_Fullscreen);
		
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View contentView = layoutInflater.inflate(R.layout.layout_customer_dialog, null);
		TextView dialogTitle = (TextView) contentView.findViewById(R.id.dialog_title);
		
		int width = UiUtils.getContentWidth(this.getApplicationContext());
		dialog.setContentView(contentView, new ViewGroup.LayoutParams(width , ViewGroup.LayoutParams.WRAP_CONTENT));

		dialogTitle.setText(R.string.longclick_eval);
		View btnOk = contentView.findViewById(R.id.dialog_ok);
		btnOk.setOnClickListener(new MyActiveDialogOkClickListener(this, position, dialog));

		View btnCancel = contentView.findViewById(R.id.dialog_cancel);
		btnCancel.setOnClickListener(new MyActiveDialogCancelClickListener(this, dialog));

		dialog.show();
		
		// Returning true marks the long press as consumed.
		return true;
	}
	
	ProgressDialog progressDialog;
	/**
	 * The last ActiveItem received; it is kept even when it has no active or ad.
	 */
	ActiveItem activeEvent;
	private NetTask<PostResult> postTask = null;
	  
}
