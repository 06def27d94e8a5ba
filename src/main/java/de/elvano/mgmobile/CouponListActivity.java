/*
 * Shows a paged list of coupons loaded from a JSON API, with a slide-in toolbar for choosing the
 * sort order and filter checkboxes. onCreate maps each sort radio button and filter checkbox to a
 * tag string and restores their state from SearchParameter. It then wires listeners that write the
 * chosen order or filter back into SearchParameter and call loadCouponList. loadCouponList fetches
 * page 1 and replaces the static coupons list, while loadMore fetches the next page and appends to
 * it. Both store the paging data in the static limitrows. The adapter reads coupons and limitrows
 * to decide whether to add a trailing load-more row, and drawing that row triggers loadMore.
 */
package de.elvano.mgmobile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedListActivity;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.Coupon;
import de.elvano.mgmobile.object.Limitrows;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListActivity extends ExtendedListActivity {
	private AQuery aq;
	private EfficientAdapter adap;
	/**
	 * Static, so the adapter and MapViewActivity read the same list. It is replaced on every
	 * page-1 load and appended to by loadMore. It is null until the first load runs, and getCount
	 * returns 0 while it is null.
	 */
	public static ArrayList<Coupon> coupons;
	public static boolean listNeedsUpdate = true;
	/**
	 * Local branch icons, indexed by branch number minus one as getView computes it; entries whose
	 * resource id is 0 stay null.
	 */
	public static Drawable[] branchImages;
	/**
	 * Paging data from the last response. loadMore asks for current_page_number + 1, and getCount
	 * adds the load-more row while current_page_number is below number_of_pages.
	 */
	private static Limitrows limitrows;

	// header/filter
	private LinearLayout toolbarFilter 		= null;
	private RelativeLayout viewSort 		= null;
	private RelativeLayout viewSuperSearch 	= null;
	private LinearLayout viewFilter			= null;
	private Button buttonShowFilter			= null;
	private Button buttonHideFilter			= null;
	private RadioGroup radioGroupSort		= null;
	/**
	 * Flipped at the end of buttonShowFilterClicked, before the animation callbacks run, so inside
	 * those callbacks true means the toolbar is being shown.
	 */
	private boolean toolbarVisible			= false;
	/**
	 * Set by loadMore and cleared when its response arrives, so repeated draws of the load-more
	 * row start only one next-page request at a time.
	 */
	private boolean loadingMore				= false;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Item id 3 is the one onOptionsItemSelected treats as the map entry.
        menuItems = new int[] { 3 };

		aq = new AQuery(this);
		setContentView(R.layout.coupon_list);
		// The adapter exists before any data arrives; getCount returns 0 until both coupons and
		// limitrows are set.
		adap = new EfficientAdapter(this);
		setListAdapter(adap);

		toolbarFilter = (LinearLayout)findViewById(R.id.toolbarFilter);
		viewSort = (RelativeLayout)findViewById(R.id.viewSort);
		viewFilter = (LinearLayout)findViewById(R.id.viewFilter);
		viewSuperSearch = (RelativeLayout)findViewById(R.id.viewSuperSearch);

		buttonShowFilter = (Button)findViewById(R.id.buttonShowFilter);
		buttonHideFilter = (Button)findViewById(R.id.buttonHideFilter);
		
		radioGroupSort = (RadioGroup)findViewById(R.id.radioGroupSort);
		final RadioButton radioAZ = (RadioButton) radioGroupSort.findViewById(R.id.radioAZ);
		RadioButton radioKM 	= (RadioButton) radioGroupSort.findViewById(R.id.radioDistance);
		RadioButton radioRating = (RadioButton) radioGroupSort.findViewById(R.id.radioRating);
		final RadioButton radioDate = (RadioButton) radioGroupSort.findViewById(R.id.radioDate);

		// Set default order to km ASC
		String defaultOrder = "km01";
		// The date button's tag depends on the category: btime10 for bought, wtime10 for
		// watchlist, ctime10 otherwise. Only bought and watchlist make that date tag the default;
		// every other category keeps km01. A suffix of 01 is ascending and 10 is descending, as
		// the A-Z/Z-A labels for az01/az10 show.
		if (SearchParameter.getCategory() != null && SearchParameter.getCategory().equals("bought")) {
			radioDate.setText("Kaufdatum");
			radioDate.setTag("btime10");
			defaultOrder = "btime10";
		} else if (SearchParameter.getCategory() != null && SearchParameter.getCategory().equals("watchlist")) {
			radioDate.setText("Datum");
			radioDate.setTag("wtime10");
			defaultOrder = "wtime10";
		} else {
			radioDate.setText("Aktualität");
			radioDate.setTag("ctime10");
		}
		
		// These tags must be set before findViewWithTag below, which looks up the button matching
		// the stored order.
		radioAZ.setTag("az01");	// default
		radioKM.setTag("km01");	// default
		radioRating.setTag("rating10");	// default
	
		final CheckBox checkBox21 = (CheckBox) findViewById(R.id.checkBox21);	// 2zu 1
		final CheckBox checkBoxSI = (CheckBox) findViewById(R.id.checkBoxSI);	// Single
		final CheckBox checkBoxFA = (CheckBox) findViewById(R.id.checkBoxFA);	// Family
		final CheckBox checkBox42 = (CheckBox) findViewById(R.id.checkBox42);	// Friends
		final CheckBox checkBoxNew = (CheckBox) findViewById(R.id.checkBoxNew);	// New
		final CheckBox checkBoxMobile = (CheckBox) findViewById(R.id.checkBoxMobile);	// Mobile
		
		checkBox21.setTag("by_21");
		checkBoxSI.setTag("by_single");
		checkBoxFA.setTag("by_family");
		checkBox42.setTag("by_friends");
		checkBoxNew.setTag("by_new");
		checkBoxMobile.setTag("by_mobile");
	
		
		// use/set last settings or defaults
		if (SearchParameter.getOrder() == null) {
			// A stored order from an earlier visit is kept; only a missing one takes the category
			// default.
			SearchParameter.setOrder(defaultOrder);
		}
		// This lookup returns null in two cases. One is a stored az10, because the A-Z button
		// carries az01. The other is a date tag from another category, e.g. btime10 stored while
		// the category is now watchlist.
		RadioButton radioButton = (RadioButton) radioGroupSort.findViewWithTag(SearchParameter.getOrder());
		if (radioButton == null) {
			// az10 reuses the A-Z button, relabelled Z-A and tagged az10, so its next toggle flips
			// back to az01. Any other unmatched order falls back to the date button and overwrites
			// the stored order with that button's tag.
			if (SearchParameter.getOrder().equals("az10")) {
				radioButton = radioAZ;
				radioButton.setTag("az10");
				radioButton.setText("Z-A");
			} else {
				radioButton = radioDate;
				SearchParameter.setOrder((String)radioDate.getTag());
			}
		}
		// The listeners are attached only after this check, so restoring the selection does not
		// call updateSort or reload the list.
		radioGroupSort.check(radioButton.getId());

		// initiate filter checkbox
		if (SearchParameter.getFilter() != null) {
			// The filter is stored as comma-separated checkbox tags, e.g. "by_21,by_new". Tags
			// with no matching checkbox are skipped. As with the radio group, these setChecked
			// calls run before the listeners exist and trigger no reload.
			for (String tag: SearchParameter.getFilter().split(",")) {
				CheckBox checkBox = (CheckBox) viewFilter.findViewWithTag(tag);
				if (checkBox != null) {
					checkBox.setChecked(true);
				}
			}
		}
		
		// Listeners
		radioAZ.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (radioAZ.isChecked() && radioAZ.getTag() != null) {
					radioAZ.setTag(radioAZ.getTag().equals("az01") ? "az10" : "az01");
					radioAZ.setText(radioAZ.getTag().equals("az01") ? "A-Z" : "Z-A");
					radioGroupSort.setTag(radioAZ.getTag());	// remember current sort tag
					updateSort();
				}
				// Copies back the sort tag the group remembers. After a first selection this
				// replaces the null set by the group listener; after a toggle it is the value just
				// set.
				radioAZ.setTag(radioGroupSort.getTag());
			}
		});
		
		radioGroupSort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// The group's tag mirrors the current sort tag so radioAZ can take it back in its
				// click handler.
				group.setTag(group.findViewById(checkedId).getTag());	// remember current sort tag
				updateSort();
				
				// Nulling the A-Z tag marks it as just selected, which stops the click handler
				// that runs next from toggling the direction.
				if (checkedId == radioAZ.getId()) {
					radioAZ.setTag(null);
				}
			}
		});
		
		CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The filter is rebuilt from all six boxes in a fixed order, whatever box changed.
				// For example, Single and New checked give "by_single,by_new", and no box checked
				// stores null. Every change reloads page 1.
				String filterString = "";
				for (CheckBox checkBox : new CheckBox[] {checkBox21, checkBoxSI, checkBoxFA, checkBox42, checkBoxNew, checkBoxMobile}) {
					if (checkBox.isChecked()) {
						if (filterString.length() > 0) {
							filterString += ",";
						}
						filterString += checkBox.getTag();
					}
				}
				SearchParameter.setFilter(filterString.length() == 0 ? null : filterString);
				loadCouponList();
			}
		};
		
		for (CheckBox checkBox : new CheckBox[] {checkBox21, checkBoxSI, checkBoxFA, checkBox42, checkBoxNew, checkBoxMobile}) {
			checkBox.setOnCheckedChangeListener(checkedChangeListener);
		}

		// Init Drawables for categories
		final Resources res = getResources();
		// Index n holds the icon for branch number n + 1. A 0 means no local icon exists for that
		// branch.
		int[] drawableIds = new int[]{
				R.drawable.gl_hotel, // 0 Hotels
				R.drawable.gl_shopping, // 1 Shopping
				R.drawable.gl_wellness, // 2 Wellness
				R.drawable.gl_reise, // 3 Reise
				R.drawable.gl_freizeit, // 4 Freizeit
				R.drawable.gl_essen_restaurants, // 5 Essen/Restaurants
				R.drawable.gl_dienstleistung, // 6 Dienstleistung
				0,	// kein eintrag
				0, // 8 - nicht vergeben
				R.drawable.gl_essen_schnellrestaurant, // 9 - Essen/Schnellrestaurants
				R.drawable.gl_essen_fruehstueck, // 10 - Essen/Frühstück
				R.drawable.gl_essen_cafe, // 11 - Essen/Café
				R.drawable.gl_essen_trinken, // 12 - Essen/Trinken
				R.drawable.gl_essen_mittagstisch, // 13 - Essen/Mittagstisch
				0, // 14 - nicht vergeben
				0, // 15 - nicht vergeben
				0, // 16 - nicht vergeben
				0, // 17 - nicht vergeben
				0, // 18 - nicht vergeben
				R.drawable.gl_freizeit_fitness // 19 - Freizeit/Fitness
		};
		
		branchImages = new Drawable[drawableIds.length];
		for (int i = 0; i < drawableIds.length; i++) {
			// Zero ids leave a null slot. For those branches getView sets a null background and
			// does not download an icon.
			if (drawableIds[i] > 0) {
				branchImages[i] = res.getDrawable(drawableIds[i]);
			}
		}

		// The list is fetched only when SearchParameter reports a change since the last successful
		// load. That load's callback clears the flag, and otherwise the static coupons from before
		// are shown.
		if (SearchParameter.isSearchParameterChanged()) {
			loadCouponList();
		}
	}

	@Override
	protected void onResume() {
		// Filter settings may have changed in another activity, so the reset button state is
		// recomputed on every return.
		super.onResume();
		
		// Update reset button
		updateResetButton();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1010 is used both as the request code when starting SuperSearchActivity and as the
		// result code meaning settings changed. Other non-cancelled results are ignored.
		super.onActivityResult(requestCode, resultCode, data);
		
		// nothing changed
		if (resultCode == RESULT_CANCELED) {
			return;
		}

		// search settings changed
		else if (resultCode == 1010) {
			loadCouponList();
		}
	}

	

	/**
	 * Takes the order from the tag of whichever button is checked. For the A-Z button this is the
	 * tag its click handler has just flipped.
	 */
	public void updateSort(){
		View checkedRadioButton = radioGroupSort.findViewById(radioGroupSort.getCheckedRadioButtonId());
		SearchParameter.setOrder((String)checkedRadioButton.getTag());
		loadCouponList();
	}

	@Override
	public void updateActivity() {
		loadCouponList();
	}
	public void loadCouponList(){
		// jump to top
		getListView().setSelection(0);
		
		// Always page 1; further pages come only through loadMore.
		final APIRequest request = SearchParameter.getCouponListRequest(1);
		
		CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// When Global.postProcessRequest returns false, the response is not processed here
				// at all.
				if (!Global.postProcessRequest(status, json, request, this)) {
					return;
				}
				
				if(json != null){
					try {
						// The change flag is cleared and the list replaced before parsing. A JSON
						// error part-way therefore leaves an empty or partial list, and that still
						// reaches the adapter below.
						SearchParameter.setSearchParameterChanged(false);
						coupons = new ArrayList<Coupon>();
		
						JSONArray vouchers = json.getJSONObject("data").getJSONArray("elements");
						Global.removeUpdatedActivity(CouponListActivity.this);

						ObjectMapper mapper = new ObjectMapper();
						// limitrows arrives as a string inside "data" and is mapped with Jackson.
						// Each element is re-read as a string and mapped on its own, so one
						// element that fails to map is logged and skipped while the rest are kept.
						limitrows = mapper.readValue(json.getJSONObject("data").getString("limitrows"), Limitrows.class);
						
						for(int n = 0; n < vouchers.length(); n++)
						{
							String voucher = vouchers.getString(n);
							Coupon coupon;
							try {
								coupon = mapper.readValue(voucher, Coupon.class);
								coupons.add(coupon);
							} catch (JsonParseException e) {
								e.printStackTrace();
							} catch (JsonMappingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// Runs even after a parse error, so the list always reflects the replaced
					// coupons.
					adap.notifyDataSetChanged();
					
					// Covers both an empty result and a response whose elements all failed to map.
					if (coupons.size() == 0) {
						Toast.makeText(aq.getContext(), "Es wurden keine Gutscheine mit den aktuellen Filtereinstellungen gefunden. Versuchen Sie die Filtereinstellungen zu ändern.", Toast.LENGTH_LONG).show();
					}
				} else{
					// Reached when the response body is null; the status code and message are
					// joined without a separator.
					Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		};
		// Cookies are attached to the callback before the request is sent.
		Global.setCookies(cb);

		// The progress bar with id progressBar01 is shown while the request runs.
		aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// show on map
		if (item.getItemId() == 3) {
			// The map gets the same list object. Clearing the single coupon and the route flag
			// makes it show all coupons rather than one destination.
			MapViewActivity.coupons = coupons;
			MapViewActivity.coupon = null;
			MapViewActivity.showRoute = false;
		}
		
		return super.onOptionsItemSelected(item);
	}

	public void buttonShowFilterClicked(final View v) {
		// show/hide animation
		if(toolbarFilter.getAnimation() != null && !toolbarFilter.getAnimation().hasEnded()){
			return;
		}
		
		// The travel distance is the toolbar's height minus the tapped button's height, e.g. 300
		// px and 50 px give 250 px.
		int translateYfrom = toolbarFilter.getMeasuredHeight() - v.getMeasuredHeight(); 
		// If the toolbar is visible it slides from 0 to that distance (hiding); otherwise it
		// slides from that distance back to 0 (showing).
		TranslateAnimation anim = new TranslateAnimation(0, 0, toolbarVisible ? 0 : translateYfrom, toolbarVisible ? translateYfrom : 0);
		anim.setDuration(300);
		// fillAfter keeps the end offset after the animation, because a TranslateAnimation does
		// not move the view's real layout position.
		anim.setFillAfter(true);
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if(toolbarVisible){
					buttonShowFilter.setVisibility(View.INVISIBLE);
					toolbarFilter.setVisibility(View.VISIBLE);
					viewSort.setVisibility(View.VISIBLE);
					viewSuperSearch.setVisibility(View.VISIBLE);
					
					// Arrow up
					buttonHideFilter.setBackgroundResource(R.drawable.button_sortieren_filterud);
				}else{
					// Arrow down
					buttonHideFilter.setBackgroundResource(R.drawable.button_sortieren_filter);
				}
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// After a closing animation, the toolbar views are hidden and the show button
				// comes back.
				if(!toolbarVisible){
					toolbarFilter.setVisibility(View.INVISIBLE);
					viewSort.setVisibility(View.INVISIBLE);
					viewSuperSearch.setVisibility(View.INVISIBLE);
					buttonShowFilter.setVisibility(View.VISIBLE);
				}
				// The reset button is refreshed after every open or close.
				updateResetButton();
			}
		});
		toolbarFilter.startAnimation(anim);
		
		toolbarVisible = toolbarVisible == false ? true : false;
	}

	public void buttonSuperSearchClicked(final View v) {
		// jump to super search activity
		Intent i = new Intent(this, SuperSearchActivity.class);
    	// Request code 1010 matches the result code that onActivityResult treats as changed
    	// settings.
    	startActivityForResult(i, 1010);
	}

	// called by ui  (reset button super search)
	public void buttonResetClicked(final View v) {
		// reset filter
		if (SuperSearchActivity.resetSearchSettings()) {
			// search settings changed
			loadCouponList();
		}
		
		// update 
		updateResetButton();
	}
	
	// called from onResume and after the filter animation to display reset button enabled/disabled
	public void updateResetButton() {
		// update reset button
		Button buttonReset = (Button)findViewById(R.id.buttonResetSearchSettings);
		// The button is enabled, white and blinking only while SuperSearchActivity reports a
		// filter set. clearAnimation runs first, so repeated calls restart the blink instead of
		// leaving an old one running.
		boolean isFiltered = SuperSearchActivity.isFilterSet();
		buttonReset.setEnabled(isFiltered);
		buttonReset.setTextColor(isFiltered ? Color.WHITE : Color.GRAY);
		
		// remove animation
		buttonReset.clearAnimation();
		
		// activate animation
		if (isFiltered) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
			// The blink repeats 30 times after its first run and then stops.
			animation.setRepeatCount(30);
			buttonReset.startAnimation(animation);
		}
	}
	public void loadMore(){
		// A request already in flight makes further calls return, while the load-more row keeps
		// being redrawn.
		if (loadingMore) {
			return;
		}
		loadingMore = true;
		// Requests the page after the last one received. limitrows is set by then, because the
		// load-more row that calls this exists only when limitrows is non-null.
		final APIRequest request = SearchParameter.getCouponListRequest(limitrows.getCurrent_page_number().intValue() + 1);
		
		CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// Cleared before any checks, so a rejected or failed response still allows the
				// next draw of the load-more row to retry.
				loadingMore = false;
				if (!Global.postProcessRequest(status, json, request, this)) {
					return;
				}
				
				if(json != null){
					try {
						JSONArray vouchers = json.getJSONObject("data").getJSONArray("elements");

						ObjectMapper mapper = new ObjectMapper();
						// Updating the paging data moves the next request on by one page and may
						// remove the load-more row once the last page is reached.
						limitrows = mapper.readValue(json.getJSONObject("data").getString("limitrows"), Limitrows.class);
						
						for(int n = 0; n < vouchers.length(); n++)
						{
							String voucher = vouchers.getString(n);
							Coupon coupon;
							try {
								coupon = mapper.readValue(voucher, Coupon.class);
								// Appends to the existing list rather than replacing it, unlike
								// loadCouponList.
								coupons.add(coupon);
							} catch (JsonParseException e) {
								e.printStackTrace();
							} catch (JsonMappingException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						
						// Unlike loadCouponList, the adapter is notified only when parsing reaches
						// this point.
						adap.notifyDataSetChanged();
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (JsonParseException e) {
						e.printStackTrace();
					} catch (JsonMappingException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else{
					Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		};
		Global.setCookies(cb);
		request.setAq(aq);

		aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}
	
	/*
	 * Listadapter
	 */
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater mInflater;
		private Context context;

		/**
		 * getView casts this context to CouponListActivity to call loadMore, so the adapter must
		 * be built with that activity.
		 */
		public EfficientAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
			this.context = context;
		}
		
		@Override
		public int getViewTypeCount() {
			// BaseAdapter reports 1 type, so the count is 2 and the value 1 returned for coupon
			// rows stays in range.
			return super.getViewTypeCount() + 1;
		}
		
		@Override
		public int getItemViewType(int position) {
			// This position is the extra load-more row that getCount adds.
			if(position == coupons.size()){
				// ListView never recycles the load-more row into a coupon row or the reverse.
				return AdapterView.ITEM_VIEW_TYPE_IGNORE;
			}
			
			return 1;
		}

		public int getCount() {
			// 0 until the first load has set both the list and the paging data.
			if(coupons == null || limitrows == null){
				return 0;
			}
			// Adds one row while pages remain. For example, 40 coupons on page 2 of 5 give 41
			// rows, while the same 40 coupons on page 5 of 5 give 40.
			return coupons.size() + ((limitrows.getCurrent_page_number().intValue() < limitrows.getNumber_of_pages().intValue() ? 1 : 0));
		}

		public Object getItem(int position) {
			// getView calls this only for positions below the list size, never for the load-more
			// row.
			return coupons.get(position);
		}

		public long getItemId(int position) {
			// Every id is 0; onListItemClick works by position instead.
			return 0;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			// A ViewHolder keeps references to children views to avoid
			// unneccessary calls
			// to findViewById() on each row.
			ViewHolder holder = null;

			// When convertView is not null, we can reuse it directly, there is
			// no need
			// to re-inflate it. We only inflate a new View when the
			// convertView supplied
			// by ListView is null.
			if (convertView == null) {
				// A position past the coupons gets the load-more layout, which has no ViewHolder.
				if(position < coupons.size()){

					convertView = mInflater.inflate(R.layout.adapter_coupon, null);
	
					// Creates a ViewHolder and stores references to the
					// children views
					// we want to bind data to.
					holder = new ViewHolder();
					holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
					holder.iconBranch = (ImageView) convertView.findViewById(R.id.iconBranch);
					holder.iconStatus = (ImageView) convertView.findViewById(R.id.iconStatus);
					holder.iconInactive = (ImageView) convertView.findViewById(R.id.iconInactive);
					holder.iconPrice = (ImageView) convertView.findViewById(R.id.iconPrice);
					holder.textLocation = (TextView) convertView.findViewById(R.id.textLocation);
					holder.iconRate1 = (ImageView) convertView.findViewById(R.id.iconRate1);
					holder.iconRate2 = (LinearLayout) convertView.findViewById(R.id.iconRate2);
					holder.textPrice = (TextView) convertView.findViewById(R.id.textPrice);
					holder.textDistance = (TextView) convertView.findViewById(R.id.textDistance);
					holder.textRateCount = (TextView) convertView.findViewById(R.id.textRateCount);
					holder.iconHeimservice = (ImageView) convertView.findViewById(R.id.iconHeimservice);
					holder.iconAbholservice = (ImageView) convertView.findViewById(R.id.iconAbholservice);
					holder.textRabatt = (TextView) convertView.findViewById(R.id.textRabatt);
					holder.iconType = (ImageView) convertView.findViewById(R.id.iconType);
					holder.iconType42 = (ImageView) convertView.findViewById(R.id.iconType42);
					holder.iconTypeFA = (ImageView)convertView.findViewById(R.id.iconTypeFA);
					holder.iconTypeSI = (ImageView) convertView.findViewById(R.id.iconTypeSI);
					holder.iconType21 = (ImageView) convertView.findViewById(R.id.iconType21);
					holder.iconArrow = (ImageView)convertView.findViewById(R.id.iconArrow);

					// Partner accounts never see the price icon or text.
					if (Global.isPartner()) {
						holder.iconPrice.setVisibility(ImageView.INVISIBLE);
						holder.textPrice.setVisibility(ImageView.INVISIBLE);
				    }
					
					convertView.setTag(holder);
				}else{
					convertView = mInflater.inflate(R.layout.adapter_loadmore, null);
					
					// calculate nr
					TextView tv = (TextView)convertView.findViewById(R.id.textLoadMore);
					// The count shown is the rows still missing, capped at one page. With 95 rows
					// in total, 40 loaded and 20 per page, 55 remain and 20 is shown; with 80
					// loaded, 15 is shown.
					int loadrows = limitrows.getNumber_of_rows().intValue() - coupons.size();
					int nextrows = loadrows > limitrows.getNumber_of_rows_on_page().intValue() ? limitrows.getNumber_of_rows_on_page().intValue() : loadrows;    
					tv.setText("weitere "+ nextrows + " anzeigen ...");
					
				}
			} else {
				// Get the ViewHolder back to get fast access to the TextViews.
				holder = (ViewHolder) convertView.getTag();
				
			}

			// Merely drawing the load-more row starts fetching the next page, so scrolling to the
			// end loads more without a tap.
			if(position >= coupons.size()){
				((CouponListActivity)context).loadMore();
				return convertView;
			}
			
			final Coupon coupon = (Coupon) getItem(position);

			// Branch numbers start at 1, so branch 6 maps to index 5, Essen/Restaurants in the
			// icon array.
			int drawId = coupon.getCoupon_branche_current().intValue() - 1;
		
			// Indexes inside the array use the local drawable, even if that is null. Any other
			// branch downloads branchIcon_<branch>.png from the API URL with AQuery memory and
			// file caching, and the callback sets it as the background rather than the image.
			if(drawId >= 0 && drawId < branchImages.length) {
				holder.iconBranch.setBackgroundDrawable(branchImages[drawId]);
			} else {
				// Dynamic load of branch icons
				ViewHolder finalHolder = holder;
				AQuery aq = new AQuery(context);
				aq.id(holder.iconBranch).image(Global.getAPIUrl() + "/modules/gutscheinregister/img/branch_icons/branchIcon_" + (drawId + 1) + ".png", true, true, 0, 0, new BitmapAjaxCallback() {
					@Override
					public void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
						BitmapDrawable bd = new BitmapDrawable(bm);
						finalHolder.iconBranch.setBackgroundDrawable(bd);
					}
				});
			}

			// Status

			if(coupon.getCoupon_isblocked() || coupon.getCoupon_applicable() || coupon.getCoupon_isnew()) {
				// Applicable is checked first, so the green icon wins over the red one, and neu is
				// used only for coupons that are merely new.
				int drawStatus = R.drawable.neu;
				if(coupon.getCoupon_applicable()) {
					drawStatus = R.drawable.gekauft_gruen;
				} else if(coupon.getCoupon_isblocked()) {
					drawStatus = R.drawable.gekauft_rot;
				}

				holder.iconStatus.setBackgroundResource(drawStatus);
				holder.iconStatus.setVisibility(View.VISIBLE);

			} else {
				holder.iconStatus.setVisibility(View.GONE);
			}


			// Title

			holder.textTitle.setText(coupon.getCoupon_name());

			// Price
			String currencySign = "€";
			String couponPrice = coupon.getCoupon_price();
			
			// Point systems strip "." and "," and parse what is left as a base-10 integer. For
			// example, "12,50" becomes 1250 P and "007" becomes 7 P. Any other non-digit character
			// makes parseInt throw.
			if(Global.getCurrencySystem() == Global.CurrencySystem.Euro_Points || Global.getCurrencySystem() == Global.CurrencySystem.Points_Points) {
				currencySign = "P";
				couponPrice = Integer.toString(Integer.parseInt(couponPrice.replace(".", "").replace(",", ""), 10), 10);
			} 
			
			holder.textPrice.setText(couponPrice + " " + currencySign);

			// Location

			holder.textLocation.setText(coupon.getCoupon_shortinfo());

			// Rating

			holder.textRateCount.setText("(" + coupon.getCoupon_ratingcount() + ")");
			// The empty star strip is shown only when at least one rating exists.
			holder.iconRate1.setBackgroundResource(coupon.getCoupon_ratingcount().intValue() > 0 ? R.drawable.sternbg : R.drawable.keine);

			// Type box icons

			int buttonResource = R.drawable.button_angebot;
			if(drawId == 5) {
				buttonResource = R.drawable.button_angebot_essen2zu1;
			}
			holder.iconType.setBackgroundResource(buttonResource);

			// The inactive icon and the arrow are opposites. They use the same test that
			// onListItemClick uses to refuse opening a coupon.
			holder.iconInactive.setVisibility(coupon.getCoupon_applicable() || coupon.getCoupon_ispublic() ? View.GONE : View.VISIBLE);
			holder.iconArrow.setVisibility(coupon.getCoupon_applicable() || coupon.getCoupon_ispublic() ? View.VISIBLE : View.GONE);

			holder.iconType42.setVisibility(coupon.getCoupon_isfriends() ? View.VISIBLE : View.INVISIBLE);
			holder.iconTypeFA.setVisibility(coupon.getCoupon_isfamily() ? View.VISIBLE : View.INVISIBLE);
			holder.iconTypeSI.setVisibility(coupon.getCoupon_issingle() ? View.VISIBLE : View.INVISIBLE);
			holder.iconType21.setVisibility(coupon.getCoupon_is2zu1() ? View.VISIBLE : View.INVISIBLE);
			holder.iconHeimservice.setVisibility(coupon.getCoupon_isheimservice() ? View.VISIBLE : View.INVISIBLE);
			holder.iconAbholservice.setVisibility(coupon.getCoupon_isabholung() ? View.VISIBLE : View.INVISIBLE);
			
			// Rating
			ViewGroup.LayoutParams lp = holder.iconRate2.getLayoutParams();
			// The filled-star layout width is the full star width scaled by rating over 5, e.g.
			// 100 px and rating 3.5 give 70 px.
			lp.width = (int) (holder.iconRate1.getLayoutParams().width / 5.0f * coupon.getCoupon_rating().floatValue());

			// Rabatt
			
			holder.textRabatt.setText(coupon.getCoupon_rabatt());
			holder.textRabatt.setVisibility(drawId != 5 ? View.VISIBLE : View.GONE); // Show only if not 2for1
			
			// Distance

			float distance = coupon.getCoupon_distance().floatValue();
			// Distances of 1000 m or more are shown in whole kilometres, so 1500 m rounds half up
			// to "2 km". Below that they stay in metres, so 999.6 m shows as "1000 m".
			String distanceText = distance >= 1000.0f ? String.format("%.0f km", distance / 1000.0f) : String.format("%.0f m", distance);
			holder.textDistance.setText(distanceText);

			// Background Color

			if(position % 2 == 1) {
				convertView.setBackgroundColor(Color.rgb(240, 240, 240));
			} else {
				convertView.setBackgroundColor(Color.rgb(255, 255, 255));
			}

			return convertView;
		}

		/**
		 * No filtering is offered; the list is narrowed only by the server request.
		 */
		@Override
		public Filter getFilter() {
			// No filter
			return null;
		}

		/**
		 * Stored as the tag of each coupon row so recycled rows skip the findViewById lookups.
		 */
		static class ViewHolder {
			ImageView iconBranch;
			ImageView iconArrow;
			TextView textTitle;
			TextView textLocation;
			ImageView iconPrice;
			TextView textPrice;
			ImageView iconStatus;
			ImageView iconInactive;
			TextView textDistance;
			ImageView iconRate1;
			LinearLayout iconRate2;
			TextView textRateCount;
			ImageView iconHeimservice;
			ImageView iconAbholservice;
			TextView textRabatt;
			ImageView iconType;
			ImageView iconType42;
			ImageView iconTypeFA;
			ImageView iconTypeSI;
			ImageView iconType21;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// The load-more row has no coupon, and it already loads the next page when drawn.
		if(position >= coupons.size()){
			return;
		}
		
		Coupon coupon = coupons.get(position);
		// Same test as the row's inactive icon: only applicable or public coupons open.
		if (!coupon.getCoupon_applicable() && !coupon.getCoupon_ispublic()) {
			Toast.makeText(this, "Der Gutschein ist zurzeit leider nicht verfügbar", Toast.LENGTH_LONG).show();
			return;
		} 
		
		// The details activity receives the coupon through SearchParameter, not through intent
		// extras.
		SearchParameter.setCouponId(coupon.getCoupon_id().intValue());
		Intent i = new Intent(this, CouponDetailsActivity.class);
		startActivity(i);
	}
	
	/**
	 * The stream is closed even if decoding throws. BitmapFactory returns null when the data is
	 * not an image.
	 */
	public Bitmap getBitmapFromAssets(String name) throws IOException {
		InputStream is = getAssets().open(name);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			is.close();
		}
	}

	
}
