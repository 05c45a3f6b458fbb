/*
 * Robolectric tests of the call history screen, using three stored calls and a fake contacts
 * provider. Before each test, DataManager creates the database and its record table. The rows are
 * then written through a second connection, and only afterwards does Main start, so the fragment
 * reads them when it is built. The tests check grouping by day, the play intent, and the call
 * detail surviving recreation.
 */
package com.dorvivia.automaticrecorder.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.automaticrecorder.Main;
import com.dorvivia.automaticrecorder.R;
import com.dorvivia.automaticrecorder.dao.DataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryFragmentTest {

	/** The contacts provider, knowing one contact: Mario at 333111, without a photo. */
	public static class Contacts extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// addRow needs one value per projection column, so this provider serves only
			// two-column lookups.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only 333111 resolves. Other numbers get an empty cursor and are shown by number, as
			// 555222 is.
			if (uri.getPath().equals("/phone_lookup/333111")) {
				cursor.addRow(new Object[] { "Mario", 7 });
			}
			return cursor;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	private ActivityController<Main> controller;
	private Main main;

	@Before
	public void storeCallsAndStart() {
		// Registering under ContactsContract.AUTHORITY routes the app's contact lookups to this
		// provider.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Application app = RuntimeEnvironment.getApplication();
		// Creating the instance opens the helper, which creates table record before the raw
		// inserts below.
		DataManager.instance(app);
		SQLiteDatabase db = app.openOrCreateDatabase("automaticrecorder.db", 0, null);
		// GregorianCalendar months start at zero, so 4 is May and the date shows as 10-05-2024.
		// 3725000 ms is 3725 s, which is 1 h 2 min 5 s, shown as 01:02:05.
		store(db, 1, "333111", new GregorianCalendar(2024, 4, 10, 9, 30, 15), 3725000);
		store(db, 2, "555222", new GregorianCalendar(2024, 4, 10, 18, 0, 0), 65000);
		store(db, 3, "777", new GregorianCalendar(2024, 4, 11, 8, 0, 0), 5000);
		db.close();
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	private void store(SQLiteDatabase db, long id, String toNumber, GregorianCalendar date, long length) {
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("toNumber", toNumber);
		values.put("callDate", date.getTimeInMillis());
		values.put("callLength", length);
		// fromNumber is never set, so that column stays null.
		values.put("filePath", "/sdcard/call" + id + ".3gp");
		db.insertOrThrow("record", null, values);
	}

	private ViewGroup list() {
		return (ViewGroup) main.findViewById(R.id.linearLayout);
	}

	private int indexOf(String text) {
		for (int i = 0; i < list().getChildCount(); i++) {
			// Date labels contain '-', so they are looked up in R.id.date and other text in
			// R.id.number. Separator rows lack both views and are skipped.
			TextView view = (TextView) list().getChildAt(i).findViewById(text.contains("-") ? R.id.date : R.id.number);
			if (view != null && view.getText().toString().equals(text)) {
				return i;
			}
		}
		throw new AssertionError(text);
	}

	private String text(int index, int id) {
		return ((TextView) list().getChildAt(index).findViewById(id)).getText().toString();
	}

	private void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsCallsByDayWithContactTimeDurationAndSeparator() {
		// The six children are two day headers, three calls, and one separator between the two
		// calls on 10 May.
		assertEquals(6, list().getChildCount());
		int day = indexOf("10-05-2024");
		assertEquals(day + 1, indexOf("Mario"));
		assertEquals("09:30:15 durata: 01:02:05", text(day + 1, R.id.desc));
		// An exact plain View class marks the separator row.
		assertSame(View.class, list().getChildAt(day + 2).getClass());
		assertEquals(day + 3, indexOf("555222"));
		assertEquals("18:00:00 durata: 00:01:05", text(day + 3, R.id.desc));
		assertEquals(indexOf("11-05-2024") + 1, indexOf("777"));
	}

	@Test
	public void playOpensTheRecording() {
		tap(list().getChildAt(indexOf("555222")).findViewById(R.id.play));
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The recording's filePath from store becomes a file URI.
		assertEquals(Uri.fromFile(new File("/sdcard/call2.3gp")), intent.getData());
		assertEquals("audio/*", intent.getType());
	}

	@Test
	public void tappingACallOpensItsDetail() {
		tap(list().getChildAt(indexOf("Mario")));
		assertEquals("333111", ((TextView) main.findViewById(R.id.prova)).getText().toString());
		assertEquals("Storico chiamate", main.getSupportActionBar().getTitle());
		// After recreation the detail must still show 333111.
		main = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("333111", ((TextView) main.findViewById(R.id.prova)).getText().toString());
		// Going back to the history list lets a second call be tapped from the same activity.
		main.updateContent(CallHistoryFragment.CALL_HISTORY_URI);
		shadowOf(Looper.getMainLooper()).idle();
		tap(list().getChildAt(indexOf("777")));
		assertEquals("777", ((TextView) main.findViewById(R.id.prova)).getText().toString());
	}
}
