/*
 * Binds the search screen's views to a FilterViewModel and a SearchFragment, and tracks what
 * changed in a bit set, dirtyFlags. Change reports from watched live values arrive through X,
 * which sets one bit per slot; setting the fragment sets its own bit, and U leaves only the
 * full-rebind bit 0x1000. P takes and clears the bits under the lock, reads only the values whose
 * masks match, and updates only the views those values drive. Clicks come back through onClick by
 * callback id, and query text flows both ways between queryInput and searchText. The included
 * search section is handled alongside at each step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.w_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import de.elvano.mgmobile.helper.general.AutoSpanCountRecyclerView;
import de.elvano.mgmobile.ui.search.SearchFragment;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import com.google.android.material.textfield.TextInputLayout;

import app.compat2.cf;
import app.adapter.ViewBindings;
import app.callback.ViewClickHandler;
import app.compat.ClickListener;
import app.common.LayoutIncludes;
import app.listener.CheckedChangeHandler;
import app.filter.FilterViewModel;
import app.filter.VisibilityObserver;

public final class SearchFragmentBinding extends SearchBinding implements ViewClickHandler {

	/**
	 * The 23 must agree with the count passed to W in the constructor; entry 1 of its tables is
	 * filled in the static block for the include.
	 */
	public static final LayoutIncludes includes = new LayoutIncludes(23);
	/**
	 * Maps view ids that have no binding expression to their slots 18 to 22 in the constructor's
	 * array.
	 */
	public static final SparseIntArray sparseViewIds;
	/**
	 * Created on the first pass that has a fragment, then reused with only its target updated.
	 */
	public ClickListener fragmentClickListener;
	/**
	 * Id 4 falls to BindingCallback's default branch, which copies queryInput's text into the view
	 * model's searchText.
	 */
	public final BindingCallback dirtyCallback = new BindingCallback(this, 4);
	/**
	 * Bits 0x1 to 0x200 mark a change in watched slots 0 to 9, 0x400 a new fragment, and 0x1000 a
	 * full rebind; every mask in P contains 0x1000. The all-ones start is replaced by 0x1000 when
	 * the constructor calls U.
	 */
	public long dirtyFlags = 0xffffffffffffffffL;
	/**
	 * Each callback's first argument matches an onClick case; P attaches them only when 0x1000 is
	 * set.
	 */
	public final w_2 clickCallback5;
	public final w_2 clickCallback1;
	public final w_2 clickCallback2;
	public final w_2 clickCallback3;
	public final w_2 clickCallback4;

	static {
		// include_search_base is bound at index 17
		String[] ss = new String[] {"include_search_base"};
		// The 17 must match os[17], which the constructor casts to SearchBindingBase.
		int[] is = new int[] {17};
		int[] is1 = new int[] {de.elvano.mgmobile.R.layout.include_search_base};
		((String[][]) includes.layouts)[1] = ss;
		((int[][]) includes.indexes)[1] = is;
		((int[][]) includes.layoutIds)[1] = is1;
		sparseViewIds = new SparseIntArray();
		sparseViewIds.put(de.elvano.mgmobile.R.id.search_text_input_layout, 18);
		sparseViewIds.put(de.elvano.mgmobile.R.id.search_max_saving_autocomplete_edit, 19);
		sparseViewIds.put(de.elvano.mgmobile.R.id.search_sector_input_layout, 20);
		sparseViewIds.put(de.elvano.mgmobile.R.id.search_sector_autocomplete_edit, 21);
		sparseViewIds.put(de.elvano.mgmobile.R.id.search_country_specialties_autocomplete_edit, 22);
	}

	public SearchFragmentBinding(View view) {
		// This 23, the size of includes and the slot numbers in the static block must agree, since
		// the private constructor reads slots 0 to 22 by fixed index.
		this(view, androidx.databinding.i_2.W(view, 23, includes, sparseViewIds));
	}

	private SearchFragmentBinding(View view, Object[] os) {
		// Slot order is fixed: 0 is the root CoordinatorLayout, 1 the ConstraintLayout, 17 the
		// included search section, and the rest line up with the superclass parameters.
		super(null, view, (FloatingActionButton) os[16], (SearchBindingBase) os[17], (ImageView) os[10],
				(AutoSpanCountRecyclerView) os[11], (AutoSpanCountRecyclerView) os[12], (TextView) os[9],
				(ImageView) os[4], (CheckBox) os[7], (TextView) os[3], (MaterialButtonToggleGroup) os[5],
				(AutoSpanCountRecyclerView) os[6], (AutoCompleteTextView) os[22], (ChipGroup) os[14],
				(TextInputLayout) os[13], (AutoCompleteTextView) os[19], (TextInputLayout) os[8],
				(MaterialButton) os[15], (AutoCompleteTextView) os[21], (TextInputEditText) os[2]);
		// Each bound view has its tag cleared, and afterwards the root view is tagged with this
		// binding under R.id.dataBinding.
		floatingButton.setTag(null);
		androidx.databinding.i_2 includeBinding = searchBase;
		if (includeBinding != null) {
			setContainedBinding(includeBinding);
		}
		((CoordinatorLayout) os[0]).setTag(null);
		((ConstraintLayout) os[1]).setTag(null);
		addButton.setTag(null);
		filterList.setTag(null);
		suggestionList.setTag(null);
		addText.setTag(null);
		clearIcon.setTag(null);
		checkBox.setTag(null);
		clearText.setTag(null);
		toggleGroup.setTag(null);
		resultList.setTag(null);
		tagGroup.setTag(null);
		categoryLayout.setTag(null);
		sortLayout.setTag(null);
		applyButton.setTag(null);
		queryInput.setTag(null);
		view.setTag(de.elvano.mgmobile.R.id.dataBinding, this);
		clickCallback5 = new w_2(5, this, 1);
		clickCallback1 = new w_2(1, this, 1);
		clickCallback2 = new w_2(2, this, 1);
		clickCallback3 = new w_2(3, this, 1);
		clickCallback4 = new w_2(4, this, 1);
		// Replaces the all-ones flags with the full-rebind bit.
		U();
	}

	@Override
	public final boolean X(int localFieldId, Object object, int fieldId) {
		return switch (localFieldId) {
		case 0 -> {
			SearchBindingBase includeBinding = (SearchBindingBase) object;
			yield this.onChangeBit0(fieldId);
		}
		case 1 -> {
			androidx.lifecycle.e0_2 liveData = (androidx.lifecycle.e0_2) object;
			yield this.onChangeBit1(fieldId);
		}
		case 2 -> {
			androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
			yield this.onChangeBit2(fieldId);
		}
		case 3 -> {
			androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
			yield this.onChangeBit3(fieldId);
		}
		case 4 -> {
			androidx.lifecycle.b0_2 liveData = (androidx.lifecycle.b0_2) object;
			yield this.onChangeBit4(fieldId);
		}
		case 5 -> {
			androidx.lifecycle.e0_2 liveData = (androidx.lifecycle.e0_2) object;
			yield this.onChangeBit5(fieldId);
		}
		case 6 -> {
			androidx.lifecycle.b0_2 liveData = (androidx.lifecycle.b0_2) object;
			yield this.onChangeBit6(fieldId);
		}
		case 7 -> {
			androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
			yield this.onChangeBit7(fieldId);
		}
		case 8 -> {
			androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) object;
			yield this.onChangeBit8(fieldId);
		}
		case 9 -> {
			androidx.lifecycle.e0_2 liveData = (androidx.lifecycle.e0_2) object;
			boolean changed = (fieldId == 0);
			if (changed) {
				synchronized (this) {
					dirtyFlags = dirtyFlags | 0x200L;
				}
			}
			yield changed;
		}
		default -> false;
		};
	}

	@Override
	public final void onClick(View view, int callbackId) {
		switch (callbackId) {
		case 4: {
			FilterViewModel viewmodel2 = viewModel;
			if (viewmodel2 != null) {
				viewmodel2.toggleAmenityListVisible();
			}
			break;
		}
		case 3: {
			FilterViewModel viewmodel2 = viewModel;
			if (viewmodel2 != null) {
				viewmodel2.toggleAmenityListVisible();
			}
			break;
		}
		case 2: {
			FilterViewModel viewmodel2 = viewModel;
			if (viewmodel2 != null) {
				viewmodel2.toggleCategoryListVisible();
			}
			break;
		}
		case 1: {
			FilterViewModel viewmodel2 = viewModel;
			if (viewmodel2 != null) {
				viewmodel2.toggleCategoryListVisible();
			}
			break;
		}
		case 5: {
			FilterViewModel viewmodel2 = viewModel;
			if (viewmodel2 != null) {
				viewmodel2.formModel.resetFilters();
				viewmodel2.formModel.notifySearchChanged();
			}
			break;
		}
		default:
		}
	}

	@Override
	public final void P() {
		long flags;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		SearchFragment fragment = searchFragment;
		FilterViewModel viewmodel = viewModel;
		// A full rebind or a new fragment (0x1000 or 0x400) refreshes the floating button's
		// listener; with no fragment the listener is null.
		long fragmentFlags = 0x1400L & flags;
		ClickListener fragmentClickListener;
		if (fragmentFlags != 0L && fragment != null) {
			fragmentClickListener = this.fragmentClickListener;
			if (fragmentClickListener == null) {
				fragmentClickListener = new ClickListener(15);
				this.fragmentClickListener = fragmentClickListener;
			}
			fragmentClickListener.target = fragment;
		} else {
			fragmentClickListener = null;
		}
		boolean showWithoutOption = false;
		boolean optionAvailable;
		boolean noOption;
		Boolean resultListState;
		boolean categoryAvailable;
		boolean filterListShown;
		boolean sortAvailable;
		boolean suggestionListShown;
		String textFieldText;
		boolean highPrice;
		Boolean toggleGroupState;
		CheckedChangeHandler checkedChangeHandler;
		// 0x1bfe covers slots 1 to 9 plus 0x800 and 0x1000. When none of these bits is set, every
		// derived value keeps its default, and of the later steps only the floating button step
		// and the include call can run.
		if ((0x1bfeL & flags) != 0L) {
			if ((flags & 0x1802L) != 0L) {
				androidx.lifecycle.b0_2 textLiveData;
				if (viewmodel != null) {
					textLiveData = viewmodel.searchText;
				} else {
					textLiveData = null;
				}
				// Each live value is passed to c0 with its slot number, the same number X maps to
				// a dirty bit, so slot 1 here pairs with 0x2.
				c0(1, textLiveData);
				if (textLiveData != null) {
					textFieldText = (String) textLiveData.d();
				} else {
					textFieldText = null;
				}
			} else {
				textFieldText = null;
			}
			if ((flags & 0x1814L) != 0L) {
				MediatorLiveData resultListLiveData;
				if (viewmodel != null) {
					// Visibility array slots 0 to 3 feed the result list, toggle group, suggestion
					// list and filter list, in that order.
					resultListLiveData = visibility(0, viewmodel, true, 0);
				} else {
					resultListLiveData = null;
				}
				c0(2, resultListLiveData);
				if (resultListLiveData != null) {
					resultListState = (Boolean) resultListLiveData.getValue();
				} else {
					resultListState = null;
				}
			} else {
				resultListState = null;
			}
			// A new handler is made on each pass that has the view model bit or the full-rebind
			// bit set; with no view model the checkbox gets null.
			checkedChangeHandler = (flags & 0x1800L) != 0L && viewmodel != null
					? new CheckedChangeHandler(viewmodel, 2)
					: null;
			if ((flags & 0x1818L) != 0L) {
				MediatorLiveData toggleGroupLiveData;
				if (viewmodel != null) {
					toggleGroupLiveData = visibility(1, viewmodel, false, 0);
				} else {
					toggleGroupLiveData = null;
				}
				c0(3, toggleGroupLiveData);
				if (toggleGroupLiveData != null) {
					toggleGroupState = (Boolean) toggleGroupLiveData.getValue();
				} else {
					toggleGroupState = null;
				}
			} else {
				toggleGroupState = null;
			}
			if ((0x181cL & flags) != 0L) {
				androidx.lifecycle.b0_2 optionLiveData;
				if (viewmodel != null) {
					optionLiveData = viewmodel.pickedCountLive;
				} else {
					optionLiveData = null;
				}
				c0(4, optionLiveData);
				// optionAvailable follows pickedCountLive, and noOption is its negation. Both also
				// feed the toggle group and result list steps, which is why masks 0x1818 and
				// 0x1814 include 0x10. For example, a change only to pickedCountLive sets 0x10 and
				// reruns this block, the visibility block, the toggle group and the result list,
				// but not the suggestion or filter lists.
				optionAvailable = androidx.databinding.i_2
						.a0(optionLiveData != null ? (Boolean) optionLiveData.d() : null);
				noOption = !optionAvailable;
				// showWithoutOption is computed only when the visibility block below will use it.
				if ((flags & 0x1810L) != 0L) {
					showWithoutOption = androidx.databinding.i_2.a0(noOption);
				} else {
					showWithoutOption = false;
				}
			} else {
				optionAvailable = false;
				noOption = false;
				showWithoutOption = false;
			}
			if ((flags & 0x1820L) != 0L) {
				androidx.lifecycle.b0_2 sortLiveData;
				if (viewmodel != null) {
					sortLiveData = viewmodel.amenityListVisible;
				} else {
					sortLiveData = null;
				}
				c0(5, sortLiveData);
				sortAvailable = androidx.databinding.i_2
						.a0(sortLiveData != null ? (Boolean) sortLiveData.d() : null);
			} else {
				sortAvailable = false;
			}
			if ((flags & 0x1840L) != 0L) {
				androidx.lifecycle.b0_2 highPriceLiveData;
				if (viewmodel != null) {
					highPriceLiveData = viewmodel.resultCountLive;
				} else {
					highPriceLiveData = null;
				}
				c0(6, highPriceLiveData);
				highPrice = androidx.databinding.i_2
						.a0(highPriceLiveData != null ? (Boolean) highPriceLiveData.d() : null);
			} else {
				highPrice = false;
			}
			if ((flags & 0x1880L) != 0L) {
				MediatorLiveData suggestionLiveData;
				if (viewmodel != null) {
					suggestionLiveData = visibility(2, viewmodel, true, 1);
				} else {
					suggestionLiveData = null;
				}
				c0(7, suggestionLiveData);
				suggestionListShown = androidx.databinding.i_2
						.a0(suggestionLiveData != null ? (Boolean) suggestionLiveData.getValue() : null);
			} else {
				suggestionListShown = false;
			}
			if ((flags & 0x1900L) != 0L) {
				MediatorLiveData filterLiveData;
				if (viewmodel != null) {
					filterLiveData = visibility(3, viewmodel, false, 1);
				} else {
					filterLiveData = null;
				}
				c0(8, filterLiveData);
				filterListShown = androidx.databinding.i_2
						.a0(filterLiveData != null ? (Boolean) filterLiveData.getValue() : null);
			} else {
				filterListShown = false;
			}
			if ((flags & 0x1a00L) != 0L) {
				androidx.lifecycle.b0_2 categoryLiveData;
				if (viewmodel != null) {
					categoryLiveData = viewmodel.categoryListVisible;
				} else {
					categoryLiveData = null;
				}
				c0(9, categoryLiveData);
				categoryAvailable = androidx.databinding.i_2
						.a0(categoryLiveData != null ? (Boolean) categoryLiveData.d() : null);
			} else {
				categoryAvailable = false;
			}
		} else {
			sortAvailable = false;
			filterListShown = false;
			suggestionListShown = false;
			categoryAvailable = false;
			highPrice = false;
			checkedChangeHandler = null;
			toggleGroupState = null;
			optionAvailable = false;
			noOption = false;
			textFieldText = null;
			resultListState = null;
		}
		// With no fragment this passes a null listener, which removes the previous one.
		if (fragmentFlags != 0L) {
			floatingButton.setOnClickListener(fragmentClickListener);
		}
		if ((flags & 0x1810L) != 0L) {
			// Every view here follows showWithoutOption except checkBox, which follows
			// optionAvailable instead.
			ViewBindings.setVisible(searchBase.e, showWithoutOption);
			ViewBindings.setVisible(addButton, showWithoutOption);
			ViewBindings.setVisible(addText, showWithoutOption);
			ViewBindings.setVisible(clearIcon, showWithoutOption);
			ViewBindings.setVisible(checkBox, optionAvailable);
			ViewBindings.setVisible(clearText, showWithoutOption);
			ViewBindings.setVisible(tagGroup, showWithoutOption);
			ViewBindings.setVisible(categoryLayout, showWithoutOption);
			ViewBindings.setVisible(sortLayout, showWithoutOption);
		}
		if ((flags & 0x1800L) != 0L) {
			// The include receives the same view model whenever the view model bit or the
			// full-rebind bit is set.
			searchBase.setViewModel(viewmodel);
			CompoundButtonBindingAdapter.setListeners(checkBox, checkedChangeHandler, null);
		}
		// Listeners are set only on a full rebind.
		if ((0x1000L & flags) != 0L) {
			addButton.setOnClickListener(clickCallback4);
			addText.setOnClickListener(clickCallback3);
			clearIcon.setOnClickListener(clickCallback2);
			clearText.setOnClickListener(clickCallback1);
			applyButton.setOnClickListener(clickCallback5);
			// dirtyCallback is handed over here together with queryInput, and that is the path for
			// typed text back to searchText; the other direction is the cf.p call near the end.
			cf.q(queryInput, null, null, dirtyCallback);
		}
		if ((flags & 0x1820L) != 0L) {
			// addButton and clearIcon are set active from amenityListVisible and
			// categoryListVisible, the same states their clicks toggle.
			ViewBindings.setActive(addButton, sortAvailable);
		}
		if ((0x1900L & flags) != 0L) {
			ViewBindings.setVisible(filterList, filterListShown);
		}
		if ((flags & 0x1880L) != 0L) {
			ViewBindings.setVisible(suggestionList, suggestionListShown);
		}
		if ((0x1a00L & flags) != 0L) {
			ViewBindings.setActive(clearIcon, categoryAvailable);
		}
		if ((flags & 0x1840L) != 0L) {
			// checkBox's checked state comes from resultCountLive, slot 6.
			CompoundButtonBindingAdapter.setChecked(checkBox, highPrice);
		}
		if ((flags & 0x1818L) != 0L) {
			// These two steps take both the cached visibility value, which may be null, and
			// noOption.
			ViewBindings.setVisibleWhen(toggleGroup, toggleGroupState, noOption);
		}
		if ((flags & 0x1814L) != 0L) {
			ViewBindings.setVisibleWhen(resultList, resultListState, noOption);
		}
		if ((flags & 0x1802L) != 0L) {
			cf.p(queryInput, textFieldText);
		}
		// Called on every pass whatever the flags, so the include is handled even when this
		// binding had nothing to update.
		searchBase.Q();
	}

	/**
	 * The live values of the lists' visibility, made once for this binding: a new one on each pass
	 * would itself mark the binding dirty again when it gets its first value.
	 */
	private final MediatorLiveData[] visibility = new MediatorLiveData[4];

	/**
	 * Builds each slot's mediator once, on first request, with pickedCountLive as its only source
	 * and a VisibilityObserver given expected and kind; later calls return the cached one.
	 */
	private MediatorLiveData visibility(int slot, FilterViewModel viewmodel, boolean expected, int kind) {
		if (visibility[slot] == null) {
			visibility[slot] = new MediatorLiveData();
			visibility[slot].addSource(viewmodel.pickedCountLive, new VisibilityObserver(viewmodel, visibility[slot], expected, kind));
		}
		return visibility[slot];
	}

	@Override
	public final boolean S() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		if (searchBase.S()) {
			return true;
		}
		return false;
	}

	@Override
	public final void U() {
		synchronized (this) {
			dirtyFlags = 0x1000L;
		}
		searchBase.U();
		Z();
	}

	@Override
	public final void b0(LifecycleOwner lifecycleOwner) {
		super.b0(lifecycleOwner);
		searchBase.b0(lifecycleOwner);
	}

	@Override
	public final void setSearchFragment(SearchFragment searchFragment) {
		this.searchFragment = searchFragment;
		synchronized (this) {
			dirtyFlags = dirtyFlags | 0x400L;
		}
		y(3);
		Z();
	}

	/**
	 * Each onChangeBitN sets 1 << N, the bit for slot N, only when fieldId is 0; slot 0 is the
	 * include, so it sets 0x1.
	 */
	public final boolean onChangeBit0(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x1L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 6, resultCountLive, sets 0x40.
	 */
	public final boolean onChangeBit6(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x40L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 8, the filter list visibility, sets 0x100.
	 */
	public final boolean onChangeBit8(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x100L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 7, the suggestion list visibility, sets 0x80.
	 */
	public final boolean onChangeBit7(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x80L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 3, the toggle group visibility, sets 0x8.
	 */
	public final boolean onChangeBit3(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x8L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 2, the result list visibility, sets 0x4.
	 */
	public final boolean onChangeBit2(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x4L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 4, pickedCountLive, sets 0x10, which reaches the most masks in P.
	 */
	public final boolean onChangeBit4(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x10L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 5, amenityListVisible, sets 0x20.
	 */
	public final boolean onChangeBit5(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x20L;
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 1, searchText, sets 0x2.
	 */
	public final boolean onChangeBit1(int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags = dirtyFlags | 0x2L;
				return true;
			}
		}
		return false;
	}
}
