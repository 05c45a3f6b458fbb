/*
 * Data access object for Record rows keyed by Long ids. It is built from a table definition and an
 * open SQLite database, and its operations are inherited from DroidDao.
 */
package com.dorvivia.automaticrecorder.dao.imp;

import android.database.sqlite.SQLiteDatabase;

import com.dorvivia.automaticrecorder.bean.Record;

import org.droidpersistence.dao.DroidDao;
import org.droidpersistence.dao.TableDefinition;

public class RecordDao extends DroidDao<Record, Long> {

	public RecordDao(TableDefinition<Record> tableDefinition,
			SQLiteDatabase db) {
		super(Record.class, tableDefinition, db);
	}

}
