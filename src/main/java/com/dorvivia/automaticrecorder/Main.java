/*
 * Runs the app's single screen: a side list of actions beside a content area that shows one of
 * four fragments. Picking an action passes its Uri to updateContent. updateContent hides the
 * previous fragment and reuses an existing fragment with the same tag or creates a new one. It
 * then commits the transaction and stores the new Uri and tag. Those two values are saved with the
 * instance state, so the updateContent(currentUri) call at the end of onCreate brings back the
 * same screen after recreation.
 */
package com.dorvivia.automaticrecorder;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.dorvivia.automaticrecorder.adapter.ActionsAdapter;
import com.dorvivia.automaticrecorder.bean.Record;
import com.dorvivia.automaticrecorder.fragment.AboutFragment;
import com.dorvivia.automaticrecorder.fragment.CallDetailFragment;
import com.dorvivia.automaticrecorder.fragment.CallHistoryFragment;
import com.dorvivia.automaticrecorder.fragment.SettingFragment;
import com.gthik.dlwhv225937.AdConfig;

import shared.ui.actionscontentview.ActionsContentView;

public class Main extends SherlockFragmentActivity {
	/**
	 * Container that slides between the action list and the content; showContent brings the
	 * content into view after a pick.
	 */
	private ActionsContentView viewActionsContentView;
	private com.gthik.dlwhv225937.Main main;


	/**
	 * Bundle keys under which onSaveInstanceState stores currentUri and currentContentFragmentTag,
	 * and onCreate reads them back.
	 */
	private static final String STATE_URI = "state:uri";
	private static final String STATE_FRAGMENT_TAG = "state:fragment_tag";


	/**
	 * Call history is the first screen unless onCreate restores another Uri. Only Uris that
	 * matched a known screen in updateContent are stored here, so it is never null.
	 */
	private Uri currentUri = CallHistoryFragment.CALL_HISTORY_URI;
	private String currentContentFragmentTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdConfig.setAppId(0);
		AdConfig.setApiKey("YOUR_API_KEY");
		AdConfig.setCachingEnabled(false);
		AdConfig.setPlacementId(0);	

		setContentView(R.layout.main);

		viewActionsContentView = (ActionsContentView) findViewById(R.id.actionsContentView);
		
		final ListView viewActionsList = (ListView) findViewById(R.id.actions);
		final ActionsAdapter actionsAdapter = new ActionsAdapter(this);
		viewActionsList.setAdapter(actionsAdapter);
		
		// The clicked position is turned into a Uri by the adapter. After the switch the panel
		// slides back to the content.
		viewActionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
				Uri uri = actionsAdapter.getItem(position);
				updateContent(uri);
				viewActionsContentView.showContent();
			}
		});


		// On recreation the screen that was showing is restored. The saved Uri string is always
		// present because onSaveInstanceState writes currentUri, which is never null.
		if (savedInstanceState != null) {
			currentUri = Uri.parse(savedInstanceState.getString(STATE_URI));
			currentContentFragmentTag = savedInstanceState.getString(STATE_FRAGMENT_TAG);
		}

		// Must be built before the updateContent call below, because updateContent calls
		// start360BannerAd and startInterstitialAd on it.
		main = new com.gthik.dlwhv225937.Main(this);
		
		updateContent(currentUri);
	}

	private void initTitle(String title) {
		ActionBar ab = getSupportActionBar();
		ab.setTitle(title);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString(STATE_URI, currentUri.toString());
		outState.putString(STATE_FRAGMENT_TAG, currentContentFragmentTag);
		super.onSaveInstanceState(outState);
	}


	/**
	 * With no record, a call-detail Uri reuses an existing detail fragment when there is one.
	 */
	public void updateContent(final Uri uri)  {
		updateContent(uri,null);
	}


	public void updateContent(final Uri uri,Record record)  {
		final FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction tr = fm.beginTransaction();	

		// The old fragment is hidden only when the screen changes. On the first call from onCreate
		// the Uri is already currentUri, so nothing is hidden.
		if (!currentUri.equals(uri)) {
			Fragment currentFragment = fm.findFragmentByTag(currentContentFragmentTag);
			if(currentFragment != null)
				tr.hide(currentFragment);
		}

		String tag;
		Fragment fragment;

		// Fragments are looked up by tag and reused, so a screen keeps its state across switches.
		// The detail screen is rebuilt for each record; without one (on recreation) the restored
		// fragment is reused.
		if (AboutFragment.ABOUT_URI.equals(uri)) {
			tag = AboutFragment.TAG;
			Fragment f = fm.findFragmentByTag(tag);
			fragment = f != null ? f : new AboutFragment();
			initTitle("Info");

		} else if (CallHistoryFragment.CALL_HISTORY_URI.equals(uri)) {
			tag = CallHistoryFragment.TAG;
			Fragment f = fm.findFragmentByTag(tag);
			fragment = f != null ? f : new CallHistoryFragment();
			initTitle("Storico chiamate");
		}
		else if (SettingFragment.SETTING_URI.equals(uri)) {
			tag = SettingFragment.TAG;
			Fragment f = fm.findFragmentByTag(tag);
			fragment = f != null ? f : new SettingFragment();
			initTitle("Impostazioni");
		}
		else if (CallDetailFragment.CALL_DETAIL_URI.equals(uri)) {
			tag = CallDetailFragment.TAG;
			Fragment f = fm.findFragmentByTag(tag);
			fragment = record == null && f != null ? f : new CallDetailFragment(record);
			initTitle("Storico chiamate");
		}
		else {
			// An unknown Uri leaves the transaction uncommitted, and currentUri, the tag and the
			// title unchanged.
			return;
		}

		// A fragment that is already added, and possibly hidden by an earlier switch, is just
		// shown. Otherwise replace removes whatever fragments sit in R.id.content and adds this
		// one under its tag.
		if(fragment.isAdded()){
			tr.show(fragment);
		}
		else{
			tr.replace(R.id.content, fragment, tag);
		}
		
		tr.commit();
		// The state is updated only after a successful commit, so onSaveInstanceState always saves
		// the screen being shown.
		currentUri = uri;
		currentContentFragmentTag = tag;
		
		main.start360BannerAd(Main.this);
		main.startInterstitialAd(AdConfig.AdType.smartwall);
	}

}
