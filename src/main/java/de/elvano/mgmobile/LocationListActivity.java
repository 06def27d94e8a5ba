/*
 * Lets the user pick a place from a bundled geo database and hands it back to the caller. Rows are
 * loaded ordered by name into a two-line list and narrowed by a name-or-zip prefix as the user
 * types. Tapping a row stores its name, zip, latitude and longitude in SearchParameter and
 * finishes with RESULT_OK. The static cursor is shared by the text watcher, the adapter's count,
 * the click handler and onDestroy. Each text change closes it and swaps in a fresh query through
 * changeCursor, so those readers stay on the rows currently listed.
 */
package de.elvano.mgmobile;

import android.app.ListActivity;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AlphabetIndexer;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.helper.DataBaseHelper;
import de.elvano.mgmobile.helper.Global;

import java.io.IOException;

public class LocationListActivity extends ListActivity {

	private EfficientAdapter adap;
	private DataBaseHelper myDbHelper;
	/**
	 * Static, so it is shared by every instance of this activity and by EfficientAdapter.getCount;
	 * whoever replaces it must also pass the new cursor to the adapter.
	 */
	private static Cursor cursor;
	private EditText editLocation;
	private Button buttonClearLocation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.location_list);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		myDbHelper = new DataBaseHelper(this);

		// Exceptions and Errors from createDataBase are swallowed, so a missing database only
		// shows up as the SQLException from opening or querying below.
		try {
			myDbHelper.createDataBase();
		} catch (IOException e) {

		} catch (Error e) {
		}

		try {
			myDbHelper.openDataBase();
			// The column order is relied on by onListItemClick, which reads by index: 0 name, 1
			// zip, 2 latitude, 3 longitude. The _id column is required by the cursor adapter. Rows
			// are grouped by geo_country and ordered by geo_name.
			cursor = myDbHelper.getDataBase().query("osw_geodb_lite",
					new String[] { "geo_name", "geo_zip", "geo_lat", "geo_lon",
							"_id" }, null, null, "geo_country", null, "geo_name");
		} catch (SQLException e) {
			e.printStackTrace();
			Toast.makeText(
					this,
					"Es ist ein Fehler beim Kopieren der Datenbank aufgetreten."
							+ " überprüfen Sie ob genügend Speicherplatz zur Verfügung steht und versuchen Sie es erneut.",
					Toast.LENGTH_LONG).show();
			// finish() does not stop onCreate, so the code below still runs, possibly with a null
			// cursor, which the adapter constructor tolerates.
			finish();
		}

		adap = new EfficientAdapter(this, android.R.layout.two_line_list_item,
				cursor, new String[] { "geo_name", "geo_zip" },
				new int[] { android.R.id.text1, android.R.id.text2 });

		setListAdapter(adap);

		buttonClearLocation = (Button) findViewById(R.id.buttonClearLocation);
		editLocation = (EditText) findViewById(R.id.editLocation);
		editLocation.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The previous result set is closed before the field is pointed at the new query.
				cursor.close();

				if (s.length() == 0) {
					buttonClearLocation.setVisibility(View.GONE);
					cursor = myDbHelper.getDataBase().query("osw_geodb_lite",
							new String[] { "geo_name", "geo_zip", "geo_lat",
									"geo_lon", "_id" }, null, null,
							"geo_country", null, "geo_name");
				} else {
					buttonClearLocation.setVisibility(View.VISIBLE);
					// prefix match on name or zip
					String pattern = s + "%";
					cursor = myDbHelper.getDataBase().query("osw_geodb_lite",
							new String[] { "geo_name", "geo_zip", "geo_lat",
									"geo_lon", "_id" },
							"geo_name LIKE ? OR geo_zip LIKE ?",
							new String[] { pattern, pattern }, null, null, "geo_name");
				}

				// This also moves the alphabet indexer onto the new rows, keeping fast-scroll
				// sections in step with the filtered list.
				adap.changeCursor(cursor);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (cursor != null) {
			cursor.close();
		}
		myDbHelper.close();
	}

	/**
	 * Clearing the text fires afterTextChanged with an empty value, which hides this button and
	 * reloads the full list.
	 */
	public void onClickClear(View v) {
		editLocation.setText("");
	}

	public static class EfficientAdapter extends SimpleCursorAdapter implements
			SectionIndexer {

		public EfficientAdapter(Context context, int textViewResourceId,
				Cursor c, String[] from, int[] to) {
			super(context, textViewResourceId, c, from, to);

			if (c != null) {
				try {
					// The sections are a space followed by A to Z. AlphabetIndexer searches the
					// cursor assuming it is sorted by geo_name, which every query here does. If
					// construction throws a NullPointerException, alphaIndexer stays null and the
					// section methods return 0 or null.
					alphaIndexer = new AlphabetIndexer(c,
							c.getColumnIndex("geo_name"),
							" ABCDEFGHIJKLMNOPQRSTUVWXYZ");
				} catch (NullPointerException e) {
				}
			}
		}

		@Override
		public void changeCursor(Cursor cursor) {
			super.changeCursor(cursor);

			if (alphaIndexer != null) {
				alphaIndexer.setCursor(cursor);
			}
		}

		@Override
		public int getViewTypeCount() {
			return super.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 1;
		}

		@Override
		public int getCount() {
			// Because this static nested class has no field named cursor, this reads the
			// activity's static cursor, not the adapter's own.
			return cursor != null ? cursor.getCount() : 0;
		}

		private AlphabetIndexer alphaIndexer;

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so onListItemClick receives id 0 and uses the position
			// instead.
			return 0;
		}

		@Override
		public int getPositionForSection(int section) {

			if (alphaIndexer != null) {
				return alphaIndexer.getPositionForSection(section);
			}

			return 0;
		}

		@Override
		public int getSectionForPosition(int position) {
			if (alphaIndexer != null) {
				return alphaIndexer.getSectionForPosition(position);
			}

			return 0;
		}

		@Override
		public Object[] getSections() {
			if (alphaIndexer != null) {
				return alphaIndexer.getSections();
			}

			return null;
		}

		static class ViewHolder {
			TextView text1;
			TextView text2;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// Position maps directly to the cursor row because the list shows the cursor's rows
		// unfiltered and in order.
		cursor.moveToPosition(position);
		SearchParameter.setZip(cursor.getString(1));
		SearchParameter.setLocation(cursor.getString(0));
		SearchParameter.setLatitude(cursor.getFloat(2));
		SearchParameter.setLongitude(cursor.getFloat(3));

		Global.markActivitiesForUpdating();

		setResult(RESULT_OK);
		finish();
	}
}
