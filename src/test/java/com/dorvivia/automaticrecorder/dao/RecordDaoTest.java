/*
 * Checks that the record table built from Record's annotations has the expected columns with id as
 * primary key. It also checks that RecordDao.getAll maps each column back into its field.
 */
package com.dorvivia.automaticrecorder.dao;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.dorvivia.automaticrecorder.bean.Record;
import com.dorvivia.automaticrecorder.dao.imp.RecordDao;
import com.dorvivia.automaticrecorder.dao.td.RecordTableDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

	@Test
	public void tableFromAnnotationsReadsRecordsBackWithEveryField() {
		// create(null) gives an in-memory database, so nothing stays on disk between tests.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		RecordTableDefinition definition = new RecordTableDefinition();
		definition.onCreate(db);
		ContentValues values = new ContentValues();
		values.put("id", 5L);
		values.put("fromNumber", "111");
		values.put("toNumber", "222");
		values.put("callDate", 1000L);
		values.put("callLength", 2000L);
		values.put("filePath", "/sdcard/call5.3gp");
		db.insertOrThrow("record", null, values);
		// insert returns -1 instead of throwing when a constraint fails. A second row with id 5
		// breaks the primary key.
		assertEquals("id is the primary key", -1, db.insert("record", null, values));

		List<Record> records = new RecordDao(definition, db).getAll();
		// Exactly one row confirms the rejected duplicate left nothing behind.
		assertEquals(1, records.size());
		Record record = records.get(0);
		assertEquals(5, record.getId());
		assertEquals("111", record.getFromNumber());
		assertEquals("222", record.getToNumber());
		assertEquals(1000, record.getCallDate());
		assertEquals(2000, record.getCallLength());
		assertEquals("/sdcard/call5.3gp", record.getFilePath());
	}
}
