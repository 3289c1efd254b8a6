/*
 * A table row. save inserts when id is null and keeps the row id that insert returns; otherwise it
 * updates the row whose Id matches. delete removes the row by Id. Both reach the table through
 * DBHelper.open.
 */
package com.dbstore.sqlhelper;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库中一行记录，Id在第一次save时生成
 */
public abstract class Model {

	/**
	 * Package-private so that DBHelper.query can fill it from the Id column.
	 */
	Long id = null;

	public Long getId() {
		return id;
	}

	public void save() {
		SQLiteDatabase db = DBHelper.open(getClass());
		// After the first insert, id is no longer null, so each later save on this object becomes
		// an update of the same row.
		if (id == null) {
			id = db.insert(DBHelper.tableName(getClass()), null, DBHelper.values(this));
		} else {
			db.update(DBHelper.tableName(getClass()), DBHelper.values(this), "Id=?", new String[] { id.toString() });
		}
	}

	public void delete() {
		DBHelper.open(getClass()).delete(DBHelper.tableName(getClass()), "Id=?", new String[] { String.valueOf(id) });
	}
}
