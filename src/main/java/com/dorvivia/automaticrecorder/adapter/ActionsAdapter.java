/*
 * Feeds the side action list with three fixed rows, one per screen. URIS and NAMES are read by the
 * same position: getItem returns the URI and getView shows the label, so a new screen needs an
 * entry at the same index in both arrays.
 */
package com.dorvivia.automaticrecorder.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorvivia.automaticrecorder.fragment.AboutFragment;
import com.dorvivia.automaticrecorder.fragment.CallHistoryFragment;
import com.dorvivia.automaticrecorder.fragment.SettingFragment;

/**
 * The side action list: one row for each screen, named as Main titles it; getItem gives its URI.
 */
public class ActionsAdapter extends BaseAdapter {

	private static final Uri[] URIS = { CallHistoryFragment.CALL_HISTORY_URI, SettingFragment.SETTING_URI, AboutFragment.ABOUT_URI };
	/**
	 * getCount reads only URIS, so NAMES must be at least as long, or getView throws
	 * ArrayIndexOutOfBoundsException for the extra rows.
	 */
	private static final String[] NAMES = { "Storico chiamate", "Impostazioni", "Info" };

	private final LayoutInflater inflater;

	public ActionsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return URIS.length;
	}

	@Override
	public Uri getItem(int position) {
		return URIS[position];
	}

	@Override
	public long getItemId(int position) {
		// The position can serve as the id because the rows never change order or number.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the list offers one. The cast holds because
		// simple_list_item_1 is a single TextView.
		TextView row = (TextView) (convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(NAMES[position]);
		return row;
	}
}
