/*
 * Runs the sign-up and exchange form. showDialog inflates a name and phone dialog and binds its
 * views, and the bound confirm button calls onClick. onClick validates both fields, picks an
 * endpoint from the ad type or the product, and sends the form through a NetTask. On success the
 * callback closes the form, records joined activities locally, shows a confirmation dialog and,
 * for product exchanges, broadcasts the new totals on EventBus. showDialog must run before
 * onClick, because the view fields stay null until ButterKnife.inject fills them.
 */
package com.zallalio.android.biz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalreto.DeviceIdManager;
import com.task.NetTask;
import com.task.TaskCallback2;
import com.task.TaskFactory;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.dao.ActiveDao;
import com.zallalio.android.event.GuobiExchangedEvent;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.GuaGuaLeResult;
import com.zallalio.android.model.GuobiProduct;
import com.zallalio.android.model.JoinedActive;
import com.zallalio.android.model.PostResult;
import com.zallalio.android.util.UiUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ApplyActiveBiz {
	
	@InjectView(R.id.user_name_et)
	EditText user_name_et;
	
	@InjectView(R.id.phone_no_et)
	EditText phone_no_et;

	@InjectView(R.id.ok_btn)
	Button ok_btn;
	
	/**
	 * Used for the dialogs, toasts, URLs and the DAO. The network callback reads this field, and
	 * the ad and product fields, when it runs rather than when the request starts.
	 */
	Activity activity;
	
	Dialog dialog = null;
	
	private NetTask<PostResult> postTask = null;
	ProgressDialog progressDialog = null;
	
	/**
	 * The ad constructors leave product null and the product constructor leaves ad null; onClick
	 * checks ad first.
	 */
	Ad ad;
	
	GuobiProduct product;
	
	/**
	 * 瓜瓜乐明奖结果
	 */
	GuaGuaLeResult prizeResult;
	
	public ApplyActiveBiz(Activity activity,Ad ad){
		this(activity,ad,null);
	}
	
	public ApplyActiveBiz(Activity activity,Ad ad,GuaGuaLeResult prizeResult){
		this.activity = activity;
		this.ad = ad;
		this.prizeResult = prizeResult;
	}
	
	public ApplyActiveBiz(Activity activity,GuobiProduct product){
		this.activity = activity;
		this.product = product;
	}
	
	public final void showDialog(){
		// A dialog that is still showing is kept as is, so repeated calls do not stack forms; a
		// dismissed one is replaced by a fresh inflation and rebinding.
		if(dialog == null || !dialog.isShowing()){
			dialog = new Dialog(activity, R.style.loading_dialog);
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(R.layout.layout_apply_active_dialog, null);
			// The exchange tips block is revealed only when a product is being exchanged.
			if(product != null){
				view.findViewById(R.id.guobi_tips_content).setVisibility(View.VISIBLE);
			}

			// The width comes from UiUtils.getContentWidth so the dialog matches the content area,
			// while the height wraps the form.
			int width = UiUtils.getContentWidth(activity);
			dialog.setContentView(view,new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
			ButterKnife.inject(this,view);
			dialog.show();
		}
	}

	@OnClick(R.id.ok_btn)
	public void onClick(){
		// Both fields must be non-empty; the first empty one produces its toast and aborts without
		// any request. A value made only of spaces passes this check.
		String userName = user_name_et.getEditableText().toString();
		if(userName == null || TextUtils.isEmpty(userName)){
			UiUtils.showToast(activity, R.string.please_input_your_name);
			return;
		}
		String phoneNo = phone_no_et.getEditableText().toString();
		if(phoneNo == null || TextUtils.isEmpty(phoneNo)){
			UiUtils.showToast(activity, R.string.please_input_your_phone);
			return;
		}
		String url = "";
		HashMap<String,String> params = new HashMap<>();
		params.put("user_name", userName);
		params.put("phone_no", phoneNo);
		
		// Endpoint choice: ad type 2 goes to joinActiveUrl and type 3 to joinTableUrl. Type 6 with
		// game type 2 goes to applyGuaguaPrizeUrl, which also carries the prize text and log id
		// when a result was given. A product goes to guobiExchangeUrl with the stored uid and
		// product id. mapping_id is added for every ad.
		if(ad != null){
			params.put("mapping_id", "" + ad.getMapping_id());
			if(ad.getAd_type() == 2){//活动报名
				url = ApiUrls.joinActiveUrl(activity);
			}else if(ad.getAd_type() == 3){//桌游报名
				url = ApiUrls.joinTableUrl(activity);
			}else if(ad.getAd_type() == 6
					&& ad.getGame_type() == 2
					){//请求刮刮乐领奖
				url = ApiUrls.applyGuaguaPrizeUrl(activity);
				if(prizeResult != null){
					params.put("prize", prizeResult.getPrize_text());
					params.put("prize_log_id", ""+prizeResult.getPrize_log_id());
				}
			}
		}else if(product != null){//国币兑换
			url = ApiUrls.guobiExchangeUrl(activity);
			params.put("uid", DeviceIdManager.getStoredValue(activity, "uid"));
			params.put("prod_id", "" + product.getId());
		}
		// The callback's beforeDoingTask shows a progress dialog, and endTask receives the result;
		// a non-null TaskInfo is handled as a failed request.
		postTask = TaskFactory.create(activity, new  TaskCallback2(){

			@Override
			public void beforeDoingTask() {
				progressDialog = new ProgressDialog(activity);
				progressDialog.setMessage(activity.getString(R.string.submitting));
				progressDialog.show();
			}

			@Override
			public void endTask(Object result, TaskInfo task) {
				PostResult postResult = (PostResult)result;
				if(progressDialog != null && progressDialog.isShowing()){
					progressDialog.dismiss();
				}
				// On failure the form stays open for a retry, and only a toast is shown.
				if(task != null){
					UiUtils.showToast(activity, R.string.apply_active_filed);
				}else{
					if(dialog.isShowing()){
						dialog.dismiss();
					}
					// Only activity sign-ups (ad type 2) are saved locally, and only when no
					// JoinedActive exists for that ad yet, so repeated sign-ups add no duplicate
					// rows.
					if(ad != null && ad.getAd_type() == 2){
						//记录已报名的活动
						ActiveDao.getInstance(activity);
						// Non-numeric ids fall back to 0: "15" looks up 15, while "abc" looks up
						// 0.
						int adId = 0;
						try {
							adId = Integer.parseInt(ad.getAdId());
						} catch (Exception e) {
							// 非数字的id按0处理
						}
						if(ActiveDao.findByAdId(adId) == null){
							JoinedActive reported = new JoinedActive();
							reported.setAd(ad);
							reported.setIs_exchange(1);//默认未兑换
							reported.save();
						}
					}
					final Dialog successDialog = new Dialog(activity,R.style.loading_dialog);
					LayoutInflater inflater = LayoutInflater.from(activity);
					View view = inflater.inflate(R.layout.layout_apply_succ, null);
					TextView tips = (TextView)view.findViewById(R.id.apply_succ_tips_tv);
					if(ApplyActiveBiz.this.ad != null){
						if(ApplyActiveBiz.this.ad.getAd_type() == 2){//活动报名
							tips.setText(R.string.apply_active_succ);
						}else if(ApplyActiveBiz.this.ad.getAd_type() == 3){//桌游报名
							tips.setText(R.string.apply_table_succ);
						}else if(ApplyActiveBiz.this.ad.getAd_type() == 6){//刮刮乐领奖
							tips.setText(R.string.apply_guagua_succ);
						}
					}else if(ApplyActiveBiz.this.product != null){
						// The address from the response is formatted into the success text. The
						// event carries the product id, the user's new point total and the
						// remaining stock, so listeners can refresh their counts.
						tips.setText(activity.getString(R.string.apply_exchange_success_format,postResult.address));
						//兑换成功后通知更新国币数目
						EventBus.getDefault().post(new GuobiExchangedEvent(ApplyActiveBiz.this.product.id,postResult.user_total_point,postResult.prod_left));
					}
					int width = UiUtils.getContentWidth(activity);
					successDialog.setContentView(view,new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
					// The success layout's own ok_btn only closes this dialog; it is a different
					// view from the bound form button.
					view.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							successDialog.dismiss();
						}
					});
					successDialog.show();
				}

			}}, PostResult.class, url, params);
		postTask.execute();
	}
}
