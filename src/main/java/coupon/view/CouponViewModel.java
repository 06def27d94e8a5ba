/*
 * Holds the state of one coupon screen as LiveData: the coupon, its details, whether the action
 * button is enabled, and a status message. setCoupon stores the coupon pair and sets the button
 * from the code. statusText reads that pair back and passes it to computeStatus, which picks a
 * message and may start a Timer that rechecks expiry every 10 seconds. The Timer runs on its own
 * thread, where LiveData accepts only postValue. onCleared stops the timer and detaches the
 * observer.
 */
package coupon.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import com.google.zxing.MultiFormatWriter;

import com.google.zxing.common.BitMatrix;

import app.coupon.ui.LiveDataForwarder;

import preferences.AppPreferencesProvider;


import app.settings.AppSettings;

import com.google.zxing.BarcodeFormat;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

public final class CouponViewModel extends ViewModel {
    public AppPreferencesProvider preferenceStore;
    public final MutableLiveData buttonEnabled;
    public final MutableLiveData coupon;
    public final MutableLiveData couponDetails;
    public final MutableLiveData couponText;
    public final e0_2 dataSource;
    public final LiveDataForwarder observer;
    public AppSettings preferences;
    public api.repository.CouponViewModel repository;
    public final MutableLiveData<String> message;
    public LiveData owner;
    /**
     * Null until computeStatus creates it and reset to null in onCleared; while it is non-null,
     * computeStatus creates no second timer.
     */
    public Timer timer;
    /**
     * Canonical class name, used as the log tag when the online coupon text cannot be highlighted.
     */
    public final String tag;

    public final void setCoupon(CouponTable couponTable, CouponDetailTable couponDetailTable) {
        this.coupon.setValue(couponTable);
        this.couponDetails.setValue(couponDetailTable);
        // The button is disabled for online coupons and for a null or empty code. postValue
        // delivers later on the main thread, after the setValue calls above.
        if (couponTable.isOnline || couponTable.codeValue == null || couponTable.codeValue.isEmpty()) {
            this.buttonEnabled.postValue(Boolean.FALSE);
        } else {
            this.buttonEnabled.postValue(Boolean.TRUE);
        }
    }

    /**
     * The order of checks sets precedence: a devaluation time wins, then detail expiry, then
     * isApplicable, then the coupon's applicableTime. The message LiveData is returned.
     */
    public final MutableLiveData computeStatus(Context context, CouponTable couponTable, CouponDetailTable couponDetailTable) {
        if (couponDetailTable.codeDevaluatedTime != 0) {
            this.buttonEnabled.postValue(Boolean.FALSE);
            MutableLiveData mutableLiveData = this.message;
            Object[] objArr = new Object[1];
            // German locale, two-digit day and month and a 24-hour clock, formatted in the
            // device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN);
            long endDate = couponDetailTable.codeDevaluatedTime;
            objArr[0] = simpleDateFormat.format(Long.valueOf(endDate));

            String string = context.getString(R.string.coupon_view_devaluated_at, objArr);
            mutableLiveData.postValue(string);
        } else if (couponDetailTable.validTo != 0 && couponDetailTable.validTo < new Date().getTime()) {
            this.buttonEnabled.postValue(Boolean.FALSE);
            this.message.postValue(context.getString(R.string.coupon_view_coupon_expired));
        } else if (!couponTable.isApplicable) {
            this.buttonEnabled.postValue(Boolean.FALSE);
            this.message.postValue(context.getString(R.string.coupon_view_coupon_not_applicable));
        } else if (couponTable.applicableTime == 0) {
            // applicableTime 0 clears the message and leaves the button state untouched.
            this.message.postValue("");
        } else if (couponTable.applicableTime < new Date().getTime()) {
            // Reached only when applicableTime is set and already past, so a past applicableTime
            // also reads as not applicable.
            this.buttonEnabled.postValue(Boolean.FALSE);
            this.message.postValue(context.getString(R.string.coupon_view_coupon_not_applicable));
        } else {
            // Here applicableTime lies in the future. An empty message is posted only when the
            // current value is null or non-empty, so repeated calls do not post the same empty
            // text again.
            MutableLiveData mutableLiveData = this.message;
            if (mutableLiveData.getValue() == null || !((String) mutableLiveData.getValue()).isEmpty()) {
                this.message.postValue("");
            }
            if (this.timer == null) {
                this.timer = new Timer();
                // Moves one day ahead, then zeroes hour of day, minute, second and millisecond,
                // which yields midnight at the start of tomorrow in the default time zone.
                Calendar instance = Calendar.getInstance();
                instance.setTime(new Date());
                instance.add(5, 1);
                instance.set(11, 0);
                instance.set(12, 0);
                instance.set(13, 0);
                instance.set(14, 0);
                // Periodic expiry checks only when the date lies before the start of tomorrow.
                if (couponTable.applicableTime < instance.getTimeInMillis()) {
                    // First run immediately, then every 10000 ms on the Timer thread;
                    // ExpiryCheckTask cancels itself once validTo has passed.
                    this.timer.scheduleAtFixedRate(new ExpiryCheckTask(this, context), 0, 10000);
                }
            }
        }
        return this.message;
    }

    /**
     * Encodes contents with ZXing as a QR code or a CODE_93 barcode and paints the module matrix
     * into an ARGB_8888 bitmap. The bitmap takes the matrix's size, which can differ from the
     * requested one. An empty matrix, or any exception during encoding, yields a blank bitmap of
     * the requested size instead.
     */
    public static Bitmap createCodeBitmap(int width, int height, String contents, boolean qrCode) {
        BitMatrix matrix;
        try {
            MultiFormatWriter barcodeWriter = new MultiFormatWriter();
            if (qrCode) {
                matrix = barcodeWriter.encode(contents, BarcodeFormat.QR_CODE, width, height);
            } else {
                matrix = barcodeWriter.encode(contents, BarcodeFormat.CODE_93, width, height);
            }
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int[] pixels = new int[(matrixWidth * matrixHeight)];
            // Black for set modules, white for the rest.
            for (int y = 0; y < matrixHeight; y++) {
                // Row-major layout: in a matrix 3 wide, module (1, 2) lands at index 2 * 3 + 1 =
                // 7.
                int offset = y * matrixWidth;
                for (int x = 0; x < matrixWidth; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? -16777216 : -1;
                }
            }
            if (matrixHeight == 0 || matrixWidth == 0) {
                return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Bitmap createBitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            createBitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return createBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
    }

    @Override
    public final void onCleared() {
        // Stops future runs and drops cancelled tasks, then clears the field so no timer outlives
        // the ViewModel.
        Timer timer2 = this.timer;
        if (timer2 != null) {
            timer2.cancel();
            this.timer.purge();
            this.timer = null;
        }
        this.owner.removeObserver(this.observer);
    }

    public final MutableLiveData statusText(Context context) {
        CouponDetailTable couponDetailTable = (CouponDetailTable) this.couponDetails.getValue();
        CouponTable couponTable = (CouponTable) this.coupon.getValue();
        // Both values come from setCoupon, so calling this before setCoupon has run throws here.
        if (couponTable == null || couponDetailTable == null) {
            throw new NullPointerException("coupon and coupon details can not be zero at this position");
        }
        return computeStatus(context, couponTable, couponDetailTable);
    }

    public CouponViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.message = mutableLiveData;
        // The button starts enabled. message starts with no value, which computeStatus handles
        // like a non-empty one.
        this.buttonEnabled = new MutableLiveData(Boolean.TRUE);
        this.couponText = new MutableLiveData();
        final e0_2 mutableLiveData2 = new e0_2();
        this.dataSource = mutableLiveData2;
        LiveDataForwarder forwarder = new LiveDataForwarder(mutableLiveData2, 1);
        this.observer = forwarder;
        this.coupon = new MutableLiveData();
        this.couponDetails = new MutableLiveData();
        this.timer = null;
        this.tag = CouponViewModel.class.getCanonicalName();
    }
}
