/*
 * Runtime class annotation that overrides the table name; DBHelper.tableName uses the class's
 * simple name without it.
 */
package com.dbstore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表名，缺省时用类名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
