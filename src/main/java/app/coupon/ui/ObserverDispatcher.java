/*
 * Routes LiveData changes to one branch of a large switch, chosen by the integer kind fixed at
 * construction, so one Observer class serves the main activity, the coupon repository and many
 * screen fragments. The chosen branch casts target and extra to the objects it needs and casts the
 * changed value to its payload type; a mismatch throws ClassCastException the first time onChanged
 * runs. Many branches turn a SnackbarMessage into UI feedback. They either mark the input field
 * picked by the message's duration code, or, for persistent messages, hide the keyboard, leave the
 * screen and post a message to an EventViewModel. Other branches refresh adapters, dropdowns,
 * radio groups, a rating bar, an animator, onboarding tips or the preference screen from the new
 * value. Any state that outlives a call sits in the objects passed in, such as the activity's
 * cached connectivity dialog or a one-element Boolean array, since all three fields are final.
 */
package app.coupon.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.d0_2;
import androidx.lifecycle.e0_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.MainApplication;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.ProgressiveOnBoardingTip;
import de.elvano.mgmobile.ui.account.AccountFragment;
import de.elvano.mgmobile.ui.account.changeEmail.ChangeEmailFragment;
import de.elvano.mgmobile.ui.account.changePassword.ChangePasswordFragment;
import de.elvano.mgmobile.ui.account.changeUserData.ChangeUserDataFragment;
import de.elvano.mgmobile.ui.account.deleteUser.DeleteUserFragment;
import de.elvano.mgmobile.ui.accountCharge.AccountChargeFragment;
import de.elvano.mgmobile.ui.bookingSummary.BookingSummaryFragment;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;
import de.elvano.mgmobile.ui.gallery.GalleryFragment;
import de.elvano.mgmobile.ui.information.HelpFragment;
import de.elvano.mgmobile.ui.information.InformationFragment;
import de.elvano.mgmobile.ui.information.LegalFragment;
import de.elvano.mgmobile.ui.offline.OfflineListFragment;
import de.elvano.mgmobile.ui.partner.PartnerFragment;
import de.elvano.mgmobile.ui.paypal.WebViewFragment;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;
import de.elvano.mgmobile.ui.search.SearchFragment;
import de.elvano.mgmobile.ui.settings.SettingsFragment;

import api.repository.NoServerConnectionException;

import app.amenities.AmenitiesAdapter;
import app.binding.SearchBinding;
import app.binding.CoordinatorWebViewHolder;
import app.binding.OfflineListBinding;
import app.binding.RegistrationBinding;
import app.bookingsummary.PaymentAdapter;
import app.coupon.detail.CouponDetailAdapter;
import app.coupon.detail.ViewClickAction;
import app.ui.SnackbarMessage;
import app.snackbar.DispatchClickListener;
import app.coupon2.CouponType;
import app.coupons2.CouponOverviewAdapter;
import app.password.PasswordErrorIconListener;
import app.registration.RegistrationErrorIconListener;
import scan.ScanState;
import app.search.model.CategoryItem;
import app.search.model.SearchCriteria;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;

import app.compat.c_2;
import app.compat2.q1_2;
import holder.ViewBag;


import app.coupons.CouponRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Kind values 0 to 27 pick a numbered case; any other value, negative ones included, falls through
 * to the settings branch at the end of the switch.
 */
public final class ObserverDispatcher implements Observer {

	/** Dieses Flag kodiert, welcher Fall ausgeführt werden soll *
	 */
	public final int kind;

	/**
	 * Erstes Objekt, mit dem der jeweilige Fall arbeitet
	 */
	public final Object target;

	/**
	 * Zweites Objekt, mit dem der jeweilige Fall arbeitet
	 */
	public final Object extra;

	/**
	 * The argument order is target, kind, extra, which differs from the order the fields are
	 * declared in, so callers must pass the int second.
	 */
	public ObserverDispatcher(Object target, int kind, Object extra) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
	public final void onChanged(Object o) {
		// Every branch reads only the three fields and the changed value, so one instance can be
		// reused for repeated emissions of the same LiveData.
		switch (kind) {
			case 0: { //MainActivity
				MainActivity activity = (MainActivity) target;
				MainApplication application = (MainApplication) extra;
				NoServerConnectionException exception = (NoServerConnectionException) o;
				int recoveredRetryList = MainActivity.defaultFlag;

				// The dialog path needs a dismissable exception that also carries a message,
				// either a resource id other than 0 or non-empty text. For example, a dismissable
				// exception with messageResId 0 and empty messageText goes to the else branch,
				// which only closes an open dialog.
				if (exception.dismissable && (exception.messageResId != 0 || !exception.messageText
						.equals(""))) {
					// The dialog is built once and stored in activity.activityHelper; later
					// exceptions reuse that instance and only refresh its title, message and
					// window size below.
					if (activity.activityHelper == null) {
						c5.b_2 builder = new c5.b_2(
								activity,
								R.style.AppTheme_PopupOverlay);
						builder.y(R.string.connectivity_dialog_title);
						builder.t("");
						// The quit button finishes the activity directly from its lambda, with no
						// other cleanup here.
						builder.u(R.string.connectivity_dialog_quit_app_button,
								(dialog, which) -> activity.finish());
						builder.w(R.string.connectivity_dialog_retry_button, null);
						builder.v(R.string.connectivity_dialog_offline_button, null);
						builder.r();
						activity.activityHelper = builder.a();
						activity.activityHelper.show();

						// These listeners are attached to the buttons fetched by their
						// DialogInterface constants only after show() has run, and only when the
						// dialog is first created, so a reused dialog keeps the listeners from its
						// first creation.
						activity.activityHelper.j(DialogInterface.BUTTON_POSITIVE)
								.setOnClickListener(new DispatchClickListener(activity, 1, application));

						activity.activityHelper.j(DialogInterface.BUTTON_NEUTRAL)
								.setOnClickListener(
										new com.google.android.material.datepicker.l_2(activity, 4));
					}

					// The title is chosen in a fixed order: titleResId when it is not 0, else the
					// exception's message when non-empty, else the default connectivity title. For
					// example, titleResId 0 with message "Timeout" gives the title "Timeout".
					if (exception.titleResId != 0) {
						activity.activityHelper.setTitle(exception.titleResId);
					} else if (exception.message != null && !exception.message.equals("")) {
						activity.activityHelper.setTitle(exception.message);
					} else {
						activity.activityHelper.setTitle(R.string.connectivity_dialog_title);
					}

					// Set the dialog message directly on the alert controller
					if (!exception.messageText.equals("")) {
						// Text wins over the resource id; when the text is empty the resource id
						// is used, and the outer condition guarantees it is not 0 on this path.
						String text = exception.messageText;
						activity.activityHelper.setMessage(text);
					} else {
						String text = activity.getString(exception.messageResId);
						activity.activityHelper.setMessage(text);
					}

					// getWindow() can return null, so the resize is skipped then. Otherwise the
					// dialog is stretched to the full screen width and sized to its content in
					// height.
					if (activity.activityHelper.getWindow() != null) {
						WindowManager.LayoutParams lp = activity.activityHelper
								.getWindow().getAttributes();
						lp.width = WindowManager.LayoutParams.MATCH_PARENT;
						lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
						activity.activityHelper.getWindow()
								.setAttributes(lp);
					}
				} else {
					// Clearing the field after dismiss makes the next dismissable exception build
					// a fresh dialog instead of reusing a closed one.
					if (activity.activityHelper != null) {
						activity.activityHelper.dismiss();
						activity.activityHelper = null;
					}

					// The snackbar needs the drawer layout as its parent. An exception with
					// neither text nor resource id returns here, so it only closes the dialog.
					if (activity.binding != null && activity.binding.drawerLayout != null) {
						if (exception.messageText.equals("") && exception.messageResId == 0) {
							return;
						}
						// Persistent exceptions never reach the snackbar in this branch; only the
						// dialog above shows them.
						if (!exception.persistent) {
							exception.showSnackbar((DrawerLayout) activity.binding.drawerLayout, null);
						}
					}
				}
				break;
			}
			case 1: { //MainActivity
				MainActivity activity = (MainActivity) target;
				EventViewModel eventViewModel = (EventViewModel) extra;
				Boolean isLoggedIn = (Boolean) o;
				// The old value is read before it is overwritten, so a logout can be told apart
				// from a repeated emission.
				boolean previousValue = activity.viewModel.loaded;

				// A null value counts as logged out for the stored flag.
				activity.viewModel.loaded = isLoggedIn != null && isLoggedIn;
				// The logout snackbar is posted only on a true-to-false change. For example,
				// previous true and new FALSE posts the message, while previous false and new
				// FALSE, or a null value, posts nothing.
				if (isLoggedIn != null && isLoggedIn != previousValue && !isLoggedIn) {
					eventViewModel.postEvent(new SnackbarMessage(R.string.login_logout_snackBar));
				}
				break;
			}
			case 2: { //CouponRepository
				CouponRepository repository = (CouponRepository) target;
				SearchCriteria updateSearchCriteria = (SearchCriteria) extra;
				Boolean isUpdating = (Boolean) o;

				// The value is unboxed in the if that follows, so a null emission throws
				// NullPointerException there.
				updateSearchCriteria.updating = isUpdating;
				// Only a TRUE value passes the criteria on to pendingLiveData; FALSE just records
				// the flag on the criteria object.
				if (isUpdating) {
					repository.pendingLiveData.i(updateSearchCriteria);
				}
				break;
			}
			case 3: {
				// The one-element array is a mutable flag shared with whoever set it; this branch
				// consumes it.
				Boolean[] isLoadingPending = (Boolean[]) target;
				e0_2 isLoadingPendingLiveData = (d0_2) extra;
				Boolean isUpdating = (Boolean) o;

				// TRUE is forwarded only when an update starts while a load is pending. For
				// example, pending true and value TRUE forwards TRUE, but pending true and value
				// FALSE clears the flag silently, and a later TRUE is then ignored.
				if (isUpdating && isLoadingPending[0]) {
					isLoadingPendingLiveData.i(Boolean.TRUE);
				}
				// The pending flag is cleared on every emission, whatever the value, so it
				// triggers at most one forward.
				isLoadingPending[0] = false;
				break;
			}
			case 4: { //AccountFragment
				AccountFragment fragment = (AccountFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int initialValue = AccountFragment.DEFAULT_VALUE;

				// The fragment passed with the coordinator lets the snackbar relate to the screen
				// that raised it.
				message.showSnackbar(coordinatorLayout, fragment);
				break;
			}
			case 5: { //ChangeEmailFragment
				ChangeEmailFragment fragment = (ChangeEmailFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;

				// All three error indicators are cleared first, so only the field named by the
				// current message shows an error.
				fragment.binding.emailLayout.setErrorEnabled(false);
				fragment.binding.repeatEmailLayout.setErrorEnabled(false);
				fragment.binding.passwordLayout.setErrorEnabled(false);
				// A persistent message marks success: the screen is left and the message is handed
				// on instead of being shown here.
				if (message.persistent) {
					ComponentActivity activity = fragment.r();

					// Without an activity the whole success path, back navigation and event
					// included, is skipped.
					if (activity != null) {
						// Close keyboard
						if (fragment.t() != null) {
							// The keyboard is hidden through the coordinator's window token before
							// navigating back, while that view is still attached.
							InputMethodManager imm = (InputMethodManager) fragment.t()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm != null) {
								imm.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(),
										0);
							}
						}

						// The back press runs before the event is posted, so the message is posted
						// after this screen has been left.
						activity.getOnBackPressedDispatcher().onBackPressed();

						// anchorFragment records this fragment on the message before it is posted.
						message.anchorFragment = fragment;
						EventViewModel eventViewModel = (EventViewModel)
								new c_2(activity)
										.l(EventViewModel.class);
						eventViewModel.postEvent(message);
					}
				} else {
					// For non-persistent messages, duration holds an error code: 601 marks the
					// e-mail field, 602 the repeated e-mail, 603 the password, and any other value
					// becomes a plain snackbar.
					switch (message.duration) {
						case 601:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.emailLayout);
							fragment.binding.emailLayout.setErrorIconOnClickListener(
									new com.google.android.material.datepicker.l_2(fragment, 7));
							fragment.binding.emailLayout.requestFocus();
							break;
						case 602:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.repeatEmailLayout);
							fragment.binding.repeatEmailLayout.requestFocus();
							break;
						case 603:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.passwordLayout);
							fragment.binding.passwordLayout.requestFocus();
							break;
						default:
							// Field errors skip the snackbar; only unrecognised codes reach it.
							message.showSnackbar(fragment.binding.e, null);
					}
				}
				break;
			}
			case 6: { //ChangePasswordFragment
				ChangePasswordFragment fragment = (ChangePasswordFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;

				// Same flow as the e-mail screen, with codes 501, 502 and 503 for the current, new
				// and confirmation password fields.
				fragment.binding.currentPasswordLayout.setErrorEnabled(false);
				fragment.binding.newPasswordLayout.setErrorEnabled(false);
				fragment.binding.confirmPasswordLayout.setErrorEnabled(false);
				if (message.persistent) {
					ComponentActivity activity = fragment.r();

					if (activity != null) {
						// Close keyboard
						if (fragment.t() != null) {
							InputMethodManager imm = (InputMethodManager) fragment.t()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm != null) {
								imm.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(),
										0);
							}
						}

						activity.getOnBackPressedDispatcher().onBackPressed();

						message.anchorFragment = fragment;
						EventViewModel eventViewModel = (EventViewModel)
								new c_2(activity)
										.l(EventViewModel.class);
						eventViewModel.postEvent(message);
					}
				} else {
					// Each field code also attaches a PasswordErrorIconListener whose second
					// argument, 0 to 2, matches the field.
					switch (message.duration) {
						case 501:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.currentPasswordLayout);
							fragment.binding.currentPasswordLayout.setErrorIconOnClickListener(
									new PasswordErrorIconListener(fragment, 0));
							fragment.binding.currentPasswordLayout.requestFocus();
							break;
						case 502:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.newPasswordLayout);
							fragment.binding.newPasswordLayout.setErrorIconOnClickListener(
									new PasswordErrorIconListener(fragment, 1));
							fragment.binding.newPasswordLayout.requestFocus();
							break;
						case 503:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.confirmPasswordLayout);
							fragment.binding.confirmPasswordLayout.setErrorIconOnClickListener(
									new PasswordErrorIconListener(fragment, 2));
							fragment.binding.confirmPasswordLayout.requestFocus();
							break;
						default:
							message.showSnackbar(fragment.binding.e, null);
					}
				}
				break;
			}
			case 7: { //ChangeUserDataFragment
				ChangeUserDataFragment fragment = (ChangeUserDataFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;

				// The phone error is cleared here, but no code below marks the phone field, so
				// phone problems only show as a snackbar.
				fragment.binding.passwordLayout.setErrorEnabled(false);
				fragment.binding.streetLayout.setErrorEnabled(false);
				fragment.binding.postCodeLayout.setErrorEnabled(false);
				fragment.binding.cityLayout.setErrorEnabled(false);
				fragment.binding.phoneLayout.setErrorEnabled(false);
				if (message.persistent) {
					ComponentActivity activity = fragment.r();

					if (activity != null) {
						// Close keyboard
						if (fragment.t() != null) {
							InputMethodManager imm = (InputMethodManager) fragment.t()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm != null) {
								imm.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(),
										0);
							}
						}

						activity.getOnBackPressedDispatcher().onBackPressed();

						message.anchorFragment = fragment;
						EventViewModel eventViewModel = (EventViewModel)
								new c_2(activity)
										.l(EventViewModel.class);
						eventViewModel.postEvent(message);
					}
				} else {
					// Codes 701 to 704 mark password, street, post code and city; unlike the other
					// account screens, the snackbar below is shown for every code, field errors
					// included.
					switch (message.duration) {
						case 701:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.passwordLayout);
							fragment.binding.passwordLayout.setErrorIconOnClickListener(
									new com.google.android.material.datepicker.l_2(fragment, 8));
							fragment.binding.passwordLayout.requestFocus();
							break;
						case 702:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.streetLayout);
							fragment.binding.streetLayout.requestFocus();
							break;
						case 703:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.postCodeLayout);
							fragment.binding.postCodeLayout.requestFocus();
							break;
						case 704:
							a0.f_2.w(coordinatorLayout, message,
									fragment.binding.cityLayout);
							fragment.binding.cityLayout.requestFocus();
							break;
						default:
							break;
					}
					// Shown after the switch, so a field code gives both the field error and the
					// snackbar.
					message.showSnackbar(fragment.binding.e, null);
				}
				break;
			}
			case 8: { //DeleteUserFragment
				DeleteUserFragment fragment = (DeleteUserFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;

				// The checkbox error is cleared through setError(null) because it has no error
				// layout.
				fragment.binding.passwordLayout.setErrorEnabled(false);
				fragment.binding.emailLayout.setErrorEnabled(false);
				fragment.binding.checkBox.setError(null);
				// On success this screen goes to the coupon overview instead of navigating back.
				if (message.persistent) {
					FragmentActivity activity = fragment.r();

					if (activity != null) {
						// Close keyboard
						if (fragment.t() != null) {
							InputMethodManager imm = (InputMethodManager) fragment.t()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm != null) {
								imm.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(),
										0);
							}
						}

						// Navigate to the coupon overview
						e2.w_2 navController =
							 q1_2
								.b(fragment.binding.e);
						// The bundle is filled from a map created right here, so it ends up with
						// scrollToTop set to true.
						HashMap hashMap = new HashMap();
						Bundle bundle = new Bundle();
						if (hashMap.containsKey("scrollToTop")) {
							bundle.putBoolean("scrollToTop", (Boolean) hashMap
									.get
											("scrollToTop"));
						} else {
							bundle.putBoolean("scrollToTop", true);
						}
						navController.n(R.id.action_global_nav_coupon_overview,
								bundle, null);

						message.anchorFragment = fragment;
						EventViewModel eventViewModel = (EventViewModel)
								new c_2(activity)
										.l(EventViewModel.class);
						eventViewModel.postEvent(message);
					}
				} else {
					// Failures carry no field codes in this screen; every one is shown as a
					// snackbar.
					message.showSnackbar(fragment.binding.e, null);
				}
				break;
			}
			case 9: { //AccountChargeFragment
				AccountChargeFragment fragment = (AccountChargeFragment) target;
				AutoCompleteTextView authTokenSpinner = (AutoCompleteTextView) extra;
				String[] authTokens = (String[]) o;
				int noId = AccountChargeFragment.DEFAULT_VALUE;

				// A null or empty token list leaves the dropdown as it was.
				if (authTokens != null && authTokens.length > 0) {
					Context context = fragment.a0();
					ArrayAdapter adapter = new ArrayAdapter(context,
							R.layout.dropdown_menu_popup_item, authTokens);
					authTokenSpinner.setAdapter(adapter);
					// The stored selectedPosition indexes the new array, so it must be below its
					// length; the false argument passes no filtering request with the text.
					fragment.binding.dropdownInput.setText(
							authTokens[fragment.viewModel.selectedPosition],
							false);
					// With a single token there is nothing to choose, so the dropdown is disabled;
					// it is not re-enabled here when more tokens arrive later.
					if (authTokens.length == 1) {
						authTokenSpinner.setEnabled(false);
					}
				}
				break;
			}
			case 10: { //AccountChargeFragment
				AccountChargeFragment fragment = (AccountChargeFragment) target;
				RadioGroup paymentMethodRadioGroup = (RadioGroup) extra;
				String[] paymentMethods = (String[]) o;
				int noId = AccountChargeFragment.DEFAULT_VALUE;

				if (paymentMethods != null) {
					// Without a context no buttons can be created, so the emission is dropped.
					if (fragment.t() != null) {
						// Old buttons are removed first so a repeated emission does not add
						// duplicates.
						paymentMethodRadioGroup.removeAllViews();

						for (String method : paymentMethods) {
							Context context = fragment.t();
							RadioButton radioButton = new RadioButton(context);
							radioButton.setText(method);
							RadioGroup.LayoutParams layoutParams = new RadioGroup
									.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT);
							// Each button gets a top margin of default_element_margin, so buttons
							// are spaced evenly.
							layoutParams.setMargins(0, fragment.t().getResources()
									.getDimensionPixelSize(
											R.dimen.default_element_margin), 0, 0);
							radioButton.setLayoutParams(layoutParams);
							paymentMethodRadioGroup.addView(radioButton);
						}

						// The saved selectedOption is restored by child index; getChildAt returns
						// null when the index is out of range, for example 3 with only two
						// methods, and then nothing is checked.
						RadioButton selectedRadioButton = (RadioButton)
							 paymentMethodRadioGroup
								.getChildAt(fragment.viewModel.selectedOption);
						if (selectedRadioButton != null) {
							selectedRadioButton.setChecked(true);
						}
					}
				}
				break;
			}
			case 11: { //BookingSummaryFragment
				PagedListAdapter paymentMethodAdapter = (PaymentAdapter) target;
				ViewBag paymentMethodsCopy = (ViewBag) extra;
				PagedList paymentMethods = (PagedList) o;
				int noId = BookingSummaryFragment.DEFAULT_VALUE;

				// The list is submitted even when null, so the adapter always reflects the latest
				// emission.
				paymentMethodAdapter.submitList
						(paymentMethods);
				// An empty list shows the background text; a non-empty one hides it and ends a
				// running pull-to-refresh. On an empty list the refresh indicator is left as it
				// is.
				if (paymentMethods != null && paymentMethods
						.size() != 0) {
					((TextView) paymentMethodsCopy.backgroundText).setVisibility(View.GONE);
					SwipeRefreshLayout swipeRefreshLayout = 
						(SwipeRefreshLayout) paymentMethodsCopy
							.swipeRefresh;
					if (swipeRefreshLayout.isRefreshing()) {
						swipeRefreshLayout.setRefreshing(false);
					}
				} else {
					((TextView) paymentMethodsCopy.backgroundText).setVisibility(View.VISIBLE);
				}
				break;
			}
			case 12: { //CouponDetailFragment
				RatingBar userScoreRatingBarCopy = (RatingBar) target;
				ProgressBar userScoreProgressBarCopy = (ProgressBar) extra;
				Float userScore = (Float) o;
				int noId = CouponDetailFragment.NO_ID;

				// A null score leaves the progress bar visible and the rating bar unchanged.
				if (userScore != null) {
					userScoreRatingBarCopy.setRating(userScore.floatValue());
					userScoreRatingBarCopy.setVisibility(View.VISIBLE);
					userScoreProgressBarCopy.setVisibility(View.GONE);
				}
				break;
			}
			case 13: { //CouponDetailFragment
				CouponDetailFragment fragment = (CouponDetailFragment) target;
				Observer couponRegistrationRequestObserverDispatcher = (Observer) extra;
				Boolean isLoading = (Boolean) o;
				int noId = CouponDetailFragment.NO_ID;

				// The registration request is observed only while loading. b0_2 ignores a
				// second observe call for the same observer and owner, so repeated TRUE values do
				// not stack observers.
				if (isLoading) {
					// The registration observer is bound to the lifecycle owner returned by A(),
					// not to the fragment itself.
					fragment.viewModel.getRegistrationRequest()
							.observe(fragment.A(),
									couponRegistrationRequestObserverDispatcher);
				} else {
					// A FALSE value detaches the observer, so registration results arriving after
					// loading ends are not handled through it.
					fragment.viewModel.getRegistrationRequest()
							.removeObserver(couponRegistrationRequestObserverDispatcher);
				}
				break;
			}
			case 14: { //CouponOverviewFragment
				CouponOverviewFragment fragment = (CouponOverviewFragment) target;
				String tipId = (String) extra;
				ProgressiveOnBoardingTip progressTip = (ProgressiveOnBoardingTip) o;
				int noId = CouponOverviewFragment.DEFAULT_POSITION;

				// A tip that exists but is not flagged isShown stops the walkthrough; a null tip
				// lets it continue.
				if (progressTip != null && !progressTip.isShown) {
					return;
				}

				// Both an activity and a view are needed, since the targets are looked up in the
				// toolbar and in the fragment's layout.
				if (fragment.r() != null && fragment.getView() != null) {
					Toolbar toolbar = (Toolbar) fragment.r().findViewById(R.id.toolbar);
					// With a navigation icon, the two targets are shown in sequence, navigation
					// button first, then the search button.
					if (toolbar.getNavigationIcon() != null) {
						FragmentActivity activity = fragment.Z();
						TapTargetSequence builder = new TapTargetSequence(activity);
						String navigationTitle = fragment.getString(R.string.tips_navigation_icon_title);
						String navigationText = fragment.getString(R.string.tips_navigation_icon_text);

						// The navigation button of the toolbar
						TapTarget navigationTarget = TapTarget.forToolbarNavigationIcon(toolbar, navigationTitle, navigationText);

						View fabSearch = fragment.getView().findViewById(R.id.fab);
						TapTarget searchTarget =
								TapTarget.forView(fabSearch,
								fragment.getString(R.string.tips_search_fab_title),
								fragment.getString(R.string.tips_search_fab_text));
						searchTarget.transparentTarget(true);
						builder.targets(navigationTarget, searchTarget);
						// continueOnCancel lets the sequence move on to the search target when the
						// first one is cancelled.
						builder.continueOnCancel(true);
						builder.start();
					} else {
						// Without a navigation icon, only the search button is highlighted, and
						// ViewClickAction with mode 1 is passed as the TapTargetView listener.
						FloatingActionButton fabSearch =
								(FloatingActionButton) fragment.getView().findViewById(R.id.fab);
						FragmentActivity activity = fragment.Z();
						TapTarget searchTarget =
								TapTarget.forView(fabSearch,
								fragment.getString(R.string.tips_search_fab_title),
								fragment.getString(R.string.tips_search_fab_text));
						searchTarget.transparentTarget(true);
						TapTargetView.showFor(activity, searchTarget
								, new ViewClickAction(fabSearch, 1));
					}

					// showOnBoardingTip is called only after a walkthrough was started, and is
					// skipped when the activity or view is missing.
					fragment.viewModel.showOnBoardingTip(tipId);
				}
				break;
			}
			case 15: { //CouponViewFragment
				CouponViewFragment fragment = (CouponViewFragment) target;
				View fragmentView = (View) extra;
				CouponType type = (CouponType) o;
				int zero = CouponViewFragment.ZERO;

				// Every emission opens the dialog again, so a repeated value shows it twice.
				fragment.showDevaluateDialog(fragmentView, type);
				break;
			}
			case 16: { //CouponViewFragment
				CouponViewFragment fragment = (CouponViewFragment) target;
				ObjectAnimator objectAnimator = (ObjectAnimator) extra;
				String sessionId = (String) o;
				int zero = CouponViewFragment.ZERO;

				// The animation keeps running while there is no status text, that is while the
				// coupon can be redeemed.
				if (sessionId == null || sessionId.isEmpty()) {

					// Start the animation if it is not running
					if (!objectAnimator.isRunning()) {
						// Checking isRunning avoids restarting an animation that is already
						// running.
						objectAnimator.start();
					}
				} else {
					// Let the animation end after the current cycle
					objectAnimator.setRepeatCount(0);
				}
				break;
			}
			case 17: { //GalleryFragment
				GalleryFragment fragment = (GalleryFragment) target;
				ScanState scanState = (ScanState) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int initialValue = GalleryFragment.INITIAL_VALUE;

				// The scan state's root view serves as the snackbar parent on this screen.
				message.showSnackbar(scanState.getRoot(), fragment);
				break;
			}
			case 18: { //HelpFragment
				HelpFragment fragment = (HelpFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int initialValue = HelpFragment.INITIAL_VALUE;

				message.showSnackbar(coordinatorLayout, fragment);
				break;
			}
			case 19: { //InformationFragment
				InformationFragment fragment = (InformationFragment) target;
				CoordinatorWebViewHolder webViewHolder = (CoordinatorWebViewHolder) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int initialValue = InformationFragment.INITIAL_VALUE;

				int holderKind = webViewHolder.kind;
				// The holder's root view, not the web view, is the snackbar parent; holderKind is
				// read but does not affect the call.
				message.showSnackbar(webViewHolder.root, fragment);
				break;
			}
			case 20: { //LegalFragment
				LegalFragment fragment = (LegalFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int initialValue = LegalFragment.INITIAL_VALUE;

				message.showSnackbar(coordinatorLayout, fragment);
				break;
			}
			case 21: { //OfflineListFragment
				OfflineListFragment fragment = (OfflineListFragment) target;
				OfflineListBinding binding = (OfflineListBinding) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int defaultState = OfflineListFragment.DEFAULT_STATE;

				// The binding's e view is the snackbar parent here.
				message.showSnackbar(binding.e, fragment);
				break;
			}
			case 22: { //OfflineListFragment
				PagedListAdapter couponListAdapter = (CouponOverviewAdapter) target;
				OfflineListBinding binding = (OfflineListBinding) extra;
				PagedList pagedList = (PagedList) o;
				int defaultState = OfflineListFragment.DEFAULT_STATE;

				// The list is always submitted first; the background text is updated after that.
				couponListAdapter.submitList(pagedList);
				// For an empty or null list, the action built from the binding is posted to the
				// main thread after 800 ms instead of running at once.
				if (pagedList == null || pagedList.size() == 0) {
					Looper looper = Looper.getMainLooper();
					Handler handler = new Handler(looper);
					handler.postDelayed(new u5.a_2(binding, 9), 800L);
				} else {
					// A non-empty list hides the background text at once.
					binding.backgroundText.setVisibility(View.GONE);
				}
				break;
			}
			case 23: { //PartnerFragment
				PartnerFragment fragment = (PartnerFragment) target;
				ScanState scanState = (ScanState) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int defaultState = PartnerFragment.DEFAULT_STATE;

				// Same handling as the gallery screen, with the scan state's root as parent.
				message.showSnackbar(scanState.getRoot(), fragment);
				break;
			}
			case 24: { //WebViewFragment
				WebViewFragment fragment = (WebViewFragment) target;
				CoordinatorWebViewHolder webViewHolder = (CoordinatorWebViewHolder) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				int defaultValue = WebViewFragment.DEFAULT_VALUE;

				int holderKind = webViewHolder.kind;
				// The holder's root view is the snackbar parent, as in the information screen.
				message.showSnackbar(webViewHolder.root, fragment);
				break;
			}
			case 25: { //RegistrationFragment
				RegistrationFragment fragment = (RegistrationFragment) target;
				View coordinatorLayout = (View) extra;
				SnackbarMessage message = (SnackbarMessage) o;
				RegistrationBinding binding = fragment.binding;

				// The binding may be null when the view is gone; then the clearing is skipped, but
				// the message is still handled below.
				if (binding != null) {
					binding.emailLayout.setErrorEnabled(false);
					fragment.binding.emailRepeatLayout.setErrorEnabled(false);
					fragment.binding.lastNameLayout.setErrorEnabled(false);
					fragment.binding.passwordLayout.setErrorEnabled(false);
					fragment.binding.passwordRepeatLayout.setErrorEnabled(false);
					fragment.binding.firstNameLayout.setErrorEnabled(false);
					fragment.binding.salutationLayout.setErrorEnabled(false);
					fragment.binding.streetLayout.setErrorEnabled(false);
					fragment.binding.postCodeLayout.setErrorEnabled(false);
					fragment.binding.cityLayout.setErrorEnabled(false);
					fragment.binding.birthdayLayout.setErrorEnabled(false);
					fragment.binding.termsCheckBox.setError(null);
					fragment.binding.privacyCheckBox.setError(null);
				}

				// On success a new message with registration_success_snackBar is built; that new
				// message is posted, not the incoming one.
				if (message.persistent) {
					SnackbarMessage successMessage = new SnackbarMessage();
					successMessage.messageResId = R.string.registration_success_snackBar;
					ComponentActivity activity = fragment.r();

					if (activity != null) {
						// Close keyboard
						if (fragment.t() != null) {
							// The keyboard is hidden only when both the input service and the
							// coordinator exist, since the coordinator may be null here.
							InputMethodManager imm = (InputMethodManager) fragment.a0()
									.getSystemService(
											Context.INPUT_METHOD_SERVICE);
							if (imm != null && coordinatorLayout != null) {
								imm.hideSoftInputFromWindow(coordinatorLayout.getWindowToken(),
										0);
							}
						}

						// Back navigation runs before the success event is posted, as in the
						// account screens.
						activity.getOnBackPressedDispatcher().onBackPressed();

						message.anchorFragment = fragment;
						// Taken before going back: the fragment is detached once back has run.
						FragmentActivity requiredActivity = (FragmentActivity) activity;
						EventViewModel eventViewModel = (EventViewModel) new c_2(requiredActivity)
								.l(EventViewModel.class);
						// successMessage is posted, while anchorFragment was set on the incoming
						// message.
						eventViewModel.postEvent(successMessage);
					}
				} else {
					binding = fragment.binding;
					// Without a binding or coordinator, the field error and the snackbar are both
					// skipped.
					if (binding == null || coordinatorLayout == null) {
						return;
					}
					// Codes 201 to 213 select the field in form order: e-mail, repeated e-mail,
					// last name, password, repeated password, first name, salutation, street, post
					// code, city, birthday, terms and privacy.
					int duration = message.duration;

					switch (duration) {
						case 201: {
							// The text is resolved with the coordinator's context, so a
							// resource-based message is turned into a string before setError.
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.emailLayout.setError(errorMessage);
							fragment.binding.emailLayout.requestFocus();
							break;
						}
						case 202: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.emailRepeatLayout.setError(errorMessage);
							fragment.binding.emailRepeatLayout.requestFocus();
							break;
						}
						case 203: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.lastNameLayout.setError(errorMessage);
							// Only the last-name and password fields get an error-icon listener,
							// with modes 0 and 1.
							fragment.binding.lastNameLayout.setErrorIconOnClickListener(
									new RegistrationErrorIconListener(fragment, 0));
							fragment.binding.lastNameLayout.requestFocus();
							break;
						}
						case 204: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.passwordLayout.setError(errorMessage);
							fragment.binding.passwordLayout.setErrorIconOnClickListener(
									new RegistrationErrorIconListener(fragment, 1));
							fragment.binding.passwordLayout.requestFocus();
							break;
						}
						case 205: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.passwordRepeatLayout.setError(errorMessage);
							fragment.binding.passwordRepeatLayout.requestFocus();
							break;
						}
						case 206: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.firstNameLayout.setError(errorMessage);
							fragment.binding.firstNameLayout.requestFocus();
							break;
						}
						case 207: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.salutationLayout.setError(errorMessage);
							fragment.binding.salutationLayout.requestFocus();
							break;
						}
						case 208: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.streetLayout.setError(errorMessage);
							fragment.binding.streetLayout.requestFocus();
							break;
						}
						case 209: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.postCodeLayout.setError(errorMessage);
							fragment.binding.postCodeLayout.requestFocus();
							break;
						}
						case 210: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.cityLayout.setError(errorMessage);
							fragment.binding.cityLayout.requestFocus();
							break;
						}
						case 211: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.birthdayLayout.setError(errorMessage);
							fragment.binding.birthdayLayout.requestFocus();
							break;
						}
						case 212: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.termsCheckBox.setError(errorMessage);
							fragment.binding.termsCheckBox.requestFocus();
							break;
						}
						case 213: {
							String errorMessage = message.getMessage(
									coordinatorLayout.getContext());
							binding.privacyCheckBox.setError(errorMessage);
							fragment.binding.privacyCheckBox.requestFocus();
							break;
						}
						default:
							break;
					}
					// The snackbar is shown on the coordinator's parent for every code, so a field
					// error also appears as a snackbar.
					message.showSnackbar((View) coordinatorLayout.getParent(), null);
				}
				break;
			}
			case 26: { //SearchFragment
				SearchBinding binding = (SearchBinding) target;
				CouponDetailAdapter categoriesAdapter = (CouponDetailAdapter) extra;
				Boolean[] isCategorySelection = (Boolean[]) o;
				int defaultValue = SearchFragment.DEFAULT_VALUE;

				// A null array changes neither the buttons nor the adapter.
				if (isCategorySelection != null) {
					for (int i = 0; i < binding.toggleGroup.getChildCount(); i++) {
						MaterialButton categoryToggleButton =
								(MaterialButton) binding
								.toggleGroup.getChildAt(i);
						// The array may be shorter than the button group; buttons past its end
						// keep their state.
						if (isCategorySelection.length > i) {
							// A button is changed only when its checked state differs from the
							// selection, so matching buttons are left untouched.
							if (isCategorySelection[i] && !categoryToggleButton
									.isChecked()) {
								categoryToggleButton.setChecked(true);
							} else if (!isCategorySelection[i] && categoryToggleButton
									.isChecked()) {
								categoryToggleButton.setChecked(false);
							}
						}
					}

					// Change categories adapter
					ArrayList<CategoryItem> categoryItems =
							 CategoryItem
							.buildCategories();
					// The array length must not exceed the number of built categories, or get(i)
					// throws IndexOutOfBoundsException; a shorter array leaves the remaining
					// categories at their default.
					for (int i = 0; i < isCategorySelection.length; i++) {
						categoryItems.get(i).selected = isCategorySelection[i];
					}
					// Both branches replace the adapter's items; only a viewType other than 0 also
					// calls e() afterwards.
					switch(categoriesAdapter.viewType)
					{
						case 0 -> {
							categoriesAdapter.items = categoryItems;
						}
						default ->
						{
							categoriesAdapter.items = categoryItems;
							categoriesAdapter.e();
						}
					}
				}
				break;
			}
			case 27: { //SearchFragment
				AmenitiesAdapter amenitiesAdapterCopy = (AmenitiesAdapter) target;
				AmenitiesAdapter amenitiesAdapter = (AmenitiesAdapter) extra;
				List selectedAmenities = (List) o;
				int defaultValue = SearchFragment.DEFAULT_VALUE;

				// Change amenities adapter
				amenitiesAdapterCopy.items = selectedAmenities;
				// Both adapters receive the same list instance, so a later change to that list
				// affects both.
				amenitiesAdapterCopy.e();
				amenitiesAdapter.items = selectedAmenities;
				amenitiesAdapter.e();
				break;
			}
			default: { //SettingsFragment
				SettingsFragment fragment = (SettingsFragment) target;
				String key = (String) extra;
				Boolean isVisible = (Boolean) o;
				int version = SettingsFragment.DEFAULT_VALUE;

				// The value is unboxed, so a null emission throws here; FALSE leaves the screen as
				// it is.
				if (isVisible) {
					// Clear the previous preference screen.
					PreferenceScreen preferenceScreen = fragment.getPreferenceScreen();
					if (preferenceScreen != null) {
						// The old preferences are removed before loading, so a reload does not
						// append a second copy.
						preferenceScreen.removeAll();
					}

					// Load the new preference screen to display.
					fragment.setPreferencesFromResource(R.xml.root_preferences, key);

					// Boolean.FALSE is then given to reloadRequired; only TRUE values trigger a
					// rebuild here, so the FALSE sent back does not start another reload.
					fragment.viewModel.settings.reloadRequired.k(Boolean.FALSE);
				}
				break;
			}
		}
	}
}
