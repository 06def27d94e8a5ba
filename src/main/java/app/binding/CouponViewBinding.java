/*
 * Abstract base for the coupon detail screen's binding: it holds final references to the screen's
 * views together with the fragment and view model that its subclass reads when binding. The
 * constructor only stores each view as given. All value logic, dirty tracking and LiveData
 * handling live in CouponViewBindingImpl, which supplies the views from its slot lookup.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import coupon.view.CouponViewModel;

import de.elvano.mgmobile.ui.couponView.CouponViewFragment;

import app.include.OfferTabsBinding;

public abstract class CouponViewBinding extends androidx.databinding.i_2 {
  public static final int ZERO;

  public final ImageView qrCodeView;

  public final ProgressBar qrPlaceholder;

  public final TextView zipCodeText;

  public final TextView websiteText;

  public final TextView titleText;

  public final TextView cityText;

  public final TextView addressText;

  public final TextView headerText;

  public final TextView dateText;

  public final MaterialButton mainButton;

  public final TextView statusText;

  public final ExtendedFloatingActionButton actionButton;

  /**
   * Null when the layout has no include at slot 25, since CouponViewBindingImpl binds it only if
   * that slot is present.
   */
  public final OfferTabsBinding tabs;

  public final ImageView offerImage;

  public final TextView onlineText;

  public final TextView websiteLabel;

  public final ImageView barcodeView;

  public final ProgressBar barcodePlaceholder;

  public final TextView rulesText;

  public final TextView ratingText;

  public final NestedScrollView scrollView;

  public final TextView distanceValueText;

  public final TextView greetingText;

  public final TextView ratingValueText;

  public final TextView salutationText;

  public final TextView validityText;

  /**
   * Stored by setFragment; P() in the subclass needs it non-null to build the click listener,
   * greeting and salutation.
   */
  public CouponViewFragment mFragment;

  /**
   * Read by P() in the subclass; while it is null every LiveData-driven value stays at its
   * default, null or false.
   */
  public CouponViewModel mViewmodel;

  static {
    ZERO = 0;
  }

  public CouponViewBinding(Object _bindingComponent, View _root,
      ImageView qrCodeView, ProgressBar qrPlaceholder,
      TextView zipCodeText, TextView websiteText, TextView titleText, TextView cityText,
      TextView addressText, TextView headerText, TextView dateText, MaterialButton mainButton,
      TextView statusText, ExtendedFloatingActionButton actionButton,
      OfferTabsBinding tabs, ImageView offerImage,
      TextView onlineText, TextView websiteLabel, ImageView barcodeView, ProgressBar barcodePlaceholder,
      TextView rulesText, TextView ratingText, NestedScrollView scrollView,
      TextView distanceValueText, TextView greetingText, TextView ratingValueText,
      TextView salutationText, TextView validityText) {
    // 6 is handed to the base; the subclass uses local ids 0 to 5 for the LiveData it passes to
    // c0.
    super(6, _root, _bindingComponent);
    this.qrCodeView = qrCodeView;
    this.qrPlaceholder = qrPlaceholder;
    this.zipCodeText = zipCodeText;
    this.websiteText = websiteText;
    this.titleText = titleText;
    this.cityText = cityText;
    this.addressText = addressText;
    this.headerText = headerText;
    this.dateText = dateText;
    this.mainButton = mainButton;
    this.statusText = statusText;
    this.actionButton = actionButton;
    this.tabs = tabs;
    this.offerImage = offerImage;
    this.onlineText = onlineText;
    this.websiteLabel = websiteLabel;
    this.barcodeView = barcodeView;
    this.barcodePlaceholder = barcodePlaceholder;
    this.rulesText = rulesText;
    this.ratingText = ratingText;
    this.scrollView = scrollView;
    this.distanceValueText = distanceValueText;
    this.greetingText = greetingText;
    this.ratingValueText = ratingValueText;
    this.salutationText = salutationText;
    this.validityText = validityText;
  }

  /**
   * The subclass stores the fragment, sets dirty bit 0x40 and requests a new pass.
   */
  public abstract void setFragment(CouponViewFragment fragment);

}
