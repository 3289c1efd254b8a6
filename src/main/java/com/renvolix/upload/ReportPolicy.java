/*
 * Serializable map from key to Policy that parsePolicy fills and ReportPolicyUtil saves to and
 * reads from private storage; addPolicy ignores a null key or policy and replaces any existing
 * entry for the same key.
 */
package com.renvolix.upload;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 从服务器获取数据后封装到ReportPolicy
 *
 */
public final class ReportPolicy implements Serializable {
    private HashMap<String, Policy> policyMap = null;

    public ReportPolicy() {
        policyMap = new HashMap<String, Policy>();
    }

    public final void addPolicy(String key, Policy policy) {
        if (key == null || policy == null)
            return;
        policyMap.put(key, policy);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportPolicy:[");
        sb.append("policyMap:");
        if (policyMap != null) {
            sb.append(policyMap.toString());
        }

        sb.append("]");
        return sb.toString();
    }
}
