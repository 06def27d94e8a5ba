/*
 * Maps data-binding layout resource ids to this app's binding classes. A static table turns each
 * R.layout id into a local index from 1 to 20. getDataBinder switches on that index, checks the
 * root view's tag against "layout/<name>_0" and constructs the matching binding. getLayoutId works
 * the other way, from a tag back to the resource id, by reading LAYOUT_NAMES through the same
 * index. collectDependencies names one further mapper, while the array overload of getDataBinder
 * and convertBrIdToString construct nothing here.
 */
package de.elvano.mgmobile;

import util.ObjectValidator;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BuyDialogBindingImpl;
import app.binding.ChangeEmailBindingImpl;
import app.binding.ChangePasswordBindingImpl;
import app.binding.ChangeUserDataBindingImpl;
import app.binding.ContactFragmentBinding;
import app.binding.CouponDetailBindingImpl;
import app.binding.CouponItemBinding;
import app.binding.CouponOverviewBinding;
import app.binding.CouponViewBindingImpl;
import app.binding.DeleteUserBindingImpl;
import app.binding.InitInformationBinding;
import app.binding.InitPermissionBinding2;
import app.binding.LoginBindingImpl;
import app.binding.OfflineListBindingImpl;
import app.binding.PartnerManualBindingImpl;
import app.binding.RegistrationFragmentBinding;
import app.binding.SearchCityBinding;
import app.binding.SearchFragmentBinding;
import app.binding.StepsBinding;
import app.binding.AccountChargeBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by R.layout id and valued by a local index from 1 to 20. SparseIntArray.get returns 0
     * for a missing key, so 0 means "not registered" in both getDataBinder overloads and is never
     * a valid index. The initial capacity of 20 matches the number of put calls in the static
     * block.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(20);

    /**
     * The names of the layouts by local index minus one.
     */
    private static final String[] LAYOUT_NAMES = {
            "activity_init", "activity_init_information", "activity_init_permission", "fragment_account_charge",
            "fragment_change_email", "fragment_change_password", "fragment_change_user_data", "fragment_contact",
            "fragment_coupon_detail", "fragment_coupon_overview", "fragment_coupon_overview_item", "fragment_coupon_view",
            "fragment_delete_user", "fragment_dialog_buy", "fragment_dialog_login", "fragment_dialog_partner_manual",
            "fragment_offline_list", "fragment_registration", "fragment_search", "include_search_base"};

    static {
        // Each index must equal the case number that handles its layout in getDataBinder; renumbering one
        // side without the other hands a view to the wrong binding class.
        layoutIds.put(R.layout.activity_init, 1);
        layoutIds.put(R.layout.activity_init_information, 2);
        layoutIds.put(R.layout.activity_init_permission, 3);
        layoutIds.put(R.layout.fragment_account_charge, 4);
        layoutIds.put(R.layout.fragment_change_email, 5);
        layoutIds.put(R.layout.fragment_change_password, 6);
        layoutIds.put(R.layout.fragment_change_user_data, 7);
        layoutIds.put(R.layout.fragment_contact, 8);
        layoutIds.put(R.layout.fragment_coupon_detail, 9);
        layoutIds.put(R.layout.fragment_coupon_overview, 10);
        layoutIds.put(R.layout.fragment_coupon_overview_item, 11);
        layoutIds.put(R.layout.fragment_coupon_view, 12);
        layoutIds.put(R.layout.fragment_delete_user, 13);
        layoutIds.put(R.layout.fragment_dialog_buy, 14);
        layoutIds.put(R.layout.fragment_dialog_login, 15);
        layoutIds.put(R.layout.fragment_dialog_partner_manual, 16);
        layoutIds.put(R.layout.fragment_offline_list, 17);
        layoutIds.put(R.layout.fragment_registration, 18);
        layoutIds.put(R.layout.fragment_search, 19);
        layoutIds.put(R.layout.include_search_base, 20);
    }

    /**
     * Returns a new one-element list holding the base-adapters mapper from the data binding
     * library on each call, so layouts and ids this mapper does not know can be looked up there.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves layoutId through layoutIds and returns null for an unregistered id. For a
     * registered id the root view must carry a tag: a null tag throws RuntimeException, and any
     * tag other than the one expected for that index throws IllegalArgumentException naming the
     * layout and the received tag. Each successful call wraps the given view in a new binding
     * object, and the component argument is not used.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: fragment_search is registered as 19, so case 19 accepts only the exact tag
            // "layout/fragment_search_0" and builds a SearchFragmentBinding, while a tag such as
            // "layout/fragment_search_1" reaches the throw. Every case accepts only the _0
            // variant.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_init_0".equals(tag)) {
                        // Binding class names do not follow the layout names (activity_init gives
                        // StepsBinding, include_search_base gives SearchCityBinding), so the class
                        // for a layout can only be read from its case.
                        return new StepsBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for activity_init is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/activity_init_information_0".equals(tag)) {
                        return new InitInformationBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for activity_init_information is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/activity_init_permission_0".equals(tag)) {
                        // activity_init_permission yields InitPermissionBinding2, the type
                        // InitPermissionActivity casts to after inflating that layout.
                        return new InitPermissionBinding2(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for activity_init_permission is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/fragment_account_charge_0".equals(tag)) {
                        return new AccountChargeBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_account_charge is invalid. Received: ", tag));
                }
                case 5: {
                    if ("layout/fragment_change_email_0".equals(tag)) {
                        return new ChangeEmailBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_change_email is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/fragment_change_password_0".equals(tag)) {
                        return new ChangePasswordBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_change_password is invalid. Received: ", tag));
                }
                case 7: {
                    if ("layout/fragment_change_user_data_0".equals(tag)) {
                        return new ChangeUserDataBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_change_user_data is invalid. Received: ", tag));
                }
                case 8: {
                    if ("layout/fragment_contact_0".equals(tag)) {
                        return new ContactFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_contact is invalid. Received: ", tag));
                }
                case 9: {
                    if ("layout/fragment_coupon_detail_0".equals(tag)) {
                        return new CouponDetailBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_coupon_detail is invalid. Received: ", tag));
                }
                case 10: {
                    if ("layout/fragment_coupon_overview_0".equals(tag)) {
                        return new CouponOverviewBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_coupon_overview is invalid. Received: ", tag));
                }
                case 11: {
                    if ("layout/fragment_coupon_overview_item_0".equals(tag)) {
                        return new CouponItemBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_coupon_overview_item is invalid. Received: ", tag));
                }
                case 12: {
                    if ("layout/fragment_coupon_view_0".equals(tag)) {
                        return new CouponViewBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_coupon_view is invalid. Received: ", tag));
                }
                case 13: {
                    if ("layout/fragment_delete_user_0".equals(tag)) {
                        return new DeleteUserBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_delete_user is invalid. Received: ", tag));
                }
                case 14: {
                    if ("layout/fragment_dialog_buy_0".equals(tag)) {
                        return new BuyDialogBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_dialog_buy is invalid. Received: ", tag));
                }
                case 15: {
                    if ("layout/fragment_dialog_login_0".equals(tag)) {
                        return new LoginBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_dialog_login is invalid. Received: ", tag));
                }
                case 16: {
                    if ("layout/fragment_dialog_partner_manual_0".equals(tag)) {
                        return new PartnerManualBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_dialog_partner_manual is invalid. Received: ", tag));
                }
                case 17: {
                    if ("layout/fragment_offline_list_0".equals(tag)) {
                        return new OfflineListBindingImpl(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_offline_list is invalid. Received: ", tag));
                }
                case 18: {
                    if ("layout/fragment_registration_0".equals(tag)) {
                        return new RegistrationFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_registration is invalid. Received: ", tag));
                }
                case 19: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new SearchFragmentBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for fragment_search is invalid. Received: ", tag));
                }
                case 20: {
                    if ("layout/include_search_base_0".equals(tag)) {
                        return new SearchCityBinding(view);
                    }
                    throw new IllegalArgumentException(ObjectValidator.n("The tag for include_search_base is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutIds has no entry for layoutId, because every registered index 1
        // to 20 either returns or throws inside its case.
        return null;
    }

    /**
     * Multi-root overload: returns null for an empty array and for every layout. Its only effect
     * is that a registered layout whose first view has no tag throws RuntimeException, the same
     * check the single-view overload makes. Views after the first are not inspected.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * @return the layout id of the root view's tag ("layout/<name>_0"), or 0 for a layout not
     *     registered here
     */
    @Override
    public final int getLayoutId(String tag) {
        // Null and anything not shaped "layout/<name>_0" give 0, the same value returned for a
        // well-formed tag whose name is not registered.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Strips the seven-character prefix and the two-character suffix, so
        // "layout/fragment_search_0" gives "fragment_search".
        String name = tag.substring("layout/".length(), tag.length() - 2);
        for (int i = 0; i < layoutIds.size(); i++) {
            int layoutId = layoutIds.keyAt(i);
            // valueAt gives the 1-based local index, so subtracting 1 indexes LAYOUT_NAMES. For
            // fragment_search, index 19 reads element 18, and the key at that position,
            // R.layout.fragment_search, is returned. The scan is linear over all 20 entries and
            // depends on LAYOUT_NAMES following the same order as the numbers in the static block.
            if (name.equals(LAYOUT_NAMES[layoutIds.valueAt(i) - 1])) {
                return layoutId;
            }
        }
        return 0;
    }

    /**
     * @return null: the names of the binding variables are not kept
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }
}
