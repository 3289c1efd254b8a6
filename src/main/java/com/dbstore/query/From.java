/*
 * Builds a SELECT over one model's table from an optional WHERE clause and ORDER BY, then passes
 * the SQL and the bound string arguments to DBHelper.query. Calling where or orderBy again
 * replaces the earlier value.
 */
package com.dbstore.query;

import com.dbstore.sqlhelper.DBHelper;
import com.dbstore.sqlhelper.Model;

import java.util.List;

/**
 * 一个model表上的查询：where的值以参数传入
 */
public class From {

	private Class<? extends Model> type;
	private String where = null;
	private String[] args = null;
	private String orderBy = null;

	public From(Class<? extends Model> type) {
		this.type = type;
	}

	public From where(String clause, Object... args) {
		this.where = clause;
		// Arguments are bound to the ? placeholders in order; each one is converted with
		// String.valueOf, so a null argument becomes the text null.
		this.args = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			this.args[i] = String.valueOf(args[i]);
		}
		return this;
	}

	public From orderBy(String orderBy) {
		this.orderBy = orderBy;
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		String sql = "SELECT * FROM " + DBHelper.tableName(type) + (where == null ? "" : " WHERE " + where) + (orderBy == null ? "" : " ORDER BY " + orderBy);
		return (List<T>) DBHelper.query(type, sql, args);
	}

	public <T extends Model> T executeSingle() {
		List<T> list = execute();
		// Returns the first row, or null when nothing matches; every matching row is still loaded
		// first.
		return list.isEmpty() ? null : list.get(0);
	}
}
