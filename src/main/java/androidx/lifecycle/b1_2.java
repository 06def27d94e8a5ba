package androidx.lifecycle;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.contact.ContactViewModel;
import app.coupon.CouponTables;
import app.google.verify.d_2;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;

import dialogs.LocationCallback;

import java.util.List;

/**
 * Observer that removes itself from its live data after the first value; {@code kind} selects
 * what the value is for: 1 the coupons found around a new location, which are suggested in a
 * notification; 2 the coupon a contact form is about, which names the form's subject and, unless
 * it is a complaint, is its recipient.
 */
public final class b1_2 implements Observer<Object> {

    /**
     * Id of the notification of coupon suggestions; a newer one replaces it.
     */
    public static final int SUGGESTION_NOTIFICATION_ID = 1;

    public final Object owner;
    public final Object context;
    public final b0_2 liveData;
    public final int kind;

    public b1_2(Object owner, Object context, b0_2 liveData, int kind) {
        this.owner = owner;
        this.context = context;
        this.liveData = liveData;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        liveData.j(this);
        switch (kind) {
            case 1: {
                LocationCallback callback = (LocationCallback) owner;
                callback.$manager.couponViewModel.setLoading(false);
                List<CouponTable> coupons = (List<CouponTable>) value;
                Context appContext = callback.$context;
                // Nothing is suggested without coupons nearby or without the permission to notify.
                if (coupons == null || coupons.isEmpty() || !MainActivity.checkPermission(appContext, 50)) {
                    return;
                }
                StringBuilder text = new StringBuilder();
                for (CouponTable coupon : coupons) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(coupon.title);
                }
                Intent intent = new Intent(appContext, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent openApp = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                Notification notification = new NotificationCompat.Builder(appContext, d_2.COUPON_SUGGESTIONS_CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(appContext.getString(R.string.notifications_coupon_suggestions_title))
                        .setContentText(text)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                        .setContentIntent(openApp)
                        .setAutoCancel(true)
                        .build();
                NotificationManagerCompat.from(appContext).notify(SUGGESTION_NOTIFICATION_ID, notification);
                break;
            }
            case 2: {
                ContactViewModel viewModel = (ContactViewModel) owner;
                CouponTables coupon = (CouponTables) value;
                if (coupon == null || coupon.couponTable == null) {
                    return;
                }
                CouponTable table = coupon.couponTable;
                viewModel.subject.k(table.title);
                if (!viewModel.isComplain) {
                    viewModel.isLoading.k(Boolean.FALSE);
                    viewModel.nameLiveData.k(table.title);
                    viewModel.phoneLiveData.k(table.address);
                    viewModel.emailLiveData.k((table.zipCode == null ? "" : table.zipCode + " ") + (table.city == null ? "" : table.city));
                }
                break;
            }
            default:
                break;
        }
    }
}
