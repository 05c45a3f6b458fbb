/*
 * Holds one recorded call, mapped to the "record" table through the persistence annotations: each
 * @Column field is a column and id is the primary key. It is Serializable so CallDetailFragment
 * can store it in its arguments bundle.
 */
package com.dorvivia.automaticrecorder.bean;

import org.droidpersistence.annotation.Column;
import org.droidpersistence.annotation.PrimaryKey;
import org.droidpersistence.annotation.Table;

import java.io.Serializable;

@Table(name="record")
public class Record implements Serializable {
	
	@Column
	@PrimaryKey
	private long id;
	@Column
	private String fromNumber;
	@Column
	private String toNumber;
	/**
	 * Milliseconds since the epoch; CallHistoryFragment wraps it in a Date for both the day label
	 * and the time.
	 */
	@Column
	private long callDate;
	/**
	 * Duration in milliseconds; CallHistoryFragment splits it into hours, minutes and seconds.
	 */
	@Column
	private long callLength;
	@Column
	private String filePath;
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getFromNumber() {
		return fromNumber;
	}
	public void setFromNumber(String fromNumber) {
		this.fromNumber = fromNumber;
	}
	public String getToNumber() {
		return toNumber;
	}
	public void setToNumber(String toNumber) {
		this.toNumber = toNumber;
	}
	public long getCallDate() {
		return callDate;
	}
	public void setCallDate(long callDate) {
		this.callDate = callDate;
	}
	public long getCallLength() {
		return callLength;
	}
	public void setCallLength(long callLength) {
		this.callLength = callLength;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	
}
