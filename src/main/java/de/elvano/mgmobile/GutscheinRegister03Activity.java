/*
 * Main start screen: it builds one or two pages of desktop tiles in a ViewPager and holds the
 * search location and distance controls. It asks the API for coupon counts per category and for
 * the latest news ids, then writes them as badges onto the tile items shared through
 * DesktopPageFragment. Tile clicks are routed to other activities, and a tile id that matches no
 * fixed case is used as a search category. Location is a one-shot lookup: buttonGeoClicked goes to
 * the PermissionHandler, then onPermissionGPSResult, requestLocationUpdates and onLocationChanged,
 * which stores the coordinates and calls updateCouponCount. Widgets and results sit in static
 * fields that other activities read, and onCreate fills the widget fields that later callbacks
 * dereference.
 */
package de.elvano.mgmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.DesktopItem;
import de.elvano.mgmobile.customcontrol.DesktopPageFragment;
import de.elvano.mgmobile.customcontrol.ExtendedFragmentActivity;
import de.elvano.mgmobile.customcontrol.Flip3DAnimation;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.helper.PermissionHandler;
import de.elvano.mgmobile.partner.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the listener for the distance slider, desktop tile clicks, location fixes
 * and permission results, so each callback below runs on this activity.
 */
public class GutscheinRegister03Activity extends ExtendedFragmentActivity implements SeekBar.OnSeekBarChangeListener, DesktopItem.OnClickedListener, LocationListener, PermissionHandler.Callback, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Die aktuelle Instanz der Activity
     */
    static public GutscheinRegister03Activity instance;

    /**
     * Replaced by a new AQuery on every updateCouponCount call; updateNewsCount uses its own local
     * AQuery instead.
     */
    static AQuery aq;

    /**
     * Die Array mit allen Category dessen Attributen
     */
    static public JSONArray couponCount;
    /**
     * Holds the coupon-count request that is currently in flight, so the next updateCouponCount
     * can abort it before sending a new one. It is null until the first call.
     */
    private CustomAjaxCallback<JSONObject> cbCouponCount = null;

    /**
     * Die Array mit den Branches
     */
    static public JSONArray branches;

    /**
     * These static widget references are overwritten on each onCreate, so they always point at the
     * views of the most recently created instance.
     */
    static Button buttonGeo;
    static Button buttonLocation;
    static Button buttonDistance;
    static SeekBar sliderDistance;
    static ProgressBar progressBarGeo;
    static public Rect rectBadgePadding;

    /**
     * Die aktuelle BranchOverviewActivity-Activity
     */
    public BranchOverviewActivity branchOverviewActivity = null;

    /**
     * Die Seiten-Fragmente des Desktops
     */
    public List<DesktopPageFragment> desktopPageFragments;

    //Animation Parameter
    private PagerAdapter mPagerAdapter;
    /**
     * Driven by the Previous and Next buttons and by swiping; its page count comes from the
     * fragment list built in onCreate.
     */
    private ViewPager pager;

    //Permission-Handler
    private PermissionHandler permissionHandler = new PermissionHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Overwritten on every create, so other classes that read instance reach the newest
        // activity.
        instance = this;
        /**
         * Initialisieren der globalen Variablen
         */
        Global.initialize(GutscheinRegister03Activity.this, getApplicationContext());
        SearchParameter.initialize();
        UserData.initialize();


        // The layout must be inflated before any findViewById call below, or those calls return
        // null.
        setContentView(R.layout.main);

        // A fresh list is made per create. Static fields of DesktopPageFragment outlive the
        // activity, so its page counter is reset alongside it.
        desktopPageFragments = new ArrayList<DesktopPageFragment>();
        DesktopPageFragment.nextPage = 0;

        List<Fragment> fragments = new Vector<Fragment>();
        // The first desktop page is always created, and its page number is set by hand before the
        // adapter exists.
        fragments.add(Fragment.instantiate(GutscheinRegister03Activity.this, DesktopPageFragment.class.getName()));
        ((DesktopPageFragment) fragments.get(0)).pageNumber = 0;

        // A second page is added only in portrait and outside partner mode. For example, landscape
        // or partner mode gives a one-page pager.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !Global.isPartner()) {
            fragments.add(Fragment.instantiate(GutscheinRegister03Activity.this, DesktopPageFragment.class.getName()));
            ((DesktopPageFragment) fragments.get(1)).pageNumber = 1;
        }

        // The same list is shared statically with DesktopPageFragment and also passed to the
        // adapter below, so both see the same fragment objects.
        DesktopPageFragment.fragments = fragments;

        //Initialisierung der Animationen
        this.mPagerAdapter = new PagerAdapter(this.getSupportFragmentManager(), fragments);
        // Binding the adapter makes the ViewPager request pages through PagerAdapter.getItem.
        this.pager = (ViewPager)this.findViewById(R.id.viewpager);
        this.pager.setAdapter(this.mPagerAdapter);

        final Button btnPrevious = (Button)this.findViewById(R.id.btnPrevious);

        final Button btnNext = (Button)this.findViewById(R.id.btnNext);

        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pageNumber) {
                // With two pages, page 0 shows only Next and page 1 shows only Previous, so the
                // arrows never point past either end.
                btnPrevious.setVisibility(pageNumber == 0 ? View.INVISIBLE : View.VISIBLE);
                btnNext.setVisibility(pageNumber == 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        //ENDE des Animations-Codes

        TableLayout viewPagerLayout = (TableLayout) findViewById(R.id.viewPager);
        // The pager table is hidden under the same condition that leaves out the second page, so
        // single-page setups show no arrows.
        viewPagerLayout.setVisibility(this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !Global.isPartner() ? View.VISIBLE : View.GONE);

        buttonGeo = ((Button) findViewById(R.id.buttonGeo));
        // Enabled when the device reports either general location or GPS; otherwise the geo lookup
        // can't be started from the button.
        buttonGeo.setEnabled(getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION) ||
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS));

        buttonLocation = ((Button) findViewById(R.id.buttonLocation));
        buttonDistance = ((Button) findViewById(R.id.buttonDistance));
        sliderDistance = ((SeekBar) findViewById(R.id.sliderDistance));

        progressBarGeo = ((ProgressBar) findViewById(R.id.progressBarGeo));

        // The slider and its label both start from the stored search distance; a stored 25, for
        // example, shows "25 km".
        sliderDistance.setProgress(SearchParameter.getDistance());
        sliderDistance.setOnSeekBarChangeListener(this);
        buttonDistance.setText(SearchParameter.getDistance() + " km");

        // Badge padding is 10 dp left and right and 3 dp top and bottom, converted to pixels. At
        // density 2.0 this gives Rect(20, 6, 20, 6).
        rectBadgePadding = new Rect(
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()),
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()),
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));

        // Only the news badge is requested at startup here; coupon counts are loaded through
        // updateActivity and the location and distance handlers.
        updateNewsCount();

        Global.markActivitiesForUpdating();

        Intent intent = getIntent();
        Uri intentData = intent.getData();
        // Without a data URI, for a normal launch, no deep-link handling runs. With one, the URI
        // host selects the action.
        if (intentData != null) {
            String action = intentData.getHost();

            // For example, a URI with host setpassword and query user_id=42&user_hash=abc opens
            // the set-password dialog with 42 and "abc". Only the first value of each parameter is
            // used.
            if (action.equalsIgnoreCase("setpassword")) {
                List<String> params_id = intentData.getQueryParameters("user_id");
                List<String> params_hash = intentData.getQueryParameters("user_hash");
                // Both parameters must be present; if either is missing, the link is silently
                // ignored. user_id must parse as an int.
                if (params_id.size() > 0 && params_hash.size() > 0) {
                    int userId = Integer.parseInt(params_id.get(0));
                    String userHash = params_hash.get(0);
                    Global.showSetPasswordDialog(this, userId, userHash);
                }
            } else if (action.equalsIgnoreCase("login")) {
                // A login link stores the given e-mail first, so the login dialog that follows can
                // use it; with no user_email, nothing happens.
                List<String> param_email = intentData.getQueryParameters("user_email");
                if (param_email.size() > 0) {
                    String userEmail = param_email.get(0);
                    UserData.setUserEmail(userEmail);
                    Global.showLoginDialog(this);
                }
            }
        }
    }

    /**
     * StartAnimation für den Logobutton im Partnerbereich
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on both gaining and losing focus, and each call starts another flip chain through
        // animateLogo.
        if (Global.isPartner())
            this.animateLogo();
    }

    /**
     * Static, so the logo currently shown survives re-creation of the activity; it is toggled once
     * per full flip.
     */
    static int currentLogoResourceId = R.drawable.mogu_logo;
    /**
     * Each call runs one half of a flip. The forward half waits 4000 ms and then turns 0 to 90
     * degrees in 1000 ms, and the reverse half swaps the drawable and turns -90 to 0 degrees at
     * once. The end listener calls again with the direction flipped, so each logo is held about
     * 4000 ms before the next swap.
     */
    private void animateLogo() {
        final ImageView imageView = (ImageView) findViewById(R.id.titleMGLogo);

        // The view's tag stores the direction flag; a missing tag on the first call means the
        // forward half.
        Boolean reverse = imageView.getTag() != null ? (Boolean) imageView.getTag() : false;

        float from = reverse ? -90 : 0;
        float to = reverse ? 0 : 90;
        if (reverse)
        {
            // The swap happens at the start of the reverse half, while the image is edge-on at -90
            // degrees, so the change of picture is not seen.
            currentLogoResourceId = currentLogoResourceId == R.drawable.mogu_logo ? R.drawable.partner_logo : R.drawable.mogu_logo;
            imageView.setBackgroundResource(currentLogoResourceId);
        }

        Flip3DAnimation rotation = new Flip3DAnimation(from, to, 0, imageView.getMeasuredHeight() / 2.0f);
        rotation.setDuration(1000);
        rotation.setRepeatCount(0);
        // Keeping the end transform leaves the image edge-on after the forward half until the
        // reverse half starts.
        rotation.setFillAfter(true);
            rotation.setStartOffset(reverse ? 0 : 4000);
        rotation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished half starts the next, so the flip loop never ends by itself.
                animateLogo();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.setAnimation(rotation);

        // Toggling the flag after scheduling makes the next call run the opposite half.
        imageView.setTag(!reverse);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Every return to this screen resets the search category to "mobile" and refreshes the
        // reset button's state.
        SearchParameter.setCategory("mobile");
        updateResetButton();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Location updates stop whenever the screen is left, so a pending lookup can't write
        // coordinates while the activity is paused.
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(this);
        progressBarGeo.setVisibility(View.GONE);
    }
    protected void onDestroy() {
        super.onDestroy();
        // Preferences are saved once the activity is destroyed.
        Global.savePreferences();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // For menu item id 3, the static map state is cleared before the superclass handles the
        // selection.
        if (item.getItemId() == 3) {
            MapViewActivity.coupons = null;
            MapViewActivity.coupon = null;
            MapViewActivity.showRoute = false;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * OData: Methode wird bei Druck auf einen Button ausgeführt
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back opens a confirmation dialog, and super.onKeyUp is skipped for it. The default back
        // action that Activity runs from onKeyUp therefore doesn't fire, and only "Ja" finishes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();

            alert.setTitle("App beenden");
            alert.setMessage("Möchten Sie die App beenden?");

            alert.setButton(AlertDialog.BUTTON_POSITIVE , "Ja", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    finish();
                }
            });

            alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Nein", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.cancel();
                }
            });

            alert.show();
            return false;
        }

        return super.onKeyUp(keyCode, event);
    }

    public void buttonGeoClicked(View view) {
        // No lookup starts here; the handler answers through onPermissionGPSResult.
        permissionHandler.requestGPSPermission();
    }

    @Override
    public void onPermissionGPSResult(boolean granted) {
        // A denied permission does nothing, and the spinner and toast never appear.
        if (granted) {
            try {
                requestLocationUpdates();
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * This screen needs no camera permission work.
     */
    @Override
    public void onPermissionCameraResult(boolean granted) {

    }

    /**
     * This screen needs no phone permission work.
     */
    @Override
    public void onPermissionPhoneResult(boolean granted) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The system result is forwarded so PermissionHandler can evaluate it.
        permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void requestLocationUpdates() {
        // The toast is shown before the provider check, so it also appears when neither provider
        // is on.
        Toast.makeText(GutscheinRegister03Activity.this, "Ihre Position wird ermittelt...", Toast.LENGTH_SHORT).show();

        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

        try {
            // GPS when it is switched on, otherwise the network provider, with a minimum interval
            // of 1000 ms and a minimum distance of 0 m. With neither, no lookup runs.
            // `onLocationChanged` unregisters after the first fix, so this is a one-shot lookup.
            String provider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                    : locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
            if (provider == null) {
                // With no provider enabled, the spinner is hidden and no listener is registered.
                progressBarGeo.setVisibility(View.INVISIBLE);
                return;
            }
            locationManager.requestLocationUpdates(provider, 1000, 0, this);
        } catch (SecurityException se) {
            progressBarGeo.setVisibility(View.INVISIBLE);
            return;
        }

        // The spinner is shown only after a listener was actually registered.
        progressBarGeo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null fix is ignored, and the listener stays registered until a real fix arrives or the
        // screen pauses.
        if (location != null) {
            LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            // Unregistering first makes this a one-shot lookup even though the provider keeps
            // sending fixes.
            locationManager.removeUpdates(this);

            progressBarGeo.setVisibility(View.GONE);

            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            // Coordinates are stored as float, which loses some double precision.
            SearchParameter.setLatitude((float) latitude);
            SearchParameter.setLongitude((float) longitude);
            // Clearing zip and location name makes updateCouponCount label the place as "Ort:
            // Aktuelle Position".
            SearchParameter.setZip(null);
            SearchParameter.setLocation(null);

            updateCouponCount();

            Toast.makeText(GutscheinRegister03Activity.this, "Ihre Position wird für die Gutscheinsuche verwendet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Provider status changes are ignored; a lookup that never gets a fix simply keeps its spinner
     * until onPause.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Enabling a provider later does not restart a lookup that found none.
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Disabling the provider mid-lookup is not handled here; onPause still removes the listener.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Toggles between the slider and the geo and location buttons, so only one of the two sets is
     * visible.
     */
    public void buttonDistanceClicked(View view)
    {
        boolean show = (sliderDistance.getVisibility() == View.GONE);
        sliderDistance.setVisibility(show ? View.VISIBLE : View.GONE);
        buttonGeo.setVisibility(show ? View.GONE : View.VISIBLE);
        buttonLocation.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is clamped to at least 1, so 0 shows as "1 km".
        int corrProgress = progress < 1 ? 1 : progress;

        buttonDistance.setText(corrProgress + " km");
        // The label text is mirrored into the open search screen.
        if (SuperSearchActivity.instance != null)
            SuperSearchActivity.instance.textSuperSearchDistance.setText(buttonDistance.getText());

        // When the callback comes from another seek bar, its progress is copied to sliderDistance.
        // That copy calls back here with sliderDistance as the source, which ends the chain.
        if (seekBar != sliderDistance) {
            sliderDistance.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the slider hides it again and restores the two location buttons.
        sliderDistance.setVisibility(View.GONE);
        buttonGeo.setVisibility(View.VISIBLE);
        buttonLocation.setVisibility(View.VISIBLE);

        // Only the released value is stored, with the same clamp. A release at 0 stores distance 1
        // and reloads the counts once.
        int corrProgress = seekBar.getProgress() < 1 ? 1 : seekBar.getProgress();

        SearchParameter.setDistance(corrProgress);

        updateCouponCount();
    }

    /**
     * OData: Methode wird von anderen Activities aufgerufen, von der GUI jedoch nicht
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes matter here; requestCode is not checked, so any started activity can
        // trigger the branches below.
        super.onActivityResult(requestCode, resultCode, data);

        // This covers leaving with Back.
        if (resultCode == RESULT_CANCELED) //wenn Activity ohne setResult() beendet wurde (z.B. durch zurück Button)
            return;

        // A result code of 1010 opens the coupon list.
        if (resultCode == 1010) {
            Intent intent = new Intent(this, CouponListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void updateActivity() {
        // Coupon counts are always refreshed; the news badge only outside partner mode.
        updateCouponCount();

        if (!Global.isPartner())
            updateNewsCount();
    }

    /**
     * OData: Methode wird bei Seitenaufruf ausgeführt.
     * Verbindet sich mit API und ruft die Kategorien auf, die auf der
     * Startseite angezeigt werden.
     */
    public void updateCouponCount() {
        // A latitude of 0 is treated as no location set. The button then asks for a place and
        // blinks, and clearAnimation first restarts the blink.
        if (SearchParameter.getLatitude() == 0) {
            buttonLocation.setText("Bitte hier Ort wählen");
            buttonLocation.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
            buttonLocation.startAnimation(animation);
        } else {
            if (SearchParameter.getLocation() == null) {
                buttonLocation.setText("Ort: Aktuelle Position");
            } else {
                buttonLocation.setText("Ort: " + SearchParameter.getLocation());
            }
        }

        // A new AQuery is built per call and also stored in the static field.
        aq = new AQuery(this);

        final APIRequest request = new APIRequest("coupon", "getcouponcount2");
        request.addParameter("lat", SearchParameter.getLatitude());
        request.addParameter("long", SearchParameter.getLongitude());
        request.addParameter("distance", SearchParameter.getDistance());

        // Filter, detail and speciality parameters are sent only when non-null and non-empty.
        if (SearchParameter.getFilter() != null && SearchParameter.getFilter().length() > 0)
        {
            request.addParameter("filters", SearchParameter.getFilter());
        }
        if (SearchParameter.getPrefs() != null && SearchParameter.getPrefs().length() > 0)
        {
            request.addParameter("details", SearchParameter.getPrefs());
        }
        if (SearchParameter.getSpezialitaeten() != null && SearchParameter.getSpezialitaeten().length() > 0)
        {
            request.addParameter("spez", SearchParameter.getSpezialitaeten());
        }
        // pdata=1 is added while the branch list is still unknown. Once a response has filled
        // branches, later requests leave it out.
        if (branches == null)
            request.addParameter("pdata", 1);

        // Aborting the earlier callback keeps an older, slower response from overwriting newer
        // counts.
        if (cbCouponCount != null)
            cbCouponCount.abort();

        cbCouponCount = new CustomAjaxCallback<JSONObject>() {
            @Override
            public void failure(int code, String message) {
                super.failure(code, message);
            }

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                // When post-processing rejects the response, nothing is updated.
                if (!Global.postProcessRequest(status, json, request, this))
                    return;

                if (json != null){
                    try {
                        // The categories array is required; if it is missing, the method returns
                        // before branches, badges or listeners are touched.
                        couponCount = json.getJSONObject("data").getJSONArray("categories");
                    } catch (JSONException e) {
                        e.printStackTrace();

                        return;
                    }

                    try {
                        // Branches are optional in the response; if they are absent, the previous
                        // value is kept.
                        if (json.getJSONObject("data").has("branches"))
                            branches = json.getJSONObject("data").getJSONArray("branches");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Global.removeUpdatedActivity(GutscheinRegister03Activity.this);

                    if (couponCount != null) {
                        // Every tile except news gets the count of the category whose
                        // category_short equals its id, or 0. For example, categories
                        // [{category_short:"x", category_count:12}] give tile "x" badge 12. If ids
                        // repeat, the last match wins.
                        for (DesktopPageFragment.DesktopAdapterItem item : DesktopPageFragment.items) {
                            if (item.id.equals("news"))
                                continue;

                            int count = 0;

                            for (int i = 0; i < couponCount.length(); i++) {
                                try {
                                    JSONObject category = couponCount.getJSONObject(i);

                                    // A null category_count leaves the count at 0.
                                    if (category.getString("category_short").equals(item.id))
                                        if (category.isNull("category_count") == false)
                                            count = category.getInt("category_count");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            item.badge = count;
                        }
                    }

                    // Dependent screens are told after the static arrays were updated, so they
                    // read the new data.
                    if (branchOverviewActivity != null)
                    {
                        branchOverviewActivity.updateOverview();
                    }

                    if (SuperSearchActivity.instance != null)
                        SuperSearchActivity.instance.updateCouponCount();

                    // Each page is redrawn so the new badges appear.
                    for (DesktopPageFragment fragment : desktopPageFragments) {
                        fragment.notifyAdapter();
                    }
                }

            }
        };

        // Cookies go onto the callback before it is used by either send path below.
        Global.setCookies(cbCouponCount);

        request.setAq(aq);

        //testen ob SuperSearch sichtbar ist
        if (SuperSearchActivity.instance != null && Global.isActivityVisible(SuperSearchActivity.instance))
            aq.progress(SuperSearchActivity.instance.progressUpdate);
        else
            aq.progress(R.id.progressBar01);

        // With a remembered login, no active session and a stored API cookie, the request and
        // callback go to Global.login instead of being sent here.
        if (UserData.isRememberLogin() && !UserData.isLoggedIn() && UserData.getUserApiCookie() != null) {
            Global.login(null, null, null, UserData.getUserApiCookie(), request, cbCouponCount);
        } else {
            aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cbCouponCount);
        }
    }

    /**
     * OData: Vergleicht die User News Daten mit den Gemeldeten
     */
    public void updateNewsCount() {
        // This local AQuery shadows the static field, so news requests never replace it.
        AQuery aq = new AQuery(this);

        final APIRequest request = new APIRequest("news", "getlastnewsids");

        CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status){
                // A null response is dropped before post-processing, the reverse of the order in
                // updateCouponCount.
                if (json != null){
                    if (!Global.postProcessRequest(status, json, request, this))
                        return;

                    try {
                        JSONArray data = json.getJSONArray("data");

                        List<Integer> newsIDs =  new ArrayList<Integer>();
                        for (int i = 0; i < data.length(); i++) {
                            // Ids arrive as strings in the data array and are parsed to ints
                            // before being compared.
                            newsIDs.add(Integer.parseInt(data.getString(i)));
                        }


                        // The badge shows how many of these ids Global counts as new.
                        int newNewsCount = Global.getNewNewsCount(newsIDs);

                        for (DesktopPageFragment.DesktopAdapterItem item : DesktopPageFragment.items) {
                            // Only the first tile with id news, compared case-insensitively, gets
                            // the badge.
                            if (item.id.equalsIgnoreCase("news")) {
                                item.badge = newNewsCount;
                                break;
                            }
                        }

                        for (DesktopPageFragment fragment : desktopPageFragments) {
                            fragment.notifyAdapter();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        Global.setCookies(cb);

        request.setAq(aq);
        aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
    }

    /**
     * OData: Methode wird ausgeführt wenn auf ein Desktop-Element geklickt wird
     */
    @Override
    public void onClicked(DesktopItem item) {
        // Tiles are dispatched by id; any id not listed falls through to the category branch at
        // the end.
        if (item.getItemId().equals("myAccount")) {

            // Logged-in users go to their account; others get the login dialog.
            if (UserData.isLoggedIn()) {
                Intent intent = new Intent(this, MyAccountActivity.class);
                startActivity(intent);
            } else {
                Global.showLoginDialog(this);
            }

        } else if (item.getItemId().equals("datenschutz")) {
            // The static content key must be set before the activity starts, since it is passed by
            // field rather than by intent.
            ContentWebViewActivity.content = "datenschutz";
            Intent intent2 = new Intent(this, ContentWebViewActivity.class);
            startActivity(intent2);
        } else if (item.getItemId().equals("help")) {
            Intent intent1 = new Intent(this, HelpActivity.class);
            startActivity(intent1);
        } else if (item.getItemId().equals("more")) {
            Intent intent1 = new Intent(this, MoreActivity.class);
            startActivity(intent1);
        } else if (item.getItemId().equals("partner")) {
            // In partner mode the partner tile opens the capture screen instead of the partner
            // page.
            Class cls = Global.isPartner() ? CaptureActivity.class : PartnerActivity.class;

            Intent intent = new Intent(this, cls);
            startActivity(intent);
        } else if (item.getItemId().equals("aussendienst")) {
            // The static coupon is cleared before the coupon view opens.
            CouponViewActivity.coupon = null;
            Intent intent = new Intent(this, CouponViewActivity.class);
            startActivity(intent);
        } else if (item.getItemId().equals("news")) {
            Intent intent = new Intent(this, NewsListActivity.class);
            startActivity(intent);
        } else if (item.getItemId().equals("settings")) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (item.getItemId().equals("rate")) {
            Global.rateApp(this);
        } else if (item.getItemId().equals("supporter")) {
            // Removing the dialog first forces onCreateDialog to rebuild it, so its options match
            // the current login state.
            removeDialog(0);
            showDialog(0);
        } else {
            // Any other id is taken as a category and becomes the search category.
            SearchParameter.setCategory(item.getItemId());

            Intent intent = null;
            // With fewer than two branches, the branch overview is skipped and the list opens
            // directly. For example, [7] sets branch id 7. An empty array throws on getInt(0),
            // which is caught, and the list still opens.
            if (branches != null && branches.length() < 2) {
                try {
                    SearchParameter.setBranchId(branches.getInt(0));
                } catch (JSONException ignored) {
                }

                intent = new Intent(this, CouponListActivity.class);
            }

            if (intent == null) {
                // A null or multi-entry branch list goes to the overview.
                intent = new Intent(this, BranchOverviewActivity.class);
            }

            startActivity(intent);
        }
    }

    public void buttonSuperSearchClicked(View view) {
        Intent intent = new Intent(this, SuperSearchActivity.class);
        // Request code 1010 is passed here; onActivityResult checks the result code instead.
        startActivityForResult(intent, 1010);
    }

    public void buttonResetClicked(View view) {
        // The reset returns whether counts must be reloaded; either way the button state is
        // refreshed.
        boolean updateList = SuperSearchActivity.resetSearchSettings();

        if (updateList) {
            updateCouponCount();
        }

        updateResetButton();
    }

    public void updateResetButton() {
        Button buttonResetSearchSettings =  (Button) findViewById(R.id.buttonResetSearchSettings);

        // The reset button is enabled, white and blinking 30 times only while a filter is set;
        // otherwise it is disabled and grey.
        boolean filterSet = SuperSearchActivity.isFilterSet();

        buttonResetSearchSettings.setEnabled(filterSet);
        buttonResetSearchSettings.setTextColor(filterSet ? Color.WHITE : Color.GRAY);

        //Animieren
        buttonResetSearchSettings.clearAnimation();
        if (filterSet) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.blink);
            animation.setRepeatCount(30);
            buttonResetSearchSettings.startAnimation(animation);
        }
    }

    public void openList(View view) {
        LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        // Stopping updates first keeps a late fix from overwriting a place picked from the list,
        // since onLocationChanged clears the location name.
        locationManager.removeUpdates(this);

        Intent intent = new Intent(this, LocationListActivity.class);

        startActivityForResult(intent, 1000);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1000 is the share dialog; any other id, such as 0 from the supporter tile, builds the
        // earning menu.
        if (id==1000)
            return Global.getShareDialog(this, null);
        else {
            final String[] options;

            // Not logged in gives one option. Logged in without user data or a code gives
            // information and a code request; with a code it gives information, sharing and bank
            // data.
            if (UserData.isLoggedIn())
                if (UserData.getUserData() == null || UserData.getUserData().getUser_pref().getEc_code() == null)
                    options = new String[] {"Informationen", "Empfehlungscode anfordern"};
                else
                    options = new String[] {"Informationen", "Weiterempfehlen", "Bankdaten ändern"};
            else
                options = new String[] {"Informationen"};

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, options);

            AlertDialog alert = new AlertDialog.Builder(this, R.style.AlertDialogCustom)
                    .setTitle("Geld verdienen")
                    .setAdapter(adapter,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Index 0 is always information; the other entries are matched
                                    // by label, so one handler serves all three option arrays.
                                    if (which == 0) {
                                        ContentWebViewActivity.content = "empfehler-sofunktionierts";
                                        Intent intent = new Intent (GutscheinRegister03Activity.this, ContentWebViewActivity.class);
                                        startActivity(intent);
                                    } else if (options[which].equals("Weiterempfehlen"))
                                        showDialog(1000);
                                    else if (options[which].equals("Bankdaten ändern") || options[which].equals("Empfehlungscode anfordern")) {
                                        // The tab index is set statically before
                                        // ChangeDataActivity starts.
                                        ChangeDataActivity.showTab = 4;
                                        Intent inte = new Intent(GutscheinRegister03Activity.this, ChangeDataActivity.class);
                                        startActivityForResult(inte, 1000);
                                    }
                                }
                            }).create();
            return alert;
        }
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        // Dialogs get no extra preparation beyond the default.
        super.onPrepareDialog(id, dialog);
    }

    /**
     * The adapter wraps the list built in onCreate; FragmentPagerAdapter asks getItem only for
     * positions it has no fragment for yet.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        public PagerAdapter (FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int pageNum) {
            // Each handed-out fragment gets its page number rewritten to match its position.
            Fragment item = this.fragments.get(pageNum);
            ((DesktopPageFragment) item).pageNumber = pageNum;
            return item;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }
    }

    /**
     * OData: Pfeil nach Vorne oder Hinten
     */
    private void previousView(){
        // ViewPager clamps the index, so Previous on page 0 or Next on the last page stays put.
        this.pager.setCurrentItem(this.pager.getCurrentItem() - 1, true);
    }
    private void nextView(){
        this.pager.setCurrentItem(this.pager.getCurrentItem() + 1, true);
    }

    public void buttonPreviousClicked(View v){
        // The button's own animation starts before the page change.
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_style_previous));
        previousView();
    }
    public void buttonNextClicked(View v){
        v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.btn_style_next));
        nextView();
    }
    //ENDE des Animations-Codes
}
