/*
 * Attaches validation rules to one Android view and reads its current value by reflection. The
 * constructor stores itself as the view's tag, which is how Form finds it. It looks up at most one
 * accessor, trying isChecked, then getText, then getCheckedRadioButtonId. initializeValue calls
 * that accessor and caches the result in text, isChecked or checkedId. isValid and getValue each
 * call initializeValue first, so every call reads the view afresh. isValid then applies its rules
 * in a fixed order and stops at the first one that fails.
 */
package de.elvano.mgmobile.form;

import android.view.View;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Validation
{
    private View view           = null;
    private boolean required    = false;
    /**
     * Used only when the text is compared with equalToView.
     */
    private boolean caseSensitive= true;
    private boolean email        = false;
    private boolean numbersOnly  = false;
    /**
     * A value of 0 for minLength or maxLength means no limit; both limits only apply to views read
     * through getText.
     */
    private int minLength       = 0;
    private int maxLength       = 0;
    /**
     * The view whose value must match this one; it is read with the same accessor as this view.
     */
    private View equalToView    = null;
    private String errorMessage = null;
    private TextView errorLabel = null;
    
    private String attributeName= null;

    /**
     * At most one of these three is non-null after construction, and that one decides how the view
     * is read and checked.
     */
    private Method methodGetText = null;
    private Method methodIsChecked = null;
    private Method methodGetCheckedId = null;
    
    // Simple cache for the getter calls
    private String text         = null;
    private boolean isChecked   = false;
    /**
     * -1 stands for no selection, which is also the value initializeValue resets it to.
     */
    private int     checkedId   = -1;
    
    /**
     * Defaults to the validated view itself; setViewToShake can point Form's shake animation at
     * another view.
     */
    private View viewToShake    = null;
    
    /**
     * equalTo, errorMessage, errorLabel and attributeName may be null; errorMessage feeds Form's
     * toast and attributeName becomes the key in getFormData.
     */
    public Validation(View view, boolean required, boolean caseSensitive, boolean email, boolean numbersOnly, int minLength, int maxLength, View equalTo, String errorMessage, TextView errorLabel, String attributeName)
    {
        this.view = view;
        this.required = required;
        this.caseSensitive = caseSensitive;
        this.email = email;
        this.numbersOnly = numbersOnly;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.equalToView = equalTo;
        this.errorMessage = errorMessage;
        this.errorLabel = errorLabel;
        this.attributeName = attributeName;
        this.viewToShake = view;
        
        // Form casts this tag to Validation for each element, so the view's tag must not be set to
        // anything else afterwards.
        view.setTag(this);

        // Find the first method to get the value of an element
        try
        {
            // Probed first because the standard check boxes extend TextView and also have getText;
            // this order makes them count as booleans. A null parameter array selects the
            // no-argument method.
            this.methodIsChecked = view.getClass().getMethod("isChecked", (Class<?>[]) null);
        }
        catch (SecurityException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        
        if (methodIsChecked == null)
        {
            try
            {
                this.methodGetText = view.getClass().getMethod("getText", (Class<?>[]) null);
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
        }

        if (methodGetText == null && methodIsChecked == null)
        {
            try
            {
                // Only views that have neither isChecked nor getText, such as a RadioGroup, are
                // read by their selected id.
                this.methodGetCheckedId = view.getClass().getMethod("getCheckedRadioButtonId", (Class<?>[]) null);
            }
            catch (SecurityException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Convenience constructors: case-sensitive, with no email, number or length rules, and no
     * equal-to view or error label.
     */
    public Validation(View view, boolean required)
    {
        this(view, required, true, false, false, 0, 0, null, null, null, null);
    }

    public Validation(View view, boolean required, String attributeName)
    {
        this(view, required, true, false, false, 0, 0, null, null, null, attributeName);
    }

    public Validation(View view, boolean required, String errorMessage, String attributeName)
    {
        this(view, required, true, false, false, 0, 0, null, errorMessage, null, attributeName);
    }
    
    private Object initializeValue()
    {
        Object retval = null;
        // Resets the cache first, so a failed invoke leaves the defaults rather than a value from
        // an earlier call.
        this.text = null;
        this.isChecked = false;
        this.checkedId = -1;
        
        if (this.methodIsChecked != null)
        {
            try
            {
                // Returned as a Boolean so that getValue can turn it into "1" or "0".
                this.isChecked = (Boolean) this.methodIsChecked.invoke(view, (Object[]) null);
                retval = this.isChecked;
            }
            catch (IllegalArgumentException e)
            {
                retval = null;
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                retval = null;
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                retval = null;
                e.printStackTrace();
            }
        }
        if (this.methodGetText != null)
        {
            try
            {
                // For an EditText, getText returns an Editable; toString turns it into the plain
                // string that is cached.
                this.text = this.methodGetText.invoke(view, (Object[]) null).toString();
                if (text == null)
                    text = "";
                retval = this.text;
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        if (this.methodGetCheckedId != null)
        {
            try
            {
                // A RadioGroup reports -1 when nothing is selected.
                this.checkedId = (Integer) this.methodGetCheckedId.invoke(view, (Object[]) null);
                retval = this.checkedId;
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
        // Returns null if no accessor was found or reading a checkbox failed; otherwise it returns
        // the String, Boolean or Integer just cached.
        return retval;
    }
    
    public boolean isValid()
    {
        boolean valid = true;
        // The cached values are set here; which of them is used depends on whether it is a checkbox, an edittext or a radiogroup.
        initializeValue();
        
        // Is it required? If it is required, check if the element is filled via its method isChecked, getText or getCheckedRadioButtonId.
        // If it is required but not filled, then stop right here.
        if (this.required)
        {
            // Text views need at least one character, radio groups need a checked id of 0 or more,
            // checkables must be checked, and views with no accessor always pass. An empty
            // required text field therefore returns false here without any other rule being
            // checked.
            valid = this.methodGetText != null ? this.text.length() > 0 : this.methodGetCheckedId != null ? this.checkedId >= 0 : this.methodIsChecked != null ? this.isChecked : true;
            if (!valid)
                return false;
        }
        // Is there a minimum length? If so, check if the text is long enough.
        if (this.minLength > 0)
        {
            if (this.methodGetText != null)
            {
                // With minLength 6, the text "abc" fails, while an empty field that is not
                // required passes because nothing was entered.
                valid = this.text.length() >= this.minLength;
                // Special hack for non-required editboxes
                if (!required && this.text.length() == 0)
                    valid = true;
            }
            if (!valid)
                return false;
        }
        // Is there a maximum length? If so, check if the text is short enough.
        if (this.maxLength > 0)
        {
            // For views not read by getText, valid keeps its earlier value, so the length limits
            // never reject them.
            if (this.methodGetText != null)
                valid = this.text.length() <= this.maxLength;
            if (!valid)
                return false;
        }
        // Is email or numbersOnly set? If so, check if it matches the RegEx.
        if (this.email)
        {
            if (this.methodGetText != null)
            {
                // Special hack for non-required editboxes
                if (!required && this.text.length() == 0)
                    valid = true;
                else
                    valid = this.text.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+[.][A-Za-z]{2,}$");
            }
            if (!valid)
                return false;
        }
        if (this.numbersOnly)
        {
            // Only the digits 0 to 9 are allowed, so "0123" passes while "-5", "1.5" and "12a"
            // fail.
            if (this.methodGetText != null)
            {
                // Special hack for non-required editboxes
                if (!required && this.text.length() == 0)
                    valid = true;
                else
                    valid = this.text.matches("^[0-9]*$");
            }
            if (!valid)
                return false;
        }
        // Is there another Edittext we need to be equal?
        if (this.equalToView != null)
        {
            // The other view is read with this view's accessor; if its type does not declare that
            // method, invoke throws IllegalArgumentException, which is caught, and the comparison
            // is skipped.
            String textToCheck = "";
            if (this.methodGetText != null)
            {
                try
                {
                    textToCheck = this.methodGetText.invoke(equalToView, (Object[]) null).toString();
                    if (textToCheck == null)
                        textToCheck = "";
                    // "Secret" against "secret" fails when caseSensitive is true and passes when
                    // it is false.
                    if ((this.caseSensitive && !this.text.equals(textToCheck)) || (!this.caseSensitive && !this.text.equalsIgnoreCase(textToCheck)))
                        return false;
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }
            }
            else if (this.methodGetCheckedId != null)
            {
                try
                {
                    int cId = (Integer) this.methodGetCheckedId.invoke(this.equalToView, (Object[]) null);
                    // Radio groups match when both have the same checked id, including both having
                    // none (-1).
                    if (this.checkedId != cId)
                        return false;
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }
            }
            else if (this.methodIsChecked != null)
            {
                try
                {
                    boolean cIsChecked = (Boolean) this.methodIsChecked.invoke(this.equalToView, (Object[]) null);
                    // Checkables match when both are checked or both are unchecked.
                    if (this.isChecked != cIsChecked)
                        return false;
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (InvocationTargetException e)
                {
                    e.printStackTrace();
                }
            }
        }
        
        // Every path that gets this far has valid set to true, because each failed rule has
        // already returned false.
        return valid;
    }
    
    public Object getValue()
    {
        Object retval = initializeValue();
        // Convert Boolean to "1" / "0"
        if (retval != null && retval.getClass().equals(Boolean.class))
        {
            // Booleans become "1" for checked and "0" for unchecked; text stays a String and radio
            // ids stay Integers, including -1 for no selection.
            retval = (Boolean) retval ? "1" : "0";
        }
        return retval;
    }
    
    public View getView()
    {
        return view;
    }
    /**
     * Changes only the field: the tag and the accessor found in the constructor still belong to
     * the original view and its class.
     */
    public void setView(View view)
    {
        this.view = view;
    }
    public boolean isRequired()
    {
        return required;
    }
    public void setRequired(boolean required)
    {
        this.required = required;
    }
    public boolean isCaseSensitive()
    {
        return caseSensitive;
    }
    public void setCaseSensitive(boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
    }
    public boolean isEmail()
    {
        return email;
    }
    public void setEmail(boolean email)
    {
        this.email = email;
    }
    public boolean isNumbersOnly()
    {
        return numbersOnly;
    }
    public void setNumbersOnly(boolean numbersOnly)
    {
        this.numbersOnly = numbersOnly;
    }
    public int getMinLength()
    {
        return minLength;
    }
    public void setMinLength(int minLength)
    {
        this.minLength = minLength;
    }
    public int getMaxLength()
    {
        return maxLength;
    }
    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
    }
    public View getEqualToView()
    {
        return equalToView;
    }
    public void setEqualToView(View equalToView)
    {
        this.equalToView = equalToView;
    }
    public String getErrorMessage()
    {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
    public TextView getErrorLabel()
    {
        return errorLabel;
    }
    public void setErrorLabel(TextView errorLabel)
    {
        this.errorLabel = errorLabel;
    }
    public String getAttributeName()
    {
        return attributeName;
    }
    public void setAttributeName(String attributeName)
    {
        this.attributeName = attributeName;
    }
    public View getViewToShake()
    {
        return viewToShake;
    }
    public void setViewToShake(View viewToShake)
    {
        this.viewToShake = viewToShake;
    }
}
