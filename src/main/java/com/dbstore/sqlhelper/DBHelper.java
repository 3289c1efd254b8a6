/*
 * Maps Model subclasses onto SQLite through reflection. open caches one SQLiteOpenHelper per
 * database name and creates a model's table the first time that type is seen. columns collects the
 * annotated fields, values turns a model into ContentValues for writes, and query turns cursor
 * rows back into models. onCreate and onUpgrade are empty, so tables come only from the CREATE
 * TABLE IF NOT EXISTS in open. init and open are synchronized on the class, and that lock covers
 * the shared context and helper map.
 */
package com.dbstore.sqlhelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dbstore.annotation.Column;
import com.dbstore.annotation.DBName;
import com.dbstore.annotation.DBVersion;
import com.dbstore.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 每个@DBName一个SQLite数据库（版本取@DBVersion），每个Model一张表：Id主键，每个@Column字段一列。
 * 使用前须先调用init(Context)。
 */
public final class DBHelper extends SQLiteOpenHelper {

	private static Context appContext = null;
	/**
	 * Maps each database name to its helper; init clears it when the application context changes.
	 */
	private static final HashMap<String, DBHelper> helpers = new HashMap<String, DBHelper>();
	// 已建表的model
	private final HashSet<Class<?>> tables = new HashSet<Class<?>>();

	private DBHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}

	/**
	 * 换了应用Context（如新的进程/测试）时，已打开的数据库作废
	 */
	public static synchronized void init(Context context) {
		// The check compares by identity, so repeated calls from the same application keep the
		// helpers that are already open.
		if (appContext != context.getApplicationContext()) {
			// The application context is stored instead of the caller's context, so the cached
			// helpers do not hold on to an activity.
			appContext = context.getApplicationContext();
			helpers.clear();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 打开model所在的数据库，表不存在时先建表
	 */
	public static synchronized SQLiteDatabase open(Class<?> type) {
		// A type without @DBName fails here with NullPointerException; @DBVersion is read only
		// when no helper exists yet for this name.
		String name = type.getAnnotation(DBName.class).dbName();
		DBHelper helper = helpers.get(name);
		if (helper == null) {
			helper = new DBHelper(appContext, name, type.getAnnotation(DBVersion.class).version());
			helpers.put(name, helper);
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		// HashSet.add returns true only the first time this type is opened on this helper, so the
		// DDL runs once per helper; IF NOT EXISTS makes it harmless when the table is already on
		// disk.
		if (helper.tables.add(type)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + tableName(type) + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
			for (Field field : columns(type)) {
				// String fields become TEXT and every other field type becomes INTEGER; for
				// example, @Column(name = title) String and @Column(name = count) int give (Id
				// INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, count INTEGER).
				sql.append(", ").append(field.getAnnotation(Column.class).name()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
			}
			db.execSQL(sql.append(")").toString());
		}
		return db;
	}

	public static String tableName(Class<?> type) {
		Table table = type.getAnnotation(Table.class);
		return table != null ? table.name() : type.getSimpleName();
	}

	static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		// Walks from the concrete class up to Model, without including it, so annotated fields
		// inherited from intermediate classes count too; setAccessible lets query and values reach
		// private fields.
		for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	static ContentValues values(Model model) {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(model.getClass())) {
				Object value = field.get(model);
				// Every value is written as its toString text and null stays null; SQLite's
				// INTEGER column affinity turns numeric text back into integers.
				values.put(field.getAnnotation(Column.class).name(), value == null ? null : value.toString());
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/**
	 * 执行查询（参数以selectionArgs传入），每行生成一个model
	 */
	public static List<Model> query(Class<? extends Model> type, String sql, String[] args) {
		List<Model> list = new ArrayList<Model>();
		// open runs first, so the table exists before the query; args may be null when the SQL has
		// no placeholders.
		Cursor cursor = open(type).rawQuery(sql, args);
		try {
			List<Field> fields = columns(type);
			while (cursor.moveToNext()) {
				// newInstance needs a no-argument constructor; any reflection or cursor error is
				// rethrown as RuntimeException, and the finally block still closes the cursor.
				Model model = type.newInstance();
				// Id is looked up by column name, so the SQL must return the Id column, as the
				// SELECT * built by From does.
				model.id = cursor.getLong(cursor.getColumnIndex("Id"));
				for (Field field : fields) {
					int i = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
					// A NULL column is skipped and the field keeps its default. int and Integer
					// fields are read with getInt, long and Long fields with getLong, and every
					// other type with getString.
					if (cursor.isNull(i)) {
						continue;
					}
					Class<?> t = field.getType();
					if (t == int.class || t == Integer.class) {
						field.set(model, cursor.getInt(i));
					} else if (t == long.class || t == Long.class) {
						field.set(model, cursor.getLong(i));
					} else {
						field.set(model, cursor.getString(i));
					}
				}
				list.add(model);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}
}
