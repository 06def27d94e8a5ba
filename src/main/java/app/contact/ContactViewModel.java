/*
 * Holds the contact form's fields and data holders and starts their loading. The repository and
 * contactsApi fields must be set before init runs. init stores the coupon id and complaint flag,
 * seeds the callback-time range from a string-array resource, and then queries the coupon by id,
 * fetches contacts, or does both. loadContacts runs a CouponFetchTask on the repository's executor
 * and hands the same status object to an h_2 built with this view model.
 */
package app.contact;

import util.ObjectValidator;

import android.content.Context;

import androidx.databinding.h_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.b1_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import api.repository.CouponFetchTask;
import api.repository.CouponViewModel;

import app.coupons.CouponRepository;

import de.elvano.mgmobile.R;

public final class ContactViewModel extends ViewModel {
    public CouponViewModel repository;
    public CouponRepository contactsApi;
    public b0_2 contactsLiveData;

    public final String tag = ContactViewModel.class.getCanonicalName();

    public long couponId;
    public String firstName;
    public String lastName;
    public String street;
    public String city;
    public String postCode;
    public String email;
    public String phone;
    public String mailText;
    public String firstCallbackTime, lastCallbackTime;

    public int timeChoiceIndex;

    public final e0_2 nameLiveData = new e0_2();
    public final e0_2 phoneLiveData = new e0_2();
    public final e0_2 emailLiveData = new e0_2();
    public final e0_2 callbackLiveData = new e0_2();

    public final e0_2 isLoading = new e0_2(true);
    public final e0_2 subject = new e0_2();
    public final e0_2 callbackRequested = new e0_2(false);
    public final e0_2 callbackAllowed = new e0_2(false);

    public boolean debugInfoAllowed = false, isComplain = false;


    public final void init(long couponId, Context context, boolean isComplain) {
        this.couponId = couponId;
        this.isComplain = isComplain;

        // The defaults span the whole choice list, from its first entry to its last; an empty
        // array would throw ArrayIndexOutOfBoundsException here.
        String[] times = context.getResources().getStringArray(R.array.callback_time_choices);
        firstCallbackTime = times[0];
        lastCallbackTime = times[times.length - 1];

        // A complaint always loads contacts and also queries the coupon by id. Without a
        // complaint, a nonzero couponId only queries the coupon, and 0 only loads contacts.
        if (this.isComplain) {
            b0_2 liveData = contactsApi.dao.queryById(this.couponId);
            liveData.f(new b1_2(this, context, liveData, 2));
            loadContacts();
        } else {
            if (this.couponId != 0) {
                b0_2 liveData = contactsApi.dao.queryById(this.couponId);
                liveData.f(new b1_2(this, context, liveData, 2));
            } else {
                loadContacts();
            }
        }
    }

    public final void loadContacts() {
        CouponViewModel repository = this.repository;
        // This one object goes to both the fetch task and the h_2 registered through f, so the two
        // share it.
        e0_2 liveData = ObjectValidator.createStatusData(repository);
        repository.executor.execute(new CouponFetchTask(repository, liveData, 2));
        liveData.f(new h_2(this, liveData, 1));
    }

}
