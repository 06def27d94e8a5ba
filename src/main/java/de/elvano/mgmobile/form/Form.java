/*
 * Groups input views that carry a Validation as their tag, and validates or reads them together.
 * addElement records each view once and, for the first one, finds its nearest enclosing
 * ScrollView. isValid runs every element's Validation, gathers the error messages into one
 * red-on-black toast and, on failure, shakes the first invalid element and scrolls toward it.
 * getFormData turns the same elements into a map from attribute name to current value.
 */
package de.elvano.mgmobile.form;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import de.elvano.mgmobile.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Form
{
    /**
     * Insertion order decides which invalid element counts as the first one.
     */
    private List<View> elements = new ArrayList<View>();
    private ScrollView  scrollView   = null;
    
    /**
     * Static, so a validation run in any form cancels the toast still showing from the previous
     * run.
     */
    private static Toast toast            = null;
    
    public void addElement(View element)
    {
        if (scrollView == null && elements.size() == 0)
        {
            View v = element;
            try
            {
                // Walks up the parents until it reaches a ScrollView or the top; if an ancestor is
                // a ViewParent that is not a View, the cast throws ClassCastException and
                // scrollView stays null.
                do
                {
                    v = (View) v.getParent();
                    if (v == null)
                        break;
                    if (v instanceof ScrollView)
                    {
                        scrollView = (ScrollView) v;
                    }
                }
                while (!(v instanceof ScrollView));
            }
            catch (ClassCastException e)
            {

            }
        }
        // Adding the same view twice has no effect.
        if (!elements.contains(element))
            elements.add(element);
    }

    public boolean isValid()
    {
        return isValid(true);
    }
    
    public boolean isValid(boolean focusFirstInvalidField)
    {
        boolean validForm = true;
        String message = "";
        View focus = null;
        // There is no early exit, so every element is checked and each failing element's message
        // ends up in the toast on its own line.
        for (View element : elements)
        {
            Validation validation = (Validation) element.getTag();
            if (validation == null)
                continue;
            boolean valid = validation.isValid();
            if (valid && validForm)
                validForm = true;
            else
                validForm = false;
            if (!valid && focus == null)
                focus = element;
            if (!valid && validation.getErrorMessage() != null)
            {
                if (message.length() > 0)
                    message += "\n";
                message += validation.getErrorMessage();
            }
        }
        if (toast != null)
        {
            toast.cancel();
        }
        // elements.get(0) is reached only on failure, which needs at least one element with a
        // Validation, so an empty form never gets here.
        if (validForm == false)
        {
            toast = new Toast(elements.get(0).getContext());
            TextView text = new TextView(elements.get(0).getContext());
            text.setText(message);
            toast.setView(text);
            toast.setDuration(Toast.LENGTH_LONG);
            text.setTextColor(Color.RED);
            text.setBackgroundColor(Color.BLACK);
            toast.show();
            // Shake
            if (focusFirstInvalidField && focus != null)
            {
                Animation shakeAnimation = AnimationUtils.loadAnimation(focus.getContext(), R.anim.shake);
                Validation v = ((Validation) focus.getTag());
                View vs = v.getViewToShake();
                vs.startAnimation(shakeAnimation);
                if (scrollView != null)
                {
                    int[] xy = new int[2];
                    focus.getLocationInWindow(xy);
                    // getLocationInWindow gives the element's position in the window; a top y of
                    // 900 and a height of 60 give 900 - 60 - 20 = 820, which is added to the
                    // current scroll offset.
                    int scrollTo = xy[1] - focus.getHeight() - 20;
                    scrollView.scrollTo(0, scrollView.getScrollY() + scrollTo);
                }
            }
        }
        return validForm;
    }
    
    public Map<String, Object> getFormData()
    {
        Map<String, Object> retval = new HashMap<String, Object>();
        // Elements without a Validation or attribute name are left out, and so are null values;
        // when two elements share an attribute name, the later one's value wins.
        for (View element : elements)
        {
            Validation validation = (Validation) element.getTag();
            if (validation != null && validation.getAttributeName() != null)
            {
                Object value = validation.getValue();
                if (value != null)
                    retval.put(validation.getAttributeName(), value);
            }
        }
        return retval;
    }
}
