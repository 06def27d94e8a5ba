/*
 * Runs a contact form in one of four modes, chosen from the static coupon and doContact values:
 * coupon contact, coupon complaint, callback request or general contact. onCreate wires up time
 * pickers that snap to five-minute steps, attaches a Validation to each input and adds to the Form
 * only the inputs the mode needs. getUserData then fetches the user's profile and prefills the
 * personal fields. buttonContactClicked validates the form, checks the callback time window and
 * posts the form data to the mail endpoint for that mode.
 */
package de.elvano.mgmobile;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.ApiUserData;
import de.elvano.mgmobile.object.Coupon;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivity extends ExtendedActivity {

	/**
	 * Shared static state read in onCreate and again in both network callbacks; together with
	 * doContact it selects both the form layout and the mail shortcut sent.
	 */
	public static Coupon coupon;
	public static boolean doContact;

	private Form form = null;
	private TimePicker.OnTimeChangedListener onTimeChangedListener;
	/**
	 * Last accepted time of each picker in minutes since midnight, used by the listener to tell
	 * whether the minute moved and in which direction.
	 */
	private int lastStartMinutes, lastEndMinutes;

	@SuppressLint("ResourceType")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact);

		Uri data = getIntent().getData();
		// Opening through a URI whose host is "contact" forces general contact mode: no coupon,
		// with address fields.
		if (data != null && data.getHost().equalsIgnoreCase("contact")) {
			coupon = null;
			doContact = true;
		}

		final TextView textContactInfo = (TextView) findViewById(R.id.textContactInfo);
		final LinearLayout viewLocation = (LinearLayout) findViewById(R.id.viewLocation);
		final RelativeLayout layoutAvailability = (RelativeLayout) findViewById(R.id.viewAvailability);
		final TextView textAddress = (TextView) findViewById(R.id.textTo);

		final EditText editEmail1 = (EditText) findViewById(R.id.editEmail1);
		final EditText editFirstname = (EditText) findViewById(R.id.editFirstname);
		final EditText editLastname = (EditText) findViewById(R.id.editLastname);
		final EditText editStreet = (EditText) findViewById(R.id.editStreet);
		final EditText editZip = (EditText) findViewById(R.id.editZip);
		final EditText editCity = (EditText) findViewById(R.id.editCity);
		final EditText editPhone = (EditText) findViewById(R.id.editPhone);
		final RadioGroup radioGroupTitle = (RadioGroup) findViewById(R.id.radioGroupTitle);
		final RadioButton radioFrau = (RadioButton) radioGroupTitle
				.findViewById(R.id.radioFrau);
		final RadioButton radioHerr = (RadioButton) radioGroupTitle
				.findViewById(R.id.radioHerr);
		// Gives the buttons ids 1 and 2 so that the form-of-address value loaded from the profile
		// can be passed straight to RadioGroup.check.
		radioFrau.setId(1);
		radioHerr.setId(2);

		final TimePicker timePickerStart = (TimePicker) findViewById(R.id.timePickerStart);
		final TimePicker timePickerEnd = (TimePicker) findViewById(R.id.timePickerEnd);
		final TextView textTimeStart = (TextView) findViewById(R.id.textTimeStart);
		// The dummy views hold the bare "HH:mm" text, without the " Uhr" suffix, so the validated
		// form values can be parsed by the SimpleDateFormat in buttonContactClicked.
		final TextView textTimeStartDummy = (TextView) findViewById(R.id.textTimeStartDummy);
		final TextView textTimeEnd = (TextView) findViewById(R.id.textTimeEnd);
		final TextView textTimeEndDummy = (TextView) findViewById(R.id.textTimeEndDummy);
		timePickerStart.setIs24HourView(true);
		timePickerEnd.setIs24HourView(true);

		CheckBox checkBoxTechnicalData = (CheckBox) findViewById(R.id.checkBoxTechnicalData);
		checkBoxTechnicalData.setMovementMethod(LinkMovementMethod.getInstance());
		checkBoxTechnicalData.setText(Html.fromHtml("Speichern der <a href='mgmobile://content?name=debug_info'>Technische Daten</a> erlauben"));

		final EditText editSubject = (EditText) findViewById(R.id.editSubject);
		final EditText editMessage = (EditText) findViewById(R.id.editMessage);

		// Snaps every picker change to a multiple of five minutes while keeping the direction of
		// the change, then mirrors the result into the display and dummy texts and the matching
		// last*Minutes field.
		onTimeChangedListener = new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay,
					int minute) {
				int last = 0;
				if (view.equals(timePickerStart)) {
					last = lastStartMinutes;
				} else {
					last = lastEndMinutes;
				}

				// Only a change in the minute field triggers rounding; a change of the hour alone
				// is accepted unchanged.
				boolean minuteChanged = (last % 60) != minute;

				int minutes = hourOfDay * 60 + minute;
				
				// Stepping down, e.g. from 10:05 (605) to 10:04 (604), first drops to 599 so that
				// the rounding below lands on 10:00 instead of climbing back to 10:05.
				if (last > minutes && minuteChanged && minutes % 5 != 0)
					minutes -= 5;
				
				// round minute
				int minutesToAdd = (5 - (minutes % 5)) % 5;
				// Rounding up, e.g. 10:01 (601) adds 4 to give 10:05 (605); a value already on a
				// multiple of five adds 0.
				if (!minuteChanged)
					minutesToAdd = 0;
				minutes += minutesToAdd;
				
				// Wraps past midnight: 23:56 rounds to 1440 minutes, which becomes 00:00.
				hourOfDay = (minutes / 60) % 24;
				minute = minutes % 60;
				minutes = hourOfDay * 60 + minute;
				
				if (minutesToAdd > 0) {
					// The listener is detached before the picker is changed so that setCurrentHour
					// and setCurrentMinute do not re-enter this handler.
					view.setOnTimeChangedListener(null);
					view.setCurrentHour(hourOfDay);
					view.setCurrentMinute(minute);
				}

				String time = String.format("%02d:%02d", hourOfDay, minute);
				if (view.equals(timePickerStart)) {
					textTimeStart.setText(time + " Uhr");
					textTimeStartDummy.setText(time);
					lastStartMinutes = minutes;
				} else if (view.equals(timePickerEnd)) {
					textTimeEnd.setText(time + " Uhr");
					textTimeEndDummy.setText(time);
					lastEndMinutes = minutes;
				}

				// Reattached in every case, including when no correction was applied.
				view.setOnTimeChangedListener(onTimeChangedListener);
			}
		};

		// round minute to 5
		int minute = timePickerStart.getCurrentMinute();
		// Rounds the picker's initial time up to the next multiple of five, e.g. 14:37 to 14:40
		// and 23:58 to 00:00, and copies the same value into the end picker.
		int mod = minute % 5;
		if (mod != 0) {
			minute += 5 - mod;
			int hour = timePickerStart.getCurrentHour();
			int minutes = hour * 60 + minute;
			hour = (minutes / 60) % 24;
			minute = minutes % 60;
			timePickerStart.setCurrentHour(hour);
			timePickerStart.setCurrentMinute(minute);
			timePickerEnd.setCurrentHour(hour);
			timePickerEnd.setCurrentMinute(minute);
		}

		// The baselines must be set before the listeners are attached, since the listener compares
		// each change against them.
		lastStartMinutes = timePickerStart.getCurrentHour() * 60
				+ timePickerStart.getCurrentMinute();
		lastEndMinutes = timePickerEnd.getCurrentHour() * 60
				+ timePickerEnd.getCurrentMinute();

		timePickerStart.setOnTimeChangedListener(onTimeChangedListener);
		timePickerEnd.setOnTimeChangedListener(onTimeChangedListener);

		// The final string of each Validation is the key under which Form.getFormData reports that
		// field, e.g. "user_calltimefrom" read in buttonContactClicked.
		new Validation(textTimeStartDummy, false, "user_calltimefrom");
		new Validation(textTimeEndDummy, false, "user_calltimeto");
		new Validation(editEmail1, true, false, true, false, 0, 0, null,
				getString(R.string.error_email_format), null, "user_email")
				.setViewToShake((View) editEmail1.getParent());
		new Validation(radioGroupTitle, true,
				getString(R.string.error_form_of_adress), "user_gender")
				.setViewToShake((View) editFirstname.getParent());
		new Validation(editFirstname, true,
				getString(R.string.error_firstname), "user_firstname")
				.setViewToShake((View) editFirstname.getParent());
		new Validation(editLastname, true, getString(R.string.error_lastname),
				"user_lastname").setViewToShake((View) editFirstname
				.getParent());
		new Validation(editStreet, true, getString(R.string.error_street),
				"user_street").setViewToShake((View) editStreet.getParent());
		new Validation(editZip, true, getString(R.string.error_zip), "user_zip")
				.setViewToShake((View) editStreet.getParent());
		new Validation(editCity, true, getString(R.string.error_city),
				"user_location").setViewToShake((View) editStreet.getParent());
		// Optional by default; callback mode later makes it required through the view's tag.
		new Validation(editPhone, false, "Ihre Telefonnummer wird benötigt.",
				"user_phone");
		new Validation(checkBoxTechnicalData, false, "debug_info_allow");
		new Validation(editSubject, true,
				"Bitte geben Sie einen Betreff ein.", "mail_subject");
		new Validation(editMessage, true, true, false, false, 5, 0, null,
				"Bitte tragen Sie Ihr Anliegen ein. (mindestens 5 Zeichen)",
				null, "mail_text");

		// Elements are added in display order, and only those relevant to the chosen mode, so
		// hidden fields are neither validated nor sent.
		form = new Form();
		form.addElement(editEmail1);
		form.addElement(radioGroupTitle);
		form.addElement(editFirstname);
		form.addElement(editLastname);
		layoutAvailability.setVisibility(View.GONE);

		// Coupon contact mode: shows the coupon as the recipient and asks for a full address.
		if (coupon != null && doContact) {
			textContactInfo.setVisibility(View.GONE);
			textAddress.setText(coupon.getCoupon_name() + "\n"
					+ coupon.getCoupon_shortinfo());
			form.addElement(editStreet);
			form.addElement(editZip);
			form.addElement(editCity);
			form.addElement(editPhone);
		} else {
			textAddress
					.setText("Beispielfirma GmbH\nMusterstraße 1\n12345 Musterstadt");

			// Complaint mode: identity fields are prefilled and locked, the subject is fixed to
			// the coupon name and the address block is hidden.
			if (coupon != null) {
				textContactInfo
						.setText("Sie möchten einen Gutschein reklamieren oder haben ein anderes Anliegen bezüglich des Gutscheins, dann füllen Sie bitte das Formular aus und wir werden uns selbstverständlich umgehend darum kümmern.");
				editEmail1.setEnabled(false);
				editFirstname.setEnabled(false);
				editLastname.setEnabled(false);
				radioGroupTitle.setEnabled(false);
				radioFrau.setEnabled(false);
				radioHerr.setEnabled(false);
				editSubject.setText("Gutschein-Reklamation: "
						+ coupon.getCoupon_name());
				editSubject.setEnabled(false);
				viewLocation.setVisibility(View.GONE);
			} else {
				if (!doContact) {
					textContactInfo
							.setText("Sie haben ein Anliegen und möchten einen Rückruf, dann füllen Sie bitte das folgende Formular aus und wir werden uns selbstverständlich umgehend mit Ihnen in Verbindung setzen.");
					viewLocation.setVisibility(View.GONE);
					layoutAvailability.setVisibility(View.VISIBLE);
					((Validation) editPhone.getTag()).setRequired(true);
					editPhone.setHint("Telefon");

					form.addElement(textTimeStartDummy);
					form.addElement(textTimeEndDummy);
					form.addElement(editPhone);
				} else {
					textContactInfo.setVisibility(View.GONE);
					form.addElement(editStreet);
					form.addElement(editZip);
					form.addElement(editCity);
					form.addElement(editPhone);
				}
			}
		}

		form.addElement(checkBoxTechnicalData);
		form.addElement(editSubject);
		form.addElement(editMessage);

		// Runs after the form is built so that the prefill callback finds every view in place.
		getUserData();
	}

	/**
	 * Loads the user's profile from the user/getuserdata API, stores it in UserData and copies the
	 * email, form of address, names, address and phone into the fields. In complaint mode it also
	 * toasts the server message or the request error.
	 */
	public void getUserData() {
		final AQuery aq = new AQuery(this);
		final APIRequest request = new APIRequest("user", "getuserdata");
		CustomAjaxCallback<JSONObject> callback = new CustomAjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// The trailing true is passed to the shared post-processing; when it returns
				// false, the response is ignored.
				if (!Global.postProcessRequest(status, json, request, this, true))
					return;

				if (json != null) {
					Log.d("result", json.toString());

					try {
						final ObjectMapper mapper = new ObjectMapper();
						try {
							// Turns every empty JSON string into null before mapping, e.g.
							// "zip":"" becomes "zip":null.
							ApiUserData u = mapper.readValue(json
									.getString("data").replaceAll("\"\"",
											"null"), ApiUserData.class);
							UserData.setUserData(u);

							final EditText editEmail1 = (EditText) findViewById(R.id.editEmail1);
							final EditText editFirstname = (EditText) findViewById(R.id.editFirstname);
							final EditText editLastname = (EditText) findViewById(R.id.editLastname);
							final EditText editStreet = (EditText) findViewById(R.id.editStreet);
							final EditText editZip = (EditText) findViewById(R.id.editZip);
							final EditText editCity = (EditText) findViewById(R.id.editCity);
							final EditText editPhone = (EditText) findViewById(R.id.editPhone);
							final RadioGroup radioGroupTitle = (RadioGroup) findViewById(R.id.radioGroupTitle);

							ApiUserData.user_pref pref = UserData.getUserData().getUser_pref();
							editEmail1.setText(UserData.getUserData().getUser_email());
							// Works because the radio buttons were given ids 1 and 2 in onCreate.
							radioGroupTitle.check(pref.getFormofaddress());
							editFirstname.setText(pref.getFirstname());
							editLastname.setText(pref.getLastname());
							editStreet.setText(pref.getStreet());
							editZip.setText(pref.getZip());
							editCity.setText(pref.getLocation());
							editPhone.setText(pref.getPhone());
						} catch (JsonParseException e1) {
							e1.printStackTrace();
						} catch (JsonMappingException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}

						// Runs even when mapping failed above, because the Jackson exceptions are
						// caught inside this block.
						JSONObject data = json.getJSONObject("data");
						String message = Html
								.fromHtml(data.getString("message")).toString();

						if (coupon != null && !doContact)
							Toast.makeText(aq.getContext(), message,
									Toast.LENGTH_LONG).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					if (coupon != null && !doContact)
						Toast.makeText(aq.getContext(),
								Html.fromHtml(status.getError()),
								Toast.LENGTH_LONG).show();
				}
			}
		};

		Global.setCookies(callback);
		request.setAq(aq);
		aq.ajax(request.getUrl(), null, JSONObject.class, callback);
	}

	/**
	 * Sends the form. It returns early if validation fails and keeps the send button disabled
	 * while a request is in flight, so it cannot be submitted twice. The coupon and doContact
	 * values select the API shortcut: couponcontact, complaint, callback or contact.
	 */
	public void buttonContactClicked(View v) {
		if (!form.isValid())
			return;

		final Button buttonSend = (Button) findViewById(R.id.buttonSend);
		buttonSend.setEnabled(false);

		String shortcut = "contact";
		final AQuery aq = new AQuery(this);

		Map<String, Object> params = form.getFormData();
		// coupon_id is sent only in the two coupon modes.
		if (coupon != null) {
			params.put("coupon_id", coupon.getCoupon_id());
			shortcut = doContact ? "couponcontact" : "complaint";
		} else if (!doContact) {
			shortcut = "callback";
		}

		// The time check runs only when both call times are present and non-empty, which in
		// practice means callback mode.
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
		if (params.get("user_calltimefrom") != null
				&& params.get("user_calltimeto") != null
				&& ((String) params.get("user_calltimefrom")).length() > 0
				&& ((String) params.get("user_calltimeto")).length() > 0) {
			try {
				Date timeFrom = dateFormat.parse((String) params
						.get("user_calltimefrom"));
				Date timeTo = dateFormat.parse((String) params
						.get("user_calltimeto"));

				Date between = dateFormat.parse("08:00");
				Date and = dateFormat.parse("17:00");

				// Both times are parsed onto the same day, so they compare as times of day. For
				// example, 10:00 to 10:00 fails because the start is not before the end, 07:55
				// fails because it is before 08:00, and 16:30 to 17:00 passes.
				if (!timeFrom.before(timeTo) || timeFrom.before(between)
						|| timeTo.after(and)) {
					Toast.makeText(
							this,
							"Die Zeit muss zwischen 08:00 und 16:00 liegen. "
									+ "Die Startzeit darf nicht später "
									+ "oder gleich der Endzeit sein.",
							Toast.LENGTH_LONG).show();
					buttonSend.setEnabled(true);
					return;
				}
			} catch (ParseException e) {
				// do nothing
			}
		}

		final APIRequest request = new APIRequest("mail", shortcut);
		request.addParameters(params);

		CustomAjaxCallback<JSONObject> callback = new CustomAjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// Re-enabled before any outcome is handled, so a failed or rejected send can be
				// retried.
				buttonSend.setEnabled(true);
				
				if (Global.postProcessRequest(status, json, request, this)) {
					if (json != null) {
						try {
							JSONObject data = json.getJSONObject("data");
							String message = Html
									.fromHtml(data.getString("message"))
									.toString();
							int code = json.getJSONObject("data").getInt("code");
							
							Toast.makeText(aq.getContext(), message,
									Toast.LENGTH_LONG).show();
							
							// Only a server code of 0 closes the screen with RESULT_OK; other
							// codes leave the form open after showing the message.
							if (code == 0) {
								setResult(RESULT_OK);
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							
							Toast.makeText(aq.getContext(),
									"Vielen Dank für Ihre E-Mail. Wir werden Ihr Anliegen schnellstmöglich bearbeiten",
									Toast.LENGTH_LONG).show();
							
							// A response without the expected message or code fields is still
							// treated as success, and the screen closes.
							setResult(RESULT_OK);
							finish();
						}
					} else {
						Toast.makeText(aq.getContext(),
								Html.fromHtml(status.getError()),
								Toast.LENGTH_LONG).show();
					}
				}
			}
		};

		Global.setCookies(callback);
		request.setAq(aq);
		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class,
				callback);
	}
}
