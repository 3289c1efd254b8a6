/*
 * Starts app screens from any Context through explicit Intents, each flagged
 * FLAG_ACTIVITY_NEW_TASK. Ad and category routing both put an Ad under the "ad" extra, so target
 * screens read one key; openCat wraps a category in an Ad for this. openGuobiShop is gated on
 * UserSession.isLoggedIn.
 */
package com.zallalio.android.util;

import android.content.Context;
import android.content.Intent;

import com.toolkit.share.ShareHelper;
import com.zallalio.android.R;
import com.zallalio.android.activity.AboutUsProtocalActivity;
import com.zallalio.android.activity.CommonActiveActivity;
import com.zallalio.android.activity.GameDescActivity;
import com.zallalio.android.activity.GuobiShopActivity;
import com.zallalio.android.activity.PicArticDetailActivity;
import com.zallalio.android.activity.PicArticGridActivity;
import com.zallalio.android.activity.PicArticListActivity;
import com.zallalio.android.activity.SettingActivity;
import com.zallalio.android.activity.TableActiveActivity;
import com.zallalio.android.activity.UserCenterActivity;
import com.zallalio.android.model.Ad;
import com.zallalio.android.model.Cat;

public final class Navigator {

    public static void openProtocol(Context current, String title,int type) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when current is not an Activity, such as
        // an application Context; every method here sets it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(current, AboutUsProtocalActivity.class);
        current.startActivity(intent);
    }

    public static void openSetting(Context current) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(current, SettingActivity.class);
        current.startActivity(intent);
    }


    public static void openUserCenter(Context current) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(current, UserCenterActivity.class);
        current.startActivity(intent);
    }

    public static void openGuobiShop(Context current) {
        // Not logged in means the stored uid does not parse to a number above zero; only the toast
        // is then shown and no screen opens.
        if (!UserSession.isLoggedIn(current)) {
            UiUtils.showToast(current, R.string.please_login_first);
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(current, GuobiShopActivity.class);
        current.startActivity(intent);
    }

    public static void openAd(Context current, final Ad ad) {
        if (ad == null) {
            return;
        }
        // The ad type picks the screen: 1 PicArticDetailActivity, 2 CommonActiveActivity, 3
        // TableActiveActivity, 4 PicArticListActivity, 5 PicArticGridActivity, 6 GameDescActivity
        // and 20 an external link. Any other value passes every branch and opens nothing.
        int adType = ad.getAd_type();
        Intent intent = new Intent();
        // Putting the Ad in before branching gives every screen below the same "ad" extra. This
        // putExtra call needs Ad to be Serializable or Parcelable.
        intent.putExtra("ad", ad);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	if(1 == adType){
        	intent.setClass(current, PicArticDetailActivity.class);
        	current.startActivity(intent);
        } else if (6 == adType) {
            // Game types 1 and 2 both open GameDescActivity; any other game type starts nothing.
            int gameType = ad.getGame_type();
            if (1 == gameType) {
                intent.setClass(current, GameDescActivity.class);
                current.startActivity(intent);
            } else if (2 == gameType) {
                intent.setClass(current, GameDescActivity.class);
                current.startActivity(intent);
            }

        } else if (3 == adType) {
            intent.setClass(current, TableActiveActivity.class);
            current.startActivity(intent);
        } else if (4 == adType) {
            intent.setClass(current, PicArticListActivity.class);
            current.startActivity(intent);
        } else if (5 == adType) {
            intent.setClass(current, PicArticGridActivity.class);
            current.startActivity(intent);
        } else if (2 == adType) {
            intent.setClass(current, CommonActiveActivity.class);
            current.startActivity(intent);
        } else if (20 == adType) {

            // Type 20 passes link_url to ShareHelper.openLink instead of using the prepared
            // intent. Any exception is printed and swallowed, leaving the user on the current
            // screen.
            try {
                ShareHelper.openLink(current, ad.getLink_url());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an Ad holding only the title and mapping_id, so the list screen receives the same
     * "ad" extra as openAd. Like openAd, a null cat (the header row's) opens nothing.
     */
    public static void openCat(Context current, Cat cat) {
        if (cat == null) {
            return;
        }
        Ad ad = new Ad();
        ad.setTitle(cat.title);
        ad.setMapping_id(cat.cat_id);
        Intent intent = new Intent();
        intent.putExtra("ad", ad);
        // Same flag and "ad" key as openAd, so PicArticListActivity gets a category in the same
        // form as a type 4 ad.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(current, PicArticListActivity.class);
        current.startActivity(intent);
    }
}
