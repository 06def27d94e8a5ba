package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.contact.ContactViewModel;
import de.elvano.mgmobile.ui.contact.ContactFragment;

/**
 * Base for the contact form's layout binding. It holds every view the layout exposes, plus the
 * view model and fragment that the concrete subclass binds against. Each view field is final and
 * is assigned exactly once, in the constructor.
 */
public abstract class ContactFormBinding extends ViewDataBinding {

    /**
     * This is assigned in a static block rather than by an initializer, so it is not a
     * compile-time constant. Other classes read it at run time instead of copying the 0 into their
     * own code.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Public and mutable, and nothing here sets it, so code that reads it has to cope with null.
     */
    public ContactViewModel viewModel;
    public ContactFragment fragment;

    @NonNull
    public final TextInputEditText callbackTimeInput;
    @NonNull
    public final TextInputLayout callbackTimeLayout;
    @NonNull
    public final TextInputEditText categoryInput;
    @NonNull
    public final TextInputLayout categoryLayout;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final TextInputEditText mailInput;
    @NonNull
    public final TextInputLayout mailLayout;
    @NonNull
    public final TextView mailRequired;
    @NonNull
    public final TextInputLayout messageLayout;
    @NonNull
    public final TextInputEditText messageInput;
    @NonNull
    public final TextView nameRequired;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextView phoneRequired;
    @NonNull
    public final AutoCompleteTextView typeDropdown;
    @NonNull
    public final TextInputLayout typeLayout;
    @NonNull
    public final AutoCompleteTextView topicDropdown;
    @NonNull
    public final TextInputLayout topicLayout;
    @NonNull
    public final AutoCompleteTextView salutationDropdown;
    @NonNull
    public final TextInputLayout salutationLayout;
    @NonNull
    public final TextInputEditText subjectInput;
    @NonNull
    public final TextInputLayout subjectLayout;
    @NonNull
    public final Button sendButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final CheckBox validCheckBox;
    @NonNull
    public final TextInputEditText typeInput;
    @NonNull
    public final TextInputLayout typeInputLayout;
    @NonNull
    public final TextInputEditText resultInput;
    @NonNull
    public final TextInputLayout resultLayout;

    /**
     * The concrete binding implements this. The fragment arrives as nullable, so bound expressions
     * must handle its absence.
     */
    public abstract void setFragment(
            @Nullable ContactFragment fragment);

    /**
     * The parameters come in a different order from the field declarations, and many neighbours
     * share a type (TextInputEditText, TextInputLayout). A caller that passes views in the wrong
     * order still compiles but attaches the wrong view to a field. Match arguments to this
     * parameter list, not to the field list.
     */
    public ContactFormBinding(
            @Nullable Object _bindingComponent,
            @NonNull View _root,
            @NonNull CheckBox agreeCheckBox,
            @NonNull AutoCompleteTextView typeDropdown,
            @NonNull TextInputLayout typeLayout,
            @NonNull AutoCompleteTextView topicDropdown,
            @NonNull TextInputLayout topicLayout,
            @NonNull TextInputEditText typeInput,
            @NonNull TextInputLayout typeInputLayout,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputLayout nameLayout,
            @NonNull TextInputEditText phoneInput,
            @NonNull TextInputLayout phoneLayout,
            @NonNull TextInputEditText mailInput,
            @NonNull TextInputLayout mailLayout,
            @NonNull TextInputEditText callbackTimeInput,
            @NonNull TextInputLayout callbackTimeLayout,
            @NonNull TextInputEditText categoryInput,
            @NonNull TextInputLayout categoryLayout,
            @NonNull TextInputEditText subjectInput,
            @NonNull TextInputLayout subjectLayout,
            @NonNull TextView nameRequired,
            @NonNull TextView phoneRequired,
            @NonNull TextView mailRequired,
            @NonNull ProgressBar loadingBar,
            @NonNull TextView statusText,
            @NonNull AutoCompleteTextView salutationDropdown,
            @NonNull TextInputLayout salutationLayout,
            @NonNull Button sendButton,
            @NonNull TextView privacyText,
            @NonNull TextInputEditText messageInput,
            @NonNull TextInputLayout messageLayout,
            @NonNull TextInputEditText resultInput,
            @NonNull TextInputLayout resultLayout,
            @NonNull TextView resultText,
            @NonNull CheckBox validCheckBox) {
        // The base class is constructed before any field is assigned. The assignments below only
        // store references and read nothing back, so their order carries no meaning.
        super(8, _root, _bindingComponent);
        this.agreeCheckBox = agreeCheckBox;
        this.typeDropdown = typeDropdown;
        this.typeLayout = typeLayout;
        this.topicDropdown = topicDropdown;
        this.topicLayout = topicLayout;
        this.typeInput = typeInput;
        this.typeInputLayout = typeInputLayout;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.mailInput = mailInput;
        this.mailLayout = mailLayout;
        this.callbackTimeInput = callbackTimeInput;
        this.callbackTimeLayout = callbackTimeLayout;
        this.categoryInput = categoryInput;
        this.categoryLayout = categoryLayout;
        this.subjectInput = subjectInput;
        this.subjectLayout = subjectLayout;
        this.nameRequired = nameRequired;
        this.phoneRequired = phoneRequired;
        this.mailRequired = mailRequired;
        this.loadingBar = loadingBar;
        this.statusText = statusText;
        this.salutationDropdown = salutationDropdown;
        this.salutationLayout = salutationLayout;
        this.sendButton = sendButton;
        this.privacyText = privacyText;
        this.messageInput = messageInput;
        this.messageLayout = messageLayout;
        this.resultInput = resultInput;
        this.resultLayout = resultLayout;
        this.resultText = resultText;
        this.validCheckBox = validCheckBox;
    }


}
