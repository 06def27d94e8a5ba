/*
 * Lets the user choose which offer a coupon is activated with, then activates it on the server.
 * onCreate reads CouponDetailsActivity.coupon without a null check, so it must be set before this
 * screen starts. It adds one radio button for each offer text key that the coupon has. Each
 * button's id is its index in typeKeys plus one, so the change listener can map a checked id back
 * to a key, store it in selectedType and show that offer's text. buttonActivateClicked validates
 * the form, asks for confirmation, sends the activate request with selectedType and, on success,
 * asks couponDetailsActivity to reload using doPrint.
 */
package de.elvano.mgmobile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ActivateCouponTypeActivity extends ExtendedActivity {
	
	/**
	 * Static handle to the live screen: set in onCreate and cleared in onDestroy.
	 */
	public static ActivateCouponTypeActivity instance;
	/**
	 * Assigned from outside this class. It is reloaded after a successful activation only if it is
	 * non-null, and onDestroy clears it.
	 */
	public static CouponDetailsActivity couponDetailsActivity;
	/**
	 * Never reset here, so it keeps its value across activations. After success its negation is
	 * passed as the first reload flag and its value as the second.
	 */
	public static boolean doPrint = false;
	/**
	 * All three maps are keyed by offer key. coupon_text is in none of them, so it gets no inline
	 * icon, no big image and the title "Standard".
	 */
	private Map<String, Integer> typeImages = new HashMap<String,Integer>();
	private Map<String, Integer> typeBigImages = new HashMap<String,Integer>();
	private Map<String, String> typeTitles = new HashMap<String,String>();
	/**
	 * Written only by the radio group listener. It is read when the confirmation is accepted, not
	 * when the dialog opens.
	 */
	private String selectedType = "coupon_text";
	private Form form = new Form();
	/**
	 * The activity itself; used only for display metrics in the dp conversions.
	 */
	private final Context context = this;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		 super.onCreate(savedInstanceState);
		 
		 this.setContentView(R.layout.activate_coupon_type);
		 
		 instance = this;
		 
	     TextView textActivationTypeHeader = (TextView)findViewById(R.id.textActivationTypeHeader);
	     final TextView textActivationTypeDescription = (TextView)findViewById(R.id.textActivationTypeDescription);
	     final RadioGroup radioGroupActivateCouponType = (RadioGroup)findViewById(R.id.radioGroupActivateType);
	            
	     typeImages.put("coupon_is2zu1", R.drawable.button_angebot_2zu1);
	     typeImages.put("coupon_issingle", R.drawable.button_angebot_si);
	     typeImages.put("coupon_isfamily", R.drawable.button_angebot_fa);
	     typeImages.put("coupon_isfriends", R.drawable.button_angebot_4zu2);
	            
	     typeBigImages.put("coupon_is2zu1", R.drawable.button_angebot_2zu1gross);
	     typeBigImages.put("coupon_issingle", R.drawable.button_angebot_sigross);
	     typeBigImages.put("coupon_isfamily", R.drawable.button_angebot_fagross);
	     typeBigImages.put("coupon_isfriends", R.drawable.button_angebot_4zu2gross);
	            
	     typeTitles.put("coupon_is2zu1", "2:1");
	     typeTitles.put("coupon_issingle", "Single");
	     typeTitles.put("coupon_isfamily", "Family");
	     typeTitles.put("coupon_isfriends", "Friends");
	            
	     // The order of this array fixes the radio ids: index plus one, so coupon_is2zu1 is 1 and
	     // coupon_text is 5. Reordering it changes which key each button maps to.
	     final String typeKeys[] = {"coupon_is2zu1","coupon_issingle","coupon_isfamily", "coupon_isfriends", "coupon_text"};
	            
	     radioGroupActivateCouponType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
	   				// Reverses the id rule used when the buttons are built; for example, checked
	   				// id 3 gives typeKeys[2], coupon_isfamily.
	   				String typeKey = typeKeys[checkedId - 1];
	   				selectedType = typeKey;
	   				String text = CouponDetailsActivity.coupon.getCoupon_offertexts().get(typeKey);
	   				// Only keys with a small image get an img tag whose src is the key itself. The
	   				// ImageGetter below resolves that key back to the drawable.
	   				if(typeImages.get(typeKey) != null)
	   					text = "<img src='"+typeKey+"' />  "+text;
	   				textActivationTypeDescription.setText(Html.fromHtml(text, new Html.ImageGetter() {
	   				public Drawable getDrawable(String source) {
	   					Drawable drawable = null;
	   					Number imageResource = typeImages.get(source);
	   					if (imageResource != null) {
	   						drawable = getResources().getDrawable(imageResource.intValue());
	   						// Without bounds the drawable would be drawn with zero size, so it is
	   						// given its intrinsic size.
	   						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	   					}
	   					return drawable;
	   					}
	   				},null));
	   			}
	            
	     });
	            
	     new Validation(radioGroupActivateCouponType, true, getString(R.string.error_activation_type), "pay_leistung");
	     
	     // Converts 5 dp of left padding and a 35 dp icon size into pixels for this screen's
	     // density.
	     int lateralPadding = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources().getDisplayMetrics());
	     int imageSize = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());   
	     int visibleTypeKeyCount = 0;
	     for (int index = 0; index < typeKeys.length; index++) {
			String typeKey = typeKeys[index];
			// Keys without offer text get no button, so ids can have gaps; offers single and text
			// alone produce ids 2 and 5.
			if(CouponDetailsActivity.coupon.getCoupon_offertexts().containsKey(typeKey)){
				String optionText = typeTitles.get(typeKey);
				if(optionText == null)
					optionText = "Standard";
				Integer imageResource = typeBigImages.get(typeKey);
			    	
				RadioButton rdbtn = new RadioButton(this);
			    rdbtn.setText("   "+optionText);
			    rdbtn.setId(index+1);
			    rdbtn.setTextColor(Color.BLACK);
			    
			    if(imageResource != null){
			    	Drawable d = getResources().getDrawable(imageResource.intValue());
					// The big image is squeezed to a 35 dp square, whatever its own size.
					d.setBounds(0, 0,imageSize, imageSize);
					rdbtn.setCompoundDrawables(d, null, null, null);
				}

			    rdbtn.setButtonDrawable(R.drawable.group_item_single);
			    ViewGroup.LayoutParams radButtonParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			    																   (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics()));
			    rdbtn.setLayoutParams(radButtonParam);
			    rdbtn.setPadding(lateralPadding, 0, 0, 0);
			    // Gives the buttons a grouped look: the first is top (single if there is only one
			    // offer), the last is bottom and the rest are mid. With three offers the counts 0,
			    // 1 and 2 give top, mid and bottom. The last-button test uses the size of the
			    // offer map, so it matches only when every key in that map is one of typeKeys.
			    if(visibleTypeKeyCount == 0){
			    	int btnResID = R.drawable.group_item_single;
			    	if(CouponDetailsActivity.coupon.getCoupon_offertexts().size() > 1){
			    		btnResID = R.drawable.group_item_top;
			    	}
			    	rdbtn.setBackgroundResource(btnResID);
			    }
			    else if(visibleTypeKeyCount == CouponDetailsActivity.coupon.getCoupon_offertexts().size() - 1){
			    	rdbtn.setBackgroundResource(R.drawable.group_item_bottom);
			    }
			    else{
			    	rdbtn.setBackgroundResource(R.drawable.group_item_mid);
			    }
			    radioGroupActivateCouponType.addView(rdbtn);
			    visibleTypeKeyCount++;
	        }
	     }
	            
	     // The form checks this group when the activate button is pressed.
	     form.addElement(radioGroupActivateCouponType);
	            
	     // With several offers the user must choose. With exactly one, the first button is checked
	     // at once. With none, the header keeps its layout text and the group stays empty.
	     if(CouponDetailsActivity.coupon.getCoupon_offertexts().size() > 1)
	     	textActivationTypeHeader.setText("Bitte w\u00E4hlen Sie aus, mit welchem Angebot Sie den Gutschein einl\u00F6sen m\u00F6chten");
	     else if(CouponDetailsActivity.coupon.getCoupon_offertexts().size() == 1){
	     	textActivationTypeHeader.setText("Ihr Gutschein wird mit folgendem Angebot aktiviert:");
	     	// Checking the button fires the listener, which sets selectedType and the description
	     	// just as a tap would.
	     	radioGroupActivateCouponType.check(radioGroupActivateCouponType.getChildAt(0).getId());
	     }

	}
	
	@Override
	protected void onDestroy(){
	    	
	    super.onDestroy();
	    
	    // Clears the statics so they hold no destroyed activity.
	    instance = null;
	    couponDetailsActivity = null;
	}
	
	public void buttonActivateClicked(final View sender)
	{
		// An invalid form leaves the button enabled and shows no dialog here.
		if(form.isValid())
		{
			// Disabled against double submission. No, cancel, or a failed request enables it
			// again; after a successful request it stays disabled.
			sender.setEnabled(false);
			
			final AQuery aq = new AQuery(this);
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
			AlertDialog alertDialog = builder.create();   
	        
			String validTo = CouponDetailsActivity.coupon.getCode_validto();
			// Reorders characters 6 to 7, 4 to 5 and 0 to 3 into day.month.year. The string needs
			// at least eight characters, starting with year, month and day digits, or substring
			// throws.
			String dateOnlyValidTo = validTo.substring(6, 8)+"."+validTo.substring(4, 6)+"."+validTo.substring(0, 4);
			 
			alertDialog.setTitle("Wirklich aktivieren?"); 
			
			alertDialog.setMessage("Bitte beachten Sie, dass Sie den Gutschein nach der Aktivierung nur innerhalb von 24 Stunden ausdrucken und/oder mobil einlösen können. "+
					"Aktivieren können Sie den Gutschein solange er gültig ist. Der Gutschein ist noch gültig bis einschließlich "+dateOnlyValidTo+".");

	       	alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ja", new DialogInterface.OnClickListener()
	       	{
				public void onClick(DialogInterface dialog, int which) {
					final APIRequest request = new APIRequest("coupon", "activate");
			        request.addParameter("code_hash", CouponDetailsActivity.coupon.getCode_hash());
			        request.addParameter("code_checksum", CouponDetailsActivity.coupon.getCode_checksum());
			        request.addParameter("activation_coupon_offer", selectedType);
			        
					CustomAjaxCallback cb = new CustomAjaxCallback<JSONObject>() {
			        	public void callback(String url, JSONObject json, AjaxStatus status){
			        		// Success requires Global.postProcessRequest to return true and the
			        		// JSON to be non-null; any other outcome enables the button again.
			        		if(Global.postProcessRequest(status, json, request, this)){
		    		        	if(json != null){
		    		        		Global.markActivitiesForUpdating(false);
		    		        		
		    		        		if(couponDetailsActivity != null){
		    		        			couponDetailsActivity.loadCouponByChecksum(!doPrint, doPrint, false);
		    		        		}
		    		        	}
		    		        	else
		    		        		sender.setEnabled(true);
			        		}
		    		        else
		    		        	sender.setEnabled(true);
			        	}
			        };
			        
					// Cookies are attached to the callback before the request is sent, and the
					// request gets the same AQuery that performs the call.
					Global.setCookies(cb);
				    request.setAq(aq);
				    aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
				}
				
			});
	       	
	       	
	       	alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Nein", new DialogInterface.OnClickListener() 
	       	{
	       		public void onClick(DialogInterface dialog, int which) 
				{
	       			sender.setEnabled(true);
					// cancel() also runs the cancel listener below, which enables the button a
					// second time with no further effect.
					dialog.cancel();
				}
			});
	 
	       	// Covers dismissal by the back key or by touching outside, which press neither button.
	       	alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
	       	{
	       		public void onCancel(DialogInterface dialog)
	       		{
	       			sender.setEnabled(true);
	       		}
	       	});
	       	
	       	// Showing Alert Message
	            alertDialog.show();  
		}
	}
}
