package androidx.lifecycle;

<<<<<<< HEAD
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
=======
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
>>>>>>> start

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

<<<<<<< HEAD
import app.google.verify.d_2;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;

import dialogs.LocationCallback;

import java.util.List;

/**
 * Observer that removes itself from its live data after the first value; {@code kind} selects
 * what the value is for: 1 the coupons found around a new location, which are suggested in a
 * notification.
=======
import java.util.ArrayList;
import java.util.List;

import app.contact.ContactViewModel;
import app.google.verify.d_2;
import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;
import dialogs.LocationCallback;

/**
 * Observers that take one value of a live data and then stop observing it. Kind 1 (background
 * location): the coupons found near the reported location become a notification on the channel
 * of coupon suggestions. Kind 2 (contact form): the coupon the message is about gives the
 * message's subject.
>>>>>>> start
 */
public final class b1_2 implements Observer<Object> {

    /**
<<<<<<< HEAD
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
=======
     * Id of the notification of coupon suggestions.
     */
    public static final int SUGGESTIONS_NOTIFICATION_ID = 1;

    public final Object a;
    public final Object b;
    public final b0_2 c;
    public final int d;

    public b1_2(Object first, Object second, b0_2 liveData, int kind) {
        this.a = first;
        this.b = second;
        this.c = liveData;
        this.d = kind;
>>>>>>> start
    }

    @Override
    public void onChanged(Object value) {
<<<<<<< HEAD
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
            default:
                break;
=======
        c.j(this);
        switch (d) {
            case 1: {
                LocationCallback callback = (LocationCallback) a;
                callback.$manager.couponViewModel.setLoading(false);
                List<CouponTable> coupons = value == null ? new ArrayList<>() : (List<CouponTable>) value;
                if (!coupons.isEmpty()) {
                    notifySuggestions(callback.$context, coupons);
                }
                break;
            }
            default: {
                ContactViewModel viewModel = (ContactViewModel) a;
                CouponTable coupon = (CouponTable) value;
                if (coupon != null && (viewModel.contactSubject == null || viewModel.contactSubject.isEmpty())) {
                    viewModel.contactSubject = coupon.title;
                }
                break;
            }
        }
    }

    /**
     * Shows the coupons' titles as one notification that opens the app.
     */
    private static void notifySuggestions(Context context, List<CouponTable> coupons) {
        StringBuilder text = new StringBuilder();
        for (CouponTable coupon : coupons) {
            if (coupon.title == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(coupon.title);
        }
        Intent intent = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, flags);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, d_2.COUPON_SUGGESTIONS_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_cart_outline)
                .setContentTitle(context.getString(R.string.notifications_coupon_suggestions_channel_name))
                .setContentText(text.toString())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text.toString()))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (MainActivity.checkPermission(context, 50)) {
            NotificationManagerCompat.from(context).notify(SUGGESTIONS_NOTIFICATION_ID, builder.build());
>>>>>>> start
        }
    }
}
