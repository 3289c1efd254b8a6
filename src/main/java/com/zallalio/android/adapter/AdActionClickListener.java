/*
 * Opens the bound ad through Navigator, using the adapter's context, when the view is clicked.
 * PicArticleAdapter creates one per bind, each holding that row's ad.
 */
package com.zallalio.android.adapter;

import android.view.View;

import com.ui.AndBaseHolderAdapter;
import com.zallalio.android.model.Ad;
import com.zallalio.android.util.Navigator;

final class AdActionClickListener implements View.OnClickListener {
    final Ad ad;
    final AndBaseHolderAdapter<?> adapter;

    AdActionClickListener(AndBaseHolderAdapter<?> adapter, Ad ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openAd(adapter.getContext(), ad);
    }
}
