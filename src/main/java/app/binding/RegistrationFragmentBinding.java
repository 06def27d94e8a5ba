/*
 * Binds the registration fragment's views to a RegistrationViewModel and the RegistrationFragment,
 * redrawing only what pendingFlags marks dirty. setFragment, the birthday LiveData callback and U
 * set bits under a lock. P swaps the flags for zero and tests masks: bits 2 or 8 reattach the
 * click listeners, bits 1, 4 or 8 rebind the birthday text, and bits 4 or 8 rebind the other
 * fields. Bit 8 also installs the watchers that push edits back through the inverse listeners. The
 * constructor ends with U, so the first pass binds everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.registration.RegistrationViewModel;
import de.elvano.mgmobile.ui.registration.RegistrationFragment;

/**
 * Widget fields such as birthday, city and registerButton, and the fragment and viewModel fields,
 * are inherited from RegistrationBinding and filled by the super call.
 */
public final class RegistrationFragmentBinding extends RegistrationBinding{

    /**
     * Maps layout view ids to slots 18 through 32 of the constructor's object array; slots 0 to 17
     * have no entry here.
     */
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Cached between passes: P creates each click listener on the first pass that has a fragment,
     * and afterwards only updates that listener's fragment field.
     */
    public RegistrationClickListener birthdayListener;
    /**
     * Each inverse listener is given this binding and a distinct index from 0 to 13 in the
     * constructor; the index, not the field name, is what the listener receives.
     */
    public final RegistrationInverseListener phoneAttrChanged;
    public final RegistrationInverseListener postCodeAttrChanged;
    public final RegistrationInverseListener giftCodeAttrChanged;
    public final RegistrationInverseListener lastNameAttrChanged;
    public final RegistrationInverseListener passwordAttrChanged;
    public final RegistrationInverseListener passwordRepeatAttrChanged;
    public final RegistrationInverseListener privacyCheckBoxAttrChanged;
    public final RegistrationInverseListener streetAttrChanged;
    public final RegistrationInverseListener termsCheckBoxAttrChanged;
    public final RegistrationInverseListener birthdayAttrChanged;
    public final RegistrationInverseListener cityAttrChanged;
    public final RegistrationInverseListener emailAttrChanged;
    public final RegistrationInverseListener emailRepeatAttrChanged;
    public final RegistrationInverseListener firstNameAttrChanged;
    /**
     * Built with action 3, which RegistrationClickListener routes to the privacy page.
     */
    public RegistrationClickListener privacyListener;

    /**
     * Built with action 0, which validates and submits the form.
     */
    public RegistrationClickListener registerListener;

    /**
     * Built with action 2, which opens the terms page.
     */
    public RegistrationClickListener termsListener;

    // Dirty bits: 1 = birthday value changed, 2 = fragment set, 8 = everything invalidated
    public long pendingFlags;

    static {
        // Built once when the class loads; the entries are never changed afterwards.
        SparseIntArray sparseintarray = new SparseIntArray();
        VIEW_ID_MAP = sparseintarray;
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_email_input_layout, 18);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_email_repeat_input_layout, 19);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_password_input_layout, 20);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_password_repeat_input_layout, 21);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_salutation_input_layout, 22);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_salutation_autocomplete_edit, 23);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_first_name_input_layout, 24);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_last_name_input_layout, 25);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_street_input_layout, 26);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_post_code_input_layout, 27);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_city_input_layout, 28);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_birthday_input_layout, 29);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_phone_input_layout, 30);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_gift_code_input_layout, 31);
            sparseintarray.put(de.elvano.mgmobile.R.id.registration_required_text, 32);
        }

    public RegistrationFragmentBinding(View view) {
        // 33 is one more than 32, the highest slot number used both in VIEW_ID_MAP and by the
        // private constructor.
        this(view, W(view, 33, null, VIEW_ID_MAP));
    }

    /**
     * Private, so that the array is obtained once by the public constructor and used in both the
     * super call and the body.
     */
    private RegistrationFragmentBinding(View view, Object[] objArr){
        // The argument order must match RegistrationBinding's constructor exactly. Each slot is
        // cast to the type that constructor expects, so a layout change that moves a view to
        // another slot fails here with ClassCastException or binds the wrong widget.
        super(null, view, (TextInputEditText)objArr[10], (TextInputLayout)objArr[29], (Button)objArr[17],
        (TextInputEditText)objArr[9], (TextInputLayout)objArr[28], (TextInputEditText)objArr[1],
        (TextInputLayout)objArr[18], (TextInputEditText)objArr[2], (TextInputLayout)objArr[19],
        (TextInputEditText)objArr[5], (TextInputLayout)objArr[24], (TextInputEditText)objArr[12],
        (TextInputEditText)objArr[6], (TextInputLayout)objArr[25], (TextInputEditText)objArr[3],
        (TextInputLayout)objArr[20], (TextInputEditText)objArr[4], (TextInputLayout)objArr[21],
        (TextInputEditText)objArr[11], (TextInputEditText)objArr[8], (TextInputLayout)objArr[27],
        (Button)objArr[16], (CheckBox)objArr[15], (AutoCompleteTextView)objArr[23], (TextInputLayout)objArr[22],
        (TextInputEditText)objArr[7], (TextInputLayout)objArr[26], (Button)objArr[14], (CheckBox)objArr[13]);

        // All inverse listeners are created before U runs, so they already exist when a pass with
        // bit 8 attaches them.
        birthdayAttrChanged = new RegistrationInverseListener(this, 5);
        cityAttrChanged = new RegistrationInverseListener(this, 6);
        emailAttrChanged = new RegistrationInverseListener(this, 7);
        emailRepeatAttrChanged = new RegistrationInverseListener(this, 8);
        firstNameAttrChanged = new RegistrationInverseListener(this, 9);
        giftCodeAttrChanged = new RegistrationInverseListener(this, 10);
        lastNameAttrChanged = new RegistrationInverseListener(this, 11);
        passwordAttrChanged = new RegistrationInverseListener(this, 12);
        passwordRepeatAttrChanged = new RegistrationInverseListener(this, 13);
        phoneAttrChanged = new RegistrationInverseListener(this, 0);
        postCodeAttrChanged = new RegistrationInverseListener(this, 1);
        privacyCheckBoxAttrChanged = new RegistrationInverseListener(this, 2);
        streetAttrChanged = new RegistrationInverseListener(this, 3);
        termsCheckBoxAttrChanged = new RegistrationInverseListener(this, 4);
        // This starts with every bit set, but U() below overwrites it with 8. The value
        // 8 alone passes all three masks in executeBindings (8&10, 8&13 and 8&12 are all nonzero),
        // so the first pass does everything.
        pendingFlags = -1L;
        TextInputLayout giftCodeLayout = (TextInputLayout)objArr[31];
        TextInputLayout phoneLayout = (TextInputLayout)objArr[30];
        TextView textview = (TextView)objArr[32];
        ((ScrollView)objArr[0]).setTag(null);
        birthday.setTag(null);
        registerButton.setTag(null);
        city.setTag(null);
        email.setTag(null);
        emailRepeat.setTag(null);
        firstName.setTag(null);
        giftCode.setTag(null);
        lastName.setTag(null);
        password.setTag(null);
        passwordRepeat.setTag(null);
        phone.setTag(null);
        postCode.setTag(null);
        privacyButton.setTag(null);
        privacyCheckBox.setTag(null);
        street.setTag(null);
        termsButton.setTag(null);
        termsCheckBox.setTag(null);
        // Stores the binding on the root view under the dataBinding id, so it can be fetched from
        // that view later.
        view.setTag(de.elvano.mgmobile.R.id.dataBinding, this);
        // Runs last, after every field and listener is set, and writes 8 over the -1 assigned
        // above.
        U();
    }

    /**
     * fragment and viewModel are copied once into locals, so the whole pass works on one
     * consistent pair even if a setter changes a field meanwhile.
     */
    @Override
    public final void P() {
        long flags;
        final RegistrationFragment currentFragment;
        final RegistrationViewModel currentViewModel;
        // Reading and zeroing under the same lock means a bit set while the pass runs is kept for
        // the next pass instead of being erased.
        synchronized (this) {
            flags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        currentFragment = this.fragment;
        currentViewModel = this.viewModel;

        // Mask 10 is bits 2 and 8. For example, after setFragment alone flags is 2, so 2 & 10 = 2
        // rebuilds the listeners, while 2 & 13 = 0 leaves every text untouched.
        long actionflags = (flags & 10L);
        RegistrationClickListener privacyListener = null;
        RegistrationClickListener registerListener = null;
        RegistrationClickListener birthdayListener = null;
        RegistrationClickListener termsListener = null;
        // With a null fragment the four locals stay null, so the attach step below sets null click
        // listeners and the old ones are removed.
        if (actionflags != 0L && currentFragment != null) {
            privacyListener = this.privacyListener;
            if (privacyListener == null)
                privacyListener = new RegistrationClickListener(3);
             this.privacyListener = privacyListener;
             privacyListener.fragment = currentFragment;

             registerListener = this.registerListener;
             if (registerListener == null)
                 registerListener = new RegistrationClickListener(0);
             this.registerListener = registerListener;
             registerListener.fragment = currentFragment;

             birthdayListener = this.birthdayListener;
            if (birthdayListener == null)
                birthdayListener = new RegistrationClickListener(1);
             this.birthdayListener = birthdayListener;
             birthdayListener.fragment = currentFragment;

            termsListener = this.termsListener;
            if (termsListener == null)
                termsListener = new RegistrationClickListener(2);
            this.termsListener = termsListener;
            termsListener.fragment = currentFragment;
        }
        // Mask 13 is bits 1, 4 and 8. For example, a birthday LiveData change gives flags 1, so 1
        // & 13 = 1 rebinds the birthday text, while 1 & 12 = 0 and 1 & 10 = 0 leave the other
        // fields and the listeners alone.
        long datavarflags = (13L & flags);
        String birthdayText = null;
        String cityText = null;
        String emailText = null;
        String emailRepeatText = null;
        String firstNameText = null;
        String giftCodeText = null;
        String lastNameText = null;
        String passwordText = null;
        String passwordRepeatText = null;
        String phoneText = null;
        String postCodeText = null;
        String streetText = null;
        boolean privacyChecked = false;
        boolean termsChecked = false;
        if (datavarflags != 0L) {
            LiveData birthdayLiveData;
            if (currentViewModel != null) {
                birthdayLiveData = currentViewModel.birthday;
            }
            else{
                birthdayLiveData = null;
            }
            // Called with slot 0 even when the LiveData is null; slot 0 is the same id that X
            // routes to onChangeViewModelBirthday.
            c0(0, birthdayLiveData);
            if(birthdayLiveData != null){
                birthdayText = (String)birthdayLiveData.getValue();
            }
            // Mask 12 is bits 4 and 8; these values are read directly from view model fields
            // rather than observed, so they are reread only when one of those bits is set.
            if(((flags & 12L) != 0L) && currentViewModel != null){
                giftCodeText = currentViewModel.giftCode;
                passwordRepeatText = currentViewModel.passwordRepeat;
                privacyChecked = currentViewModel.privacyAccepted;
                emailText = currentViewModel.email;
                emailRepeatText = currentViewModel.emailRepeat;
                phoneText = currentViewModel.phone;
                passwordText = currentViewModel.password;
                postCodeText = currentViewModel.postCode;
                lastNameText = currentViewModel.lastName;
                termsChecked = currentViewModel.termsAccepted;
                firstNameText = currentViewModel.firstName;
                streetText = currentViewModel.street;
                cityText = currentViewModel.city;
            }
        }
        // With a null view model or a null LiveData, this writes a null birthday text.
        if(datavarflags != 0L){
            TextViewBindingAdapter.setText(birthday, birthdayText);
        }
        // Runs even when the fragment was null, which then clears the click listeners as noted
        // above.
        if((actionflags != 0L)){
            birthday.setOnClickListener(birthdayListener);
            registerButton.setOnClickListener(registerListener);
            privacyButton.setOnClickListener(privacyListener);
            termsButton.setOnClickListener(termsListener);
        }
        // Only bit 8 installs the watchers, so they are attached on a full refresh and not on
        // every fragment or birthday change; the other TextWatcher slots are passed as null.
        if((flags & 8L) != 0L){
            TextViewBindingAdapter.setTextWatcher(birthday, null, null, null, birthdayAttrChanged);
            TextViewBindingAdapter.setTextWatcher(city, null, null, null, cityAttrChanged);
            TextViewBindingAdapter.setTextWatcher(email, null, null, null, emailAttrChanged);
            TextViewBindingAdapter.setTextWatcher(emailRepeat, null, null, null, emailRepeatAttrChanged);
            TextViewBindingAdapter.setTextWatcher(firstName, null, null, null, firstNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(giftCode, null, null, null, giftCodeAttrChanged);
            TextViewBindingAdapter.setTextWatcher(lastName, null, null, null, lastNameAttrChanged);
            TextViewBindingAdapter.setTextWatcher(password, null, null, null, passwordAttrChanged);
            TextViewBindingAdapter.setTextWatcher(passwordRepeat, null, null, null, passwordRepeatAttrChanged);
            TextViewBindingAdapter.setTextWatcher(phone, null, null, null, phoneAttrChanged);
            TextViewBindingAdapter.setTextWatcher(postCode, null, null, null, postCodeAttrChanged);
            CompoundButtonBindingAdapter.setListeners(privacyCheckBox, null, privacyCheckBoxAttrChanged);
            TextViewBindingAdapter.setTextWatcher(street, null, null, null, streetAttrChanged);
            CompoundButtonBindingAdapter.setListeners(termsCheckBox, null, termsCheckBoxAttrChanged);
        }
        // With a null view model these calls write null texts and unchecked boxes, because the
        // locals keep their initial values.
        if((flags & 12L) != 0L){
            TextViewBindingAdapter.setText(city, cityText);
            TextViewBindingAdapter.setText(email, emailText);
            TextViewBindingAdapter.setText(emailRepeat, emailRepeatText);
            TextViewBindingAdapter.setText(firstName, firstNameText);
            TextViewBindingAdapter.setText(giftCode, giftCodeText);
            TextViewBindingAdapter.setText(lastName, lastNameText);
            TextViewBindingAdapter.setText(password, passwordText);
            TextViewBindingAdapter.setText(passwordRepeat, passwordRepeatText);
            TextViewBindingAdapter.setText(phone, phoneText);
            TextViewBindingAdapter.setText(postCode, postCodeText);
            CompoundButtonBindingAdapter.setChecked(privacyCheckBox, privacyChecked);
            TextViewBindingAdapter.setText(street, streetText);
            CompoundButtonBindingAdapter.setChecked(termsCheckBox, termsChecked);
        }
    }

    @Override
    public final boolean S() {
        // Reads under the same lock as the writers, so a bit set on another thread is seen here.
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier bits; nothing is lost, because 8 alone
            // passes every mask in P.
            pendingFlags = 0x8;
        }
        Z();
    }

    @Override
    public final boolean X(
        int localFieldId, Object observedObj, int fieldId) {
        // Only slot 0, the birthday LiveData, is handled; any other slot returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelBirthday((androidx.lifecycle.LiveData) observedObj, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void setFragment(RegistrationFragment fragment) {
        // The field is written before the flag, so a pass that takes bit 2 under the lock also
        // sees this fragment.
        this.fragment = fragment;
        synchronized (this) {
            pendingFlags |= 2L ;
        }
        notifyPropertyChanged(3);
        Z();
    }

    private boolean onChangeViewModelBirthday(androidx.lifecycle.LiveData observedObj, int fieldId)
    {
        switch (fieldId)
        {
            // Only fieldId 0 sets the birthday bit; the method returns true exactly when bit 1 was
            // set and false otherwise.
            case 0: {
                synchronized(this)
                {
                    pendingFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
