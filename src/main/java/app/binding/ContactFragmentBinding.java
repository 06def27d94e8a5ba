/*
 * Connects the contact form's views to a ContactFragment and a ContactViewModel through one
 * bitmask of pending changes. Observed LiveData changes come in through X, which sets one low bit
 * per registration slot; setFragment sets 0x100; U replaces the mask with 0x400 and requests a
 * rebind. P takes a snapshot of the mask and clears it. For each set bit it reads the matching
 * view-model values, registers the LiveData it read, and pushes text, checked state, visibility
 * and listeners into the views. Plain view-model fields and the text watchers are applied only on
 * passes whose mask holds 0x400 or 0x200.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.i_2;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.compat.ClickListener;
import app.contact.ContactViewModel;
import de.elvano.mgmobile.R;
import de.elvano.mgmobile.ui.contact.ContactFragment;
import app.adapter.ViewBindings;

/**
 * Data binding implementation for the contact form.
 */
public final class ContactFragmentBinding extends ContactFormBinding {

    /**
     * Maps view ids that have no binding expression to their slot in the 38-entry array used by
     * the constructors; the private constructor reads slots 31, 32, 33, 35 and 36, while slots 30,
     * 34 and 37 go to no field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.contact_recipient_title_text_view, 30);
        sViewsWithIds.put(R.id.contact_salutation_autocomplete_edit, 31);
        sViewsWithIds.put(R.id.contact_callback_from_autocomplete_edit, 32);
        sViewsWithIds.put(R.id.contact_callback_to_autocomplete_edit, 33);
        sViewsWithIds.put(R.id.contact_mail_title_text_view, 34);
        sViewsWithIds.put(R.id.contact_subject_input_layout, 35);
        sViewsWithIds.put(R.id.contact_mail_text_input_layout, 36);
        sViewsWithIds.put(R.id.contact_required_text, 37);
    }

    public ClickListener mClickHandler;
    /**
     * Twelve listeners built alike, each given this binding and a distinct number from 0 to 11; P
     * attaches them to the inputs and check boxes on the 0x400 pass.
     */
    public final RegistrationTextListener mCallback3 = new RegistrationTextListener(this, 3);
    public final RegistrationTextListener mCallback4 = new RegistrationTextListener(this, 4);
    public final RegistrationTextListener mCallback5 = new RegistrationTextListener(this, 5);
    public final RegistrationTextListener mCallback6 = new RegistrationTextListener(this, 6);
    public final RegistrationTextListener mCallback7 = new RegistrationTextListener(this, 7);
    public final RegistrationTextListener mCallback8 = new RegistrationTextListener(this, 8);
    public final RegistrationTextListener mCallback9 = new RegistrationTextListener(this, 9);
    public final RegistrationTextListener mCallback10 = new RegistrationTextListener(this, 10);
    public final RegistrationTextListener mCallback11 = new RegistrationTextListener(this, 11);
    public final RegistrationTextListener mCallback0 = new RegistrationTextListener(this, 0);
    public final RegistrationTextListener mCallback1 = new RegistrationTextListener(this, 1);
    public final RegistrationTextListener mCallback2 = new RegistrationTextListener(this, 2);

    // Bits 0-7: LiveData fields of the view model, 0x100: fragment, 0x400: initial binding.
    public long mDirtyFlags = -1L;

    /**
     * Passes rootView, the slot count 38 and sViewsWithIds to i_2.W and hands its result to the
     * private constructor as the slot array.
     */
    public ContactFragmentBinding(View rootView) {
        this(rootView, i_2.W(rootView, 38, null, sViewsWithIds));
    }

    /**
     * Each cast relies on its slot holding a view of that type, and the argument order must match
     * the ContactFormBinding constructor's parameters; swapping two slots of the same type would
     * still compile but bind the wrong view.
     */
    private ContactFragmentBinding(View rootView, Object[] bindings) {
        super(null, rootView, (CheckBox) bindings[22],
                (AutoCompleteTextView) bindings[32], (TextInputLayout) bindings[23],
                (AutoCompleteTextView) bindings[33], (TextInputLayout) bindings[24],
                (TextInputEditText) bindings[19], (TextInputLayout) bindings[18],
                (TextInputEditText) bindings[8], (TextInputLayout) bindings[7],
                (TextInputEditText) bindings[11], (TextInputLayout) bindings[10],
                (TextInputEditText) bindings[13], (TextInputLayout) bindings[12],
                (TextInputEditText) bindings[27], (TextInputLayout) bindings[36],
                (TextInputEditText) bindings[21], (TextInputLayout) bindings[20],
                (TextInputEditText) bindings[17], (TextInputLayout) bindings[16],
                (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[4],
                (ProgressBar) bindings[1], (TextView) bindings[3], (AutoCompleteTextView) bindings[31],
                (TextInputLayout) bindings[9], (Button) bindings[29], (TextView) bindings[6],
                (TextInputEditText) bindings[15], (TextInputLayout) bindings[14],
                (TextInputEditText) bindings[25], (TextInputLayout) bindings[35],
                (TextView) bindings[26], (CheckBox) bindings[28]);
        // Clears the tag of every bound view and of the root ScrollView in slot 0 before the
        // binding stores itself on the root.
        this.callbackCheckBox.setTag(null);
        this.callbackFromLayout.setTag(null);
        this.callbackToLayout.setTag(null);
        this.emailInput.setTag(null);
        this.emailLayout.setTag(null);
        this.firstNameInput.setTag(null);
        this.firstNameLayout.setTag(null);
        this.lastNameInput.setTag(null);
        this.lastNameLayout.setTag(null);
        this.streetInput.setTag(null);
        this.streetLayout.setTag(null);
        this.mailTextInput.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLayout.setTag(null);
        this.cityInput.setTag(null);
        this.cityLayout.setTag(null);
        this.recipientMailText.setTag(null);
        this.recipientNameText.setTag(null);
        this.recipientCityText.setTag(null);
        this.progressBar.setTag(null);
        this.recipientStreetText.setTag(null);
        this.salutationLayout.setTag(null);
        this.sendButton.setTag(null);
        this.detailsText.setTag(null);
        this.postCodeInput.setTag(null);
        this.postCodeLayout.setTag(null);
        this.subjectInput.setTag(null);
        this.complainHeader.setTag(null);
        this.privacyCheckBox.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched from
        // the view.
        rootView.setTag(R.id.dataBinding, this);
        // Runs only after every field is assigned, so the first rebind sees the finished binding;
        // U also replaces the initial -1 mask with 0x400.
        U();
    }

    /**
     * Each block is guarded by its own bit OR'd with 0x600 (0x400 plus 0x200); for example, 0x604
     * = 0x4 | 0x600, so the subject text refreshes when viewModel.subject changes or on a full
     * pass. If only viewModel.isLoading changed, the mask is 0x1. Then only 0x6FF and 0x601 match,
     * not 0x500 or 0x600, and progressBar's visibility is the only view touched.
     */
    @Override
    public final void P() {
        long dirtyFlags;
        // Reading and zeroing the mask under one lock means a bit set by X or setFragment while
        // this pass runs stays in mDirtyFlags for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        ContactFragment fragment = this.fragment;
        ContactViewModel viewModel = this.viewModel;

        // Click handling:
        boolean clickFlag = (dirtyFlags & 0x500L) != 0L;
        // 0x500 is the fragment bit 0x100 plus the full-pass bit 0x400. When the flag is set but
        // fragment is null, clickListener stays null and the send button's listener is set to null
        // further down.
        ClickListener clickListener = null;
        if (clickFlag && fragment != null) {
            clickListener = this.mClickHandler;
            if (clickListener == null) {
                // Created once and cached in mClickHandler; later passes reuse it and only change
                // its target.
                clickListener = new ClickListener(10);
                this.mClickHandler = clickListener;
            }
            // Retargets the cached listener, so a new fragment from setFragment takes over the
            // send button without a new listener object.
            clickListener.target = fragment;
        }

        String contactName = null;
        String contactCategory = null;
        String contactSubject = null;
        String contactEmail = null;
        String contactPhone = null;
        String contactMessage = null;
        boolean isNotComplain = false;
        String contactCallbackTime = null;
        boolean contactIsValid = false;
        String contactType = null;
        String liveDataCallback = null;
        String liveDataEmail = null;
        boolean liveDataIsLoading = false;
        String liveDataPhone = null;
        boolean liveDataIsSending = false;
        String liveDataName = null;
        boolean liveDataIsSent = false;
        String liveDataResult = null;

        // LiveData#getValue():
        if ((dirtyFlags & 0x6FFL) != 0L) {
            // Each LiveData block fetches the value from viewModel and registers it under the slot
            // whose index equals its bit position, so X's localFieldId maps back to the same bit;
            // for example, slot 3 is viewModel.callbackRequested and bit 0x8. When viewModel or
            // the LiveData is null, the local keeps its default of false or null.
            if ((dirtyFlags & 0x601L) != 0L) {
                LiveData<Boolean> viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                // Registration happens even when the LiveData is null, which replaces whatever
                // slot 0 held before.
                updateLiveDataRegistration(0, viewModelIsLoading);
                liveDataIsLoading = i_2.a0(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }

            if ((dirtyFlags & 0x602L) != 0L) {
                LiveData<String> callbackNumber = null;
                if (viewModel != null) {
                    callbackNumber = viewModel.callbackLiveData;
                }
                updateLiveDataRegistration(1, callbackNumber);
                if (callbackNumber != null) {
                    liveDataCallback = callbackNumber.getValue();
                }
            }

            if ((dirtyFlags & 0x604L) != 0L) {
                LiveData<String> result = null;
                if (viewModel != null) {
                    result = viewModel.subject;
                }
                updateLiveDataRegistration(2, result);
                if (result != null) {
                    liveDataResult = result.getValue();
                }
            }

            // This block reads plain fields, registers nothing, and so is refreshed only on the
            // 0x600 bits. Which field feeds which local is set only by these assignments;
            // contactPhone, for example, carries viewModel.lastName into lastNameInput.
            if ((dirtyFlags & 0x600L) != 0L) {
                boolean contactIsComplain = false;
                if (viewModel != null) {
                    contactName = viewModel.firstName;
                    contactCategory = viewModel.phone;
                    contactSubject = viewModel.city;
                    contactEmail = viewModel.street;
                    contactPhone = viewModel.lastName;
                    contactMessage = viewModel.postCode;
                    contactIsComplain = viewModel.isComplain;
                    contactCallbackTime = viewModel.mailText;
                    contactIsValid = viewModel.debugInfoAllowed;
                    contactType = viewModel.email;
                }
                // With a null viewModel, contactIsComplain stays false, so isNotComplain is true:
                // the layouts are shown and their texts set to null.
                isNotComplain = !contactIsComplain;
            }

            if ((dirtyFlags & 0x608L) != 0L) {
                LiveData<Boolean> viewModelIsSending = null;
                if (viewModel != null) {
                    viewModelIsSending = viewModel.callbackRequested;
                }
                updateLiveDataRegistration(3, viewModelIsSending);
                liveDataIsSending = i_2.a0(viewModelIsSending != null ? viewModelIsSending.getValue() : null);
            }

            if ((dirtyFlags & 0x610L) != 0L) {
                LiveData<String> emailAddress = null;
                if (viewModel != null) {
                    emailAddress = viewModel.emailLiveData;
                }
                updateLiveDataRegistration(4, emailAddress);
                if (emailAddress != null) {
                    liveDataEmail = emailAddress.getValue();
                }
            }

            if ((dirtyFlags & 0x620L) != 0L) {
                LiveData<String> phoneNumber = null;
                if (viewModel != null) {
                    phoneNumber = viewModel.phoneLiveData;
                }
                updateLiveDataRegistration(5, phoneNumber);
                if (phoneNumber != null) {
                    liveDataPhone = phoneNumber.getValue();
                }
            }

            if ((dirtyFlags & 0x640L) != 0L) {
                LiveData<Boolean> viewModelIsSent = null;
                if (viewModel != null) {
                    viewModelIsSent = viewModel.callbackAllowed;
                }
                updateLiveDataRegistration(6, viewModelIsSent);
                liveDataIsSent = i_2.a0(viewModelIsSent != null ? viewModelIsSent.getValue() : null);
            }

            if ((dirtyFlags & 0x680L) != 0L) {
                LiveData<String> name = null;
                if (viewModel != null) {
                    name = viewModel.nameLiveData;
                }
                updateLiveDataRegistration(7, name);
                if (name != null) {
                    liveDataName = name.getValue();
                }
            }
        }

        // isSending
        if ((dirtyFlags & 0x608L) != 0L) {
            // One value, viewModel.callbackRequested, drives the check box's checked state and the
            // visibility of both callback time layouts, so they always change together.
            CompoundButtonBindingAdapter.setChecked(this.callbackCheckBox, liveDataIsSending);
            ViewBindings.setVisible(this.callbackFromLayout, liveDataIsSending);
            ViewBindings.setVisible(this.callbackToLayout, liveDataIsSending);
        }

        // isSent
        if ((dirtyFlags & 0x640L) != 0L) {
            // The callback check box's visibility comes from viewModel.callbackAllowed through
            // slot 6, apart from its checked state above.
            ViewBindings.setVisible(this.callbackCheckBox, liveDataIsSent);
        }

        // Set the TextWatchers:
        if ((dirtyFlags & 0x400L) != 0L) {
            // Runs only when the mask holds 0x400, i.e. on a pass after U; setFragment or a
            // LiveData change alone never re-attaches these listeners.
            CompoundButtonBindingAdapter.setListeners(this.callbackCheckBox, null, this.mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.mCallback4);
            TextViewBindingAdapter.setTextWatcher(this.firstNameInput, null, null, null, this.mCallback5);
            TextViewBindingAdapter.setTextWatcher(this.lastNameInput, null, null, null, this.mCallback6);
            TextViewBindingAdapter.setTextWatcher(this.streetInput, null, null, null, this.mCallback7);
            TextViewBindingAdapter.setTextWatcher(this.mailTextInput, null, null, null, this.mCallback8);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.mCallback9);
            TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, this.mCallback10);
            TextViewBindingAdapter.setTextWatcher(this.postCodeInput, null, null, null, this.mCallback11);
            TextViewBindingAdapter.setTextWatcher(this.subjectInput, null, null, null, this.mCallback0);
            TextViewBindingAdapter.setTextWatcher(this.complainHeader, null, null, null, this.mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.privacyCheckBox, null, this.mCallback2);
        }

        // isValid, isNotComplain, contactName, contactPhone, contactEmail, contactCallbackTime, contactCategory, contactSubject, contactMessage:
        if ((dirtyFlags & 0x600L) != 0L) {
            // Visibility of every address and contact layout here follows isNotComplain, so a
            // complaint hides them all in one pass.
            TextViewBindingAdapter.setText(this.emailInput, contactType);
            ViewBindings.setVisible(this.emailLayout, isNotComplain);
            TextViewBindingAdapter.setText(this.firstNameInput, contactName);
            ViewBindings.setVisible(this.firstNameLayout, isNotComplain);
            TextViewBindingAdapter.setText(this.lastNameInput, contactPhone);
            ViewBindings.setVisible(this.lastNameLayout, isNotComplain);
            TextViewBindingAdapter.setText(this.streetInput, contactEmail);
            ViewBindings.setVisible(this.streetLayout, isNotComplain);
            TextViewBindingAdapter.setText(this.mailTextInput, contactCallbackTime);
            TextViewBindingAdapter.setText(this.phoneInput, contactCategory);
            ViewBindings.setVisible(this.phoneLayout, isNotComplain);
            TextViewBindingAdapter.setText(this.cityInput, contactSubject);
            ViewBindings.setVisible(this.cityLayout, isNotComplain);
            ViewBindings.setVisible(this.salutationLayout, isNotComplain);
            ViewBindings.setVisible(this.detailsText, isNotComplain);
            TextViewBindingAdapter.setText(this.postCodeInput, contactMessage);
            ViewBindings.setVisible(this.postCodeLayout, isNotComplain);

            // confirmCheckBox follows viewModel.debugInfoAllowed, which is re-read only on the 0x600 bits
            // and not observed.
            CompoundButtonBindingAdapter.setChecked(this.privacyCheckBox, contactIsValid);
        }
        // phoneNumber
        if ((dirtyFlags & 0x620L) != 0L) {
            // The recipient texts are filled as wired here: recipientStreetText from
            // phoneLiveData, recipientCityText from emailLiveData and recipientMailText from
            // callbackLiveData.
            TextViewBindingAdapter.setText(this.recipientStreetText, liveDataPhone);
        }
        // emailAddress
        if ((dirtyFlags & 0x610L) != 0L) {
            TextViewBindingAdapter.setText(this.recipientCityText, liveDataEmail);
        }
        // callbackNumber
        if ((dirtyFlags & 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.recipientMailText, liveDataCallback);
        }
        // isLoading
        if ((dirtyFlags & 0x601L) != 0L) {
            // Visibility of the progress bar follows viewModel.isLoading alone.
            ViewBindings.setVisible(this.progressBar, liveDataIsLoading);
        }
        // name
        if ((dirtyFlags & 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.recipientNameText, liveDataName);
        }
        // fragment
        if (clickFlag) {
            // UI-Listeners:
            this.sendButton.setOnClickListener(clickListener);
        }
        // result
        if ((dirtyFlags & 0x604L) != 0L) {
            // subjectInput and complainHeader always receive the same result value.
            TextViewBindingAdapter.setText(this.subjectInput, liveDataResult);
            TextViewBindingAdapter.setText(this.complainHeader, liveDataResult);
        }
    }

    /**
     * Reports whether any bit is still pending, under the same lock P uses to take its snapshot.
     */
    @Override
    public final boolean S() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void U() {
        synchronized (this) {
            // Assigns rather than ORs, so other pending bits are dropped; this loses nothing,
            // because every guard in P includes 0x400.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    /**
     * Called with the registration slot of a LiveData that changed; slots 0 to 7 match the
     * updateLiveDataRegistration calls in P. Only fieldId 0 marks the slot dirty and returns true;
     * any other fieldId, or a slot outside 0 to 7, returns false.
     */
    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.e0_2 liveData = (androidx.lifecycle.e0_2) object;
                return onChangeModelField0(fieldId);
            }
            case 1: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onChangeModelField1(fieldId);
            }
            case 2: {
                androidx.lifecycle.e0_2 liveData = (androidx.lifecycle.e0_2) object;
                return onChangeModelField2(fieldId);
            }
            case 3: {
                androidx.lifecycle.e0_2 liveData = (androidx.lifecycle.e0_2) object;
                return onChangeModelField3(fieldId);
            }
            case 4: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onChangeModelField4(fieldId);
            }
            case 5: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onChangeModelField5(fieldId);
            }
            case 6: {
                LiveData<?> liveData = (LiveData<?>) object;
                return onChangeModelField6(fieldId);
            }
            case 7: {
                LiveData<?> liveData = (LiveData<?>) object;
                // Slot 7 is viewModel.nameLiveData; its bit 0x80 refreshes only recipientNameText.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                        changed = true;
                    }
                }
                return changed;
            }
            default:
                return false;
        }
    }

    /**
     * Stores the fragment and sets 0x100, so the next pass only retargets the send button's click
     * listener.
     */
    @Override
    public final void setFragment(ContactFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Slot n maps to bit 1 << n, and true is returned only for fieldId 0, as in case 7 of X; slot
     * 0 is viewModel.isLoading, whose bit 0x1 refreshes progressBar.
     */
    public final boolean onChangeModelField0(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is viewModel.callbackLiveData; bit 0x2 refreshes recipientMailText.
     */
    public final boolean onChangeModelField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is viewModel.subject; bit 0x4 sets the same value into subjectInput and
     * complainHeader.
     */
    public final boolean onChangeModelField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is viewModel.callbackRequested; bit 0x8 updates the callback check box and both
     * callback time layouts.
     */
    public final boolean onChangeModelField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 is viewModel.emailLiveData; bit 0x10 refreshes recipientCityText.
     */
    public final boolean onChangeModelField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is viewModel.phoneLiveData; bit 0x20 refreshes recipientStreetText.
     */
    public final boolean onChangeModelField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is viewModel.callbackAllowed; bit 0x40 changes only the callback check box's
     * visibility.
     */
    public final boolean onChangeModelField6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
}
