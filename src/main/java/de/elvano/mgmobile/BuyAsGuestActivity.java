/*
 * Shows a guest checkout form for buying a coupon without logging in, prefilled from GuestUserData
 * and checked through Validation objects that tie each view to a request parameter name. In
 * partner mode the user enters a gift code, which can be checked against the server (filling the
 * address fields from the reply) and then redeemed. Otherwise the user picks PayPal or Klarna, the
 * server returns payment button HTML, and a payment web view is opened for a result. The live
 * screen is exposed through a static field that is set in onCreate and cleared in onDestroy.
 */
package de.elvano.mgmobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.data.GuestUserData;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.partner.CaptureActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyAsGuestActivity extends ExtendedActivity {
	/**
	 * Points to the current screen between onCreate and onDestroy, and is null otherwise;
	 * buttonCheckCodeClicked reads the gift code field through it.
	 */
	public static BuyAsGuestActivity instance = null;
	/**
	 * Collects the validated views added at the end of onCreate; isValid gates the purchase, and
	 * getFormData yields the map whose keys match the Validation names, such as user_email.
	 */
	private Form form = new Form();
	/**
	 * Kept so the anonymous callbacks below can reach the activity, because inside them this is
	 * the callback.
	 */
	private final Context context = this;

	@SuppressLint("ResourceType")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_as_guest);

		instance = this;

		RadioGroup paymentGroup = (RadioGroup) findViewById(R.id.radioGroupPayment);
		RadioGroup titleGroup = (RadioGroup) findViewById(R.id.radioGroupTitle);
		EditText editEmail1 = (EditText) findViewById(R.id.editEmail1);
		EditText editGiftCode = (EditText) findViewById(R.id.editGiftCode);
		EditText editEmail2 = (EditText) findViewById(R.id.editEmail2);
		EditText editFirstname = (EditText) findViewById(R.id.editFirstname);
		EditText editLastname = (EditText) findViewById(R.id.editLastname);
		EditText editStreet = (EditText) findViewById(R.id.editStreet);
		EditText editZip = (EditText) findViewById(R.id.editZip);
		EditText editCity = (EditText) findViewById(R.id.editCity);
		CheckBox checkBoxAGB = (CheckBox) findViewById(R.id.checkBoxAGB);
		CheckBox checkBoxPrivacy = (CheckBox) findViewById(R.id.checkBoxPrivacy);
		CheckBox checkBoxNewsletter = (CheckBox) findViewById(R.id.checkBoxNewsletter);

		// ids double as the submitted pay_type / user_gender values
		RadioButton radioPaypal = (RadioButton) paymentGroup.findViewById(R.id.radioPaypal);
		RadioButton radioKlarna = (RadioButton) paymentGroup.findViewById(R.id.radioKlarna);
		// PayPal becomes 2 and Klarna 4; buttonDepositClicked opens PayWebViewActivity for 2 and
		// KlarnaPayWebViewActivity for anything else.
		radioPaypal.setId(2);
		radioKlarna.setId(4);

		RadioButton radioFrau = (RadioButton) titleGroup.findViewById(R.id.radioFrau);
		RadioButton radioHerr = (RadioButton) titleGroup.findViewById(R.id.radioHerr);
		// Frau is 1 and Herr is 2, matching the user_formofaddress number that the gift code check
		// passes to titleGroup.check.
		radioFrau.setId(1);
		radioHerr.setId(2);

		checkBoxAGB.setMovementMethod(LinkMovementMethod.getInstance());
		checkBoxAGB.setText(Html.fromHtml("Die <a href='mgmobile://content?name=agb'>AGB</a> gelesen und akzeptiert"));

		checkBoxPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
		checkBoxPrivacy.setText(Html.fromHtml("Die <a href='mgmobile://content?name=datenschutz'>Datenschutzbestimmungen</a> gelesen und akzeptiert"));

		GuestUserData.initialize();

		editEmail1.setText(GuestUserData.getUserEmail());
		editEmail2.setText(GuestUserData.getUserEmail());
		// A stored gender of 0 or less means none was saved, so no title is preselected.
		if (GuestUserData.getUserGender() > 0) {
			titleGroup.check(GuestUserData.getUserGender());
		}
		editFirstname.setText(GuestUserData.getUserFirstname());
		editLastname.setText(GuestUserData.getUserLastname());
		editStreet.setText(GuestUserData.getUserStreet());
		editZip.setText(GuestUserData.getUserZip());
		editCity.setText(GuestUserData.getUserCity());

		// Only one of the two is required: partners must give a gift code, others must choose a
		// payment type.
		if (Global.isPartner()) {
			String message = getString(R.string.error_giftcode);
			new Validation(editGiftCode, true, message, "gift_code");
		} else {
			String message = getString(R.string.error_payment);
			new Validation(paymentGroup, true, message, "pay_type");
		}

		String message = getString(R.string.error_email_format);
		// Both address fields are required, and the second is compared against editEmail1; only
		// the first carries a parameter name.
		new Validation(editEmail1, true, false, true, false, 0, 0, null, message, null, "user_email").setViewToShake((View) editEmail1.getParent());
		message = getString(R.string.error_email_not_equal);
		new Validation(editEmail2, true, false, true, false, 0, 0, editEmail1, message, null, null).setViewToShake((View) editEmail2.getParent());

		message = getString(R.string.error_form_of_adress);
		// Title, first name and last name all shake the first name's parent, just as zip and city
		// shake the street's parent below.
		new Validation(titleGroup, true, message, "user_gender").setViewToShake((View) editFirstname.getParent());
		message = getString(R.string.error_firstname);
		new Validation(editFirstname, true, message, "user_firstname").setViewToShake((View) editFirstname.getParent());
		message = getString(R.string.error_lastname);
		new Validation(editLastname, true, message, "user_lastname").setViewToShake((View) editFirstname.getParent());
		message = getString(R.string.error_street);
		new Validation(editStreet, true, message, "user_street").setViewToShake((View) editStreet.getParent());
		message = getString(R.string.error_zip);
		new Validation(editZip, true, message, "user_zip").setViewToShake((View) editStreet.getParent());
		message = getString(R.string.error_city);
		new Validation(editCity, true, message, "user_location").setViewToShake((View) editStreet.getParent());

		message = getString(R.string.error_agb);
		new Validation(checkBoxAGB, true, message, "user_acceptagb").setViewToShake((View) checkBoxAGB.getParent());
		message = getString(R.string.error_privacy);
		new Validation(checkBoxPrivacy, true, message, "user_acceptprivacy").setViewToShake((View) checkBoxPrivacy.getParent());
		// The newsletter box is optional and has no error message.
		new Validation(checkBoxNewsletter, false, "user_acceptnews");

		// The gift code or the payment group is added first, so it comes ahead of the shared
		// fields added next.
		if (Global.isPartner()) {
			form.addElement(editGiftCode);
			if (Global.getGiftCode() != null) {
				editGiftCode.setText(Global.getGiftCode());
			}
		} else {
			form.addElement(paymentGroup);
			// The newsletter box is hidden here but still added to the form below.
			checkBoxNewsletter.setVisibility(View.GONE);
		}

		form.addElement(editEmail1);
		form.addElement(editEmail2);
		form.addElement(titleGroup);
		form.addElement(editFirstname);
		form.addElement(editLastname);
		form.addElement(editStreet);
		form.addElement(editZip);
		form.addElement(editCity);
		form.addElement(checkBoxAGB);
		form.addElement(checkBoxPrivacy);
		form.addElement(checkBoxNewsletter);

		setNeedsLoggedOutUser(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so the static field does not keep a destroyed activity reachable.
		instance = null;
	}

	public void buttonScanCodeClicked(View v) {
		Intent i = new Intent(this, CaptureActivity.class);
		startActivity(i);
	}

	/**
	 * Disables the button until the reply arrives, then posts all form data plus coupon_id and the
	 * typed gift_code to payment/checkgiftcode; put overwrites any gift_code already in the form
	 * data.
	 */
	public void buttonCheckCodeClicked(final View sender) {
		sender.setEnabled(false);
		final String giftCode = ((EditText) this.instance.findViewById(R.id.editGiftCode)).getText().toString();
		final AQuery aq = new AQuery(this);
		Map<String, Object> params = this.form.getFormData();
		params.put("coupon_id", SearchParameter.getCouponId());
		params.put("gift_code", giftCode);
		final APIRequest request = new APIRequest("payment", "checkgiftcode");
		request.addParameters(params);
		CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>() {
			@Override
			public void callback(String url, JSONObject json, AjaxStatus status) {
				// Any earlier gift code description is cleared before each reply is handled.
				TextView giftCodeInfoView = (TextView) BuyAsGuestActivity.this.findViewById(R.id.textGiftCodeInfo);
				giftCodeInfoView.setText("");
				// When post-processing rejects the reply, the button is re-enabled here because
				// the final re-enable is skipped.
				if (!Global.postProcessRequest(status, json, request, this)) {
					sender.setEnabled(true);
					return;
				}
				if (json != null) {
					try {
						// Three separate try blocks follow, so missing user_data does not stop the
						// gift code text or the result code from being handled.
						RadioGroup titleGroup = (RadioGroup) BuyAsGuestActivity.this.findViewById(R.id.radioGroupTitle);
						EditText editEmail1 = (EditText) BuyAsGuestActivity.this.findViewById(R.id.editEmail1);
						EditText editEmail2 = (EditText) BuyAsGuestActivity.this.findViewById(R.id.editEmail2);
						EditText editFirstname = (EditText) BuyAsGuestActivity.this.findViewById(R.id.editFirstname);
						EditText editLastname = (EditText) BuyAsGuestActivity.this.findViewById(R.id.editLastname);
						EditText editStreet = (EditText) BuyAsGuestActivity.this.findViewById(R.id.editStreet);
						EditText editZip = (EditText) BuyAsGuestActivity.this.findViewById(R.id.editZip);
						EditText editCity = (EditText) BuyAsGuestActivity.this.findViewById(R.id.editCity);

						// The server's user data is saved to GuestUserData first and then copied
						// into the fields, so it also prefills the form the next time it opens.
						JSONObject userData = json.getJSONObject("data").getJSONObject("user_data");

						GuestUserData.setUserEmail(userData.getString("user_email"));
						GuestUserData.setUserGender(Integer.valueOf(userData.getInt("user_formofaddress")));
						GuestUserData.setUserFirstname(userData.getString("user_firstname"));
						GuestUserData.setUserLastname(userData.getString("user_lastname"));
						GuestUserData.setUserStreet(userData.getString("user_street"));
						GuestUserData.setUserZip(userData.getString("user_zip"));
						GuestUserData.setUserCity(userData.getString("user_location"));

						editEmail1.setText(GuestUserData.getUserEmail());
						editEmail2.setText(GuestUserData.getUserEmail());
						if (GuestUserData.getUserGender() > 0) {
							titleGroup.check(GuestUserData.getUserGender());
						}
						editFirstname.setText(GuestUserData.getUserFirstname());
						editLastname.setText(GuestUserData.getUserLastname());
						editStreet.setText(GuestUserData.getUserStreet());
						editZip.setText(GuestUserData.getUserZip());
						editCity.setText(GuestUserData.getUserCity());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					try {
						JSONObject giftCodeInfo = json.getJSONObject("data").getJSONObject("gift_code");
						int giftType = giftCodeInfo.getInt("pp_gift_type");
						// Type 2 is shown as a flatrate with its expiry and type 0 as a free
						// voucher; any other type leaves the text empty.
						if (giftType == 2) {
							String giftCodeInfoText = "Mit diesem Freischalt-Code erhalten Sie eine Flatrate. "
									+ "Der Code wird mit den angegebenen Stammdaten verknüpft. "
									+ "Die Stammdaten werden bis zum Ende der Gültigkeit des Freischalt-Codes für alle erworbenen Gutscheine verwendet. ";
							// expiry comes as yyyyMMdd, shown as dd.MM.yyyy
							String giftCodeExpire = giftCodeInfo.getString("pp_gift_expire");
							// From an eight-character yyyyMMdd value, characters 6 to 8 give the
							// day, 4 to 6 the month and 0 to 4 the year; a shorter string makes
							// substring throw.
							giftCodeInfoText += "Die Flatrate ist noch bis zum " + giftCodeExpire.substring(6, 8) + "." + giftCodeExpire.substring(4, 6) + "."
									+ giftCodeExpire.substring(0, 4) + " gültig.";
							giftCodeInfoView.setText(giftCodeInfoText);
						} else if (giftType == 0) {
							giftCodeInfoView.setText("Mit diesem Freischalt-Code erhalten Sie einen Gratis-Gutschein.");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

					try {
						// A code above 0 means the server refused, and its message is shown;
						// otherwise the code is stored globally and any open scanner screen is
						// closed.
						if (json.getJSONObject("data").getInt("code") > 0) {
							Toast.makeText(aq.getContext(), json.getJSONObject("data").getString("message"), Toast.LENGTH_LONG).show();
						} else {
							Global.setGiftCode(giftCode);
							if (CaptureActivity.instance != null) {
								CaptureActivity.instance.finish();
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// ajax error, show error code
					Toast.makeText(aq.getContext(), status.getError(), Toast.LENGTH_LONG).show();
				}
				// Reached after every path except the early return.
				sender.setEnabled(true);
			}
		};
		// Cookies and the AQuery instance are attached to the callback and request before the call
		// is sent.
		Global.setCookies(cb);
		request.setAq(aq);
		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}

	public void buttonDepositClicked(final View sender) {
		// Nothing happens when validation fails; the Validation objects handle the feedback.
		if (this.form.isValid()) {
			sender.setEnabled(false);
			final AQuery aq = new AQuery(this);
			Map<String, Object> params = this.form.getFormData();
			params.put("coupon_id", SearchParameter.getCouponId());
			// The entered data is stored before sending, so reopening this screen prefills it even
			// if the purchase fails.
			GuestUserData.setUserEmail((String) params.get("user_email"));
			// The title group's value arrives as an Integer, which is the checked radio id set in
			// onCreate.
			GuestUserData.setUserGender((Integer) params.get("user_gender"));
			GuestUserData.setUserFirstname((String) params.get("user_firstname"));
			GuestUserData.setUserLastname((String) params.get("user_lastname"));
			GuestUserData.setUserStreet((String) params.get("user_street"));
			GuestUserData.setUserZip((String) params.get("user_zip"));
			GuestUserData.setUserCity((String) params.get("user_location"));

			if (Global.isPartner()) {
				// Partners redeem the gift code held in the form data instead of paying.
				final APIRequest request = new APIRequest("payment", "buycouponwithcode");
				request.addParameters(params);
				CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json, AjaxStatus status) {
						if (!Global.postProcessRequest(status, json, request, this)) {
							sender.setEnabled(true);
							return;
						}
						if (json != null) {
							try {
								if (json.getJSONObject("data").getInt("code") > 0) {
									Toast.makeText(aq.getContext(), json.getJSONObject("data").getString("message"), Toast.LENGTH_LONG).show();
								} else {
									Toast.makeText(context, "Sie haben den Gutschein erfolgreich erworben. Bitte aktivieren Sie Ihren Gutschein.",
											Toast.LENGTH_LONG).show();
									// RESULT_OK and finish hand success back to whichever screen
									// started this one.
									setResult(Activity.RESULT_OK);
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// ajax error, show error code
							Toast.makeText(aq.getContext(), status.getError(), Toast.LENGTH_LONG).show();
						}
						sender.setEnabled(true);
					}
				};
				Global.setCookies(cb);
				request.setAq(aq);
				aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
			} else {
				params.put("pay_leistung", 4);
				// The payment type is chosen before the request, so the callback only needs the
				// class; 2 is PayPal and every other value is Klarna.
				final Class<?> payType = (Integer) params.get("pay_type") == 2 ? PayWebViewActivity.class : KlarnaPayWebViewActivity.class;
				final APIRequest request = new APIRequest("payment", "buycouponasguest");
				request.addParameters(params);
				CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json, AjaxStatus status) {
						if (!Global.postProcessRequest(status, json, request, this)) {
							sender.setEnabled(true);
							return;
						}
						if (json != null) {
							try {
								// fromHtml(...).toString() decodes HTML entities in the returned
								// string; the result is stored in PayWebViewActivity's static
								// field whichever payment screen is opened.
								PayWebViewActivity.payButtonHtml = Html.fromHtml(json.getJSONObject("data").getString("button")).toString();
								Intent i = new Intent(context, payType);
								((Activity) context).startActivityForResult(i, 1000);
							} catch (JSONException e) {
								e.printStackTrace();
								// A reply without data.button is reported as a failed payment
								// start, and the user may try again.
								Toast.makeText(aq.getContext(), "Der Bezahlvorgang konnte nicht gestartet werden. Bitte versuchen Sie es erneut.", Toast.LENGTH_LONG).show();
							}
						} else {
							// ajax error, show error code
							Toast.makeText(aq.getContext(), status.getError(), Toast.LENGTH_LONG).show();
						}
						// Re-enabled even after starting the payment screen, so the user can retry
						// after coming back.
						sender.setEnabled(true);
					}
				};
				Global.setCookies(cb);
				request.setAq(aq);
				aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request code is not checked, so every result except RESULT_CANCELED is treated as a
		// completed purchase and closes this screen with RESULT_OK.
		if (resultCode == Activity.RESULT_CANCELED) {
			Toast.makeText(context, "Sie haben den Bezahlvorgang abgebrochen", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(context, "Sie haben den Gutschein erfolgreich gekauft. Bitte aktivieren Sie Ihren Gutschein.", Toast.LENGTH_LONG).show();
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
