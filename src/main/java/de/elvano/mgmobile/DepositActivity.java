/*
 * Lets a logged-in user top up their balance. onCreate attaches validation rules to the
 * deposit-type and payment radio groups and the consent checkboxes and adds them to a Form, then
 * updateActivity asks the "payment" API for deposit options and adds one radio button for each.
 * buttonDepositClicked validates the form, sends its data to "payaccountload", stores the returned
 * button markup in PayWebViewActivity.payButtonHtml and opens a payment web view for a result.
 * onActivityResult reports the outcome and passes RESULT_OK back on success.
 */
package de.elvano.mgmobile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends ExtendedActivity {
	/**
	 * buttonDepositClicked relies on this form's isValid and getFormData, so every field must be
	 * added to it in onCreate.
	 */
	private Form form = new Form();
	/**
	 * Lets the anonymous callbacks reach the activity as a Context and as the Activity that starts
	 * the payment screen.
	 */
	private final Context context = this;
	
	@SuppressLint("ResourceType")
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit);
        
        RadioGroup radioDeposit = (RadioGroup) findViewById(R.id.radioGroupDepositType);
        RadioGroup radioPayment = (RadioGroup) findViewById(R.id.radioGroupPayment);
        final CheckBox checkBoxAGB = (CheckBox) findViewById(R.id.checkBoxAGB);
        final CheckBox checkBoxPrivacy = (CheckBox) findViewById(R.id.checkBoxPrivacy);
        CheckBox checkBoxNewsletter = (CheckBox) findViewById(R.id.checkBoxNewsletter);
        

        checkBoxAGB.setMovementMethod(LinkMovementMethod.getInstance());
        checkBoxAGB.setText(Html.fromHtml("Die <a href='mgmobile://content?name=agb'>AGB</a> gelesen und akzeptiert"));
        checkBoxPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        checkBoxPrivacy.setText(Html.fromHtml("Die <a href='mgmobile://content?name=datenschutz'>Datenschutzbestimmungen</a> gelesen und akzeptiert"));
        
        	
        RadioButton radioPaypal = (RadioButton)radioPayment.findViewById(R.id.radioPaypal);
        RadioButton radioKlarna = (RadioButton)radioPayment.findViewById(R.id.radioKlarna);
        // buttonDepositClicked compares pay_type with 2, the id given to radioPaypal here. Any
        // other value opens KlarnaPayWebViewActivity.
        radioPaypal.setId(2);
        radioKlarna.setId(4);
        radioDeposit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        	public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
        
        
        // The final argument is the key the field has in the form data, here "pay_leistung";
        // radioPayment uses "pay_type", which buttonDepositClicked reads.
        new Validation(radioDeposit, true, getString(R.string.error_deposit), "pay_leistung");
        
        new Validation(radioPayment, true, getString(R.string.error_payment), "pay_type");
        
        Validation validationAGB = new Validation(checkBoxAGB, true, getString(R.string.error_agb), "user_acceptagb");
        // The row that contains the checkbox, not the checkbox itself, is the view shaken when the
        // check fails.
        validationAGB.setViewToShake((View) checkBoxAGB.getParent());
    	Validation validationPrivacy = new Validation(checkBoxPrivacy, true, getString(R.string.error_privacy), "user_acceptprivacy");
    	validationPrivacy.setViewToShake((View) checkBoxPrivacy.getParent());
    	new Validation(checkBoxNewsletter, false, "user_acceptnews");
    	
    	// For non-partners the newsletter box is only hidden; it is still added to the form below.
    	if(!Global.isPartner()){
    		checkBoxNewsletter.setVisibility(View.GONE);
    	}
	
        
        form.addElement(radioPayment);
        form.addElement(radioDeposit);
        form.addElement(checkBoxAGB);
        form.addElement(checkBoxPrivacy);
        form.addElement(checkBoxNewsletter);
    	
        setNeedsLoggedInUser(true);
        this.updateActivity();
    }
	
	public void updateActivity(){
        final RadioGroup radioDeposit = (RadioGroup) findViewById(R.id.radioGroupDepositType);
		final AQuery aq = new AQuery(this);
		
		final APIRequest request = new APIRequest("payment", "getaccoutloadopts");
	    	
		CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>(){
	    	
	    	@Override
	    	public void callback(String url, JSONObject json, AjaxStatus status) {
	    		// When the shared post-processing returns false, the response is not handled
	    		// further.
	    		if(Global.postProcessRequest(status, json, request, this) == false){
	    			return;
	    		}
	    		if (json != null) {
	    			try {
		                JSONObject data = json.getJSONObject("data");
		                JSONArray aGroupes = data.getJSONArray("leistung");
		                for (int i = 0; i < aGroupes.length(); i++) {
		                	RadioButton r = new RadioButton(aq.getContext());
		                	r.setText(aGroupes.getJSONObject(i).getString("title"));
		                	// The server's "key" becomes the radio id, so a checked option carries
		                	// its key rather than its position.
		                	r.setId(aGroupes.getJSONObject(i).getInt("key")); 
		                	r.setTextColor(0xFF000000);
		                	// Clears any compound drawables from the new button.
		                	r.setCompoundDrawables(null, null, null, null);
		                	// The first option gets the top background, the last the bottom one,
		                	// and the rest the middle one. With three options this gives top, mid,
		                	// bottom; with a single option, i is 0, so it only gets the top style.
		                	if(i==0){
		                		r.setBackgroundResource(R.drawable.group_item_top);		
		                	} else if(i==aGroupes.length() -1){
		                		r.setBackgroundResource(R.drawable.group_item_bottom);
		                	} else {
		                		r.setBackgroundResource(R.drawable.group_item_mid);
		                	}
		                	radioDeposit.addView(r);
		                }
	    			} catch (JSONException e) {
	                    e.printStackTrace();
	                }
	    		}
	    	}
	    };
	    // Cookies are attached to the callback before the request is sent.
	    Global.setCookies(cb);
	    request.setAq(aq);
	    aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}
	
	public void buttonDepositClicked(View v) {
		if(form.isValid()){
			AQuery aq = new AQuery(this);
			
			final APIRequest request = new APIRequest("payment", "payaccountload");
			
			// The same map is sent as request parameters and read again in the callback to choose
			// the payment screen.
			final Map formData = form.getFormData();
	    	
			CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>(){
		    	
		    	@Override
		    	public void callback(String url, JSONObject json, AjaxStatus status) {
		    		if(Global.postProcessRequest(status, json, request, this) == false){
		    			return;
		    		}
		    		Log.d("status", status.getCode() + " " + status.getMessage());
		    		if (json != null) {
		    			Log.d("result", json.toString());
		    			try {
		    				// Html.fromHtml followed by toString keeps only the text of "button",
		    				// which decodes HTML entities and drops any tags.
		    				PayWebViewActivity.payButtonHtml = Html.fromHtml(json.getJSONObject("data").getString("button")).toString();
		    				Intent i = null;
		    				
		    				if((Integer)formData.get("pay_type") == 2)
		    					i = new Intent(context, PayWebViewActivity.class);
		    				else
		    					i = new Intent(context, KlarnaPayWebViewActivity.class);
		    				
		    				((Activity) context).startActivityForResult(i, 1000);
		    			} catch (JSONException e) {
		                    e.printStackTrace();
		                    // Shown when the response has no "data" object or no "button" string.
		                    Toast.makeText(context, "Der Bezahlvorgang konnte nicht gestartet werden. Bitte versuchen Sie es erneut.", Toast.LENGTH_LONG).show();
		                }
		    		}
		    	}
		    };
		    Global.setCookies(cb);
		    request.setAq(aq);
		    aq.ajax(request.getUrl(), formData, JSONObject.class, cb);
		}
    	
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // Only RESULT_CANCELED, which is also the result when the user backs out, counts as an
      // abort. Any other code is treated as a successful top-up.
      if (resultCode == RESULT_CANCELED) {
    	  Toast.makeText(context, "Sie haben den Bezahlvorgang abgebrochen", Toast.LENGTH_LONG).show();
      } else {
    	  Toast.makeText(context, "Ihr Guthaben wurde erfolgreich aufgeladen", Toast.LENGTH_LONG).show();
    	  // Reports success to the caller before this screen closes.
    	  setResult(RESULT_OK);
          finish();
      }
    }
}
