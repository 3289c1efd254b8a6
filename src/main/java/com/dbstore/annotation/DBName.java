/*
 * Runtime class annotation naming the SQLite database file; DBHelper caches one open helper per
 * distinct name.
 */
package com.dbstore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * model所在的数据库文件名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DBName {
	String dbName();
}
