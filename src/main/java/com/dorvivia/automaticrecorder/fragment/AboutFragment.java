/*
 * Shows the about screen as a support-library fragment, exposing a menu-scheme URI and a tag for
 * callers to identify it.
 */
package com.dorvivia.automaticrecorder.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvivia.automaticrecorder.R;

public class AboutFragment extends Fragment{

	private static final String ABOUT_AUTHORITY = "about";
	private static final String ABOUT_SCHEME = "menu";
	public static final String TAG = AboutFragment.class.getSimpleName();
	public static final Uri ABOUT_URI = new Uri.Builder()
	.scheme(ABOUT_SCHEME)
	.authority(ABOUT_AUTHORITY)
	.build();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// False leaves attaching to the fragment manager; container only supplies layout
		// parameters.
		return inflater.inflate(R.layout.about, container, false);
	}

}
