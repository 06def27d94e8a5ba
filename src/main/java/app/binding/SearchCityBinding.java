/*
 * Binds a place search form to a SearchViewModel: an autocomplete field showing the keyword as a
 * chip, and an edit text and slider for the radius, with the helper layout, slider and title text
 * shown only while radius search is enabled. X and setViewModel record changes as bits in
 * mDirtyFlags: 1 for radiusEnabled, 2 for radius, 4 for keyword, 16 for a new view model. P copies
 * and clears the bits and updates only the views whose masks match; bit 32, set by U, lies in
 * every mask, so the first pass does everything. Text listeners pass edits to the view model.
 */
package app.binding;

import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.elvano.mgmobile.R;


import app.filter.SearchViewModel;

import app.compat2.cf;
import app.adapter.ViewBindings;


import app.ui.ClearTextSpan;

public final class SearchCityBinding extends SearchBindingBase {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	public long mDirtyFlags = -1L;

	/**
	 * Holds the source-0 listener, attached to the autocomplete field; built once, then pointed at
	 * each new view model.
	 */
	public SearchCityListener mCityCountListener;

	/**
	 * Holds the source-1 listener, attached to the edit text that shows the radius.
	 */
	public SearchCityListener mCityNameListener;

	public ViewModelHolder mSliderListener;

	public final ConstraintLayout rootLayout;

	// Views without a binding expression, mapped to their index in the bound views.
	static {
		sViewsWithIds.put(R.id.search_city_input_layout, 6);
		sViewsWithIds.put(R.id.search_city_tap_target, 7);
	}

	public SearchCityBinding(View view) {
		this(view, i_2.W(view, 8, null, sViewsWithIds));
	}

	// Takes the views of the layout, mapped once.
	private SearchCityBinding(View view, Object[] os) {
		// Indexes go in the order 1, 6, 7, 5, 4, 3, 2 and must match the base constructor's
		// parameter order.
		super(null, view, (AutoCompleteTextView) os[1], (TextInputLayout) os[6], (View) os[7], (TextInputEditText) os[5], (TextInputLayout) os[4], (Slider) os[3], (TextView) os[2]);
		this.rootLayout = (ConstraintLayout) os[0];
		this.rootLayout.setTag(null);
		this.autoCompleteField.setTag(null);
		this.editText.setTag(null);
		this.helperLayout.setTag(null);
		this.slider.setTag(null);
		this.titleText.setTag(null);
		view.setTag(R.id.dataBinding, this);
		this.U();
	}

	@Override
	public void P() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		Boolean cachedValue = this.cachedValue;
		SearchViewModel viewModel = this.viewModel;
		float configGap = 0;
		float configMargin = 0;
		if ((dirtyFlags & 0x28L) != 0L) {
			// Whatever its name, isRtl only decides whether the two dimensions below apply.
			// Example: true gives configGap default_border_margin and configMargin
			// default_element_margin in pixels; false leaves both at 0, so the padding below
			// becomes zero.
			boolean isRtl = a0(cachedValue);
			if ((dirtyFlags & 0x28L) != 0L) {
				if (isRtl) {
					dirtyFlags |= 0x280L;
				} else {
					dirtyFlags |= 0x140L;
				}
			}
			configGap = isRtl ? this.rootLayout.getResources().getDimension(R.dimen.default_border_margin) : 0;
			configMargin = isRtl ? this.rootLayout.getResources().getDimension(R.dimen.default_element_margin) : 0;
		}
		int countValue = 0;
		String countText = null;
		SearchCityListener cityCountListener = null;
		SearchCityListener cityButtonListener = null;
		ViewModelHolder mSearchActivitySearchCityButtonW = null;
		String titleCity = null;
		boolean cityVisibility = false;
		// 0x37 holds every bit the inner branches test, so a new view model (16) or full pass (32)
		// enters each branch, while a single holder change enters only its own.
		if ((dirtyFlags & 0x37L) != 0L) {
			if ((dirtyFlags & 0x31L) != 0L) {
				b0_2 title = viewModel != null ? viewModel.radiusEnabled : null;
				this.c0(0, title);
				Boolean visible = title != null ? (Boolean) title.d() : null;
				cityVisibility = i_2.a0(visible);
			}
			if ((dirtyFlags & 0x32L) != 0L) {
				b0_2 count = viewModel != null ? viewModel.radius : null;
				this.c0(1, count);
				Integer countBoxed = count != null ? (Integer) count.d() : null;
				// A missing radius, or a null view model, shows as 0: countBoxed null gives
				// countValue 0 and countText "0".
				countValue = countBoxed == null ? 0 : countBoxed;
				countText = Integer.toString(countValue);
			}
			// The three listeners are built once with a non-null view model and retargeted
			// afterwards; with a null view model they stay null and are passed on as null.
			if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
				cityCountListener = mCityNameListener;
				if (cityCountListener == null) {
					cityCountListener = new SearchCityListener(1);
					mCityNameListener = cityCountListener;
				}
				cityCountListener.mViewModel = viewModel;
				cityButtonListener = mCityCountListener;
				if (cityButtonListener == null) {
					cityButtonListener = new SearchCityListener(0);
					mCityCountListener = cityButtonListener;
				}
				cityButtonListener.mViewModel = viewModel;
				mSearchActivitySearchCityButtonW = mSliderListener;
				if (mSearchActivitySearchCityButtonW == null) {
					mSearchActivitySearchCityButtonW = new ViewModelHolder();
					mSliderListener = mSearchActivitySearchCityButtonW;
				}
				mSearchActivitySearchCityButtonW.viewModel = viewModel;
			}
			if ((dirtyFlags & 0x34L) != 0L) {
				b0_2 title = viewModel != null ? viewModel.keyword : null;
				this.c0(2, title);
				titleCity = title != null ? (String) title.d() : null;
			}
		}
		if ((dirtyFlags & 0x28L) != 0) {
			// Four padding writes, each reading the current values so earlier ones survive: start,
			// end and top from configGap, bottom from configMargin. Example: a gap of 12.5 px
			// rounds to 13.
			int sOverlap = Math.round(configGap);
			int left = this.rootLayout.getPaddingTop();
			int pEnd = this.rootLayout.getPaddingEnd();
			int pTop = this.rootLayout.getPaddingBottom();
			this.rootLayout.setPaddingRelative(sOverlap, left, pEnd, pTop);
			int sSmall = Math.round(configGap);
			left = this.rootLayout.getPaddingStart();
			pTop = this.rootLayout.getPaddingTop();
			pEnd = this.rootLayout.getPaddingBottom();
			this.rootLayout.setPaddingRelative(left, pTop, sSmall, pEnd);
			int sSmallDoubled = Math.round(configGap);
			left = this.rootLayout.getPaddingLeft();
			pTop = this.rootLayout.getPaddingBottom();
			pEnd = this.rootLayout.getPaddingRight();
			this.rootLayout.setPadding(left, sSmallDoubled, pEnd, pTop);
			int sNormalDoubled = Math.round(configMargin);
			left = this.rootLayout.getPaddingLeft();
			pTop = this.rootLayout.getPaddingTop();
			pEnd = this.rootLayout.getPaddingRight();
			this.rootLayout.setPadding(left, pTop, pEnd, sNormalDoubled);
		}
		if ((dirtyFlags & 0x34L) != 0) {
			cf.p(this.autoCompleteField, titleCity);
			// Earlier image and clickable spans over the text are removed first, so rebinding the
			// same keyword does not stack chips.
			if (titleCity != null) {
				for (ImageSpan span : this.autoCompleteField.getText().getSpans(0, titleCity.length(), ImageSpan.class)) {
					this.autoCompleteField.getText().removeSpan(span);
				}
				for (ClickableSpan span : this.autoCompleteField.getText().getSpans(0, titleCity.length(), ClickableSpan.class)) {
					this.autoCompleteField.getText().removeSpan(span);
				}
				// Shows the selected city as a chip over the whole text.
				Context context = this.autoCompleteField.getContext();
				// A chip xml without a style gets the Material entry chip style.
				ChipDrawable chip = ChipDrawable.createFromResource(context, R.xml.standalone_chip);
				chip.setCloseIconVisible(false);
				chip.setText(titleCity);
				// Bounds must be set before wrapping, since ImageSpan sizes and draws the drawable
				// by its bounds.
				chip.setBounds(0, 0, chip.getIntrinsicWidth(), (int) chip.getChipMinHeight());
				ImageSpan span = new ImageSpan(chip);
				ClearTextSpan spannableChip = new ClearTextSpan(this.autoCompleteField, span, titleCity);
				// Text typed at either edge is not covered by the chip.
				this.autoCompleteField.getText().setSpan(span, 0, titleCity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				this.autoCompleteField.getText().setSpan(spannableChip, 0, titleCity.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// LinkMovementMethod makes the field deliver taps to clickable spans in its text.
				this.autoCompleteField.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		if ((dirtyFlags & 0x30L) != 0L) {
			// Rewired only when the view model changes or on a full pass, since the listeners
			// carry their own view model reference.
			cf.q(this.autoCompleteField, cityButtonListener, mSearchActivitySearchCityButtonW, null);
			cf.q(this.editText, cityCountListener, null, null);
		}
		if ((dirtyFlags & 0x32L) != 0L) {
			// The same number drives the text and the slider, so both show one radius.
			cf.p(this.editText, countText);
			this.slider.setValue(countValue);
		}
		if ((dirtyFlags & 0x31L) != 0L) {
			// The three radius views share one visibility value.
			ViewBindings.setVisible(this.helperLayout, cityVisibility);
			ViewBindings.setVisible(this.slider, cityVisibility);
			ViewBindings.setVisible(this.titleText, cityVisibility);
		}
	}

	@Override
	public boolean S() {
		synchronized (this) {
			return this.mDirtyFlags != 0L;
		}
	}

	@Override
	public void U() {
		synchronized (this) {
			// 32 lies in every mask P tests, so this reruns every branch, padding included.
			this.mDirtyFlags = 32L;
		}
		this.Z();
	}

	@Override
	public boolean X(int localFieldId, Object object, int fieldId) {
		// Slot 0 is radiusEnabled (bit 1), slot 1 radius (bit 2) and slot 2 keyword (bit 4),
		// matching the c0 calls in P; only fieldId 0 is accepted.
		switch (localFieldId) {
			case 0: {
				b0_2 data = (b0_2) object;
				return this.onChangeViewModelTitle(fieldId);
			}
			case 1: {
				b0_2 data = (b0_2) object;
				return this.onChangeViewModelSelectedCity(fieldId);
			}
			case 2: {
				b0_2 data = (b0_2) object;
				if (fieldId == 0) {
					synchronized (this) {
						this.mDirtyFlags |= 4L;
					}
					return true;
				}
				return false;
			}
			default:
				return false;
		}
	}

	@Override
	public void setViewModel(SearchViewModel viewModel) {
		// Bit 16 reruns every branch but the padding one: 16 lies in 0x37, 0x31, 0x32, 0x30 and
		// 0x34, not in 0x28.
		this.viewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x10L;
		}
		this.y(5);
		this.Z();
	}

	/**
	 * Sets bit 1, which P reads as a radiusEnabled change.
	 */
	public boolean onChangeViewModelTitle(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Sets bit 2, which P reads as a radius change.
	 */
	public boolean onChangeViewModelSelectedCity(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

}
