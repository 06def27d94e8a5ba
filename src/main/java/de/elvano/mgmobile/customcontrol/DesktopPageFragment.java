/*
 * One page of the home screen grid, backed by a static tile table shared by every page. Each
 * onCreateView registers the fragment with the running GutscheinRegister03Activity, takes the next
 * page number from a static counter and attaches an adapter to the page's GridView. The adapter
 * decides per orientation what a page shows: in landscape every tile, in portrait the first nine
 * on page 0 and the rest on any other page. Binding copies an entry's title, image, badge and
 * auto-enable setting onto a DesktopItem and stores that view back on the entry.
 */
package de.elvano.mgmobile.customcontrol;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.elvano.mgmobile.GutscheinRegister03Activity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.data.UserData;
import de.elvano.mgmobile.helper.Global;

import java.util.List;

public class DesktopPageFragment extends Fragment {
    /**
     * Shared by all pages and read on every adapter call. Entries built with true start disabled
     * until their badge is positive. With 13 entries, portrait shows 9 on page 0 and 4 on page 1.
     */
    public static DesktopAdapterItem[] items = {
            new DesktopAdapterItem("mobile", "Gutscheine", R.drawable.mg_gutscheine_rot, true),
            new DesktopAdapterItem("online", "Online Gutscheine", R.drawable.online_gutscheine, true),
            new DesktopAdapterItem("new", "Neue Gutscheine", R.drawable.neue_gutscheine, true),
            new DesktopAdapterItem("watchlist", "Merkliste", R.drawable.merkliste, true),
            new DesktopAdapterItem("bought", "Gekauft", R.drawable.gekauft, true),
            new DesktopAdapterItem("myAccount", "Mein Account", R.drawable.mein_konto),
            new DesktopAdapterItem("datenschutz", "Datenschutz", R.drawable.launcher_datenschutz),
            new DesktopAdapterItem("more", "Mehr", R.drawable.mehr),
            new DesktopAdapterItem("help", "Hilfe", R.drawable.hilfe),
            new DesktopAdapterItem("settings", "Einstellungen", R.drawable.einstellungen),
            new DesktopAdapterItem("rate", "App bewerten", R.drawable.bewertung_app),
            new DesktopAdapterItem("partner", "Partner", R.drawable.mg_partner),
            new DesktopAdapterItem("aussendienst", "Außendienst", R.drawable.aussendienst)
    };

    public static List<Fragment> fragments;
    /**
     * Each onCreateView call takes the next number, including a repeated call for the same
     * fragment instance.
     */
    public static int nextPage = 0;
    public int pageNumber = 0;

    private DesktopItemAdapter desktopItemAdapter = null;

    /**
     * Only valid after onCreateView has created the adapter; before that the field is null.
     */
    public void notifyAdapter() {
        desktopItemAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container, no view is built, nothing is registered and no page number is
        // consumed.
        if (container == null) return null;

        if(Global.isPartner()) {
            // Replaces the static table for every page, including adapters already attached. With
            // 7 entries, portrait page 0 shows all of them and page 1 gets a count of 0.
            items = new DesktopAdapterItem[] {
                    new DesktopAdapterItem("mobile", "Gutscheine", R.drawable.mg_gutscheine_rot, true),
                    new DesktopAdapterItem("bought", "Erworben", R.drawable.gekauft, true),
                    new DesktopAdapterItem("more", "Mehr", R.drawable.mehr),
                    new DesktopAdapterItem("help", "Hilfe", R.drawable.hilfe),
                    new DesktopAdapterItem("settings", "Einstellungen", R.drawable.einstellungen),
                    new DesktopAdapterItem("rate", "App bewerten", R.drawable.bewertung_app),
                    new DesktopAdapterItem("partner", "Scannen", R.drawable.mg_partner)
            };
        }

        // Depends on the activity's static instance already being set when pages are created.
        GutscheinRegister03Activity.instance.desktopPageFragments.add(this);

        pageNumber = nextPage++;
        LinearLayout desktopPageView = (LinearLayout) inflater.inflate(R.layout.desktop_page, container, false);

        GridView gridDesktop = (GridView)desktopPageView.findViewById(R.id.gridDesktop);


        // The activity is passed as context; getView later casts it to GutscheinRegister03Activity
        // to use it as the click listener.
        desktopItemAdapter = new DesktopItemAdapter(getActivity());
        gridDesktop.setAdapter(desktopItemAdapter);

        return desktopPageView;
    }

/**
 * Per-tile data. badge feeds setBadgeNumber on each bind, and desktopItem holds the view most
 * recently bound for this entry.
 */
static public class DesktopAdapterItem {
    public String id = null;
    public DesktopItem desktopItem;
    public int imageResourceId = 0;
    public String title = null;
    public int badge = 0;
    public boolean autoEnableOnBadge = false;

    DesktopAdapterItem(String id, String title, int imageResourceId) {
        this.id = id;
        this.title = title;
        this.imageResourceId = imageResourceId;
    }
    DesktopAdapterItem(String id, String title, int imageResourceId, boolean autoEnableOnBadge) {
        this.id = id;
        this.title = title;
        this.imageResourceId = imageResourceId;
        this.autoEnableOnBadge = autoEnableOnBadge;
    }
}

    class DesktopItemAdapter extends BaseAdapter {

        private Context mContext;

        public DesktopItemAdapter(Context c) {
            mContext = c;
        }

        /**
         * Example with 13 entries in portrait: page 0 returns min(13, 9) = 9, and any other page
         * returns 13 - 9 = 4; landscape returns 13 on every page.
         */
        public int getCount() {

            // Get display configuration and check if landscape mode
            Configuration config = mContext.getResources().getConfiguration();
            if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Display all items in landscape mode (one large page)
                return DesktopPageFragment.items.length;
            } else {
                // Portrait mode - do we have to display all items or split them to pages?
                int maxItemCount = DesktopPageFragment.items.length < 9 ?
                        DesktopPageFragment.items.length:
                        9;
                if (pageNumber == 0) {
                    return maxItemCount;
                } else {
                    return DesktopPageFragment.items.length - maxItemCount;
                }
            }
        }

        public Object getItem(int position) {

            // Get display configuration and check if landscape mode
            Configuration config = mContext.getResources().getConfiguration();
            if(config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Display all items in landscape mode (one large page)
                return DesktopPageFragment.items[position];
            } else {
                // Portrait mode - do we have to display all items or split them to pages?
                if (pageNumber == 0) {
                    return DesktopPageFragment.items[position];
                } else {
                    // The offset of 9 matches the portrait cap in getCount, so position 0 on page
                    // 1 is entry 9.
                    return DesktopPageFragment.items[9 + position];
                }
            }
        }

        public long getItemId(int position) {
            return position;
        }

        // create a new DesktopItem for each item referenced by the Adapter
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The listener is set only when a view is created; recycled views keep it.
            if (convertView == null) {
                convertView = new DesktopItem(mContext);
                ((DesktopItem) convertView).setListener((GutscheinRegister03Activity)mContext);
                holder = new ViewHolder();
                holder.itemBadge = (TextView) convertView.findViewById(R.id.itemBadge);
                holder.itemTitle = (TextView) convertView.findViewById(R.id.itemTitle);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            DesktopItem desktopItem = (DesktopItem)convertView;
            DesktopAdapterItem desktopAdapterItem = (DesktopAdapterItem)getItem(position);

            // Set the default values for the badge and title
            holder.itemBadge.setBackgroundResource(R.drawable.badge_view);
            holder.itemTitle.setTextColor(0xff444444);

            // Set color according to the type of this item
            if(desktopAdapterItem.id.equals("bought") || desktopAdapterItem.id.equals("watchlist")) {
                holder.itemBadge.setBackgroundResource(R.drawable.badge_view_green);
            } else if(desktopAdapterItem.id.equals("news")) {
                holder.itemBadge.setBackgroundResource(R.drawable.badge_view_blue);
            } else if(desktopAdapterItem.id.equals("myAccount")) {
                // Green title when logged in, red otherwise
                holder.itemTitle.setTextColor(UserData.isLoggedIn() ? Color.rgb(0, 150, 0) : Color.rgb(142, 23, 28));
            }

            // Set padding to view
            holder.itemBadge.setPadding(
                    GutscheinRegister03Activity.rectBadgePadding.left,
                    GutscheinRegister03Activity.rectBadgePadding.top,
                    GutscheinRegister03Activity.rectBadgePadding.right,
                    GutscheinRegister03Activity.rectBadgePadding.bottom
            );

            // The entry keeps the view currently bound for it; a recycled view can later be bound
            // to a different entry.
            desktopAdapterItem.desktopItem = desktopItem;

            // Set the values to the view
            desktopItem.setImageResourceId(desktopAdapterItem.imageResourceId);
            desktopItem.setTitle(desktopAdapterItem.title);
            // Order matters: the reset to enabled comes first, so an entry without auto-enable
            // stays enabled. For an auto entry, setBadgeNumber then decides: "bought" with badge 0
            // ends disabled, and with 3 it ends enabled showing "3".
            desktopItem.setEnabled(true);
            desktopItem.setAutoEnableOnBadge(desktopAdapterItem.autoEnableOnBadge);
            desktopItem.setItemId(desktopAdapterItem.id);
            desktopItem.setBadgeNumber(desktopAdapterItem.badge);

            //Override desktop-item state according to data global data-state
            if(desktopAdapterItem.id.equals("news")) {
                desktopItem.setEnabled(Global.getNewsIds() != null);
            }
            // Field service item is only visible for admins and field service users
            convertView.setVisibility(desktopAdapterItem.id.equals("aussendienst")
                    && !Global.isUserIsAdmin() && !Global.isUserIsAussendienst() ? View.GONE : View.VISIBLE);
            return convertView;
        }

    // Class for holding references to LayoutView-Elements
    class ViewHolder {
        TextView itemBadge;
        TextView itemTitle;
    }
}
}
