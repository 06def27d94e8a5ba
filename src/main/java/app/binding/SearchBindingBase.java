/*
 * Abstract base for the included search section. It keeps the section's field views and the
 * current SearchViewModel, and leaves setViewModel to a subclass. SearchFragmentBinding and
 * StepsBinding each hold one as their include and hand it their own view model during their update
 * pass.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.filter.SearchViewModel;

public abstract class SearchBindingBase extends androidx.databinding.i_2 {

	public static final int DEFAULT;

	public final AutoCompleteTextView autoCompleteField;
	public final TextInputLayout inputLayout;
	public final View clearView;
	public final TextInputEditText editText;
	public final TextInputLayout helperLayout;
	public final Slider slider;
	public final TextView titleText;

	public Boolean cachedValue;
	public SearchViewModel viewModel;

	static {
		DEFAULT = 0;
	}

	public SearchBindingBase(Object component, View view, AutoCompleteTextView autocompleteTextView,
			TextInputLayout textLayout1, View textView1, TextInputEditText text, TextInputLayout textLayout2,
			Slider slider1, TextView textView) {
		super(3, view, component);
		autoCompleteField = autocompleteTextView;
		inputLayout = textLayout1;
		clearView = textView1;
		editText = text;
		helperLayout = textLayout2;
		slider = slider1;
		titleText = textView;
	}

	/**
	 * The parent calls this in P when its view model bit or its full-rebind bit is set.
	 */
	public abstract void setViewModel(SearchViewModel viewModel);
}
