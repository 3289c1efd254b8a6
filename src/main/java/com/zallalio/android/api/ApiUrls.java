/*
 * Builds the request URLs and shared parameter sets for the app's HTTP API. Each public URL method
 * parses the normalized base URL plus one endpoint path and appends any request-specific query
 * values, such as page or mapping_id. It then hands the builder to appendCommonParams, which adds
 * the device, network and app identity fields that every URL built here carries. addCommonParams
 * writes the same fields into a map instead, for callers that send them with the request. Both
 * helpers share the static udId cache, which is filled from UserSession on first use.
 */
package com.zallalio.android.api;

import android.content.Context;
import android.net.Uri;

import com.b.device.DeviceInfo;
import com.base.net.NetworkUtils;
import com.b.pkg.PackageUtils;
import com.dalreto.DeviceIdManager;
import com.zallalio.android.util.UserSession;

import java.util.HashMap;

public final class ApiUrls {
	
	/**
	 * Host and port are only returned by getHost and getPort; no URL built in this class uses
	 * them.
	 */
	private static  String host = "udp.appserver.example";
	
	private static int port = 9000;
	
	/**
	 * Read only through getBaseUrl, which may rewrite it once so that it ends in a slash.
	 */
	private static String baseUrl = "https://api.appserver.example/";

	public static  String getHost() {
		return host;
	}
	
	public static  int getPort() {
		return port;
	}

	/**
	 * Guarantees one separator between the base and an endpoint path: a base ending in "v1" would
	 * otherwise produce "v1register" instead of "v1/register". The normalized value is written
	 * back, so later calls find the slash already present and leave it unchanged.
	 */
	private static String getBaseUrl(){
		String temp = ApiUrls.baseUrl;
		if(!temp.endsWith("/")){
			temp += "/";
		}
		ApiUrls.baseUrl = temp;
		return temp;
	}
	
	/**
	 * Cached value for the ud_id parameter, shared by appendCommonParams and addCommonParams; it
	 * stays empty until the first of them runs.
	 */
	private static String udId = "";
	
	private static Uri.Builder appendCommonParams(final Context context,Uri.Builder builder){
		// These values are appended after whatever parameters the caller has already added, in
		// this fixed order; Uri.Builder percent-encodes each value.
		builder.appendQueryParameter("imei", DeviceInfo.getDeviceId(context));
		builder.appendQueryParameter("screen", DeviceInfo.getScreenResolution(context));
		builder.appendQueryParameter("brand", android.os.Build.BRAND);
		builder.appendQueryParameter("model", android.os.Build.MODEL);
		builder.appendQueryParameter("network_type", NetworkUtils.getNetworkType(context));
		builder.appendQueryParameter("sim", DeviceInfo.getSubscriberId(context));
		builder.appendQueryParameter("operator", DeviceInfo.getNetworkOperator(context));
		builder.appendQueryParameter("uid", DeviceIdManager.getStoredValue(context, "uid"));
		// The empty-string concatenation turns the numeric version code into text for the query.
		builder.appendQueryParameter("app_vcode", "" + PackageUtils.getVersionCode(context, context.getPackageName()));
		// A null or empty cache triggers a UserSession lookup. If that lookup also yields an empty
		// value, the next call tries again rather than keeping the empty result.
		if(udId == null || "".equals(udId)){
			udId = UserSession.getDeviceId(context);
		}
		builder.appendQueryParameter("ud_id", udId);
		builder.appendQueryParameter("app_pm", context.getPackageName());
		// Returns the same builder it was given, so callers may ignore the result, as every caller
		// here does.
		return builder;
	}
	
	/**
	 * Map counterpart of appendCommonParams: puts the same eleven keys into the caller's map,
	 * overwriting any entries already stored under those names. It returns that same map, so the
	 * call can be assigned or chained.
	 */
	public static HashMap<String,String> addCommonParams(final Context context,final HashMap<String,String> params){
		params.put("imei", DeviceInfo.getDeviceId(context));
		params.put("screen", DeviceInfo.getScreenResolution(context));
		params.put("brand", android.os.Build.BRAND);
		params.put("model", android.os.Build.MODEL);
		params.put("network_type", NetworkUtils.getNetworkType(context));
		params.put("sim", DeviceInfo.getSubscriberId(context));
		params.put("operator", DeviceInfo.getNetworkOperator(context));
		params.put("uid", DeviceIdManager.getStoredValue(context, "uid"));
		// Shares the udId cache with appendCommonParams, so whichever runs first loads it for
		// both.
		if(udId == null || "".equals(udId)){
			udId = UserSession.getDeviceId(context);
		}
		params.put("ud_id", udId);
		params.put("app_vcode", "" + PackageUtils.getVersionCode(context, context.getPackageName()));
		params.put("app_pm", context.getPackageName());
		return params;
	}
	/**
	 * 注册
	 */
	public static String registerUrl(final Context context){
		// Endpoints without request-specific values, like this one, carry only the common
		// parameters in the URL; any other request fields are supplied by the caller alongside the
		// URL.
		Uri uri = Uri.parse(getBaseUrl() + "register");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 首页列表
	 */
	public static String homeUrl(final Context context,int page){
		Uri uri = Uri.parse(getBaseUrl() + "home");
		Uri.Builder builder = uri.buildUpon();
		// The page is appended before the common parameters, so it comes first in the query; for
		// example, page 2 gives a query beginning "page=2".
		builder.appendQueryParameter("page", "" + page);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 获取评论列表页
	 */
	public static String commentListUrl(final Context context,int mappingId,int page){
		Uri uri = Uri.parse(getBaseUrl() + "get_comment");
		Uri.Builder builder = uri.buildUpon();
		// Two values precede the common block here: the comment target's mapping_id and the page.
		builder.appendQueryParameter("mapping_id", "" + mappingId);
		builder.appendQueryParameter("page", "" + page);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	
	/**
	 * 活动列表页
	 */
	public static String parentCatListUrl(final Context context,int mappingId,int page){
		Uri uri = Uri.parse(getBaseUrl() + "parentcat_list");
		Uri.Builder builder = uri.buildUpon();
		builder.appendQueryParameter("page", "" + page);
		builder.appendQueryParameter("mapping_id", "" + mappingId);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 图文页列表
	 */
	public static String picArticleListUrl(final Context context,int picTextId,int page){
		Uri uri = Uri.parse(getBaseUrl() + "picarticle_list");
		Uri.Builder builder = uri.buildUpon();
		builder.appendQueryParameter("page", "" + page);
		// picTextId is sent under the mapping_id key, the same name the other endpoints use for
		// their own ids.
		builder.appendQueryParameter("mapping_id", "" + picTextId);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	
	/**
	 * 发表评论
	 */
	public static String postCommentUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "post_comment");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 报名活动
	 */
	public static String joinActiveUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "join_active");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 报名桌游
	 */
	public static String joinTableUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "join_table");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 活动详情页
	 */
	public static String activeDetailUrl(final Context context,int activeId){
		Uri uri = Uri.parse(getBaseUrl() + "active_detail");
		Uri.Builder builder = uri.buildUpon();
		// The activity id travels as mapping_id, as do the ids for news_detail, table_detail and
		// game_detail.
		builder.appendQueryParameter("mapping_id", "" + activeId);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 资讯详情
	 */
	public static String newsDetailUrl(final Context context,int newsId){
		Uri uri = Uri.parse(getBaseUrl() + "news_detail");
		Uri.Builder builder = uri.buildUpon();
		builder.appendQueryParameter("mapping_id", "" + newsId);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 桌游详情
	 */
	public static String tableDetailUrl(final Context context,int mappingId){
		Uri uri = Uri.parse(getBaseUrl() + "table_detail");
		Uri.Builder builder = uri.buildUpon();
		builder.appendQueryParameter("mapping_id", "" + mappingId);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 游戏详情
	 */
	public static String gameDetailUrl(final Context context,int gameId,int type){
		Uri uri = Uri.parse(getBaseUrl() + "game_detail");
		Uri.Builder builder = uri.buildUpon();
		builder.appendQueryParameter("mapping_id", "" + gameId);
		builder.appendQueryParameter("game_type", "" + type);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	
	/**
	 * 请求瓜瓜乐领奖
	 */
	public static String applyGuaguaPrizeUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "apply_guaguale_prize");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 摇摇乐结果获取
	 */
	public static String yaoyaoleResultUrl(final Context context,int prizeId){
		Uri uri = Uri.parse(getBaseUrl() + "yaoyaole_result");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		// Unlike most builders here, mapping_id is appended after the common parameters, so it
		// appears at the end of the query string.
		builder.appendQueryParameter("mapping_id", "" + prizeId);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 完善个人信息获取
	 */
	public static String completeInfoUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "complete_info");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 刮刮乐结果获取
	 */
	public static String guaguaResultUrl(final Context context,int prizeId){
		Uri uri = Uri.parse(getBaseUrl() + "guaguale_result");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		// Same ordering as yaoyaoleResultUrl: the prize id comes after the common block.
		builder.appendQueryParameter("mapping_id", "" + prizeId);
		uri = builder.build();
		return uri.toString();
	}
	
	/**
	 * 登录
	 */
	public static String loginUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "login");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	
	/**
	 * 国币商城--商品列表
	 */
	public static String guobiProductUrl(final Context context,int page){
		Uri uri = Uri.parse(getBaseUrl() + "guobi_product");
		Uri.Builder builder = uri.buildUpon();
		builder.appendQueryParameter("page", "" + page);
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	
	/**
	 * 修改密码
	 */
	public static String changePwdUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "change_pwd");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 国币兑换
	 */
	public static String guobiExchangeUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "guobi_exchange");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 活动兑换记录
	 */
	public static String activeExchangeLogUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "active_exchange_log");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
	/**
	 * 推送数据
	 */
	public static String pushDataUrl(final Context context){
		Uri uri = Uri.parse(getBaseUrl() + "push_data");
		Uri.Builder builder = uri.buildUpon();
		appendCommonParams(context, builder);
		uri = builder.build();
		return uri.toString();
	}
}
