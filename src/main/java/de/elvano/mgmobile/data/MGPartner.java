/*
 * Describes a partner (name, campaign name, id, branch ids) and caches a single instance in the
 * static field, chosen by getPartner from the app's package name.
 */
package de.elvano.mgmobile.data;

public class MGPartner {
	
	public static MGPartner partner;
	
	public static MGPartner getPartner(String packageName) {
		
		// A matched partner is cached, so later calls return it whatever package name they pass;
		// an unmatched name leaves partner null and is rechecked on each call.
		if (partner == null) {
			// Skips the last dot and the two characters after it, e.g. "a.b.xxVivaD" gives "vivad"
			// after lowercasing; a final segment shorter than two characters throws
			// StringIndexOutOfBoundsException.
			String partnerName = packageName.substring(packageName.lastIndexOf(".") +3);
			partnerName = partnerName.toLowerCase();
			
			if (partnerName.equals("vivad"))
				partner = new MGPartner("VivaD", "VivaDiningClub", 3, new int[]{6,1000});
			else if (partnerName.equals("vivae"))
				partner = new MGPartner("VivaE", "VivaEnjoyCard", 4, null);
		}
		return partner;
	}
	
	private String name;
	private String campainName;
	private int partnerId;
	private int[] branches;
	
	public MGPartner(String name, String campainName, int partnerId, int[] branches){
		this.name = name;
		this.campainName = campainName;
		this.partnerId = partnerId;
		this.branches = branches;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCampainName() {
		return campainName;
	}

	public void setCampainName(String campainName) {
		this.campainName = campainName;
	}

	public int getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(int partnerId) {
		this.partnerId = partnerId;
	}

	public int[] getBranches() {
		return branches;
	}

	public void setBranches(int[] branches) {
		this.branches = branches;
	}
	
}
