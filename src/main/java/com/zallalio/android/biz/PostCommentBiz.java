/*
 * Shows a comment dialog for one activity and submits its text. showDialog inflates and binds the
 * layout, and onClick either closes the dialog or validates the comment and sends it with the
 * activity id through a NetTask. The callback toggles a progress dialog and closes the comment
 * dialog only on success, leaving it open after a failure. showDialog must come first, because the
 * bound views are null until it runs.
 */
package com.zallalio.android.biz;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.task.NetTask;
import com.task.TaskCallback2;
import com.task.TaskFactory;
import com.task.TaskInfo;
import com.zallalio.android.R;
import com.zallalio.android.api.ApiUrls;
import com.zallalio.android.model.PostResult;

import java.util.HashMap;

public class PostCommentBiz {

	@InjectView(R.id.comment_et)
	EditText comment_et;

	@InjectView(R.id.ok_btn)
	Button ok_btn;

	@InjectView(R.id.cancel_btn)
	Button cancel_btn;

	Activity activity;

	Dialog dialog = null;

	private NetTask<PostResult> postTask = null;
	ProgressDialog progressDialog = null;

	private int activeId;

	public PostCommentBiz(Activity activity, int activeId) {
		this.activity = activity;

		this.activeId = activeId;
	}

	public final void showDialog() {
		// A visible dialog is left in place, so calling again while it shows does nothing.
		if (dialog == null || !dialog.isShowing()) {
			dialog = new Dialog(activity, R.style.loading_dialog);
			LayoutInflater inflater = LayoutInflater.from(activity);
			View view = inflater.inflate(R.layout.layout_post_comment_dialog, null);
			dialog.setContentView(view);
			ButterKnife.inject(this, view);
			dialog.show();
		}
	}

	@OnClick({ R.id.ok_btn, R.id.cancel_btn })
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_btn) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} else if (id == R.id.ok_btn) {
			String comment = comment_et.getEditableText().toString();
			// An empty comment shows a toast and sends nothing; text made only of spaces still
			// passes.
			if (comment == null || TextUtils.isEmpty(comment)) {
				Toast.makeText(activity, "请输入评论内容", Toast.LENGTH_LONG).show();
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("comment", comment);
			// The activity id is sent as active_id, while the URL carries only the common
			// parameters.
			params.put("active_id", activeId + "");
			String url = ApiUrls.postCommentUrl(activity);
			postTask = TaskFactory.create(activity, new TaskCallback2() {

				@Override
				public void beforeDoingTask() {
					progressDialog = new ProgressDialog(activity);
					progressDialog.setMessage("正在提交...");
					progressDialog.show();
				}

				@Override
				public void endTask(Object result, TaskInfo task) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// A non-null TaskInfo marks a failed request.
					if (task != null) {
						Toast.makeText(activity, "提交失败，请重试", Toast.LENGTH_LONG).show();
					} else {
						if (dialog.isShowing()) {
							dialog.dismiss();
						}
						Toast.makeText(activity, "提交评论成功", Toast.LENGTH_LONG).show();
					}
				}
			}, PostResult.class, url, params);
			postTask.execute();
		}

	}
}
