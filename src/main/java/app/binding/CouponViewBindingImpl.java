/*
 * Fills the coupon detail screen from a CouponViewModel and its fragment. Each LiveData the view
 * model exposes is passed to c0 with a local id 0 to 5, and X() maps a change on that id to one
 * bit of mDirtyFlags; setFragment and U set their own bits the same way. P() takes and clears the
 * bits under the object's lock. It then uses bit masks to recompute and write only the groups of
 * views whose inputs changed: coupon details and their visibility, the shown date, the buttons and
 * their click listener, the status text, and the user's greeting, salutation and address.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.compat.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.adapter.ViewBindings;
import cache.OfflineListResponse;
import coupon.view.CouponViewModel;

import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.include.OfferTabsBinding;

public final class CouponViewBindingImpl extends CouponViewBinding {

    /**
     * Maps ids of views with no bound value to slots 25 to 32 of the 33-slot lookup.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Created on the first pass that has a fragment and reused afterwards; only its target is
     * replaced.
     */
    public ClickListener clickListener;
    /**
     * Bits: 0x1 status text, 0x2 status description, 0x4 coupon, 0x8 coupon detail, 0x10 button
     * visibility, 0x20 user data, 0x40 fragment, 0x100 full rebind. Every mask in P() includes
     * 0x100, so a full rebind touches every group.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(de.elvano.mgmobile.R.id.include_offer_tabs, 25);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.scrollView, 26);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.dummy_view, 27);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.logo_image_view, 28);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.current_time, 29);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.code_header, 30);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.coupon_valid_to_title_text, 31);
        VIEW_IDS.put(de.elvano.mgmobile.R.id.offer_title, 32);
    }

    public CouponViewBindingImpl(View root) {
        this(root, androidx.databinding.i_2.W(root, 33, null, VIEW_IDS));
    }

    private CouponViewBindingImpl(View root, Object[] bindings) {
        // Slot 25 is an include: it is bound to OfferTabsBinding only when present, otherwise tabs
        // is null. A slot whose view has another type fails with ClassCastException.
        super(null, root, (ImageView) bindings[20], (ProgressBar) bindings[21], (TextView) bindings[14],
                (TextView) bindings[3], (TextView) bindings[11], (TextView) bindings[13],
                (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[4],
                (MaterialButton) bindings[15], (TextView) bindings[2],
                (ExtendedFloatingActionButton) bindings[24],
                bindings[25] != null ? OfferTabsBinding.bind((View) bindings[25]) : null,
                (ImageView) bindings[28], (TextView) bindings[17], (TextView) bindings[16],
                (ImageView) bindings[18], (ProgressBar) bindings[19], (TextView) bindings[23],
                (TextView) bindings[22], (NestedScrollView) bindings[26], (TextView) bindings[9],
                (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[6],
                (TextView) bindings[5]);
        // Views without a field of their own are still type-checked.
        TextView codeHeader = (TextView) bindings[30];
        TextView validToTitle = (TextView) bindings[31];
        TextClock currentTime = (TextClock) bindings[29];
        View dummyView = (View) bindings[27];
        TextView offerTitle = (TextView) bindings[32];
        // Tags of the bound views and of the two layouts in slots 0 and 1 are reset to null before
        // the root is tagged with this binding.
        this.qrCodeView.setTag(null);
        this.qrPlaceholder.setTag(null);
        this.zipCodeText.setTag(null);
        this.websiteText.setTag(null);
        this.titleText.setTag(null);
        this.cityText.setTag(null);
        this.addressText.setTag(null);
        this.headerText.setTag(null);
        this.dateText.setTag(null);
        this.mainButton.setTag(null);
        this.statusText.setTag(null);
        this.actionButton.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.onlineText.setTag(null);
        this.websiteLabel.setTag(null);
        this.barcodeView.setTag(null);
        this.barcodePlaceholder.setTag(null);
        this.rulesText.setTag(null);
        this.ratingText.setTag(null);
        this.distanceValueText.setTag(null);
        this.greetingText.setTag(null);
        this.ratingValueText.setTag(null);
        this.salutationText.setTag(null);
        this.validityText.setTag(null);
        root.setTag(de.elvano.mgmobile.R.id.dataBinding, this);
        // Sets 0x100, so the first P() runs every group even before a fragment or view model is
        // set.
        U();
    }

    @Override
    public final void P() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear in one locked step; a change during the pass sets a bit for the
            // following one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        androidx.fragment.app.x_2 fragment = mFragment;
        CouponViewModel viewmodel = mViewmodel;
        // True for the user data, fragment or full-rebind bits; for example setFragment alone
        // (0x40) makes it true, so greeting and salutation are recomputed.
        boolean userChanged = (0x1e0L & dirtyFlags) != 0L;
        ClickListener fragmentClickListener;
        // A null fragment yields a null listener, which clears the buttons' listeners below; the
        // null matters only when bit 0x40 or 0x100 is set, since only then are listeners written.
        if (userChanged && (dirtyFlags & 0x140L) != 0L && fragment != null) {
            fragmentClickListener = clickListener;
            if (fragmentClickListener == null) {
                fragmentClickListener = new ClickListener(11);
                clickListener = fragmentClickListener;
            }
            fragmentClickListener.target = fragment;
        } else {
            fragmentClickListener = null;
        }
        String statusString = null;
        String coupon_website = null;
        boolean coupon_detailsHidden = false;
        String coupon_title = null;
        String dateString = null;
        String salutationString = null;
        String userNameString = null;
        String user_noteText = null;
        String coupon_city = null;
        String coupon_address = null;
        boolean detailsVisible = false;
        String coupon_zipCode = null;
        boolean buttonsVisible = false;
        String statusDescription = null;
        String user_detailText = null;

        // 0x1ff covers every bit, so nothing is computed when no flag is set.
        if ((0x1ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                androidx.lifecycle.LiveData viewmodelStatusText;
                if (viewmodel != null) {
                    viewmodelStatusText = viewmodel.message;
                } else {
                    viewmodelStatusText = null;
                }
                // Local id 0 is the id X() turns into bit 0x1; it is passed even when the LiveData
                // is null.
                c0(0, viewmodelStatusText);
                if (viewmodelStatusText != null) {
                    statusString = (String) viewmodelStatusText.getValue();
                }
            }
            if ((dirtyFlags & 0x18eL) != 0L) {
                androidx.lifecycle.LiveData viewmodelCoupon;
                androidx.lifecycle.LiveData viewmodelCouponDetail;
                if (viewmodel != null) {
                    viewmodelCoupon = viewmodel.coupon;
                    viewmodelCouponDetail = viewmodel.couponDetails;
                } else {
                    viewmodelCoupon = null;
                    viewmodelCouponDetail = null;
                }
                // Ids 2 and 3 map back to bits 0x4 and 0x8 in X().
                c0(2, viewmodelCoupon);
                c0(3, viewmodelCouponDetail);
                CouponTable coupon;
                if (viewmodelCoupon != null) {
                    coupon = (CouponTable) viewmodelCoupon.getValue();
                } else {
                    coupon = null;
                }
                CouponDetailTable couponDetail;
                if (viewmodelCouponDetail != null) {
                    couponDetail = (CouponDetailTable) viewmodelCouponDetail.getValue();
                } else {
                    couponDetail = null;
                }
                // Mask 0x18c: either the coupon or its detail changed, since the date may come
                // from either.
                if ((dirtyFlags & 0x18cL) != 0L) {
                    long coupon_createdAt = coupon != null ? coupon.codeTime : 0L;
                    long couponDetail_activatedAt;
                    long couponDetail_redeemedAt;
                    if (couponDetail != null) {
                        couponDetail_activatedAt = couponDetail.availableAtAfterBuyTime;
                        couponDetail_redeemedAt = couponDetail.codeDevaluatedTime;
                    } else {
                        couponDetail_redeemedAt = 0L;
                        couponDetail_activatedAt = 0L;
                    }
                    // Without a view model dateString stays null and dateText is cleared. For
                    // example, a redeemed time of 0 with a non-zero activation time formats the
                    // activation time; all three zero formats time 0 itself instead of leaving the
                    // text empty.
                    if (viewmodel != null) {
                        // The first non-zero time stamp is shown.
                        if (couponDetail_redeemedAt != 0L) {
                            dateString = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN)
                                    .format(Long.valueOf(couponDetail_redeemedAt));
                        } else if (couponDetail_activatedAt != 0L) {
                            dateString = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN)
                                    .format(Long.valueOf(couponDetail_activatedAt));
                        } else {
                            dateString = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMAN)
                                    .format(Long.valueOf(coupon_createdAt));
                        }
                    }
                }
                // Only coupon changes, not detail changes, affect these texts and their
                // visibility.
                if ((dirtyFlags & 0x184L) != 0L) {
                    if (coupon != null) {
                        coupon_city = coupon.city;
                        coupon_website = coupon.codeValue;
                        coupon_detailsHidden = coupon.isOnline;
                        coupon_title = coupon.title;
                        coupon_zipCode = coupon.zipCode;
                        coupon_address = coupon.street;
                    }
                    // A null coupon leaves detailsHidden false, so the detail views stay visible
                    // with null texts.
                    detailsVisible = !coupon_detailsHidden;
                }
                androidx.lifecycle.LiveData viewmodelStatusDescription;
                if (viewmodel != null) {
                    // The status the view model computed from the coupon and its detail.
                    viewmodelStatusDescription = viewmodel.message;
                } else {
                    viewmodelStatusDescription = null;
                }
                // Local id 1 maps back to bit 0x2 in X().
                c0(1, viewmodelStatusDescription);
                if (viewmodelStatusDescription != null) {
                    statusDescription = (String) viewmodelStatusDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                androidx.lifecycle.LiveData viewmodelButtonsVisible;
                if (viewmodel != null) {
                    viewmodelButtonsVisible = viewmodel.buttonEnabled;
                } else {
                    viewmodelButtonsVisible = null;
                }
                c0(4, viewmodelButtonsVisible);
                // Local id 4 maps back to bit 0x10; a null view model or LiveData passes null into
                // a0.
                buttonsVisible = androidx.databinding.i_2.a0(
                        viewmodelButtonsVisible != null ? (Boolean) viewmodelButtonsVisible.getValue() : null);
            }
            if (userChanged) {
                androidx.lifecycle.LiveData viewmodelUserResponse;
                if (viewmodel != null) {
                    viewmodelUserResponse = viewmodel.dataSource;
                } else {
                    viewmodelUserResponse = null;
                }
                // Local id 5 maps back to bit 0x20 in X().
                c0(5, viewmodelUserResponse);
                OfflineListResponse user;
                if (viewmodelUserResponse != null) {
                    user = (OfflineListResponse) viewmodelUserResponse.getValue();
                } else {
                    user = null;
                }
                // A null user gives null names and salutation 0.
                int user_salutation;
                String user_firstName;
                String user_lastName;
                if (user != null) {
                    user_lastName = user.lastName;
                    user_firstName = user.firstName;
                    user_salutation = user.formOfAddress;
                } else {
                    user_firstName = null;
                    user_salutation = 0;
                    user_lastName = null;
                }
                // Without a fragment no strings are built, so greeting and salutation are set to
                // null below.
                if (fragment != null) {
                    userNameString = fragment.y(de.elvano.mgmobile.R.string.user_name, user_firstName, user_lastName);
                    Context context = fragment.t();
                    // formOfAddress 1 selects salutation_female, 2 selects salutation_male, and
                    // any other value, including 0 from a null user, gives an empty string.
                    if (user_salutation != 1) {
                        if (user_salutation != 2) {
                            salutationString = "";
                        } else {
                            salutationString = context.getString(de.elvano.mgmobile.R.string.salutation_male);
                        }
                    } else {
                        salutationString = context.getString(de.elvano.mgmobile.R.string.salutation_female);
                    }
                }
                // Mask 0x1a0 excludes the fragment bit, so a fragment-only change (0x40) skips
                // this; the write block below uses the same mask, so those texts are left as they
                // were.
                if ((dirtyFlags & 0x1a0L) != 0L && user != null) {
                    user_detailText = user.street;
                    // zip "123" and location "Town" give "123 Town"; a null zip gives just the
                    // location.
                    user_noteText = user.zip != null ? user.zip + " " + user.location : user.location;
                }
            }
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            ViewBindings.setVisible(this.qrCodeView, detailsVisible);
            ViewBindings.setVisible(this.qrPlaceholder, detailsVisible);
            TextViewBindingAdapter.setText(this.zipCodeText, coupon_zipCode);
            // The content description repeats the text for accessibility services.
            this.zipCodeText.setContentDescription(coupon_zipCode);
            ViewBindings.setVisible(this.zipCodeText, detailsVisible);
            TextViewBindingAdapter.setText(this.websiteText, coupon_website);
            ViewBindings.setVisible(this.websiteText, detailsVisible);
            TextViewBindingAdapter.setText(this.titleText, coupon_title);
            ViewBindings.setVisible(this.titleText, detailsVisible);
            TextViewBindingAdapter.setText(this.cityText, coupon_city);
            this.cityText.setContentDescription(coupon_city);
            ViewBindings.setVisible(this.cityText, detailsVisible);
            TextViewBindingAdapter.setText(this.addressText, coupon_address);
            this.addressText.setContentDescription(coupon_address);
            ViewBindings.setVisible(this.addressText, detailsVisible);
            ViewBindings.setVisible(this.headerText, detailsVisible);
            // onlineText and websiteLabel are visible exactly when the other detail views are
            // hidden.
            ViewBindings.setVisible(this.onlineText, coupon_detailsHidden);
            ViewBindings.setVisible(this.websiteLabel, coupon_detailsHidden);
            ViewBindings.setVisible(this.barcodeView, detailsVisible);
            ViewBindings.setVisible(this.barcodePlaceholder, detailsVisible);
            ViewBindings.setVisible(this.rulesText, detailsVisible);
            ViewBindings.setVisible(this.ratingText, detailsVisible);
            ViewBindings.setVisible(this.distanceValueText, detailsVisible);
            ViewBindings.setVisible(this.greetingText, detailsVisible);
            ViewBindings.setVisible(this.ratingValueText, detailsVisible);
            ViewBindings.setVisible(this.salutationText, detailsVisible);
            ViewBindings.setVisible(this.validityText, detailsVisible);
        }
        // Written only on coupon or detail changes, matching the mask that computed dateString.
        if ((dirtyFlags & 0x18cL) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateString);
        }
        // Both buttons share one listener and are rewired only on the fragment or full-rebind
        // bits.
        if ((0x140L & dirtyFlags) != 0L) {
            this.mainButton.setOnClickListener(fragmentClickListener);
            this.actionButton.setOnClickListener(fragmentClickListener);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            ViewBindings.setVisible(this.mainButton, buttonsVisible);
            ViewBindings.setVisible(this.actionButton, buttonsVisible);
        }
        // statusText's text follows bit 0x1, while its content description below is rewritten on
        // any bit in 0x18e, including coupon and detail changes.
        if ((dirtyFlags & 0x181L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        if ((dirtyFlags & 0x18eL) != 0L) {
            this.statusText.setContentDescription(statusDescription);
        }
        // distanceValueText gets the user's street and ratingValueText the zip and location line.
        if ((dirtyFlags & 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(this.distanceValueText, user_detailText);
            TextViewBindingAdapter.setText(this.ratingValueText, user_noteText);
        }
        // Written on every userChanged pass, so a null fragment clears both texts.
        if (userChanged) {
            TextViewBindingAdapter.setText(this.greetingText, userNameString);
            TextViewBindingAdapter.setText(this.salutationText, salutationString);
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void U() {
        // Replaces the flags with 0x100, which every mask in P contains, so the next pass
        // recomputes everything.
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        Z();
    }

    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            boolean changed = true;
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    mDirtyFlags |= 0x20L;
                                }
                            } else {
                                changed = false;
                            }
                            return changed;
                        }
                        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                        return onChangeButtonsVisible(fieldId);
                    }
                    androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                    return onChangeCouponDetail(fieldId);
                }
                androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
                return onChangeCoupon(fieldId);
            }
            androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
            return onChangeStatusDescription(fieldId);
        }
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
        return onChangeStatusText(fieldId);
    }

    @Override
    public final void setFragment(CouponViewFragment fragment) {
        // Stored before bit 0x40 is set so the next pass sees it; y(3) and Z() follow.
        mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        y(3);
        Z();
    }

    /**
     * Local id 3: sets 0x8, feeding the date and status-description masks.
     */
    public final boolean onChangeCouponDetail(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2: sets 0x4, feeding the detail texts, date and status description.
     */
    public final boolean onChangeCoupon(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 0: sets 0x1, feeding only statusText's text.
     */
    public final boolean onChangeStatusText(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1: sets 0x2, feeding statusText's content description.
     */
    public final boolean onChangeStatusDescription(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 4: sets 0x10, feeding the visibility of both buttons.
     */
    public final boolean onChangeButtonsVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
}
