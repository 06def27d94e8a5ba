/*
 * Shows a paged list of news items fetched from the server as JSON, and adds further pages when
 * the end of the list is reached. loadNewsList requests page 1 and replaces the static newslist
 * and limitrows. loadMore requests the page after limitrows' current page and appends to newslist.
 * EfficientAdapter reads both static fields directly: getCount adds one extra row while pages
 * remain, and drawing that row calls back into the activity's loadMore. Tapping an item records it
 * through Global and opens its content in ContentWebViewActivity, whose URL is set in a static
 * field first.
 */
package de.elvano.mgmobile;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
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
import de.elvano.mgmobile.data.Settings;
import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.Limitrows;
import de.elvano.mgmobile.object.News;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends ExtendedListActivity {
    private AQuery aq;
    /**
     * Read statically by EfficientAdapter. It stays null until the first page arrives, and while
     * it is null getCount returns 0.
     */
    public static ArrayList<News> newslist;
    private EfficientAdapter adap;
    /**
     * Paging metadata from the latest response. loadMore derives the next page number from it, and
     * the adapter uses it to size and label the load-more row.
     */
    private static Limitrows limitrows;
    /**
     * Keeps loadMore from sending overlapping requests. It is set before a request goes out and
     * cleared as soon as that request's callback runs.
     */
    private boolean loadingMore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this call comes
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_list);

        aq=new AQuery(this);

        // The adapter is attached before any data exists; getCount reports 0 until the callback
        // fills newslist.
        adap = new EfficientAdapter(this);
        setListAdapter(adap);
        loadNewsList();
    }

    public void loadNewsList()
    {
        final APIRequest request = new APIRequest("news","getlastnews");
        request.addParameter("page", 1);
        request.addParameter("limit", Settings.getItemsPerPage());
        CustomAjaxCallback ajaxCallback = new CustomAjaxCallback<JSONObject>(){

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status)
            {
                // When Global.postProcessRequest returns false, the callback stops here and leaves
                // the list untouched.
                if(!Global.postProcessRequest(status, json,request,this)) return;
                if (json != null){
                    try {
                        // The response must hold data.elements as an array of news objects and
                        // data.limitrows. A missing key throws JSONException, which is shown to
                        // the user as a toast.
                        JSONArray elements =json.getJSONObject("data").getJSONArray("elements");
                        ObjectMapper mapper = new ObjectMapper();
                        limitrows = mapper.readValue(json.getJSONObject("data").getString("limitrows"), Limitrows.class);
                        // The list is replaced rather than appended to, so this load always starts
                        // again from page 1.
                        newslist = new ArrayList<News>();
                        for(int i=0;i<elements.length();i++){
                            String element = elements.getString(i);
                            // Each element is mapped on its own, so a malformed item is logged and
                            // skipped while the rest still appear.
                            try{
                                News news = mapper.readValue(element, News.class);
                                newslist.add(news);
                            }catch(JsonParseException e){
                                e.printStackTrace();
                            }catch(JsonMappingException e){
                                e.printStackTrace();
                            }catch(IOException e){
                                e.printStackTrace();
                            }
                        }
                    }catch(JSONException e){
                        e.printStackTrace();
                        Toast.makeText(aq.getContext(), "Error:" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }catch(JsonParseException e){
                        e.printStackTrace();
                    }catch(JsonMappingException e){
                        e.printStackTrace();
                    }catch(IOException e){
                        e.printStackTrace();
                    }
                    // This also runs after a parse error, so the adapter redraws with whatever
                    // newslist and limitrows hold at that point.
                    adap.notifyDataSetChanged();
                } else {
                    Toast.makeText(aq.getContext(), "Error:" + status.getCode()+status.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };
        Global.setCookies(ajaxCallback);
        request.setAq(aq);
        // AQuery shows progressBar01 while the request runs; the result arrives in the callback
        // above.
        aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);

    }
    /**
     * Requires an earlier successful loadNewsList, because it reads limitrows and appends to
     * newslist. Example: with current_page_number 2 it requests page 3 with the same page size.
     */
    public void loadMore()
    {
        if(loadingMore) return;
        loadingMore = true;
        final APIRequest request = new APIRequest("news","getlastnews");
        request.addParameter("page", limitrows.getCurrent_page_number().intValue()+1);
        request.addParameter("limit",Settings.getItemsPerPage());
        CustomAjaxCallback ajaxCallback = new CustomAjaxCallback<JSONObject>(){

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status)
            {
                // Cleared before postProcessRequest so that a rejected or failed response still
                // lets the next load-more attempt start.
                loadingMore = false;
                if(!Global.postProcessRequest(status, json,request,this)) return;
                if(json != null){
                    try {
                        JSONArray elements =json.getJSONObject("data").getJSONArray("elements");
                        ObjectMapper mapper = new ObjectMapper();
                        limitrows = mapper.readValue(json.getJSONObject("data").getString("limitrows"), Limitrows.class);
                        // New items go after the existing ones, so positions already shown keep
                        // the same rows.
                        for(int i=0;i<elements.length();i++){
                            String element = elements.getString(i);
                            try{
                                News news = mapper.readValue(element, News.class);
                                newslist.add(news);
                            }catch(JsonParseException e){
                                e.printStackTrace();
                            }catch(JsonMappingException e){
                                e.printStackTrace();
                            }catch(IOException e){
                                e.printStackTrace();
                            }
                        }
                        // Unlike loadNewsList, the adapter is only notified when the whole
                        // response parsed without a JSON error.
                        adap.notifyDataSetChanged();
                    }catch(JSONException e){
                        e.printStackTrace();
                    }catch(JsonParseException e){
                        e.printStackTrace();
                    }catch(JsonMappingException e){
                        e.printStackTrace();
                    }catch(IOException e){
                        e.printStackTrace();
                    }
                }
                else {
                    Toast.makeText(aq.getContext(), "Error:" + status.getCode()+status.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };
        Global.setCookies(ajaxCallback);
        request.setAq(aq);
        aq.progress(R.id.progressBar01).ajax(request.getUrl(), request.getParams(), JSONObject.class, ajaxCallback);
    }

    /**
     * Marks the tapped news as read, opens its text content, and redraws the list so titles are
     * restyled from Global.newsIsNew.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // Positions at or beyond the list size are the load-more row.
        if (position >= newslist.size())
            return;

        // Reaching here means position indexes a real news item, because the load-more row was
        // returned above.
        Integer newsId=newslist.get(position).getNews_id();
        // Global.markActivitiesForUpdating is only called when addReadNewsId returns true.
        if (Global.addReadNewsId(newsId))
            Global.markActivitiesForUpdating();

        // The news id and format=txt are appended to the action string given to APIRequest. The
        // resulting URL is stored before ContentWebViewActivity is started.
        ContentWebViewActivity.url=new APIRequest("news","getnewscontent&news_id="+newsId+"&format=txt").getUrl();

        startActivity(new Intent(this, ContentWebViewActivity.class));
        adap.notifyDataSetChanged();

    }


    /**
     * Feeds the static newslist to the ListView and adds a trailing load-more row while limitrows
     * reports pages after the current one. Filtering is not supported, because getFilter returns
     * null.
     */
    public static class EfficientAdapter extends BaseAdapter implements Filterable {
        private LayoutInflater mInflater;
        private Context context;

        public EfficientAdapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
            this.context = context;
        }



        /**
         * Make a view to hold each row.
         *
         * @see android.widget.ListAdapter#getView(int, android.view.View,
         *      android.view.ViewGroup)
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            ViewHolder holder=null;

            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // A position past the last item is the load-more row. It gets its own layout and
                // no ViewHolder.
                if(position<newslist.size()){
                    convertView = mInflater.inflate(R.layout.adapter_news, null);
                    // Creates a ViewHolder and store references to the two children views
                    // we want to bind data to.
                    holder = new ViewHolder();
                    holder.textTitle = (TextView) convertView.findViewById(R.id.textTitle);
                    holder.textDate = (TextView) convertView.findViewById(R.id.textDate);
                    convertView.setTag(holder);
                }
                else{
                    convertView = mInflater.inflate(R.layout.adapter_loadmore,null);
                    TextView loadMore = (TextView)convertView.findViewById(R.id.textLoadMore);
                    // The label shows how many items the next page will add: the remaining rows,
                    // capped at the rows per page. Example: 45 rows in total with 40 loaded and 20
                    // per page shows "weitere 5 anzeigen ..."; with 10 loaded it shows 20.
                    int restRows = limitrows.getNumber_of_rows().intValue()-newslist.size();
                    loadMore.setText("weitere "+(restRows>limitrows.getNumber_of_rows_on_page().intValue()?limitrows.getNumber_of_rows_on_page().intValue():restRows)+" anzeigen ...");

                }
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (ViewHolder) convertView.getTag();
            }
            // Drawing the load-more row starts the next page load. The loadingMore flag stops
            // repeated draws from sending duplicate requests.
            if(position>=newslist.size()){
                ((NewsListActivity)context).loadMore();
                return convertView;
            }

            // Bind the data efficiently with the holder.
            News news =(News) this.getItem(position);

            // Titles may contain HTML markup or entities, so they are rendered through
            // Html.fromHtml.
            holder.textTitle.setText(Html.fromHtml(news.getNews_title()));
            boolean isNew = Global.newsIsNew(news.getNews_id());
            holder.textTitle.setTextAppearance(context,isNew?R.style.boldNewsTitle:R.style.normalNewsTitle);
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
            // news_created is in seconds and Date needs milliseconds. For example, 1500 becomes
            // 1500000 ms before it is formatted in the device's time zone with the suffix " Uhr".
            holder.textDate.setText(sdf.format(new Date(news.getNews_created()*1000l))+" Uhr");

            // Rows alternate background colours: odd positions are light grey and even positions
            // are white.
            if (position % 2 == 1)
            {
                convertView.setBackgroundColor(Color.rgb(240, 240, 240));
            }
            else
            {
                convertView.setBackgroundColor(Color.rgb(255, 255, 255));
            }



            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the ListView never recycles the
            // load-more view as a news row.
            if(position==newslist.size()) return -1;
            return 1;
        }

        @Override
        public int getViewTypeCount() {
            // BaseAdapter's default count is 1, so this reports 2 view types.
            return super.getViewTypeCount()+1;
        }


        static class ViewHolder {
            TextView textTitle;
            TextView textDate;
        }

        @Override
        public Filter getFilter() {
            return null;
        }

        @Override
        public int getCount() {
            // Returns the item count plus one load-more row while the current page is before the
            // last. Example: page 2 of 3 with 40 items gives 41; page 3 of 3 gives 40.
            if (newslist!=null)
                return newslist.size()+(limitrows.getCurrent_page_number().intValue()<limitrows.getNumber_of_pages().intValue()?1:0);
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            return newslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so the id passed to onListItemClick cannot tell items
            // apart; callers use position.
            return 0;
        }

    }
    /**
     * Decodes an image from the app's assets. The stream is closed in finally even when decoding
     * throws.
     */
    public Bitmap getBitmapFromAssets(String fileName) throws IOException {
        AssetManager am = getAssets();
        InputStream is = am.open(fileName);
        try {
            return BitmapFactory.decodeStream(is);
        } finally {
            is.close();
        }
    }

}
