package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.account.changeUserData.ChangeUserDataFragment;
import app.compat.ClickListener;
import changeuserdata.ChangeUserDataState;

/**
 * Binds the change-user-data form. The fragment supplies the submit click handler, state fills
 * nine inputs, and one write-back listener per input copies edits back into state.
 */
public final class ChangeUserDataBindingImpl extends ChangeUserDataBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public ClickListener clickListener;
    /**
     * These indices must match the switch in ChangeUserDataInverseListener. If two fields used the
     * same index, both would write into one state field.
     */
    public final ChangeUserDataInverseListener cityListener = new ChangeUserDataInverseListener(this, 0);
    public final ChangeUserDataInverseListener passwordListener = new ChangeUserDataInverseListener(this, 1);
    public final ChangeUserDataInverseListener phoneListener = new ChangeUserDataInverseListener(this, 2);
    public final ChangeUserDataInverseListener postCodeListener = new ChangeUserDataInverseListener(this, 3);
    public final ChangeUserDataInverseListener streetListener = new ChangeUserDataInverseListener(this, 4);
    public final ChangeUserDataInverseListener firstNameListener = new ChangeUserDataInverseListener(this, 5);
    public final ChangeUserDataInverseListener lastNameListener = new ChangeUserDataInverseListener(this, 6);
    public final ChangeUserDataInverseListener birthdayListener = new ChangeUserDataInverseListener(this, 7);
    public final ChangeUserDataInverseListener salutationListener = new ChangeUserDataInverseListener(this, 8);
    // Pending-change bits: 1 fragment, 2 state, 4 full rebind.
    public long mDirtyFlags = -1L;

    static {
        // These ids fill slots 11–20. Slots 1–10 hold the bound inputs and the button, and slot 0
        // is the root. All must stay below the array length of 21.
        VIEWS_WITH_IDS.put(R.id.change_user_data_password_input_layout, 11);
        VIEWS_WITH_IDS.put(R.id.change_user_data_salutation_input_layout, 12);
        VIEWS_WITH_IDS.put(R.id.change_user_data_first_name_input_layout, 13);
        VIEWS_WITH_IDS.put(R.id.change_user_data_last_name_input_layout, 14);
        VIEWS_WITH_IDS.put(R.id.change_user_data_birthday_input_layout, 15);
        VIEWS_WITH_IDS.put(R.id.change_user_data_street_input_layout, 16);
        VIEWS_WITH_IDS.put(R.id.change_user_data_post_code_input_layout, 17);
        VIEWS_WITH_IDS.put(R.id.change_user_data_city_input_layout, 18);
        VIEWS_WITH_IDS.put(R.id.change_user_data_phone_input_layout, 19);
        VIEWS_WITH_IDS.put(R.id.change_user_data_required_text, 20);
    }

    public ChangeUserDataBindingImpl(View view) {
        // 21 is the length of the views array, covering slots 0 through 20.
        this(view, i_2.W(view, 21, null, VIEWS_WITH_IDS));
    }

    private ChangeUserDataBindingImpl(View view, Object[] views) {
        // Slot mapping: 10 submit, 8/18 city, 1/11 password, 9/19 phone, 7/17 postCode, 6/16
        // street, 5 firstName, 3 lastName, 4 birthday, 2 salutation.
        super(null, view, (Button) views[10], (TextInputEditText) views[8], (TextInputLayout) views[18], (TextInputEditText) views[1], (TextInputLayout) views[11], (TextInputEditText) views[9], (TextInputLayout) views[19], (TextInputEditText) views[7], (TextInputLayout) views[17], (TextInputEditText) views[6], (TextInputLayout) views[16], (TextInputEditText) views[5], (TextInputEditText) views[3], (TextInputEditText) views[4], (TextInputEditText) views[2]);
        TextInputLayout birthdayLayout = (TextInputLayout) views[15];
        TextInputLayout firstNameLayout = (TextInputLayout) views[13];
        TextInputLayout lastNameLayout = (TextInputLayout) views[14];
        TextInputLayout salutationLayout = (TextInputLayout) views[12];
        TextView requiredText = (TextView) views[20];
        submitButton.setTag(null);
        cityInput.setTag(null);
        passwordInput.setTag(null);
        phoneInput.setTag(null);
        postCodeInput.setTag(null);
        streetInput.setTag(null);
        ((ScrollView) views[0]).setTag(null);
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        birthdayInput.setTag(null);
        salutationInput.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit 4, so the first pass sets the listener, the text and the
        // watchers.
        U();
    }

    @Override
    public final void P() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock. Bits set during the pass wait for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChangeUserDataFragment fragment = this.fragment;
        ChangeUserDataState state = this.state;
        // Mask 5 covers fragment bit 1 and full-rebind bit 4. For example, flags 1 gives 1 & 5 =
        // 1.
        long fragmentFlags = 5L & dirtyFlags;
        ClickListener clickListener;
        // If the fragment is null, the button is set with a null listener.
        if (fragmentFlags != 0L && fragment != null) {
            clickListener = this.clickListener;
            // The listener is created once and reused. Only its target follows the fragment.
            if (clickListener == null) {
                clickListener = new ClickListener(9);
                this.clickListener = clickListener;
            }
            clickListener.target = fragment;
        } else {
            clickListener = null;
        }
        // Mask 6 covers state bit 2 and full-rebind bit 4.
        long stateFlags = 6L & dirtyFlags;
        String firstName;
        String phone;
        String password;
        String postCode;
        String birthday;
        String lastName;
        String street;
        String salutation;
        String city;
        // If state is null, all nine inputs are written with null.
        if (stateFlags != 0L && state != null) {
            firstName = state.firstName;
            phone = state.phone;
            password = state.password;
            postCode = state.postCode;
            birthday = state.birthday;
            lastName = state.lastName;
            street = state.street;
            salutation = state.salutation;
            city = state.city;
        } else {
            salutation = null;
            city = null;
            firstName = null;
            street = null;
            phone = null;
            password = null;
            postCode = null;
            birthday = null;
            lastName = null;
        }
        if (fragmentFlags != 0L) {
            submitButton.setOnClickListener(clickListener);
        }
        // On the first pass the text is written before the watchers below are attached.
        if (stateFlags != 0L) {
            TextViewBindingAdapter.setText(cityInput, city);
            TextViewBindingAdapter.setText(passwordInput, password);
            TextViewBindingAdapter.setText(phoneInput, phone);
            TextViewBindingAdapter.setText(postCodeInput, postCode);
            TextViewBindingAdapter.setText(streetInput, street);
            TextViewBindingAdapter.setText(firstNameInput, firstName);
            TextViewBindingAdapter.setText(lastNameInput, lastName);
            TextViewBindingAdapter.setText(birthdayInput, birthday);
            TextViewBindingAdapter.setText(salutationInput, salutation);
        }
        // Watchers are attached only on a full rebind, never on a fragment or state change alone.
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(cityInput, null, null, null, cityListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, phoneListener);
            TextViewBindingAdapter.setTextWatcher(postCodeInput, null, null, null, postCodeListener);
            TextViewBindingAdapter.setTextWatcher(streetInput, null, null, null, streetListener);
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameListener);
            TextViewBindingAdapter.setTextWatcher(lastNameInput, null, null, null, lastNameListener);
            TextViewBindingAdapter.setTextWatcher(birthdayInput, null, null, null, birthdayListener);
            TextViewBindingAdapter.setTextWatcher(salutationInput, null, null, null, salutationListener);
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
        // Overwrites the flags with 4. Pending bits 1 and 2 are still handled, because masks 5 and
        // 6 include 4.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        Z();
    }

    @Override
    public final boolean X(int index, Object obj, int i) {
        return false;
    }

    @Override
    public final void setFragment(ChangeUserDataFragment fragment) {
        // Only bit 1 is marked, so the field text is not rewritten.
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        y(3);
        Z();
    }
}
