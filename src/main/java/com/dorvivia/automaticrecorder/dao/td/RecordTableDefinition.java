/*
 * Table definition for Record, built from the class and its annotations, to pass into RecordDao.
 */
package com.dorvivia.automaticrecorder.dao.td;

import com.dorvivia.automaticrecorder.bean.Record;

import org.droidpersistence.dao.TableDefinition;

public class RecordTableDefinition extends TableDefinition<Record> {
	public RecordTableDefinition() {
		super(Record.class);
	}

}
