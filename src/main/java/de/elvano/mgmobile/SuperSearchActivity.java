/*
 * Builds an extended search screen whose checkboxes, radio buttons and slider write the user's
 * choices into the static SearchParameter state. After a change it asks
 * GutscheinRegister03Activity, when that activity is alive, to recount the matching coupons. On
 * first use it fetches the available preferences and specialties from the API into static fields
 * and sorts the specialty keys by their display names before building the preference checkboxes.
 * Later instances reuse that cached data and build the checkboxes at once. Branches from
 * BranchOverviewActivity.items become radio buttons, each paired with a count badge that
 * updateCouponCount fills from GutscheinRegister03Activity.couponCount. Location and specialty
 * choices are made in child activities, and their results trigger a rebuild of the
 * selected-specialty list and a recount.
 */
package de.elvano.mgmobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedFragmentActivity;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for extended search criteria; it reads from and writes to SearchParameter rather than
 * holding its own copy of the choices.
 */
public class SuperSearchActivity extends ExtendedFragmentActivity {

	public Button buttonLocation;

	public SeekBar sliderDistance;
	public TextView textSuperSearchDistance;

	public ProgressBar progressUpdate;

	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while a created, not yet
	 * destroyed instance exists.
	 */
	public static SuperSearchActivity instance;

	static AQuery aq;
	/**
	 * Cached preference list from the API; being static, it survives across instances, and a
	 * non-null value makes onCreate skip the network request.
	 */
	public static JSONArray prefs;
	private RadioGroup radioGroupBranches;
	/**
	 * Maps each specialty key to its display name and is used both for sorting and for row labels.
	 */
	public static JSONObject spezialitaeten;
	private Map<String, Integer> prefImages = null;
	public TextView textCouponCount;
	/**
	 * Specialty keys sorted by display name, case-insensitively; this order fixes row order in the
	 * adapter and in the selected list.
	 */
	public static ArrayList<String> sortedSpezialitaetenKeys;
	/**
	 * Keys the user has picked; initView refills it from SearchParameter, and the specialty
	 * checkbox listener adds or removes entries.
	 */
	public static ArrayList<String> selectedSpezialitaetenKeys = new ArrayList<String>();
	private CompoundButton.OnCheckedChangeListener onFilterCheckChangedListener;
	/**
	 * Pixel bounds for flag icons (29 x 18 dp); static so the static EfficientAdapter can read
	 * them.
	 */
	public static int flaggeSizeX, flaggeSizeY;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		setContentView(R.layout.super_search);

		// Created before the callback so the callback can pass it to Global.postProcessRequest.
		final APIRequest request = new APIRequest("config", "getextsearchdata");

		// Preference key to icon resource; keys without an entry get a checkbox without an icon in
		// initView.
		prefImages = new HashMap<String, Integer>();
		prefImages.put("aussenspielplatz", R.drawable.aussenspielplatz);
		prefImages.put("behindertengerecht", R.drawable.behindertengerecht);
		prefImages.put("biergarten", R.drawable.biergarten);
		prefImages.put("cocktailkarte", R.drawable.cocktailkarte);
		prefImages.put("eckartenzahlung", R.drawable.eckartenzahlung);
		prefImages.put("heimservice", R.drawable.heimservice);
		prefImages.put("hundeerlaubt", R.drawable.hundeerlaubt);
		prefImages.put("innenspielplatz", R.drawable.innenspielplatz);
		prefImages.put("klimatisierteraeume", R.drawable.klimatisierteraeume);
		prefImages.put("kreditkartenzahlung", R.drawable.kreditkartenzahlung);
		prefImages.put("parkmoeglichkeit", R.drawable.parkmoeglichkeit);
		prefImages.put("partyservice", R.drawable.partyservice);
		prefImages.put("raucherzimmer", R.drawable.raucherzimmer);
		prefImages.put("saalfuerfeste", R.drawable.saalfuerfeste);
		prefImages.put("vegetarisches", R.drawable.vegetarisches);
		prefImages.put("wlan", R.drawable.wlan);
		prefImages.put("vegan", R.drawable.vegan);

		buttonLocation = (Button) findViewById(R.id.buttonSuperSearchLocation);
		sliderDistance = (SeekBar) findViewById(R.id.sliderSuperSearchDistance);
		sliderDistance.setProgress(SearchParameter.getDistance());
		textSuperSearchDistance = (TextView) findViewById(R.id.textSuperSearchDistance);
		// Label is built from the same SearchParameter value as the slider, e.g. distance 10 gives
		// "10 km".
		textSuperSearchDistance.setText("" + SearchParameter.getDistance() + " km");

		progressUpdate = (ProgressBar) findViewById(R.id.progressBar01);

		textCouponCount = (TextView) findViewById(R.id.textSuperSearchCouponCount);
		textCouponCount.setText("0");

		// Slider changes are handled by the register activity when one exists; otherwise the
		// slider has no listener here.
		if (GutscheinRegister03Activity.instance != null)
			sliderDistance.setOnSeekBarChangeListener(GutscheinRegister03Activity.instance);

		flaggeSizeX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources()
				.getDisplayMetrics());
		flaggeSizeY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
				.getDisplayMetrics());

		// Anfragen nach den zur Verfuegung stehenden Voreinstellungen und
		// verfuegbaren Spezialitaeten
		if (prefs == null) {
			aq = new AQuery(this);
			CustomAjaxCallback prefsCallback = new CustomAjaxCallback<JSONObject>() {
				@Override
				public void callback(String url, JSONObject json, AjaxStatus status) {
					// Wenn nicht erfolgreich -> abbrechen
					if (Global.postProcessRequest(status, json, request, this) == false)
						return;

					if (json != null) {
						try {
							// Caches both lists statically; both keys must exist under "data" or a
							// JSONException skips initView.
							prefs = json.getJSONObject("data").getJSONArray("prefs");
							spezialitaeten = json.getJSONObject("data").getJSONObject("spezialitaeten");
							sortedSpezialitaetenKeys = new ArrayList<String>();

							// Keys aus dem Names Array in eine ArrayList stecken
							JSONArray names = SuperSearchActivity.spezialitaeten.names();
							if (names != null) {
								int length = names.length();
								for (int i = 0; i < length; i++) {
									Object o = names.get(i);
									String key = o.toString();
									sortedSpezialitaetenKeys.add(key);
								}
							}

							// Alphabetisch sortieren
							Collections.sort(sortedSpezialitaetenKeys, new StringComparator());

							// Nachdem alle Daten gefetcht wurden, View
							// konfigurieren
							initView();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(),
								Toast.LENGTH_LONG).show();
					}
				}
			};
			Global.setCookies(prefsCallback);
			request.setAq(aq);
			aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, prefsCallback);
		} else {
			// Bereits Einstellungen vorhanden -> direkt initialisieren
			initView();
		}

		// Filter-Checkboxes initialisieren
		LinearLayout filterLayout = (LinearLayout) findViewById(R.id.viewFilter);
		// The tags set below are the tokens stored in the filter string, and they are also how
		// saved filters are matched back to checkboxes.
		final CheckBox checkBox21 = (CheckBox) findViewById(R.id.checkBox21);
		final CheckBox checkBoxSI = (CheckBox) findViewById(R.id.checkBoxSI);
		final CheckBox checkBoxFA = (CheckBox) findViewById(R.id.checkBoxFA);
		final CheckBox checkBox42 = (CheckBox) findViewById(R.id.checkBox42);
		final CheckBox checkBoxNew = (CheckBox) findViewById(R.id.checkBoxNew);
		checkBox21.setTag("by_21");
		checkBoxSI.setTag("by_single");
		checkBoxFA.setTag("by_family");
		checkBox42.setTag("by_friends");
		checkBoxNew.setTag("by_new");

		final CheckBox[] filterCheckBoxes = { checkBox21, checkBoxSI, checkBoxFA, checkBox42, checkBoxNew };

		// Restores saved filters before the listener is attached, so these setChecked calls do not
		// write back or trigger a recount; tags without a matching checkbox are ignored.
		if (SearchParameter.getFilter() != null && SearchParameter.getFilter().length() > 0) {
			String[] filter = SearchParameter.getFilter().split(",");
			for (String tag : filter) {
				CheckBox cb = (CheckBox) filterLayout.findViewWithTag(tag);
				if (cb != null)
					cb.setChecked(true);
			}
		}

		// Rebuilds the whole filter string from the checkboxes in array order, e.g. single and new
		// checked gives "by_single,by_new", and recounts only if SearchParameter reports a change.
		onFilterCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String filter = "";
				for (CheckBox checkBox : filterCheckBoxes) {
					if (checkBox.isChecked()) {
						if (filter.length() > 0)
							filter += ",";
						filter += checkBox.getTag();
					}
				}
				SearchParameter.setFilter(filter);
				if (SearchParameter.isSearchParameterChanged())
					updateActivity();
			}
		};

		for (CheckBox checkBox : filterCheckBoxes)
			checkBox.setOnCheckedChangeListener(onFilterCheckChangedListener);

		// RadioButtons fuer Branchen
		TextView branchHeaderTextView = (TextView) findViewById(R.id.textSuperSearchBranchHeader);
		radioGroupBranches = (RadioGroup) findViewById(R.id.radioGroupBranches);

		// Refreshes BranchOverviewActivity.items, which the loop below and the radio listener
		// index into.
		BranchOverviewActivity.updateItems();

		// Wenn eh nur eine Branche vorhanden ist -> nicht anzeigen
		if (GutscheinRegister03Activity.branches != null && GutscheinRegister03Activity.branches.length() < 2) {
			branchHeaderTextView.setVisibility(View.GONE);
			radioGroupBranches.setVisibility(View.GONE);
		}

		radioGroupBranches.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int index) {
				// The index passed here is the checked view's id; buttons get id i+1, so id 3 maps
				// to items[2].
				SearchParameter.setBranchId(BranchOverviewActivity.items[index - 1].id);
				updateCouponCount();
			}
		});

		// Padding-Werte im Code berechnen
		int iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
				.getDisplayMetrics());

		// Icon in $iconSize x $iconSize px skalieren
		final int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
				.getDisplayMetrics());

		// Used only to preselect the matching branch's radio button.
		int selectedBranchId = SearchParameter.getBranchId();
		for (int i = 0; i < BranchOverviewActivity.items.length; i++) {
			final RadioButton radioButton = new RadioButton(this);
			radioButton.setText("   " + BranchOverviewActivity.items[i].title);
			radioButton.setId(i + 1);
			radioButton.setTextColor(Color.BLACK);
			radioButton.setChecked(BranchOverviewActivity.items[i].id == selectedBranchId);

			int imageResId = BranchOverviewActivity.items[i].imageResourceId;
			// A bundled drawable takes priority; only branches without one and with an id of 1000
			// or more load their icon from the API.
			if (imageResId > 0) {
				Drawable d = getResources().getDrawable(imageResId);
				d.setBounds(0, 0, iconSize, iconSize);
				radioButton.setCompoundDrawables(d, null, null, null);
			}
			// Branchen-Icon ueber AQuery nachladen
			else if (BranchOverviewActivity.items[i].id >= 1000) {
				// A throwaway ImageView serves only as the AQuery target; the callback moves the
				// bitmap onto the radio button as a compound drawable.
				ImageView iv = new ImageView(this);
				AQuery aq = new AQuery(this);
				aq.id(iv).image(Global.getAPIUrl() + "/modules/gutscheinregister/img/branch_icons/branchIcon_" + BranchOverviewActivity.items[i].id + ".png", true, true, 0,
						0, new BitmapAjaxCallback() {
							@Override
							public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
								BitmapDrawable d = new BitmapDrawable(bm);
								// Same 35 dp bounds as bundled icons, so downloaded and local
								// icons line up.
								d.setBounds(0, 0, iconSize, iconSize);
								radioButton.setCompoundDrawables(d, null, null, null);
							}
						});
			}
			radioButton.setButtonDrawable(R.drawable.group_item_single);
			ViewGroup.LayoutParams layoutParameter = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources()
							.getDisplayMetrics()));
			radioButton.setLayoutParams(layoutParameter);
			radioButton.setPadding(iconPadding, 0, 0, 0);

			// The first item gets the top background, the last gets the bottom, and the rest get
			// the middle, forming one grouped block.
			if (i == 0)
				radioButton.setBackgroundResource(R.drawable.group_item_top);
			else if (i == BranchOverviewActivity.items.length - 1)
				radioButton.setBackgroundResource(R.drawable.group_item_bottom);
			else
				radioButton.setBackgroundResource(R.drawable.group_item_mid);

			// Relative-Layout fuer den Badge, damit die View mittig rechts
			// positioniert werden kann
			RadioGroup.LayoutParams layoutParameter2 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, Global.getDIP(44));
			RelativeLayout relativeLayout = new RelativeLayout(this);
			// The negative top margin equal to the row height pulls this overlay up over its radio
			// button, so the badge sits at the right of the same row.
			layoutParameter2.topMargin = -Global.getDIP(44);
			relativeLayout.setLayoutParams(layoutParameter2);

			// Nummer der Gutscheine als View einfuegen
			TextView textView = new TextView(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			params.setMargins(0, 0, Global.getDIP(5), 0);
			textView.setTextColor(Color.WHITE);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView.setBackgroundResource(R.drawable.badge_view);
			textView.setPadding(Global.getDIP(8), Global.getDIP(3), Global.getDIP(8), Global.getDIP(3));
			textView.setText("0");
			textView.setLayoutParams(params);
			relativeLayout.addView(textView);

			// TextView mit dem RadioButton verknuepfen
			radioButton.setTag(textView);

			// Each branch adds two children, a button then its overlay; updateCouponCount skips
			// the non-RadioButton children to keep item indices aligned.
			radioGroupBranches.addView(radioButton);
			radioGroupBranches.addView(relativeLayout);
		}

		// Initial fill of the location label and badges; it may find no counts yet, in which case
		// only the label is set.
		updateCouponCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing lets callers such as GutscheinRegister03Activity tell that no screen is live.
		instance = null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Wenn die aufgerufene Activity ohne Ergebnis geschlossen wurde
		// -> keine weiteren Aktionen noetig
		if (resultCode == RESULT_CANCELED)
			return;

		// Rebuilds the selected rows from selectedSpezialitaetenKeys before the recount is
		// requested.
		updateSelectedSpezialitaeten();
		updateActivity();
	}

	@Override
	public void updateActivity() {
		// Recounting is delegated; with no register activity alive nothing happens.
		if (GutscheinRegister03Activity.instance != null)
			GutscheinRegister03Activity.instance.updateCouponCount();
	}

	public void updateCouponCount() {
		// A latitude of exactly 0.0 is treated as no location chosen and makes the button blink;
		// clearAnimation restarts the blink if it was already running.
		if (SearchParameter.getLatitude() == 0.0) {
			buttonLocation.setText("Bitte hier Ort wählen");
			buttonLocation.clearAnimation();
			Animation a = AnimationUtils.loadAnimation(this, R.anim.blink);
			buttonLocation.startAnimation(a);
		} else if (SearchParameter.getLocation() == null) {
			buttonLocation.setText("Hier Ort wählen: Aktuelle Position");
		} else
			buttonLocation.setText("Hier Ort wählen: " + SearchParameter.getLocation());

		// Without counts the method stops after updating the location label, leaving badges and
		// the result count as they were.
		if (GutscheinRegister03Activity.couponCount == null)
			return;

		int selectedBranch = SearchParameter.getBranchId();
		// -1 marks that no entry matched the selected branch; the fallback after the branch loop
		// resolves it.
		int selectedBranchCount = -1;
		Button buttonShowResult = (Button) findViewById(R.id.buttonSuperSearchShowResult);

		// Alle Branchen aktualisieren (Nummer daneben)
		for (int i = 0; i < GutscheinRegister03Activity.couponCount.length(); i++) {
			JSONObject o = null;
			JSONArray branchArray;
			int categoryCount = 0;

			try {
				o = GutscheinRegister03Activity.couponCount.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				// Wenn die Kategorie nicht uebereinstimmt -> naechsten durchlaufen
				if (o.getString("category_short").equals(SearchParameter.getCategory()) == false)
					continue;
				branchArray = o.getJSONArray("branche_count");
			} catch (JSONException e) {
				continue;
			}

			// A missing or null category_count leaves 0, which then feeds every branch_id 0 entry
			// and the fallback.
			if (o.isNull("category_count") == false) {
				try {
					categoryCount = o.getInt("category_count");
				} catch (JSONException e) {
				}
			}

			// Anzahl pro Branche durchgehen
			for (int ii = 0; ii < branchArray.length(); ii++) {
				JSONObject branchObject = null;
				int branch_id = 0;

				try {
					branchObject = branchArray.getJSONObject(ii);
				} catch (JSONException e) {
					continue;
				}

				try {
					// A missing branche_id leaves branch_id at 0, which is then treated as the
					// all-branches entry.
					branch_id = branchObject.getInt("branche_id");
				} catch (JSONException e) {
					// Wenn 0 als Branche ankommt, bedeutet das, das die Filterung nur nach Kategorie, nicht nach
					// Branche erfolgen darf.
				}

				int branch_count = 0;
				if (branchObject.has("branche_count") && branchObject.isNull("branche_count") == false) {
					try {
						branch_count = branchObject.getInt("branche_count");
					} catch (JSONException e) {
					}
				}

				// Wenn der Count fuer alle Branchen gewuenscht ist -> Kategoriecount
				if (branch_id == 0) {
					branch_count = categoryCount;
				}

				// RadioButtons durchgehen und sehen, ob ID uebereinstimmt
				int iiii = 0;
				for (int iii = 0; iii < radioGroupBranches.getChildCount(); iii++) {
					final View v = radioGroupBranches.getChildAt(iii);
					if (v instanceof RadioButton == false)
						continue;
					if (BranchOverviewActivity.items[iiii].id == branch_id) {
						final TextView t = (TextView) v.getTag();
						t.setText("" + branch_count);
					}

					iiii++;
				}

				if (selectedBranch == branch_id) {
					selectedBranchCount = branch_count;
				}
			}

			// If no entry matched, "all branches" (id 0 or less) falls back to the category total
			// and a specific branch falls back to 0, e.g. branch 5 absent gives 0.
			if (selectedBranchCount == -1)
				selectedBranchCount = selectedBranch > 0 ? 0 : categoryCount;

			// The result button is enabled, and its text white, only when at least one coupon
			// matches.
			buttonShowResult.setEnabled(selectedBranchCount > 0 ? true : false);
			buttonShowResult.setTextColor(selectedBranchCount > 0 ? Color.WHITE : Color.GRAY);
			textCouponCount.setText("" + selectedBranchCount);

			break;
		}

	}

	/**
	 * Checkboxen initialisieren und mit Inhalt fuellen
	 */
	protected void initView() {
		// Filled once per initView call; this method only appends, so each call adds another set
		// of rows.
		final LinearLayout checkboxGroupPrefs = (LinearLayout) findViewById(R.id.checkboxGroupPrefs);

		// Icon in $iconSize x $iconSize px skalieren
		final int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources()
				.getDisplayMetrics());

		// Praeferenzen werden bei gesetztem Haekchen aktualisiert
		final CompoundButton.OnCheckedChangeListener onCheckChangedListener = new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String prefs = "";
				for (int i = 0; i < checkboxGroupPrefs.getChildCount(); i++) {
					CheckBox checkBox = (CheckBox) checkboxGroupPrefs.getChildAt(i);
					if (checkBox.isChecked() == false)
						continue;
					if (prefs.length() > 0)
						prefs += ",";
					// Position i works as the index because every child of this layout is added by
					// the loop below in prefs order.
					prefs += i;
				}

				SearchParameter.setPrefs(prefs);
				// Unlike the filter listener, this recounts on every change without asking
				// SearchParameter whether anything changed.
				updateActivity();
			}
		};

		// Arraylist mit ausgewaehlten Praeferenzen fuellen
		ArrayList<Integer> prefsInts = new ArrayList<Integer>();
		// Parses the stored "0,3" form back into integers; a non-numeric token would make
		// Integer.parseInt throw.
		if (SearchParameter.getPrefs() != null && SearchParameter.getPrefs().length() > 0) {
			String[] spl = SearchParameter.getPrefs().split(",");
			for (int i = 0; i < spl.length; i++)
				prefsInts.add(Integer.parseInt(spl[i]));
		}

		// Alle moeglichen Praeferenzen durchgehen und Icons anzeigen
		for (int i = 0; i < SuperSearchActivity.prefs.length(); i++) {
			String key = null, value = null;
			try {
				JSONObject o = SuperSearchActivity.prefs.getJSONObject(i);
				key = o.getString("key");
				value = o.getString("value");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Integer imageId = prefImages.get(key);

			final CheckBox checkBox = new CheckBox(this);
			checkBox.setText("   " + value);
			// Temporaere ID fuer die Checkbox setzen
			checkBox.setId(i + 1);
			checkBox.setTextColor(Color.BLACK);
			// Checked before the listener is attached below, so restoring does not write back or
			// recount.
			checkBox.setChecked(prefsInts.contains(i) ? true : false);
			checkBox.setOnCheckedChangeListener(onCheckChangedListener);
			if (imageId != null) {
				Drawable d = getResources().getDrawable(imageId);
				d.setBounds(0, 0, iconSize, iconSize);
				checkBox.setCompoundDrawables(d, null, null, null);
			}

			// Hoehe der Checkbox -> fix 44 dp
			final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
			checkBox.setLayoutParams(layoutParams);

			// Same top/middle/bottom grouping as the branch radio buttons, based on position in
			// prefs.
			if (i == 0)
				checkBox.setBackgroundResource(R.drawable.group_item_top);
			else if (i >= SuperSearchActivity.prefs.length() - 1)
				checkBox.setBackgroundResource(R.drawable.group_item_bottom);
			else
				checkBox.setBackgroundResource(R.drawable.group_item_mid);

			checkboxGroupPrefs.addView(checkBox);
		}

		// Spezialitaeten auf die Liste bringen
		selectedSpezialitaetenKeys.clear();
		if (SearchParameter.getSpezialitaeten() != null && SearchParameter.getSpezialitaeten().length() > 0) {
			String[] spl = SearchParameter.getSpezialitaeten().split(",");
			for (int i = 0; i < spl.length; i++) {
				String spezKey = spl[i];
				selectedSpezialitaetenKeys.add(spezKey);
			}
		}

		updateSelectedSpezialitaeten();
	}

	/**
	 * Liefert die ausgewaehlten Spezialitaeten als Komma-getrennten String
	 */
	public static String getSelectedSpezialitaetenString() {
		String result = "";
		Iterator<String> iter = sortedSpezialitaetenKeys.iterator();
		while (iter.hasNext()) {
			String spezKey = (String) iter.next();
			if (selectedSpezialitaetenKeys.contains(spezKey) == false)
				continue;
			if (result.length() > 0)
				result += ",";
			result += spezKey;
		}
		return result;
	}

	/**
	 * Orders specialty keys by their display names normalised through Global.getComparisonString,
	 * ignoring case.
	 */
	public class StringComparator implements Comparator<String> {

		@Override
		public int compare(String s1, String s2) {
			// mit dem Wert verlgeichen und nicht mit den Keys
			try {
				return Global.getComparisonString(SuperSearchActivity.spezialitaeten.getString(s1)).compareToIgnoreCase(
						Global.getComparisonString(SuperSearchActivity.spezialitaeten.getString(s2)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached only when a key has no name; the pair then counts as equal.
			return 0;
		}

	}

	/**
	 * Keeps selectedSpezialitaetenKeys free of duplicates, saves the sorted selection, and
	 * rebuilds the list, so unchecking a row removes it from view.
	 */
	public CompoundButton.OnCheckedChangeListener spezialitaetCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			String tag = (String) buttonView.getTag();

			boolean containsTag = selectedSpezialitaetenKeys.contains(tag);
			if (containsTag && isChecked == false)
				selectedSpezialitaetenKeys.remove(tag);
			else if (containsTag == false && isChecked)
				selectedSpezialitaetenKeys.add(tag);

			SearchParameter.setSpezialitaeten(SuperSearchActivity.getSelectedSpezialitaetenString());
			updateSelectedSpezialitaeten();
			updateActivity();
		}
	};

	/**
	 * Adapter fuer die Liste der Spezialitaeten
	 */
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater mInflater;
		private Context context;

		public EfficientAdapter(Context context) {
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		/**
		 * Make a view to hold each row.
		 * 
		 * @see android.widget.ListAdapter#getView(int, android.view.View, android.view.ViewGroup)
		 */
		public View getView(int position, View convertView, ViewGroup group) {
			ViewHolder holder;
			if (convertView == null) {
				// Create a new view based on the layout
				convertView = mInflater.inflate(R.layout.adapter_spezialitaet, null);

				holder = new ViewHolder();
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBoxSpez);

				// Cache the view contructs in the tag
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The position indexes the static sorted key list, so the list must be loaded before
			// the adapter is shown.
			final String spezKey = getItem(position);
			String spezName = "";

			try {
				// Spezialitaeten-Namen auf Basis des Keys Example: deutsch -> Deutsche Flagge anzeigen
				spezName = SuperSearchActivity.spezialitaeten.getString(spezKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Drawables durchsuchen, um die esstypische Flagge zu finden
			int imageId = context.getResources().getIdentifier("drawable/flagge_" + Global.getCleanedFilename(spezName),
					null, context.getPackageName());
			holder.checkBox.setText("   " + spezName);
			holder.checkBox.setTextColor(Color.BLACK);

			if (imageId > 0) {
				Drawable d = context.getResources().getDrawable(imageId);
				d.setBounds(0, 0, flaggeSizeX, flaggeSizeY);
				holder.checkBox.setCompoundDrawables(d, null, null, null);
			} else
				holder.checkBox.setCompoundDrawables(null, null, null, null);
			// The checked state is set from the shared selection each time, because recycled rows
			// keep their last state; this adapter attaches no listener.
			holder.checkBox.setChecked(selectedSpezialitaetenKeys.contains(spezKey));

			if (position == 0)
				holder.checkBox.setBackgroundResource(R.drawable.group_item_top);
			else if (position >= SuperSearchActivity.sortedSpezialitaetenKeys.size() - 1)
				holder.checkBox.setBackgroundResource(R.drawable.group_item_bottom);
			else
				holder.checkBox.setBackgroundResource(R.drawable.group_item_mid);

			return convertView;
		}

		/**
		 * {@inheritDoc}
		 * 
		 * @see android.widget.ListAdapter#getViewTypeCount()
		 */
		public int getViewTypeCount() {
			// BaseAdapter reports one type by default, so this gives 2, which keeps the type 1
			// returned below inside the valid range of 0 to 1.
			return super.getViewTypeCount() + 1;
		}

		public int getCount() {
			return SuperSearchActivity.sortedSpezialitaetenKeys.size();
		}

		public String getItem(int position) {
			return SuperSearchActivity.sortedSpezialitaetenKeys.get(position);
		}

		public long getItemId(int position) {
			// All rows share id 0, so ids cannot tell rows apart.
			return 0;
		}

		/**
		 * Alle Reihen haben denselben View-Typ
		 * 
		 * @see android.widget.BaseAdapter#getItemViewType(int)
		 */
		public int getItemViewType(int position) {
			return 1;
		}

		static class ViewHolder {
			CheckBox checkBox;
		}

		@Override
		public Filter getFilter() {
			// No filtering is offered despite implementing Filterable.
			return null;
		}
	}

	/**
	 * Oeffnet die Orts-Liste
	 */
	public void openLocationList(View view) {
		Intent intent = new Intent(this, LocationListActivity.class);
		// Request code 1000 is shared with the specialty picker; onActivityResult handles both
		// alike.
		startActivityForResult(intent, 1000);
	}

	/**
	 * Falls der GPS-Button gedrueckt wurde, wollen wir das an die GutscheinRegister03Activity weiterreichen
	 */
	public void buttonGeoClicked(View view) {
		// Location by GPS is handled entirely by the register activity; with none alive the click
		// does nothing.
		if (GutscheinRegister03Activity.instance != null)
			GutscheinRegister03Activity.instance.buttonGeoClicked(view);
	}

	/**
	 * Oeffnet die Spezialitaeten-Auswahl
	 */
	public void buttonSpezialitaetenClicked(View view) {
		Intent intent = new Intent(this, SpezialitaetenListActivity.class);
		startActivityForResult(intent, 1000);
	}

	/**
	 * Diese Activity mit dem Ergebnis 1010 schliessen
	 */
	public void buttonShowResultClicked(View view) {
		// 1010 is the code the caller receives as this activity's result when the user asks to see
		// results.
		setResult(1010);
		finish();
	}

	public void buttonResetFilterClicked(View view) {
		boolean settingsChanged = false;

		// Filter-Checkboxes initialisieren
		final CheckBox checkBox21 = (CheckBox) findViewById(R.id.checkBox21);
		final CheckBox checkBoxSI = (CheckBox) findViewById(R.id.checkBoxSI);
		final CheckBox checkBoxFA = (CheckBox) findViewById(R.id.checkBoxFA);
		final CheckBox checkBox42 = (CheckBox) findViewById(R.id.checkBox42);
		final CheckBox checkBoxNew = (CheckBox) findViewById(R.id.checkBoxNew);

		final CheckBox[] filterCheckBoxes = { checkBox21, checkBoxSI, checkBoxFA, checkBox42, checkBoxNew };

		// Zum unbemerkten Zuruecksetzen die Haken temporaer von der Event-Liste entfernen
		for (int i = 0; i < filterCheckBoxes.length; i++) {
			CheckBox checkBox = filterCheckBoxes[i];
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(false);
			checkBox.setOnCheckedChangeListener(onFilterCheckChangedListener);
		}

		if (SearchParameter.getFilter() != null && SearchParameter.getFilter().length() > 0) {
			SearchParameter.setFilter("");
			settingsChanged = true;
		}

		// Recounts once, and only if a non-empty filter was actually cleared.
		if (settingsChanged) {
			updateActivity();
		}
	}

	public static boolean isFilterSet() {
		// Counts only filter, preference and specialty strings; branch, distance and location are
		// not considered.
		return (SearchParameter.getFilter() != null && SearchParameter.getFilter().length() > 0)
				|| (SearchParameter.getPrefs() != null && SearchParameter.getPrefs().length() > 0)
				|| (SearchParameter.getSpezialitaeten() != null && SearchParameter.getSpezialitaeten().length() > 0);
	}

	/**
	 * Clears the same three strings without touching any views and reports whether any was
	 * non-empty, so callers can skip a needless recount.
	 */
	public static boolean resetSearchSettings() {
		boolean settingsChanged = false;

		if (SearchParameter.getFilter() != null && SearchParameter.getFilter().length() > 0) {
			SearchParameter.setFilter("");
			settingsChanged = true;
		}

		if (SearchParameter.getPrefs() != null && SearchParameter.getPrefs().length() > 0) {
			SearchParameter.setPrefs("");
			settingsChanged = true;
		}

		if (SearchParameter.getSpezialitaeten() != null && SearchParameter.getSpezialitaeten().length() > 0) {
			SearchParameter.setSpezialitaeten("");
			settingsChanged = true;
		}

		return settingsChanged;
	}

	public void updateSelectedSpezialitaeten() {
		LinearLayout checkboxGroupSpez = (LinearLayout) findViewById(R.id.checkboxGroupSpez);
		// Rebuilt from scratch on each call, so the rows always mirror selectedSpezialitaetenKeys.
		checkboxGroupSpez.removeAllViews();

		int counter = 0;
		Iterator<String> iter = sortedSpezialitaetenKeys.iterator();
		while (iter.hasNext()) {
			String spezKey = (String) iter.next();
			// Iterating the sorted keys shows the selection in display order.
			if (selectedSpezialitaetenKeys.contains(spezKey) == false)
				continue;

			String spezName = "";

			try {
				// Spezialitaeten-Namen auf Basis des Keys Example: deutsch -> Deutsche Flagge anzeigen
				spezName = SuperSearchActivity.spezialitaeten.getString(spezKey);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Drawables durchsuchen, um die esstypische Flagge zu finden
			int imageId = getResources().getIdentifier("drawable/flagge_" + Global.getCleanedFilename(spezName),
					null, getPackageName());

			CheckBox checkBoxs = new CheckBox(this);
			// Checked before the listener is attached, so building the row does not trigger a
			// removal.
			checkBoxs.setChecked(true);
			checkBoxs.setOnCheckedChangeListener(spezialitaetCheckedChangeListener);
			checkBoxs.setText("   " + spezName);
			checkBoxs.setTextColor(Color.BLACK);
			checkBoxs.setTag(spezKey);

			if (imageId > 0) {
				Drawable d = getResources().getDrawable(imageId);
				d.setBounds(0, 0, flaggeSizeX, flaggeSizeY);
				checkBoxs.setCompoundDrawables(d, null, null, null);
			}

			// A single selection gets the one-piece background; otherwise counter, the number of
			// rows already added, picks top, middle or bottom.
			if (selectedSpezialitaetenKeys.size() == 1)
				checkBoxs.setBackgroundResource(R.drawable.group_item_single);
			else if (counter == 0)
				checkBoxs.setBackgroundResource(R.drawable.group_item_top);
			else if (counter >= selectedSpezialitaetenKeys.size() - 1)
				checkBoxs.setBackgroundResource(R.drawable.group_item_bottom);
			else
				checkBoxs.setBackgroundResource(R.drawable.group_item_mid);

			checkboxGroupSpez.addView(checkBoxs);
			counter++;
		}
	}
}
