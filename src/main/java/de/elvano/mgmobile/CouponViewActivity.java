/*
 * Shows a single coupon, either the static coupon set before launch or, when it is null, a
 * built-in demo, and lets the user devaluate it with an offer choice and an optional provider PIN.
 * onCreate fills the code, user, location, validity and offer texts, requests the rules text from
 * the server and builds one radio button per offer type; the chosen type is kept in selectedType.
 * A background TimerRunner thread calls updateTimer once a second to show the clock until
 * onDestroy interrupts it. buttonDevaluateClicked checks the offer selection, asks for the PIN,
 * confirms, and sends the devaluate request only for a coupon whose id is not 0.
 */
package de.elvano.mgmobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.customcontrol.Flip3DAnimation;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.CouponDetails;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponViewActivity extends ExtendedActivity {
	private AQuery aq;
	/**
	 * Maps offer-type keys to small drawable ids; imgGetter resolves <img src='key'> tags through
	 * this map, so keys missing here render no image.
	 */
	private Map<String, Number> typeImages = new HashMap<String, Number>();
	/**
	 * Static flag that selects the validity line: when true, the applicable time in seconds is
	 * shown; when false, the code_validto date string.
	 */
	public static boolean isMobileCoupon = true;
	/**
	 * Also resized in onWindowFocusChanged to the logo's measured height.
	 */
	private TextView textTimer = null;
	/**
	 * Holds the TimerRunner thread so onDestroy can interrupt it.
	 */
	private Thread timerThread = null;
	private Map<String, Integer> typeBigImages = new HashMap<String, Integer>();
	private Map<String, String> typeTitles = new HashMap<String, String>();
	/**
	 * Offer key sent as devaluate_offer; it keeps this default until the radio listener stores a
	 * checked key.
	 */
	private String selectedType = "coupon_text";
	/**
	 * Static, so a caller sets it before starting the activity; null makes onCreate show demo data
	 * and then store a demo object here with coupon_id 0.
	 */
	public static CouponDetails coupon;
	/**
	 * Holds the offer radio group once onCreate adds it, so buttonDevaluateClicked can refuse to
	 * continue without a selection.
	 */
	private Form form = new Form();
	private final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display from sleeping while the coupon is on screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.coupon_view);
		aq = new AQuery(this);
		
		typeImages.put("coupon_is2zu1", R.drawable.button_angebot_2zu1);
		typeImages.put("coupon_issingle", R.drawable.button_angebot_si);
		typeImages.put("coupon_isfamily", R.drawable.button_angebot_fa);
		typeImages.put("coupon_isfriends", R.drawable.button_angebot_4zu2);
		typeImages.put("coupon_isheimservice", R.drawable.button_angebot_heimservice);
		typeImages.put("coupon_isabholservice", R.drawable.button_angebot_abholservice);
		// Order matters: a radio button's id is its index here plus one, and the checked listener
		// maps ids back through this array; "coupon_text" is last and never gets a button of its
		// own.
		final String[] typeKeys = new String[]{"coupon_is2zu1", "coupon_issingle", "coupon_isfamily", "coupon_isfriends", "coupon_text"};
		
		TextView textCode1 = (TextView) this.findViewById(R.id.textCode1);
		TextView textCode2 = (TextView) this.findViewById(R.id.textCode2);
		TextView textCode3 = (TextView) this.findViewById(R.id.textCode3);
		
		TextView textUser = (TextView) this.findViewById(R.id.textUser);
		TextView textLocation = (TextView) this.findViewById(R.id.textLocation);
		TextView textOffer = (TextView) this.findViewById(R.id.textOffer);
		final TextView textRules = (TextView) this.findViewById(R.id.textRules);
		
		ImageView imageQR = (ImageView) this.findViewById(R.id.imageQR);
		TextView textCodeQR = (TextView) this.findViewById(R.id.textCodeQR);
		
		textTimer = (TextView) this.findViewById(R.id.textTimer);
		
		ImageView imageBar = (ImageView) this.findViewById(R.id.imageBar);
		TextView textCodeBar = (TextView) this.findViewById(R.id.textCodeBar);
		
		TextView textValid = (TextView) this.findViewById(R.id.textValid);
		RelativeLayout viewPartner = (RelativeLayout) this.findViewById(R.id.viewPartner);
		TextView textPartner = (TextView) this.findViewById(R.id.textPartner);
		
		Button buttonDevaluate = (Button) this.findViewById(R.id.buttonDevaluate);
		
		// Built-in rules text in HTML, shown until the server response below replaces it; if that
		// request fails or returns no JSON, this text stays.
		textRules.setText(Html.fromHtml("1. Vor Einlösung eines Gutschein-Angebotes muss der Gutschein-Nutzer die Leistungsbeschreibung des Gutschein-Anbieters und die AGB für Gutschein-Nutzer genau durchlesen!<br/><br/>2. Der Gutschein-Anbieter ist berechtigt, einen gültigen Lichtbildausweis zu verlangen!<br/><br/>" +
				"3. Eine mobile Ansicht des Gutscheines ist unbedingt erforderlich, denn dieser muss zur Einlo\u0308sung beim Anbieter vorgezeigt werden! Der Anbieter hat das Recht, den mobilen Gutschein nach der Einlo\u0308sung direkt u\u0308ber das mobile Endger\u00E4t des Gutschein-Nutzers zu entwerten.<br/><br/>" +
				"4. Gutscheine ko\u0308nnen pro Gutschein-Nutzer jeweils einmal innerhalb des vom Anbieter angegebenen Einlo\u0308seintervalls eingelo\u0308st werden. Dies kann bspw. 1x am Tag, 1x in der Woche, 1x im Monat oder auch 1x alle 365 Tage sein. Die Verfu\u0308gbarkeit eines Gutscheines (wie oft dieser innerhalb eines bestimmten Zeitraumes eingelo\u0308st werden kann) ist immer in der Gutscheinu\u0308bersicht angegeben.<br/><br/>" +
				"5. Fu\u0308r jede Einlo\u0308sung muss ein separater Gutschein generiert werden. Der Gutschein muss dabei vom Gutschein-Nutzer immer vor der Bestellung bzw. vor der Nutzung des Gutschein-Angebotes vorgezeigt werden.<br/><br/>" +
				"6. Ab Kauf des Gutscheines ist dieser 4 Wochen gu\u0308ltig und kann innerhalb dieses Zeitraumes aktiviert werden!Das Gu\u0308ltigkeitsdatum ist immer auf dem Gutschein vermerkt. Nach Ablauf der Gu\u0308ltigkeit verfa\u0308llt auch das Gutschein-Angebot.<br/><br/>" +
				"7. Der Gutschein kann in mobiler Form mit einem mobilen Endgera\u0308t eingelo\u0308st werden. Vor der Einlo\u0308sung muss der Gutschein-Nutzer diesen jedoch zuna\u0308chst aktivieren und gegebenenfalls das gewu\u0308nschte Angebot auswa\u0308hlen. Nach der Aktivierung muss der Gutschein-Nutzer den Gutschein innerhalb von 24 Stunden auf seinem mobilen Endgera\u0308t beim Anbieter vorzeigen, um von dem Angebot profitieren zu ko\u0308nnen. Nach Ablauf der 24 Stunden ist eine Einlo\u0308sung nicht mehr mo\u0308glich!<br/><br/>" +
				"8. Jeder Gutschein ist mit dem Namen des Gutschein-Nutzers, PLZ und Wohnort, sowie einem pru\u0308fbaren Coupons.example-Code versehen, damit der jeweilige Anbieter die Gu\u0308ltigkeit des Gutscheines pru\u0308fen kann.<br/><br/>" +
				"9. Das gegenseitige Einladen durch Kombination von zwei oder mehr Gutscheinen ist ausgeschlossen.<br/><br/>" +
				"10. Auf dem Gutschein erkennt der Gutschein-Nutzer, ob vor dem Benutzen des Gutscheins eine Reservierung/ Terminvereinbarung erwu\u0308nscht ist. Bei telefonischer Absprache muss der Gutschein-Nutzer jedoch <b>nicht mitteilen</b>, dass er einen Gutschein besitzt und der Gutschein-Anbieter darf auch nicht danach fragen.<br/>" +
				"Besuchen mehrere Personen den Gutschein-Anbieter, muss das Service-Personal vor Nutzung des Bons erfragen, von welchen Personen das Gutscheinangebot wahrgenommen wird. Eine Barauszahlung des Gutscheins ist nicht mo\u0308glich.<br/>" +
				"Das Gutschein-Angebot ist nicht mit Gutscheinen aus dem Schlemmerblock oder anderen Gutscheinen, Rabatten, Erma\u0308\u00DFigungen oder Angeboten des Gutschein-Anbieters kombinierbar, ausgenommen regula\u0308re Speisekarte sowie regula\u0308re Preisliste.<br/>" +
				"<b>Die Gutscheine haben an gesetzlichen Feiertagen, wie Ostern, Maifeiertag, Christi Himmelfahrt, Pfingsten, Fronleichnam, Tag der deutschen Einheit keine Gu\u0308ltigkeit. Ebenso gelten sie nicht am Muttertag, Valentinstag und in der Zeit vom 24.12. bis einschlie\u00DFlich 01.01. sowie bei Betriebsferien der Gutschein-Anbieter.</b><br/>" +
				"Die Gutscheine mu\u0308ssen ebenso bei Sonderveranstaltungen und geschlossenen Gesellschaften, wie Hochzeiten, Geburtstags-, Weihnachts-, Betriebs- oder Vereinsfeiern etc., nicht anerkannt werden. Sonderveranstaltungen im Sinne der Coupons.example-Regeln sind Veranstaltungen, bei denen der Zugang von gemeinen Verbrauchern (Kunden) wa\u0308hrend der normalen O\u0308ffnungszeiten wegen einer geschlossenen Gesellschaft nicht gewa\u0308hrt wird. Jeder Gutschein-Anbieter verpflichtet sich gegenu\u0308ber dem Gutschein-Nutzer, die Gutscheine zu den auf seinem Angebot angegebenen Bedingungen einzulo\u0308sen.<br/><br/>" +

				"Sollte auf der Anzeige eines teilnehmen Gutschein-Anbieters eine Sondervereinbarung vermerkt sein die von den Regeln abweicht, so hat diese selbstverst\u00E4ndlich ihr G\u00fcltigkeit!<br/>" +
				"Einem Gutschein-Anbieter ist es unter keinen Umsta\u0308nden gestattet, die Bons anderer Gutschein-Anbieter einzulo\u0308sen. Sollte auf der Anzeige eines teilnehmenden Gutschein-Anbieters eine Sondervereinbarung vermerkt sein, die von diesen Regeln abweicht, so hat diese selbstversta\u0308ndlich ihre Gu\u0308ltigkeit.<br/>" +
				"Bei Einlo\u0308sung des Gutscheins entstehen dem Gutschein-Nutzer keine Nachteile in Qualita\u0308t, Quantita\u0308t, Service etc. durch den Gutschein-Anbieter.<br/><br/>" +
				"<b>Zusatzregeln fu\u0308r Gastronomie:</b><br/>" +
				"Bei der Bestellung muss das Service-Personal auf den Gutschein hingewiesen werden.<br/>" +
				"Das Service-Personal muss vor Nutzung des Gutscheins erfragen, ob ein und gegebenenfalls welches Alternativangebot (Single, Family, Friends) wahrgenommen wird (wenn vorhanden).<br/>" +
				"Ein Gutschein-Angebot fu\u0308r Hauptgerichte bezieht sich nur auf die Hauptgerichte der regula\u0308ren Speisenkarte. Ein Hauptgericht entha\u0308lt in der Regel Fisch oder Fleisch und Beilagen und wird nach einer eventuellen Vorspeise serviert. Hauptgerichte sind zum Beispiel Lamm, Schweine-, Kalbs-, Rinder-, Fisch- oder Wildgerichte, Pizza, Nudel-, Pfannengerichte und A\u0308hnliches, au\u00DFer sie werden in der Speisenkarte nicht als Hauptgerichte bezeichnet.<br/>" +
				"Keine Hauptgerichte im Sinne der Coupons.example-Regeln sind z.B.: Saisongerichte, Kindergerichte, Seniorenteller, Menu\u0308s, Buffets, Tagesgerichte und Mittagstischangebote, Brunch, Suppen, (Beilagen-)Salate, Zwischen- gerichte, Mehr-Personen-Platten, Vorspeisen und Desserts, au\u00DFer sie werden in der Speisenkarte als Haupt- gerichte bezeichnet. Vor- und Nachspeisen sowie Getra\u0308nke werden gema\u0308\u00DF der Speisen- und Getra\u0308nkekarte abgerechnet. Fu\u0308r Speisen zum Mitnehmen haben die Bons grundsa\u0308tzlich keine Gu\u0308ltigkeit " +
						"(<b>Ausnahme:</b> Kategorie Schnellrestaurants, jeweils beim Gutschein-Anbieter zu erfragen).<br/>" +
				"Zu Sonderveranstaltungen za\u0308hlen neben der oben genannten Definition auch solche Veranstaltungen, bei denen die regula\u0308re Speisenkarte fu\u0308r den gemeinen Verbraucher (Gast) keine Gu\u0308ltigkeit hat.<br/><br/>" +
				"11. Es gelten die individuellen Regeln in der Leistungsbeschreibung des Angebotes.<br/><br/>" +
				"12. Es ist dem Gutschein-Nutzer untersagt, sich als ein und dieselbe Person mit mehreren unterschiedlichen E-Mail-Adressen zu regist- rieren oder Einzelka\u0308ufe vorzunehmen.<br/><br/>" +
				"13. Es ist dem Gutschein-Nutzer untersagt, bei der Angabe der Stammdaten oder der Registrierung falsche Angaben zu machen.<br/><br/>" +
				"14. Die erworbenen Gutscheine und die sich darauf befindlichen Coupons.example-Codes sind nicht u\u0308bertragbar!"));
		
		// Fetches the current rules; the callback overwrites textRules with the "data" string of
		// the response.
		final APIRequest request = new APIRequest("content", "getapprules");
		CustomAjaxCallback rulesCallback = new CustomAjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// When postProcessRequest returns false the callback ends without touching the
				// rules text.
				if(!Global.postProcessRequest(status, json, request, this)) {
					return;
				}
				
				if(json != null) {
					try {
						textRules.setText(Html.fromHtml(json.getString("data")));
					} catch(JSONException e) {
						e.printStackTrace();
					}
				}
			}
		};
		// The callback gets its cookies before the request is sent, so they go with the call.
		request.setAq(aq);
		Global.setCookies(rulesCallback);
		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, rulesCallback);
		// Used for both the demo date and the second-based coupon times, giving output like
		// "05.03.2020, 14:30".
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
		// Demo branch: fixed sample user, provider, offer and code images, with validity shown as
		// ten days from now.
		if(coupon == null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());	
			cal.add(Calendar.DATE, 10);
			
			String validString = sdf.format(cal.getTime()) + " Uhr";
			
			textValid.setText(Html.fromHtml("Dieser Gutschein ist mind. <b>g\u00FCltig</b> bis<br/><b>" +
				validString + "</b>"));

			textUser.setText(Html.fromHtml("Herr<br/><b>Maximilian Muster</b><br/>23456 Mitgliedstadt"));

			textLocation.setMovementMethod(LinkMovementMethod.getInstance());
			textLocation.setText(Html.fromHtml("<b>Gutscheinanbieter Mustermann</b><br/>Musterstra\u00DFe 11<br/>12345 Musterstadt<br/><br/>Tel.: <a href='tel:06543-876543'>06543-876543<a>"));

			// typeKeys[0] is the 2:1 key, so imgGetter puts its icon in front of the sample offer.
			textOffer.setText(Html.fromHtml("<img src='" + typeKeys[0] + "' />  Der Gutschein-Anbieter gew\u00E4hrt dem Gutschein-Nutzer das zweite g\u00FCnstigere oder preisgleiche Hauptgericht gratis.", imgGetter, null));

			imageQR.setImageResource(R.drawable.qrcode);
			imageBar.setImageResource(R.drawable.barcode);
			
			textCodeQR.setText("E881233D885C");
			textCodeBar.setText("E881233D885C");
			
			// The demo never shows a partner campaign.
			viewPartner.setVisibility(View.GONE);
		} else {
			String validString;
			
			// Devaluation takes precedence: a positive timestamp shows the devaluation time and
			// hides the devaluate button, whatever isMobileCoupon says.
			if(coupon.getCode_devaluated().longValue() > 0) {
				// The server time is in seconds; multiplying by 1000 gives the milliseconds
				// SimpleDateFormat expects, e.g. 1000 seconds becomes 1000000 ms.
				validString = sdf.format(coupon.getCode_devaluated().longValue() * 1000L) + " Uhr";
				
				validString = "Dieser Gutschein wurde <b>entwertet</b> am:<br/><b>" + 
					validString + "</b>";

				buttonDevaluate.setVisibility(View.GONE);
			} else if(isMobileCoupon) {
				validString = sdf.format(coupon.getCoupon_applicable_time().longValue() * 1000L) + " Uhr";
				
				validString = "Dieser Gutschein ist <b>g\u00FCltig</b> bis:<br/><b>" + 
					validString + "</b>";
			} else {
				// code_validto is read as yyyyMMdd: characters 6–8 become the day, 4–6 the month
				// and 0–4 the year, giving dd.MM.yyyy; a shorter string throws here.
				validString = "Dieser Gutschein ist <b>g\u00FCltig</b> bis:<br/><b>"
						+ coupon.getCode_validto().substring(6, 8) + "."
						+ coupon.getCode_validto().substring(4, 6) + "."
						+ coupon.getCode_validto().substring(0, 4) + "</b>";
			}
			
			textValid.setText(Html.fromHtml(validString));

			// Despite its name this holds the salutation: form-of-address 2 gives "Herr", any
			// other value "Frau"; the name and zip/location lines are appended after it.
			String firstname = "Frau";
			if (coupon.getUser_formofaddress().intValue() == 2)
				firstname = "Herr";
			
			firstname += "<br/><b>" + coupon.getUser_firstname() + " "
					+ coupon.getUser_lastname() + "</b><br/>";
			textUser.setText(Html.fromHtml(firstname + coupon.getUser_zip()
					+ " " + coupon.getUser_location()));

			// Newlines in the short info are turned into <br/> because Html.fromHtml would
			// collapse them.
			String cLocation = "<b>" + coupon.getCoupon_name() + "</b><br/>"
					+ coupon.getCoupon_shortinfo().replace("\n", "<br/>");
			
			// The phone line is added only for a non-empty number and is rendered as a tel: link
			// that LinkMovementMethod makes clickable.
			if(coupon.getCoupon_telefon() != null && coupon.getCoupon_telefon().length() > 0) {
				cLocation += "<br/><br/>Tel.: <a href='tel:" + coupon.getCoupon_telefon() + "'>" + coupon.getCoupon_telefon() + "</a>";
			}
			
			textLocation.setMovementMethod(LinkMovementMethod.getInstance());
			textLocation.setText(Html.fromHtml(cLocation));

			// The code is split into three groups of four, so it must have at least 12 characters,
			// e.g. "ABCD1234EFGH" becomes "ABCD", "1234", "EFGH".
			textCode1.setText(coupon.getCode_value().substring(0, 4));
			textCode2.setText(coupon.getCode_value().substring(4, 8));
			textCode3.setText(coupon.getCode_value().substring(8, 12));

			textCodeQR.setText(coupon.getCode_value());
			textCodeBar.setText(coupon.getCode_value());

			((AQuery) aq.id(R.id.imageQR))
					.image(Global.getAPIUrl() + "/getqrcode?grc=MG"
							+ coupon.getCode_value(), false, false);
			((AQuery) aq.id(R.id.imageBar))
					.image(Global.getAPIUrl() + "/modules/getbarcode/html/image.php?grc=MG"
							+ coupon.getCode_value(), false, false);
			
			// The partner row is shown only when a campaign name is present.
			if(coupon.getPp_campaignname() != null && coupon.getPp_campaignname().length() > 0) {
				textPartner.setText("Erworben über eine Aktion von " + coupon.getPp_campaignname());
				viewPartner.setVisibility(View.VISIBLE);
			} else {
				viewPartner.setVisibility(View.GONE);
			}
			
			// A devaluated coupon also gets a warning toast and red code digits.
			if(coupon.getCode_devaluated().longValue() > 0) {
				Toast.makeText(this, "Dieser Gutschein wurde bereits entwertet und kann nicht erneut eingelöst werden", Toast.LENGTH_LONG).show();
				
				textCode1.setTextColor(Color.RED);
				textCode2.setTextColor(Color.RED);
				textCode3.setTextColor(Color.RED);
			}
		}
		
		// Starts the once-a-second clock; onDestroy stops it.
		TimerRunner tr = new TimerRunner();
		timerThread = new Thread(tr);
		timerThread.start();
		
		// Without a coupon a demo coupon with sample offers is shown
		if(coupon == null) {
			coupon = new CouponDetails();

			// Id 0 marks the demo coupon; the confirm handler then only shows a success toast and
			// sends no request.
			coupon.setCoupon_id(new Integer(0));
			coupon.setCoupon_isheimservice(true);
			coupon.setCoupon_isabholung(true);

			Map<String, String> offerTexts = new HashMap<String, String>();
			offerTexts.put("coupon_is2zu1", "2 Hauptgerichte zum Preis von 1\r\n(g\u00FCnstigere oder wertgleiche gratis).");
			offerTexts.put("coupon_issingle", "Diesen Bon k\u00F6nnen Sie alleine einl\u00F6sen. Sie erhalten 50% Rabatt auf Ihr Hauptgericht, wenn dieses mindestens 10,- Euro kostet und Sie ein kostenpflichtiges Getr\u00E4nk bestellen.");
			offerTexts.put("coupon_isfamily", "Mit diesem Bon erhalten Sie f\u00FCr 2-3 Kinder je ein Kindergericht gratis, wenn Sie das Lokal mit 4-5 Familienpersonen besuchen und zus\u00E4tzlich mindestens 2 Hauptgerichte bestellen.");
			offerTexts.put("coupon_isfriends", "Sie erhalten beim Besuch von 4 Personen und bei Bestellung von 4 Hauptgerichten in Verbindung mit 4 kostenpflichtigen Getr\u00E4nken die 2 g\u00FCnstigeren Hauptgerichte gratis.");

			coupon.setCoupon_offertexts(offerTexts);
		}
		
		// Always true here, because a null coupon was just replaced by the demo.
		if (coupon != null) {
			TextView textActivationTypeHeader = (TextView) this.findViewById(R.id.textActivationTypeHeader);
			final TextView textActivationTypeDescription = (TextView)this.findViewById(R.id.textActivationTypeDescription);
			
			RadioGroup radioGroupActivateType = (RadioGroup)findViewById(R.id.radioGroupActivateType);
			
			typeBigImages.put("coupon_is2zu1", R.drawable.button_angebot_2zu1gross);
			typeBigImages.put("coupon_issingle", R.drawable.button_angebot_sigross);
			typeBigImages.put("coupon_isfamily", R.drawable.button_angebot_fagross);
			typeBigImages.put("coupon_isfriends", R.drawable.button_angebot_4zu2gross);
			
			typeTitles.put("coupon_is2zu1", "2:1");
			typeTitles.put("coupon_issingle", "Single");
			typeTitles.put("coupon_isfamily", "Family");
			typeTitles.put("coupon_isfriends", "Friends");
			
			// Keeps selectedType in step with the checked button and shows that offer's text, with
			// its small icon in front when typeImages has one.
			radioGroupActivateType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					// Radio button ids are the index into typeKeys plus one
					String selectedOffer = typeKeys[checkedId - 1];
					selectedType = selectedOffer;
					
					String description = coupon.getCoupon_offertexts().get(selectedOffer);
					Number image = typeImages.get(selectedOffer);
					
					if(image != null) {
						description = "<img src='" + selectedOffer + "' />  " + description;
					}
					
					textActivationTypeDescription.setText(Html.fromHtml(description, imgGetter, null));
				}
			});
			
			Validation val = new Validation(radioGroupActivateType, true, getString(R.string.error_activation_type), "devaluate_offer");
			// Converts dp to pixels, e.g. on a screen with density 2.0 this gives 10 px padding
			// and 70 px icons.
			int radioPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
			int radioImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
			
			// numOptions counts the offers written into the description; it decides the button
			// backgrounds, separators, the "Alternative" heading and the header text.
			int numOptions = 0;
			String sOfferDescription = "";
			// Walks typeKeys in order so offers appear as 2:1, Single, Family, Friends, then the
			// "coupon_text" entry; keys missing from the offer texts are skipped.
			for(int i = 0; i < typeKeys.length; i++) {
				String sType = typeKeys[i];
				
				if(coupon.getCoupon_offertexts().containsKey(sType)) {
					// A radio button is built for every present key except the "coupon_text"
					// entry; its text is still added to the description below.
					if(i == 0 || sType != "coupon_text") {
						String sTitle = typeTitles.get(sType);
						// Keys without a title, i.e. ones outside the four named types, are
						// labeled "Standard".
						if(sTitle == null) {
							sTitle = "Standard";
						}
						
						Integer iRadioIcon = typeBigImages.get(sType);

						RadioButton rb = new RadioButton(this);
						rb.setText("   " + sTitle);
						// Stores the index plus one, which the checked listener undoes.
						rb.setId(i + 1);
						rb.setTextColor(Color.BLACK);

						// Only the four named types have a large icon; other buttons show just
						// text.
						if(iRadioIcon != null) {
							Drawable rbImage = getResources().getDrawable(iRadioIcon);
							rbImage.setBounds(0, 0, radioImageSize, radioImageSize);
							rb.setCompoundDrawables(rbImage, null, null, null);
						}
						
						rb.setButtonDrawable(R.drawable.group_item_single);

						rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics())));
						rb.setPadding(radioPadding, 0, 0, 0);

						// Grouped-list backgrounds: with three offer texts the buttons get top,
						// mid and bottom; a lone offer gets the single background.
						if(numOptions == 0) {
							rb.setBackgroundResource(coupon.getCoupon_offertexts().size() > 1 ? R.drawable.group_item_top : R.drawable.group_item_single);
						} else if(numOptions == coupon.getCoupon_offertexts().size() - 1) {
							rb.setBackgroundResource(R.drawable.group_item_bottom);
						} else {
							rb.setBackgroundResource(R.drawable.group_item_mid);
						}

						radioGroupActivateType.addView(rb);
					}
					
					String sText = coupon.getCoupon_offertexts().get(sType);
					
					// Every entry after the first counted one is separated by a blank line.
					if(numOptions != 0 && numOptions > 0) {
						sOfferDescription += "<br/><br/>";
					}
					
					// The heading goes before the second counted offer; with more than two offer
					// texts it is plural ("Alternativen").
					if(numOptions == 1 && sType != "coupon_text") {
						sOfferDescription += "<u><b>Alternative" + (coupon.getCoupon_offertexts().size() > 2 ? "n" : "") + " zum Gutschein-Angebot:</b></u><br/>";
					}
					
					Number image = typeImages.get(sType);
					
					if(image != null) {
						sOfferDescription += "<img src='" + sType + "' />  ";
					}
					
					// Home-delivery and pickup icons appear only in front of the first offer.
					if(numOptions == 0) {
						if(coupon.getCoupon_isheimservice()) {
							sOfferDescription += "<img src='coupon_isheimservice' />  ";
						}
						
						if(coupon.getCoupon_isabholung()) {
							sOfferDescription += "<img src='coupon_isabholservice' />  ";
						}
					}
					
					sOfferDescription += sText;
					
					// The "coupon_text" entry advances the count only when it is the first text
					// written, so it can still be the main offer.
					if(numOptions == 0 || sType != "coupon_text") {
						numOptions++;
					}
				}
			}
			
			// imgGetter turns the <img src='key'> tags written above into the matching drawables.
			textOffer.setText(Html.fromHtml(sOfferDescription, imgGetter, null));
			
			this.findViewById(R.id.viewOffer).setVisibility(View.VISIBLE);
			this.findViewById(R.id.textOfferHeader).setVisibility(View.VISIBLE);
			
			// Registers the radio group with the form, so devaluation requires a checked offer.
			form.addElement(radioGroupActivateType);
			
			// With several offers the user must pick one; with exactly one, its button is checked
			// here, which fires the listener and sets selectedType and the description.
			if(numOptions > 1) {
				textActivationTypeHeader.setText("Bitte wählen Sie aus, mit welchem Angebot Sie den Gutschein entwerten möchten");
			} else if(numOptions == 1) {
					textActivationTypeHeader.setText("Ihr Gutschein wird mit folgendem Angebot entwertet:");
					
					RadioButton rbFirst = (RadioButton) radioGroupActivateType.getChildAt(0);

					if(rbFirst != null) {
						radioGroupActivateType.check(rbFirst.getId());
					} else {
						textActivationTypeHeader.setVisibility(View.GONE);
					}
			}
		}
	}
	
	/**
	 * Resolves image sources in the HTML offer texts from typeImages at their intrinsic size; an
	 * unknown source yields null.
	 */
	private Html.ImageGetter imgGetter = new Html.ImageGetter() {
		public Drawable getDrawable(String source) {
			Number iResource = typeImages.get(source);
			Drawable d = null;
			
			if(iResource != null) { 
				d = getResources().getDrawable(iResource.intValue());
				d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			}
			
			return d;
		}
	};
	
	/**
	 * Runs on every focus change, when the logo has been measured: it matches the clock's height
	 * to the logo and sets a new endlessly repeating 0°–360° flip lasting 4000 ms, with half the
	 * logo height as the last argument.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		ImageView imageMGLogo = (ImageView)findViewById(R.id.imageMGLogo);
		
		textTimer.setHeight(imageMGLogo.getMeasuredHeight());
		Flip3DAnimation flrInfinite = new Flip3DAnimation(0f,  360f, 0f, (float)imageMGLogo.getMeasuredHeight() / 2.0f);
		flrInfinite.setDuration(4000);
		flrInfinite.setRepeatCount(Flip3DAnimation.INFINITE);
		flrInfinite.setRepeatMode(Animation.RESTART);
		flrInfinite.setFillAfter(true);
		
		imageMGLogo.setAnimation(flrInfinite);
	}

	/**
	 * Called from the timer thread; the text update is posted to the UI thread because views may
	 * only change there. Example: 9:05:03 is shown as "09:05:03".
	 */
	public void updateTimer() {
		runOnUiThread(new Runnable(){
	        @Override
	        public void run() {
	        	try {
	        		Date dTime = new Date();
	        		int iHours = dTime.getHours();
	        		int iMinutes = dTime.getMinutes();
	        		int iSeconds = dTime.getSeconds();
	        		
	        		String sTime = String.format("%02d:%02d:%02d", iHours, iMinutes, iSeconds);
	        		
	        		textTimer.setText(sTime);
	        	} catch (Exception e) {
	        	} 
	        }
	   });
	}
	
	@Override
	protected void onDestroy() {
		// Interrupting makes TimerRunner's loop end, so no more updates are posted after the
		// activity is gone.
		if(timerThread != null) {
			timerThread.interrupt();
			timerThread = null;
		}
		super.onDestroy();
	}
	
	/**
	 * Flow: offer selected, PIN dialog, PIN validation, confirmation, then the server call or, for
	 * the demo, a success toast.
	 */
	public void buttonDevaluateClicked(View v) {
		// Stops here when no offer is checked in the radio group.
		if(!form.isValid()) {
			return;
		}
		
		View dialogView = LayoutInflater.from(this).inflate( R.layout.devaluate_layout, null);
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AlertDialogCustomLight);
	    
	    dialogBuilder.setTitle("Entwerten");
	    dialogBuilder.setView(dialogView);
	    
	    final EditText pinInput = (EditText)dialogView.findViewById(R.id.editPin);
	    
	    // Replaced in onShow so that the dialog stays open while the PIN is invalid
	    dialogBuilder.setPositiveButton("Entwerten", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
	    
	    dialogBuilder.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
	    
	    // Created before show so the onShow listener can reach the positive button.
	    final AlertDialog devaluatePrompt = dialogBuilder.create();
	    
	    // Only the buttons close the PIN dialog.
	    devaluatePrompt.setCanceledOnTouchOutside(false);
	    
	    devaluatePrompt.setOnShowListener(new DialogInterface.OnShowListener() {
		    @Override
		    public void onShow(DialogInterface dialog) {
		        Button b = devaluatePrompt.getButton(AlertDialog.BUTTON_POSITIVE);
		        b.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View view) {
		            	// Defines the PIN rules on a fresh form that holds only the PIN field,
		            	// checked on each press.
		            	Validation valPin = new Validation(pinInput,
		            			false, false, false, true, 4, 4, null, getString(R.string.error_pin), null, "devaluate_pin");
		        		
		        		final Form formDevaluate = new Form();
		        		formDevaluate.addElement(pinInput);
		        		
		        		// An invalid PIN returns and leaves the dialog open for correction.
		        		if (!formDevaluate.isValid(true)) {
		        			return;
		        		}
		        		
		        		final String pinValue = pinInput.getText().toString();
		        		AlertDialog confirmDialog = new AlertDialog.Builder(aq.getContext(), 
		        				R.style.AlertDialogCustomLight).create();
		        		confirmDialog.setTitle("Bestätigen");
		        		// An empty PIN is allowed but adds a note that the provider gets no
		        		// confirmation mail.
		        		confirmDialog.setMessage((pinValue == null || pinValue.length() == 0 ? "Ohne Anbieter-Pin erhalten Sie als Anbieter keine Bestätigungsmail. Sollten Sie noch keinen Pin zur Entwertung besitzen, fordern Sie diesen beim Verlag an. " : "") + 
		        				"Möchten Sie den Gutschein wirklich entwerten?");
		        		confirmDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Nein", new DialogInterface.OnClickListener() {
		        			@Override
		        			public void onClick(DialogInterface dialog, int which) {
		        				dialog.cancel();
		        			}
		        		});
		        		confirmDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ja", new DialogInterface.OnClickListener() {
		        			@Override
		        			public void onClick(DialogInterface dialog, int which) {
		        				// The demo coupon (or none) only shows a success toast; the
		        				// activity stays open and no request is made.
		        				if(coupon == null || coupon.getCoupon_id().intValue() == 0) {
		        					Toast.makeText(aq.getContext(), "Der Gutschein wurde erfolgreich entwertet", Toast.LENGTH_LONG).show();
		        				} else {
			        				final APIRequest request = new APIRequest("coupon", "devaluate");

		        		    		// Form data (the PIN field) is extended with the coupon's
		        		    		// checksum and hash and the selected offer key before sending.
		        		    		Map<String, Object> params = formDevaluate.getFormData();
		        		    		
		        					params.put("code_checksum", coupon.getCode_checksum());
		        					params.put("code_hash", coupon.getCode_hash());
		        		    		params.put("devaluate_offer", selectedType);
		        		    		
			        				request.addParameters(params);

		        		    		CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>() {
		        						public void callback(String url, JSONObject json, AjaxStatus status) {
		        							// When postProcessRequest returns false, no result is
		        							// set and the activity stays open.
		        							if(!Global.postProcessRequest(status, json, request, this)) {
		        								return;
		        							}
		        							
		        							// A JSON response counts as success: RESULT_OK is
		        							// returned to the caller and the activity closes;
		        							// otherwise the status error is shown as HTML.
		        							if (json != null) {
		        								CouponViewActivity.this.setResult(Activity.RESULT_OK);
		        								Toast.makeText(aq.getContext(), "Der Gutschein wurde erfolgreich entwertet", Toast.LENGTH_LONG).show();
		        								CouponViewActivity.this.finish();
		        							} else {
		        								Toast.makeText(aq.getContext(), Html.fromHtml(status.getError()), Toast.LENGTH_LONG).show();
		        							}
		        						}
		        					};
		        					request.setAq(aq);
		        					Global.setCookies(cb);
		        					aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
		        				}
		        			}
		        		});
		        		
		        		// The PIN dialog is dismissed before the confirmation appears, so a "Nein"
		        		// ends the flow and the user must press the devaluate button again.
		        		devaluatePrompt.dismiss();
		        		confirmDialog.show();
		            }
		        });
		    }
		});

	    devaluatePrompt.show();
	}
	
	/**
	 * Calls updateTimer about once a second until the thread is interrupted.
	 */
	class TimerRunner implements Runnable {
		  public void run() {
		    while (!Thread.currentThread().isInterrupted()) {
		      try {
		        updateTimer();
		        Thread.sleep(1000);
		      } catch (InterruptedException e) {
		        // sleep clears the interrupt flag when it throws, so it is set again here;
		        // otherwise the loop condition would not see it and the thread would keep running.
		        Thread.currentThread().interrupt();
		      } catch (Exception e) {
		      }
		    }
		  }
	}


}
