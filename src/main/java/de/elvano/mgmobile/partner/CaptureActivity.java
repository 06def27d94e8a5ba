package de.elvano.mgmobile.partner;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import de.elvano.mgmobile.BuyAsGuestActivity;
import de.elvano.mgmobile.CouponDetailsActivity;
import de.elvano.mgmobile.PartnerActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.partner.camera.CameraManager;

/**
 * Scans a code with the camera. Each preview frame is decoded until a code is read; the text then
 * goes to the screen that opened the scanner: the partner screen looks the coupon up, the guest
 * purchase checks it as a gift code, and otherwise the coupon with that code is opened.
 */
public class CaptureActivity extends Activity implements CameraManager.PreviewCallback {
    /**
     * Set while the scanner is open, so callers can close it once the scanned code is handled.
     */
    public static CaptureActivity instance;
    /**
     * Set by PartnerActivity before it opens the scanner; cleared when the scanner closes.
     */
    public static PartnerActivity partnerActivity;

    private static final long FRAME_INTERVAL = 500;

    private CameraManager cameraManager;
    private final MultiFormatReader reader = new MultiFormatReader();
    private boolean handled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        instance = this;
        cameraManager = new CameraManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager.openDriver();
        cameraManager.requestPreviewFrame(this, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraManager.closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        if (partnerActivity != null && partnerActivity.captureActivity == this) {
            partnerActivity.captureActivity = null;
        }
        partnerActivity = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        if (handled) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            handled = true;
            handleDecode(result.getText());
        } catch (NotFoundException e) {
            // no code in this frame, try the next one
            cameraManager.requestPreviewFrame(this, FRAME_INTERVAL);
        } finally {
            reader.reset();
        }
    }

    /**
     * Passes the scanned text on. The partner and guest screens close the scanner themselves once
     * their lookup succeeds.
     */
    public void handleDecode(String text) {
        if (partnerActivity != null && PartnerActivity.instance == partnerActivity) {
            partnerActivity.captureActivity = this;
            View sender = new View(this);
            sender.setTag(text);
            partnerActivity.showCouponByCode(sender);
        } else if (BuyAsGuestActivity.instance != null) {
            ((EditText) BuyAsGuestActivity.instance.findViewById(R.id.editGiftCode)).setText(text);
            BuyAsGuestActivity.instance.buttonCheckCodeClicked(new View(this));
        } else {
            // the code is the last 12 characters of the scanned data
            String code = text.length() > 12 ? text.substring(text.length() - 12) : text;
            Intent intent = new Intent(this, CouponDetailsActivity.class);
            intent.setData(Uri.parse("mgmobile://couponbycode?code_value=" + Uri.encode(code)));
            startActivity(intent);
            finish();
        }
    }
}
