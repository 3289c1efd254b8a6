/*
 * Entry point for queries: from starts a new From on a model type.
 */
package com.dbstore.query;

import com.dbstore.sqlhelper.Model;

public class Select {

	public From from(Class<? extends Model> type) {
		return new From(type);
	}
}
