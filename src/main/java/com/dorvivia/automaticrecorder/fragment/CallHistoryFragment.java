/*
 * Builds the call history list each time the view is created. All records from DataManager are
 * grouped into lists keyed by "dd-MM-yyyy" day strings. Each day gets a label, then one item per
 * call showing the contact name (or the number), the call time, the duration and the contact
 * photo, with separators between items of the same day. The play icon opens the recording file in
 * an audio viewer, and tapping an item asks Main to show the call detail. Day groups follow
 * HashMap iteration order, while calls inside a day keep the order returned by getRecordList.
 */
package com.dorvivia.automaticrecorder.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvivia.automaticrecorder.Main;
import com.dorvivia.automaticrecorder.R;
import com.dorvivia.automaticrecorder.bean.Record;
import com.dorvivia.automaticrecorder.dao.DataManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CallHistoryFragment extends Fragment{

	private static final String CALL_HISTORY_AUTHORITY = "callHistory";
	private static final String CALL_HISTORY_SCHEME = "menu";
	public static final String TAG = CallHistoryFragment.class.getSimpleName();
	public static final Uri CALL_HISTORY_URI = new Uri.Builder()
	.scheme(CALL_HISTORY_SCHEME)
	.authority(CALL_HISTORY_AUTHORITY)
	.build();


	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.call_history, container, false);
		LinearLayout linearLayout = (LinearLayout) root.findViewById(R.id.linearLayout);
		Map<String,List<Record>> chiamate = mappaChiamateRegistrate();
		for (String key : chiamate.keySet()) {

			// Inflated with a null parent and added later, hence the InflateParams suppression;
			// the label root's layout_ attributes are therefore not applied.
			View date = inflater.inflate(R.layout.call_history_label, null); 
			TextView data = (TextView) date.findViewById(R.id.date);
			data.setText(key);
			linearLayout.addView(date);
			// Counts separators added in this day group. A separator follows every item but the
			// last: a day with 3 calls gets separators after items 0 and 1.
			int pos = 0;
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ITALIAN);
			for (Record r : chiamate.get(key)) {
				View item = inflater.inflate(R.layout.call_history_item, null); 
				TextView number = (TextView) item.findViewById(R.id.number);
				// Two contact lookups run for each record, one here and one for the photo. The raw
				// number is shown when no name is found or the name is empty.
				String name = getContactName(getActivity(), r.getToNumber());
				if (name != null && !"".equals(name)) {
					number.setText(name);
				} else {
					number.setText(r.getToNumber());
				}

				TextView desc = (TextView) item.findViewById(R.id.desc);
				// callLength 3,725,000 ms gives 3725 s, so seconds = 3725 % 60 = 5, minutes = 62 %
				// 60 = 2 and hours = 1, shown as "01:02:05". Hours wrap at 24, so a 25-hour length
				// shows as "01:00:00".
				int seconds= (int) (r.getCallLength() / 1000) % 60 ;
				int minutes= (int) ((r.getCallLength() / (1000*60)) % 60);
				int hours= (int) ((r.getCallLength() / (1000*60*60)) % 24);
				String durata = new StringBuilder().append(pad(hours)).append(":").append(pad(minutes)).append(":").append(pad(seconds)).toString();
				desc.setText(new StringBuilder().append(sdf.format(new Date(r.getCallDate()))).append(" durata: ").append(durata).toString());
				
				ImageView icon = (ImageView) item.findViewById(R.id.icon);
				// A null bitmap leaves whatever image the item layout sets for the icon.
				Bitmap icona = retrieveContactPhoto(getActivity(), r.getToNumber());
				if(icona != null)
					icon.setImageBitmap(icona);
				
				linearLayout.addView(item);
				if(pos < chiamate.get(key).size()-1){
					View separator = inflater.inflate(R.layout.separator, null);
					linearLayout.addView(separator);
					pos++;
				}

				// The listener captures this loop's record, so each play icon opens its own file.
				ImageView play = (ImageView) item.findViewById(R.id.play);
				play.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					   Intent intent = new Intent();
					   intent.setAction(android.content.Intent.ACTION_VIEW);
					   File file = new File(r.getFilePath());
					   intent.setDataAndType(Uri.fromFile(file), "audio/*");
					   startActivity(intent);
					}
				});
				
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a Main host can switch to the detail screen; under any other
						// activity the tap does nothing.
						Activity a = getActivity();
						if(a instanceof Main){
							((Main) a).updateContent(CallDetailFragment.CALL_DETAIL_URI, r);
						}
					}
				});
			}

		}


		return root;
	}
	
	
	/**
	 * Two-digit formatting for the duration fields: 7 becomes "07" and 12 stays "12".
	 */
	private String pad(int c) {
	    if (c >= 10)
	        return String.valueOf(c);
	    else
	        return "0" + String.valueOf(c);
	} 

	/**
	 * A call at 23:10 and one at 08:00 the next day land under two keys, for example "03-05-2014"
	 * and "04-05-2014". The day comes from the device's default time zone.
	 */
	private Map<String,List<Record>> mappaChiamateRegistrate(){
		DataManager dataManager = DataManager.instance(getActivity());
		List<Record> registrati = dataManager.getRecordList();
		Map<String,List<Record>> chiamate = new HashMap<String, List<Record>>();
		for (Record r : registrati) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALIAN);
			String tmpDate = sdf.format(new Date(r.getCallDate()));
			// When the day already has a list, the record is appended to it, keeping getRecordList
			// order within the day.
			if(chiamate.containsKey(tmpDate)){
				List<Record> listaTmp = chiamate.get(tmpDate);
				listaTmp.add(r);
				chiamate.remove(tmpDate);
				chiamate.put(tmpDate, listaTmp);
			}
			else{
				List<Record> listaTmp = new LinkedList<Record>();
				listaTmp.add(r);
				chiamate.put(tmpDate, listaTmp);
			}
		}
		return chiamate;
	}

	@SuppressLint("UseValueOf")
	private Bitmap retrieveContactPhoto(Context context, String number) {
		Bitmap photo = null;
		if (number != null && !"".equals(number.trim())) {
			ContentResolver contentResolver = context.getContentResolver();
			String contactId = null;
			Uri uri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
			String[] projection = new String[] { 
					ContactsContract.PhoneLookup.DISPLAY_NAME,
					ContactsContract.PhoneLookup._ID };

			Cursor cursor = contentResolver.query(uri, projection, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
				}
				cursor.close();
			}
			if(contactId == null){
				photo = null;
			}
			else {
				// Decoded first so that a missing photo stream or an IOException still yields an
				// icon.
				Bitmap defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.call_phone);
				
				try {
					InputStream inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
					        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, new Long(contactId)));
					
					if (inputStream != null) {
						defaultBitmap = BitmapFactory.decodeStream(inputStream);
					}
					if(inputStream != null){
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				photo = defaultBitmap;
			}
		} else {
			photo = null;
		}
		return photo;
	}
	
	/**
	 * Returns the display name of the first matching contact row, or null for a null or blank
	 * number or no match. retrieveContactPhoto, by contrast, keeps the last row.
	 */
	private String getContactName(Context context, String number) {
	    String name = null;
	    if (number != null && !"".equals(number.trim())) {
			String[] projection = new String[] { 
					ContactsContract.PhoneLookup.DISPLAY_NAME,
					ContactsContract.PhoneLookup._ID };
	        Uri contactUri = Uri.withAppendedPath(
	        		ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
	        Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

	        if (cursor != null) {
	            if (cursor.moveToFirst()) {
	                name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
	            }
	            cursor.close();
	        }
	    } else {
	    	name = null;
	    }
	    return name;   
	}

	

}
