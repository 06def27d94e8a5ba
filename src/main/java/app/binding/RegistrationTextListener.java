/*
 * Copies user edits from the contact form widgets back into the ContactViewModel, one widget per
 * instance, chosen by the onChanged index fixed at construction. onChange reads the current text
 * or checked state from the binding held in the field named viewModel, then looks up that
 * binding's own viewModel; if it is null the edit is dropped. Indices 0, 1 and 3 write through the
 * subject and callbackRequested holders with k, and are also dropped if the holder is null. The
 * other indices assign plain fields, and index 11 or any value outside 0 to 10 updates postCode.
 */
package app.binding;

import androidx.databinding.InverseBindingListener;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.contact.ContactViewModel;

public final class RegistrationTextListener implements InverseBindingListener {
    /**
     * Selects the branch of onChange; values above 10 and negative values all reach the default
     * postCode branch.
     */
    public final int onChanged;
    /**
     * Despite its name, this holds the contact binding, whose own viewModel field is the target;
     * that field is read on each onChange, so a view model set later is picked up.
     */
    public final ContactFragmentBinding viewModel;

    public RegistrationTextListener(ContactFragmentBinding viewModel, int onChanged){
        this.onChanged = onChanged;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChange(){
        switch(onChanged){
            case 0:
                String value = TextViewBindingAdapter.getTextString(viewModel.subjectInput);
                ContactViewModel viewModel0 = this.viewModel.viewModel;
                // A null view model or a null holder leaves the edit unapplied, without an error.
                if (viewModel0 != null) {
                    androidx.lifecycle.e0_2 resultLiveData =
                    viewModel0.subject;
                    if (resultLiveData != null) {
                        resultLiveData.k(value);
                        break;
                    }
                }
                break;
            case 1:
                // Reads the text of complainHeader, a TextView, and writes it to the same subject
                // holder as case 0.
                String value1 = TextViewBindingAdapter.getTextString(viewModel.complainHeader);
                ContactViewModel viewModel1 = this.viewModel.viewModel;
                if (viewModel1 != null) {
                    androidx.lifecycle.e0_2 resultLiveData1 =
                    viewModel1.subject;
                    if (resultLiveData1 != null) {
                        resultLiveData1.k(value1);
                        break;
                    }
                }
                break;
            case 2:
                // The checkbox state is stored directly in debugInfoAllowed rather than through a
                // holder.
                boolean isChecked = viewModel.privacyCheckBox.isChecked();
                ContactViewModel viewModel2 = this.viewModel.viewModel;
                if (viewModel2 != null) {
                    viewModel2.debugInfoAllowed = isChecked;
                    break;
                }
                break;
            case 3:
                boolean isChecked1 = viewModel.callbackCheckBox.isChecked();
                ContactViewModel viewModel3 = this.viewModel.viewModel;
                if (viewModel3 != null) {
                    androidx.lifecycle.e0_2 isSendingLiveData =
                    viewModel3.callbackRequested;
                    if (isSendingLiveData != null) {
                        // The boolean is boxed when it is passed to k.
                        isSendingLiveData.k(isChecked1);
                        break;
                    }
                }
                break;
            case 4:
                String value2 = TextViewBindingAdapter.getTextString(viewModel.emailInput);
                ContactViewModel viewModel4 = this.viewModel.viewModel;
                if (viewModel4 != null) {
                    // Cases 4 to 10 and the default branch assign plain String fields on the view
                    // model directly.
                    viewModel4.email = value2;
                    break;
                }
                break;
            case 5:
                String value3 = TextViewBindingAdapter.getTextString(viewModel.firstNameInput);
                ContactViewModel viewModel5 = this.viewModel.viewModel;
                if (viewModel5 != null) {
                    viewModel5.firstName = value3;
                    break;
                }
                break;
            case 6:
                String value4 = TextViewBindingAdapter.getTextString(viewModel.lastNameInput);
                ContactViewModel viewModel6 = this.viewModel.viewModel;
                if (viewModel6 != null) {
                    viewModel6.lastName = value4;
                    break;
                }
                break;
            case 7:
                String value5 = TextViewBindingAdapter.getTextString(viewModel.streetInput);
                ContactViewModel viewModel7 = this.viewModel.viewModel;
                if (viewModel7 != null) {
                    viewModel7.street = value5;
                    break;
                }
                break;
            case 8:
                String value6 = TextViewBindingAdapter.getTextString(viewModel.mailTextInput);
                ContactViewModel viewModel8 = this.viewModel.viewModel;
                if (viewModel8 != null) {
                    viewModel8.mailText = value6;
                    break;
                }
                break;
            case 9:
                String value7 = TextViewBindingAdapter.getTextString(viewModel.phoneInput);
                ContactViewModel viewModel9 = this.viewModel.viewModel;
                if (viewModel9 != null) {
                    viewModel9.phone = value7;
                    break;
                }
                break;
            case 10:
                String value8 = TextViewBindingAdapter.getTextString(viewModel.cityInput);
                ContactViewModel viewModel10 =  this.viewModel.viewModel;
                if (viewModel10 != null) {
                    viewModel10.city = value8;
                    break;
                }
                break;
            // Reached by index 11 and by any unlisted value.
            default:
                String value9 = TextViewBindingAdapter.getTextString(viewModel.postCodeInput);
                ContactViewModel viewModel11 =  this.viewModel.viewModel;
                if (viewModel11 != null) {
                    viewModel11.postCode = value9;
                    break;
                }
                break;
        }
    }

}
