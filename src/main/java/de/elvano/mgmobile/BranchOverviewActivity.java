/*
 * Lists the branches of the current search category with an icon and a coupon count, and opens the
 * coupon list for a branch that has coupons. The static items array starts with a built-in list.
 * updateItems replaces it from GutscheinRegister03Activity.branches, reusing a current entry when
 * its id matches. updateOverview writes counts from GutscheinRegister03Activity.couponCount into
 * each item's badge and refreshes the adapter, whose getCount and getView read items by position.
 * While alive, the activity registers itself on GutscheinRegister03Activity.instance, where
 * updateActivity also forwards.
 */
package de.elvano.mgmobile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import de.elvano.mgmobile.customcontrol.ExtendedListActivity;
import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.staticclass.MenuListItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchOverviewActivity extends ExtendedListActivity {

    /**
     * Built-in rows, shown until updateItems replaces the array. Because the array is static,
     * badge changes stay across instances of this screen.
     */
    public static MenuListItem[] items = new MenuListItem[] {
    	   new MenuListItem(0, "Alle",0),
    	   new MenuListItem(R.drawable.start_essen_restaurants, "Restaurants",6),
    	   new MenuListItem(R.drawable.start_essen_mittagstisch, "Mittagstisch",14),
    	   new MenuListItem(R.drawable.start_essen_schnellrestaurants, "Schnellrestaurants",10),
    	   new MenuListItem(R.drawable.start_essen_fruehstueck, "Frühstück/Brunch",11),
    	   new MenuListItem(R.drawable.start_essen_cafe, "Café/Eiscafé",12),
    	   new MenuListItem(R.drawable.start_essen_trinken, "Trinken",13),
    	   new MenuListItem(R.drawable.start_freizeit, "Freizeit",5),
    	   new MenuListItem(R.drawable.start_freizeit_fitness, "Freizeit Fitness",20),
    	   new MenuListItem(R.drawable.start_wellness, "Wellness/Spa",3),
    	   new MenuListItem(R.drawable.start_shopping, "Shopping",2),
    	   new MenuListItem(R.drawable.start_hotel, "Hotels",1),
    	   new MenuListItem(R.drawable.start_dienstleistung, "Dienstleister",7),
    	   new MenuListItem(R.drawable.start_reise, "Reise",4)
    };

    private EfficientAdapter adap;
    
    /**
     * Does nothing while the branch list is null. A branch_id match is searched in the current
     * items, so after the first replacement it searches the previous result, not the built-in
     * rows.
     */
    public static void updateItems(){
        if(GutscheinRegister03Activity.branches != null){
    		ArrayList<MenuListItem> tmpItems = new ArrayList<MenuListItem>();
    		
        	// An "Alle" row is added only when there is more than one branch.
        	if(GutscheinRegister03Activity.branches.length() > 1)
        		tmpItems.add(new MenuListItem(0, "Alle", 0));
        	
        	for(int i = 0; i < GutscheinRegister03Activity.branches.length(); i++){
        		// A branch whose branch_id is missing, or whose fullname is needed but missing, is
        		// skipped without a message.
        		try {
            		JSONObject branch = GutscheinRegister03Activity.branches.getJSONObject(i);
            		int branchId = branch.getInt("branch_id");
            		
            		MenuListItem foundItem = null;
            		for (MenuListItem item : items) {
            			if(item.id == branchId){
            				foundItem = item;
            				break;
            			}
					}
            		
            		// Unknown branches get image 0, so getView fetches a remote icon for them when
            		// their id is 1000 or more.
            		if(foundItem == null)
            			foundItem = new MenuListItem(0, branch.getString("fullname"), branchId);
            		
            		tmpItems.add(foundItem);
				} catch (JSONException e) {
				}
        	}
        	
        	items = new MenuListItem[tmpItems.size()];
        	tmpItems.toArray(items);
    	}
    }
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
        getListView().setBackgroundColor(Color.WHITE);
        
        // Runs before the adapter is created, so the first getCount already sees the replaced
        // array.
        updateItems();

        // Use our own list adapter
        adap = new EfficientAdapter(this, 1);
        // The layout id given to the adapter is not used by its getView, which inflates its own
        // row layout.
        this.setListAdapter(adap);
        
        // Registers this screen so GutscheinRegister03Activity can reach it. onDestroy undoes
        // this.
        if(GutscheinRegister03Activity.instance != null)
        	GutscheinRegister03Activity.instance.branchOverviewActivity = this;

        updateOverview();
    }
    
    @Override
    protected void onDestroy(){
        	
    	super.onDestroy();
    	    
    	if(GutscheinRegister03Activity.instance != null)
        	GutscheinRegister03Activity.instance.branchOverviewActivity = null;
    }

    /**
     * Ignores ArrayAdapter's own storage. Count and rows come from the static items, so
     * notifyDataSetChanged is enough after items or badges change.
     */
    public static class EfficientAdapter extends ArrayAdapter<String> implements Filterable{

        private LayoutInflater mInflater;

        public EfficientAdapter(Context context, int R_layout_simple_list_item_1) {
                super(context, R_layout_simple_list_item_1);
                
                mInflater = LayoutInflater.from(context);
                this.context = context;
        }

        private Context context;

        static class ViewHolder {
    	    TextView text1;
    	    TextView textBadge;
    	}

        
        @Override
        public int getItemViewType(int position) {
                // Every row has type 1. The count below is the inherited value plus one, which
                // keeps type 1 inside the allowed range.
                return 1;
        }


        @Override
        public int getViewTypeCount() {
                return super.getViewTypeCount() + 1;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
              
                // Rows are recycled: a new view stores its two TextViews in a ViewHolder tag, and
                // a reused view gets them back from that tag.
                if (convertView == null) {
                        convertView = mInflater.inflate(R.layout.adapter_branch_overview, null);
    
                        // Creates a ViewHolder and store references to the two children views
                        holder = new ViewHolder();
                        holder.text1 = (TextView) convertView.findViewById(R.id.text1);
                        holder.textBadge = (TextView) convertView.findViewById(R.id.textBadge);
                        
                        convertView.setTag(holder);
                }
                else{
                	holder = (ViewHolder) convertView.getTag();
                }
                
        		// 50 dp in pixels, used as the square icon size despite its name.
        		int density = (int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 50, context.getResources().getDisplayMetrics());
                
                // Clearing the tag makes a download started for an earlier row on this view fail
                // the URL check in its callback.
                holder.text1.setTag(null);
                boolean isSet = false;
                
                // Three cases: a local drawable when an image id is set, a downloaded icon for ids
                // of 1000 or more, otherwise no icon.
                if(items[position].imageResourceId > 0){
                	Drawable d = getContext().getResources().getDrawable(items[position].imageResourceId);
    				d.setBounds(0, 0,density, density);
    				holder.text1.setCompoundDrawables(d, null, null, null);
    				holder.text1.setCompoundDrawablePadding((int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
                	isSet=true;
                }
                else if(items[position].id >= 1000){
	    			AQuery aq = new AQuery(context);
	    			// The URL is built from the API base and the branch id, for example
	    			// ".../branchIcon_1234.png" for id 1234.
	    			final String iconUrl = Global.getAPIUrl()+"/modules/gutscheinregister/img/branch_icons/branchIcon_"+items[position].id+".png";
	    			holder.text1.setTag(iconUrl);
	    			// The icon lands on the row's TextView when the download completes, unless the row was reused.
	    			aq.id(new ImageView(context)).image(iconUrl,true,true,0,0,new BitmapAjaxCallback(){
	    				@Override
	       				public void callback(String url, ImageView iv, Bitmap bitmap, AjaxStatus status){
	    					if(!iconUrl.equals(holder.text1.getTag()))
	    						return;
	    					Drawable d = new BitmapDrawable(bitmap);
	    					d.setBounds(0, 0,density, density);
	    					holder.text1.setCompoundDrawables(d, null, null, null);
	    					holder.text1.setCompoundDrawablePadding((int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
	   					}
	    			});
	    			isSet=true;
                }
                // A recycled view must lose the icon of its previous row.
                if(!isSet)
					holder.text1.setCompoundDrawables(null, null, null, null);
        		

                holder.text1.setText(items[position].title);
                // Rows without coupons are grey, which matches the click handler that ignores
                // them.
                holder.text1.setTextColor(items[position].badge > 0 ? Color.BLACK : Color.LTGRAY);
                
                // The count is shown even when it is zero.
                holder.textBadge.setText(""+items[position].badge);

                return convertView;
        }

    	@Override
       	public Filter getFilter() {
   		 // No filtering is offered.
   		 return null;
    	}

 		@Override
		public int getCount() {
    		return items.length;
		}

		@Override
		public String getItem(int position) {
    		// Item and id are placeholders; clicks use the position into items instead.
    		return null;
		}

		@Override
		public long getItemId(int position) {
    		return 0;
		}

        
    }
    
	public void updateActivity(){
 	   	if(GutscheinRegister03Activity.instance != null)
			GutscheinRegister03Activity.instance.updateActivity();
	   }
    
    /**
     * Returns early, without refreshing or calling removeUpdatedActivity, while the count data is
     * null. Items with no matching count entry keep their earlier badge.
     */
    public void updateOverview(){
    	if(GutscheinRegister03Activity.couponCount == null)
    		return;
    	
    	for(int i = 0; i < GutscheinRegister03Activity.couponCount.length(); i++){
    		try {
    			JSONObject countObject = GutscheinRegister03Activity.couponCount.getJSONObject(i);
    			int categoryCount = countObject.getInt("category_count");
    			String categoryShort = countObject.getString("category_short");
    			// Only the entry for the current search category is used. The break after it stops
    			// the scan.
    			if(categoryShort.equals(SearchParameter.getCategory()))
    			{
        			JSONArray branches = countObject.getJSONArray("branche_count");
        			for(int k = 0; k < branches.length(); k++){
        				JSONObject branch = branches.getJSONObject(k);
        				for(int j = 0; j < items.length; j++){
                			int branchId = 0;
                			try{
                				// An entry without branche_id counts as id 0 and goes to the
                				// "Alle" row, which gets the whole category count. For example,
                				// category_count 12 and an entry with id 6 and count 4 give 12 on
                				// "Alle" and 4 on branch 6.
                				branchId = branch.getInt("branche_id");
                			}
                			catch(JSONException e){
                				
                			}
                			if(items[j].id == branchId){
        						if(branchId == 0)
        							items[j].badge = categoryCount;
                				else{
                					if(branch.has("branche_count") && !branch.isNull("branche_count"))
                						items[j].badge = branch.getInt("branche_count");
                					else
                						items[j].badge = 0;
                				}
        						break;
        					}
        				}
        			}
        			
        			
        			break;
    			}
    		} catch (JSONException e1) {
    		
    				// A JSON error ends work on that category entry, and the outer loop goes on
    				// with the next one.
    				e1.printStackTrace();
    		}
    	}
    	
        adap.notifyDataSetChanged();
        
        // Called after the refresh, so the pending update for this screen is treated as handled.
        Global.removeUpdatedActivity(this);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
           
            // Only rows with coupons open the list. The chosen branch id travels through
            // SearchParameter, and "Alle" passes 0.
            if(items[position].badge > 0){
	            // Remember the branch of the clicked item
	            SearchParameter.setBranchId(items[position].id);
	            // Create an intent
	            Intent intent =new Intent(this, CouponListActivity.class);
	            startActivity(intent);
            }
    }

}
