/*
 * Runtime class annotation read only when DBHelper first builds a helper for a database name, so
 * the first model opened there decides the version.
 */
package com.dbstore.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库版本
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DBVersion {
	int version();
}
