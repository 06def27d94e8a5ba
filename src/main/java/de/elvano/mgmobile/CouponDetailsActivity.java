/*
 * Shows one coupon's detail screen and handles what a user can do with it: buy, display, print,
 * rate, keep on a watchlist, open a map or route, call, mail, visit the website, view the gallery
 * and share. The coupon is fetched as JSON, mapped into the static coupon field, and updateView
 * rebuilds the sections and buttons from that field. Later actions either reuse the field or
 * reload it through loadCouponByChecksum. Intent data whose host is couponbyid,
 * couponbychecksumhash or couponbycode decides how the first load is made. Other activities get
 * the coupon through their own static fields before they start, and successful server changes call
 * Global.markActivitiesForUpdating.
 */
package de.elvano.mgmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.ImageOptions;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elvano.mgmobile.api.APICoupon;
import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.helper.PermissionHandler;
import de.elvano.mgmobile.object.CouponDetails;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionHandler.Callback so the outcome of the phone permission request comes back
 * to this class, and passes the raw system permission result on to the handler.
 */
public class CouponDetailsActivity extends ExtendedActivity implements PermissionHandler.Callback, ActivityCompat.OnRequestPermissionsResultCallback {
	/**
	 * AQuery bound to this activity. It sends every ajax call, drives the progress bar, loads
	 * images and serves as the context for dialogs and toasts built inside callbacks.
	 */
	private AQuery aq;
	/**
	 * Created with this activity as its callback. buttonPhoneClicked starts a request through it,
	 * and onRequestPermissionsResult passes the system result back to it.
	 */
	private PermissionHandler permissionHandler = new PermissionHandler(this);
	/**
	 * The coupon currently shown. It is static, so it outlives this instance, and each successful
	 * load replaces it. updateView and every button handler read it, so it must be non-null before
	 * any of them runs.
	 */
	public static CouponDetails coupon;
	/**
	 * Maps an offer type key to a drawable id. imgGetter resolves img tags through it, and
	 * updateView only writes such a tag for keys that are present here.
	 */
	private Map<String, Number> typeImages = new HashMap<String, Number>();
	/**
	 * Maps a preference key to the id of its icon in the first preference view. Its key set drives
	 * the preference loop in updateView, so prefImagesB, prefTextsB and prefImageIds need an entry
	 * for every key here.
	 */
	private Map<String, Integer> prefImages = new HashMap<String, Integer>();
	/**
	 * Same keys as prefImages, pointing at the icons of the second preference view, which is the
	 * one that has labels.
	 */
	private Map<String, Integer> prefImagesB = new HashMap<String, Integer>();
	/**
	 * Same keys again, pointing at the label TextViews that sit beside the prefImagesB icons.
	 */
	private Map<String, Integer> prefTextsB = new HashMap<String, Integer>();
	/**
	 * Display label for each preference key. It also covers the single keys inside a combined one,
	 * so a partly present combination can show the label of its own part.
	 */
	private Map<String, String> prefTexts = new HashMap<String, String>();
	/**
	 * Drawable for each preference key, for combined and single keys alike, because updateView may
	 * resolve a combined key to one of its parts. A key missing here makes the unboxing to int
	 * throw.
	 */
	private Map<String, Integer> prefImageIds = new HashMap<String, Integer>();
	/**
	 * Maps a combined preference key to the two single keys it stands for, since the server may
	 * send either part on its own.
	 */
	private Map<String, String[]> prefCombis = new HashMap<String, String[]>();
	/**
	 * Callback of the latest getcouponbyid request; each updateCoupon call replaces it.
	 */
	private CustomAjaxCallback<JSONObject> cb = null;
	/**
	 * Rating chosen in the rating dialog. 0 means no choice yet, and 1 to 6 stand for 0 to 5
	 * stars, one above the star count. It is used directly as an index into rateText.
	 */
	private int myRating = 0;
	/**
	 * Long-click toggle shared by the longer text blocks. The first long click stores the current
	 * size in pixels as the view tag and sets the text to 20sp. The next long click restores the
	 * stored size and clears the tag.
	 */
	private View.OnLongClickListener textViewOnLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// A non-null tag means the view is currently enlarged. The tag holds the original size
			// as a Float in pixels, which is why it is restored with COMPLEX_UNIT_PX.
			if (v.getTag() != null) {
				((TextView)v).setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) v.getTag());
				v.setTag(null);
			} else {
				TextView textView = (TextView)v;
				v.setTag(textView.getTextSize());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
			}
			// Returning false leaves the long click unconsumed.
			return false;
		}
	};

	/**
	 * Resolves the src key of an img tag in the offer and buy-info HTML to a local drawable, and
	 * returns null for unknown keys. Bounds are set to the intrinsic size because a drawable with
	 * no bounds is laid out with zero size.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
	    public Drawable getDrawable(String source) {
	    	Number iId = typeImages.get(source);
	    	Drawable d = null;
	    	if (iId != null) {
		        d = getResources().getDrawable(iId.intValue());
		        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
	    	}
	        return d;
	    }
	};
	
	/**
	 * Request code for the guest purchase screen. onCreateDialog also uses it as the dialog id of
	 * the share dialog.
	 */
	public static final int REQUEST_BUY = 1000;
	public static final int REQUEST_ACTIVATE = 1001;
	public static final int REQUEST_PRINT = 1002;
	/**
	 * Request code for showing the mobile coupon. A RESULT_OK for it triggers a forced reload of
	 * the coupon.
	 */
	public static final int REQUEST_DEVALUATE = 1003;

	/**
	 * Fills the lookup maps, wires up the logo and the rating icon, styles the action buttons and
	 * then starts the first load. The maps must be filled before updateCoupon runs, because
	 * updateView reads them when the response arrives.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coupon_details);
		// Every key here must also be in prefImagesB, prefTextsB, prefTexts and prefImageIds,
		// otherwise updateView fails while it loops over this map.
		prefImages.put("aussen_innenspielplatz", R.id.imagePref04);
		prefImages.put("behindertengerecht", R.id.imagePref06);
		prefImages.put("biergarten", R.id.imagePref02);
		prefImages.put("cocktailkarte", R.id.imagePref05);
		prefImages.put("ec_kreditkartenzahlung", R.id.imagePref13);
		prefImages.put("heimservice", R.id.imagePref08);
		prefImages.put("hundeerlaubt", R.id.imagePref07);
		prefImages.put("klimatisierteraeume", R.id.imagePref11);
		prefImages.put("parkmoeglichkeit", R.id.imagePref01);
		prefImages.put("partyservice", R.id.imagePref10);
		prefImages.put("raucherzimmer", R.id.imagePref12);
		prefImages.put("saalfuerfeste", R.id.imagePref09);
		prefImages.put("vegan_vegetarisches", R.id.imagePref03);
		prefImages.put("wlan", R.id.imagePref14);
		
		prefImagesB.put("aussen_innenspielplatz", R.id.imagePrefB04);
		prefImagesB.put("behindertengerecht", R.id.imagePrefB06);
		prefImagesB.put("biergarten", R.id.imagePrefB02);
		prefImagesB.put("cocktailkarte", R.id.imagePrefB05);
		prefImagesB.put("ec_kreditkartenzahlung", R.id.imagePrefB13);
		prefImagesB.put("heimservice", R.id.imagePrefB08);
		prefImagesB.put("hundeerlaubt", R.id.imagePrefB07);
		prefImagesB.put("klimatisierteraeume", R.id.imagePrefB11);
		prefImagesB.put("parkmoeglichkeit", R.id.imagePrefB01);
		prefImagesB.put("partyservice", R.id.imagePrefB10);
		prefImagesB.put("raucherzimmer", R.id.imagePrefB12);
		prefImagesB.put("saalfuerfeste", R.id.imagePrefB09);
		prefImagesB.put("vegan_vegetarisches", R.id.imagePrefB03);
		prefImagesB.put("wlan", R.id.imagePrefB14);
		
		prefTextsB.put("aussen_innenspielplatz", R.id.textPrefB04);
		prefTextsB.put("behindertengerecht", R.id.textPrefB06);
		prefTextsB.put("biergarten", R.id.textPrefB02);
		prefTextsB.put("cocktailkarte", R.id.textPrefB05);
		prefTextsB.put("ec_kreditkartenzahlung", R.id.textPrefB13);
		prefTextsB.put("heimservice", R.id.textPrefB08);
		prefTextsB.put("hundeerlaubt", R.id.textPrefB07);
		prefTextsB.put("klimatisierteraeume", R.id.textPrefB11);
		prefTextsB.put("parkmoeglichkeit", R.id.textPrefB01);
		prefTextsB.put("partyservice", R.id.textPrefB10);
		prefTextsB.put("raucherzimmer", R.id.textPrefB12);
		prefTextsB.put("saalfuerfeste", R.id.textPrefB09);
		prefTextsB.put("vegan_vegetarisches", R.id.textPrefB03);
		prefTextsB.put("wlan", R.id.textPrefB14);
		
		// Labels for both single and combined keys. The combined labels contain a newline, so they
		// break onto two lines in their label view.
		prefTexts.put("aussenspielplatz", "Außenspielplatz");
		prefTexts.put("behindertengerecht", "Behindertengerecht");
		prefTexts.put("biergarten", "Biergarten/Terrasse");
		prefTexts.put("cocktailkarte", "Cocktailkarte");
		prefTexts.put("eckartenzahlung", "EC Kartenzahlung");
		prefTexts.put("heimservice", "Heimservice");
		prefTexts.put("hundeerlaubt", "Hunde erlaubt");
		prefTexts.put("innenspielplatz", "Innenspielplatz");
		prefTexts.put("klimatisierteraeume", "Klimatisierte Räume");
		prefTexts.put("kreditkartenzahlung", "Kreditkartenzahlung");
		prefTexts.put("parkmoeglichkeit", "Parkmöglichkeit");
		prefTexts.put("partyservice", "Partyservice");
		prefTexts.put("raucherzimmer", "Raucherzimmer");
		prefTexts.put("saalfuerfeste", "Saal für Feste");
		prefTexts.put("vegetarisches", "Vegetarisches");
		prefTexts.put("vegan", "Vegan");
		prefTexts.put("ec_kreditkartenzahlung", "EC/\nKreditkartenzahlung");
		prefTexts.put("aussen_innenspielplatz", "Außen- und\nInnenspielplatz");
		prefTexts.put("vegan_vegetarisches", "Vegetarisch/Vegan");
		prefTexts.put("wlan", "WLAN");
		
		prefImageIds.put("aussenspielplatz", R.drawable.aussenspielplatz);
		prefImageIds.put("innenspielplatz", R.drawable.innenspielplatz);
		prefImageIds.put("aussen_innenspielplatz", R.drawable.aussen_innenspielplatz);
		prefImageIds.put("behindertengerecht", R.drawable.behindertengerecht);
		prefImageIds.put("biergarten", R.drawable.biergarten);
		prefImageIds.put("cocktailkarte", R.drawable.cocktailkarte);
		prefImageIds.put("eckartenzahlung", R.drawable.eckartenzahlung);
		prefImageIds.put("kreditkartenzahlung", R.drawable.kreditkartenzahlung);
		prefImageIds.put("ec_kreditkartenzahlung", R.drawable.ec_kreditkartenzahlung);
		prefImageIds.put("heimservice", R.drawable.heimservice);
		prefImageIds.put("hundeerlaubt", R.drawable.hundeerlaubt);
		prefImageIds.put("klimatisierteraeume", R.drawable.klimatisierteraeume);
		prefImageIds.put("parkmoeglichkeit", R.drawable.parkmoeglichkeit);
		prefImageIds.put("partyservice", R.drawable.partyservice);
		prefImageIds.put("raucherzimmer", R.drawable.raucherzimmer);
		prefImageIds.put("saalfuerfeste", R.drawable.saalfuerfeste);
		prefImageIds.put("vegetarisches", R.drawable.vegetarisches);
		prefImageIds.put("vegan", R.drawable.vegan);
		prefImageIds.put("vegan_vegetarisches", R.drawable.vegan_vegetarisches);
		prefImageIds.put("wlan", R.drawable.wlan);
		
		// Each combination lists exactly two parts. When only one part is sent, updateView picks
		// that part.
		prefCombis.put("ec_kreditkartenzahlung", new String[] {"eckartenzahlung", "kreditkartenzahlung"});
		prefCombis.put("aussen_innenspielplatz", new String[] {"aussenspielplatz", "innenspielplatz"});
		prefCombis.put("vegan_vegetarisches", new String[] {"vegetarisches", "vegan"});
		
		// The keys match the offer type keys used in updateView. Two extra service keys let the
		// first offer carry extra icons.
		typeImages.put("coupon_is2zu1",      R.drawable.button_angebot_2zu1);
		typeImages.put("coupon_issingle",    R.drawable.button_angebot_si);
		typeImages.put("coupon_isfamily",    R.drawable.button_angebot_fa);
		typeImages.put("coupon_isfriends",   R.drawable.button_angebot_4zu2);
		typeImages.put("coupon_isheimservice",   R.drawable.button_angebot_heimservice);
		typeImages.put("coupon_isabholservice",   R.drawable.button_angebot_abholservice);
		
		// Tapping the logo does the same as the gallery button, which opens the gallery only when
		// one exists.
		ImageView imgLogo = ((ImageView)findViewById(R.id.imageLogo));
		imgLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buttonGalleryClicked(v);
			}
		});

		// A long press on the star icon starts a rating only while the rate button is shown and
		// enabled. That button is disabled while a rating request runs, so a long press cannot
		// start a second request.
		final ImageView iconRate1 = (ImageView)findViewById(R.id.iconRate1);
		final Button buttonRate = (Button)findViewById(R.id.buttonRate);
		iconRate1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (buttonRate.isShown() && buttonRate.isEnabled()) {
					buttonRateClicked(buttonRate);
				}
				return false;
			}
		});

		aq = new AQuery(this);
		
		// Buttons whose left icon is resized and recoloured below. An id missing from the layout
		// gives null, and that button is skipped.
		int sets[] = new int[] {
				R.id.buttonBuy, R.id.buttonPrint, R.id.buttonMobile, R.id.buttonRate, R.id.buttonWatchlist,
				R.id.buttonMap, R.id.buttonRoute, R.id.buttonMail, R.id.buttonWebsite, R.id.buttonGallery,
				R.id.buttonClaim, R.id.buttonPhone, R.id.buttonForward, R.id.buttonLob
		};
		
		new DisplayMetrics();
		// Icon size of 30dp and an inset of 10dp, converted to pixels with the system density. At
		// density 2 this gives bounds from 20 to 80 on both axes.
		int prev =(int)(Resources.getSystem().getDisplayMetrics().density*30);
		int space =(int)(Resources.getSystem().getDisplayMetrics().density*10);
		
		for (int resId : sets) {
			Button btn = (Button)findViewById(resId);
			if (btn != null) {
				// Index 0 is the left compound drawable. Every listed button that exists in the
				// layout must have one, because its bounds are set without a null check.
				Drawable draw = btn.getCompoundDrawables()[0];
				draw.setBounds(space,space,space+prev,space+prev);
				
				// Tint the icon by replacing its color with constant channel offsets
				int red = Color.parseColor("#881d1e");
				float rscale = (0xFF0000 & red) / 65535;
				float gscale = (0xFF00 & red) / 255;
				float bscale = 0xFF & red;
				
				// The alpha row passes the source alpha through unchanged, so transparent parts of
				// the icon stay transparent and only the visible pixels take the constant colour.
				draw.setColorFilter(new ColorMatrixColorFilter(new float[] {
						0f, 0f, 0f, 0f, rscale, 
						0f, 0f, 0f, 0f, gscale, 
						0f, 0f, 0f, 0f, bscale, 
						0f, 0f, 0f, 1f, 0f,
				}));
			}
		}
		
		// First load. Later refreshes come through updateActivity.
		updateCoupon();
	}
	
	/**
	 * Reloads the coupon. It is also called directly after a vote is saved or withdrawn.
	 */
	@Override
	public void updateActivity() {
		updateCoupon();
	}
	
	/**
	 * Chooses how the coupon is loaded. For intent data with host couponbychecksumhash or
	 * couponbycode, it builds a fresh coupon that holds only those codes and hands it to
	 * loadCouponByChecksum, which stores the result and redraws. Host couponbyid, missing
	 * parameters or no data at all fall through to getcouponbyid, using the id stored in
	 * SearchParameter.
	 */
	public void updateCoupon() {
		Uri uri = getIntent().getData();
		if (uri != null) {
		    String authority = uri.getHost();
		    // The host is compared ignoring case. The couponbyid branch only updates
		    // SearchParameter and then carries on into the id request below.
		    if (authority.equalsIgnoreCase("couponbyid")) {
		    	List<String> couponIdParams = uri.getQueryParameters("coupon_id");
		    	if (couponIdParams.size() > 0) {
		    		// Only the first coupon_id value is used, and it must parse as a decimal int.
		    		SearchParameter.setCouponId(Integer.parseInt(couponIdParams.get(0)));
		    	}
		    	
		    } else if (authority.equalsIgnoreCase("couponbychecksumhash")) {
		    	List<String> checksumParams = uri.getQueryParameters("code_checksum");
				List<String> hashParams = uri.getQueryParameters("code_hash");
				// Both checksum and hash are required. If either is missing, the code falls
				// through to the id lookup with whatever id SearchParameter holds.
				if (checksumParams.size() > 0 && hashParams.size() > 0) {
					coupon = new CouponDetails();
					coupon.setCode_checksum(checksumParams.get(0));
					coupon.setCode_hash(hashParams.get(0));
					// With showCoupon and print both false, the loaded coupon replaces the static
					// one and updateView runs. The early return skips the id request.
					loadCouponByChecksum(false, false, true);
					return;
				}
		    } else if (authority.equalsIgnoreCase("couponbycode")) {
		    	List<String> codeParams = uri.getQueryParameters("code_value");
		    	if (codeParams.size() > 0) {
					coupon = new CouponDetails();
					coupon.setCode_value(codeParams.get(0));
					loadCouponByChecksum(false, false, true);
					return;
		    	}
		    }
		}
		
		// Built from the id currently held in SearchParameter, which the deep link above may have
		// just set.
		final APIRequest request = new APIRequest("coupon", "getcouponbyid");
		request.addParameter("coupon_id", SearchParameter.getCouponId());
		request.addParameter("out", "min");
		
	    cb = new CustomAjaxCallback<JSONObject>() {
	    	  	@Override
	    	  	public void callback(String url, JSONObject object, AjaxStatus status)
	    	  	{
	    	  		// When Global.postProcessRequest returns false, this callback does nothing
	    	  		// more with the response.
	    	  		if (!Global.postProcessRequest(status, object, request, this)) {
	    	  			return;
	    	  		}
	    	  		if (object != null) {
	    	  			try {
							// The data member is read as a string and mapped into CouponDetails
							// with Jackson. The view is rebuilt only after that succeeds, so a
							// parse failure keeps the previous coupon and view and shows a toast.
							coupon = new ObjectMapper().readValue(object.getString("data"), CouponDetails.class);
							updateView();
						} catch (JSONException e) {
							e.printStackTrace();
		    	  			Toast.makeText(aq.getContext(), "Error:" + e.getMessage(), Toast.LENGTH_LONG).show();
						} catch (JsonParseException e) {
	    	  				e.printStackTrace();
		    	  			Toast.makeText(aq.getContext(), "Error:" + e.getMessage(), Toast.LENGTH_LONG).show();
						} catch (JsonMappingException e) {
		    	  			e.printStackTrace();
	    	  				Toast.makeText(aq.getContext(), "Error:" + e.getMessage(), Toast.LENGTH_LONG).show();
						} catch (IOException e) {
	    	  				e.printStackTrace();
	    	  				Toast.makeText(aq.getContext(), "Error:" + e.getMessage(), Toast.LENGTH_LONG).show();
	    	  			}

	    	  		} else {
	    	  			// A null object means the request failed. The toast shows the status code
	    	  			// followed by the status message.
	    	  			Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(), Toast.LENGTH_LONG).show();
	    	  		}
    	  		}
	    };
	    // Cookies are attached to the callback before the request is sent, as with every request
	    // in this class.
	    Global.setCookies(cb);
		request.setAq(aq);
	    // progress ties the request to progressBar01, so the bar shows while the coupon loads.
	    aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}
	
	/**
	 * Swaps between the two preference views. Each one toggles between GONE and VISIBLE, so if
	 * exactly one starts visible, only one is ever shown.
	 */
	public void prefViewClicked(View sender) {
		View viewPrefsA = (View)findViewById(R.id.viewPrefsA);
		View viewPrefsB = (View)findViewById(R.id.viewPrefsB);
		
		viewPrefsA.setVisibility(viewPrefsA.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
		viewPrefsB.setVisibility(viewPrefsB.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
	}

	/**
	 * Rebuilds the screen from the static coupon. It sets button visibility and labels and the
	 * rating stars first, then each section, which is shown with its header only when it has
	 * content, and the logo and gallery last. It can run repeatedly because each part sets its
	 * text and visibility again and the specialties list is cleared before it is refilled.
	 */
	public void updateView() {
		Global.removeUpdatedActivity(this);
	  	ArrayList<String> prefs;

		// Order in which offers are listed. The first non-empty offer is the main one, and later
		// ones count as alternatives.
		String[] offerTexts = {"coupon_is2zu1", "coupon_issingle", "coupon_isfamily", "coupon_isfriends", "coupon_text", "coupon_isheimservice", "coupon_isabholservice"};
		
		final TextView textTitle = (TextView)findViewById(R.id.textTitle);
		final TextView textLocation = (TextView)findViewById(R.id.textLocation);
		final TextView textRate = (TextView)findViewById(R.id.textRate);
		
		final TextView textDescription = (TextView)findViewById(R.id.textDescription);
		final TextView textOffer = (TextView)findViewById(R.id.textOffer);
		final TextView textSave = (TextView)findViewById(R.id.textSave);
		
		LinearLayout checkboxGroupCouponDetailsSpez = (LinearLayout)findViewById(R.id.checkboxGroupCouponDetailsSpez);
		final TextView textTimes = (TextView)findViewById(R.id.textTimes);
		TextView textValid = (TextView)findViewById(R.id.textValid);
		TextView textValidAfterBuy = (TextView)findViewById(R.id.textValidAfterBuy);
		TextView textNextBuy = (TextView)findViewById(R.id.textNextBuy);
		final TextView textBuyInfo = (TextView)findViewById(R.id.textBuyInfo);
		
		// The listeners are set again on every rebuild; setting the same listener just replaces
		// it.
		textOffer.setOnLongClickListener(textViewOnLongClickListener);
		textDescription.setOnLongClickListener(textViewOnLongClickListener);
		textTimes.setOnLongClickListener(textViewOnLongClickListener);
		textValid.setOnLongClickListener(textViewOnLongClickListener);
		textValidAfterBuy.setOnLongClickListener(textViewOnLongClickListener);
		textNextBuy.setOnLongClickListener(textViewOnLongClickListener);
		textBuyInfo.setOnLongClickListener(textViewOnLongClickListener);
		
		final ImageView imgGallery = ((ImageView)findViewById(R.id.imageGallery));
		final ImageView iconRate1 = ((ImageView)findViewById(R.id.iconRate1));
		final LinearLayout iconRate2 = (LinearLayout)findViewById(R.id.iconRate2);
		final Button buttonBuy = (Button)findViewById(R.id.buttonBuy);
		final Button buttonMobile = (Button)findViewById(R.id.buttonMobile);
		final Button buttonPrint = (Button)findViewById(R.id.buttonPrint);
		final Button buttonRate = (Button)findViewById(R.id.buttonRate);
		final Button buttonWatchlist = (Button)findViewById(R.id.buttonWatchlist);
		final Button buttonClaim = (Button)findViewById(R.id.buttonClaim);
		final Button buttonMap = (Button)findViewById(R.id.buttonMap);
		final Button buttonRoute = (Button)findViewById(R.id.buttonRoute);
		final Button buttonPhone = (Button)findViewById(R.id.buttonPhone);
		final Button buttonMail = (Button)findViewById(R.id.buttonMail);
		final Button buttonWebsite = (Button)findViewById(R.id.buttonWebsite);
		final Button buttonGallery = (Button)findViewById(R.id.buttonGallery);
		final Button buttonLob = (Button)findViewById(R.id.buttonLob);
		
		// Button visibilities
		buttonBuy.setVisibility(coupon.isCoupon_isbuyable() && !coupon.getCoupon_isblocked() ? View.VISIBLE : View.GONE);
		// Showing the coupon on the phone needs it to be applicable and mobile-enabled. Printing
		// only needs it to be applicable.
		buttonMobile.setVisibility(coupon.getCoupon_applicable() && coupon.getCoupon_ismobile() ? View.VISIBLE : View.GONE);
		buttonPrint.setVisibility(coupon.getCoupon_applicable() ? View.VISIBLE : View.GONE);
		buttonRate.setVisibility(!coupon.isCoupon_isvoting() ? View.GONE : View.VISIBLE);
		// The complaint button appears only for a blocked coupon that allows complaints.
		buttonClaim.setVisibility(coupon.getCoupon_isblocked() && coupon.isCoupon_iscomplaint() ? View.VISIBLE : View.GONE);
		// Map and route need both coordinates to be non-zero and getCoupon_isonline to be false. A
		// coordinate of exactly 0 counts as missing.
		buttonMap.setVisibility(coupon.getCoupon_laenge().floatValue() != 0f && coupon.getCoupon_breite().floatValue() != 0f && !coupon.getCoupon_isonline() ? View.VISIBLE : View.GONE);
		buttonRoute.setVisibility(coupon.getCoupon_laenge().floatValue() != 0f && coupon.getCoupon_breite().floatValue() != 0f && !coupon.getCoupon_isonline() ? View.VISIBLE : View.GONE);
		((View)buttonRoute.getParent()).setVisibility(buttonRoute.getVisibility());
		// Without location hardware the route button stays visible but is disabled. The parent row
		// of the route button takes the route button's visibility, set on the line above.
		buttonRoute.setEnabled(getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION) || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS));
		// The phone button needs a non-empty number and a device that has telephony.
		buttonPhone.setVisibility(coupon.getCoupon_telefon() != null && coupon.getCoupon_telefon().length() > 0 && getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY) ? View.VISIBLE : View.GONE);
		buttonMail.setVisibility(coupon.getCoupon_email() != null && coupon.getCoupon_email().length() > 0 ? View.VISIBLE : View.GONE);
		buttonWebsite.setVisibility(coupon.getCoupon_webseite() != null && coupon.getCoupon_webseite().length() > 0 ? View.VISIBLE : View.GONE);
		
		// For partners the label carries no price.
		if (Global.isPartner()) {
			buttonBuy.setText("Gutschein wählen");
		} else {
			String currency = "€";
			// The price arrives as a string. In the two point systems the separators are removed
			// and the rest is read as an integer, so 12,50 becomes 1250 P and 0,50 becomes 50 P.
			// Any other non-digit character makes parseInt throw.
			String priceStr = coupon.getCoupon_price();
			if (Global.getCurrencySystem() == Global.CurrencySystem.Euro_Points ||
				Global.getCurrencySystem() == Global.CurrencySystem.Points_Points) {
				currency = "P";
				priceStr = priceStr.replace(".", "").replace(",", "");
				priceStr = Integer.toString(Integer.parseInt(priceStr, 10), 10);
			}
			buttonBuy.setText("Gutschein kaufen (" + priceStr + " " + currency + ")");
		}
		// The watchlist button needs a logged-in user, and its label follows the coupon's current
		// watchlist flag.
		buttonWatchlist.setVisibility(UserData.isLoggedIn() ? View.VISIBLE : View.GONE);
		buttonWatchlist.setText(coupon.isCoupon_isonwatchlist() ? "Von Merkliste entfernen" : "Auf Merkliste setzen");
		// With no ratings at all, the star background switches to the keine drawable.
		iconRate1.setBackgroundResource(coupon.getCoupon_ratingcount().intValue() > 0 ? R.drawable.sternbg : R.drawable.keine);

		// The filled star overlay is the full star width scaled by the rating out of 5. A 100 px
		// wide icon with rating 3.5 gets a 70 px overlay.
		iconRate2.getLayoutParams().width = (int)((iconRate1.getLayoutParams().width / 5f) * coupon.getCoupon_rating().floatValue());
		// New RelativeLayout params replace the width set on the line above and pin the overlay to
		// the top left of the star background, so the stars fill from the left.
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams((int)((iconRate1.getLayoutParams().width / 5f) * coupon.getCoupon_rating().floatValue()), iconRate1.getLayoutParams().height);
		lParams.addRule(RelativeLayout.ALIGN_TOP, R.id.iconRate1);
		lParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iconRate1);

		iconRate2.setLayoutParams(lParams);

		// header on top
		textTitle.setText(coupon.getCoupon_name());
		textLocation.setText(coupon.getCoupon_shortinfo());
		// Gives the singular form Bewertung only for exactly one rating, and Bewertungen for any
		// other count.
		textRate.setText(coupon.getCoupon_ratingcount() + " Bewertung" + (coupon.getCoupon_ratingcount().intValue() == 1 ? "" : "en"));

		// offers
		if (coupon.getCoupon_offertexts() != null) {
			// str collects the HTML for all offers, and c counts the non-empty offers added so
			// far.
			String str = "";
			int c = 0;
			for (int i = 0 ; i < offerTexts.length ; i++) {
				String typ = offerTexts[i];
				if (coupon.getCoupon_offertexts().containsKey(typ)) {
					String offer = coupon.getCoupon_offertexts().get(typ);
					if (offer != null && offer.length() != 0) {
						// A blank line separates each offer after the first one.
						if (c != 0 && c > 0) str += "<br/><br/>";
						
						// A heading goes before the second offer unless that offer is coupon_text.
						// The heading is plural when the offer map holds more than two entries,
						// counting empty ones.
						if (c == 1 && typ != "coupon_text") {
							str += "<u><b>Alternative" + (coupon.getCoupon_offertexts().size() > 2 ? "n" : "") + " zum Gutschein-Angebot:</b></u><br/>";
						}
				    	
						
						// An offer type with a known icon gets that icon in front as an img tag,
						// which imgGetter resolves later. coupon_text has no icon.
						if ((Number)typeImages.get(typ) != null) {
					    	str += "<img src='" + typ + "' />  ";
						}
						
						// Only the first offer gets the heimservice and abholservice icons, placed
						// after its type icon.
						if (c == 0) {
							if (coupon.getCoupon_isheimservice()) {
								str += "<img src='coupon_isheimservice' />  ";
							}
							if (coupon.getCoupon_isabholung()) {
								str += "<img src='coupon_isabholservice' />  ";
							}
						}
						str += offer;
						c++;
					}

				}
			}

			// Html.fromHtml calls imgGetter for each img src written above.
			textOffer.setText(Html.fromHtml(str, imgGetter, null));
			findViewById(R.id.viewOffer).setVisibility(View.VISIBLE);
			findViewById(R.id.textOfferHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewOffer).setVisibility(View.GONE);
			findViewById(R.id.textOfferHeader).setVisibility(View.GONE);
		}
		
		// The savings line shows only for a positive value, printed in the number's default string
		// form.
		if (coupon.getCoupon_wert() != null && coupon.getCoupon_wert().doubleValue() > 0) {
			textSave.setText("Die maximale Ersparnis für diesen Gutschein beträgt " + coupon.getCoupon_wert() + " €");
			findViewById(R.id.viewSave).setVisibility(View.VISIBLE);
			findViewById(R.id.textSaveHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewSave).setVisibility(View.GONE);
			findViewById(R.id.textSaveHeader).setVisibility(View.GONE);
		}
		
		// preferences
		prefs = new ArrayList<String>();
		// A comma-separated list of keys with no trimming, so a space after a comma becomes part
		// of the next key. A null or empty string leaves prefs empty.
		if (coupon.getPrefs() != null && coupon.getPrefs().length() > 0) {
			String[] prefsArray = coupon.getPrefs().split(",");
			for (int i = 0 ; i < prefsArray.length ; i++) {
				prefs.add(prefsArray[i]);
			}
		}
		
		Map.Entry<String, Integer> pair;
		// Every known preference slot is drawn whether present or not. Presence only changes the
		// icon's alpha and, for a combined slot, which image and label are used.
		for (Map.Entry<String,Integer> iterat : prefImages.entrySet()) {
			pair = iterat;
			String prefKey = pair.getKey(); 
			ImageView imgPref = ((ImageView)findViewById(pair.getValue()));
			ImageView imgPrefB = ((ImageView)findViewById(prefImagesB.get(prefKey)));
			TextView  textPrefB = ((TextView)findViewById(prefTextsB.get(prefKey)));
			
			boolean noPref = true;
			
			// Multiple combined prefs
			if (prefCombis.containsKey(prefKey)) {
				// isFirst ends up true only if every part is present, and isLast only if no part
				// is. prefKey ends up as the last part that is present.
				String[] combis = prefCombis.get(prefKey);
				boolean isFirst = true;
				boolean isLast = true;
				for (String combiPrefKey : combis) {
					boolean hasPref = prefs.contains(combiPrefKey);
					isFirst = isFirst && hasPref;
					isLast = isLast && !hasPref;
					if (hasPref) prefKey = combiPrefKey;
				}
				// If all or none combis apply, show the combined pref; only none dims it
				noPref = isLast;
				// For vegan_vegetarisches, prefs holding only vegan gives isFirst false and isLast
				// false, so vegan's own image and label are shown at full alpha. Holding both
				// parts sets the key back to the combined key, also at full alpha.
				if (isFirst || isLast) prefKey = pair.getKey();
			}
			
			// Both lookups use the key that may have been replaced above. prefImageIds must
			// contain it, or the unboxing to int fails.
			String text = prefTexts.get(prefKey);
			int resid = prefImageIds.get(prefKey);
			
			// Alpha is 255 for a listed key or for any present part of a combination, and 125
			// otherwise. For a plain key noPref stays true, so only prefs decides.
			int alpha = (prefs.contains(pair.getKey()) || !noPref ? 255 : 125);
			imgPref.setAlpha(alpha);
			imgPrefB.setAlpha(alpha);
			imgPref.setImageResource(resid);
			imgPrefB.setImageResource(resid);
			textPrefB.setText(text);
		}
		
		// specialties
		if (coupon.getSpezialitaeten() != null && coupon.getSpezialitaeten().length() > 0) {
			// Specialties are comma-separated, and each one becomes one row.
			String[] spezs = coupon.getSpezialitaeten().split(",");
			
			// Old rows are removed first, so repeated rebuilds do not add duplicates.
			checkboxGroupCouponDetailsSpez.removeAllViews();
			// The flag is 29 by 18 dp with 5 dp of left padding, converted to pixels with this
			// activity's display metrics.
			int pxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 29, getResources().getDisplayMetrics());
			int pxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
			int pxPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
			
			for (int i = 0 ; i < spezs.length ; i++) {
				String spezId = spezs[i];
			   	// The flag drawable is looked up by name from the cleaned specialty. getIdentifier
			   	// returns 0 when no drawable exists, and the row then has no flag.
			   	int resId = getResources().getIdentifier("drawable/flagge_" + Global.getCleanedFilename(spezId), null, getPackageName());
			   	// A CheckBox that cannot be clicked serves as a list row with a custom button
			   	// drawable. This local cb hides the cb field inside the loop.
			   	CheckBox cb = new CheckBox(this);
			   	cb.setClickable(false);
			   	cb.setText("  " + spezId);
			   	cb.setTextColor(Color.BLACK);
			   	if (resId > 0) {
					Drawable drawFlag = getResources().getDrawable(resId);
					drawFlag.setBounds(0, 0, pxWidth, pxHeight);
				   	cb.setCompoundDrawables(drawFlag, null, null, null);
			   	}
			   	cb.setButtonDrawable(R.drawable.group_item_single);
			   	cb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())));
			   	cb.setPadding(pxPadding, 0, 0, 0);
			   	checkboxGroupCouponDetailsSpez.addView(cb);
			}
			findViewById(R.id.viewSpezialitaeten).setVisibility(View.VISIBLE);
			findViewById(R.id.textSpezialitaetenHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewSpezialitaeten).setVisibility(View.GONE);
			findViewById(R.id.textSpezialitaetenHeader).setVisibility(View.GONE);
		}

		// The preferences section is hidden only when the coupon disables it. The icons above are
		// updated either way.
		if (coupon.isCoupon_disable_prefs()) {
			findViewById(R.id.viewPrefs).setVisibility(View.GONE);
			findViewById(R.id.textPrefsHeader).setVisibility(View.GONE);
		} else {
			findViewById(R.id.viewPrefs).setVisibility(View.VISIBLE);
			findViewById(R.id.textPrefsHeader).setVisibility(View.VISIBLE);
		}
		
		// description
		if (coupon.getCoupon_description() != null && coupon.getCoupon_description().length() > 0) {
			// LinkMovementMethod makes links inside the HTML description tappable.
			textDescription.setMovementMethod(LinkMovementMethod.getInstance());
			textDescription.setText(Html.fromHtml(coupon.getCoupon_description()));
			findViewById(R.id.viewDescription).setVisibility(View.VISIBLE);
			findViewById(R.id.textDescriptionHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewDescription).setVisibility(View.GONE);
			findViewById(R.id.textDescriptionHeader).setVisibility(View.GONE);
		}

		// times
		if (coupon.getCoupon_oeffnungszeiten() != null && coupon.getCoupon_oeffnungszeiten().length() > 0) {
			textTimes.setMovementMethod(LinkMovementMethod.getInstance());
			// Newlines become br tags before parsing, because Html.fromHtml treats plain newlines
			// as spaces. \r\n is replaced first so it gives one break and leaves no stray \r.
			textTimes.setText(Html.fromHtml(coupon.getCoupon_oeffnungszeiten().replace("\r\n", "<br/>").replace("\n", "<br/>")));
			findViewById(R.id.viewTimes).setVisibility(View.VISIBLE);
			findViewById(R.id.textTimesHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewTimes).setVisibility(View.GONE);
			findViewById(R.id.textTimesHeader).setVisibility(View.GONE);
		}

		// valid on
		if (coupon.getCoupon_gueltigan() != null && coupon.getCoupon_gueltigan().length() > 0) {
			// gueltigAn is a string of 0 and 1 flags, one per weekday starting with Monday, so
			// 1100100 gives Mo, Di, Fr. A 1 after the seventh character would index past the end
			// of days.
			String gueltigAn = coupon.getCoupon_gueltigan();
			String daysStr = "";
			String[] days = new String[] {"Mo", "Di", "Mi", "Do", "Fr", "Sa", "So"};
			for (int i = 0 ; i < gueltigAn.length() ; i++) {
				if (gueltigAn.charAt(i) == '1')
					daysStr += (daysStr.length() > 0 ? ", " : "") + days[i];
			}
			textValid.setText(daysStr);
			findViewById(R.id.viewValid).setVisibility(View.VISIBLE);
			findViewById(R.id.textValidHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewValid).setVisibility(View.GONE);
			findViewById(R.id.textValidHeader).setVisibility(View.GONE);
		}

		findViewById(R.id.viewValid).setVisibility(View.GONE);
		findViewById(R.id.textValidHeader).setVisibility(View.GONE);
		
		// valid after buy
		if (!coupon.getCoupon_isblocked() && coupon.getCoupon_validto_afterbuy() != null && coupon.getCoupon_validto_afterbuy().length() > 0) {
			// Shown as plain text, and only for coupons that are not blocked.
			textValidAfterBuy.setText(coupon.getCoupon_validto_afterbuy());
			findViewById(R.id.viewValidAfterBuy).setVisibility(View.VISIBLE);
			findViewById(R.id.textValidAfterBuyHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewValidAfterBuy).setVisibility(View.GONE);
			findViewById(R.id.textValidAfterBuyHeader).setVisibility(View.GONE);
		}

		// One formatter is reused below. Each section applies its own pattern before formatting,
		// because the buy-info section switches to a date-only pattern for a while.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
		
		// next buy date
		if (!coupon.getCoupon_isblocked() && coupon.isCoupon_isbuyable()) {
			sdf.applyPattern("dd.MM.yyyy, HH:mm");
			// Server times are Unix seconds, multiplied by 1000 to give the milliseconds
			// SimpleDateFormat expects. Formatting uses the device's default time zone.
			textNextBuy.setText(sdf.format(coupon.getCoupon_availableat_afterbuy().longValue() * 1000) + " Uhr");
			findViewById(R.id.viewNextBuy).setVisibility(View.VISIBLE);
			findViewById(R.id.textNextBuyHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewNextBuy).setVisibility(View.GONE);
			findViewById(R.id.textNextBuyHeader).setVisibility(View.GONE);
		}

		// buy info/coupon offer and expiredate
		if (coupon.getCode_validto() != null && !coupon.getCode_validto().isEmpty()) {
			// Buy info appears only when the coupon carries a non-empty code_validto.
			sdf.applyPattern("dd.MM.yyyy");
			// Non-partners without a campaign see Gekauft am; everyone else sees Erworben am.
			// code_time is in seconds.
			String result = (!Global.isPartner() && (coupon.getPp_campaignname() == null || coupon.getPp_campaignname().length() <= 0) ? "<b>   Gekauft am:</b> " + sdf.format(coupon.getCode_time().longValue() * 1000) : "<b>   Erworben am:</b> " + sdf.format(coupon.getCode_time().longValue() * 1000)) + "<br/>";
			// code_validto is read as yyyyMMdd and reordered by substring into dd.MM.yyyy, so it
			// needs at least eight characters.
			result += "<b> Gültig bis:</b> " + coupon.getCode_validto().substring(6, 8) + "." + coupon.getCode_validto().substring(4, 6) + "." + coupon.getCode_validto().substring(0, 4);

			// From here on, dates include the hour for the availability, devaluation and redemption lines.
			sdf.applyPattern("dd.MM.yyyy, HH:mm");

			// An availability time of 0 reads as Sofort; any other value reads as a date and time.
			String avail = coupon.getCoupon_availableat().longValue() == 0 ? "Sofort" : (sdf.format(coupon.getCoupon_availableat().longValue() * 1000) + " Uhr");

			result += "<br/>";
		    result += "<b>Wieder verfügbar ab:</b> " + avail;
			
			// The devaluation time is reported only when the coupon is not both buyable and
			// unblocked. The redeemed offer's icon is added only when imgGetter knows its key.
			if (!(coupon.isCoupon_isbuyable() && !coupon.getCoupon_isblocked()) && coupon.getCode_devaluated().longValue() > 0) {
			    result += "<br/><br/>Der Gutschein wurde am " + sdf.format(coupon.getCode_devaluated().longValue() * 1000) + " Uhr entwertet.";
			    if (coupon.getCode_devaluated_offer() != null && imgGetter.getDrawable(coupon.getCode_devaluated_offer()) != null) {
			    	result += "<br/>Eingelöstes Angebot:</b> <img src='" + coupon.getCode_devaluated_offer() + "' />  ";
			    }
		    } else if (coupon.getCoupon_applicable()) {
				// Otherwise, an applicable coupon shows the deadline by which it can still be
				// redeemed.
				sdf.applyPattern("dd.MM.yyyy, HH:mm");
		    	result += "<br/><br/>Sie können den Gutschein noch bis zum " + sdf.format(coupon.getCoupon_applicable_time().longValue() * 1000) + " Uhr einlösen.";
		    } else if (!coupon.getCoupon_applicable() && coupon.getCoupon_applicable_time().longValue() * 1000 <= (new Date()).getTime()) {
		    	// A coupon that is not applicable and whose applicable time has passed is reported
		    	// as expired on its code_validto date. An applicable time in the future adds
		    	// nothing.
		    	result += "<br/><br/>Der Gutschein ist am " + coupon.getCode_validto().substring(6, 8) + "." + coupon.getCode_validto().substring(4, 6) + "." + coupon.getCode_validto().substring(0, 4) + " <b>abgelaufen</b>.";
		    }
		    // A campaign name adds a line naming the campaign in bold.
		    if (coupon.getPp_campaignname() != null && coupon.getPp_campaignname().length() > 0) {
		    	result += "<br/><br/>Erworben über einer Aktion von <b>" + coupon.getPp_campaignname() + "</b>!";
			}

			// imgGetter resolves the icon of the redeemed offer, if one was added.
			textBuyInfo.setText(Html.fromHtml(result, imgGetter, null));
			findViewById(R.id.viewBuyInfo).setVisibility(View.VISIBLE);
			findViewById(R.id.textBuyInfoHeader).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.viewBuyInfo).setVisibility(View.GONE);
			findViewById(R.id.textBuyInfoHeader).setVisibility(View.GONE);
		}
		
		// Mobile/Print button text and size
		sdf.applyPattern("dd.MM.yyyy, HH:mm");
		// Both labels show the applicable deadline, and it is formatted even when the buttons are
		// hidden.
		buttonMobile.setText("Anzeigen (bis " + sdf.format(coupon.getCoupon_applicable_time().longValue() * 1000) + " Uhr)");
		buttonPrint.setText("Drucken (bis " + sdf.format(coupon.getCoupon_applicable_time().longValue() * 1000) + " Uhr)");
		// Activated coupons get 14sp button text, others 16sp.
		buttonMobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, (coupon.isCoupon_isactivated() ? 14f : 16f));
		buttonPrint.setTextSize(TypedValue.COMPLEX_UNIT_SP, (coupon.isCoupon_isactivated() ? 14f : 16f));

		// Logo options: a 10dp corner radius, cached on disk but not in memory.
		final ImageOptions options = new ImageOptions();
		options.round = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		options.fileCache = true;
		options.memCache = false;
		// The gallery controls start hidden and are shown only once a non-empty gallery is known.
		findViewById(R.id.viewCoupon).setVisibility(View.VISIBLE);
	    buttonGallery.setVisibility(View.GONE);
	    imgGallery.setVisibility(View.GONE);

		// The gallery overlay image is drawn semi-transparent.
		imgGallery.setAlpha(150);

	    // A logo from the coupon data comes first; the image request below only fills in a logo
	    // while this one is still empty.
	    if (coupon.getCoupon_logo() != null && coupon.getCoupon_logo().length() > 0) {
	    	coupon.setLogo(coupon.getCoupon_logo());
		}

	    // CRM coupons carry their gallery in the coupon data itself. A null gallery clears any
	    // earlier one.
	    if (coupon.isCoupon_is_crm()) {
			if (coupon.getCoupon_gallery() != null) {
				coupon.setGallery(new JSONArray(coupon.getCoupon_gallery()));
			} else {
				coupon.setGallery(null);
			}
		}

			// Other coupons with a vmg_id fetch their logo and gallery from a separate image
			// endpoint at getVMGUrl. getVmg_id must not be null here.
			if (!coupon.isCoupon_is_crm() && coupon.getVmg_id().length() > 0) {
				APIRequest request = new APIRequest("getimage", "mgcoupon");
				request.addParameter("vmg_id", coupon.getVmg_id());

				aq.ajax(request.getVMGUrl(), request.getParams(), JSONObject.class, new CustomAjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject object, AjaxStatus status) {
						if (object != null) {
							try {

								// The first logo thumb is used only when no logo was set from the
								// coupon data.
								if (coupon.getLogo() == null || coupon.getLogo().length() == 0) {
									JSONArray logos = object.getJSONObject("global").optJSONArray("logo");
									if (logos != null && logos.length() > 0)
										coupon.setLogo(logos.getJSONObject(0).optString("thumb"));
								}
								// The logo loads with the same options whether it came from the
								// coupon or from this response.
								aq.id(R.id.imageLogo).image(coupon.getLogo(), options);
								// getJSONArray throws when the gallery is missing. The exception
								// is caught below, so the gallery controls stay hidden.
								coupon.setGallery(object.getJSONObject("global").getJSONArray("gallery"));
								buttonGallery.setVisibility(coupon.getGallery() != null && coupon.getGallery().length() > 0 ? View.VISIBLE : View.GONE);
								imgGallery.setVisibility(coupon.getGallery() != null && coupon.getGallery().length() > 0 ? View.VISIBLE : View.GONE);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					}
				});
			}

			// A known logo loads right away without waiting for the image request, whose callback
			// may load it again. The gallery controls follow whatever gallery is set at this
			// point.
			if (coupon.getLogo() != null && coupon.getLogo().length() > 0) {
				Log.d("logo", coupon.getLogo());
				aq.id(R.id.imageLogo).image(coupon.getLogo(), options);
				buttonGallery.setVisibility(coupon.getGallery() != null && coupon.getGallery().length() > 0 ? View.VISIBLE : View.GONE);
				imgGallery.setVisibility(coupon.getGallery() != null && coupon.getGallery().length() > 0 ? View.VISIBLE : View.GONE);
			}
	}
	
	/**
	 * ContentWebViewActivity reads its static content key, so the key is set before the activity
	 * starts.
	 */
	public void buttonRulesClicked(View sender) {
		ContentWebViewActivity.content = "regeln";
		startActivity(new Intent(this, ContentWebViewActivity.class));
	}
	
	/**
	 * A logged-in user confirms in a dialog and buys through the API. A guest goes to
	 * BuyAsGuestActivity, and the outcome comes back to onActivityResult under REQUEST_BUY.
	 */
	public void buttonBuyClicked(final View sender) {
		if (UserData.isLoggedIn()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
			final AlertDialog alert = builder.create();
			alert.setTitle("Gutschein kaufen?");
			// A coupon that is not mobile first gets a warning that it can only be redeemed in
			// printed form.
			String msg = (!coupon.getCoupon_ismobile() ? "Dieser Gutschein ist nicht mobil einlösbar und kann nur in ausgedruckter Form eingelöst werden!\n" : "");
			msg += "Möchten Sie diesen Gutschein wirklich kaufen?";
			alert.setMessage(msg);

			alert.setButton(AlertDialog.BUTTON_POSITIVE, "Ja", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Buys the coupon with the id held in SearchParameter, not the id stored
					// inside coupon.
					final APIRequest request = new APIRequest("payment", "buycouponasuser");
					request.addParameter("coupon_id", SearchParameter.getCouponId());

					CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
						@Override
						public void callback(String url, JSONObject object,
											 AjaxStatus status) {
							if (!Global.postProcessRequest(status, object, request, this)) {
								return;
							}
							if (object != null) {
								String title = "";
								String msg = "";

								// An error member means the purchase failed, and its message is
								// shown. If that message is missing, the text stays empty.
								if (object.has("error")) {
									title = "Kauf nicht möglich";
									try {
										msg = object.getJSONObject("error").getString("message");
									} catch (JSONException e) { }
								} else {
									// Hides the buy button that was clicked and marks screens for
									// refresh. The default success text is replaced by
									// data.message when it is present.
									sender.setVisibility(View.GONE);
									Global.markActivitiesForUpdating();

									title = "Kauf erfolgreich!";
									msg = "Sie haben den Gutschein erfolgreich gekauft";
									try {
										msg = object.getJSONObject("data").getString("message");
									} catch (JSONException e) { }
								}

								final AlertDialog dialog = new AlertDialog.Builder(aq.getContext(), R.style.AlertDialogCustom).create();
								dialog.setTitle(title);
								// Server messages may contain HTML, so they are parsed before
								// being shown.
								dialog.setMessage(Html.fromHtml(msg));
								dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.cancel();
									}
								});
								dialog.show();

							}
						}
					};

					Global.setCookies(cb);
					request.setAq(aq);
					aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
				}
			});

			alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Nein", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});
			alert.show();
		} else {
			// The result is handled in onActivityResult.
			startActivityForResult(new Intent(this, BuyAsGuestActivity.class), REQUEST_BUY);
		}
	}
	
	/**
	 * Loads this code's existing vote and then opens the rating dialog. The clicked button is
	 * disabled while the request runs. It is enabled again once the dialog shows or the request
	 * returns no object.
	 */
	public void buttonRateClicked(final View sender) {
		final APIRequest request = new APIRequest("vote", "getvotedata");
		request.addParameter("code_checksum", coupon.getCode_checksum());
		request.addParameter("code_hash", coupon.getCode_hash());
		
	    CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
      	  	@Override
      	  	public void callback(String url, JSONObject object, AjaxStatus status)
      	  	{
      	  		if (!Global.postProcessRequest(status, object, request, this)) {
      	  			return;
      	  		}
      	  		if (object != null) {
	      	  		try {
	      	  			// activation_rating uses the same 0 to 6 scale as myRating, with 0 meaning
	      	  			// no vote.
	      	  			myRating = object.getJSONObject("data").getInt("activation_rating");
	      	  			final View rateLayout = LayoutInflater.from(aq.getContext()).inflate(R.layout.rate_layout, null);
	      	    		AlertDialog.Builder builder = new AlertDialog.Builder(aq.getContext(), R.style.AlertDialogCustom);
	      	    		final RatingBar ratingBar1 = (RatingBar)rateLayout.findViewById(R.id.ratingBar1);
	      	    		final TextView textRating = (TextView)rateLayout.findViewById(R.id.textRating);
	      	    		// Index 0 is the prompt text, and indices 1 to 6 label ratings of 0 to 5
	      	    		// stars.
	      	    		final String[] rateText = new String[] {"bitte wählen", "ungenügend (0/5)", "mangelhaft (1/5)", "ausreichend (2/5)", "befriedigend (3/5)", "gut (4/5)", "sehr gut (5/5)"};
	      	    		// Updates the label from the bar's value on each touch. Returning false
	      	    		// leaves the touch to the RatingBar.
	      	    		ratingBar1.setOnTouchListener(new View.OnTouchListener() {
	      	    			@Override
	      	    			public boolean onTouch (View v, final MotionEvent event) {
	      	    				myRating = (int) (ratingBar1.getRating() + 1);
	      	    				textRating.setTextColor(Color.WHITE);
	      	    				textRating.setText(rateText[myRating]);
	      	        			return false;
	      	    			}
	      	    		});
	      	    		
	      	    		ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
							@Override
							public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
								// The star count plus one becomes myRating, so 3 stars gives 4 and
								// the label befriedigend (3/5).
								myRating = (int) (rating + 1);
	      	    				textRating.setTextColor(Color.WHITE);
	      	    				textRating.setText(rateText[myRating]);
							}
	      	    		});
	      	    		
	      	    		// An existing vote is preselected and its label shown in white. With no
	      	    		// vote, the prompt text is red.
	      	    		if (myRating > 0) {
	      	    			ratingBar1.setRating(myRating - 1);
	      	    			textRating.setTextColor(Color.WHITE);
	      	    		} else {
	      	    			textRating.setTextColor(Color.RED);
	      	    		}
	      	    		textRating.setText(rateText[myRating]);
	      	        	builder.setTitle("Ihre Bewertung");
	      	        	builder.setView(rateLayout);
	      	        	// This listener does nothing; the real handling is attached in onShow, so
	      	        	// a click with no rating leaves the dialog open.
	      	        	builder.setPositiveButton("Speichern", new DialogInterface.OnClickListener() {
	      	                public void onClick(DialogInterface dialog, int which) {
	      	                }
	      	            });
	      	        	builder.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
	      	                public void onClick(DialogInterface dialog, int which) {
	      	                	dialog.cancel();
	      	                }
	      	            });
	      	        	// The retract button is offered only when a vote already exists.
	      	        	if (myRating > 0) {
		      	        	builder.setNeutralButton("Zurückziehen", new DialogInterface.OnClickListener() {
		      	                public void onClick(DialogInterface dialog, int which) {
		      	                }
		      	            });
	      	        	}
	      	        	final AlertDialog ratePrompt = builder.create();
	      	        	// Touching outside does not close the dialog.
	      	        	ratePrompt.setCanceledOnTouchOutside(false);
	      	        	
	      	        	final Animation shake = AnimationUtils.loadAnimation(aq.getContext(), R.anim.shake);
	      	    		
	      	        	ratePrompt.setOnShowListener(new DialogInterface.OnShowListener() {
	      	
	      	        	    @Override
	      	        	    public void onShow(DialogInterface dialog) {
	
	      	        	        // Replace the default click handling so the dialog stays open on invalid input
	      	        	        Button b = ratePrompt.getButton(AlertDialog.BUTTON_POSITIVE);
	      	        	        // The new listener does not dismiss the dialog by itself; the
	      	        	        // dialog closes only from the vote callback.
	      	        	        b.setOnClickListener(new View.OnClickListener() {
	
	      	        	            @Override
	      	        	            public void onClick(View view) {
	      	        	                // With no rating chosen, a toast appears and the bar
	      	        	                // shakes, and the dialog stays open.
	      	        	                if (myRating == 0) {
	      	        	                	Toast.makeText(aq.getContext(), "Bitte geben Sie eine Bewertung ab", Toast.LENGTH_SHORT).show();
	      	        	                	ratingBar1.startAnimation(shake);
	      	        	                } else {
		      	        	        		final APIRequest request = new APIRequest("vote", "dovote");
		      	        	    			request.addParameter("code_checksum", coupon.getCode_checksum());
		      	        	    			request.addParameter("code_hash", coupon.getCode_hash());
		      	        	    			// Sends myRating on its 1 to 6 scale.
		      	        	    			request.addParameter("user_vote", myRating);
		      	
		      	        	    		    CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
		      	        	    		    	  	@Override
		      	        	    		    	  	public void callback(String url, JSONObject object, AjaxStatus status)
		      	        	    		    	  	{
		      	        	    		    	  		if (!Global.postProcessRequest(status, object, request, this)) {
		      	        	    	  	    			return;
		      	        	    	  	    		}
		      	        	    		    	  		if (object != null) {
	  	        	    		    	  				// On success, screens are marked for refresh, this
	  	        	    		    	  				// screen reloads and the dialog closes. If
	  	        	    		    	  				// postProcessRequest rejects the response or the
	  	        	    		    	  				// object is null, the dialog stays open.
	  	        	    		    	  				Global.markActivitiesForUpdating();
		      	        	    		    	  			updateActivity();
		      	        	    		    	  		  	ratePrompt.dismiss();
		      	        	    		    	  		}
		      	        	    		    	  	}
		      	        	    		    };
		      	        	    		    
		      	        	    		    Global.setCookies(cb);
		      	        	    			request.setAq(aq);
		      	        	    			aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	      	        	                }
	      	        	            }
	      	        	        });
	      	        	        Button b2 = ratePrompt.getButton(AlertDialog.BUTTON_NEUTRAL);
	      	        	        // The neutral button exists only if it was added for an existing
	      	        	        // vote.
	      	        	        if (b2 != null) {
		      	        	        b2.setOnClickListener(new View.OnClickListener() {
		      	
		      	        	            @Override
		      	        	            public void onClick(View view) {
		      	        	        		// Withdraws the vote for this code. On success it does
		      	        	        		// the same refresh and dismiss as saving.
		      	        	        		final APIRequest request = new APIRequest("vote", "deletevote");
		      	        	    			request.addParameter("code_checksum", coupon.getCode_checksum());
		      	        	    			request.addParameter("code_hash", coupon.getCode_hash());
		      	
		      	        	    		    CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
		      	        	    		    	  	@Override
		      	        	    		    	  	public void callback(String url, JSONObject object, AjaxStatus status)
		      	        	    		    	  	{
		      	        	    		    	  		if (!Global.postProcessRequest(status, object, request, this)) {
		      	        	    	  	    			return;
		      	        	    	  	    		}
		      	        	    		    	  		if (object != null) {
		      	        	    		    	  			Global.markActivitiesForUpdating();
		      	        	    		    	  			updateActivity();
		      	        	    		    	  		  	ratePrompt.dismiss();
		      	        	    		    	  		}
		      	        	    		    	  	}
		      	        	    		    };
		      	        	    		    
		      	        	    		    Global.setCookies(cb);
		      	        	    			request.setAq(aq);
		      	        	    			aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
		      	        	            }
		      	        	        });
	      	        	        }
	      	        	        // Enables the rate button again once the dialog is showing.
	      	        	        sender.setEnabled(true);
	      	        	    }
	      	        	});
	      	        	ratePrompt.show();
	      	        	
	      	  		} catch (JSONException e) {
	    	  			e.printStackTrace();
					}
	      	  	} else {
	      	  		Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(), Toast.LENGTH_LONG).show();
	      	  		sender.setEnabled(true);
	      	  	}
      	  	}
      	};
				      	
		Global.setCookies(cb);
		request.setAq(aq);
		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
      	// Disabled after the request is queued; the callback enables it again.
      	sender.setEnabled(false);
	}
	
	/**
	 * Adds or removes the coupon depending on the current flag. Success only marks screens for
	 * refresh, and the button label changes the next time updateView runs with the new flag.
	 */
	public void buttonWatchlistClicked(View sender) {
		final APIRequest request = new APIRequest("coupon", (coupon.isCoupon_isonwatchlist() ? "removefromwatchlist" : "addtowatchlist"));
		request.addParameter("coupon_id", SearchParameter.getCouponId());
		
	    CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
      	  	@Override
      	  	public void callback(String url, JSONObject object, AjaxStatus status)
      	  	{
      	  		if (!Global.postProcessRequest(status, object, request, this)) {
      	  			return;
      	  		}
      	  		if (object != null) {
      	  			Global.markActivitiesForUpdating();
      	  		}
  	  		}
	    };
	    
	    Global.setCookies(cb);
		request.setAq(aq);
	    aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);

	}
	
	/**
	 * Both the display and print buttons reload the coupon by its codes before showing or printing
	 * it.
	 */
	public void buttonMobileClicked(View sender) {
		loadCouponByChecksum(true, false, true);
	}
	
	public void buttonPrintClicked(View sender) {
		loadCouponByChecksum(false, true, true);
	}
	
	/**
	 * MapViewActivity reads its static fields, and coupons is cleared so only this coupon is
	 * passed. Map and route differ only in showRoute.
	 */
	public void buttonMapClicked(View sender) {
		MapViewActivity.coupons = null;
		MapViewActivity.coupon = coupon;
		MapViewActivity.showRoute = false;
		startActivity(new Intent(this, MapViewActivity.class));
	}
	
	public void buttonRouteClicked(View sender) {
		MapViewActivity.coupons = null;
		MapViewActivity.coupon = coupon;
		MapViewActivity.showRoute = true;
		startActivity(new Intent(this, MapViewActivity.class));
	}
	
	/**
	 * Does nothing when the coupon has no gallery; the logo tap goes through the same check.
	 */
	public void buttonGalleryClicked(View sender) {
		if (coupon.getGallery() != null && coupon.getGallery().length() > 0) {
			CouponGalleryActivity.coupon = coupon;
			startActivity(new Intent(this, CouponGalleryActivity.class));
		}
	}
	
	public void buttonWebsiteClicked(View sender) {
		String url = coupon.getCoupon_webseite();
		if (!(url.startsWith("http://") || url.startsWith("https://"))) {
			url = "https://" + url;
		}
		startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
	}
	
	/**
	 * A call needs a runtime permission, and the outcome arrives in onPermissionPhoneResult.
	 */
	public void buttonPhoneClicked(View sender) {
		permissionHandler.requestPhonePermission();
	}
	
	/**
	 * ACTION_CALL places the call at once instead of opening the dialer, which is why the
	 * permission is needed.
	 */
	private void startPhoneCall() {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		callIntent.setData(Uri.parse("tel:" + coupon.getCoupon_telefon()));
		startActivity(callIntent);		
	}
	
	/**
	 * Claim and mail open the same contact screen; they differ only in doContact.
	 */
	public void buttonClaimClicked(View sender) {
		ContactActivity.coupon = coupon;
		ContactActivity.doContact = false;
		startActivity(new Intent(this, ContactActivity.class));
	}
	
	public void buttonMailClicked(View sender) {
		ContactActivity.coupon = coupon;
		ContactActivity.doContact = true;
		startActivity(new Intent(this, ContactActivity.class));
	}
	
	/**
	 * removeDialog drops the cached dialog for this id, so onCreateDialog builds it again with the
	 * current coupon.
	 */
	public void buttonForwardClicked(View sender) {
        removeDialog(REQUEST_BUY);
        showDialog(REQUEST_BUY);
	}
	
	public void buttonLobUndTadelClicked(View sender) {
		startActivity(new Intent(this, LobUndTadelActivity.class));
	}
	
	/**
	 * Shows, prints or refreshes the coupon identified by its codes. If a code_value is present
	 * and forceReload is false, it uses the coupon as it is; otherwise it fetches the coupon
	 * first. showCoupon takes priority over print. With both false, the fetched coupon replaces
	 * the static one and the view is redrawn. Every call in this class passes forceReload as true.
	 */
	public void loadCouponByChecksum(final boolean showCoupon, final boolean print, boolean forceReload) {
		if (coupon.getCode_value() != null && coupon.getCode_value().length() > 0 && !forceReload) {
			if (showCoupon) {
				CouponViewActivity.coupon = coupon;
				CouponViewActivity.isMobileCoupon = true;
	    		// The result comes back under REQUEST_DEVALUATE.
	    		startActivityForResult(new Intent(aq.getContext(), CouponViewActivity.class), REQUEST_DEVALUATE);

			} else if (print) {
				// Printing opens the print page of the API site in a browser, passing the code's
				// checksum and hash.
				String printUrl = Global.getAPIUrl() + "/Gutschein-Drucken?mobile=1&code_checksum=" + coupon.getCode_checksum() + "&code_hash=" + coupon.getCode_hash() + "&doactivate=1&print=1";
    	    	startActivity(new Intent("android.intent.action.VIEW", Uri.parse(printUrl)));
			}
			// An open ActivateCouponTypeActivity is finished once the action has started.
			if (ActivateCouponTypeActivity.instance != null) {
				ActivateCouponTypeActivity.instance.finish();
			}

		} else {
			// A missing coupon id is sent as 0, so the lookup rests on the codes alone.
			final APIRequest request = APICoupon.getCouponRequest(coupon.getCoupon_id() == null ? 0 : coupon.getCoupon_id().intValue(), coupon.getCode_checksum(), coupon.getCode_hash(), coupon.getCode_value());
		    CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
		    	  	@Override
		    	  	public void callback(String url, JSONObject object, AjaxStatus status)
		    	  	{
		    	  		if (!Global.postProcessRequest(status, object, request, this)) {
		    	  			return;
		    	  		}

		    	  		if (object != null) {
		    	  			try {
		    	  				// When showing or printing, the reloaded coupon goes only to the
		    	  				// next screen, and the static coupon here stays unchanged.
		    	  				CouponDetails reloadedCoupon = new ObjectMapper().readValue(object.getString("data"), CouponDetails.class);
		    	  				if (showCoupon) {
									CouponViewActivity.coupon = reloadedCoupon;
									CouponViewActivity.isMobileCoupon = true;
									Intent mobileIntent = new Intent(aq.getContext(), CouponViewActivity.class);
					    	    	startActivityForResult(mobileIntent, REQUEST_DEVALUATE);
					    	    	
		    	  				} else if (print) {
					    	    	String printUrl = Global.getAPIUrl() + "/Gutschein-Drucken?mobile=1&code_checksum=" + reloadedCoupon.getCode_checksum() + "&code_hash=" + reloadedCoupon.getCode_hash() + "&doactivate=1&print=1";
					    	    	Intent print = new Intent("android.intent.action.VIEW", Uri.parse(printUrl));
					    	    	startActivity(print);
					    	    	
		    	  				} else {
		    	  					coupon = reloadedCoupon;
		    	  					updateView();
		    	  				}
		    	  				if (ActivateCouponTypeActivity.instance != null) {
					    	    	ActivateCouponTypeActivity.instance.finish();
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
		    	  			
		    	  		} else {
		    	  			Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(), Toast.LENGTH_LONG).show();
		    	  		}
	    		}
		    };
			Global.setCookies(cb);
			request.setAq(aq);
		    // progress shows progressBar01 while the coupon reloads.
		    aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch(id) {
			case REQUEST_BUY:
				dialog = Global.getShareDialog(this, coupon);
				break;
			default:
				dialog = null;
				break;
		}
		return dialog;	    
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == REQUEST_BUY) {
			if (resultCode == RESULT_CANCELED) {
				if (!Global.isPartner()) {
					Toast.makeText(this, "Sie haben den Bezahlvorgang abgebrochen", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(this, "Sie haben den Gutschein erfolgreich gekauft. Bitte aktivieren Sie Ihren Gutschein.", Toast.LENGTH_LONG).show();
				Global.markActivitiesForUpdating();
			}
		} else if (resultCode == RESULT_OK) {
			Global.markActivitiesForUpdating(false);
			if (requestCode == REQUEST_DEVALUATE) {
	            loadCouponByChecksum(false, false, true);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
	    // Passes the system result on to the permission handler.
	    permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onPermissionPhoneResult(boolean granted) {
		// The call starts only when permission is granted; a denial does nothing.
		if (granted) {
			startPhoneCall();
		}
	}

	@Override
	public void onPermissionCameraResult(boolean granted) {};

	@Override
	public void onPermissionGPSResult(boolean granted) {};  
}
