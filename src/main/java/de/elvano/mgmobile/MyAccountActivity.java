/*
 * Shows the signed-in user's account summary above a fixed menu of account actions, and handles
 * the actions that menu starts. On creation it either renders the cached user data or fetches it
 * from the API, and each later fetch replaces the cache and re-renders the summary. A list click
 * is matched by position to the static items array. Positions 0 and 5 open dialogs and position 3
 * opens the code-redemption dialog. Positions 1 and 2 start activities whose results come back
 * through onActivityResult and trigger a reload or a logout. The static logout method clears the
 * stored session state and can be called from any Context.
 */
package de.elvano.mgmobile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.elvano.mgmobile.custom.CustomAjaxCallback;
import de.elvano.mgmobile.customcontrol.ExtendedListActivity;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.form.Form;
import de.elvano.mgmobile.form.Validation;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.ApiUserData;
import de.elvano.mgmobile.staticclass.MenuListItem;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends ExtendedListActivity 
{
	/**
	 * Adapter for the action menu; it draws its rows from the static items array and holds no data
	 * of its own.
	 */
	private EfficientAdapter adap;

	/**
	 * Request codes for startActivityForResult, which onActivityResult uses to tell the two child
	 * activities apart.
	 */
	public static final int REQUEST_CHANGEDATA 	= 1000;
	public static final int REQUEST_DEPOSIT 	= 1001;
	
	/**
	 * Result code that the change-data screen can return to ask for a logout. Its value 1000
	 * differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int RESULT_LOGOUT = 1000;
	
		/**
		 * Menu entries whose array index is the list position tested in onListItemClick.
		 * Reordering them changes which action each row starts.
		 */
		private static MenuListItem[] items = new MenuListItem[] {
		new MenuListItem(R.drawable.einloggen, "Abmelden"),
		new MenuListItem(R.drawable.daten_aendern, "Daten ändern"),
		new MenuListItem(R.drawable.konto_laden, "Konto aufladen"),
		new MenuListItem(R.drawable.freischaltcode, "Freischalt-Code einlösen"),
		new MenuListItem(R.drawable.buchung, "Buchungsübersicht"),
		new MenuListItem(R.drawable.weitersagen, "Weitersagen"),
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccount);
		
		// EfficientAdapter
		adap = new EfficientAdapter(this, 1);
		setListAdapter(adap);
		// A null cache means no user data has been loaded yet, so it is fetched, and the fetch's
		// callback renders it. Otherwise the cached copy is shown at once.
		if(UserData.getUserData() == null)
		{
			getUserData();
		}
		else
		{
			showUserData();
		}
		setNeedsLoggedInUser(true);
		
	}

	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The hardware menu key closes this screen; every other key goes to the default handling.
		if(keyCode == KeyEvent.KEYCODE_MENU)
		{
			finish();
			return true;
		}
		else
			return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Builds an HTML string and renders it with Html.fromHtml. It expects UserData to hold a
	 * loaded user with preferences.
	 */
	public void showUserData()
	{
		TextView t = (TextView) findViewById(R.id.textUserData);
		ApiUserData.user_pref user_pref = UserData.getUserData().getUser_pref();
		
		String text = "";
		
		text += "<b>" + user_pref.getFirstname() + " " + user_pref.getLastname() + "</b><br/>";
		text += UserData.getUserData().getUser_email() + "<br/>";
		text += "<b>Aktuelles Guthaben:</b> ";
		// Flat-rate users first see the flat's end date, then the remaining budget that applies
		// afterwards.
		if(UserData.getUserData().getUser_hasflat())
			text += "Flatrate bis <i>" + user_pref.getKonto_validto() + "</i>, danach ";
		String cs = "Euro";
		String budget = user_pref.getKonto_budget();
		// In either point-based currency system the budget is shown as a whole number of points.
		// Dots and commas are stripped, and the parse drops leading zeros, so "0,50" becomes "050"
		// and is shown as "50 P".
		if(Global.getCurrencySystem() == Global.CurrencySystem.Euro_Points || Global.getCurrencySystem() == Global.CurrencySystem.Points_Points)
		{
			cs = "P";
			budget = budget.replace(".", "").replace(",", "");
			budget = Integer.toString(Integer.parseInt(budget, 10), 10);
		}
		
		text += "<i>" + budget + " " + cs + "</i>";
		t.setText(Html.fromHtml(text));
	}
	
	/**
	 * Fetches the user record asynchronously. Its callback updates the cache and the global flags,
	 * saves preferences, re-renders the summary and may prompt for terms acceptance.
	 */
	public void getUserData()
	{
		final AQuery aq = new AQuery(this);
		final APIRequest request = new APIRequest("user", "getuserdata");
		
		CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject json, AjaxStatus status) 
			{
				// postProcessRequest decides whether the response is usable; when it returns false
				// the callback does nothing more.
				if(!Global.postProcessRequest(status, json, request, this))
					return;
				
				if (json != null) 
				{
					ObjectMapper om = new ObjectMapper();
					try
					{
						// Every pair of adjacent double quotes becomes null before mapping, so an
						// empty value such as {"x":""} reaches Jackson as {"x":null}.
						UserData.setUserData(om.readValue(json.getString("data").replaceAll("\"\"", "null"), ApiUserData.class));
						String groupids = UserData.getUserData().getUser_groupids();
						boolean isAussendienst = false;
						if(groupids != null)
						{
							// Group ids come as a comma-separated list, and the flag is set when
							// any entry equals "4", so "1,4,7" sets it.
							for (String s: UserData.getUserData().getUser_groupids().split(","))
							{
								if(s.equals("4")) 
								{
									isAussendienst = true;
									break;
								}
							}
						}
						
						Global.setUserIsAdmin(UserData.getUserData().getUser_isadmin() == 1);
						Global.setUserIsAussendienst(isAussendienst);
						Global.savePreferences();
						
						showUserData();
						
						// The acceptance dialog appears when either the terms-of-use date or the
						// privacy date is missing or not positive.
						if(UserData.getUserData().getUser_pref().getAccepttermsofuse_date() == null || UserData.getUserData().getUser_pref().getAccepttermsofuse_date() <= 0
								|| UserData.getUserData().getUser_pref().getAcceptprivacy_date() == null || UserData.getUserData().getUser_pref().getAcceptprivacy_date() <= 0)
						{
							Global.showAcceptAGBDialog(MyAccountActivity.this);
						}
					}
					catch (JsonParseException e) 
					{
						e.printStackTrace();
					}
					catch (JsonMappingException e)
					{
						e.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
			}
		};
		
		Global.setCookies(ajaxCallback);
		request.getAq();
		// Shows the progress bar while the request runs; the GET is sent without parameters.
		aq.progress(R.id.progressBar01).ajax(request.getUrl(), null, JSONObject.class, ajaxCallback);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
		
		if(position == 0)
		{
			// Confirmation dialog; only the "Ja" button logs out, and "Nein" just cancels.
			AlertDialog.Builder outerBuilder = new AlertDialog.Builder(MyAccountActivity.this, R.style.AlertDialogCustom);
			final AlertDialog prompt = outerBuilder.create();
			prompt.setTitle("Abmelden");
			prompt.setMessage("Möchten Sie sich abmelden?");
	         
	        prompt.setButton(DialogInterface.BUTTON_POSITIVE,"Ja", new DialogInterface.OnClickListener() 
	        {
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					MyAccountActivity.logout(MyAccountActivity.this);
				}
	        });
		    prompt.setButton(DialogInterface.BUTTON_NEGATIVE,"Nein", new DialogInterface.OnClickListener() 
		    {
		        @Override
		        public void onClick(DialogInterface dialog, int which) 
		        {
                    dialog.cancel();
		        }
		    });
		    
			prompt.show();
		}
		else if(position == 1)
		{
			startActivityForResult(new Intent(this, ChangeDataActivity.class), REQUEST_CHANGEDATA);
		}
		else if(position == 2)
		{
			startActivityForResult(new Intent(this, DepositActivity.class), REQUEST_DEPOSIT);
		}
		else if(position == 3)
		{
			showGiftCodeDialog();
		}
		else if(position == 4)
		{
			startActivity(new Intent(this, TransactionListActivity.class));
		}
		else if(position == 5)
		{
			// Goes through onCreateDialog with id 1000. That id is separate from the request code
			// of the same value.
			showDialog(1000);
		}
	}
	
	@Override 
	protected Dialog onCreateDialog(int id)
	{
		if(id == 1000)
		{
			// Any other id returns null, so only the share dialog can be created here.
			return Global.getShareDialog(this, null);
		}
		else
			return null; 
	}
	/**
	 * The positive button gets an empty listener at build time. Its real handler is attached once
	 * the dialog is shown, so a click no longer closes the dialog by default. Invalid input or a
	 * failed request therefore leaves it open for another try.
	 */
	private void showGiftCodeDialog()
	{
		LayoutInflater factory = LayoutInflater.from(this);
		final View giftcodeLayout = factory.inflate(R.layout.giftcode_layout, null);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(MyAccountActivity.this, R.style.AlertDialogCustom);
		
		builder.setTitle("Freischalt-Code");
		builder.setView(giftcodeLayout);
		final EditText giftCodeInput = (EditText) giftcodeLayout.findViewById(R.id.editGiftCode);
		
		//set up buttons
        builder.setPositiveButton("Einlösen", new DialogInterface.OnClickListener()
        { 
        	public void onClick(DialogInterface dialog, int whichButton) {}
        });

        builder.setNegativeButton("Abbrechen", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        
        final AQuery aq = new AQuery(this);
        final Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        final AlertDialog giftCodePrompt = builder.create();
        // Prevents a touch outside the dialog from discarding the entered code.
        giftCodePrompt.setCanceledOnTouchOutside(false);
        giftCodePrompt.setOnShowListener(new DialogInterface.OnShowListener()
        {
        	@Override
        	public void onShow(DialogInterface dia)
        	{
        		// The button exists only after show(), which is why it is looked up inside the
        		// show listener.
        		Button b = giftCodePrompt.getButton(DialogInterface.BUTTON_POSITIVE);
    			b.setOnClickListener(new View.OnClickListener()
    			{
    				@Override
    				public void onClick(View v)
    				{
    					new Validation(giftCodeInput, true, false, false, false, 0, 0, null, getString(R.string.error_giftcode), null, "gift_code");
    			    	Form form = new Form();
    			    	form.addElement(giftCodeInput);
    			    	
    			    	// On invalid input the handler returns and the dialog stays open for
    			    	// correction.
    			    	if(!form.isValid(true)) 
    			    		return;
    			    	
    			    	final APIRequest request = new APIRequest("payment", "activategiftcode");
    			    	request.addParameters(form.getFormData());
    			    	
    			    	CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {
    						public void callback(String url, JSONObject json, AjaxStatus status) 
    						{
    							if(!Global.postProcessRequest(status, json, request, this))
    								return;
    							
    							String errorMsg;
    							
    							// On success the cached user data is reloaded so the summary shows
    							// the new balance, and the dialog is closed explicitly.
    							if(json != null)
    							{
                                    Toast.makeText(aq.getContext(), "Ihr Freischalt-Code wurde erfolgreich eingelöst", Toast.LENGTH_LONG).show();
                                    getUserData();
                                    giftCodePrompt.dismiss();
    							}
    							else
    							{
    								// On failure the server's error is shown as HTML, or a fixed
    								// message when there is none. The input shakes and the dialog
    								// stays open.
    								errorMsg = status.getError();
    								Toast.makeText(aq.getContext(), (errorMsg != null ? Html.fromHtml(errorMsg) : "Der Freischalt-Code konnte nicht eingelöst werden."), Toast.LENGTH_LONG).show();
    								giftCodeInput.startAnimation(shake);
    								
    							}
    						}
    					};
    					
    					Global.setCookies(ajaxCallback);
    			    	request.setAq(aq);
    			    	aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);
    				}
    			});
        		
        	}
        });
		giftCodePrompt.show();
	}
	
	/**
	 * Static so other screens can log out with their own Context. The callback finishes the screen
	 * only when the Context is exactly this activity.
	 */
	public static void logout(final Context ctx)
	{
		final AQuery aq = new AQuery(ctx);
		final APIRequest request = new APIRequest("user", "logout");
		
		CustomAjaxCallback<JSONObject> ajaxCallback = new CustomAjaxCallback<JSONObject>() {
			public void callback(String url, JSONObject json, AjaxStatus status) 
			{
                // These marks run whatever the outcome, so other screens and searches refresh even
                // if the logout response is empty.
                Global.markActivitiesForUpdating();
				SearchParameter.setSearchParameterChanged(true);
				
				if(json != null)
				{
					// The local session is cleared only when a response body arrived. It includes
					// the remember-login flag and the API cookie, so the next start asks for a
					// fresh login.
					UserData.setLoggedIn(false);
					UserData.setRememberLogin(false);
					UserData.setUserApiCookie(null);
					UserData.setUserEmail(null);
					UserData.setUserData(null);
					
					if(ctx.getClass().equals(MyAccountActivity.class))
						((MyAccountActivity)ctx).finish();
				}
				// Runs after the local state is cleared, so whatever it triggers sees the
				// logged-out state.
				Global.postProcessRequest(status, json, request, this);
			}
		};
		
		Global.setCookies(ajaxCallback);
		request.setAq(aq);
		aq.ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// After a data change, RESULT_OK reloads the user data and RESULT_LOGOUT logs out. Any
		// other request, such as a deposit, only reloads on RESULT_OK.
		if(requestCode == REQUEST_CHANGEDATA)
		{
			if(resultCode == RESULT_OK)
			{
				getUserData();
			}
			else if(resultCode == RESULT_LOGOUT)
			{
				MyAccountActivity.logout(this);
			}
		}
		else
		{
			if(resultCode == RESULT_OK)
			{
				getUserData();
			}
		}
	}
	
	/**
	 * getView, getCount and the view type come from the static items array rather than the
	 * ArrayAdapter's own list, so nothing is ever added to the adapter.
	 */
	public static class EfficientAdapter extends ArrayAdapter<String> implements Filterable
	
	{
		private LayoutInflater mInflater;
		private Context context;
		
		public EfficientAdapter(Context context, int id) 
		{
			super(context, id);
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// 40 dp converted to pixels sets the icon size and row height. At density 2.0 this is
			// 80 px, making an 80 px icon in a row of 104 px (80 × 1.3).
			int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
			ViewHolder holder;
			// Inflates and sets up a recycled row only once; reused rows get their ViewHolder back
			// from the tag.
			if (convertView == null) 
			{
				convertView = mInflater.inflate(android.R.layout.simple_list_item_1, null);
				convertView.setMinimumHeight(10);
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (dimension * 1.3f)));

				holder = new ViewHolder();
	                 
				holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
				holder.text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// The icon and title are set on every call, because a recycled row may have shown
			// another entry.
			Drawable d = getContext().getResources().getDrawable(items[position].imageResourceId);
			d.setBounds(0, 0, dimension, dimension);
			d.setAlpha(255);
			holder.text1.setCompoundDrawables(d, null, null, null);
			holder.text1.setCompoundDrawablePadding((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
			holder.text1.setText(items[position].title);

			return convertView;
		}

		/**
		 * ArrayAdapter reports one view type, so this makes two. The single type 1 returned below
		 * stays inside the required range 0 to count − 1.
		 */
		@Override
	    public int getViewTypeCount() { return super.getViewTypeCount() + 1; }

	    @Override
	    public int getItemViewType(int position) { return 1; }

	    /**
	     * The row count follows the static menu array, here six entries.
	     */
	    @Override
	    public int getCount() { return items.length; }
	    	
	    @Override
	    public String getItem(int position) { return null; }
	    	
	    @Override
	    public long getItemId(int position) { return 0; }

	    static class ViewHolder {
	    	TextView text1;
	    }
	    @Override
	    public Filter getFilter() {
	    	return null;
	    }
	}
}
