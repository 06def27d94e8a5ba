/*
 * Collects a user's registration details, checks them locally and posts them to the API's
 * user/register call. onCreate has to run first: it wires each input to a Validation and adds it
 * to the shared form field. buttonRegisterClicked later uses that field, checking it with isValid
 * and turning it into request parameters with getFormData. A launch URI with host register can
 * prefill the gift code, and the birthday text is filled from the date picker. The screen closes
 * only when the server's reply carries code 0; otherwise its message is shown and the form stays
 * open.
 */
package de.elvano.mgmobile;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends ExtendedActivity {

	/**
	 * Holds the inputs in the order onCreate adds them. buttonRegisterClicked reads both validity
	 * and submitted data from it, so it is empty until onCreate has run.
	 */
	private Form form = new Form();

	@SuppressLint("ResourceType")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registration);
		final TextView view_header = (TextView) findViewById(R.id.textRegistrationHeader);
		TextView view_info = (TextView) findViewById(R.id.textRegistrationInfo);
		final RadioGroup radioTitle = (RadioGroup) findViewById(R.id.radioGroupTitle);
		final EditText editEmail1 = (EditText) findViewById(R.id.editEmail1);
		final EditText editEmail2 = (EditText) findViewById(R.id.editEmail2);
		final EditText editPassword1 = (EditText) findViewById(R.id.editPassword1);
		final EditText editPassword2 = (EditText) findViewById(R.id.editPassword2);
		final EditText editFirstname = (EditText) findViewById(R.id.editFirstname);
		final EditText editLastname = (EditText) findViewById(R.id.editLastname);
		final EditText editStreet = (EditText) findViewById(R.id.editStreet);
		final EditText editZip = (EditText) findViewById(R.id.editZip);
		final EditText editCity = (EditText) findViewById(R.id.editCity);
		final CheckBox checkboxAGB = (CheckBox) findViewById(R.id.checkBoxAGB);
		final CheckBox checkboxPrivacy = (CheckBox) findViewById(R.id.checkBoxPrivacy);
		final CheckBox checkboxNewsletter = (CheckBox) findViewById(R.id.checkBoxNewsletter);
		final EditText editPhone = (EditText) findViewById(R.id.editPhone);
		final EditText editGiftCode = (EditText) findViewById(R.id.editGiftCode);

		final TextView textBirthday = (TextView) findViewById(R.id.textBirthday);
		final DatePicker datePickerBirthday = (DatePicker) findViewById(R.id.datePickerBirthday);
		// DatePicker counts months from 0, so Month+1 gives the calendar month. Picking 7 March
		// 2000 arrives as (2000, 2, 7) and is written as 2000-03-07.
		final OnDateChangedListener dateChangeListener = new OnDateChangedListener() {
			public void onDateChanged(DatePicker datePicker, int Year, int Month, int Day) {
				textBirthday.setText(String.format("%d-%02d-%02d", Year, Month+1, Day));
			}
		};

		// Starts the picker at 1 January 1995. init does not call the listener, so textBirthday
		// keeps its layout text until the user actually changes the date.
		datePickerBirthday.init(1995, 0, 1, dateChangeListener);



		final RadioButton radioFrau=(RadioButton)radioTitle.findViewById(R.id.radioFrau);
		final RadioButton radioHerr=(RadioButton)radioTitle.findViewById(R.id.radioHerr);
		// Replacing the resource ids means the group reports 1 as checked id for radioFrau and 2
		// for radioHerr. A later findViewById with R.id.radioFrau or R.id.radioHerr no longer
		// finds these buttons.
		radioFrau.setId(1);
		radioHerr.setId(2);

		checkboxAGB.setMovementMethod(LinkMovementMethod.getInstance());
		checkboxAGB.setText(Html.fromHtml("Die <a href='mgmobile://content?name=agb'>AGB</a> gelesen und akzeptiert"));
		checkboxPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
		checkboxPrivacy.setText(Html.fromHtml("Die <a href='mgmobile://content?name=datenschutz'>Datenschutzbestimmungen</a> gelesen und akzeptiert"));

		// Only a URI whose host is register is read. Its first code query value goes into the gift
		// code field, so code=ABC prefills ABC; further code values are ignored.
		Uri uri = getIntent().getData();
		if (uri != null && uri.getHost().equalsIgnoreCase("register")) {
			List<String> params = uri.getQueryParameters("code");
			if (params.size() > 0) {
				editGiftCode.setText(params.get(0));
			}
		}

		// The confirmation validations pass the first field as an extra argument with a not-equal
		// message, and null where the originals pass a key such as user_email or user_password.
		new Validation(editEmail1, true, false, true, false, 0, 0, null, getString(R.string.error_email_format), null, "user_email").setViewToShake((View)editEmail1.getParent());
		new Validation(editEmail2, true, false, true, false, 0, 0, editEmail1, getString(R.string.error_email_not_equal), null, null).setViewToShake((View)editEmail2.getParent());

		new Validation(editPassword1, true, true, false, false, 8, 0, null, getString(R.string.error_passwort_length), null, "user_password").setViewToShake((View)editPassword1.getParent());
		new Validation(editPassword2, true, true, false, false, 0, 0, editPassword1, getString(R.string.error_passwort_not_equal), null, null).setViewToShake((View)editPassword1.getParent());

		// The short constructor takes a flag, an error text and a key. The flag is true here and
		// false for phone, gift code and newsletter below, which get no error text and no shake
		// view. Several fields share one shake view; for example title, first name and last name
		// all shake editFirstname's parent.
		new Validation(radioTitle, true, getString(R.string.error_form_of_adress), "user_gender").setViewToShake((View)editFirstname.getParent());
		new Validation(editFirstname, true, getString(R.string.error_firstname), "user_firstname").setViewToShake((View)editFirstname.getParent());
		new Validation(editLastname, true, getString(R.string.error_lastname), "user_lastname").setViewToShake((View)editFirstname.getParent());
		new Validation(editStreet, true, getString(R.string.error_street), "user_street").setViewToShake((View)editStreet.getParent());
		new Validation(editZip, true, getString(R.string.error_zip), "user_zip").setViewToShake((View)editStreet.getParent());
		new Validation(editCity, true, getString(R.string.error_city), "user_location").setViewToShake((View)editStreet.getParent());
		new Validation(textBirthday, true, getString(R.string.error_birthday), "user_birthday").setViewToShake(datePickerBirthday);
		new Validation(checkboxAGB, true, getString(R.string.error_agb), "user_termsofuse").setViewToShake((View)checkboxAGB.getParent());
		new Validation(checkboxPrivacy, true, getString(R.string.error_privacy), "user_acceptprivacy").setViewToShake((View)checkboxPrivacy.getParent());
		new Validation(editPhone, false, "user_phone");
		new Validation(editGiftCode, false, "gift_code");
		new Validation(checkboxNewsletter, false, "user_acceptnews");
		// Non-partners never see the newsletter box, but it is still added to the form below like
		// the other fifteen inputs.
		if (!Global.isPartner())
			checkboxNewsletter.setVisibility(View.GONE);
		
		view_header.setText(Html.fromHtml("<b>So funktioniert die Registrierung zur Community bei <i>vouchers.example</i>:</b><br/><br/>" +
	    		"  <b>1.</b> Falls Sie einen Freischalt-Code besitzen, tragen Sie diesen in das Feld <b>\"Freischalt-Code\"</b> ein! Ansonsten das Feld einfach frei lassen! (Wo bekomme ich einen Freischaltcode her?)<br/>" +
	    		"  <b>2.</b> Machen die restlichen Angaben zu Ihrer Person und klicken zum Abschluss bitte unten auf Button <b>\"Registrieren\"</b>.<br/>" + 
	    		"  <b>3.</b> Sie bekommen nun eine <b>Aktivierungs-Mail</b>; bitte klicken Sie hier auf den <b>Aktivierungs-Link</b>." +
	    		"<br/><br/>" +
	    		"<b>FERTIG! - Sie sind nun vollwertiges Mitglied der Community!</b>"));
        view_info.setText(Html.fromHtml("<b>Ihre Vorteile:</b><br/>" +
                " \u2022 Sie k\u00f6nnen besuchte Gutschein-Anbieter bewerten<br/>" +
                " \u2022 Sie erhalten per E-Mail aktuelle News und Tipps zu Gutscheinen Ihrer Region sowie weiteren mobilen und online Gutschein-Highlights.<br/>" +
                " \u2022 Ihre Einstellungen bleiben gespeichert \u2022 keine l\u00e4stigen Neueingaben"));
		form.addElement(editEmail1);
		form.addElement(editEmail2);
		form.addElement(editPassword1);
		form.addElement(editPassword2);
		form.addElement(radioTitle);
		form.addElement(editFirstname);
		form.addElement(editLastname);
		form.addElement(editStreet);
		form.addElement(editZip);
		form.addElement(editCity);
		form.addElement(textBirthday);
		form.addElement(editPhone);
		form.addElement(editGiftCode);
		form.addElement(checkboxAGB);
		form.addElement(checkboxPrivacy);
		form.addElement(checkboxNewsletter);
	}

	/**
	 * Stops at once when form validation fails. Otherwise it sends the form data as parameters of
	 * a user/register request, and the reply is handled later in the callback.
	 */
	public void buttonRegisterClicked(View view) {
		if (!form.isValid()) return;

		final AQuery aq = new AQuery(this);
		Map<String, Object> formData = form.getFormData();
		final APIRequest request = new APIRequest("user", "register");
		request.addParameters(formData);
		CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// Global.postProcessRequest sees the status and response first; when it returns
				// false the callback ends without showing anything itself.
				if(!Global.postProcessRequest(status, json, request, this))
					return;

				if (json != null) {
					try {
						// data.message may hold HTML, so it is rendered and flattened to plain
						// text for the toast; <b>Danke</b> shows as Danke.
						String message = Html.fromHtml(json.getJSONObject("data").getString("message")).toString();
						int code = json.getJSONObject("data").getInt("code");
						Toast.makeText(aq.getContext(), message, Toast.LENGTH_LONG).show();
						// Any code other than 0 leaves the filled form open after the toast so the
						// user can correct and resend it.
						if (code == 0) // Erfolgreich
							RegistrationActivity.this.finish();
					} catch (JSONException e) {
						// A reply lacking data, message or code is only logged; no toast appears.
						e.printStackTrace();
					}                    
				} else {
					// Without a JSON body the AjaxStatus error text is shown instead.
					Toast.makeText(aq.getContext(), status.getError(), Toast.LENGTH_LONG).show();
				}
			}
		};
		// Cookies are put on the callback and AQuery is handed to the request before aq.ajax runs.
		// The call then uses the URL and parameters the request built from the form data.
		Global.setCookies(cb);
		request.setAq(aq);
		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}
}
