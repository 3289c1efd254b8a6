/*
 * Serializable per-key settings: a close flag, a log collection time, a data size limit and a list
 * of network names. The field defaults match the defaults parsePolicy falls back to when a JSON
 * entry leaves a value out, and toString prints each value under its JSON key name.
 */
package com.renvolix.upload;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 每个eventID 服务器端下发的策略对象
 *
 */
public final class Policy implements Serializable {
    public boolean isClose = false;
    public int collectLogTime = 10;
    public int maxDataSize = 1000;
    public ArrayList<String> rtsNetwork = new ArrayList<String>();

    public final void addRtsNetwork(String network) {
        rtsNetwork.add(network);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Policy:[");
        sb.append("is_close:");
        sb.append(isClose);
        sb.append(",");
        sb.append("collect_log_time:");
        sb.append(collectLogTime);
        sb.append(",");
        sb.append("max_data_size:");
        sb.append(maxDataSize);
        sb.append(",");
        sb.append("rts_network:");
        if (rtsNetwork != null) {
            sb.append(rtsNetwork.toString());
        }
        sb.append("]");
        return sb.toString();
    }
}
