/*
 * Drives a checkbox and an included search section from an InitViewState, using the same dirty-bit
 * scheme as SearchFragmentBinding with fewer bits. U leaves only 0x8, the full-rebind bit. P reads
 * checkState's visible and checked flags when 0x4 or 0x8 is set, and attaches dirtyCallback only
 * on a full rebind. User taps then flow back through BindingCallback case 0 into
 * checkState.setChecked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.adapter.ViewBindings;
import app.common.LayoutIncludes;
import app.state.CheckState;
import app.coupon.ui.InitViewState;

/**
 * Binds the steps screen: a checkbox whose state and visibility come from
 * InitViewState.checkState, plus the shared search include.
 */
public final class StepsBinding extends CheckableItemBinding {

	/**
	 * There are 14 slots: 0 and 1 are the root FrameLayout and ConstraintLayout, 2 the checkbox, 3
	 * the include, and 4 to 13 the views without expressions mapped below.
	 */
	public static final LayoutIncludes includes = new LayoutIncludes(14);
	public static final SparseIntArray sparseViewIds;
	/**
	 * Id 0 selects BindingCallback's checkbox branch, which writes the box state into checkState.
	 */
	public final BindingCallback dirtyCallback = new BindingCallback(this, 0);
	public long dirtyFlags = 0xffffffffffffffffL;

	static {
		// include_search_base is bound at index 3
		String[] ss = new String[] {"include_search_base"};
		// Must match os[3], which the constructor casts to SearchBindingBase.
		int[] is = new int[] {3};
		int[] is1 = new int[] {de.elvano.mgmobile.R.layout.include_search_base};
		((String[][]) includes.layouts)[1] = ss;
		((int[][]) includes.indexes)[1] = is;
		((int[][]) includes.layoutIds)[1] = is1;
		sparseViewIds = new SparseIntArray();
		sparseViewIds.put(de.elvano.mgmobile.R.id.logo_image_view, 4);
		sparseViewIds.put(de.elvano.mgmobile.R.id.header_image_view, 5);
		sparseViewIds.put(de.elvano.mgmobile.R.id.init_title, 6);
		sparseViewIds.put(de.elvano.mgmobile.R.id.init_subtitle, 7);
		sparseViewIds.put(de.elvano.mgmobile.R.id.position_image_view, 8);
		sparseViewIds.put(de.elvano.mgmobile.R.id.position_text, 9);
		sparseViewIds.put(de.elvano.mgmobile.R.id.select_image_view, 10);
		sparseViewIds.put(de.elvano.mgmobile.R.id.select_text, 11);
		sparseViewIds.put(de.elvano.mgmobile.R.id.pay_image_view, 12);
		sparseViewIds.put(de.elvano.mgmobile.R.id.pay_text, 13);
	}

	public StepsBinding(View view) {
		this(view, androidx.databinding.i_2.W(view, 14, includes, sparseViewIds));
	}

	private StepsBinding(View view, Object[] os) {
		super(null, view, (SearchBindingBase) os[3], (CheckBox) os[2]);
		androidx.databinding.i_2 r = rowLayout;
		if (r != null) {
			setContainedBinding(r);
		}
		checkBox.setTag(null);
		((FrameLayout) os[0]).setTag(null);
		((ConstraintLayout) os[1]).setTag(null);
		view.setTag(de.elvano.mgmobile.R.id.dataBinding, this);
		U();
	}

	@Override
	public final boolean X(int localFieldId, Object object, int fieldId) {
		boolean changed;
		switch (localFieldId) {
		case 0: {
			SearchBindingBase includeBinding = (SearchBindingBase) object;
			changed = (fieldId == 0);
			if (changed) {
				synchronized (this) {
					dirtyFlags = dirtyFlags | 0x1L;
				}
			}
		}
		return changed;
		default:
			break;
		}
		return false;
	}

	@Override
	public final void P() {
		boolean checked = false;
		long flags = 0L;
		boolean visible = false;
		synchronized (this) {
			flags = dirtyFlags;
			dirtyFlags = 0L;
		}
		InitViewState viewmodel = itemViewModel;
		// With no view model both values stay false, so such a pass unchecks and hides the
		// checkbox.
		if ((flags & 0xcL) != 0L && viewmodel != null) {
			CheckState checkState = viewmodel.checkState;
			visible = checkState.visible;
			checked = checkState.checked;
		}
		if ((flags & 0xcL) != 0L) {
			rowLayout.setViewModel(viewmodel);
			CompoundButtonBindingAdapter.setChecked(checkBox, checked);
			ViewBindings.setVisible(checkBox, visible);
		}
		if ((flags & 0x8L) != 0L) {
			// Attached only when the full-rebind bit 0x8 is set.
			CompoundButtonBindingAdapter.setListeners(checkBox, null, dirtyCallback);
		}
		// Called on every pass, whatever the flags.
		rowLayout.Q();
	}

	@Override
	public final boolean S() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		if (rowLayout.S()) {
			return true;
		}
		return false;
	}

	@Override
	public final void U() {
		synchronized (this) {
			// Overwrites the flags, so the all-ones start becomes 0x8 when the constructor calls
			// this.
			dirtyFlags = 0x8L;
		}
		rowLayout.U();
		Z();
	}

	@Override
	public final void b0(LifecycleOwner lifecycleOwner) {
		super.b0(lifecycleOwner);
		// The include gets the same lifecycle owner after this binding.
		rowLayout.b0(lifecycleOwner);
	}
}
