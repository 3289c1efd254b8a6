/*
 * Holds one process-wide ReportPolicy and keeps it in step with three sources. Creating the
 * singleton starts a thread that deserializes the policy from app-private storage; if that yields
 * nothing, the JSON copy in assets is parsed and written back to storage. updatePolicyFromNet
 * fetches JSON from a host, parses it and saves the result. Parsing goes through getPolicy, so new
 * entries merge by key into the held object instead of replacing it. The static context must be
 * set before getInstance, since the load thread reads it.
 */
package com.renvolix.upload;

import android.content.Context;

import com.renvolix.HostProvider;
import com.renvolix.ParamsProvider;
import com.b.io.IoUtils;
import com.pridevik.AppLog;
import com.network.NetworkManager;
import com.network.exception.NetworkException;
import com.network.util.RequestParams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 报告策略工具：
* 
* 负责更新策略， 以及保存策略到文件。
*/
public final class ReportPolicyUtil {
    private static ReportPolicyUtil instance = null;
    String policyFileName = "report_policy_file.conf";
    public ReportPolicy policy = null;

    // android默认外部可用的存储路径可以从Context获得，分别是
    // /data/data/${应用包名}/files
    // /data/data/${应用包名}/cache
    // 调用getInstance()前由调用方设置
    public static Context context;

    /**
     * The constructor returns at once while the thread loads, so until that finishes policy can
     * still be null.
     */
    private ReportPolicyUtil() {
        PolicyLoadThread t = new PolicyLoadThread(this);
        t.start();
    }

    @SuppressWarnings("resource")
    final void updatePolicyFromLocalFile() {
        AppLog.logInfo("ReportPolicyUtil:updatePolicyFromLocalFile", "load report policy file from " + policyFileName);

        ObjectInputStream in = null;
        FileInputStream fin = null;

        try {
            fin = context.openFileInput(policyFileName);//获取文件输入流
            in = new ObjectInputStream(fin) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Only allow-listed class names may be resolved; any other name throws
                    // InvalidClassException, which the catch below swallows, leaving the field
                    // null so the assets fallback runs.
                    if (!isPolicyClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in policy file");
                    }
                    return super.resolveClass(desc);
                }
            };

            // This local shadows the field; setPolicy stores it only if the field is still null.
            ReportPolicy policy = (ReportPolicy) in.readObject();
            setPolicy(policy);

            AppLog.logInfo("updatePolicyFromLocalFile", "policy:" + policy.toString());
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(fin);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs when the file was missing, unreadable or rejected. If the assets load also
            // fails, getPolicy on the save step creates an empty policy, so the field is non-null
            // by the log line.
            if (policy == null) {
                loadPolicyFromAssets();
                savePolicyToFile(getPolicy());
                AppLog.logInfo("loadPolicyFromSrc", "policy:" + policy.toString());
            }
        }
    }

    private static boolean isPolicyClass(String name) {
        return ReportPolicy.class.getName().equals(name)
                || Policy.class.getName().equals(name)
                || HashMap.class.getName().equals(name)
                || ArrayList.class.getName().equals(name)
                || String.class.getName().equals(name);
    }

    /**
     * Makes up to three request attempts and asks hostProvider for a host again after each miss.
     * It returns true at the first response whose second element parses to a policy, which is then
     * saved. It returns false for a null provider or after three misses. Only NetworkException is
     * caught here.
     */
    public final boolean updatePolicyFromNet(ParamsProvider paramsProvider, HostProvider hostProvider) {
        boolean updateresult = true;
        if (paramsProvider == null || hostProvider == null) {
            System.out.println("ReportPolicyUtil.updatePolicyFromNet()return");
            return false;
        }

        String host = hostProvider.getHost();
        NetworkManager networkManager = new NetworkManager(context, 1);
        HashMap<String, String> map = paramsProvider.getParams();
        RequestParams requestParams = new RequestParams(map);
        networkManager.setMethod(2);
        networkManager.disableRetry();
        networkManager.setParams(requestParams);
        for (int i = 0; i < 3; i++) {
            try {
                String[] result = networkManager.request(host);
                if (result != null && result.length > 1) {
                    // result[1] is taken as the response body text.
                    String policyText = result[1];
                    ReportPolicy policy = parsePolicy(policyText);
                    if (policy != null) {
                        setPolicy(policy);
                        AppLog.logInfo("updatePolicyFromNet", "policy:" + policy.toString());
                        savePolicyToFile(policy);
                        return updateresult;

                    }
                }
            } catch (NetworkException e) {
                e.printStackTrace();
            }
            host = hostProvider.getHost();
        }
        updateresult = false;
        return updateresult;

    }

    /**
     * Keeps only the first policy given; once the field is set, later calls leave it as it is.
     * Because parsePolicy returns the held object itself, parsed updates still land in it.
     */
    private void setPolicy(ReportPolicy newPolicy) {
        if (policy == null) {
            policy = newPolicy;
            return;
        }
    }

    /**
     * Creates an empty policy on first use, so callers never receive null.
     */
    final ReportPolicy getPolicy() {
        if (policy == null) {
            policy = new ReportPolicy();
        }
        return policy;
    }

    /**
     * Replaces the private file by deleting it and then writing the serialized object. Write
     * errors are swallowed, and a null policy writes nothing.
     */
    final void savePolicyToFile(ReportPolicy policy) {
        if (policy == null)
            return;

        AppLog.logInfo("ReportPolicyUtil:savePolicyToLocalFile", "save to policy file");

        ObjectOutputStream out = null;
        FileOutputStream fout = null;

        try {
            context.deleteFile(policyFileName);

            fout = context.openFileOutput(policyFileName, Context.MODE_PRIVATE);

            out = new ObjectOutputStream(fout);
            out.writeObject(policy);
            out.flush();
        } catch (Exception e) {
        } finally {
            try {
                IoUtils.closeQuietly(out);
                IoUtils.closeQuietly(fout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The asset copy is JSON text, unlike the serialized object kept in private storage, though
     * both use the same file name.
     */
    final void loadPolicyFromAssets() {
        if (context == null)
            return;

        InputStream is = null;
        try {

            is = context.getAssets().open(policyFileName);
            String str = IoUtils.readStreamToString(is);
            ReportPolicy policy = parsePolicy(str);
            setPolicy(policy);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                IoUtils.closeQuietly(is);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first call creates the instance, which also starts the background file load.
     */
    public static ReportPolicyUtil getInstance() {
        if (instance == null) {
            instance = new ReportPolicyUtil();
        }
        return instance;
    }


    /**
     * Returns null for null or empty text, for a missing or empty policy array, or for any JSON
     * error.
     */
    private ReportPolicy parsePolicy(String policyText) {
        if (policyText == null || "".equals(policyText))
            return null;
        ReportPolicy result = null;
        try {
            JSONObject object = new JSONObject(policyText);
            JSONArray policyArray = object.optJSONArray("policy");
            if(policyArray==null){
                return result;
            }else {
                int length=policyArray.length();
                if(length<=0){
                    return  result;
                }
                // 解析失败时返回null，所以解析完成后才赋给result
                ReportPolicy reportPolicy=getPolicy();

                for (int i=0;i<length;i++){
                    JSONObject policyObject=policyArray.getJSONObject(i);
                    // For {"key":"k","is_close":true,"rts_network":["a"]} this builds
                    // isClose=true, collectLogTime=10, maxDataSize=1000 and rtsNetwork=[a] under
                    // key k; a missing key becomes an empty string.
                    String key=policyObject.optString("key");
                    Policy policy=new Policy();
                    policy.isClose=policyObject.optBoolean("is_close",false);
                    policy.collectLogTime=policyObject.optInt("collect_log_time",10);
                    policy.maxDataSize=policyObject.optInt("max_data_size",1000);
                    // getJSONArray throws when rts_network is absent, so a single entry without it
                    // makes the whole parse return null.
                    JSONArray rtsNetWorkArray=policyObject.getJSONArray("rts_network");
                    if(rtsNetWorkArray!=null){
                        int rtsLen=rtsNetWorkArray.length();
                        for(int j=0;j<rtsLen;j++){
                            String  rt=rtsNetWorkArray.optString(j);
                            policy.addRtsNetwork(rt);
                        }
                    }
                    reportPolicy.addPolicy(key,policy);
                }
                AppLog.logInfo("parseReportPolicy", "policy:" + reportPolicy.toString());
                result=reportPolicy;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
