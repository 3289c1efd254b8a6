/*
 * Confirm handler for a MyActiveActivity dialog: it closes the dialog, fetches the adapter item at
 * the adjusted position, deletes that joined active and removes it from the adapter, then
 * refreshes the list.
 */
package com.zallalio.android.activity;

import android.app.Dialog;
import android.view.View;

import com.zallalio.android.dao.ActiveDao;
import com.zallalio.android.model.JoinedActive;

final class MyActiveDialogOkClickListener
  implements View.OnClickListener
{
  final MyActiveActivity activity;
  final int position;
  final Dialog dialog;

  MyActiveDialogOkClickListener(MyActiveActivity activity, int position, Dialog dialog)
  {
    this.activity = activity;
    this.position = position;
    this.dialog = dialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    int i = this.position;
    // The position drops by one whenever the list holds any rows; for example, a tap at 3 reads
    // adapter item 2.
    if (this.activity.listView.getCount() > 0) {
      i--;
    }
    this.dialog.dismiss();
    JoinedActive joinedActive = this.activity.adapter.getItem(i);
    if (joinedActive != null)
    {
      ActiveDao.getInstance(this.activity.getApplicationContext());
      joinedActive.delete();
      this.activity.adapter.remove(joinedActive);
    }
    this.activity.adapter.notifyDataSetChanged();
  }
}
