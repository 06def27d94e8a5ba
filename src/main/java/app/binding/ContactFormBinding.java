/*
 * Holds typed references to every widget of the contact form, plus the ContactViewModel and
 * ContactFragment the form works with, for a concrete subclass to build. The constructor receives
 * each widget once and stores it in a final field, so the set of views is fixed for the life of
 * the binding. viewModel and fragment stay public and mutable, and start out null. Subclasses must
 * implement setFragment, the only abstract method declared here.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.contact.ContactViewModel;
import de.elvano.mgmobile.ui.contact.ContactFragment;

/**
 * Being abstract, it cannot be instantiated directly; a subclass must pass every widget to the
 * constructor below and supply setFragment.
 */
public abstract class ContactFormBinding extends i_2 {

    /**
     * Always zero; it is final, so the single assignment in the static block is the only one
     * allowed.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * The constructor never sets this, so it is null until a caller assigns it, and anything
     * reading it must allow for null.
     */
    public ContactViewModel viewModel;
    /**
     * Also null after construction; setFragment is the declared way for a subclass to receive a
     * value for it.
     */
    public ContactFragment fragment;

    /**
     * Each widget field from here on is final and annotated non-null, and is assigned exactly once
     * in the constructor from the argument of the same name.
     */
    @NonNull
    public final TextInputEditText mailTextInput;
    @NonNull
    public final TextInputLayout mailTextLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputLayout phoneLayout;
    /**
     * One of the two check boxes; the other is privacyCheckBox further down.
     */
    @NonNull
    public final CheckBox callbackCheckBox;
    @NonNull
    public final TextInputEditText streetInput;
    @NonNull
    public final TextInputLayout streetLayout;
    /**
     * The recipient fields are plain TextViews with no paired TextInputLayout, unlike the editable
     * inputs, each of which has a matching layout field.
     */
    @NonNull
    public final TextView recipientCityText;
    @NonNull
    public final TextInputLayout postCodeLayout;
    @NonNull
    public final TextInputEditText postCodeInput;
    @NonNull
    public final TextView recipientMailText;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputLayout firstNameLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputLayout lastNameLayout;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextView recipientNameText;
    /**
     * The three dropdowns (this one, callbackToDropdown and salutationDropdown) are
     * AutoCompleteTextViews and, like the text inputs, each has its own TextInputLayout field.
     */
    @NonNull
    public final AutoCompleteTextView callbackFromDropdown;
    @NonNull
    public final TextInputLayout callbackFromLayout;
    @NonNull
    public final AutoCompleteTextView callbackToDropdown;
    @NonNull
    public final TextInputLayout callbackToLayout;
    @NonNull
    public final AutoCompleteTextView salutationDropdown;
    @NonNull
    public final TextInputLayout salutationLayout;
    @NonNull
    public final TextInputEditText cityInput;
    @NonNull
    public final TextInputLayout cityLayout;
    @NonNull
    public final Button sendButton;
    @NonNull
    public final TextView recipientStreetText;
    /**
     * detailsText and complainHeader are further display-only TextViews without a layout field.
     */
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView complainHeader;
    @NonNull
    public final CheckBox privacyCheckBox;
    /**
     * Distinct from mailTextInput above; the two are separate inputs, each with its own layout.
     */
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText subjectInput;
    @NonNull
    public final TextInputLayout subjectLayout;

    /**
     * The parameter is nullable, so an implementation must accept null as a value to store or
     * clear.
     */
    public abstract void setFragment(
            @Nullable ContactFragment fragment);

    /**
     * Callers must pass widgets in this parameter order, which differs from the field declaration
     * order; because the body assigns by name, the two orders need not agree. _bindingComponent
     * may be null and is only forwarded to the superclass.
     */
    public ContactFormBinding(
            @Nullable Object _bindingComponent,
            @NonNull View _root,
            @NonNull CheckBox callbackCheckBox,
            @NonNull AutoCompleteTextView callbackFromDropdown,
            @NonNull TextInputLayout callbackFromLayout,
            @NonNull AutoCompleteTextView callbackToDropdown,
            @NonNull TextInputLayout callbackToLayout,
            @NonNull TextInputEditText emailInput,
            @NonNull TextInputLayout emailLayout,
            @NonNull TextInputEditText firstNameInput,
            @NonNull TextInputLayout firstNameLayout,
            @NonNull TextInputEditText lastNameInput,
            @NonNull TextInputLayout lastNameLayout,
            @NonNull TextInputEditText streetInput,
            @NonNull TextInputLayout streetLayout,
            @NonNull TextInputEditText mailTextInput,
            @NonNull TextInputLayout mailTextLayout,
            @NonNull TextInputEditText phoneInput,
            @NonNull TextInputLayout phoneLayout,
            @NonNull TextInputEditText cityInput,
            @NonNull TextInputLayout cityLayout,
            @NonNull TextView recipientMailText,
            @NonNull TextView recipientNameText,
            @NonNull TextView recipientCityText,
            @NonNull ProgressBar progressBar,
            @NonNull TextView recipientStreetText,
            @NonNull AutoCompleteTextView salutationDropdown,
            @NonNull TextInputLayout salutationLayout,
            @NonNull Button sendButton,
            @NonNull TextView detailsText,
            @NonNull TextInputEditText postCodeInput,
            @NonNull TextInputLayout postCodeLayout,
            @NonNull TextInputEditText subjectInput,
            @NonNull TextInputLayout subjectLayout,
            @NonNull TextView complainHeader,
            @NonNull CheckBox privacyCheckBox) {
        // Java requires the super call first; it receives the number 8, the root view and the
        // binding component, in that order rather than in this constructor's order.
        super(8, _root, _bindingComponent);
        // Every final widget field must be assigned on this path or the class will not compile, so
        // adding a widget means adding both a parameter and an assignment here.
        this.callbackCheckBox = callbackCheckBox;
        this.callbackFromDropdown = callbackFromDropdown;
        this.callbackFromLayout = callbackFromLayout;
        this.callbackToDropdown = callbackToDropdown;
        this.callbackToLayout = callbackToLayout;
        this.emailInput = emailInput;
        this.emailLayout = emailLayout;
        this.firstNameInput = firstNameInput;
        this.firstNameLayout = firstNameLayout;
        this.lastNameInput = lastNameInput;
        this.lastNameLayout = lastNameLayout;
        this.streetInput = streetInput;
        this.streetLayout = streetLayout;
        this.mailTextInput = mailTextInput;
        this.mailTextLayout = mailTextLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.cityInput = cityInput;
        this.cityLayout = cityLayout;
        this.recipientMailText = recipientMailText;
        this.recipientNameText = recipientNameText;
        this.recipientCityText = recipientCityText;
        this.progressBar = progressBar;
        this.recipientStreetText = recipientStreetText;
        this.salutationDropdown = salutationDropdown;
        this.salutationLayout = salutationLayout;
        this.sendButton = sendButton;
        this.detailsText = detailsText;
        this.postCodeInput = postCodeInput;
        this.postCodeLayout = postCodeLayout;
        this.subjectInput = subjectInput;
        this.subjectLayout = subjectLayout;
        this.complainHeader = complainHeader;
        this.privacyCheckBox = privacyCheckBox;
    }


}
