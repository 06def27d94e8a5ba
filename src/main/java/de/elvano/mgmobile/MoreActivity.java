/*
 * Builds the "More" menu as a list of icon-and-title rows drawn straight from a static array.
 * Partners get a shorter three-entry menu that replaces that array. A tap is dispatched by the
 * item's title. Two entries set ContentWebViewActivity.content and open the web view. Two
 * configure ContactActivity's static fields before starting it. The share entry shows dialog 1000,
 * built by onCreateDialog through Global.getShareDialog.
 */
package de.elvano.mgmobile;

import android.app.Dialog;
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

import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.staticclass.MenuListItem;

public class MoreActivity extends ListActivity {

	private EfficientAdapter adap;
	/**
	 * Static and overwritten for partners, so once replaced, later non-partner launches in the
	 * same process keep the three-item menu.
	 */
	private static MenuListItem[] items = new MenuListItem[] {
			new MenuListItem(R.drawable.more_impressum, "Impressum"),
			new MenuListItem(R.drawable.more_kontakt, "Kontakt"),
			new MenuListItem(R.drawable.more_weitersagen, "Weitersagen"),
			new MenuListItem(R.drawable.more_callback, "Callback"),
			new MenuListItem(R.drawable.more_ueberuns, "Über uns") };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		if (Global.isPartner()) {

			items = new MenuListItem[] {
					new MenuListItem(R.drawable.more_impressum, "Impressum"),
					new MenuListItem(R.drawable.more_kontakt, "Kontakt"),
					new MenuListItem(R.drawable.more_callback, "Callback") };
		}
		// getView inflates its own row layout, so the resource argument plays no part in how rows
		// look.
		adap = new EfficientAdapter(this, 1);
		setListAdapter(adap);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static class EfficientAdapter extends ArrayAdapter<String> implements
			Filterable {

		private LayoutInflater mInflater;
		private Context context;

		public EfficientAdapter(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
			mInflater = LayoutInflater.from(context);
			this.context = context;
		}

		@Override
		public int getViewTypeCount() {
			return super.getViewTypeCount() + 1;
		}

		@Override
		public int getItemViewType(int position) {
			return 1;
		}

		/**
		 * The count comes from the static items array; the ArrayAdapter's own list is never
		 * filled.
		 */
		public int getCount() {
			return items.length;
		}

		public long getItemId(int position) {
			return 0;
		}

		@Override
		public android.widget.Filter getFilter() {
			return null;
		}

		@Override
		public String getItem(int position) {
			// Items are not exposed through the adapter; clicks resolve entries through
			// items[position] instead.
			return null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(
						android.R.layout.simple_list_item_1, null);
				holder = new ViewHolder();
				holder.text1 = (TextView) convertView
						.findViewById(android.R.id.text1);
				holder.text1.setWidth(2000);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// setCompoundDrawables draws a drawable only with the bounds it already has, so bounds
			// are set to its intrinsic size first.
			Drawable drawable = getContext().getResources().getDrawable(
					items[position].imageResourceId);

			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());

			holder.text1.setCompoundDrawables(drawable, null, null, null);
			// 10 dp converted to pixels, so a density of 2.0 gives 20 px between icon and text.
			holder.text1
					.setCompoundDrawablePadding((int) (TypedValue
							.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
									context.getResources().getDisplayMetrics())));
			holder.text1.setText(items[position].title);

			return convertView;
		}

		static class ViewHolder {
			TextView text1;
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		final MenuListItem menuItem = items[position];

		// Dispatch depends on the titles matching the array literals exactly; renaming one entry
		// without changing its branch here drops it to the web-view fallthrough.
		if (menuItem.title.equals("Impressum")) {
			ContentWebViewActivity.content = "impressum";
		} else if (menuItem.title.equals("Kontakt")) {
			// Kontakt and Callback open the same screen and differ only in doContact, true here
			// and false for Callback.
			ContactActivity.coupon = null;
			ContactActivity.doContact = true;

			Intent intent = new Intent(this, ContactActivity.class);
			startActivity(intent);

			return;
		} else if (menuItem.title.equals("Weitersagen")) {
			showDialog(1000);
			return;
		} else if (menuItem.title.equals("Callback")) {
			ContactActivity.coupon = null;
			ContactActivity.doContact = false;

			Intent intent = new Intent(this, ContactActivity.class);
			startActivity(intent);

			return;
		} else if (menuItem.title.equals("Über uns")) {
			ContentWebViewActivity.content = "ueberuns";
		}

		// Among the entries shown, only Impressum and Über uns reach this point, since every other
		// branch returns.
		Intent intent = new Intent(this, ContentWebViewActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {

		case 1000:
			// showDialog(1000) ends up here the first time; Activity keeps the built dialog for
			// later calls.
			return Global.getShareDialog(this, null);
		}

		return null;
	}
}
