/*
 * Shows the settings screen as a support-library fragment, exposing a menu-scheme URI and a tag
 * for callers to identify it.
 */
package com.dorvivia.automaticrecorder.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.automaticrecorder.R;

public class SettingFragment extends Fragment{

	private static final String SETTING_AUTHORITY = "setting";
	private static final String SETTING_SCHEME = "menu";
	public static final String TAG = SettingFragment.class.getSimpleName();
	public static final Uri SETTING_URI = new Uri.Builder()
	.scheme(SETTING_SCHEME)
	.authority(SETTING_AUTHORITY)
	.build();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// False leaves attaching to the fragment manager; container only supplies layout
		// parameters.
		return inflater.inflate(R.layout.setting, container, false);
	}

}
