/*
 * Maps one row of the logdata table in the logs.db database at schema version 3, storing an
 * event's key, data, level and time as columns.
 */
package com.renvolix.db;

import com.dbstore.annotation.Column;
import com.dbstore.annotation.DBName;
import com.dbstore.annotation.DBVersion;
import com.dbstore.annotation.Table;
import com.dbstore.sqlhelper.Model;

@Table(name = "logdata")
@DBName(dbName = "logs.db")
@DBVersion(version = 3)
public class LogRecord extends Model {
	@Column(name = "eventKey")
	public String eventKey;
	
	@Column(name = "eventData")
	public String eventData;

	@Column(name = "eventLevel")
	public int eventLevel;

	@Column(name = "eventTime")
	public long eventTime;

}
