/*
 * Copies slider moves made by the user into the binding's text field as a whole number; changes
 * made in code are ignored.
 */
package app.filter;

import com.google.android.material.slider.Slider;

import app.binding.SearchBindingBase;

import java.util.Locale;

public final class SliderLabelListener implements Slider.OnChangeListener {
    public final SearchBindingBase binding;

    public SliderLabelListener(SearchBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        Slider s = (Slider) slider;
        if (fromUser) {
            // %.0f rounds half up, so 12.5 shows as 13.
            binding.editText.setText(String.format(Locale.GERMANY, "%.0f", value));
        }
    }

}
