/*
 * Keeps one process-wide instance bound to the application context. Its constructor opens
 * automaticrecorder.db at version 1, creating it on first use, and passes the writable connection
 * to a RecordDao, which getRecordList reads through. The database opens eagerly, so the first
 * instance() call does disk work on the caller's thread.
 */
package com.dorvivia.automaticrecorder.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorvivia.automaticrecorder.bean.Record;
import com.dorvivia.automaticrecorder.dao.imp.RecordDao;
import com.dorvivia.automaticrecorder.dao.td.RecordTableDefinition;

import java.util.List;

/**
 * The app's one access to its SQLite database, whose creation makes table record.
 */
public class DataManager {

	private static final String DATABASE_NAME = "automaticrecorder.db";
	private static DataManager instance;

	private final Context context;
	private final RecordDao recordDao;

	private DataManager(Context context) {
		this.context = context;
		final RecordTableDefinition recordTableDefinition = new RecordTableDefinition();
		// getWritableDatabase runs onCreate only when the database file is new, and that creates
		// table record from RecordTableDefinition. An existing file keeps its table as it is.
		SQLiteDatabase db = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				recordTableDefinition.onCreate(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
		recordDao = new RecordDao(recordTableDefinition, db);
	}

	/** The DataManager of the application that context belongs to. */
	public static synchronized DataManager instance(Context context) {
		// Keying on the application context means the instance never holds an Activity. A call
		// from a different application replaces the instance.
		Context application = context.getApplicationContext();
		if (instance == null || instance.context != application) {
			instance = new DataManager(application);
		}
		return instance;
	}

	public List<Record> getRecordList() {
		return recordDao.getAll();
	}
}
