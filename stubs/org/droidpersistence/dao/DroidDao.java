package org.droidpersistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for droidpersistence's DAO, which no registry serves: reads the rows of a
 * TableDefinition's table back into the model, every column into its field.
 */
public class DroidDao<T, ID> {

	private final Class<T> model;
	private final TableDefinition<T> tableDefinition;
	private final SQLiteDatabase database;

	public DroidDao(Class<T> model, TableDefinition<T> tableDefinition, SQLiteDatabase database) {
		this.model = model;
		this.tableDefinition = tableDefinition;
		this.database = database;
	}

	/** Every row of the table, in the table's order. */
	public List<T> getAll() {
		List<T> rows = new ArrayList<T>();
		Cursor cursor = database.query(tableDefinition.tableName, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				T row = model.newInstance();
				for (Field field : tableDefinition.columns) {
					int index = cursor.getColumnIndexOrThrow(field.getName());
					field.set(row, field.getType() == String.class ? cursor.getString(index) : cursor.getLong(index));
				}
				rows.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}
}
