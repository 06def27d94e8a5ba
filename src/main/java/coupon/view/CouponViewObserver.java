/*
 * One Observer class serves several LiveData streams of the coupon screen, and kind chooses what
 * onChanged does with each value. Kind 0 shows the value as a snackbar, kind 1 recomputes the
 * ViewModel's status text, kind 2 renders a coupon, and any other kind fills the rules text. The
 * fragment and binding are fixed at construction and shared by every branch.
 */
package coupon.view;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.binding.CouponViewBinding;
import app.core2.ConfigStatusState;
import app.core2.SwitchObserver;
import app.ui.SnackbarMessage;


import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2;
import com.google.android.material.tabs.TabLayout;

import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;

import app.include.OfferTabsBinding;

public final class CouponViewObserver implements Observer {
    public final int kind;
    public final CouponViewFragment fragment;
    public final CouponViewBinding binding;

    public CouponViewObserver(CouponViewFragment couponViewFragment, CouponViewBinding couponViewBinding, int kind) {
        this.kind = kind;
        this.fragment = couponViewFragment;
        this.binding = couponViewBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        // Assigned only in the online path of kind 2.
        SpannableString spannable;
        int currentKind = this.kind;
        CouponViewBinding couponViewBinding = this.binding;
        CouponViewFragment couponViewFragment = this.fragment;
        switch (currentKind) {
            case 0:
                ((SnackbarMessage) obj).showSnackbar(couponViewBinding.e, couponViewFragment);
                return;
            case 1:
                CouponViewModel viewModel = couponViewFragment.viewModel;
                // The value is ignored; the status is recomputed from the coupon held in the
                // ViewModel. The returned LiveData is not needed, because computeStatus posts its
                // result to the message LiveData.
                viewModel.statusText(couponViewBinding.statusText.getContext());
                return;
            // Kind 2 expects a CouponTable. An online coupon gets the online text and
            // returns; any other coupon gets QR code and barcode rendering.
            case 2:
                CouponTable coupon = (CouponTable) obj;
                TabLayout tabLayout = couponViewFragment.tabLayout;
                OfferTabsBinding header = couponViewBinding.tabs;
                v0_2.z(tabLayout, (TextView) header.primaryText, (TextView) header.secondaryText, coupon, true);
                // The couponText observer is replaced every time this branch runs, bound to the
                // view lifecycle owner.
                couponViewFragment.viewModel.couponText.removeObservers(couponViewFragment.getViewLifecycleOwner());
                couponViewFragment.viewModel.couponText.observe(couponViewFragment.getViewLifecycleOwner(), new SwitchObserver(couponViewFragment, 13));
                // The online branch reads the coupon back from the ViewModel instead of using obj.
                // setCoupon must already have stored both coupon and details, or this path throws.
                if (coupon.isOnline) {
                    CouponViewModel viewModel2 = couponViewFragment.viewModel;
                    TextView textView = couponViewBinding.onlineText;
                    Context context = textView.getContext();
                    CouponDetailTable value = (CouponDetailTable) viewModel2.couponDetails.getValue();
                    CouponTable value2 = (CouponTable) viewModel2.coupon.getValue();
                    if (value2 == null || value == null) {
                        throw new NullPointerException("coupon and coupon details can not be zero at this position");
                    }
                    String str = value2.textOnline;
                    if (str == null) {
                        spannable = new SpannableString("");
                    } else {
                        // The placeholder is replaced by the code so that the span search below can
                        // find that same text in the rendered result.
                        String code = value2.codeValue != null ? value2.codeValue : "";
                        String replace = str.replace("<#gutscheincode#>", code);
                        // HTML parsing depends on the API level. Either way the span is set on the
                        // parsed text, so positions refer to the rendered string, not the HTML
                        // source.
                        SpannableString spannableString = Build.VERSION.SDK_INT >= 24 ? new SpannableString(android.support.v4.media.b_2.i(replace)) : new SpannableString(Html.fromHtml(replace));
                        String str2 = code;
                        int length = str2.length();
                        // Example: text "Use <#gutscheincode#> now" with code "AB12" renders as
                        // "Use AB12 now". indexOf gives 4 and length is 4, so the heading style
                        // covers positions 4 to 8. Only the first occurrence is styled. An empty
                        // code, or a code that HTML parsing changed, fails the check and is logged
                        // instead.
                        int indexOf = spannableString.toString().indexOf(str2);
                        if (length > 0 && indexOf >= 0 && indexOf < spannableString.toString().length() && indexOf + length <= spannableString.toString().length()) {
                            spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_MaterialComponents_Headline6), indexOf, indexOf + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            Log.e(viewModel2.tag, "getOnlineCouponString: the Span parameters are out of Bound", new IndexOutOfBoundsException());
                        }
                        spannable = spannableString;
                    }
                    textView.setText(spannable);
                    // Makes links in the parsed HTML respond to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    return;
                }
                // Offline coupons draw both codes after layout, once the image views have their
                // sizes; QrCodeLayoutListener unregisters itself after its first call.
                ImageView imageView = couponViewBinding.qrCodeView;
                ImageView imageView2 = couponViewBinding.barcodeView;
                ((MainApplication) couponViewFragment.Z().getApplication()).getAppComponent().appSettingsProvider.get();
                couponViewBinding.e.getViewTreeObserver().addOnGlobalLayoutListener(new QrCodeLayoutListener(couponViewFragment, imageView, coupon, couponViewBinding, imageView2));
                couponViewBinding.scrollView.setOnScrollChangeListener(new ConfigStatusState(coupon, 11, couponViewBinding));
                return;
            default:
                SnackbarMessage snackbarMessage = (SnackbarMessage) obj;
                int messageResId = snackbarMessage.messageResId;
                // A resource id takes precedence; only an id of 0 falls back to messageText
                // rendered as HTML.
                if (messageResId != 0) {
                    couponViewBinding.rulesText.setText(messageResId);
                    return;
                } else {
                    CouponViewFragment.setHtmlText(couponViewBinding.rulesText, snackbarMessage.messageText);
                    return;
                }
        }
    }
}
