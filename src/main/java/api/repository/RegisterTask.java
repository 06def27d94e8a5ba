/*
 * Sends a user registration with the collected profile data and enqueues it. A ResponseHandler
 * reports the outcome through the caller's live data. The consent flags are turned into 0 or 1 in
 * run because the service takes ints.
 */
package api.repository;

import inject.InstanceProvider;
import app.settings.AppSettings;

public final class RegisterTask implements Runnable {
    public final CouponViewModel repository;
    public final String email;
    public final String password;
    public final int gender;
    public final String firstName;
    public final String lastName;
    public final String street;
    public final String zip;
    public final String location;
    public final String birthday;
    public final String phone;
    public final String giftCode;
    public final Boolean termsOfUse;
    public final Boolean acceptPrivacy;
    public final Boolean acceptNews;
    public final androidx.lifecycle.e0_2 resultLiveData;

    public RegisterTask(CouponViewModel repository, Boolean termsOfUse, Boolean acceptPrivacy, String email, String password, int gender, String firstName, String lastName, String street, String zip, String location, String birthday, String phone, String giftCode, androidx.lifecycle.e0_2 resultLiveData) {
        this.repository = repository;
        this.termsOfUse = termsOfUse;
        this.acceptPrivacy = acceptPrivacy;
        // The constructor takes no news choice, so this stays null and run always sends 0 for
        // user_acceptnews.
        this.acceptNews = null;
        this.email = email;
        this.password = password;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
        this.street = street;
        this.zip = zip;
        this.location = location;
        this.birthday = birthday;
        this.phone = phone;
        this.giftCode = giftCode;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        // Unboxing the two required flags means a null termsOfUse or acceptPrivacy throws
        // NullPointerException before any request is made.
        int termsOfUseValue = termsOfUse.booleanValue() ? 1 : 0;
        int acceptPrivacyValue = acceptPrivacy.booleanValue() ? 1 : 0;
        Boolean news = acceptNews;
        // Null counts as false, so null gives 0 and TRUE gives 1.
        int acceptNewsValue = news != null && news.booleanValue() ? 1 : 0;
        // Argument order must match registerUser: oswsId goes as a query parameter and the rest as
        // form fields.
        repository.api.registerUser(repository.oswsId, email, password, gender, firstName, lastName, street, zip, location, birthday, termsOfUseValue, acceptPrivacyValue, phone, giftCode, acceptNewsValue)
                .enqueue(new ResponseHandler(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), resultLiveData, 0));
    }
}
