/*
 * Keeps a guest's contact details (email, gender, first and last name, street, zip, city) in
 * static fields mirrored in Global's shared preferences. initialize loads every field from the
 * settings, giving null, or 0 for gender, when a key is absent, and must run before the getters
 * reflect stored values. Each setter updates its field and puts the value into the editor from
 * Global.getEditor() without calling commit or apply here, so reaching storage depends on that
 * editor being committed elsewhere.
 */
package de.elvano.mgmobile.data;

import android.content.SharedPreferences.Editor;

import de.elvano.mgmobile.helper.Global;

public class GuestUserData {
	
	private static String userEmail;
	/**
	 * Numeric gender code; 0 when nothing has been stored.
	 */
	private static int userGender;
	private static String userFirstname;
	private static String userLastname;
	private static String userStreet;
	private static String userZip;
	private static String userCity;

	public static void initialize() {
		// Each key here must match the key its setter writes, or a saved value will not be read
		// back after a restart.
		userEmail = Global.getSettings().getString("GuestUserDataEmail", null);
		userGender = Global.getSettings().getInt("GuestUserDataGender", 0);
		userFirstname = Global.getSettings().getString("GuestUserDataFirstname", null);
		userLastname = Global.getSettings().getString("GuestUserDataLastname", null);
		userStreet = Global.getSettings().getString("GuestUserDataStreet", null);
		userZip = Global.getSettings().getString("GuestUserDataZip", null);
		userCity = Global.getSettings().getString("GuestUserDataCity", null);
	}
	
	public static String getUserEmail() {
		return userEmail;
	}

	public static void setUserEmail(String userEmail) {
		GuestUserData.userEmail = userEmail;
		Editor editor = Global.getEditor();
		// A null email is passed to putString as is.
		editor.putString("GuestUserDataEmail", GuestUserData.userEmail);
	}

	public static int getUserGender() {
		return userGender;
	}

	public static void setUserGender(int userGender) {
		GuestUserData.userGender = userGender;
		Editor editor = Global.getEditor();
		// Stored as an int so the getInt in initialize reads it back with the same type.
		editor.putInt("GuestUserDataGender", GuestUserData.userGender);
	}

	public static String getUserFirstname() {
		return userFirstname;
	}

	public static void setUserFirstname(String userFirstname) {
		GuestUserData.userFirstname = userFirstname;
		Editor editor = Global.getEditor();
		editor.putString("GuestUserDataFirstname", GuestUserData.userFirstname);
	}

	public static String getUserLastname() {
		return userLastname;
	}

	public static void setUserLastname(String userLastname) {
		GuestUserData.userLastname = userLastname;
		Editor editor = Global.getEditor();
		editor.putString("GuestUserDataLastname", GuestUserData.userLastname);
	}

	public static String getUserStreet() {
		return userStreet;
	}

	public static void setUserStreet(String userStreet) {
		GuestUserData.userStreet = userStreet;
		Editor editor = Global.getEditor();
		editor.putString("GuestUserDataStreet", GuestUserData.userStreet);
	}

	public static String getUserZip() {
		return userZip;
	}

	public static void setUserZip(String userZip) {
		GuestUserData.userZip = userZip;
		Editor editor = Global.getEditor();
		editor.putString("GuestUserDataZip", GuestUserData.userZip);
	}

	public static String getUserCity() {
		return userCity;
	}

	public static void setUserCity(String userCity) {
		GuestUserData.userCity = userCity;
		Editor editor = Global.getEditor();
		editor.putString("GuestUserDataCity", GuestUserData.userCity);
	}

}
