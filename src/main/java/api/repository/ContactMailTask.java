package api.repository;

import inject.InstanceProvider;
import app.settings.AppSettings;

/**
 * Task for mailing contact form.
 */
public final class ContactMailTask implements Runnable {
    public final long couponId;
    public final boolean isComplaint;
    public final boolean debugInfoAllowed;
    public final String email;
    public final int gender;
    public final String firstName;
    public final String lastName;
    public final String street;
    public final String zip;
    public final String location;
    public final String phone;
    public final String callTimeFrom;
    public final String callTimeTo;
    public final String mailSubject;
    public final String mailText;
    public final androidx.lifecycle.e0_2 resultLiveData;
    public final CouponViewModel repository;

    /**
     * Constructor.
     *
     * @param couponId         coupon id
     * @param isComplaint      if is complaint or couponcontact
     * @param debugInfoAllowed true if app related debug info is allowed
     * @param email            user email
     * @param gender           user gender
     * @param firstName        user first name
     * @param lastName         user name
     * @param street           user street
     * @param zip              user zip
     * @param location         user city name
     * @param phone            user phone
     * @param callTimeFrom     user call time
     * @param mailSubject      what the name says
     * @param mailText         what if not the name
     */
    public ContactMailTask(CouponViewModel repository, long couponId, boolean isComplaint, boolean debugInfoAllowed, String email, int gender, String firstName, String lastName, String street, String zip, String location, String phone, String callTimeFrom, String callTimeTo, String mailSubject, String mailText, androidx.lifecycle.e0_2 resultLiveData) {
        this.repository = repository;
        this.couponId = couponId;
        this.isComplaint = isComplaint;
        this.debugInfoAllowed = debugInfoAllowed;
        this.email = email;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
        this.street = street;
        this.zip = zip;
        this.location = location;
        this.phone = phone;
        this.callTimeFrom = callTimeFrom;
        this.callTimeTo = callTimeTo;
        this.mailSubject = mailSubject;
        this.mailText = mailText;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public void run() {
        // The mail endpoint takes this flag as the integer 0 or 1.
        int debugInfo = debugInfoAllowed ? 1 : 0;
        Long mailCouponId;
        String function;
        // Without a coupon the general contact function is used
        if (couponId == 0L) {
            // A null coupon id makes Retrofit leave the coupon_id field out of the form.
            mailCouponId = null;
            function = "contact";
        } else {
            mailCouponId = couponId;
            // isComplaint only matters when a coupon id is given. With a couponId of 0 it is
            // ignored.
            function = !isComplaint ? "couponcontact" : "complaint";
        }
        // The function goes into the query string, because the path only fixes action=mail. All
        // user fields go in the form body.
        repository.api.sendMail(function, repository.oswsId, mailCouponId, email, gender, firstName, lastName, street, zip, location, phone, callTimeFrom, callTimeTo, mailSubject, mailText, debugInfo)
                .enqueue(new ResponseHandler(repository, repository, (AppSettings) ((InstanceProvider) repository.appCache).get(), resultLiveData, 1));
    }
}
