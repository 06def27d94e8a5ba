/*
 * Copies a fixed text to the clipboard when a dialog button is pressed and confirms this with a
 * short toast. Type 0 labels the clip "address" and shows the map toast; any other type labels it
 * "website" and shows the web toast.
 */
package app.coupon.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;

public final class CouponCopyListener implements DialogInterface.OnClickListener {
    @NonNull
    public final String text;
    @NonNull
    public final View view;

    /**
     * Only picks the clip label and toast text; both branches copy the same `text`.
     */
    public final int type;

    public CouponCopyListener(@NonNull View view, @NonNull String text, int type) {
        this.type = type;
        this.view = view;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                int mapNoId = CouponDetailFragment.NO_ID;
                ((ClipboardManager) view.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("address", text));
                Toast.makeText(view.getContext(), R.string.detail_coupon_map_alert_positive_toast, Toast.LENGTH_SHORT).show();
                break;
            default:
                int webNoId = CouponDetailFragment.NO_ID;
                ((ClipboardManager) view.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("website", text));
                Toast.makeText(view.getContext(), R.string.detail_coupon_web_alert_positive_toast, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
