/*
 * Lets a logged-in user change address data, e-mail, password or bank data, one tab at a time,
 * chosen through a radio group. onCreate sets up the input fields, and the radio listener shows
 * one container and rebuilds the shared form from the current password field plus that tab's
 * fields. getUserData loads the user record from the API, stores it in UserData and fills the
 * address fields and labels. buttonSaveClicked validates the form, picks an API action from the
 * pressed button, posts the form data, and then either finishes the activity with a result code or
 * reloads the user data. The static showTab field picks the opening tab and is reset to 1 after
 * each launch.
 */
package de.elvano.mgmobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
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

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeDataActivity extends ExtendedActivity {
	
	/**
	 * Replaced with a new Form by the radio listener on every tab change, so it holds only the
	 * visible tab's fields; buttonSaveClicked reads it without a null check.
	 */
	private Form form = null;
	
	/**
	 * Result code set after a successful password change, overriding RESULT_OK just before
	 * finishing.
	 */
	public final static int REQUEST_BANK = 1000;
    /**
     * Tab id (1 to 4, matching the ids set in onCreate) to open on the next launch; onCreate reads
     * it once and then resets it to 1, so later launches open the user data tab unless it is set
     * again.
     */
    public static int showTab = 1;
    
    /**
     * The lint check is suppressed because the radio buttons are given the literal ids 1 to 4
     * below instead of resource ids.
     */
    @SuppressLint("ResourceType")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_data);
              
        final RadioGroup radioGroupChangeData = (RadioGroup) findViewById(R.id.radioGroupChangeData);
		
		// containers for each tab
        final LinearLayout viewUserData = (LinearLayout) findViewById(R.id.viewUserData);
        final LinearLayout viewEmail = (LinearLayout) findViewById(R.id.viewEmail);
        final LinearLayout viewPassword = (LinearLayout) findViewById(R.id.viewPassword);
        final LinearLayout viewBank = (LinearLayout) findViewById(R.id.viewBank);
        
        RadioButton radioUserData = (RadioButton)radioGroupChangeData.findViewById(R.id.radioUserData);
        RadioButton radioEmail = (RadioButton)radioGroupChangeData.findViewById(R.id.radioEmail);
        RadioButton radioPassword = (RadioButton)radioGroupChangeData.findViewById(R.id.radioPassword);
        RadioButton radioBank = (RadioButton)radioGroupChangeData.findViewById(R.id.radioBank);
        
        // Plain ids let the listener and showTab use fixed numbers: 1 user data, 2 e-mail, 3
        // password, 4 bank data.
        radioUserData.setId(1);
        radioEmail.setId(2);
        radioPassword.setId(3);
        radioBank.setId(4);
        
		final EditText editPasswordCurrent = (EditText)findViewById(R.id.editPasswordCurrent);
		final EditText editStreet = (EditText)findViewById(R.id.editStreet);
		final EditText editZip = (EditText)findViewById(R.id.editZip);
		final EditText editCity = (EditText)findViewById(R.id.editCity);
		final EditText editPhone = (EditText)findViewById(R.id.editPhone);
		final EditText editEmail1 = (EditText)findViewById(R.id.editEmail1);
		final EditText editEmail2 = (EditText)findViewById(R.id.editEmail2);
		final EditText editPassword1 = (EditText)findViewById(R.id.editPassword1);
		final EditText editPassword2 = (EditText)findViewById(R.id.editPassword2);
		final EditText editBankName = (EditText)findViewById(R.id.editBankName);
		final EditText editBankAccount = (EditText)findViewById(R.id.editBankAccount);
		final EditText editBankBlz = (EditText)findViewById(R.id.editBankBlz);
		final EditText editBankOwner = (EditText)findViewById(R.id.editBankOwner);
		
		// init form validation
		Validation valEmail1 = new Validation(editEmail1, true, false, true, false, 0, 0, null, getString(R.string.error_email_format), null, "user_emailnew");
		valEmail1.setViewToShake((View) editEmail1.getParent());
		// The confirmation fields get the first field and a "not equal" message, pairing each
		// repeat entry with its original.
		Validation valEmail2 = new Validation(editEmail2, true, false, true, false, 0, 0, editEmail1, getString(R.string.error_email_not_equal), null, null);
		valEmail2.setViewToShake((View) editEmail2.getParent());
		Validation valPasswordCurrent = new Validation(editPasswordCurrent, true, true, false, false, 8, 0, null, getString(R.string.error_passwort_length), null, "user_password");
		valPasswordCurrent.setViewToShake((View) editPasswordCurrent.getParent());
		Validation valPassword1 = new Validation(editPassword1, true, true, false, false, 8, 0, null, getString(R.string.error_passwort_length), null, "user_passwordnew");
		valPassword1.setViewToShake((View) editPassword1.getParent());
		Validation valPassword2 = new Validation(editPassword2, true, true, false, false, 0, 0, editPassword1, getString(R.string.error_passwort_not_equal), null, null);
		valPassword2.setViewToShake((View) editPassword1.getParent());
		Validation valStreet = new Validation(editStreet, true, getString(R.string.error_street), "user_street");
		valStreet.setViewToShake((View) editStreet.getParent());
		Validation valZip = new Validation(editZip, true, getString(R.string.error_zip), "user_zip");
		valZip.setViewToShake((View) editStreet.getParent());
		Validation valCity = new Validation(editCity, true, getString(R.string.error_city), "user_location");
		valCity.setViewToShake((View) editStreet.getParent());
		Validation valPhone = new Validation(editPhone, false, "user_phone");
		Validation valBankName = new Validation(editBankName, true, getString(R.string.error_bank_name), "bank");
		valBankName.setViewToShake((View) editBankName.getParent());
		Validation valBankAccount = new Validation(editBankAccount, true, getString(R.string.error_bank_account), "kontonummer");
		valBankAccount.setViewToShake((View) editBankName.getParent());
		Validation valBankBlz = new Validation(editBankBlz, true, getString(R.string.error_bank_blz), "bankleitzahl");
		valBankBlz.setViewToShake((View) editBankName.getParent());
		Validation valBankOwner = new Validation(editBankOwner, true, "Bitte geben Sie den Kontoinhaber an.", "kontoinhaber");
		
		
		RadioGroup.OnCheckedChangeListener listener;
		// Each change hides all four containers and then shows only the chosen one, so exactly one
		// tab is visible for ids 1 to 4. The new Form always starts with the current password
		// field; for example, id 3 gives a form of current password, new password and its repeat.
		radioGroupChangeData.setOnCheckedChangeListener(listener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewUserData.setVisibility(View.GONE);
                viewEmail.setVisibility(View.GONE);
                viewPassword.setVisibility(View.GONE);
                viewBank.setVisibility(View.GONE);
                
                form = new Form();
                form.addElement(editPasswordCurrent);
                
                if (checkedId == 1) {
                	viewUserData.setVisibility(View.VISIBLE);
                	form.addElement(editStreet);
                	form.addElement(editZip);
                	form.addElement(editCity);
                	form.addElement(editPhone);
                } else if (checkedId == 2) {
                	viewEmail.setVisibility(View.VISIBLE);
                	form.addElement(editEmail1);
                	form.addElement(editEmail2);
                } else if (checkedId == 3) {
                	viewPassword.setVisibility(View.VISIBLE);
                	form.addElement(editPassword1);
                	form.addElement(editPassword2);
                } else if (checkedId == 4) {
                	viewBank.setVisibility(View.VISIBLE);
                	form.addElement(editBankName);
                	form.addElement(editBankAccount);
                	form.addElement(editBankBlz);
                	form.addElement(editBankOwner);
                }
            }
        });
		
        // Checking the id runs the listener above, which shows the tab and creates the form before
        // any save button can be pressed.
        radioGroupChangeData.check(showTab);
        showTab = 1;
		
	    // The request is asynchronous, so the fields stay empty until the callback fills them.
	    getUserData();
	    
	    this.setNeedsLoggedInUser(true);
    }
	
	/**
	 * Requests the "getuserdata" action of "user" with no parameters and fills the screen from the
	 * reply; it is also called again after a bank save when the stored data has no ec code yet.
	 */
	public void getUserData() {
    	final AQuery aq = new AQuery(this);
		final APIRequest request = new APIRequest("user", "getuserdata");
		
		CustomAjaxCallback cb;
		cb = new CustomAjaxCallback<JSONObject>() {
		   
            public void callback(String url, JSONObject json, AjaxStatus status) {       
            	// When the shared post-processing returns false, the callback stops and nothing on
            	// the screen changes.
            	if (!Global.postProcessRequest(status, json, request, this)) {
            		return;
            	}
            	
                if(json != null){
                    Log.d("result", json.toString());
                    try {
                    	ObjectMapper mapper = new ObjectMapper();
                        try {
                        	// The "data" member is read as text and every "" is replaced by null
                        	// before Jackson maps it, so an empty value such as "street":""
                        	// arrives as null. The result is stored in UserData, where the save
                        	// callback later checks the ec code.
                        	UserData.setUserData(mapper.readValue(json.getString("data").replaceAll("\"\"" , "null"), ApiUserData.class));
                        	
                        	final TextView userData = (TextView)findViewById(R.id.textUserData);
            				final EditText editStreet = (EditText)findViewById(R.id.editStreet);
            				final EditText editZip = (EditText)findViewById(R.id.editZip);
            				final EditText editCity = (EditText)findViewById(R.id.editCity);
            				final EditText editPhone= (EditText)findViewById(R.id.editPhone);
            				final TextView textEmail = (TextView)findViewById(R.id.textEmail);
            				final TextView textBank = (TextView)findViewById(R.id.textBank);            				
            				
        					ApiUserData.user_pref currentUserData = UserData.getUserData().getUser_pref();
        					
        					// A form of address of 1 gives "Frau", any other value gives "Herr",
        					// followed by first and last name.
        					final String label = (currentUserData.getFormofaddress() == 1 ? "Frau" : "Herr") + " " + currentUserData.getFirstname() + " " + currentUserData.getLastname();
        			        // Expects the birthday to start with yyyy-MM-dd. For example,
        			        // "1980-03-15" is shown as "15.03.1980". A shorter value makes
        			        // substring throw. A missing birthday shows the label alone.
        			        if (currentUserData.getBirthday() != null) {
        			        	userData.setText(label + " (" + currentUserData.getBirthday().substring(8, 10) + "." + currentUserData.getBirthday().substring(5, 7) + "." + currentUserData.getBirthday().substring(0, 4) + ")");
        			        } else {
        			        	userData.setText(label);
        			        }
        			        
        			        // Address fields are overwritten with the server values, replacing
        			        // anything typed before the reply arrived.
        			        editStreet.setText(currentUserData.getStreet());
        			        editZip.setText(currentUserData.getZip());
        			        editCity.setText(currentUserData.getLocation());
        			        editPhone.setText(currentUserData.getPhone());
        			        // The current e-mail is shown as HTML with a bold prefix.
        			        textEmail.setText(Html.fromHtml("<b>Aktuell:</b> " + UserData.getUserData().getUser_email()));
        			        
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        } catch (JsonMappingException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    	
                    	// The server message is shown after every reply that has data.message,
                    	// whether or not mapping succeeded; if data or message is missing, the
                    	// JSONException is only logged and no toast appears.
                    	final String message = Html.fromHtml(json.getJSONObject("data").getString("message")).toString();
                    	final Toast toast = Toast.makeText(aq.getContext(), message, Toast.LENGTH_LONG);
            		    toast.show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else{
                    // A null reply shows the AJAX status error as a toast.
                    Toast.makeText(aq.getContext(), Html.fromHtml(status.getError()), Toast.LENGTH_LONG).show();
                }
            }
        };
        
        // Cookies are attached to the callback before the request goes out.
        Global.setCookies(cb);
        request.setAq(aq);
        aq.ajax(request.getUrl(), null, JSONObject.class, cb);
    }
	
	/**
	 * Shared click handler for the four save buttons; the clicked view decides the API action.
	 * Nothing happens when the form is invalid.
	 */
	public void buttonSaveClicked(final View sender) {
        if (form.isValid()) {
        	// Disabling the clicked button blocks repeat submits until the callback enables it
        	// again.
        	sender.setEnabled(false);
        	
        	Button buttonSaveUserData = (Button)findViewById(R.id.buttonSaveUserData);
        	Button buttonSaveEmail = (Button)findViewById(R.id.buttonSaveEmail);
            Button buttonSavePassword = (Button)findViewById(R.id.buttonSavePassword);
            Button buttonSaveBankData = (Button)findViewById(R.id.buttonSaveBankData);
        	
            String msg = null;
            // Defaults to "setuserdata" when the sender matches none of the four buttons.
            String action = "setuserdata";
            if (sender.equals(buttonSaveUserData)) {
            	// This text is only shown when the reply lacks data.message or data.code, in the
            	// JSONException branch below.
            	msg = "Ihre Änderungen wurden erfolgreich gespeichert";
            	action = "setuserdata";
            } else if (sender.equals(buttonSaveEmail)) {
            	msg = "Ihre E-Mail Adresse wurde erfolgreich geändert. Sie erhalten in Kürze eine E-Mail, um Ihre neue E-Mail Adresse zu bestätigen";
            	action = "changeemail";
            	
            	// The logging-out flag is set as soon as an e-mail or password change is sent,
            	// before the server answers.
            	UserData.setLoggingOut(true);
            } else if (sender.equals(buttonSavePassword)) {
            	msg = "Ihr Passwort wurde erfolgreich geändert. Sie müssen sich mit Ihrem neuen Passwort einloggen";
            	action = "changepassword";
            	
            	UserData.setLoggingOut(true);
            } else if (sender.equals(buttonSaveBankData)) {
            	msg = "Ihre Änderungen wurden erfolgreich gespeichert";
            	action = "setsupporterdata";
            }
            
        	final AQuery aq = new AQuery(this);
			// Sends the current tab's fields plus the current password as request parameters.
			Map<String, Object> params = form.getFormData();
			
			final APIRequest request = new APIRequest("user", action);
			request.addParameters(params);
			
			// make a final variable to access within inner class
			final String msgTemp = msg;
			CustomAjaxCallback cb;
			cb = new CustomAjaxCallback<JSONObject>() {
			   
	            public void callback(String url, JSONObject json, AjaxStatus status) {       
	            	// The button is re-enabled before any other check, so it works again even when
	            	// post-processing stops the callback.
	            	sender.setEnabled(true);	            	
	            	
	            	if (!Global.postProcessRequest(status, json, request, this)) {
	            		return;
	            	}
	            	
	                if(json != null){
	                    try {
	                    	final String message = Html.fromHtml(json.getJSONObject("data").getString("message")).toString();
	                    	// data.code is read before the toast, so a missing code skips the
	                    	// server message and goes to the JSONException branch.
	                    	final int code = json.getJSONObject("data").getInt("code");
	                    	final Toast toast = Toast.makeText(aq.getContext(), message, Toast.LENGTH_LONG);
	            		    toast.show();
	            		    
	            		    // Code 0 marks success. For a bank save, the stored user data is
	            		    // reloaded and the screen stays open when that data is absent or has
	            		    // an empty ec code; in every other case the activity finishes, with
	            		    // REQUEST_BANK (1000) as the result after a password change.
	            		    if (code == 0) {
	            		    	ChangeDataActivity.this.setResult(Activity.RESULT_OK);
	            		    	
	            		    	// Kontonummer und Bankleitzahl erfassen
	            		    	if (sender.equals(buttonSaveBankData) && (UserData.getUserData() == null || UserData.getUserData().getUser_pref().getEc_code() == null || UserData.getUserData().getUser_pref().getEc_code().length() <= 0)) {
	            		    		ChangeDataActivity.this.getUserData();
	            		    	} else {
	            		    		if (sender.equals(buttonSavePassword)) {
	            		    			ChangeDataActivity.this.setResult(REQUEST_BANK);
	            		    		}
	            		    		
	            		    		ChangeDataActivity.this.finish();
	            		    	}
	            		    }
	                    } catch (JSONException e) {
	                        e.printStackTrace();
	                        
	                        	final Toast toast = Toast.makeText(aq.getContext(), msgTemp, Toast.LENGTH_LONG);
	            		    	toast.show();
	            		    	ChangeDataActivity.this.setResult(Activity.RESULT_OK);
	            		    	
	            		    	// Kontonummer und Bankleitzahl erfassen
	            		    	if (sender.equals(buttonSaveBankData) && (UserData.getUserData() == null || UserData.getUserData().getUser_pref().getEc_code() == null || UserData.getUserData().getUser_pref().getEc_code().length() <= 0)) {
	            		    		ChangeDataActivity.this.getUserData();
	            		    	} else {
	            		    		if (sender.equals(buttonSavePassword)) {
	            		    			ChangeDataActivity.this.setResult(REQUEST_BANK);
	            		    		}
	            		    		
	            		    		ChangeDataActivity.this.finish();
	            		    	}
	                    }
	                } else{
	                    // A null reply shows the AJAX status error and leaves the screen open.
	                    Toast.makeText(aq.getContext(), Html.fromHtml(status.getError()), Toast.LENGTH_LONG).show();
	                }
	            }
	        };
	        
	        Global.setCookies(cb);
	        request.setAq(aq);
	        // Unlike the load request, this call passes the request parameters to the AJAX call.
	        aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
        }
	}

}
