/*
 * Static application-wide state and helpers: saved preferences, screen size, the session id, the
 * read-news list, admin flags and an ordered list of running activities. initialize must run first
 * with an Activity, because most other methods read the settings and context fields it fills.
 * Server calls all follow one path: build an APIRequest, send it through AQuery with a
 * CustomAjaxCallback, then pass the reply to postProcessRequest, which shows errors, stores the
 * session id and, when the session has lapsed, logs in again or offers a login dialog. Dialogs
 * cover login, forgotten password, new password, terms acceptance, sharing and app rating.
 */
package de.elvano.mgmobile.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Color;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elvano.mgmobile.MyAccountActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.RegistrationActivity;
import de.elvano.mgmobile.ShareWebViewActivity;
import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.data.MGPartner;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.object.ApiUserData;
import de.elvano.mgmobile.object.Coupon;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Global {
	/**
	 * Pairs the currency used for sales with the currency used for coupons; loadApiConfig picks
	 * the value from the server's two-digit code.
	 */
	public enum CurrencySystem {
		Euro_Euro, Euro_Points, Points_Points
	}

	public static final int DIALOG_SHARE = 1000;

	/**
	 * Session id copied from the "session.oswsid" field of every reply that carries one;
	 * postProcessRequest, login and the password dialogs all overwrite it.
	 */
	public static String oswsid;

	/**
	 * Kept so postProcessRequest can tell whether a session-expired prompt is already showing and
	 * not open a second one.
	 */
	private static AlertDialog reloginDialog;
	/**
	 * Ordered by registration, so the last entry is treated as the activity in front; it hosts
	 * dialogs that have no other context and is the one refreshed at once by
	 * markActivitiesForUpdating.
	 */
	private static List<Activity> activeActivities = new ArrayList<Activity>();
	/**
	 * Ids the user has opened, saved as a comma-separated string under "readNewsIds" by
	 * savePreferences and parsed back in initialize.
	 */
	private static List<Integer> readNewsIds;
	/**
	 * Most recent full id list passed to getNewNewsCount; addReadNewsId only accepts ids found in
	 * it.
	 */
	private static List<Integer> newsIds;
	private static int displayHeight;
	private static int displayWidth;
	private static boolean userIsAdmin;
	private static boolean userIsAussendienst;
	private static SharedPreferences settings;
	/**
	 * Shared by most writers; each of them fetches a fresh editor from settings before writing, so
	 * a caller should not hold on to an older one.
	 */
	private static Editor editor;
	/**
	 * One toast reused for network failures, so a burst of failed requests replaces the message
	 * instead of stacking copies.
	 */
	private static Toast networkToast;
	/**
	 * The Activity passed to initialize; used where an Activity is needed, such as the rate prompt
	 * and the package name.
	 */
	public static Context context;
	public static Context appContext;
	private static String giftCode;
	private static List<Activity> updateNeededActivities = new ArrayList<Activity>();
	/**
	 * AQuery of the latest login call; the login callback takes its toast context from here, so a
	 * newer login replaces it.
	 */
	private static AQuery aqLogin;
	/**
	 * Stays Euro_Points until loadApiConfig receives a reply.
	 */
	private static CurrencySystem currencySystem = CurrencySystem.Euro_Points;
	private static boolean useDevServer;
	/**
	 * The rate prompt needs at least this many launches and at least DAYS_UNTIL_PROMPT days since
	 * the first launch.
	 */
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final int DAYS_UNTIL_PROMPT = 2;

	/**
	 * Shows the rating prompt; each button writes its choice to the "dontshowagain" and
	 * "launch_count" keys that initialize checks on start.
	 */
	public static void rateApp(final Context ctx) {

		Builder mAlertDialog = new AlertDialog.Builder(ctx);
		mAlertDialog.setTitle("App Bewerten");
		mAlertDialog.setMessage(Html.fromHtml("Wenn Ihnen unsere App gefällt, sagen Sie es bitte vielen Anderen, wenn Ihnen etwas nicht gefällt, sagen Sie es bitte uns! "
				+ "Sie können sich über unser <a href='mgmobile://contact'>Kontaktformular</a> gerne direkt an uns wenden. Wir würden uns über eine positive Bewertung "
				+ "freuen, um auch andere auf unsere App aufmerksam zu machen.<br/><b>Möchten Sie die App jetzt bewerten?</b>"));
		mAlertDialog.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// The market scheme opens the app's page in the store app; when no app handles it,
				// the exception is swallowed and the prompt still counts as answered.
				String url = "market://details?id=" + Global.context.getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				try {
					ctx.startActivity(i);
				} catch (ActivityNotFoundException e) {
				}

				editor = getEditor();
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		mAlertDialog.setNeutralButton("Später", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Choosing "later" resets the launch counter to 0, so initialize waits for another
				// seven launches before asking again.
				editor = settings.edit();
				if (editor != null) {
					editor.putBoolean("dontshowagain", false);
					editor.putLong("launch_count", 0);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		mAlertDialog.setNegativeButton("Nein Danke", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				editor = settings.edit();
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.cancel();
			}
		});
		AlertDialog alert = mAlertDialog.create();
		// Touches outside are ignored, so the prompt only closes through one of the three buttons
		// and always records an answer.
		alert.setCanceledOnTouchOutside(false);
		alert.show();

		// The message view only exists once show has run; making its links clickable lets the
		// contact link open through the app's own URI scheme.
		TextView text = (TextView) alert.findViewById(android.R.id.message);
		text.setLinkTextColor(Color.rgb(183, 47, 47));
		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setHighlightColor(Color.WHITE);

		alert.setMessage(Html.fromHtml("Wenn Ihnen unsere App gefällt, sagen Sie es bitte vielen Anderen, wenn Ihnen etwas nicht gefällt, sagen Sie es bitte uns! "
				+ "Sie können sich über unser <a href='mgmobile://contact'>Kontaktformular</a> gerne direkt an uns wenden. Wir würden uns über eine positive Bewertung "
				+ "freuen, um auch andere auf unsere App aufmerksam zu machen.<br/><b>Möchten Sie die App jetzt bewerten?</b>"));
	}

	/**
	 * Loads the default shared preferences on first use from appContext, so appContext must
	 * already be set.
	 */
	public static SharedPreferences getSettings() {
		if (settings == null) {
			settings = PreferenceManager.getDefaultSharedPreferences(appContext);
		}
		return settings;
	}

	public static void setSettings(SharedPreferences settings) {
		Global.settings = settings;
	}

	/**
	 * Each call returns a new editor and also stores it in the shared editor field.
	 */
	public static Editor getEditor() {
		if (settings == null) {
			settings = PreferenceManager.getDefaultSharedPreferences(appContext);
		}
		editor = settings.edit();
		return editor;
	}

	public static void setEditor(Editor editor) {
		Global.editor = editor;
	}

	/**
	 * the initialize Method.
	 * 
	 * @param activity
	 *            the base activity
	 */
	public static void initialize(Context activity, Context appContext) {
		// Requires activity to be an Activity, because the display metrics are read from its
		// window manager.
		Global.context = activity;
		Global.appContext = appContext;

		// Loaded here before anything else, since the flags, read news ids and launch counter
		// below all come from these preferences.
		settings = PreferenceManager.getDefaultSharedPreferences(Global.appContext);
		 editor = settings.edit();

		// getting Displaymetrics
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
		displayHeight = metrics.heightPixels;
		displayWidth = metrics.widthPixels;

		// recover the old settings
		userIsAdmin = settings.getBoolean("userIsAdmin", false);
		userIsAussendienst = settings.getBoolean("userIsAussendienst", false);
		useDevServer = settings.getBoolean("useDevServer", false);
		String strReadNewsIds = settings.getString("readNewsIds", "");

		// Malformed parts are skipped: an empty saved string splits into one empty part and gives
		// an empty list, and "3,x,5" gives [3, 5].
		readNewsIds = new ArrayList<Integer>();
		for (String strNewsId : strReadNewsIds.split(",")) {
			try {
				readNewsIds.add(Integer.parseInt(strNewsId));
			} catch (NumberFormatException e) {
			}
		}

		// set the useragent
		String brand = android.os.Build.BRAND;
		String model = android.os.Build.MODEL;
		String manufacturer = android.os.Build.MANUFACTURER;

		String device = brand + " " + model + " (" + manufacturer + ")";

		String sdk = android.os.Build.VERSION.SDK;
		String release = android.os.Build.VERSION.RELEASE;

		String sdkVersion = sdk + "(" + release + ")";

		// These defaults are only used when the package manager cannot find this package.
		String packageName = "vmg";
		String appVersion = "4.0.0";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = pInfo.versionName;
			packageName = context.getPackageName();
		} catch (NameNotFoundException e1) {
		}

		// Starts from the system WebView's default user agent and appends package, app version,
		// SDK level with release and device name; CustomAjaxCallback sends it with later requests.
		String userAgent = (new WebView(context)).getSettings().getUserAgentString();
		userAgent += packageName + "/" + appVersion + "  Android/" + "sdk" + sdkVersion + " " + device;

		CustomAjaxCallback.setAgent(userAgent);

		// Once the user has opted out, the method returns here after loadApiConfig, skipping the
		// counter.
		if (settings.getBoolean("dontshowagain", false)) {
			loadApiConfig();
			return;
		}
		// Every launch without an opt-out raises the counter by one; the new value is only saved
		// by the commit further down.
		long launch_count = settings.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = settings.getLong("date_firstlaunch", 0);
		// Zero means no first launch is stored yet, so the current time becomes the first launch.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// With seven launches reached, the prompt also waits for 2 × 24 × 60 × 60 × 1000 =
		// 172,800,000 ms after the first launch; for example, launch 9 on day one still shows
		// nothing.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			Log.d("count", launch_count + "");

			// Wait at least n days before opening
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				rateApp(context);
			}
		}
		// Saves the counter and first-launch time even when the prompt was shown; the dialog's
		// buttons write their own changes later when tapped.
		editor.commit();

		loadApiConfig();
	}

	/**
	 * Builds, but does not show, a three-entry share dialog for a coupon, or for the app itself
	 * when coupon is null.
	 */
	public static Dialog getShareDialog(final Context context, final Coupon coupon) {

		String[] items = new String[] { "Facebook", "Twitter", "E-Mail" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.select_dialog_item, items);
		return new AlertDialog.Builder(context).setTitle("Teilen").setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Positions 0 and 1 go to ShareWebViewActivity, which receives the coupon and the
				// position through its static fields before it starts; position 2 builds an
				// e-mail.
				if (which < 2) {
					ShareWebViewActivity.coupon = coupon;
					ShareWebViewActivity.type = which;
					Intent intent = new Intent(context, ShareWebViewActivity.class);
					context.startActivity(intent);
				} else {

					Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mobile Gutscheine App");
					String text = "";
					if (coupon == null) {
						// The invitation text carries the user's referral code only when user data
						// with a code is loaded; otherwise the shorter text without a code is
						// used.
						if (UserData.getUserData() != null && UserData.getUserData().getUser_pref().getEc_code() != null) {
							//@formatter:off
							text = "Hallo,<br/><br/>ich habe eine tolle Android App entdeckt, mit der du jede Menge richtig guter Gutscheine zur Verfügung hast! "
									+ "Die App heißt <b>Mobile Gutscheine</b> und du kannst damit Gutscheine spontan, auch unterwegs, direkt über dein Smartphone "
									+ "einlösen oder auch bequem zu Hause ausdrucken!<br/><br/>Da ich bereits registriert bin, habe ich einen persönlichen Empfehlungscode "
									+ "erhalten, den ich gerne an dich weitergeben will. Mit diesem Code erhältst du einen Gutschein deiner Wahl gratis! So kannst du die "
									+ "App und die tollen Gutscheine mal testen und dich selbst überzeugen!<br/><br/>Mein persönlicher Empfehlungscode lautet: <b>" + UserData.getUserData().getUser_pref().getEc_code() + "</b><br/><br/>"
									+ "Mobile Gutscheine ist echt eine tolle Sache, da du hier deutschlandweit über 6000 2:1-Gutscheine und "
									+ "tausende weitere Gutscheine mit Rabattwerten von bis zu 80 % nutzen kannst. Und viele davon auch direkt "
									+ "in deiner Region!<br/><br/>Du findest Gutscheine aus den Kategorien Essen &amp; Trinken, Freizeit, Wellness &amp; Spa, "
									+ "Shopping, Hotels, Reise und Dienstleistung. Mit den 2:1-Gutscheinen erhältst du dann beispielsweise beim Besuch eines "
									+ "Restaurants mit zwei Personen das zweite Hauptgericht gratis oder ihr geht ins Kino, in die Therme oder in einen Freizeitpark "
									+ "und bekommt den zweiten Eintritt umsonst! Zwei genießen, aber nur einer zahlt! Ist doch genial, oder?"
									+ "<br/><br/>Den Empfehlungscode kannst du bei deiner Registrierung eingeben und bekommst so deinen Gratis-Gutschein. "
									+ "Anmelden kannst du dich über die Homepage <a href='https://coupons.example/Registrieren?gift_code="+UserData.getUserData().getUser_pref().getEc_code()+"'>www.coupons.example</a> "
									+ "oder direkt über die <a href='mgmobile://register?code="+UserData.getUserData().getUser_pref().getEc_code()+"'>App</a>, die du <a href='http://download.coupons.example'>hier</a> kostenlos herunterladen kannst!"
									+ "<br/><br/>Keine Angst, du verpflichtest dich damit zu nichts, sondern kannst einfach mal unverbindlich einen Gutschein testen!"
									+ "<br/><br/><br/>Viel Spaß beim Ausprobieren und liebe Grüße!";
							//@formatter:on
						}
						else {
							//@formatter:off
							text = "Hallo,<br/><br/>ich habe eine tolle Android App entdeckt, mit der du jede Menge richtig guter Gutscheine zur Verfügung hast! "
									+ "Die App heißt <b>Mobile Gutscheine</b> und du kannst damit Gutscheine spontan, auch unterwegs, direkt über dein Smartphone "
									+ "einlösen oder auch bequem zu Hause ausdrucken!<br/><br/>"
									+ "Mobile Gutscheine ist echt eine tolle Sache, da du hier deutschlandweit über 6000 2:1-Gutscheine und "
									+ "tausende weitere Gutscheine mit Rabattwerten von bis zu 80 % nutzen kannst. Und viele davon auch direkt "
									+ "in deiner Region!<br/><br/>Du findest Gutscheine aus den Kategorien Essen &amp; Trinken, Freizeit, Wellness &amp; Spa, "
									+ "Shopping, Hotels, Reise und Dienstleistung. Mit den 2:1-Gutscheinen erhältst du dann beispielsweise beim Besuch eines "
									+ "Restaurants mit zwei Personen das zweite Hauptgericht gratis oder ihr geht ins Kino, in die Therme oder in einen Freizeitpark "
									+ "und bekommt den zweiten Eintritt umsonst! Zwei genießen, aber nur einer zahlt! Ist doch genial, oder?"
									+ "<br/><br/>Anmelden kannst du dich über die Homepage <a href='https://coupons.example/Registrieren'>www.coupons.example</a> "
									+ "oder direkt über die <a href='mgmobile://register'>App</a>, die du <a href='http://download.coupons.example'>hier</a> kostenlos herunterladen kannst!"
									+ "<br/><br/><br/>Viel Spaß beim Ausprobieren und liebe Grüße!";
							//@formatter:on
						}
					}
					else {
						// For a coupon, the mail holds a single sentence with a link made from the
						// coupon id and its name.
						text = "Der Gutschein <a href='http://coupons.example/Gutschein/_" + coupon.getCoupon_id() + "'>" + coupon.getCoupon_name() + "</a> gefällt mir.";
					}

					// The HTML text is turned into styled text so the mail client shows the links
					// and bold parts.
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(text));
					try {
						context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
					} catch (ActivityNotFoundException ex) {
						Toast.makeText(context, "Es scheint kein E-Mail Client installiert zu sein.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}).create();
	}

	/**
	 * Asks the user to accept changed terms and privacy rules; cancelling logs the user out, and
	 * accepting needs both boxes ticked.
	 */
	public static void showAcceptAGBDialog(final Context ctx) {

		View alertView = LayoutInflater.from(ctx).inflate(R.layout.accept_agb_layout, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(ctx);
		alert.setTitle("AGB u. Datenschutz");
		alert.setView(alertView);

		final CheckBox checkBoxAGB = (CheckBox) alertView.findViewById(R.id.checkBoxAGB);
		final CheckBox checkBoxPrivacy = (CheckBox) alertView.findViewById(R.id.checkBoxPrivacy);

		TextView text = (TextView) alertView.findViewById(R.id.textAGBInfo);
		text.setLinkTextColor(Color.rgb(183, 47, 47));
		text.setMovementMethod(LinkMovementMethod.getInstance());
		text.setHighlightColor(Color.WHITE);

		text.setText(Html.fromHtml("Unsere <a href='mgmobile://content?name=agb'>AGB</a> oder <a href='mgmobile://content?name=datenschutz'>Datenschutzbestimmungen</a> haben "
				+ "sich seit Ihrem letzten Besuch geändert. Bitte lesen Sie diese gründlich durch und akzeptieren Sie sie anschließend."));

		// A listener must be set here so the dialog creates a positive button; its real handler is
		// attached in onShow.
		alert.setPositiveButton("Akzeptieren", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int whichButton) {
				// never called
			}
		});
		alert.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
				MyAccountActivity.logout(ctx);
				Toast.makeText(ctx, "Sie wurden automatisch abgemeldet. Bitte melden Sie sich erneut ein und akzeptieren Sie die AGB und Datenschutzbestimmungen.",
						Toast.LENGTH_LONG).show();
			}
		});

		final AlertDialog agbPrompt = alert.create();
		// Outside touches are ignored, so the dialog only closes through accept or cancel.
		agbPrompt.setCanceledOnTouchOutside(false);
		final Animation shake = AnimationUtils.loadAnimation(ctx, R.anim.shake);

		agbPrompt.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInter) {

				// getButton only returns the button once the dialog is shown. Replacing its click
				// listener stops the automatic dismiss, so the dialog stays open when the check
				// fails.
				Button buttonPositive = agbPrompt.getButton(AlertDialog.BUTTON_POSITIVE);
				buttonPositive.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Both boxes must be ticked; otherwise the row shakes and nothing is sent.
						if (!checkBoxAGB.isChecked() || !checkBoxPrivacy.isChecked()) {
							((LinearLayout) checkBoxAGB.getParent()).startAnimation(shake);
							return;
						}

						Global.acceptAGB(agbPrompt);
					}
				});
			}
		});
		agbPrompt.show();
	}

	/**
	 * Sends the acceptance to the server and closes the dialog once any JSON reply arrives.
	 */
	public static void acceptAGB(final AlertDialog dialog) {

		AQuery aq = new AQuery(appContext);

		final APIRequest request = new APIRequest("user", "acceptagbandprivacy");
		final CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				// reset the search Parameter to update the List.
				markActivitiesForUpdating();
				// Activities and the search list are marked for a refresh whatever the reply says,
				// before the reply is checked.
				SearchParameter.setSearchParameterChanged(true);

				if (json != null) {
					dialog.dismiss();

				}
				// Still run after the dismiss, so errors in the reply and an expired session are
				// handled as for any other request.
				if (!postProcessRequest(status, json, request, this)) {
					return;
				}
			}
		};
		setCookies(ajaxCallback);

		// Attaching the AQuery lets postProcessRequest use its context for messages and lets a
		// re-login resend this request.
		request.setAq(aq);
		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);
	}

	/**
	 * will show a Login Dialog. If the Login is successful, the Dialog will be dismissed and will redirect to the MyAccountActivity ( {@link MyAccountActivity} )
	 * 
	 * @param ctx
	 *            Application Context
	 */
	public static void showLoginDialog(final Context ctx) {
		showLoginDialog(ctx, null, null);
	}

	/**
	 * will show a Login Dialog. If the Login is successful, the Dialog will be dismissed and will redirect to the MyAccountActivity ( {@link MyAccountActivity} )
	 * 
	 * @param ctx
	 *            Application Context
	 */
	public static void showLoginDialog(final Context ctx, final APIRequest request, final CustomAjaxCallback<JSONObject> callback) {

		// Login dialog; when a request and callback are given, they are resent after a successful
		// login (see login).
		View alertView = LayoutInflater.from(ctx).inflate(R.layout.login_layout, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(ctx, R.style.AlertDialogCustom);
		alert.setTitle("Anmelden");
		alert.setView(alertView);

		final EditText usernameInput = (EditText) alertView.findViewById(R.id.editUsername);
		final EditText passwordInput = (EditText) alertView.findViewById(R.id.editPassword);

		Button buttonRegister = (Button) alertView.findViewById(R.id.buttonRegister);
		Button buttonForgot = (Button) alertView.findViewById(R.id.buttonForgot);

		buttonRegister.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonRegisterClicked(v);
			}
		});

		buttonForgot.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				buttonForgotClicked(v);
			}
		});

		final CheckBox checkBoxRememberLogin = (CheckBox) alertView.findViewById(R.id.checkBoxRememberLogin);

		// Pre-fills the remember-me box and the last used e-mail from UserData.
		checkBoxRememberLogin.setChecked(UserData.isRememberLogin());

		String savedUserEmail = UserData.getUserEmail();
		usernameInput.setText(savedUserEmail);

		// Placeholder so the positive button exists; the validating handler is attached in onShow,
		// which also stops the automatic dismiss.
		alert.setPositiveButton("Anmelden", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int whichButton) {
				// never called
			}
		});

		alert.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});

		final AlertDialog loginPrompt = alert.create();
		loginPrompt.setCanceledOnTouchOutside(false);
		final Animation shake = AnimationUtils.loadAnimation(ctx, R.anim.shake);

		loginPrompt.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInter) {

				// b is captured so it can be disabled while the login runs; the login callback
				// enables it again.
				final Button b = loginPrompt.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						String username = usernameInput.getText().toString();
						String password = passwordInput.getText().toString();

						// validate the inputs
						new Validation(usernameInput, true, false, true, false, 0, 0, null, ctx.getString(R.string.error_email_format), null, "user_email");
						new Validation(passwordInput, true, false, false, false, 0, 0, null, ctx.getString(R.string.error_passwort_length), null, "user_password");

						Form loginForm = new Form();
						loginForm.addElement(usernameInput);
						loginForm.addElement(passwordInput);

						if (!loginForm.isValid(false)) {
							((LinearLayout) usernameInput.getParent()).startAnimation(shake);
							return;
						}
						else {
							// The remember-me choice and the e-mail are stored before the request
							// is sent, because the login callback reads isRememberLogin to decide
							// whether to keep the API cookie.
							UserData.setRememberLogin(checkBoxRememberLogin.isChecked());
							UserData.setUserEmail(username);
							b.setEnabled(false);
							// Passing the dialog makes login close it and open the account screen
							// when the login succeeds.
							login(loginPrompt, username, password, null, request, callback);
						}
					}
				});

			}
		});
		loginPrompt.show();
	}

	/**
	 * click Method for the Register Button on the Login Dialog
	 * 
	 * @param v
	 *            register View
	 */
	public static void buttonRegisterClicked(View v) {
		Intent registerIntent = new Intent(v.getContext(), RegistrationActivity.class);
		v.getContext().startActivity(registerIntent);
	}

	/**
	 * click Method for the Forgot Button on the Login Dialog
	 * 
	 * @param v
	 *            forgot View
	 */
	public static void buttonForgotClicked(View v) {
		Global.showForgotDialog(v.getContext());
	}

	/**
	 * Dialog for requesting a new password; both e-mail fields must pass the form check before the
	 * form data is sent to the server.
	 */
	public static void showForgotDialog(final Context ctx) {
		View alertView = LayoutInflater.from(ctx).inflate(R.layout.forgot_layout, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(ctx, R.style.AlertDialogCustom);
		alert.setTitle("Passwort vergessen");
		alert.setView(alertView);

		final EditText emailInput1 = (EditText) alertView.findViewById(R.id.editEmail1);
		final EditText emailInput2 = (EditText) alertView.findViewById(R.id.editEmail2);

		alert.setPositiveButton("Zusenden", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int whichButton) {
				// never called
			}
		});

		alert.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		final AlertDialog forgotPrompt = alert.create();
		forgotPrompt.setCanceledOnTouchOutside(false);

		forgotPrompt.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInter) {

				final Button b = forgotPrompt.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						new Validation(emailInput1, true, false, true, false, 0, 0, null, ctx.getString(R.string.error_email_format), null, "user_email");
						// The second field's rule is given the first field for comparison, so the
						// two entries are checked together.
						new Validation(emailInput2, true, false, true, false, 0, 0, emailInput1, ctx.getString(R.string.error_email_not_equal), null,
								null);
						Form forgotPasswordForm = new Form();
						forgotPasswordForm.addElement(emailInput1);
						forgotPasswordForm.addElement(emailInput2);

						// When the form is invalid nothing is sent and the dialog stays open,
						// because the button's default dismiss was replaced.
						if (forgotPasswordForm.isValid(true)) {

							APIRequest request = new APIRequest("user", "requestpassword");
							request.addParameters(forgotPasswordForm.getFormData());

							final AQuery aq = new AQuery(forgotPrompt.getContext());
							final CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {

								@Override
								public void callback(String url, JSONObject json, AjaxStatus status) {

									if (json != null) {
										// The session id is taken from this reply directly, since
										// this callback does not call postProcessRequest.
										if (json.has("session")) {
											try {
												oswsid = json.getJSONObject("session").getString("oswsid");
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}

										try {
											String message = Html.fromHtml(json.getString("message")).toString();
											// The server message is always shown; only code 0
											// closes the dialog, any other code shakes the e-mail
											// row and keeps it open.
											int code = json.getInt("code");
											Toast.makeText(aq.getContext(), message, Toast.LENGTH_LONG).show();
											if (code == 0) {

												forgotPrompt.dismiss();
											}
											else {
												Animation shake = AnimationUtils.loadAnimation(forgotPrompt.getContext(), R.anim.shake);
												((LinearLayout) forgotPrompt.findViewById(R.id.editEmail1).getParent()).startAnimation(shake);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

									}
									else {
										// an error has occurred, the error
										// code is available at
										// status.getCode()
										if (forgotPrompt != null) {
											Animation shake = AnimationUtils.loadAnimation(forgotPrompt.getContext(), R.anim.shake);
											((LinearLayout) forgotPrompt.findViewById(R.id.editEmail1).getParent()).startAnimation(shake);
										}
										Toast.makeText(aq.getContext(), status.getError(), Toast.LENGTH_LONG).show();
									}
								}
							};

							setCookies(ajaxCallback);

							aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);
						}
					}
				});

			}
		});
		forgotPrompt.show();

	}

	/**
	 * Dialog for setting a new password; userID and userHash are sent with the entered password so
	 * the server can match the change to the account.
	 */
	public static void showSetPasswordDialog(final Context ctx, final int userID, final String userHash) {
		View alertView = LayoutInflater.from(ctx).inflate(R.layout.new_password_layout, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(ctx, R.style.AlertDialogCustom);
		alert.setTitle("Neues Passwort");
		alert.setView(alertView);

		final EditText passwordInput1 = (EditText) alertView.findViewById(R.id.editPassword1);
		final EditText passwordInput2 = (EditText) alertView.findViewById(R.id.editPassword2);

		alert.setPositiveButton("Speichern", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int whichButton) {
				// never called
			}
		});

		alert.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		final AlertDialog newPasswordPrompt = alert.create();
		newPasswordPrompt.setCanceledOnTouchOutside(false);

		newPasswordPrompt.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialogInter) {

				final Button b = newPasswordPrompt.getButton(AlertDialog.BUTTON_POSITIVE);
				b.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						new Validation(passwordInput1, true, true, false, false, 0, 0, null, ctx.getString(R.string.error_passwort_length), null,
								"user_password");
						new Validation(passwordInput2, true, true, false, false, 0, 0, passwordInput1,
								ctx.getString(R.string.error_passwort_not_equal), null, null);
						Form newPasswordForm = new Form();
						newPasswordForm.addElement(passwordInput1);
						newPasswordForm.addElement(passwordInput2);
						if (newPasswordForm.isValid(true)) {

							// The id and hash go in first, followed by the form fields, all in one
							// request.
							APIRequest request = new APIRequest("user", "changepassword");
							request.addParameter("user_id", userID);
							request.addParameter("user_hash", userHash);
							request.addParameters(newPasswordForm.getFormData());

							final AQuery aq = new AQuery(newPasswordPrompt.getContext());
							final CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {

								@Override
								public void callback(String url, JSONObject json, AjaxStatus status) {

									if (json != null) {

										if (json.has("session")) {
											try {
												oswsid = json.getJSONObject("session").getString("oswsid");
											} catch (JSONException e) {
												e.printStackTrace();
											}
										}
										try {
											String message = Html.fromHtml(json.getString("message")).toString();
											int code = json.getInt("code");
											Toast.makeText(aq.getContext(), message, Toast.LENGTH_LONG).show();
											// Code 0 closes this dialog and opens the login dialog
											// so the user can sign in with the new password.
											if (code == 0) {

												newPasswordPrompt.dismiss();
												showLoginDialog(ctx);
											}
											else {
												Animation shake = AnimationUtils.loadAnimation(newPasswordPrompt.getContext(), R.anim.shake);
												((LinearLayout) newPasswordPrompt.findViewById(R.id.editPassword1).getParent()).startAnimation(shake);
											}
										} catch (JSONException e) {
											e.printStackTrace();
										}

									}
									else {
										// an error has occurred, the error
										// code is available at
										// status.getCode()
										if (newPasswordPrompt != null) {
											Animation shake = AnimationUtils.loadAnimation(newPasswordPrompt.getContext(), R.anim.shake);
											((LinearLayout) newPasswordPrompt.findViewById(R.id.editPassword1).getParent()).startAnimation(shake);
										}
										Toast.makeText(aq.getContext(), status.getError(), Toast.LENGTH_LONG).show();
									}
								}
							};

							setCookies(ajaxCallback);

							aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);
						}
					}
				});

			}
		});
		newPasswordPrompt.show();

	}

	/**
	 * will try to login with the given parameter
	 * 
	 * 
	 * @param dialog
	 * @param username
	 * @param password
	 * @param apiCookie
	 */
	public static void login(final AlertDialog dialog, final String username, final String password, final String apiCookie) {

		// Sends the login without any request to resend afterwards.
		login(dialog, username, password, apiCookie, null, null);
	}

	/**
	 * will add an activity to list of active activities to keep track of the current showing activity
	 * 
	 * @param activity
	 *            the current active Activity
	 */
	public static void addActiveActivity(Activity activity) {

		// close activities that are of the same type
		for (Activity a : activeActivities) {
			// Only the first older instance of the same class is finished; it stays in the list
			// until removeActiveActivity is called for it.
			if (a.getClass().equals(activity.getClass())) {
				a.finish();
				break;
			}
		}

		// The contains check keeps one entry per instance when the same activity registers twice.
		if (!activeActivities.contains(activity)) {
			activeActivities.add(activity);
		}

	}

	/**
	 * will remove an activity from the list of active activities and from the list of update needed activities
	 * 
	 * @param activity
	 *            the current active Activity
	 */
	public static void removeActiveActivity(Activity activity) {

		if (activeActivities.contains(activity)) {
			activeActivities.remove(activity);
		}

		// A removed activity also leaves the pending-update list, so a stale entry cannot match
		// later.
		if (updateNeededActivities.contains(activity)) {
			updateNeededActivities.remove(activity);
		}
	}

	public static boolean isActivityActive(Activity activity) {

		return activeActivities.contains(activity);
	}

	public static boolean isActivityVisible(Activity activity) {

		// The entry added last counts as visible.
		return activeActivities.get(activeActivities.size() - 1) == activity;
	}

	/**
	 * will mark all active activities for updating and call the updateActivity() method of the last active activity, if it has the window focus.
	 */
	public static void markActivitiesForUpdating() {
		markActivitiesForUpdating(true);
	}

	/**
	 * will mark all active activities for updating. If updateVisibleActivity is true, the updateActivity() method of the last active activity will be called, if it has
	 * the window focus.
	 */
	public static void markActivitiesForUpdating(boolean updateVisibleActivity) {
		// Takes a fresh snapshot of the active list; each activity later checks
		// activityNeedsUpdating and clears itself with removeUpdatedActivity.
		updateNeededActivities.clear();
		updateNeededActivities.addAll(activeActivities);

		if (!updateVisibleActivity) {
			return;
		}
		if (updateNeededActivities.size() > 0) {
			// Only the last registered activity is refreshed at once, and only when it has window
			// focus; the others wait for their own check.
			Activity a = updateNeededActivities.get(updateNeededActivities.size() - 1);
			if (a.hasWindowFocus()) {
				try {
					// The method is found by name through reflection, so it must be public and
					// take no arguments; an activity without it only prints a stack trace.
					Method updateActivityMethod = a.getClass().getMethod("updateActivity");
					updateActivityMethod.invoke(a);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * true, if the activity needs to be updated
	 * 
	 * @return true, if the activity needs to be updated
	 */
	public static boolean activityNeedsUpdating(Activity activity) {
		return updateNeededActivities.contains(activity);
	}

	/**
	 * will remove the activity from the update needed activities
	 * 
	 * @param activity
	 */
	public static void removeUpdatedActivity(Activity activity) {
		// Called once an activity has refreshed, so activityNeedsUpdating returns false for it
		// until the next marking.
		if (updateNeededActivities.contains(activity)) {
			updateNeededActivities.remove(activity);
		}
	}

	/**
	 * the Display width
	 * 
	 * @return
	 */
	public static int getDisplayWidth() {
		return displayWidth;
	}

	/**
	 * the Display height
	 * 
	 * @return
	 */
	public static int getDisplayHeight() {
		return displayHeight;
	}

	public static String getAPIUrl() {
		String partnerDir = "";
		// Partner builds append the partner's name as a path segment: with a partner named p, the
		// result is the base URL followed by "/p".
		if (isPartner()) partnerDir = "/" + getPartner().getName();
		return appContext.getString(useDevServer() ? R.string.old_api_url_dev : R.string.old_api_url_live) + partnerDir;
	}

	/**
	 * Returns the MD5 digest of s as lowercase hex, 32 characters for the 16-byte digest, or null
	 * if MD5 is not available.
	 */
	public static String md5(String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
			digest.reset();
			digest.update(s.getBytes());
			byte[] a = digest.digest();
			int len = a.length;
			// Two hex digits per byte, so the builder is sized at twice the digest length.
			StringBuilder sb = new StringBuilder(len << 1);
			for (int i = 0; i < len; i++) {
				// The high nibble is written first; a byte 0xA7 gives 'a' then '7'. Masking with
				// 0xf0 keeps negative bytes from carrying sign bits into the shift.
				sb.append(Character.forDigit((a[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(a[i] & 0x0f, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 
	 * 
	 * @param status
	 * @param json
	 * @param request
	 * @param callback
	 * 
	 *            returns true, if the request was successfull
	 */
	public static boolean postProcessRequest(AjaxStatus status, JSONObject json, APIRequest request, CustomAjaxCallback<JSONObject> callback) {
		// Same as the full form, but the login-required message is shown as a toast too.
		return postProcessRequest(status, json, request, callback, false);
	}

	/**
	 * will handle the response of a request, show errors and handle an expired session
	 * 
	 * @param status
	 * @param json
	 * @param request
	 * @param callback
	 * @param ignoreLoginError
	 * 
	 * @return true, if the call was successfull
	 */
	public static boolean postProcessRequest(AjaxStatus status, JSONObject json, APIRequest request, CustomAjaxCallback<JSONObject> callback, final boolean ignoreLoginError) {

		// A callback marked as aborted consumes that mark and reports failure, so the same
		// callback can be reused for a later request.
		if (callback.aborted) {
			callback.aborted = false;
			return false;
		}

		// A JSON reply without a readable code keeps code -1 and the message "Fehler", so it
		// counts as a failure.
		if (json != null) {
			String msg = "Fehler";
			int code = -1;
			try {
				code = json.getInt("code");
				msg = json.getString("message");
			} catch (JSONException e) {
			}
			if (code != 0) {
				// With ignoreLoginError set, only the login-required text is kept silent; other
				// error messages are still shown, and the call fails either way.
				if (!ignoreLoginError || !msg.toLowerCase().contains("bitte loggen sie sich ein")) {
					Toast.makeText(request.getAq() != null ? request.getAq().getContext() : appContext, msg, Toast.LENGTH_LONG).show();
				}
				return false;
			}

			if (json.has("session")) {
				try {
					Global.oswsid = json.getJSONObject("session").getString("oswsid");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			// Without JSON, a status code below 200 means no HTTP reply arrived, so the connection
			// message is shown; higher codes pass on silently.
			if (status.getCode() < 200) {
				if (networkToast != null) networkToast.cancel();
				networkToast = Toast.makeText(request.getAq() != null ? request.getAq().getContext() : appContext, "Es konnte keine Verbindung hergestellt werden. Bitte überprüfen Sie Ihre Internetverbindung.",
						Toast.LENGTH_LONG);
				networkToast.show();
			}
		}

		// user was logged out automatically
		if (UserData.isLoggedIn()
				&& ((json != null && json.has("session")) || (status != null && status.getError() != null && status.getError().toLowerCase().contains("bitte loggen sie sich ein")))) {

			// An expired session is recognised by a session object whose user_id is 0 while
			// UserData still reports a login, or by the login-required text in the status error.
			try {
				int userId = 0;
				if (json != null && json.has("session")) userId = json.getJSONObject("session").getInt("user_id");
				// isLoggingOut marks a logout the app started itself; that case is not treated as
				// an expiry and only clears the flag below.
				if (userId == 0 && !UserData.isLoggingOut()) {
					UserData.setLoggedIn(false);
					UserData.setUserEmail(null);
					UserData.setUserData(null);

					// With a saved API cookie and remember-me on, the login is repeated silently
					// and passed the original request and callback, so it can be resent.
					if (UserData.isRememberLogin() && UserData.getUserApiCookie() != null && UserData.getUserApiCookie().length() > 0) {
						login(null, null, null, UserData.getUserApiCookie(), request, callback);
					}
					else {
						// Returning here keeps a single session-expired prompt on screen when
						// several requests fail at once.
						if (reloginDialog != null && reloginDialog.isShowing()) {
							return false;
						}
						// Marking first lets every open screen reload once the user has logged in
						// again.
						markActivitiesForUpdating();
						// The request's AQuery context hosts the dialog; a resent request has none,
						// so the last active activity hosts it then.
						reloginDialog = new AlertDialog.Builder(request.getAq() != null ? request.getAq().getContext()
								: activeActivities.isEmpty() ? appContext : activeActivities.get(activeActivities.size() - 1)).create();
						reloginDialog.setTitle("Session abgelaufen");
						reloginDialog.setMessage("Sie sind nicht mehr angemeldet. Möchten Sie sich anmelden?");
						reloginDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ja", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								showLoginDialog(reloginDialog.getContext());
							}
						});
						reloginDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Nein", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						reloginDialog.show();
					}
					return false;
				}
				else {
					// Reached when the session still has a user, or when the app's own logout is
					// in progress; either way the logging-out flag is cleared.
					UserData.setLoggingOut(false);
					if (userId == 0) {
						UserData.setLoggedIn(false);
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}

		// True for a successful JSON reply and also for a reply-less failure, so callers still
		// need to check json for null.
		return true;
	}

	/**
	 * 
	 * @param dialog
	 * @param username
	 * @param password
	 * @param apiCookie
	 */
	public static void login(final AlertDialog dialog, String username, String password, String apiCookie, final APIRequest request, final CustomAjaxCallback<JSONObject> callback) {

		// A new AQuery from the application context is stored in aqLogin so the callback can show
		// messages even after the dialog is gone.
		aqLogin = new AQuery(appContext);

		final APIRequest loginRequest = new APIRequest("user", "login");

		// E-mail and password are used when both are given; otherwise the saved API cookie is
		// sent, which is how postProcessRequest logs in again silently.
		if (username != null && password != null) {
			loginRequest.addParameter("user_email", username);
			loginRequest.addParameter("user_password", password);
		}
		else {
			loginRequest.addParameter("user_apicookie", apiCookie);
		}

		CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				String msg = "Fehler";
				int code = -1;
				if (json != null) {
					try {
						code = json.getInt("code");
						msg = json.getString("message");
					} catch (JSONException e) {
					}
					if (code == 0) {

						// The cookie returned by the server is only kept when remember-me is on,
						// which enables the silent re-login later.
						if (UserData.isRememberLogin()) {
							// set the apiCookie to enable a simple login
							try {
								UserData.setUserApiCookie(json.getJSONObject("data").getString("user_apicookie"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						UserData.setLoggedIn(true);
						// reset the search Parameter to update the List.
						SearchParameter.setSearchParameterChanged(true);

						if (json.has("session")) {
							try {
								Global.oswsid = json.getJSONObject("session").getString("oswsid");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						// A login from the dialog opens the account screen; a silent re-login has
						// no dialog and loads the user data instead.
						if (dialog != null) {
							dialog.dismiss();

							// show my account activity
							Intent intent = new Intent(dialog.getContext(), MyAccountActivity.class);
							dialog.getContext().startActivity(intent);

							Toast.makeText(dialog.getContext(), "Sie wurden erfolgreich angemeldet", Toast.LENGTH_LONG).show();
						}
						else {
							// new api request to get all the user data
							getUserData();
						}

						// The pending request is resent with the original callback, so its result
						// arrives as if the session had never expired.
						if (request != null && request.getAq() != null) {
							// resent the request
							request.getAq().ajax(request.getUrl(), request.getParams(), JSONObject.class, callback);
							// Clearing the AQuery makes a second expiry for this request host its
							// dialog on the last active activity, and keeps this request from
							// being resent again.
							request.setAq(null);
						}
						else {
							Global.markActivitiesForUpdating();
						}
					}
				}

				// Covers both a missing reply and a nonzero code; the message is "Fehler" when the
				// server sent none.
				if (code != 0) {
					if (dialog != null) {
						Animation shake = AnimationUtils.loadAnimation(dialog.getContext(), R.anim.shake);
						((LinearLayout) dialog.findViewById(R.id.editUsername).getParent()).startAnimation(shake);
					}

					Toast.makeText(aqLogin.getContext(), msg, Toast.LENGTH_LONG).show();
				}
				// Enables the login button again, whatever the result, because the dialog's click
				// handler disabled it before sending.
				if (dialog != null) {
					dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
				}
			}

		};
		setCookies(ajaxCallback);

		aqLogin.ajax(loginRequest.getUrl(), loginRequest.getParams(), JSONObject.class, ajaxCallback);
	}

	/**
	 * Loads the user's profile into UserData, derives the admin and field-staff flags, saves
	 * preferences and asks for terms acceptance when it is missing.
	 */
	public static void getUserData() {

		AQuery aq = new AQuery(appContext);

		final APIRequest request = new APIRequest("user", "getuserdata");
		final CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				// An error reply or an expired session ends here; postProcessRequest has already
				// shown the message or a re-login.
				if (!postProcessRequest(status, json, request, this)) {
					return;
				}

				if (json != null) {
					try {
						ObjectMapper mapper = new ObjectMapper();
						try {
							// Each empty string in the JSON text is turned into null before
							// Jackson maps it, so a value like "" reaches ApiUserData as null.
							UserData.setUserData(mapper.readValue(json.getString("data").replaceAll("\"\"", "null"), ApiUserData.class));
							boolean isAussendienst = false;
							// Group ids are split on commas and compared exactly: "1,4,7" sets the
							// flag, while "14" does not.
							if (UserData.getUserData().getUser_groupids() != null) {
								String[] groupIdsArray = UserData.getUserData().getUser_groupids().split(",");
								for (String s : groupIdsArray) {
									if (s.equals("4")) {
										isAussendienst = true;
										break;
									}
								}
							}

							setUserIsAdmin((UserData.getUserData().getUser_isadmin() == 1) ? true : false);

							setUserIsAussendienst(isAussendienst);

							// Also stores the read news ids; the two flags above were saved by
							// their own setters.
							savePreferences();

							// check if user has accepted the AGB & Privacy Policy
							if (UserData.getUserData().getUser_pref().getAccepttermsofuse_date() <= 0) {
								// An acceptance date of zero or below means the current terms were
								// never accepted; the prompt opens on the front activity, or on
								// context when none is registered.
								showAcceptAGBDialog(activeActivities.isEmpty() ? context : activeActivities.get(activeActivities.size() - 1));
							}

						} catch (JsonParseException e) {
							e.printStackTrace();
						} catch (JsonMappingException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};
		setCookies(ajaxCallback);

		request.setAq(aq);
		// No parameters are sent; the server identifies the user through the session.
		aq.ajax(request.getUrl(), null, JSONObject.class, ajaxCallback);
	}

	/**
	 * Converts density-independent pixels to pixels using the screen density; for example 10 at
	 * density 2.0 gives 20, and the cast drops any fraction.
	 */
	public static int getDIP(int input) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, input, appContext.getResources().getDisplayMetrics());
	}

	public static boolean addReadNewsId(Integer newsId) {

		// Only an id that is not yet read and is part of the latest full list is added; the result
		// tells the caller whether the list changed.
		if (!readNewsIds.contains(newsId) && newsIds.contains(newsId)) {
			readNewsIds.add(newsId);

			return true;
		}
		return false;
	}

	/**
	 * Stores allNewsIds as the current list and counts the ids not yet read. For example, all [1,
	 * 2, 3] and read [2, 5] give 2, and 5 is removed from the read list.
	 */
	public static int getNewNewsCount(List<Integer> allNewsIds) {

		newsIds = allNewsIds;

		int newNewsCount = allNewsIds.size();

		// iterate over a copy, read ids that no longer exist are removed
		for (Integer id : new ArrayList<Integer>(readNewsIds)) {
			// Read ids missing from the new list are dropped here, so the saved list does not keep
			// growing with old news.
			if (!allNewsIds.contains(id)) {
				readNewsIds.remove(id);
			}
			else {
				newNewsCount--;
			}
		}
		return newNewsCount;
	}

	/**
	 * A null list puts no limit on that side, so before any lists are loaded every id counts as
	 * new.
	 */
	public static boolean newsIsNew(Integer id) {
		return (newsIds == null || newsIds.contains(id)) && (readNewsIds == null || !readNewsIds.contains(id));
	}

	public static List<Integer> getReadNewsIds() {
		return readNewsIds;
	}

	public static void setReadNewsIds(List<Integer> readNewsIds) {
		Global.readNewsIds = readNewsIds;
	}

	public static List<Integer> getNewsIds() {
		return newsIds;
	}

	public static void setNewsIds(List<Integer> newsIds) {
		Global.newsIds = newsIds;
	}

	public static boolean isUserIsAdmin() {
		return userIsAdmin;
	}

	/**
	 * Removing admin rights also switches off the development server flag, so only admins keep the
	 * development API.
	 */
	public static void setUserIsAdmin(boolean userIsAdmin) {
		Global.userIsAdmin = userIsAdmin;

		editor = settings.edit();
		editor.putBoolean("userIsAdmin", userIsAdmin);
		if (!Global.userIsAdmin) editor.putBoolean("useDevServer", false);
		Global.editor.commit();
	}

	/**
	 * Reads the flag from settings on each call, so a change made through the settings is seen at
	 * once.
	 */
	public static boolean useDevServer() {
		useDevServer = settings.getBoolean("useDevServer", false);
		return useDevServer;
	}

	public static void setUseDevServer(boolean newUseDevServer) {
		useDevServer = newUseDevServer;

		editor = settings.edit();
		editor.putBoolean("useDevServer", useDevServer);
		Global.editor.commit();
	}

	public static boolean isUserIsAussendienst() {
		return userIsAussendienst;
	}

	public static void setUserIsAussendienst(boolean userIsAussendienst) {
		Global.userIsAussendienst = userIsAussendienst;
		editor = settings.edit();
		editor.putBoolean("userIsAussendienst", userIsAussendienst);
		editor.commit();
	}

	/**
	 * Joins the read ids with commas, for example [3, 5] as "3,5", in the format that initialize
	 * parses back.
	 */
	public static void savePreferences() {
		String strReadNewsIds = "";
		for (int id : readNewsIds) {
			if (strReadNewsIds.length() > 0) {
				strReadNewsIds += ",";
			}
			strReadNewsIds += id;
		}
		editor = settings.edit();
		editor.putString("readNewsIds", strReadNewsIds);
		Global.editor.commit();
	}

	/**
	 * Fetches the base configuration once per start and sets currencySystem from its two-digit
	 * currency_system code.
	 */
	public static void loadApiConfig() {
		AQuery aq = new AQuery(appContext);
		final APIRequest request = new APIRequest("config", "getbase");

		CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {

				if (json != null) {
					// The default "00" is used when the field is missing and results in Euro_Euro;
					// the string needs at least two leading digits for the parsing below.
					String currencySystemString = "00";
					try {
						currencySystemString = json.getJSONObject("data").getString("currency_system");
					} catch (JSONException e) {
						e.printStackTrace();
					}

					// The first digit is the sale currency and the second the coupon currency,
					// each 0 for euro and 1 for points; "01" gives Euro_Points and "11" gives
					// Points_Points.
					int saleCurrencySystem = Integer.parseInt(currencySystemString.substring(0, 1), 10);
					int couponCurrencySystem = Integer.parseInt(currencySystemString.substring(1, 2), 10);

					if (saleCurrencySystem == 0) {// Euro
						if (couponCurrencySystem == 0) {// Euro
							Global.currencySystem = CurrencySystem.Euro_Euro;
						}
						else {// Points
							Global.currencySystem = CurrencySystem.Euro_Points;
						}
					}
					else {// Points
						if (couponCurrencySystem == 1) {// Points
							Global.currencySystem = CurrencySystem.Points_Points;
						}
					}
				}
			}
		};
		setCookies(ajaxCallback);

		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);
	}

	/**
	 * Lowercases, spells out umlauts and ß, then replaces other characters with underscores and
	 * merges runs of them: "Café Ü-Bär" becomes "caf_ue_baer".
	 */
	public static String getCleanedFilename(String text) {

		return text.toLowerCase().replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("ß", "ss").replaceAll("[^A-Za-z0-9_]", "_").replaceAll("[_]+", "_");
	}

	/**
	 * Maps umlauts to plain vowels, turns whitespace into underscores, drops all other characters
	 * and merges runs: "Müller & Söhne" becomes "muller_sohne".
	 */
	public static String getComparisonString(String text) {

		return text.toLowerCase().replace("ä", "a").replace("ö", "o").replace("ü", "u").replace("ß", "s").replaceAll("\\s+", "_").replaceAll("[^A-Za-z0-9_]", "")
				.replaceAll("[_]+", "_");
	}

	/**
	 * Any package name other than the base app's counts as a partner build; without a context, or
	 * on any error, the answer is false.
	 */
	public static boolean isPartner() {
		try {
			if (Global.context == null) return false;
			String basePackage = Global.context.getPackageName();
			return !basePackage.equalsIgnoreCase("de.elvano.mgmobile");
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Uses the MGPartner.partner static when it is set, otherwise looks the partner up by package
	 * name.
	 */
	public static MGPartner getPartner() {
		MGPartner partner = MGPartner.partner;
		if (partner == null) partner = MGPartner.getPartner(Global.context.getPackageName());
		return partner;
	}

	public static String getGiftCode() {
		return giftCode;
	}

	public static void setGiftCode(String giftCode) {
		Global.giftCode = giftCode;
	}

	public static CurrencySystem getCurrencySystem() {
		return currencySystem;
	}

	public static void setCookies(CustomAjaxCallback<JSONObject> callback) {
	}

	/**
	 * Returns the query parameters of url with names and values lowercased and the fragment cut
	 * off: "x?A=B&c#f" gives {a=b, c=}.
	 */
	public static Map<String, String> getParamsOfUrl(String url) {

		Map<String, String> queryParam = new HashMap<String, String>();

		int queryPos = url.indexOf('?');
		if (queryPos >= 0) {
			String query = url.substring(queryPos + 1);
			if (query.contains("#")) {
				query = query.substring(0, query.indexOf('#'));
			}

			for (String p : query.split("&")) {

				// The limit of 2 keeps any further '=' inside the value, and a part without '='
				// gets an empty value.
				String[] kv = p.split("=", 2);
				String name = kv[0];
				String value = kv.length > 1 ? kv[1] : "";

				// A name that appears more than once keeps its last value.
				queryParam.put(name.toLowerCase(), value.toLowerCase());
			}
		}

		return queryParam;
	}
}
