package cache;

import java.util.HashMap;

/**
 * The logged-in user as the server describes it. A new one, with no user id, stands for no user.
 */
public final class OfflineListResponse {

    public String userId;
    public String email;
    public String firstName;
    public String lastName;
    public String birthday;
    public float accountBudget;
    public String accountValidTo;
    public String street;
    public String zip;
    public String location;
    public int formOfAddress;
    public String phone;
    public boolean isAcceptTermsOfUse;
    /**
     * The ids of the user's groups, each mapped to true.
     */
    public final HashMap<Integer, Boolean> groupIds = new HashMap<>();
    public boolean hasFlat;

    /**
     * @return whether this stands for a logged-in user
     */
    public boolean isLoggedIn() {
        return userId != null;
    }

    /**
     * @return whether name and address of the user are filled in
     */
    public boolean isProfileComplete() {
        return !isEmpty(firstName) && !isEmpty(lastName) && !isEmpty(street) && !isEmpty(zip) && !isEmpty(location);
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
