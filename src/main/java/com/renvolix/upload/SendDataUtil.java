/*
 * Turns stored log records into one JSON payload and posts it to a host taken from hostProvider,
 * optionally encrypted or gzip-compressed. sendLogs builds the body, sendByNetwork tries up to
 * three hosts, and isSuccess decides whether a response counts as delivered. hostProvider and
 * context must be set on the shared instance before sending.
 */
package com.renvolix.upload;

import android.content.Context;

import com.renvolix.HostProvider;
import com.renvolix.db.LogRecord;
import com.renvolix.security.cipher.impl.Encryptor;
import com.renvolix.security.encoding.TextEncoding;
import com.pridevik.AppLog;
import com.network.NetworkManager;
import com.network.util.RequestParams;
import com.network.util.GzipUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把logrecord发送到服务器
 *
 * 
 */
public final class SendDataUtil {

    /**
     * Encoding used for the plain body when it is not compressed.
     */
    public static String charset = "utf-8";

    public HostProvider hostProvider;

    Context context;

    private static SendDataUtil instance = null;

    public static SendDataUtil getInstance() {
        if (instance == null) {
            instance = new SendDataUtil();
        }
        return instance;
    }

    /**
     * True only for a response of at least two elements whose first is "200" or "206" and whose
     * second is exactly "SUCCESS"; for example {"200","OK"} is false.
     */
    public static boolean isSuccess(String[] result) {
        boolean issuccess = true;
        if (result == null || result.length < 2) {
            //结果为空
            issuccess = false;
        } else if (("200".equals(result[0]) || "206".equals(result[0])) && "SUCCESS".equals(result[1])) {
            //成功
            issuccess = true;
        } else {
            issuccess = false;
        }
        return issuccess;
    }

    public final String[] sendLogs(ArrayList<LogRecord> logs,boolean encrypt) {

        JSONObject logData = new JSONObject();

        JSONArray array = new JSONArray();

        // Records whose eventData is not a JSON object are skipped, so a batch can send fewer
        // items than it holds, and an all-invalid batch still sends {"data":[]}.
        for (LogRecord log : logs) {
            String event_data = log.eventData;
            try {
                JSONObject jo = new JSONObject(event_data);
                array.put(jo);
            } catch (JSONException e) {
                continue;
            }
        }

        try {
            logData.put("data", array);
        } catch (JSONException e) {
        }
        String result = logData.toString();
        return sendByNetwork(result,encrypt);
    }

    private String[] sendByNetwork(final String msg,boolean encrypt) {
        String[] result = null;
        String host = hostProvider.getHost();
        AppLog.logInfo("SendDataUtil:sendByNetwork", host + "  " + msg);

        NetworkManager networkManager = new NetworkManager(context, 1);
        networkManager.setMethod(3);

        RequestParams params = new RequestParams();

        // If encryption throws, body stays null and is still set on the request.
        if(encrypt){
            Encryptor encryptor = new Encryptor();
            encryptor.init();
            byte[] body = null;
            try {
                body = encryptor.encrypt(msg,TextEncoding.UNICODE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            params.setBody(body);
        }else {
            byte[] body = null;
            networkManager.addHeader("String-Encoding", "NEC");
            // Bodies over 400 characters are gzipped. The gzip headers are added only when
            // compression returned bytes; otherwise the plain charset bytes are sent.
            if (msg.length() > 400) {
                body = GzipUtil.compress(msg);
                if (body != null) {
                    networkManager.addHeader("Content-Encoding", "gzip");
                    networkManager.addHeader("Stream-Encoding", "gzip");
                }
            }
            if (body == null) {
                try {
                    body = msg.getBytes(charset);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            params.setBody(body);
        }

        networkManager.setParams(params);
        networkManager.disableRetry();

        // Stops at the first response isSuccess accepts. Exceptions and rejected responses move on
        // to a freshly fetched host, and after three misses null is returned.
        for (int i = 0; i < 3; i++) {
            try {
                AppLog.logInfo("SendDataUtil:sendByNetwork", "send number:"+i+" Start Post to  -> " + host);
                String[] response = networkManager.request(host);
                if (SendDataUtil.isSuccess(response)) {
                    result = response;
                    break;
                }
            } catch (Exception e) {
            }
            host = hostProvider.getHost();
        }
        networkManager.cancel();
        return result;
    }

}
