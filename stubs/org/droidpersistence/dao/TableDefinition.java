package org.droidpersistence.dao;

import android.database.sqlite.SQLiteDatabase;

import org.droidpersistence.annotation.Column;
import org.droidpersistence.annotation.PrimaryKey;
import org.droidpersistence.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for droidpersistence's table definition, which no registry serves: the table named by
 * the model's @Table, one column for each @Column field, named as the field, the @PrimaryKey one
 * as primary key.
 */
public class TableDefinition<T> {

	final String tableName;
	final List<Field> columns = new ArrayList<Field>();

	public TableDefinition(Class<T> model) {
		tableName = model.getAnnotation(Table.class).name();
		for (Field field : model.getDeclaredFields()) {
			if (field.isAnnotationPresent(Column.class)) {
				field.setAccessible(true);
				columns.add(field);
			}
		}
	}

	/** Creates the table in db. */
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");
		for (Field field : columns) {
			if (field != columns.get(0)) {
				sql.append(", ");
			}
			sql.append(field.getName()).append(field.getType() == String.class ? " TEXT" : " INTEGER");
			if (field.isAnnotationPresent(PrimaryKey.class)) {
				sql.append(" PRIMARY KEY");
			}
		}
		db.execSQL(sql.append(")").toString());
	}
}
