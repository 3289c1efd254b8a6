package com.zallalio.android.dao;

import android.content.Context;

import com.dbstore.query.From;
import com.dbstore.query.Select;
import com.dbstore.sqlhelper.DBHelper;
import com.zallalio.android.model.JoinedActive;

import java.util.List;

/**
 * Lookups are static and need no instance; the singleton stores the Context from its first
 * getInstance call and hands it to the store.
 */
public final class ActiveDao {

    private ActiveDao(Context context) {
        this.context = context;
        DBHelper.init(context);
    }

    private Context context = null;
    private static ActiveDao instance;
    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public synchronized static ActiveDao getInstance(Context context) {
        if (instance == null) {
            instance = new ActiveDao(context);
        }
        return instance;
    }

    public static JoinedActive findByAdId(int ad_id ) {
        return newQuery().where("ad_id=?", ad_id).executeSingle();
    }

    /**
     * Newest rows come first because ID is sorted descending.
     */
    public static List<JoinedActive> findAll() {
        return newQuery().orderBy("ID DESC").execute();
    }

    private static From newQuery() {
        return new Select().from(JoinedActive.class);
    }


}
