/*
 * Shows coupons on a map. Callers set the static coupons list, a single focused coupon and
 * showRoute before starting the activity, and onDestroy clears both coupon fields. When the map is
 * ready, each coupon with non-zero coordinates gets a pin marker chosen by its branch, tagged with
 * the coupon, and drawn with a custom info window. Tapping a marker centres it. In list mode,
 * tapping an info window opens CouponDetailsActivity. The camera fits all markers, or zooms to the
 * single coupon, which can instead hand off to turn-by-turn navigation when showRoute is set.
 */
package de.elvano.mgmobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import de.elvano.mgmobile.data.SearchParameter;
import de.elvano.mgmobile.object.Coupon;

import java.util.ArrayList;

public class MapViewActivity extends FragmentActivity implements
		OnMapReadyCallback {

	private GoogleMap mMap;
	static public ArrayList<Coupon> coupons;
	static public Coupon coupon;
	static public boolean showRoute;
	/**
	 * Indexed by the coupon's current branch. A 0 entry means that branch has no pin image, and
	 * callers fall back to index 5.
	 */
	public static int[] pinIds = { 0, R.drawable.gl_hotel,
			R.drawable.gl_shopping, R.drawable.gl_wellness,
			R.drawable.gl_reise, R.drawable.gl_freizeit,
			R.drawable.gl_essen_restaurants, R.drawable.gl_dienstleistung, 0,
			0, R.drawable.gl_essen_schnellrestaurant,
			R.drawable.gl_essen_fruehstueck, R.drawable.gl_essen_cafe,
			R.drawable.gl_essen_trinken, R.drawable.gl_essen_mittagstisch, 0, 0,
			0, 0, 0, R.drawable.gl_freizeit_fitness

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_map_view);

		// Obtain the SupportMapFragment and get notified when the map is ready
		// to be used.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		// onMapReady is invoked once the map is available; all marker and camera work happens
		// there.
		mapFragment.getMapAsync(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Clears the hand-over fields so the next launch does not reuse stale coupons.
		coupon = null;
		coupons = null;
	}

	@Override
	public void onMapReady(GoogleMap map) {
		mMap = map;

		// The custom info window casts each marker tag to Coupon, so it is installed only when
		// there are coupons to tag markers with.
		if (coupon != null || coupons != null) {
			mMap.setInfoWindowAdapter(new CustomInfoWindowAdapter());
		}

		if (coupon == null) {
			// Only in list mode does an info-window tap open the details screen; the id goes
			// through SearchParameter rather than the intent.
			mMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick(Marker arg0) {
					final Object obj = arg0.getTag();
					if (obj != null && obj instanceof Coupon) {
						SearchParameter.setCouponId(((Coupon)obj)
								.getCoupon_id().intValue());

						Intent intent = new Intent(MapViewActivity.this,
								CouponDetailsActivity.class);
						startActivity(intent);
					}
				}
			});
		}

		mMap.setOnMarkerClickListener(new OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker arg0) {
				LatLng latLng = null;
				final Object obj = arg0.getTag();

				if (obj != null && obj instanceof Coupon) {
					final Coupon coupon = (Coupon) obj;
					latLng = new LatLng(coupon.getCoupon_breite().doubleValue(),
							coupon.getCoupon_laenge().doubleValue());
				}

				if (latLng != null)
					mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));

				// Returning false keeps the map's default marker handling, including opening the
				// info window.
				return false;
			}
		});

		// A lone coupon is put into the list, without duplicating it if already present, so the
		// loop below draws its marker too.
		if (coupons == null && coupon != null)
			coupons = new ArrayList<Coupon>();

		if (coupon != null && !coupons.contains(coupon))
			coupons.add(coupon);

		// Sentinels that the first real coordinate replaces; they are widened only by markers
		// actually drawn.
		double minLatitude = Float.MAX_VALUE;
		double maxLatitude = -Float.MAX_VALUE;
		double minLongitude = Float.MAX_VALUE;
		double maxLongitude = -Float.MAX_VALUE;

		if (coupons != null) {
			for (Coupon coupon : coupons) {
				LatLng latLng = new LatLng(coupon.getCoupon_breite().doubleValue(),
						coupon.getCoupon_laenge().doubleValue());

				// A latitude or longitude of exactly 0 is treated as missing: no marker is drawn
				// and the bounds are not widened.
				if (latLng.latitude != 0 && latLng.longitude != 0) {
					if (latLng.latitude < minLatitude) {
						minLatitude = latLng.latitude;
					}
					if (latLng.latitude > maxLatitude) {
						maxLatitude = latLng.latitude;
					}

					if (latLng.longitude < minLongitude) {
						minLongitude = latLng.longitude;
					}
					if (latLng.longitude > maxLongitude) {
						maxLongitude = latLng.longitude;
					}

					// Worked fallback examples: branch 3 uses pinIds[3]; branch 8 has pinIds[8] ==
					// 0 and becomes 5; branch 12 is at least 9 and becomes 5; branch -1 becomes 5.
					int branche = coupon.getCoupon_branche_current().intValue();

					// Branch 9 and above, negative values and branches without a pin fall back
					// to pin 5.
					if (branche >= 9)
						branche = 5;

					if (branche < 0 || pinIds[branche] == 0)
						branche = 5;

					MarkerOptions markerOptions = new MarkerOptions()
							.position(latLng)
							.title(coupon.getCoupon_name())
							.icon(BitmapDescriptorFactory
									.fromResource(pinIds[branche]));

					Marker tmp = mMap.addMarker(markerOptions);
					tmp.setTag(coupon);

					// The loop variable shadows the static field, hence the class-qualified name;
					// the check is identity, so only the focused coupon's window opens.
					if (coupon != null && coupon == MapViewActivity.coupon) {
						tmp.showInfoWindow();

						if (showRoute) {
							// Builds a navigation URI of the form "lat,lon". setPackage limits the
							// intent to the Google Maps app, and finish() leaves the map behind.
							Uri gmmIntentUri = Uri.parse("google.navigation:q="
									+ coupon.getCoupon_breite() + ","
									+ coupon.getCoupon_laenge());
							Intent mapIntent = new Intent(Intent.ACTION_VIEW,
									gmmIntentUri);
							mapIntent
									.setPackage("com.google.android.apps.maps");
							startActivity(mapIntent);

							finish();
						}
					}
				}
			}
		}

		if (coupon == null) {
			double widthMap = getResources().getDisplayMetrics().widthPixels;
			double heightMap = getResources().getDisplayMetrics().heightPixels;

			// Padding is 12% of screen width, so 1080 px gives 129 px after truncation.
			int padding = (int) (widthMap * 0.12);

			LatLngBounds latLngBounds = new LatLngBounds(new LatLng(
					minLatitude, minLongitude), new LatLng(maxLatitude,
					maxLongitude));

			// Passing explicit width and height lets the bounds update run before the map view has
			// been laid out.
			mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,
					(int) widthMap, (int) heightMap, padding));
		} else if (coupon != null) {
			LatLng latLong = new LatLng(coupon.getCoupon_breite().doubleValue(),
					coupon.getCoupon_laenge().doubleValue());
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLong, 16));
		}
	}

	class CustomInfoWindowAdapter implements InfoWindowAdapter {

		@Override
		public View getInfoContents(Marker arg0) {
			return null;
		}

		@Override
		public View getInfoWindow(Marker arg0) {

			// Returning a full view from getInfoWindow replaces the whole window, so
			// getInfoContents is not consulted.
			View v = getLayoutInflater().inflate(R.layout.baloon_layout, null);

			Coupon coupon = (Coupon) arg0.getTag();
			String location = coupon.getCoupon_shortinfo();
			int branche = coupon.getCoupon_branche_current().intValue();
			// Same pin fallback as the markers, folded into one condition.
			if (branche >= 9 || branche < 0 || pinIds[branche] == 0)
				branche = 5;

			v.findViewById(R.id.iconBranch).setBackgroundResource(
					pinIds[branche]);
			v.findViewById(R.id.details_button).setTag(coupon);

			TextView tvTitle = ((TextView) v.findViewById(R.id.textTitle));
			TextView tvLocation = ((TextView) v.findViewById(R.id.textLocation));

			tvTitle.setText(arg0.getTitle());
			tvLocation.setText(location);

			return v;
		}

	}

}
