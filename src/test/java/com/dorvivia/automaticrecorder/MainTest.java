/*
 * Robolectric tests that drive Main through its action list. tap clicks a row and drains the main
 * looper so that queued fragment transactions commit; shown asserts that the tagged fragment
 * exists and is visible. The tests cover the starting state, switching screens with title and
 * scroll, tapping the current entry or an unknown URI leaving the screen unchanged, and recreation
 * restoring the last screen.
 */
package com.dorvivia.automaticrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorvivia.automaticrecorder.fragment.AboutFragment;
import com.dorvivia.automaticrecorder.fragment.CallHistoryFragment;
import com.dorvivia.automaticrecorder.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shared.ui.actionscontentview.ActionsContentView;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * setup() takes the activity through create, start, resume and visible, so views and fragments
	 * exist before any test runs.
	 */
	private final ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
	/**
	 * This field is not final because recreatedMainReopensItsScreen replaces it with the rebuilt
	 * activity.
	 */
	private Main main = controller.get();

	private void tap(int position) {
		ListView actions = (ListView) main.findViewById(R.id.actions);
		actions.performItemClick(actions.getChildAt(position), position, position);
		// Without draining the looper, the fragment change from the click would still be pending
		// when shown checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment shown(String tag) {
		Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(tag, fragment != null && fragment.isVisible());
		return fragment;
	}

	@Test
	public void startShowsActionListAndEmptyCallHistory() {
		// There are three rows, one per ActionsAdapter entry.
		assertEquals(3, ((ListView) main.findViewById(R.id.actions)).getChildCount());
		assertEquals("Storico chiamate", main.getSupportActionBar().getTitle());
		LinearLayout list = (LinearLayout) shown(CallHistoryFragment.TAG).getView().findViewById(R.id.linearLayout);
		// This test stores no calls, so the history list has no children.
		assertEquals(0, list.getChildCount());
	}

	@Test
	public void actionListSwitchesScreenTitleAndShowsContent() {
		ActionsContentView view = (ActionsContentView) main.findViewById(R.id.actionsContentView);
		tap(1);
		shown(SettingFragment.TAG);
		assertEquals("Impostazioni", main.getSupportActionBar().getTitle());
		int contentLeft = main.findViewById(R.id.content).getLeft();
		// The content pane lies to the right of the action list, so its left edge is positive. A
		// scroll offset equal to that edge means the pane is in full view.
		assertTrue(contentLeft > 0);
		assertEquals(contentLeft, view.getScrollX());
		tap(2);
		shown(AboutFragment.TAG);
		assertEquals("Info", main.getSupportActionBar().getTitle());
		tap(0);
		shown(CallHistoryFragment.TAG);
		assertEquals("Storico chiamate", main.getSupportActionBar().getTitle());
	}

	@Test
	public void sameEntryKeepsScreenAndUnknownUriChangesNothing() {
		Fragment history = shown(CallHistoryFragment.TAG);
		tap(0);
		// assertSame proves that tapping the current entry kept the same fragment instead of
		// replacing it.
		assertSame(history, shown(CallHistoryFragment.TAG));
		main.updateContent(Uri.parse("menu://unknown"));
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(history, shown(CallHistoryFragment.TAG));
		assertEquals("Storico chiamate", main.getSupportActionBar().getTitle());
	}

	@Test
	public void recreatedMainReopensItsScreen() {
		tap(2);
		// recreate destroys and rebuilds the activity from its saved state, so About must come
		// back on its own.
		main = controller.recreate().get();
		shown(AboutFragment.TAG);
		assertEquals("Info", main.getSupportActionBar().getTitle());
	}
}
