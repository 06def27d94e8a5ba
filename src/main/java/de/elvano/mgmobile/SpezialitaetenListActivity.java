/*
 * Shows a filterable checklist of specialities whose keys, display names and current selection
 * live in static fields of SuperSearchActivity. Typing in the filter box rebuilds the static
 * spezialitaetenKeys list through updateList, and the nested adapter reads that list directly for
 * its count and rows. Checking or unchecking a row edits
 * SuperSearchActivity.selectedSpezialitaetenKeys, sets the activity result to 1011, pushes the
 * selection string into SearchParameter and schedules a delayed rebuild. The adapter casts its
 * context to this activity, so it must be created with one.
 */
package de.elvano.mgmobile;

import android.app.ListActivity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;

import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.helper.Global;

import java.util.ArrayList;

import org.json.JSONException;

public class SpezialitaetenListActivity extends ListActivity  {
	private EfficientAdapter adap;
	/**
	 * Keys shown in the list, in display order; static so the nested adapter can read it without
	 * an activity reference, and replaced by a new list on every updateList call.
	 */
	public static ArrayList<String> spezialitaetenKeys;
	private EditText editSpez;
	private Button buttonClearSpez;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	 	super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.spezialitaeten_list);
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

		buttonClearSpez = (Button)findViewById(R.id.buttonClearSpez);
		editSpez = (EditText)findViewById(R.id.editSpez);
		editSpez.addTextChangedListener(new TextWatcher()
		   {      
		        public void afterTextChanged(Editable s)
		        {
		        	updateList();
		        }
		       
		        public void beforeTextChanged(CharSequence s, int start, int count, int after){
		        } 
		       
		        public void onTextChanged(CharSequence s, int start, int before, int count) {
		        }
		});
		// The list must exist before the adapter is created because getCount reads its size; adap
		// is still null at this point, which is why updateList checks it before notifying.
		updateList();
        adap = new EfficientAdapter(this);
        this.setListAdapter(adap);
    }
	
	@Override
    protected void onDestroy() { 
		super.onDestroy(); 
	}
	
	public void onClickClear(View v) {
		editSpez.setText("");
		updateList();
	}
	/**
	 * Builds the visible keys so that every selected key appears. With an empty filter the
	 * selected keys come first, then the remaining sorted keys. With a filter, only sorted keys
	 * whose display name contains the text, ignoring case, are kept, and selected keys that did
	 * not match are appended after them. For example, with sorted keys a, b, c named Italien,
	 * Spanien, Thai and c selected, no filter gives c, a, b and the filter "ita" gives a, c.
	 */
	public void updateList(){
		spezialitaetenKeys = new ArrayList<String>();
		String text = null;
		if (editSpez.getText() != null)
			text = editSpez.getText().toString();

		if (text == null || text.length() == 0){
			for (int i = 0; i < SuperSearchActivity.selectedSpezialitaetenKeys.size(); i++){
				String key = SuperSearchActivity.selectedSpezialitaetenKeys.get(i);
				Log.d("key", "key !" + key);
				spezialitaetenKeys.add(key);
			}
		}

		for (int i = 0; i < SuperSearchActivity.sortedSpezialitaetenKeys.size(); i++) {
			String key = SuperSearchActivity.sortedSpezialitaetenKeys.get(i);
			
			if (text != null && text.length() > 0){	
				try {
					// A key missing from the names object throws and is skipped like a non-match.
					if (SuperSearchActivity.spezialitaeten.getString(key).toLowerCase().contains(text.toLowerCase())){
					} else {
						continue;
					}
				} catch (JSONException e) {
					continue;
				}
			}
				
			// Without this check a selected key added in the first loop would appear a second
			// time.
			if (!spezialitaetenKeys.contains(key))
				spezialitaetenKeys.add(key);
		} // for
		if (text !=  null && text.length() > 0){
			for (int i = 0; i < SuperSearchActivity.selectedSpezialitaetenKeys.size(); i++){
				String key = SuperSearchActivity.selectedSpezialitaetenKeys.get(i);
				if (!spezialitaetenKeys.contains(key))
					spezialitaetenKeys.add(key);
			}
		}
        if (adap != null)
        	adap.notifyDataSetChanged();
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
	}
	
	public static class EfficientAdapter extends BaseAdapter implements Filterable {
		private LayoutInflater mInflater;
		private Context context;
	
		public EfficientAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
            this.context = context;
		}
	   
		/**
		 * Shared by every checkbox of this adapter, so removing and reposting the same runnable
		 * cancels a rebuild still pending from an earlier change.
		 */
		final Handler handler = new Handler();
		final Runnable runnable = new Runnable() {
		     public void run() {
		    	 ((SpezialitaetenListActivity)context).updateList();
		     }
		};

		/**
		 * Edits the shared selection only when the box state differs from it, so a setChecked that
		 * matches the selection adds or removes nothing. SearchParameter is refreshed on every
		 * event, and the rebuild is deferred because it reorders rows: with an empty filter a
		 * newly selected key moves to the top.
		 */
		public CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener()  {
		    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
		    	String key = (String)buttonView.getTag();
		    	
		    	boolean isChecked1 = SuperSearchActivity.selectedSpezialitaetenKeys.contains(key);
		    	
		    	if (isChecked1 && !isChecked){
		    		SuperSearchActivity.selectedSpezialitaetenKeys.remove(key);
		    		((SpezialitaetenListActivity)context).setResult(1011);
		    	} else if (!isChecked1 && isChecked){
		    		SuperSearchActivity.selectedSpezialitaetenKeys.add(key);
		    		((SpezialitaetenListActivity)context).setResult(1011);
		    	}
				SearchParameter.setSpezialitaeten(SuperSearchActivity.getSelectedSpezialitaetenString());
				SearchParameter.setSearchParameterChanged(true);

				// rebuild the list one second after the last change
				handler.removeCallbacks(runnable); 
				handler.postDelayed(runnable, 1000); 
		    }
		};

		public  void onCheckChanged(CheckBox checkBox){
			
		}
	  
		static class ViewHolder {
			CheckBox checkBox;
			String key;
		 }
		
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
            	convertView = mInflater.inflate(R.layout.adapter_spezialitaet, null);
            	holder = new ViewHolder();
            	holder.checkBox = (CheckBox)convertView.findViewById(R.id.checkBoxSpez);
            	
                holder.checkBox.setOnCheckedChangeListener(listener);            	
            	convertView.setTag(holder);
            } else {
            	holder = (ViewHolder) convertView.getTag();
            }
            
            String key = (String)getItem(position);
            String spezialitaet = "";
            // The tag has to be set before setChecked, since setChecked can fire the listener,
            // which reads the key from the tag.
            holder.checkBox.setTag(key);
            holder.checkBox.setChecked(SuperSearchActivity.selectedSpezialitaetenKeys.contains(key));
            
            try {
				spezialitaet = SuperSearchActivity.spezialitaeten.getString(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
            
    		// getIdentifier returns 0 when no flag drawable matches the cleaned name, so unmatched
    		// or blank names get no icon.
    		int id = context.getResources().getIdentifier("drawable/flagge_" + Global.getCleanedFilename(spezialitaet), null, context.getPackageName());
			holder.checkBox.setText("   " + spezialitaet);
            holder.checkBox.setTextColor(Color.BLACK);
            
			if (id > 0){
				Drawable d = context.getResources().getDrawable(id);
		        d.setBounds(0, 0, SuperSearchActivity.flaggeSizeX, SuperSearchActivity.flaggeSizeY);
		        holder.checkBox.setCompoundDrawables(d, null, null, null);
			} else {
       			// A recycled row may still carry the previous row's flag, so the drawable is
       			// cleared explicitly.
       			holder.checkBox.setCompoundDrawables(null, null, null, null);
       		}

       		holder.checkBox.setBackgroundResource(R.drawable.group_item_mid);
       			
            return convertView;
        }
        
        /**
         * BaseAdapter reports one view type, so this declares two and keeps the single type 1 used
         * below in range.
         */
        public int getViewTypeCount() {
            return super.getViewTypeCount() + 1;
        }
        public int getItemViewType(int position) {
            return 1;
        }
		public int getCount() {
			return SpezialitaetenListActivity.spezialitaetenKeys.size();
		}
		public String getItem(int position) {
			return SpezialitaetenListActivity.spezialitaetenKeys.get(position);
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
