/*
 * Lists the logged-in user's payments page by page from the payment/getpayments API and shows the
 * account balance above them. Transactions and paging data are kept in static fields that the
 * nested adapter reads directly. loadTransactionList replaces the list with page one; when the
 * adapter draws its trailing row it calls loadMore, which appends the next page and replaces the
 * paging data. Tapping a payment tied to a coupon stores the coupon id in SearchParameter and
 * opens the coupon details.
 */
package de.elvano.mgmobile;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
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
import de.elvano.mgmobile.data.Settings;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.Limitrows;
import de.elvano.mgmobile.object.Transaction;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransactionListActivity extends ExtendedListActivity {
  	/**
  	 * Paging data from the last response: current page, page count, total rows and rows per page;
  	 * null until the first page arrives.
  	 */
  	private static Limitrows limitrows;
  	public static ArrayList<Transaction> transactions;

	private EfficientAdapter adap;
	
	private AQuery aq;
	
	/**
	 * Set while a next-page request is in flight; the load-more row calls loadMore each time it is
	 * drawn, and this flag drops those repeats.
	 */
	private boolean loadingMore;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
        aq = new AQuery(this);
        setContentView(R.layout.transaction_list);

        adap = new EfficientAdapter(this);
        this.setListAdapter(adap);
        
        TextView textUserData = (TextView)findViewById(R.id.textUserData);
        
        if (UserData.getUserData() == null) {
        	textUserData.setVisibility(View.GONE);
        } else {
        	String txtGuthaben = "Guthaben: ";
        	
        	if (UserData.getUserData().getUser_hasflat()) {
        		// With a flat rate the label names its end date, and the budget shown is the one
        		// that applies after it.
        		txtGuthaben = "Guthaben: Flatrate bis " + UserData.getUserData().getUser_pref().getKonto_validto() + ", danach";
        	}

        	String currency = "\u20ac";
        	String budget = UserData.getUserData().getUser_pref().getKonto_budget();

            if (Global.getCurrencySystem() == Global.CurrencySystem.Euro_Points || Global.getCurrencySystem() == Global.CurrencySystem.Points_Points){ // Punkte anzeigen
            	currency = "P";
            	// In points mode the separators are removed and the rest is read as a whole
            	// number, so "12,50" becomes 1250 P; a string that is still not numeric makes
            	// parseInt throw.
            	budget = Integer.toString(Integer.parseInt(budget.replace(".", "" ).replace(",", ""), 10), 10);
            }

            textUserData.setText(txtGuthaben + " " + budget + " " + currency);
        }
        
        loadTransactionList();
        
		setNeedsLoggedInUser(true);
	}
	
	/**
	 * Requests page one and, on success, replaces transactions and limitrows. Each element is
	 * mapped on its own, so one that fails is logged and skipped while the rest load; a failure
	 * reading data, elements or limitrows ends parsing, but the adapter is still notified with
	 * what was collected. A null response shows a toast with the status code and message.
	 */
	public void loadTransactionList() {
		final APIRequest request = new APIRequest("payment", "getpayments");

		request.addParameter("page", 1);
		request.addParameter("limit", Settings.getItemsPerPage()); // Items per page
		
		CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
		    public void callback(String url, JSONObject  json, AjaxStatus status) {
		    	// When postProcessRequest returns false the response is not handled here and
		    	// nothing changes.
		    	if (!Global.postProcessRequest(status, json, request, this)) return;

		    	if (json != null){
		    		try {
		    			transactions = new ArrayList<Transaction>();	

						json = json.getJSONObject("data");
		    			final JSONArray jr = json.getJSONArray("elements");
				    	final ObjectMapper mapper = new ObjectMapper();
				    	
					    limitrows =  mapper.readValue(json.getString("limitrows"), Limitrows.class);
					    for (int i = 0; i < jr.length(); i++) {
						    String jrs = jr.getString(i);
	                        try {
        					    Transaction t = mapper.readValue(jrs, Transaction.class);
	                            transactions.add(t);
		            		} catch (JsonParseException e) {
					    		e.printStackTrace();
		            		} catch (JsonMappingException e) {
					    		e.printStackTrace();
		            		} catch (IOException e) {
					    		e.printStackTrace();
		            		}
					    }
		    		} catch (JSONException e) {
			    		e.printStackTrace();
		    		} catch (JsonParseException e) {
			    		e.printStackTrace();
		    		} catch (JsonMappingException e) {
			    		e.printStackTrace();
		    		} catch (IOException e) {
			    		e.printStackTrace();
		    		}
	         	    adap.notifyDataSetChanged();
		    	} else {
		            Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(), Toast.LENGTH_LONG).show();
		    	}
		    }
		};
		// Cookies are attached before the call, and progressBar01 is shown while the request runs.
		Global.setCookies(cb);
		request.setAq(aq);
        aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}

	/**
	 * Fetches the page after the current one and appends its elements to transactions. It needs
	 * limitrows from an earlier response; the load-more row that triggers it exists only once
	 * getCount has seen limitrows set.
	 */
	public void loadMore() {
		final APIRequest request = new APIRequest("payment", "getpayments");
		
		if (loadingMore) return;
		loadingMore = true;
		request.addParameter("page", limitrows.getCurrent_page_number().intValue() + 1);
		request.addParameter("limit", Settings.getItemsPerPage()); // Items per page

		CustomAjaxCallback<JSONObject> cb = new CustomAjaxCallback<JSONObject>() {
		    public void callback(String url, JSONObject  json, AjaxStatus status) {
		    	// Cleared before any other check, so a rejected or failed response still lets the
		    	// next draw of the load-more row retry.
		    	loadingMore = false;
		    	if (!Global.postProcessRequest(status, json, request, this)) return;

		    	if (json != null){
		    		try {
		    			final JSONArray jr = json.getJSONObject("data").getJSONArray("elements");
				    	final ObjectMapper mapper = new ObjectMapper();
				    	
					    // Replacing limitrows advances the page the next call requests and lets
					    // getCount drop the load-more row after the last page.
					    limitrows =  mapper.readValue(json.getJSONObject("data").getString("limitrows"), Limitrows.class);
					    for (int i = 0; i < jr.length(); i++) {
						    String jrs = jr.getString(i);
	                        try {
        					    Transaction t = mapper.readValue(jrs, Transaction.class);
	                            transactions.add(t);
		            		} catch (JsonParseException e) {
					    		e.printStackTrace();
		            		} catch (JsonMappingException e) {
					    		e.printStackTrace();
		            		} catch (IOException e) {
					    		e.printStackTrace();
		            		}
					    }
	         	        adap.notifyDataSetChanged();
		    		} catch (JSONException e) {
			    		e.printStackTrace();
		    		} catch (JsonParseException e) {
			    		e.printStackTrace();
		    		} catch (JsonMappingException e) {
			    		e.printStackTrace();
		    		} catch (IOException e) {
			    		e.printStackTrace();
		    		}
		    	} else {
		            Toast.makeText(aq.getContext(), "Error:" + status.getCode() + status.getMessage(), Toast.LENGTH_LONG).show();
		    	}
		    }
		};

		Global.setCookies(cb);
		request.setAq(aq);
        aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, cb);
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The bound check excludes the load-more row, and only payments tied to a coupon open
        // details.
        if (position < transactions.size() && transactions.get(position).getCoupon_id() > 0) {
        	SearchParameter.setCouponId(transactions.get(position).getCoupon_id());
        
    		Intent intent;
    		String code = transactions.get(position).getPayment_transaktion();
			// A 12-character transaction code is passed as a couponbycode URI whose scheme gets
			// the lower-cased partner name appended when a partner is active, while the explicit
			// class still routes it to CouponDetailsActivity; otherwise that activity relies on
			// the coupon id stored above.
			if (code != null && code.length() == 12){
				Uri uri = Uri.parse("mgmobile" + (Global.isPartner() ? Global.getPartner().getName().toLowerCase() : "") + "://couponbycode?code_value=" + code);
				intent = new Intent(Intent.ACTION_VIEW, uri, this, CouponDetailsActivity.class);
			} else {
				intent = new Intent(this, CouponDetailsActivity.class);
			}
	        startActivity(intent);
        }
	}

    /**
     * Decodes an asset into a bitmap and closes the stream even if decoding throws; a failing open
     * propagates as IOException, and BitmapFactory yields null for data it cannot decode.
     */
    public Bitmap getBitmapFromAssets(String filepath) throws IOException {

        AssetManager assetManager = getAssets();

        InputStream istr;
        Bitmap bitmap = null;
            istr = assetManager.open(filepath);
            try {
                bitmap = BitmapFactory.decodeStream(istr);
            } finally {
                istr.close();
            }

        return bitmap;
    }
    
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater mInflater;
		private Context context;
		
		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}
		
		static class ViewHolder {
			TextView textTitle;
			TextView textDate;
			TextView textPrice;
			TextView textPay1;
			TextView textPay2;
			TextView textPay3;
			ImageView imageArrow;
		 }
		
        /**
         * Positions below the list size show a payment; the one position past the end shows the
         * load-more row. Because getItemViewType marks that row as ignored, it is never handed
         * back for reuse, so it always arrives with a null convertView and is inflated here.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            View view = convertView;
            if (convertView == null) {
            	if (position < transactions.size()) {
	            	view = mInflater.inflate(R.layout.adapter_transaction, null);
	                holder = new ViewHolder();
	                holder.textTitle = (TextView) view.findViewById(R.id.textTitle);
	                holder.textDate = (TextView) view.findViewById(R.id.textDate);
	                holder.textPrice = (TextView) view.findViewById(R.id.textPrice);
	                holder.textPay1 = (TextView) view.findViewById(R.id.textPay1);
	                holder.textPay2 = (TextView) view.findViewById(R.id.textPay2);
	                holder.textPay3 = (TextView) view.findViewById(R.id.textPay3);
	                holder.imageArrow = (ImageView) view.findViewById(R.id.imageArrow);
	                holder.textTitle.setLinkTextColor(Color.rgb(183, 47, 47));
	                view.setTag(holder);
            	} else {
            		view = mInflater.inflate(R.layout.adapter_loadmore, null);
            		TextView textLoadMore = (TextView)view.findViewById(R.id.textLoadMore);
            		// The label offers the smaller of the rows still on the server and one page:
            		// with 53 rows, 40 loaded and 20 per page it reads weitere 13.
            		int remainingItems = limitrows.getNumber_of_rows().intValue() - transactions.size();
            		textLoadMore.setText("weitere " + (remainingItems > limitrows.getNumber_of_rows_on_page().intValue() ? limitrows.getNumber_of_rows_on_page().intValue() : remainingItems)  +  " anzeigen ...");
            		
            	}
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            // the extra last row loads the next page
            if (position >= transactions.size()) {
            	((TransactionListActivity)context).loadMore();
            	return view;
            }

        	Transaction transaction = (Transaction) getItem(position);
       	
        	int payType = transaction.getPayment_typ();
        	
        	// Type 99 is shown as a coupon purchase with a link-styled title and no provider
        	// label; types 1 and 2 get their two- or three-part provider labels.
        	if (payType == 99) {
        		holder.textTitle.setText(Html.fromHtml("Gutschein <a href='#'>" + transaction.getPayment_leistung() + "</a> gekauft."));
	           	holder.textPay1.setVisibility(View.GONE);
	           	holder.textPay2.setVisibility(View.GONE);
	           	holder.textPay3.setVisibility(View.GONE);
        	} else {
        		holder.textTitle.setText(Html.fromHtml(transaction.getPayment_leistung()));
        		
           		holder.textPay1.setVisibility(View.VISIBLE);
           		holder.textPay2.setVisibility(View.VISIBLE);
        		
        		if (transaction.getPayment_typ() == 1) { // Clickandbuy
               		holder.textPay3.setVisibility(View.VISIBLE);
                   	holder.textPay1.setText("click");
                   	holder.textPay2.setText("and");
                   	holder.textPay3.setText("buy");
                   	holder.textPay1.setTextColor(Color.rgb(255, 144, 0));
                   	holder.textPay2.setTextColor(Color.rgb(144, 144, 144));
                   	holder.textPay3.setTextColor(Color.rgb(255, 144, 0));
        		} else 	if (transaction.getPayment_typ() == 2) {
              		holder.textPay3.setVisibility(View.GONE);
                   	holder.textPay1.setText("Pay");
                   	holder.textPay2.setText("Pal");
                   	holder.textPay1.setTextColor(Color.rgb(22, 54, 100));
                   	holder.textPay2.setTextColor(Color.rgb(49, 102, 151));
        		}
        	}
        	SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
            // payment_date is in seconds; multiplying by a long literal turns it into milliseconds
            // in long arithmetic.
            holder.textDate.setText(sdf.format(new Date(transaction.getPayment_date() * 1000l)) + " Uhr");
            String price = transaction.getPayment_value();
            
            // The server value is turned into German notation: "12.5" becomes "12,5", "7" becomes
            // "7,00", and "-0" ends as "0,00" after the sign is dropped.
            price = price.replace('.',',');
            
            if (!price.contains(","))
            	price += ",00";

            if (price.equals("-0,00"))
            	price = price.substring(1);
            
        	String currency = "\u20ac";

            if (Global.getCurrencySystem() == Global.CurrencySystem.Euro_Points || Global.getCurrencySystem() == Global.CurrencySystem.Points_Points){ // Punkte anzeigen
            	currency = "P";

            	// Only Euro_Points turns the amount into points by dropping separators, so "12,50"
            	// shows as 1250 P; Points_Points keeps the formatted value with a P suffix.
            	if (Global.getCurrencySystem() == Global.CurrencySystem.Euro_Points)
            		price = Integer.toString(Integer.parseInt(price.replace(".", "" ).replace(",", ""), 10), 10);
            }
        	
            holder.textPrice.setText(price + " " + currency);
            holder.imageArrow.setVisibility(transaction.getCoupon_id() > 0 ? View.VISIBLE : View.GONE);

            // Odd positions get a light gray background and even ones white, giving alternating
            // stripes.
            if(position%2 == 1) {
		        view.setBackgroundColor(Color.rgb(240, 240, 240));
		    } else {
		        view.setBackgroundColor(Color.rgb(255, 255, 255));
		    }
            return view;
        }
        
        public int getViewTypeCount() {
            return super.getViewTypeCount() + 1;
        }
        
        public int getItemViewType(int position) {
            if (position == transactions.size()) {
                return IGNORE_ITEM_VIEW_TYPE;
            }
            return 1;
        }

		/**
		 * Counts one extra load-more row while the current page is below the page count; before
		 * the first response both fields are null and the list stays empty.
		 */
		public int getCount() {
			if (transactions != null && limitrows != null)
				return transactions.size() + (limitrows.getCurrent_page_number().intValue() < limitrows.getNumber_of_pages().intValue() ? 1 : 0);

			return 0;
		}

		public Object getItem(int position) {
			return transactions.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Filter getFilter() {
			return null;
		}
	}
}
