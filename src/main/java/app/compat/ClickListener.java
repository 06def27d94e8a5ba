/*
 * Routes clicks from many screens through one View.OnClickListener. The int kind picked at
 * construction selects a branch of onClick, and target holds the object that branch casts and acts
 * on. Form branches first run every validation rule. They then read values from the screen's view
 * model and queue a task on the repository's executor, passing a fresh result object. That result
 * is then given the fragment's A() and an ObserverDispatcher or ResultObserver with a numeric
 * code. Other branches forward to a message handler, toolbar, preference, drag view, navigation
 * menu or NavController. kind is final, but target is public and can be reassigned.
 */
package app.compat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;
import androidx.preference.Preference;

import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.tabs.TabLayout;

import de.elvano.mgmobile.InitInformationActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.db.tables.CouponDetailTable;
import de.elvano.mgmobile.db.tables.CouponTable;
import de.elvano.mgmobile.ui.account.changeEmail.ChangeEmailFragment;
import de.elvano.mgmobile.ui.account.changePassword.ChangePasswordFragment;
import de.elvano.mgmobile.ui.account.changeUserData.ChangeUserDataFragment;
import de.elvano.mgmobile.ui.account.deleteUser.DeleteUserFragment;
import de.elvano.mgmobile.ui.contact.ContactFragment;
import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;
import de.elvano.mgmobile.ui.offline.OfflineListFragment;
import de.elvano.mgmobile.ui.search.SearchFragment;

import androidx.appcompat.view.menu.MenuItemImpl;
import gesture.DragDismissView;
import drawer.NavigationMenuPresenter;
import changeemail.ChangeEmailData;
import changepassword.ChangePasswordData;
import changeuserdata.ChangeUserDataState;
import deleteuser.DeleteUserData;
import app.form.validation.ValidationRule;
import api.repository.ContactMailTask;
import api.CredentialsChangeTask;
import api.repository.CouponViewModel;
import api.repository.NoServerConnectionException;
import api.UserRequestTask;
import userdata.UserDataUpdateTask;
import app.coupon.ui.ObserverDispatcher;
import app.coupon.ui.ResultObserver;
import coupon.NavSalesForceAction;
import app.contact.ContactViewModel;
import app.coupon2.CouponType;
import androidx.navigation.Navigation;
import app.compat2.a2_2;
import androidx.navigation.NavController;

import java.util.HashMap;

/**
 * A simple, unified click listener implementation.
 */
public final class ClickListener implements View.OnClickListener {

	/**
	 * The kind of the click listener.<br>
	 * <br>
	 * 0. - The button click listener for {@link MessageHolder}.<br>
	 * 1. - The toolbar's collapse button click listener.<br>
	 * 2. - The preference click listener.<br>
	 * 3. - The {@link DragDismissView} click listener.<br>
	 * 4. - The date picker's mode toggle click listener.<br>
	 * 5. - The navigation view item click listener.<br>
	 * 6. - The initialization activity click listener.<br>
	 * 7. - The "change E-Mail" fragment's click listener.<br>
	 * 8. - The "change password" fragment's click listener.<br>
	 * 9. - The "change user's data" fragment's click listener.<br>
	 * 10. - The contact fragment's send button click listener.<br>
	 * 11. - The "coupon view" fragment's devaluation button click listener.<br>
	 * 12. - The "account delete" fragment's click listener.<br>
	 * 13. - The "buy" dialog's rules click listener.<br>
	 * 14. - The offline list fragment's click listener.<br>
	 * Any other. - The search fragment's click listener.<br>
	 **/
	public final int kind;
	/**
	 * Object that the branch chosen by kind casts to its own type. Only kind 14 never reads it, so
	 * the one-argument constructor, which leaves it null, suits only that kind; any other kind
	 * with a null target throws on click.
	 */
	public Object    target;

	public ClickListener(final int kind) { this.kind = kind; }
	/**
	 * kind and target must match: a target of the wrong class for the kind throws
	 * ClassCastException on the first click, not here.
	 */
	public ClickListener(final Object target, final int kind) { this.kind = kind; this.target = target; }

	@Override
	public final void onClick(final View view) {
		// Each case ends in break, so exactly one branch runs per click; any kind above 14 or
		// below 0 falls into the search branch.
		switch (this.kind) {
			//*** The button click listener for {@link MessageHolder}.
			case 0: {
				//* Get the message.
				Message message = null;
				// Buttons are tested in the order positive, negative, neutral, and a button whose
				// stored message is null sends nothing of its own. Message.obtain(Message) sends a
				// copy, so the stored message stays usable for later clicks.
				if ((view == ((MessageHolder) this.target).positiveButton) && ((MessageHolder) this.target).positiveMessage != null)
					message = Message.obtain(((MessageHolder) this.target).positiveMessage);
				else if ((view == ((MessageHolder) this.target).negativeButton) && ((MessageHolder) this.target).negativeMessage != null)
					message = Message.obtain(((MessageHolder) this.target).negativeMessage);
				else if ((view == ((MessageHolder) this.target).neutralButton) && ((MessageHolder) this.target).neutralMessage != null)
					message = Message.obtain(((MessageHolder) this.target).neutralMessage);

				//* Send the message.
				if (message != null)
					message.sendToTarget();

				//* Pass the data to the handler.
				((MessageHolder) this.target).handler.obtainMessage(1, ((MessageHolder) this.target).data).sendToTarget();
			} break;
			//*** The toolbar's collapse button click listener.
			case 1: { ((Toolbar) this.target).collapseActionView(); } break;
			//*** The preference click listener.
			case 2: { ((Preference) this.target).performClick(); } break;
			//*** The drag dismiss view click listener.
			case 3: {
				// Nothing happens unless a callback is set, a location is known and a drag is in
				// progress.
				if (((DragDismissView) this.target).callback == null || (((DragDismissView) this.target).location == null) || (!((DragDismissView) this.target).dragging))
					break;
				// Distances are measured from the touch-down point, cast to int. Dismissal is
				// tested first, so a point within both dismissDistance of the bounds' centre and
				// flingDistance of location counts as a dismiss.
				final boolean dismiss = DragDismissView.distance(((DragDismissView) this.target).bounds.centerX(), ((DragDismissView) this.target).bounds.centerY(), (int) ((DragDismissView) this.target).downX, (int) ((DragDismissView) this.target).downY) <= ((DragDismissView) this.target).dismissDistance;
				final boolean fling = DragDismissView.distance(((DragDismissView) this.target).location[0], ((DragDismissView) this.target).location[1], (int) ((DragDismissView) this.target).downX, (int) ((DragDismissView) this.target).downY) <= ((DragDismissView) this.target).flingDistance;
				// Dismiss and fling clear dragging before calling back. The restore path leaves it
				// set, and with neither distance met and flingAllowed false, nothing is called.
				if (dismiss) {
					((DragDismissView) this.target).dragging = false;
					((DragDismissView) this.target).callback.onDismiss((DragDismissView) this.target);
				} else if (fling) {
					((DragDismissView) this.target).callback.onRestore();
				} else if (((DragDismissView) this.target).flingAllowed) {
					((DragDismissView) this.target).dragging = false;
					((DragDismissView) this.target).callback.onFling((DragDismissView) this.target);
				}
			} break;
			//*** Toggles the date picker's mode between 1 and 2.
			case 4: {
				// Only the values 2 and 1 are swapped; any other O0 value leaves the state
				// unchanged.
				if (((com.google.android.material.datepicker.k_2) this.target).O0 == 2)
					((com.google.android.material.datepicker.k_2) this.target).j0(1);
				else if (((com.google.android.material.datepicker.k_2) this.target).O0 == 1)
					((com.google.android.material.datepicker.k_2) this.target).j0(2);
			} break;
			//*** The navigation view item click listener.
			case 5: {
				// This branch requires the clicked view to be a NavigationMenuItemView.
				final NavigationMenuItemView itemView = (NavigationMenuItemView) view;
				// updateSuspended is raised before performItemAction and cleared after it, so the
				// one updateMenuView call at the end runs with the flag cleared.
				if (((NavigationMenuPresenter) this.target).navItemHolder != null)
					((NavigationMenuPresenter) this.target).navItemHolder.updateSuspended = true;
				final MenuItemImpl           item     = itemView.getItemData();
				final boolean                result   = ((NavigationMenuPresenter) this.target).menuBuilder.performItemAction(item, (NavigationMenuPresenter) this.target, 0);
				boolean                      update   = false;
				// Only a checkable item whose action returned true becomes the checked item and
				// triggers a menu refresh; a false result leaves the check state unchanged.
				if (item != null && item.isCheckable() && result) {
					((NavigationMenuPresenter) this.target).navItemHolder.setCheckedItem(item);
					update = true;
				}
				if (((NavigationMenuPresenter) this.target).navItemHolder != null)
					((NavigationMenuPresenter) this.target).navItemHolder.updateSuspended = false;
				if (update)
					((NavigationMenuPresenter) this.target).updateMenuView();
			} break;
			//*** The initialization activity click listener.
			case 6: { ((InitInformationActivity) this.target).initOnClick(view); } break;
			//*** The "change E-Mail" fragment's click listener.
			case 7: {
				// The loop does not stop at the first failure, so isValid is called on every rule
				// before anything is sent.
				boolean error = false;
				for (final ValidationRule validator : ((ChangeEmailFragment) this.target).validators)
					if (!validator.isValid()) error = true;

				if (!error) {
					final ChangeEmailData data       = ((ChangeEmailFragment) this.target).viewModel;
					final CouponViewModel  repository = data.repository;
					final String          email      = data.email;
					final String          password   = data.password;
					final androidx.lifecycle.e0_2 result = a0.f_2.j(repository);
					// The final argument 1 selects the email change; the password branch passes 0
					// to the same task class.
					repository.executor.execute(new CredentialsChangeTask(repository, email, password, result, 1));
					// Code 5 tells the ObserverDispatcher which screen's result it is handling;
					// the password, user data and delete branches use 6, 7 and 8.
					result.e(((ChangeEmailFragment) this.target).A(), new ObserverDispatcher((ChangeEmailFragment) this.target, 5, view));
				}
			} break;
			//*** The "change password" fragment's click listener.
			case 8: {
				// Same flow as the email branch, but with the current and new password and mode 0.
				boolean error = false;
				for (final ValidationRule validator : ((ChangePasswordFragment) this.target).validators)
					if (!validator.isValid()) error = true;

				if (!error) {
					final ChangePasswordData data            = ((ChangePasswordFragment) this.target).viewModel;
					final CouponViewModel     repository      = data.repository;
					final String             currentPassword = data.currentPassword;
					final String             newPassword     = data.newPassword;
					final androidx.lifecycle.e0_2 result = a0.f_2.j(repository);
					repository.executor.execute(new CredentialsChangeTask(repository, currentPassword, newPassword, result, 0));
					result.e(((ChangePasswordFragment) this.target).A(), new ObserverDispatcher((ChangePasswordFragment) this.target, 6, view));
				}
			} break;
			//*** The "change user's data" fragment's click listener.
			case 9: {
				// Every rule is checked before deciding, as in the email branch.
				boolean error = false;
				for (final ValidationRule input : ((ChangeUserDataFragment) this.target).validators)
					if (!input.isValid()) error = true;

				// Unlike the email and password branches, a failed rule here shows a snackbar
				// anchored on the binding's root.
				if (error)
					com.google.android.material.snackbar.Snackbar.make(((ChangeUserDataFragment) this.target).binding.e, ((ChangeUserDataFragment) this.target).binding.e.getResources().getText(de.elvano.mgmobile.R.string.error_exists), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
				else {
					final ChangeUserDataState data       = ((ChangeUserDataFragment) this.target).viewModel;
					final CouponViewModel     repository = data.repository;
					final String              password   = data.password;
					final String              street     = data.street;
					final String              postCode   = data.postCode;
					final String              city       = data.city;
					final String              phone      = data.phone;
					final androidx.lifecycle.e0_2 result = a0.f_2.j(repository);
					// All five view-model values are read on the main thread before the task is
					// queued, so later edits do not change this request.
					repository.executor.execute(new UserDataUpdateTask(repository, password, street, postCode, city, phone, result));
					result.e(((ChangeUserDataFragment) this.target).A(), new ObserverDispatcher((ChangeUserDataFragment) this.target, 7, view));
				}
			} break;
			//*** The contact fragment's send button click listener.
			case 10: {
				boolean error = false;
				// The contact rules are held as TextWatcher and cast back to ValidationRule, and
				// they are checked with validate() rather than isValid().
				for (final android.text.TextWatcher validator : ((ContactFragment) this.target).validators)
					if (!((ValidationRule) validator).validate()) error = true;

				if (error)
					com.google.android.material.snackbar.Snackbar.make((View) view.getParent(), ((View) view.getParent()).getResources().getText(de.elvano.mgmobile.R.string.error_exists), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
				else {
					// The progress dialog is shown before the task is queued and is handed to the
					// ResultObserver with code 2.
					final c5.b_2 builder = new c5.b_2(((ContactFragment) this.target).a0(), 0);
					builder.setMessage(de.elvano.mgmobile.R.string.contact_success_progress_dialog);
					builder.setView(new ProgressBar(view.getContext()));
					final Dialog dialog = builder.create();
					dialog.show();

					final ContactViewModel data = ((ContactFragment) this.target).viewModel;
					final androidx.lifecycle.b0_2 callbackRequested = data.callbackRequested;
					final String callbackFrom;
					final String callbackUntil;
					// The callback window is cut to its first five characters.
					if (callbackRequested.d() != null && (Boolean) callbackRequested.d()) {
						// Both times must be at least five characters long whenever a callback is
						// requested, or substring throws. A value such as "08:30:00" would be sent
						// as "08:30".
						callbackFrom = data.firstCallbackTime.substring(0, 5);
						callbackUntil = data.lastCallbackTime.substring(0, 5);
					} else {
						callbackFrom = null;
						callbackUntil = null;
					}
					final androidx.lifecycle.b0_2 subjectData = data.subject;
					// A missing subject is sent as an empty string.
					final String     subject          = subjectData.d() != null ? (String) subjectData.d() : "";
					final CouponViewModel repository  = data.repository;
					final boolean    isComplain       = data.isComplain;
					final long       couponId         = data.couponId;
					final String     email            = data.email;
					// The salutation argument is filled from timeChoiceIndex.
					final int        salutation       = data.timeChoiceIndex;
					final String     firstName        = data.firstName;
					final String     lastName         = data.lastName;
					final String     street           = data.street;
					final String     postCode         = data.postCode;
					final String     city             = data.city;
					final String     phone            = data.phone;
					final String     message          = data.mailText;
					final boolean    debugInfoAllowed = data.debugInfoAllowed;
					final androidx.lifecycle.e0_2 result = a0.f_2.j(repository);
					repository.executor.execute(new ContactMailTask(repository, couponId, isComplain, debugInfoAllowed, email, salutation, firstName, lastName, street, postCode, city, phone, callbackFrom, callbackUntil, subject, message, result));
					result.e(((ContactFragment) this.target).A(), new ResultObserver(2, ((ContactFragment) this.target), dialog, view));
				}
			} break;
			//*** The "coupon view" fragment's devaluation button click listener.
			case 11: {
				// The offline notice shows only when the status value is a dismissable
				// NoServerConnectionException and the coupon is absent or has a non-zero id. A
				// status of another class throws here on the cast.
				if (((CouponViewFragment) this.target).viewModel.repository.statusLiveData.d() != null
						&& ((NoServerConnectionException) ((CouponViewFragment) this.target).viewModel.repository.statusLiveData.d()).dismissable
						&& (((CouponViewFragment) this.target).viewModel.coupon.getValue() == null || ((CouponTable) ((CouponViewFragment) this.target).viewModel.coupon.getValue()).id != 0L)) {
					final c5.b_2 builder = new c5.b_2(view.getContext(), 0);
					builder.setMessage(de.elvano.mgmobile.R.string.coupon_devaluate_offline_not_possible);
					builder.setPositiveButton(de.elvano.mgmobile.R.string.ok, null);
					final Dialog dialog = builder.create();
					dialog.show();
				} else {
					// If no tab is selected, or its tag is missing or not a CouponType, the type
					// falls back to selectRequired.
					final TabLayout.Tab selected = ((CouponViewFragment) this.target).tabLayout
							.getTabAt(((CouponViewFragment) this.target).tabLayout.getSelectedTabPosition());
					final CouponType     type       =
							(selected != null && selected.getTag() != null && selected.getTag() instanceof CouponType)
									? ((CouponType) selected.getTag())
									: CouponType.selectRequired;
					// For selectRequired the type comes back through a2_2.h and ObserverDispatcher
					// code 15. Any other type opens the devaluation dialog at once.
					if (type == CouponType.selectRequired)
						a2_2.h(view.getContext(), (CouponTable) ((CouponViewFragment) this.target).viewModel.coupon.getValue()).e(((CouponViewFragment) this.target).A(), new ObserverDispatcher((CouponViewFragment) this.target, 15, view));
					else ((CouponViewFragment) this.target).showDevaluateDialog(view, type);
				}
			} break;
			//*** The "account delete" fragment's click listener.
			case 12: {
				boolean error = false;
				for (final ValidationRule validator : ((DeleteUserFragment) this.target).validators)
					if (!validator.isValid()) error = true;

				// validate() on the accept check runs on every click. The request is sent only
				// when it passes and no rule failed.
				if (((DeleteUserFragment) this.target).acceptCheckListener.validate() && !error) {
					final DeleteUserData data       = ((DeleteUserFragment) this.target).viewModel;
					final CouponViewModel repository = data.repository;
					final String         password   = data.password;
					final androidx.lifecycle.e0_2 result = a0.f_2.j(repository);
					// The password is the only value taken from the view model; 0 is passed as the
					// first argument of UserRequestTask.
					repository.executor.execute(new UserRequestTask(0, result, repository, password));
					result.e(((DeleteUserFragment) this.target).A(), new ObserverDispatcher((DeleteUserFragment) this.target, 8, view));
				}
			} break;
			//*** The "buy" dialog's rules click listener.
			case 13: {
				// Opens the rules screen through the global action with informationType "RULES".
				NavController navController = NavHostFragment.findNavController(((BuyDialogFragment) this.target));

				HashMap<String, Object> _hashMap = new HashMap<>();
				_hashMap.put("informationType", "RULES");
				Bundle _bundle = null;
				navController.getClass();
				_bundle = new Bundle();
				if (_hashMap.containsKey("informationType"))
					_bundle.putString("informationType", (String) _hashMap.get("informationType"));
				navController.navigate(de.elvano.mgmobile.R.id.action_global_nav_rules, _bundle, null);
			} break;
			//*** The offline list fragment's click listener: opens a new coupon.
			case 14: {
				NavController navController = null;
				// This branch finds the controller from the clicked view and never reads target.
				navController = Navigation.findNavController(view);
				CouponTable aCoupon = com.google.android.gms.internal.mlkit_vision_barcode_bundled.v0_2.q(view.getContext());
				CouponDetailTable details = new CouponDetailTable();
				// The coupon from v0_2.q and a newly built CouponDetailTable are passed together
				// to NavSalesForceAction.
				navController.navigate(new NavSalesForceAction(aCoupon, details));
			} break;
			//*** The search fragment's click listener.
			default: {
				((SearchFragment) this.target).viewModel.refreshSearch();
				// The edited filter is applied before navigating, whatever the current destination.
				NavController navController;
				navController = Navigation.findNavController(view);
				// The list the search was opened from is the previous entry. With no previous entry
				// the id stays 0, which matches no branch. In that case nothing is navigated, but
				// the keyboard is still hidden.
				int destinationId = 0;
				if (navController.getPreviousBackStackEntry() != null) destinationId = navController.getPreviousBackStackEntry().getDestination().getId();
				// Each of the five list destinations is opened anew. The map is always empty,
				// so scrollToTop is always true.
				if (destinationId == de.elvano.mgmobile.R.id.nav_coupon_overview) {
					HashMap<String, Object> _hashMap = new HashMap<>();
					Boolean                 scrollToTop;
					Bundle                  _bundle = null;
					_bundle = new Bundle();
					if (_hashMap.containsKey("scrollToTop")) {
						scrollToTop = (Boolean) _hashMap.get("scrollToTop");
						_bundle.putBoolean("scrollToTop", scrollToTop);
					} else {
						scrollToTop = true;
						_bundle.putBoolean("scrollToTop", scrollToTop);
					}
					navController.navigate(de.elvano.mgmobile.R.id.action_global_nav_coupon_overview, _bundle, null);
				} else if (destinationId == de.elvano.mgmobile.R.id.nav_coupon_overview_online) {
					HashMap<String, Object> _hashMap = new HashMap<>();
					Boolean                 scrollToTop;
					Bundle                  _bundle = null;
					_bundle = new Bundle();
					if (_hashMap.containsKey("scrollToTop")) {
						scrollToTop = (Boolean) _hashMap.get("scrollToTop");
						_bundle.putBoolean("scrollToTop", scrollToTop);
					} else {
						scrollToTop = true;
						_bundle.putBoolean("scrollToTop", scrollToTop);
					}
					navController.navigate(de.elvano.mgmobile.R.id.action_global_nav_coupon_overview_online, _bundle, null);
				} else if (destinationId == de.elvano.mgmobile.R.id.nav_coupon_overview_new) {
					HashMap<String, Object> _hashMap = new HashMap<>();
					Boolean                 scrollToTop;
					Bundle                  _bundle = null;
					_bundle = new Bundle();
					if (_hashMap.containsKey("scrollToTop")) {
						scrollToTop = (Boolean) _hashMap.get("scrollToTop");
						_bundle.putBoolean("scrollToTop", scrollToTop);
					} else {
						scrollToTop = true;
						_bundle.putBoolean("scrollToTop", scrollToTop);
					}
					navController.navigate(de.elvano.mgmobile.R.id.action_global_nav_coupon_overview_new, _bundle, null);
				} else if (destinationId == de.elvano.mgmobile.R.id.nav_coupon_watchlist) {
					HashMap<String, Object> _hashMap = new HashMap<>();
					Boolean                 scrollToTop;
					Bundle                  _bundle = null;
					_bundle = new Bundle();
					if (_hashMap.containsKey("scrollToTop")) {
						scrollToTop = (Boolean) _hashMap.get("scrollToTop");
						_bundle.putBoolean("scrollToTop", scrollToTop);
					} else {
						scrollToTop = true;
						_bundle.putBoolean("scrollToTop", scrollToTop);
					}
					navController.navigate(de.elvano.mgmobile.R.id.action_global_nav_coupon_watchlist, _bundle, null);
				} else if (destinationId == de.elvano.mgmobile.R.id.nav_coupon_bought) {
					HashMap<String, Object> _hashMap = new HashMap<>();
					Boolean                 scrollToTop;
					Bundle                  _bundle = null;
					_bundle = new Bundle();
					if (_hashMap.containsKey("scrollToTop")) {
						scrollToTop = (Boolean) _hashMap.get("scrollToTop");
						_bundle.putBoolean("scrollToTop", scrollToTop);
					} else {
						scrollToTop = true;
						_bundle.putBoolean("scrollToTop", scrollToTop);
					}
					navController.navigate(de.elvano.mgmobile.R.id.action_global_nav_coupon_bought, _bundle, null);
				}
				// The keyboard is hidden only when t() and the input method service are both
				// non-null, using the clicked view's window token.
				if (((SearchFragment) this.target).t() != null) {
					final InputMethodManager inputMethodManager =
							(InputMethodManager) ((SearchFragment) this.target).t().getSystemService(Context.INPUT_METHOD_SERVICE);
					if (inputMethodManager != null)
						inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			} break;
		}
	}

}
