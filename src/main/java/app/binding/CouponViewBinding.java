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

import viewbinding.OfferTabsBinding;

/**
 * Base for the coupon detail screen. View fields are final and set once here. mFragment and
 * mViewmodel change later and are read by CouponViewBindingImpl.P on every pass.
 */
public abstract class CouponViewBinding extends androidx.databinding.i_2 {
  public static final int ZERO;

  public final ImageView logoImageView;

  public final ProgressBar logoProgressBar;

  public final TextView zipCodeText;

  public final TextView websiteText;

  public final TextView titleText;

  public final TextView cityText;

  public final TextView addressText;

  public final TextView headerText;

  public final TextView dateText;

  public final MaterialButton mainButton;

  public final TextView statusText;

  public final ExtendedFloatingActionButton shareButton;

  /**
   * Null when the include slot holds no view, because CouponViewBindingImpl passes null instead of
   * binding it.
   */
  public final OfferTabsBinding includeOfferTabs;

  public final ImageView offerImage;

  public final TextView phoneText;

  public final TextView websiteLabel;

  public final ImageView phoneIcon;

  public final ProgressBar loadingBar;

  public final TextView tagsText;

  public final TextView ratingText;

  public final NestedScrollView scrollView;

  public final TextView distanceValueText;

  public final TextView greetingText;

  public final TextView ratingValueText;

  public final TextView salutationText;

  public final TextView validityText;

  public CouponViewFragment mFragment;

  public CouponViewModel mViewmodel;

  static {
    ZERO = 0;
  }

  /**
   * Argument order must match the slot order CouponViewBindingImpl passes. Swapping two views of
   * the same type still compiles but binds the wrong views.
   */
  public CouponViewBinding(Object _bindingComponent, View _root,
      ImageView logoImageView, ProgressBar logoProgressBar,
      TextView zipCodeText, TextView websiteText, TextView titleText, TextView cityText,
      TextView addressText, TextView headerText, TextView dateText, MaterialButton mainButton,
      TextView statusText, ExtendedFloatingActionButton shareButton,
      OfferTabsBinding includeOfferTabs, ImageView offerImage,
      TextView phoneText, TextView websiteLabel, ImageView phoneIcon, ProgressBar loadingBar,
      TextView tagsText, TextView ratingText, NestedScrollView scrollView,
      TextView distanceValueText, TextView greetingText, TextView ratingValueText,
      TextView salutationText, TextView validityText) {
    super(6, _root, _bindingComponent);
    this.logoImageView = logoImageView;
    this.logoProgressBar = logoProgressBar;
    this.zipCodeText = zipCodeText;
    this.websiteText = websiteText;
    this.titleText = titleText;
    this.cityText = cityText;
    this.addressText = addressText;
    this.headerText = headerText;
    this.dateText = dateText;
    this.mainButton = mainButton;
    this.statusText = statusText;
    this.shareButton = shareButton;
    this.includeOfferTabs = includeOfferTabs;
    this.offerImage = offerImage;
    this.phoneText = phoneText;
    this.websiteLabel = websiteLabel;
    this.phoneIcon = phoneIcon;
    this.loadingBar = loadingBar;
    this.tagsText = tagsText;
    this.ratingText = ratingText;
    this.scrollView = scrollView;
    this.distanceValueText = distanceValueText;
    this.greetingText = greetingText;
    this.ratingValueText = ratingValueText;
    this.salutationText = salutationText;
    this.validityText = validityText;
  }

  /**
   * CouponViewBindingImpl stores the fragment and sets bit 0x40, which refreshes the click
   * listeners and user texts on the next pass.
   */
  public abstract void setFragment(CouponViewFragment fragment);

}
