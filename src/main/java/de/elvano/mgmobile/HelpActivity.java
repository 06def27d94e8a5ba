/*
 * Help menu. The static items array gives each row an icon and a title, EfficientAdapter draws the
 * rows, and onListItemClick maps the tapped position to a destination. Row 2 opens
 * LobUndTadelActivity; every other row sets ContentWebViewActivity.content to a page name and
 * opens that activity. The positions in the click handler must stay in step with the order of
 * items.
 */
package de.elvano.mgmobile;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;

import de.elvano.mgmobile.staticclass.MenuListItem;

public class HelpActivity extends ListActivity
{
    private EfficientAdapter adap;
    /**
     * Index order matters: onListItemClick matches positions 0 to 5 to these entries, for example
     * 2 is "Lob und Tadel".
     */
    private static MenuListItem[] items = new MenuListItem[]{
    	new MenuListItem(R.drawable.faq_hilfe, "FAQ"),
    	new MenuListItem(R.drawable.legende, "Symbol-Legende"),
    	new MenuListItem(R.drawable.lob_tadel, "Lob und Tadel"),
    	new MenuListItem(R.drawable.so_funktionierts, "So funktioniert's"),
    	new MenuListItem(R.drawable.agb, "AGB"),
    	new MenuListItem(R.drawable.datenschutz, "Datenschutz")
    };
    
	@Override
    public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must run before setListAdapter, which makes ListActivity create its content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getView inflates its own row layout, so the resource id passed here is never used to
        // draw rows.
        adap = new EfficientAdapter(this,1);
        setListAdapter(adap);
	}//end onCreate

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id){
		super.onListItemClick(l, v, position, id);
		
		if (position == 0) {
			// The page name is passed through the static field and must be set before
			// startActivity at the end.
			ContentWebViewActivity.content = "hilfe";
		} else if (position == 1) {
			ContentWebViewActivity.content = "legende";
		} else if (position == 2) {
			// The return skips the shared ContentWebViewActivity start below.
			startActivity(new Intent(this, LobUndTadelActivity.class));
			return;
		} else if (position == 3) {
			ContentWebViewActivity.content = "regeln_short";
		} else if (position == 4) {
			ContentWebViewActivity.content = "agb";
		} else if (position == 5) {
			ContentWebViewActivity.content = "datenschutz";
		}
		
		startActivity(new Intent(this, ContentWebViewActivity.class));
	}//end onListItemClick
	/**
	 * The Class EfficientAdapter.
	 */
	public static class EfficientAdapter extends ArrayAdapter<String> implements Filterable
	{
		
		private LayoutInflater mInflater;
		private Context context;
		/**
		 * Instantiates a new efficient adapter.
		 *
		 * @param context the context
		 */
		public EfficientAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
			// Cache the LayoutInflate to avoid asking for a new one each time.
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}
		
		/* (non-Javadoc)
		 * @see android.widget.Adapter#getCount()
		 */
		@Override
		public int getCount()
		{
			// Counts the static array, not ArrayAdapter's own list, which stays empty because
			// nothing is added to it.
			return items.length;
		}//end getCount
		
		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItem(int)
		 */
		@Override
		public String getItem(int position)
		{
			// No item object or id is returned, so onListItemClick identifies a row by its
			// position alone.
			return null;
		}//end getItem
		
		/* (non-Javadoc)
		 * @see android.widget.Adapter#getItemId(int)
		 */
		@Override
		public long getItemId(int position)
		{
			return 0;
		}//end getItemId

		/**
		 * Make a view to hold each row.
		 *
		 * @see android.widget.ListAdapter#getView(int, android.view.View,
		 *android.view.ViewGroup)
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			
			if (convertView == null) {
				// Rows are only inflated when the list has none to recycle; a recycled row keeps
				// its holder in the tag.
				convertView = mInflater.inflate(android.R.layout.simple_list_item_1, null);
				
				holder = new ViewHolder();
				holder.text1 = (TextView) convertView.findViewById(android.R.id.text1);
				holder.text1.setWidth(2000);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			// setCompoundDrawables draws with the bounds the drawable already has, so they are set
			// to its intrinsic size first; without this the icon would not show.
			Drawable myImage = getContext().getResources().getDrawable(items[position].imageResourceId);
			myImage.setBounds(0, 0, myImage.getIntrinsicWidth(), myImage.getIntrinsicHeight());  
			holder.text1.setCompoundDrawables( myImage, null, null, null );
			// Leaves a 10 dip gap between icon and title.
			holder.text1.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
			
			holder.text1.setText(items[position].title);
			
			return convertView;
		}//end getView
		
		/* (non-Javadoc)
		 * @see android.widget.BaseAdapter#getItemViewType(int)
		 */
		@Override
		public int getItemViewType(int position){
			// Every row reports type 1, which is valid because the count below is 2, so allowed
			// types are 0 and 1.
			return 1;
		}

		/* (non-Javadoc)
		 * @see android.widget.BaseAdapter#getViewTypeCount()
		 */
		@Override public int getViewTypeCount(){
			// ArrayAdapter reports one view type, so this returns 1 + 1 = 2.
			return super.getViewTypeCount()+1;
		}

		/* (non-Javadoc)
		 * @see android.widget.ArrayAdapter#getFilter()
		 */
		@Override
		public Filter getFilter()
		{
			return null;
		}
		
		/**
		 * Keeps the row's TextView so recycled rows skip findViewById.
		 */
		static class ViewHolder {
			TextView text1;
		}
	}//end EfficientAdapter
	
}
