/*
 * Shows one Record's destination number in the call_detail layout. Main creates it through the
 * one-argument constructor when a history item is tapped. onCreateView reads the record back from
 * the arguments bundle rather than the field. This way a fragment recreated through the
 * no-argument constructor still finds it.
 */
package com.dorvivia.automaticrecorder.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivia.automaticrecorder.R;
import com.dorvivia.automaticrecorder.bean.Record;

public class CallDetailFragment extends Fragment{

	private static final String CALL_DETAIL_AUTHORITY = "callDetail";
	private static final String CALL_DETAIL_SCHEME = "menu";
	public static final String TAG = CallDetailFragment.class.getSimpleName();
	public static final Uri CALL_DETAIL_URI = new Uri.Builder()
	.scheme(CALL_DETAIL_SCHEME)
	.authority(CALL_DETAIL_AUTHORITY)
	.build();

	private static final String ARG_RECORD = "record";

	private Record record;
	
	/**
	 * Used when the fragment manager recreates the fragment; the saved arguments come back with
	 * it.
	 */
	public CallDetailFragment() {
		super();
	}
	
	/**
	 * record must be non-null, because onCreateView reads its toNumber. It is kept in the
	 * arguments, so a fragment rebuilt on recreation gets it back.
	 */
	public CallDetailFragment(Record record) {
		this.record = record;
		Bundle args = new Bundle();
		args.putSerializable(ARG_RECORD, record);
		setArguments(args);
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Requires arguments set by the one-argument constructor. Reading them here refreshes the
		// field after recreation, when it starts out null.
		record = (Record) getArguments().getSerializable(ARG_RECORD);
		View root = inflater.inflate(R.layout.call_detail, container, false);
		TextView prova = (TextView) root.findViewById(R.id.prova);
		prova.setText(record.getToNumber());
		return root;
	}

}
