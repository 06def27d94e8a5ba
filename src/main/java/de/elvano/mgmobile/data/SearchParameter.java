package de.elvano.mgmobile.data;

import android.content.SharedPreferences.Editor;

import de.elvano.mgmobile.helper.APIRequest;
import de.elvano.mgmobile.helper.Global;

/**
 * Dieses Objekt enthält Informationen zum aktuellen Anfrage von Coupon-Listen
 */
public class SearchParameter{
	
	private static float latitude;
    private static float longitude;
    private static String zip;
    private static String location;
    private static int distance = 20;
    private static int branchId;
    private static String category;
    private static String order;
    private static String filter;
    private static String prefs;
    private static String spezialitaeten;
    private static int couponId;

    /**
     * Starts true so the first coupon query after launch always runs.
     */
    private static boolean searchParameterChanged = true;
    
    public static void initialize() {
    	// Any exception stops loading, and fields not read yet keep their current values; for
    	// example distance stays 20.
    	try {
    		distance = Global.getSettings().getInt("SearchDistance", 20);
    		latitude = Global.getSettings().getFloat("SearchLatitude", 0.0f);
    		longitude = Global.getSettings().getFloat("SearchLongitude", 0.0f);
    		zip = Global.getSettings().getString("SearchZip", null);
    		location = Global.getSettings().getString("SearchLocation", null);
    		
    		// When remembering is off, sort and filter values start as null.
    		if(Settings.isRememberSortFilter()) {
	    		order = Global.getSettings().getString("SearchOrder", null);
	    		filter = Global.getSettings().getString("SearchFilter", null);
	    		prefs = Global.getSettings().getString("SearchPrefs", null);
	    		spezialitaeten = Global.getSettings().getString("SearchSpezialitaeten", null);
    		}
    		
    	}catch(Exception e){}
    }
    
    /**
     * Gibt einen Wert zurück, der angibt, ob sich ein Parameter der Suche seit der letzten
     * Abfrage der neuen Coupons geändert hat.
     * @return true - ein Parameter der Suche hat sich seit der letzten Abfrage geändert, 
     * 		   false - sonst
     */
    public static boolean isSearchParameterChanged() {
		return searchParameterChanged;
	}

	public static void setSearchParameterChanged(boolean searchParameterChanged) {
		SearchParameter.searchParameterChanged = searchParameterChanged;
	}
	
    /**
     * Gibt den Breitengrad (Latitude) zurück, für den Coupons abgefragt werden sollen
     * @return Breitengrad
     */
    public static float getLatitude() {
		return latitude;
	}

	/**
     * Setzt den Breitengrad (Latitude) auf den übergebenen Wert.
     * @param value Breitengrad als float-Wert
     */
    public static void setLatitude(float value) {
		// Exact float comparison: any difference, however small, counts as a change.
		if(latitude != value) {
			searchParameterChanged = true;
		}
		latitude = value;
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putFloat("SearchLatitude", latitude);
	    	// Each setter commits on its own, so a value is stored without waiting for another
	    	// save.
	    	editor.commit();
    	} catch (Exception e) {}
    }

	/**
     * Gibt den Längengrad (Longitude) zurück, für den Coupons abgefragt werden sollen
     * @return Längengrad
     */
    public static float getLongitude() {
		return longitude;
	}

	/**
     * Setzt den Längengrad auf den übergebenen Wert.
     * @param value Längengrad als float-Wert
     */
    public static void setLongitude(float value) {
		if(longitude != value) {
			searchParameterChanged = true;
		}
		longitude = value;
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putFloat("SearchLongitude", longitude);
	    	editor.commit();
    	} catch (Exception e) {}
    }

	/**
     * Gibt die Postleitzahl zurück, für den Coupons abgefragt werden sollen
	 * @return Postleitzahl
	 */
	public static String getZip() {
		return zip;
	}

	/**
	 * Setzt die Postleitzahl auf den übergebenen Wert.
	 * @param zip Postleitzahl als String
	 */
	public static void setZip(String zip) {
		// Null-safe comparison: null to null is no change, while null to a value or back is one.
		if(zip == null ? SearchParameter.zip != null : !zip.equals(SearchParameter.zip)) {
			searchParameterChanged = true;
		}
		SearchParameter.zip = zip;
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putString("SearchZip", SearchParameter.zip);
	    	editor.commit();
    	} catch (Exception e) {}
	}
	
	/**
     * Gibt den Ort zurück, für den Coupons abgefragt werden sollen
	 * @return Ort
	 */
	public static String getLocation() {
		return location;
	}
	
	/**
	 * Setzt den Ort auf den übergebenen Wert.
	 * @param location Ort als String
	 */
	public static void setLocation(String location) {
		// Unlike setZip, a null current value always counts as a change, even when the new value
		// is null too. Category, order, filter, prefs and spezialitaeten follow the same rule.
		if(SearchParameter.location == null || !SearchParameter.location.equals(location)) {
			searchParameterChanged = true;
		}
		SearchParameter.location = location;
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putString("SearchLocation", SearchParameter.location);
	    	editor.commit();
    	} catch (Exception e) {}
	}

	/**
	 * Gibt den Umkreis zurück, für den Coupons abgefragt werden sollen
	 * @return Umkreis
	 */
	public static int getDistance() {
		return distance;
	}

	/**
	 * Setzt den Umkreis auf den übergebenen Wert
	 * @param distance Umkreis
	 */
	public static void setDistance(int distance) {
		if(SearchParameter.distance != distance) {
			searchParameterChanged = true;
		}
		SearchParameter.distance = distance;
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putInt("SearchDistance", distance);
	    	editor.commit();
    	} catch (Exception e) {}
	}
	
	/**
	 * Gibt die ID der Branche zurück, für die Coupons abgefragt werden sollen
	 * @return ID der Branche
	 */
	public static int getBranchId() {
		// Negative ids are reported as 0, so -1 gives 0.
		return branchId >= 0 ? branchId : 0;
	}

	/**
	 * Setzt die ID der Branche auf den übergebenen Wert
	 */
	public static void setBranchId(int value) {
		// branchId and category are kept only in memory and are not restored by initialize.
		if(branchId != value) {
			searchParameterChanged = true;
		}
		SearchParameter.branchId = value;
	}

	/**
	 * Gibt den Namen der Kategorie zurück, für die Coupons abgefragt werden sollen
	 * @return Name der Kategorie
	 */
	public static String getCategory() {
		// A null category is reported as "mobile".
		return category != null ? category : "mobile";
	}

	/**
	 * Setzt den Namen der Kategorie auf den übergebenen Wert
	 */
	public static void setCategory(String value) {
		if(category == null || !category.equals(value)) {
			searchParameterChanged = true;
		}
		SearchParameter.category = value;
	}

	/**
	 * Gibt die Sortierung zurück
	 * @return Sortierung
	 */
	public static String getOrder() {
		return order;
	}
	
	/**
	 * Setzt die Sortierung der Suche auf den übergebenen Wert
	 * @param value Sortierung
	 */
	public static void setOrder(String value) {
		if(SearchParameter.order == null || !SearchParameter.order.equals(value)) {
			searchParameterChanged = true;
		}
		SearchParameter.order = value;
		
		// The timestamp is updated on every call, even when the value did not change.
		Settings.setSortFilterLastChanged(System.currentTimeMillis());
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putString("SearchOrder", SearchParameter.order);
	    	editor.commit();
    	} catch (Exception e) {}
	}
	
	/**
	 * Gibt den Filter zurück
	 * @return Filter
	 */
	public static String getFilter() {
		return filter;
	}

	/**
	 * Setzt den Filter der Suche auf den übergebenen Wert
	 * @param value Filter
	 */
	public static void setFilter(String value) {
		if(SearchParameter.filter == null || !SearchParameter.filter.equals(value)) {
			searchParameterChanged = true;
		}
		SearchParameter.filter = value;
		
		Settings.setSortFilterLastChanged(System.currentTimeMillis());
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putString("SearchFilter", SearchParameter.filter);
	    	editor.commit();
    	} catch (Exception e) {}
	}



	/**
	 * Gibt die Details zurück, für die Coupons abgefragt werden sollen
	 * @return Details
	 */
	public static String getPrefs() {
		return prefs;
	}

	/**
	 * Setzt die Details der Suche auf den übergebenen Wert
	 * @param prefs Details
	 */
	public static void setPrefs(String prefs) {
		if(SearchParameter.prefs == null || !SearchParameter.prefs.equals(prefs)) {
			searchParameterChanged = true;
		}
		
		SearchParameter.prefs = prefs;
		
		Settings.setSortFilterLastChanged(System.currentTimeMillis());
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putString("SearchPrefs", SearchParameter.prefs);
	    	editor.commit();
    	} catch (Exception e) {}
	}

	/**
	 * Gibt die Spezialitäten zurück
	 * @return Spezialitäten
	 */
	public static String getSpezialitaeten() {
		return spezialitaeten;
	}

	/**
	 * Setzt die Spezialitäten der Suche auf den übergebenen Wert
	 * @param value Spezialitäten
	 */
	public static void setSpezialitaeten(String value) {
		if(SearchParameter.spezialitaeten == null || !SearchParameter.spezialitaeten.equals(value)) {
			searchParameterChanged = true;
		}
		SearchParameter.spezialitaeten = value;
		
		Settings.setSortFilterLastChanged(System.currentTimeMillis());
		
		// save
		try {
	    	Editor editor = Global.getEditor();
	    	editor.putString("SearchSpezialitaeten", SearchParameter.spezialitaeten);
	    	editor.commit();
    	} catch (Exception e) {}
	}

	
	/**
	 * Gibt die ID des Coupons zurück, für den die Details abgefragt werden sollen
	 * @return ID des Coupons
	 */
	public static int getCouponId() {
		return couponId;
	}

	/**
	 * Setzt die ID des Coupons, für den die Details abgefragt werden sollen
	 * @param value ID des Coupons
	 */
	public static void setCouponId(int value) {
		// Changing the coupon id does not mark the search as changed.
		SearchParameter.couponId = value;
	}

	public static APIRequest getCouponListRequest(int page) {
		// Reads the fields directly, so the fallbacks of getCategory and getBranchId do not apply.
		// A null category or a negative branch id is passed on as is.
		APIRequest request = new APIRequest("coupon", "getlist");
        request.addParameter("lat", latitude);
        request.addParameter("long", longitude);
        request.addParameter("category", category);
        request.addParameter("branche", branchId);
        request.addParameter("out", "min");
        request.addParameter("distance", distance);
        // Optional parameters are sent only when set and non-empty.
        if(order != null && order.length() > 0)
        	request.addParameter("order", order);
        if(filter != null && filter.length() > 0)
        	request.addParameter("filters", filter);
        if(prefs != null && prefs.length() > 0)
        	request.addParameter("details", prefs);
        if(spezialitaeten != null && spezialitaeten.length() > 0)
        	request.addParameter("spez", spezialitaeten);
        // The page size is read from the settings again for each request.
        request.addParameter("limit", Settings.getItemsPerPage());
        request.addParameter("page", page);
        
        return request;
	}

}
