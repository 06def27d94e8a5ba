package de.elvano.mgmobile.data;

import de.elvano.mgmobile.helper.Global;

/**
 * Dieses Objekt stellt die Einstellungen der App dar.
 */
public class Settings{

	private static int itemsPerPage = 50;
	private static boolean rememberSortFilter = true;
	private static boolean autoResetSortFilter = true;
	
	private static long sortFilterLastChanged = 0;
	
    public static int getItemsPerPage() {
    	// Reset first, so a missing or unparsable value yields 50; for example "abc" gives 50.
    	itemsPerPage = 50;
		try {
			// Stored as a string, so it has to be parsed. The setting is read again on every call.
			itemsPerPage = Integer.parseInt(Global.getSettings().getString("itemsPerPage", "50"));
		} catch(Exception e) {}
		return itemsPerPage;
	}

	public static void setItemsPerPage(int itemsPerPage) {
		// The next getItemsPerPage call replaces this value with the stored setting.
		Settings.itemsPerPage = itemsPerPage;
	}
		
	public static boolean isRememberSortFilter() {
		rememberSortFilter = true;
		try {
			rememberSortFilter = Global.getSettings().getBoolean("rememberFilter", true);
		} catch(Exception e) {}
		return rememberSortFilter;
	}

	public static void setRememberSortFilter(boolean rememberSortFilter) {
		Settings.rememberSortFilter = rememberSortFilter;
	}
	
	public static boolean isAutoResetSortFilter() {
		autoResetSortFilter = true;
		try {
			autoResetSortFilter = Global.getSettings().getBoolean("autoResetFilter", true);
		} catch(Exception e) {}
		return autoResetSortFilter;
	}

	public static void setAutoResetSortFilter(boolean autoResetSortFilter) {
		Settings.autoResetSortFilter = autoResetSortFilter;
	}
	
	/**
	 * Gibt den Zeitpunkt zurück, zu dem das letzte mal die Sortierung oder oder die Filter der Suche geändert wurden.
	 * @return Zeitpunkt der letzten Änderung
	 */
	public static long getSortFilterLastChanged() {
		// Milliseconds as given by System.currentTimeMillis, with 0 meaning no change since the
		// app started. The value is kept only in memory.
		return sortFilterLastChanged;
	}

	/**
	 * Setzt den Zeitpunkt, seit dem sich die Sortierung oder die Filter der Suche geändert hat.
	 * @param sortFilterLastChanged Zeitpunkt der letzten Anderung (timestamp ts)
	 */
	public static void setSortFilterLastChanged(long sortFilterLastChanged) {
		Settings.sortFilterLastChanged = sortFilterLastChanged;
	}
}
