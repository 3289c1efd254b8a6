package com.renvolix.upload;

import android.content.Context;

import com.renvolix.db.LogRecord;
import com.dbstore.query.Select;
import com.dbstore.sqlhelper.DBHelper;
import com.pridevik.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 只根据eventID发送数据，一次默认发送10条
 */

public final class DBLogEventThread extends AbstractLogThread {

    private int maxCount = 10;
    /**
     * Ids of records now being sent, shared by every instance; a record listed here is skipped by
     * any other run.
     */
    public static final ArrayList<Long> sentIds = new ArrayList<Long>();
    public static DBLogEventThread instance = null;

    public DBLogEventThread(Context context,boolean encrypt,int maxCount) {
        super(context,encrypt);
        DBHelper.init(context);
        SendDataUtil.getInstance().context = context;
        instance = this;
        this.maxCount = maxCount;
    }

    /**
     * 从数据库查询logrecord<br>
     * 们将logObjects根据eventID分组<br>
     * 遍历里面的每组logs,然后发送<br>
     */
    @Override
    public final void doWork() {

        // A count of zero or less falls back to 10 rows per run.
        if (maxCount <= 0) {
            maxCount = 10;
        }
        // The limit rides on the ORDER BY text: highest eventLevel first, oldest first within a
        // level, at most maxCount rows. Keyless rows are never sent, so they are not fetched and
        // take no other row's place.
        String orderBy= "eventLevel desc ,eventTime asc limit  "+ Integer.toString(maxCount);
        List<LogRecord> validLogs = new Select().from(LogRecord.class).where("eventKey <> ?", "").orderBy(orderBy).execute();

        AppLog.logInfo("DBLogEventThread:sendLog", "select log from db :" + (validLogs == null ? "0" : validLogs.size()));

        if (validLogs == null || validLogs.isEmpty()) {
            AppLog.logInfo("DBLogEventThread:sendLog", "no data will to send, return.");
            instance = null;
            return;
        }

        Map<String, ArrayList<LogRecord>> eventMap = new HashMap<String, ArrayList<LogRecord>>();

        //遍历validLogs,按照eventKey分组
        for (LogRecord log : validLogs) {

            String key = log.eventKey;
            // Records with a null or empty eventKey are never sent here. An id is claimed in
            // sentIds before its group is sent, under the list's lock that other runs share.
            synchronized (sentIds) {
                if (key != null && !"".equals(key) && !sentIds.contains(log.getId())) {
                    ArrayList<LogRecord> arrayList = null;
                    if (eventMap.containsKey(key)) {
                        arrayList = eventMap.get(key);
                    } else {
                        arrayList = new ArrayList<LogRecord>();
                        eventMap.put(key, arrayList);
                    }
                    arrayList.add(log);
                    sentIds.add(log.getId());
                }
            }

        }

        // Every fetched row was keyless or already claimed; the runs that claimed them release
        // their own ids.
        if (eventMap.isEmpty()) {
            instance = null;
            return;
        }

        for (String eventKey : eventMap.keySet()) {
            ArrayList<LogRecord> logList = eventMap.get(eventKey);
            if (logList == null || logList.isEmpty())
                continue;
            String[] result = SendDataUtil.getInstance().sendLogs(logList,encrypt);
            //成功，删除
            boolean success = SendDataUtil.isSuccess(result);

            // Each group goes out as one request. On failure the records stay in the database for
            // a later run, but their ids are released either way.
            for (LogRecord log : logList) {
                if (success) {
                    log.delete();
                }
                synchronized (sentIds) {
                    sentIds.remove(log.getId());
                }
            }
        }
        instance = null;
    }
}
