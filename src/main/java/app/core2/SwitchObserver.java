/*
 * One observer class serves many screens. The case index fixed at construction picks how a casts
 * its target and parameter, and which update follows. Cases 4 to 9 and 15 to 17 show a
 * SnackbarMessage on a fragment. Other cases toggle the visibility of preferences, menu items and
 * tabs, fill adapters, stop loading indicators or show a connectivity dialog. Case 0 forwards
 * values into a SwitchableLiveData, which is how SwitchableLiveData.setSource registers it. Target
 * and parameter must match the case, or the casts throw ClassCastException when a value arrives.
 */
package app.core2;

import android.app.Dialog;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import app.coupon.ui.ExitDialogListener;
import app.binding.InitInformationBaseBinding;
import app.binding.ListBinding;
import app.binding.SearchBinding;
import app.binding.SearchBindingBase;
import de.elvano.mgmobile.InitInformationActivity;
import de.elvano.mgmobile.MainActivity;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.account.changeEmail.ChangeEmailFragment;
import de.elvano.mgmobile.ui.account.changePassword.ChangePasswordFragment;
import de.elvano.mgmobile.ui.account.changeUserData.ChangeUserDataFragment;
import de.elvano.mgmobile.ui.account.deleteUser.DeleteUserFragment;
import de.elvano.mgmobile.ui.contact.ContactFragment;
import de.elvano.mgmobile.ui.couponBuy.BuyDialogFragment;
import de.elvano.mgmobile.ui.couponDetail.CouponDetailFragment;
import de.elvano.mgmobile.ui.couponOverview.CouponOverviewFragment;
import de.elvano.mgmobile.ui.couponView.CouponViewFragment;
import de.elvano.mgmobile.ui.gallery.GalleryFragment;
import de.elvano.mgmobile.ui.klarna.KlarnaFragment;
import de.elvano.mgmobile.ui.login.LoginDialogFragment;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;
import de.elvano.mgmobile.ui.search.SearchFragment;
import de.elvano.mgmobile.ui.settings.SettingsFragment;
import app.coupon.detail.CouponDetailAdapter;
import app.ui.SnackbarMessage;
import app.coupon2.CouponType;
import cache.OfflineListResponse;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.tabs.TabLayout;
import app.sector.SectorEntry;
import app.coupons.DbRunnable;
import app.coupons2.SortOptionsViewModel;

import java.util.List;

public final class SwitchObserver implements androidx.lifecycle.f0_2 {
    /**
     * Its type depends on caseIndex: for example a SwitchPreferenceCompat for 21, a MainActivity
     * for 2 and a SwitchableLiveData for 0.
     */
    public final Object target;
    /**
     * Selects the switch branch in a. Any value outside 0 to 21 reaches the default branch, which
     * treats target as a Preference.
     */
    public final int caseIndex;

    public SwitchObserver(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void a(Object parameter) {
        int index = this.caseIndex;
        Object target = this.target;
        switch (index) {
            case 21: {
                final SwitchPreferenceCompat preference = (SwitchPreferenceCompat) target;
                final OfflineListResponse entry = (OfflineListResponse) parameter;
                int partnerId = 2;
                int defaultPartnerId = SettingsFragment.DEFAULT_VALUE;
                // The preference is visible only when the user is in group 2. Only a real change
                // reposts the preference list.
                boolean res = entry.groupIds.get(partnerId) != null;
                // A null groupIds throws here. Example: if get(2) returns any non-null value, the
                // switch is shown; if it returns null, the switch is hidden.
                preference.setVisible(res);
                break;
            }
            case 20: {
                final TapTargetView dismissView = (TapTargetView) target;
                boolean doReset = (boolean) parameter;
                int value = SearchFragment.DEFAULT_VALUE;
                // Only true dismisses the tap target view, and false leaves it showing. A null
                // parameter throws on unboxing.
                if (doReset) {
                    dismissView.dismiss(false);
                }
                break;
            }
            case 19: {
                final SearchBinding searchBinding = (SearchBinding) target;
                final SectorEntry item = (SectorEntry) parameter;
                int defaultValue = SearchFragment.DEFAULT_VALUE;
                // Passing false as the filter flag sets the region name without filtering, so
                // setting it does not pop up the suggestion dropdown.
                searchBinding.regionInput.setText(item.name, false);
                break;
            }
            case 18: {
                final SearchBindingBase searchBinding = (SearchBindingBase) target;
                final List<String> filters = (List<String>) parameter;
                // A null list keeps the current adapter. A non-null list, even an empty one,
                // replaces it with a new ArrayAdapter on the dropdown item layout.
                if (filters != null) {
                    searchBinding.autoCompleteField.setAdapter(new ArrayAdapter<>(searchBinding.autoCompleteField.getContext(), R.layout.dropdown_menu_popup_item, filters));
                }
                break;
            }
            case 17: {
                final RegistrationFragment registrationFragment = (RegistrationFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                androidx.databinding.i_2 binding = registrationFragment.binding;
                // Unlike the other snackbar cases, this one checks the binding for null and drops
                // the message when the binding is gone.
                if (binding != null) {
                    message.showSnackbar(binding.e, registrationFragment);
                }
                break;
            }
            case 16: {
                final LoginDialogFragment loginDialogFragment = (LoginDialogFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                message.showSnackbar(loginDialogFragment.binding.e, loginDialogFragment);
                break;
            }
            case 15: {
                final KlarnaFragment klarnaFragment = (KlarnaFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                // The message is shown on the root of paymentBinding, not on a field e.
                message.showSnackbar(klarnaFragment.paymentBinding.getRoot(), klarnaFragment);
                break;
            }
            case 14: {
                final recycler.GalleryAdapter galleryAdapter = (recycler.GalleryAdapter) target;
                final List imageIds = (List) parameter;
                int defaultImageId = GalleryFragment.INITIAL_VALUE;
                // Null or empty lists are ignored, so the adapter keeps its previous images. A
                // non-empty list replaces e, then e() is called.
                if (imageIds != null && !imageIds.isEmpty()) {
                    galleryAdapter.e = imageIds;
                    galleryAdapter.e();
                }
                break;
            }
            case 13: {
                final CouponViewFragment viewFragment = (CouponViewFragment) target;
                final String type = (String) parameter;
                // Example: type "A" with tabs tagged A and B selects A's tab and disables B's, and
                // any untagged tab is disabled too. A null or empty type skips to the loop below,
                // which enables every tab.
                if (type != null) {
                    int zero = CouponViewFragment.ZERO;
                    viewFragment.getClass();
                    if (!type.equals("")) {
                        for (int i = 0; i < viewFragment.tabLayout.getTabCount(); i++) {
                            TabLayout.Tab tab = viewFragment.tabLayout.getTabAt(i);
                            if (tab == null) {
                                // In this selecting loop a missing tab stops everything with an
                                // exception, while the enabling loop below simply skips it.
                                throw new NullPointerException("Tab not found");
                            }
                            if (tab.getTag() != null && tab.getTag() instanceof CouponType && ((CouponType) tab.getTag()).key.equals(type)) {
                                viewFragment.tabLayout.selectTab(tab);
                            } else {
                                tab.view.setEnabled(false);
                            }
                        }
                        // This break leaves the switch, so the enabling loop runs only for a null
                        // or empty type.
                        break;
                    }
                }
                for (int i = 0; i < viewFragment.tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = viewFragment.tabLayout.getTabAt(i);
                    if (tab != null) {
                        tab.view.setEnabled(true);
                    }
                }
                break;
            }
            case 12: {
                final SortOptionsViewModel sortOptionsViewModel = (SortOptionsViewModel) target;
                final Double progress = (Double) parameter;
                sortOptionsViewModel.getClass();
                // A new place, when the old and new values are both non-zero and differ, drops the
                // stored coupons of the old place and reloads the list. For example, 0.0 to 5.0
                // only records, 5.0 to 7.0 reloads, and 7.0 to 0.0 only records. A null value
                // throws on unboxing.
                if (progress != 0.0 && sortOptionsViewModel.progress != 0.0 && sortOptionsViewModel.progress != progress) {
                    // The clearing is handed to the repository executor as DbRunnable case 3 on
                    // its dao. e() runs as soon as execute returns, which need not be after the
                    // clearing has finished.
                    sortOptionsViewModel.searchRepository.executor.execute(new DbRunnable(sortOptionsViewModel.searchRepository.dao, 3));
                    sortOptionsViewModel.e();
                }
                // The value is stored on every call, including 0.0, so the next value is compared
                // against it.
                sortOptionsViewModel.progress = progress;
                break;
            }
            case 11: {
                final ListBinding listBinding = (ListBinding) target;
                final boolean isLoading = (boolean) parameter;
                int defaultPosition = CouponOverviewFragment.DEFAULT_POSITION;
                // true changes nothing. false hides the progress bar and ends any pull-to-refresh
                // that is shown. A null parameter throws on unboxing.
                if (!isLoading) {
                    listBinding.progressBar.setVisibility(View.GONE);
                    // setRefreshing(false) is called only while a refresh is shown.
                    if (listBinding.refreshLayout.isRefreshing()) {
                        listBinding.refreshLayout.setRefreshing(false);
                    }
                }
                break;
            }
            case 10: {
                final CouponDetailAdapter detailAdapter = (CouponDetailAdapter) target;
                final List imageIds = (List) parameter;
                int no_id = CouponDetailFragment.NO_ID;
                // Null or empty lists are ignored. Every view type stores the list in items. View
                // type 0 then gets one e() call and any other type gets two.
                if (imageIds != null && !imageIds.isEmpty()) {
                    switch (detailAdapter.viewType) {
                        case 0:
                            detailAdapter.items = imageIds;
                            break;
                        default:
                            detailAdapter.items = imageIds;
                            detailAdapter.e();
                            break;
                    }
                    detailAdapter.e();
                }
                break;
            }
            case 9: {
                // Cases 4 to 9 differ only in the fragment type. Each shows the message on its
                // binding's e with the fragment as the second argument, and assumes the binding is
                // not null.
                final BuyDialogFragment buyDialogFragment = (BuyDialogFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                message.showSnackbar(buyDialogFragment.binding.e, buyDialogFragment);
                break;
            }
            case 8: {
                final ContactFragment contactFragment = (ContactFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                message.showSnackbar(contactFragment.binding.e, contactFragment);
                break;
            }
            case 7: {
                final DeleteUserFragment userFragment = (DeleteUserFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                message.showSnackbar(userFragment.binding.e, userFragment);
                break;
            }
            case 6: {
                final ChangeUserDataFragment dataFragment = (ChangeUserDataFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                message.showSnackbar(dataFragment.binding.e, dataFragment);
                break;
            }
            case 5: {
                final ChangePasswordFragment passwordFragment = (ChangePasswordFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                message.showSnackbar(passwordFragment.binding.e, passwordFragment);
                break;
            }
            case 4: {
                final ChangeEmailFragment emailFragment = (ChangeEmailFragment) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                message.showSnackbar(emailFragment.binding.e, emailFragment);
                break;
            }
            // Builds a themed dialog with the message text, a quit button and a retry button,
            // whose ExitDialogListener indices are 0 and 1.
            case 2:
                final MainActivity activity = (MainActivity) target;
                final SnackbarMessage message = (SnackbarMessage) parameter;
                int defaultFlag = MainActivity.defaultFlag;
                c5.b_2 mBuilder = new c5.b_2(activity, R.style.AppTheme_PopupOverlay);
                mBuilder.x(message.messageText);
                mBuilder.u(R.string.connectivity_dialog_quit_app_button, new ExitDialogListener(activity, 0));
                mBuilder.w(R.string.connectivity_dialog_retry_button, new ExitDialogListener(activity, 1));
                mBuilder.r();
                Dialog mDialog = mBuilder.create();
                mDialog.show();
                // The window is widened to match the parent and given wrap-content height only
                // after show(), and only when the dialog has a window.
                if (mDialog.getWindow() != null) {
                    WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    mDialog.getWindow().setAttributes(params);
                }
                break;
            case 3:
                final Menu menu = (Menu) target;
                final Boolean showMenu = (Boolean) parameter;
                int defaultResource = MainActivity.defaultFlag;
                // findItem must find nav_partner in this menu, and a null showMenu throws when it
                // is unboxed for setVisible.
                menu.findItem(R.id.nav_partner).setVisible(showMenu);
                break;
            case 1:
                final InitInformationBaseBinding viewBinding = (InitInformationBaseBinding) target;
                final SnackbarMessage message1 = (SnackbarMessage) parameter;
                int defaultView = InitInformationActivity.DEFAULT_VIEW;
                // Passes null as the second argument, where the fragment cases pass the fragment
                // itself.
                message1.showSnackbar(viewBinding.e, null);
                break;
            case 0:
                final SwitchableLiveData dataSwitcher = (SwitchableLiveData) target;
                // Each value from the source given to SwitchableLiveData.setSource is handed to
                // that live data's k, unchanged.
                dataSwitcher.k(parameter);
                break;
            default: {
                final Preference preference = (Preference) target;
                // Unlike case 21, the visibility comes straight from the observed Boolean, not
                // from a group lookup.
                final Boolean result = (Boolean) parameter;
                int defaultPartnerId = SettingsFragment.DEFAULT_VALUE;
                // A null result is ignored. Otherwise this follows case 21: only a change reposts
                // the preference list.
                if (result != null) {
                    preference.setVisible(result);
                }
                break;
            }
        }
    }
}
