/*
 * Handles results delivered to a() by picking one of nine handlers with the selector fixed at
 * construction. target, first and second hold the fragment or action, dialog, view, binding,
 * adapter or key that each handler casts to its own type. o must match that handler's result type,
 * or the cast throws ClassCastException. Cases 0, 1, 2, 6 and the default branch on the result's
 * persistent flag: when it is set they move on, otherwise they mark a form field or show a
 * snackbar. Case 4 registers a case-5 observer for an onboarding tip, so those two run in that
 * order.
 */
package app.coupon.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.f0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import app.compat.c_2;
import app.compat2.q1_2;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import app.core.ActionRunnable;
import app.binding.CouponDetailBinding;
import app.binding.ListBinding;
import app.coupon.detail.CouponSpecialtiesAdapter;
import app.coupon.detail.ViewClickAction;
import app.coupon2.OfferKind;
import app.coupon3.CouponData;
import app.coupons.CouponRepository;
import app.coupons2.CouponOverviewAdapter;
import app.ui.SnackbarMessage;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;
import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;
import de.elvano.mgmobile.ui.contact.ContactFragment;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;

import e2.w_2;

import app.main.MainBinding;
import coupon.ActivationFormAction;

import app.tasks.OpenCallbackTask;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

// Observer whose handling is picked by selector; target, first and second are the captured values.
public final class ResultObserver implements f0_2 {
    public final int selector;
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Selectors 0 to 7 choose a specific handler, and any other value falls to the login handler
     * in default. The three captured values are final and never change after construction.
     */
    public ResultObserver(int selector, Object target, Object first, Object second) {
        this.selector = selector;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void a(Object o) {
        int caseIndex = this.selector;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                {
                    // Activation result. target is an ActionRunnable whose receiver must be a
                    // MainActivity, first is an AlertDialog and second is the w_2 controller.
                    ActionRunnable action = (ActionRunnable) target;
                    Dialog dialog = (AlertDialog) first;
                    w_2 navController = (w_2) second;
                    CouponData data = (CouponData) o;
                    action.getClass();
                    // The dialog closes before either branch, so it goes away on success and on
                    // failure alike.
                    dialog.dismiss();
                    if (data.persistent) {
                        CouponTable couponTable = data.couponTable;
                        CouponDetailTable couponDetailTable = data.couponDetailTable;
                        // On a persistent result the two tables go to the constructor and the
                        // other fields go into its argument map. For example, data.code is stored
                        // as firstName and data.value as city.
                        ActivationFormAction viewAction = new ActivationFormAction(couponTable, couponDetailTable);
                        String note = data.note;
                        HashMap args = viewAction.arguments;
                        args.put("activationCouponOffer", note);
                        args.put("salutation", data.index);
                        String code = data.code;
                        // code, title, description and value are checked in turn, and the first
                        // null one throws IllegalArgumentException. By then some keys are already
                        // put, but navController.p is never reached. note is stored without any
                        // check.
                        if (code == null) {
                            throw new IllegalArgumentException("Argument \"firstName\" is marked as non-null but was passed a null value.");
                        }
                        args.put("firstName", code);
                        String title = data.title;
                        if (title == null) {
                            throw new IllegalArgumentException("Argument \"lastName\" is marked as non-null but was passed a null value.");
                        }
                        args.put("lastName", title);
                        String description = data.description;
                        if (description == null) {
                            throw new IllegalArgumentException("Argument \"postCode\" is marked as non-null but was passed a null value.");
                        }
                        args.put("postCode", description);
                        String value = data.value;
                        if (value == null) {
                            throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
                        }
                        args.put("city", value);
                        navController.p(viewAction);
                    } else {
                        // A failed result is shown as a snackbar on the activity's drawer. If the
                        // binding or the drawer is null, nothing is shown.
                        MainBinding binding = ((MainActivity) action.receiver).binding;
                        if (binding != null) {
                            DrawerLayout drawer = (DrawerLayout) binding.drawerLayout;
                            if (drawer != null) {
                                data.showSnackbar(drawer, null);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Account charge result. first is an AlertDialog and second is the view from
                    // which the w_2 controller is looked up.
                    AccountChargeFragment fragment = (AccountChargeFragment) target;
                    Dialog dialog = (AlertDialog) first;
                    View view = (View) second;
                    SnackbarMessage message = (SnackbarMessage) o;
                    int i = AccountChargeFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    dialog.dismiss();
                    // All three field errors are cleared before the new result is applied, so only
                    // the latest error stays visible.
                    fragment.binding.methodInputLayout.setErrorEnabled(false);
                    fragment.binding.termsCheckBox.setError(null);
                    fragment.binding.autoRenewCheckBox.setError(null);
                    if (message.persistent) {
                        w_2 navController = q1_2.b(view);
                        // The link is used only while h() is non-null and has the id
                        // nav_account_charge. Otherwise a persistent result does nothing further.
                        if (navController.h() != null && navController.h().getId() == R.id.nav_account_charge) {
                            String link = message.messageText;
                            HashMap map = new HashMap<>();
                            if (link == null) {
                                throw new IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.");
                            }
                            map.put("link", link);
                            Bundle bundle = new Bundle();
                            // The map was just given link, so this check always passes and the
                            // bundle always carries the link.
                            if (map.containsKey("link")) {
                                bundle.putString("link", (String) map.get("link"));
                            }
                            navController.n(R.id.action_nav_account_charge_to_nav_web_view, bundle, null);
                        }
                    } else {
                        // Here duration carries an error code. 801 marks the method input, 802 the
                        // terms checkbox and 803 the auto-renew checkbox, and each of these also
                        // takes focus. Any other code shows a snackbar on binding.e.
                        switch (message.duration) {
                            case 801:
                                {
                                    a0.f_2.w(view, message, fragment.binding.methodInputLayout);
                                    fragment.binding.methodInputLayout.requestFocus();
                                    break;
                                }
                            case 802:
                                {
                                    fragment.binding.termsCheckBox.setError(message.getMessage(view.getContext()));
                                    fragment.binding.termsCheckBox.requestFocus();
                                    break;
                                }
                            case 803:
                                {
                                    fragment.binding.autoRenewCheckBox.setError(message.getMessage(view.getContext()));
                                    fragment.binding.autoRenewCheckBox.requestFocus();
                                    break;
                                }
                            default:
                                message.showSnackbar(fragment.binding.e, null);
                                break;
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Contact form result. It uses the same AlertDialog and view pair as the
                    // account charge handler, but covers ten form layouts.
                    ContactFragment fragment = (ContactFragment) target;
                    Dialog dialog = (AlertDialog) first;
                    View view = (View) second;
                    SnackbarMessage message = (SnackbarMessage) o;
                    int i = ContactFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    dialog.dismiss();
                    // Every layout's error is cleared first, so errors from an earlier result do
                    // not remain when a new one arrives.
                    fragment.binding.emailLayout.setErrorEnabled(false);
                    fragment.binding.subjectLayout.setErrorEnabled(false);
                    fragment.binding.firstNameLayout.setErrorEnabled(false);
                    fragment.binding.salutationLayout.setErrorEnabled(false);
                    fragment.binding.streetLayout.setErrorEnabled(false);
                    fragment.binding.postCodeLayout.setErrorEnabled(false);
                    fragment.binding.cityLayout.setErrorEnabled(false);
                    fragment.binding.phoneLayout.setErrorEnabled(false);
                    fragment.binding.mailTextLayout.setErrorEnabled(false);
                    fragment.binding.lastNameLayout.setErrorEnabled(false);
                    // On success a separate message with the contact success text is built; the
                    // result's own text is not shown.
                    if (message.persistent) {
                        SnackbarMessage successMessage = new SnackbarMessage();
                        successMessage.messageResId = R.string.contact_success_snackBar;
                        successMessage.anchorFragment = fragment;
                        // When r() yields no FragmentActivity, nothing happens on success.
                        // Otherwise the keyboard is hidden if t() is non-null, the back press is
                        // dispatched, and the success message is posted to the EventViewModel
                        // obtained through c_2 with that activity.
                        FragmentActivity componentActivity = fragment.r();
                        if (componentActivity != null) {
                            if (fragment.t() != null) {
                                InputMethodManager systemService = (InputMethodManager) fragment.t()
                                        .getSystemService("input_method");
                                if (systemService != null) {
                                    systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                            }
                            componentActivity.getOnBackPressedDispatcher().onBackPressed();
                            successMessage.anchorFragment = fragment;
                            FragmentActivity activity = componentActivity;
                            ((EventViewModel) new c_2(activity).get(EventViewModel.class)).postEvent(successMessage);
                        }
                    } else {
                        // Codes 301 to 310 each select one form layout for a0.f_2.w, and unknown
                        // codes select none.
                        switch (message.duration) {
                            case 301:
                                a0.f_2.w(view, message, fragment.binding.emailLayout);
                                break;
                            case 302:
                                a0.f_2.w(view, message, fragment.binding.subjectLayout);
                                break;
                            case 303:
                                a0.f_2.w(view, message, fragment.binding.firstNameLayout);
                                break;
                            case 304:
                                a0.f_2.w(view, message, fragment.binding.salutationLayout);
                                break;
                            case 305:
                                a0.f_2.w(view, message, fragment.binding.streetLayout);
                                break;
                            case 306:
                                a0.f_2.w(view, message, fragment.binding.postCodeLayout);
                                break;
                            case 307:
                                a0.f_2.w(view, message, fragment.binding.cityLayout);
                                break;
                            case 308:
                                a0.f_2.w(view, message, fragment.binding.phoneLayout);
                                break;
                            case 309:
                                a0.f_2.w(view, message, fragment.binding.mailTextLayout);
                                break;
                            case 310:
                                a0.f_2.w(view, message, fragment.binding.lastNameLayout);
                                break;
                            default:
                                break;
                        }
                        // Unlike the other handlers, this one shows the snackbar for every failed
                        // result, including results that also marked a field. The view's parent
                        // must be a View, or the cast throws.
                        message.showSnackbar((View) view.getParent(), null);
                    }
                    return;
                }
            case 3:
                {
                    // Specialties toggle. showSpecialtyText takes the result: true gives a
                    // vertical list and false a horizontal one, since LinearLayoutManager
                    // orientation 1 is vertical and 0 is horizontal. A null Boolean throws
                    // NullPointerException when unboxed.
                    androidx.fragment.app.x_2 fragment = (CouponDetailFragment) target;
                    CouponSpecialtiesAdapter adapter = (CouponSpecialtiesAdapter) first;
                    CouponDetailBinding binding = (CouponDetailBinding) second;
                    Boolean b2 = (Boolean) o;
                    int i = CouponDetailFragment.NO_ID;
                    fragment.getClass();
                    adapter.showSpecialtyText = b2;
                    if (b2) {
                        RecyclerView view = binding.itemsRecycler;
                        view.setLayoutManager(new LinearLayoutManager(fragment.a0(), 1, false));
                    } else {
                        RecyclerView view = binding.itemsRecycler;
                        view.setLayoutManager(new LinearLayoutManager(fragment.a0(), 0, false));
                    }
                    return;
                }
            case 4:
                {
                    // Scroll check. The Boolean result is not read, so every emission reruns the
                    // visibility test on the coupon image.
                    CouponDetailFragment fragment = (CouponDetailFragment) target;
                    CouponDetailBinding binding = (CouponDetailBinding) first;
                    AtomicBoolean shown = (AtomicBoolean) second;
                    Boolean b2 = (Boolean) o;
                    int i = CouponDetailFragment.NO_ID;
                    fragment.getClass();
                    Rect rect = new Rect();
                    binding.scrollView.getHitRect(rect);
                    // Observe the tip only once, when the section first becomes visible.
                    if (binding.couponImage.getLocalVisibleRect(rect) && shown.compareAndSet(false, true)) {
                        // compareAndSet lets only the first emission that finds the image visible
                        // through. At most one case-5 observer is therefore registered per
                        // AtomicBoolean, and it receives the fragment, the binding and the tip
                        // key.
                        fragment.viewModel.repository.getOnboardingTip("AMENITY_EXPANDER")
                                .e(fragment.A(), new ResultObserver(5, fragment, binding, "AMENITY_EXPANDER"));
                    }
                    return;
                }
            case 5:
                {
                    CouponDetailFragment fragment = (CouponDetailFragment) target;
                    CouponDetailBinding binding = (CouponDetailBinding) first;
                    String tipKey = (String) second;
                    ProgressiveOnBoardingTip tip = (ProgressiveOnBoardingTip) o;
                    int i = CouponDetailFragment.NO_ID;
                    // A missing tip record lets the tip show; an existing record shows it only
                    // while its isShown flag is set.
                    if (tip != null) {
                        fragment.getClass();
                        if (!tip.isShown) {
                            return;
                        }
                    }
                    // Shows a tap target over the coupon image with the amenity expander title and
                    // text. transparentTarget keeps the image visible inside the highlight, and
                    // ViewClickAction with code 0 is the listener.
                    FragmentActivity activity = fragment.Z();
                    ImageView imageView = binding.couponImage;
                    String titleText = fragment.x(R.string.tips_search_amenity_expander_title);
                    String textText = fragment.x(R.string.tips_search_amenity_expander_text);
                    TapTarget config = TapTarget.forView(imageView, titleText, textText);
                    config.transparentTarget(true);
                    TapTargetView.showFor(activity, config, new ViewClickAction(binding, 0));
                    CouponRepository repository = fragment.viewModel.repository;
                    // Afterwards a new tip record for tipKey is queued on the repository's
                    // executor with task code 7, rather than being written here.
                    ProgressiveOnBoardingTip tip1 = new ProgressiveOnBoardingTip(tipKey);
                    repository.getClass();
                    androidx.fragment.app.f_2 task = new androidx.fragment.app.f_2(repository, 7, tip1);
                    repository.executor.execute(task);
                    return;
                }
            case 6:
                {
                    // Coupon action result. first is the view that is hidden on success, and
                    // second is the view used for navigation or for the snackbar.
                    CouponDetailFragment fragment = (CouponDetailFragment) target;
                    View view = (View) first;
                    View view1 = (View) second;
                    SnackbarMessage message = (SnackbarMessage) o;
                    int i = CouponDetailFragment.NO_ID;
                    fragment.getClass();
                    if (message.persistent) {
                        // The view keeps its space in the layout.
                        view.setVisibility(View.INVISIBLE);
                        fragment.navigateToCouponInfo(view1);
                    } else {
                        message.showSnackbar(view1, null);
                    }
                    return;
                }
            case 7:
                {
                    // Overview list result. The paged list goes to adapter.s before any check, so
                    // a null or empty list reaches the adapter too.
                    CouponOverviewFragment fragment = (CouponOverviewFragment) target;
                    i2.p_2 adapter = (CouponOverviewAdapter) first;
                    ListBinding binding = (ListBinding) second;
                    androidx.paging.PagedList items = (androidx.paging.PagedList) o;
                    int i = CouponOverviewFragment.DEFAULT_POSITION;
                    fragment.getClass();
                    adapter.s(items);
                    // A non-empty list hides the empty text and ends a refresh that is running.
                    if (items != null && items.size() != 0) {
                        // The empty text takes no space while items exist.
                        binding.emptyText.setVisibility(View.GONE);
                        SwipeRefreshLayout refreshLayout = binding.refreshLayout;
                        // setRefreshing(false) is called only while the layout is refreshing.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    } else {
                        // An empty or null list picks its empty text from the current sort mode's
                        // ordinal. Ordinal 3 gives the watchlist text, 4 the bought text and any
                        // other the generic text; for example, ordinal 0 gives
                        // overview_no_content. A null sort mode throws NullPointerException.
                        OfferKind offerKind = (OfferKind) fragment.viewModel.formModel.state.sortMode.d();
                        if (offerKind == null) {
                            throw new NullPointerException("coupon type can not be null");
                        }
                        int ordinal = offerKind.ordinal();
                        int textResId;
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                textResId = R.string.overview_no_content;
                            } else {
                                textResId = R.string.overview_no_content_bought;
                            }
                        } else {
                            textResId = R.string.overview_no_content_watchlist;
                        }
                        if (textResId != 0) {
                            binding.emptyText.setText(textResId);
                            Looper mainLooper = Looper.getMainLooper();
                            // 800 ms later, an OpenCallbackTask with the binding and code 7 runs
                            // on the main thread.
                            new Handler(mainLooper).postDelayed(new OpenCallbackTask(binding, 7), 800L);
                        } else {
                            binding.emptyText.setText("");
                        }
                    }
                    return;
                }
            default:
                {
                    // Login result. first is the login AlertDialog, and second is the view passed
                    // to a0.f_2.w.
                    LoginDialogFragment fragment = (LoginDialogFragment) target;
                    Dialog dialog = (AlertDialog) first;
                    View view = (View) second;
                    SnackbarMessage message = (SnackbarMessage) o;
                    int defaultState = LoginDialogFragment.DEFAULT_STATE;
                    fragment.getClass();
                    // The dialog is dismissed only on success, so it stays open on failure. The
                    // result message itself is anchored to the fragment and posted to the
                    // EventViewModel obtained through c_2 with the activity from Z().
                    if (message.persistent) {
                        dialog.dismiss();
                        message.anchorFragment = fragment;
                        FragmentActivity activity = fragment.Z();
                        ((EventViewModel) new c_2(activity).get(EventViewModel.class)).postEvent(message);
                    } else {
                        // The progress bar is hidden and both field errors cleared before the new error
                        // is applied.
                        fragment.binding.progressBar.setVisibility(8);
                        fragment.binding.emailLayout.setErrorEnabled(false);
                        fragment.binding.passwordLayout.setErrorEnabled(false);
                        int duration = message.duration;
                        // 401 marks the email field. 402 marks the password field, which also gets
                        // an error-icon click listener built from the fragment. Both take focus,
                        // and any other code shows a snackbar on binding.e.
                        if (duration != 401) {
                            if (duration != 402) {
                                message.showSnackbar(fragment.binding.e, null);
                            } else {
                                a0.f_2.w(view, message, fragment.binding.passwordLayout);
                                fragment.binding.passwordLayout.setErrorIconOnClickListener(new com.google.android.material.datepicker.l_2(fragment,
                                        10));
                                fragment.binding.passwordLayout.requestFocus();
                            }
                        } else {
                            a0.f_2.w(view, message, fragment.binding.emailLayout);
                            fragment.binding.emailLayout.requestFocus();
                        }
                    }
                    return;
                }
        }
    }
}
