/*
 * Shows the gallery of the coupon held in the static field as a strip of thumbnails above one
 * large image. onCreate adds one clickable thumbnail per gallery entry and gives each the entry's
 * index as its view id. Tapping a thumbnail calls imageClicked, which uses that id to find the
 * entry and loads its full image into the large view, or copies the thumbnail's picture when the
 * entry has no full image. Tapping the large image shows or hides the strip.
 */
package de.elvano.mgmobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ViewSwitcher;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

import de.elvano.mgmobile.customcontrol.ExtendedActivity;
import de.elvano.mgmobile.object.CouponDetails;

import org.json.JSONException;

/**
 * Full-screen gallery for the coupon in the static field coupon, which must be set before this
 * activity starts because onCreate reads it directly; without it the screen closes at once.
 */
public class CouponGalleryActivity extends ExtendedActivity implements ViewSwitcher.ViewFactory {
	/**
	 * Read by onCreate, imageClicked and ImageAdapter; getGallery() is a JSON array whose entries
	 * hold a "thumb" URL and may hold an "image" URL.
	 */
	public static CouponDetails coupon;
	/**
	 * Created in onCreate and used for every image load, so imageClicked and ImageAdapter depend
	 * on onCreate having run first.
	 */
	private AQuery aq;
	
	private ImageView imageGallery; 
	
	public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so this comes ahead of the
        // layout being set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	super.onCreate(savedInstanceState);
        // Made again after the process was killed, the static coupon is gone.
        if (coupon == null) { finish(); return; }
        setContentView(R.layout.coupon_gallery);
        // Stretches the window to the full screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT); 
        aq = new AQuery(this);
        final LinearLayout viewActivity = (LinearLayout) findViewById(R.id.viewGallery);
        
        final HorizontalScrollView scrollViewGallery = (HorizontalScrollView) findViewById(R.id.scrollViewGallery);
        
        imageGallery = (ImageView) findViewById(R.id.imageGallery);
        imageGallery.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				// Open or close the Scroll View with the thumbs
				scrollViewGallery.setVisibility(scrollViewGallery.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);				
			}
		});  
        
        // Loop through all the images and add the thumbs to the LinearLayout
        for (int i = 0; i < coupon.getGallery().length(); i++) {
        	ImageView iv = new ImageView(this);  
        	// The id is the gallery index, which imageClicked reads back: the third thumbnail gets
        	// id 2 and shows entry 2's "image".
        	iv.setId(i);
            try {
    			// The two flags ask AQuery to cache the thumbnail in memory and on disk. If the
    			// entry has no "thumb", the stack trace is printed and an empty view is still
    			// added.
    			aq.id(iv).image(coupon.getGallery().getJSONObject(i).getString("thumb"),true, true);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);  
            
            // Thumbs get a fixed height in dip
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics()));  
            // Puts a 5 dip gap to the left of each thumbnail.
            params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());  
            iv.setLayoutParams(params);  
            viewActivity.addView(iv);
            
            iv.setOnClickListener(new View.OnClickListener() {  
            	
            	@Override  
            	public void onClick(View v) {  
            		imageClicked(v);
            	}  
            });  
            
        }

	}
	
	public void imageClicked(View v) {
		String imageUrl = null;
		try {
			// A missing "image" key throws here and leaves imageUrl null, which sends the code to
			// the thumbnail branch below.
			imageUrl = coupon.getGallery().getJSONObject(v.getId()).getString("image");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(imageUrl == null || imageUrl.length() == 0){
			// If there is no image for this thumb, just show the thumb
			imageGallery.setImageDrawable(((ImageView) v).getDrawable());
		} else {
			// Load the full image
			final ProgressBar progressBar01 = (ProgressBar) findViewById(R.id.progressBar01);
			progressBar01.setVisibility(View.VISIBLE);
	    	// Loads the full image with memory caching only and a target width of 0, so no
	    	// downsampling.
	    	aq.progress(progressBar01).id(imageGallery).image(imageUrl, true, false, 0, 0, new BitmapAjaxCallback() {

				@Override
				public void callback(String url, ImageView view, Bitmap bmp, AjaxStatus status) {
					// This override replaces AQuery's default handling, so it must set the bitmap
					// itself and hide the progress bar shown above.
					view.setImageDrawable(new BitmapDrawable(bmp));
					progressBar01.setVisibility(View.GONE);
				}
				
			});
		}
	}
	
	// Adapter that loads the thumbs to display
	public class ImageAdapter extends BaseAdapter {
        private Context ctx;
        
        public ImageAdapter(Context c) {
        	ctx = c;
        }
 
		@Override
		public int getCount() {
			// The number of cells follows the gallery length, matching the loop in onCreate.
			return coupon.getGallery().length();
		}
	
		@Override
		public Object getItem(int position) {
			return position;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
            // Each call builds a new view and ignores convertView.
            ImageView iv = new ImageView(ctx);
            try {
    			aq.id(iv).image(coupon.getGallery().getJSONObject(position).getString("thumb"),true, true);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
            iv.setScaleType(ImageView.ScaleType.FIT_XY);  
            // Cells are 120 dip wide and as tall as their content.
            iv.setLayoutParams(new AbsListView.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics()), LinearLayout.LayoutParams.WRAP_CONTENT));  
            return iv;  
		}
	}

	@Override
	public View makeView() {
		// Builds a full-size black ImageView that centres its picture, the view factory a
		// ViewSwitcher asks for.
		ImageView iv = new ImageView(this);  
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);  
		iv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		iv.setBackgroundColor(0xFF000000);
		return iv; 
	}
}
