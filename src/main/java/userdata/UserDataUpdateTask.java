/*
 * Sends the user's changed street, post code, city and phone, with the password as confirmation,
 * for the repository's oswsId. The constructor only keeps the values, and each run enqueues one
 * setUserData call whose answer goes to a response handler that writes into the given live data.
 */
package userdata;

import androidx.lifecycle.e0_2;

import api.repository.ApiResponseHandler;
import api.repository.CouponViewModel;

import app.settings.AppSettings;

import inject.InstanceProvider;

/**
 * Stores the user's changed address and phone, confirmed with the password.
 */
public final class UserDataUpdateTask implements Runnable {
    public final CouponViewModel repository;
    public final String password;
    public final String street;
    public final String postCode;
    public final String city;
    public final String phone;
    public final e0_2 result;

    public UserDataUpdateTask(CouponViewModel repository, String password, String street, String postCode, String city,
            String phone, e0_2 result) {
        this.repository = repository;
        this.password = password;
        this.street = street;
        this.postCode = postCode;
        this.city = city;
        this.phone = phone;
        this.result = result;
    }

    @Override
    public void run() {
        // The count is a one-element array, so the handler can change it in place across its
        // callbacks.
        final int[] attempts = {0};
        repository.api.setUserData(repository.oswsId, password, street, postCode, city, phone)
                .enqueue(new ApiResponseHandler(repository, repository,
                        (AppSettings) ((InstanceProvider) repository.appCache).get(), attempts, result, 3));
    }
}
