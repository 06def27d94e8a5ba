/*
 * After a layout pass, fills the QR and barcode image views with codes sized to those views, hides
 * the placeholders, and unregisters itself so the work runs once. Waiting for layout gives the
 * views real widths and heights; before layout they report 0.
 */
package coupon.view;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.binding.CouponViewBinding;

import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;

public final class QrCodeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CouponTable coupon;
    public final CouponViewBinding binding;
    public final ImageView barcodeView;
    public final CouponViewFragment fragment;
    public final ImageView qrCodeView;

    public QrCodeLayoutListener(CouponViewFragment couponViewFragment, ImageView imageView, CouponTable couponTable, CouponViewBinding couponViewBinding, ImageView imageView2) {
        this.fragment = couponViewFragment;
        this.qrCodeView = imageView;
        this.coupon = couponTable;
        this.binding = couponViewBinding;
        this.barcodeView = imageView2;
    }

    @Override
    public final void onGlobalLayout() {
        CouponViewModel viewModel = this.fragment.viewModel;
        ImageView imageView = this.qrCodeView;
        // The QR content is built from the server URL and the coupon code through a formatted
        // string resource.
        String string = imageView.getContext().getString(R.string.coupon_view_url_qr_code_value, new Object[]{viewModel.preferences.getServerUrl(), this.coupon.codeValue});
        // The width is used for both sides, so the QR bitmap is square and matches the view's
        // width.
        imageView.setImageBitmap(CouponViewModel.createCodeBitmap(imageView.getWidth(), imageView.getWidth(), string, true));
        CouponViewBinding couponViewBinding = this.binding;
        couponViewBinding.qrPlaceholder.setVisibility(View.GONE);
        ImageView imageView2 = this.barcodeView;
        // The barcode encodes only the code, with the view's own width and height.
        imageView2.setImageBitmap(CouponViewModel.createCodeBitmap(imageView2.getWidth(), imageView2.getHeight(), this.coupon.codeValue, false));
        couponViewBinding.barcodePlaceholder.setVisibility(View.GONE);
        // Unregistering keeps this render to one pass; otherwise each later layout pass would
        // encode both codes again.
        couponViewBinding.e.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
