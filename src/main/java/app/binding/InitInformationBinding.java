/*
 * Binds an information screen with six editable text views and a start button to the help content
 * of a LoadingViewModel and to InitInformationActivity. setActivity and X record what changed as
 * bits in mDirtyFlags under the object lock; P takes and clears those bits, then fills the six
 * views from the content, attaches the FieldTextListener instances that write edits back, and
 * points the start button at a cached ClickListener targeting the activity. Bit 8, set by U from
 * the constructor, makes the first P run every branch.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.i_2;
import androidx.lifecycle.b0_2;

import de.elvano.mgmobile.InitInformationActivity;
import de.elvano.mgmobile.R;

import app.compat.ClickListener;

import app.compat2.cf;

import help.HelpContent;

import app.coupon.ui.LoadingViewModel;

public final class InitInformationBinding extends InitInformationBaseBinding {

	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	public long mDirtyFlags = -1L;

	public ClickListener mInitClickListener;

	/**
	 * The index fixes the field each listener writes, 0 headline through 5 summary, in
	 * FieldTextListener's order.
	 */
	public final FieldTextListener mCategoryListener1 = new FieldTextListener(this, 0);
	public final FieldTextListener mCategoryListener2 = new FieldTextListener(this, 1);
	public final FieldTextListener mCategoryListener3 = new FieldTextListener(this, 2);
	public final FieldTextListener mCategoryListener4 = new FieldTextListener(this, 3);
	public final FieldTextListener mCategoryListener5 = new FieldTextListener(this, 4);
	public final FieldTextListener mCategoryListener6 = new FieldTextListener(this, 5);

	// Views without a binding expression, mapped to their index in the bound views.
	static {
		sViewsWithIds.put(R.id.init_information_title, 8);
		sViewsWithIds.put(R.id.category_21_image, 9);
		sViewsWithIds.put(R.id.category_si_image, 10);
		sViewsWithIds.put(R.id.category_fa_image, 11);
		sViewsWithIds.put(R.id.category_42_image, 12);
		sViewsWithIds.put(R.id.category_h_image, 13);
		sViewsWithIds.put(R.id.category_a_image, 14);
	}

	public InitInformationBinding(View view) {
		this(view, i_2.W(view, 15, null, sViewsWithIds));
	}

	// Takes the views of the layout, mapped once.
	private InitInformationBinding(View view, Object[] os) {
		// Indexes 1 to 7 reach the base constructor in the order 1, 4, 6, 3, 5, 2, 7, which must
		// match its parameter order or views get swapped.
		super(null, view, (TextView) os[1], (TextView) os[4], (TextView) os[6], (TextView) os[3], (TextView) os[5], (TextView) os[2], (Button) os[7]);
		this.headline.setTag(null);
		this.note.setTag(null);
		this.footnote.setTag(null);
		this.description.setTag(null);
		this.caption.setTag(null);
		this.summary.setTag(null);
		this.startButton.setTag(null);
		((ConstraintLayout) os[0]).setTag(null);
		view.setTag(R.id.dataBinding, this);
		this.U();
	}

	@Override
	public void P() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing under the lock means a change reported while the views update
			// sets fresh bits for the next pass instead of being lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		InitInformationActivity activity = this.activity;
		CharSequence categoryString = null;
		CharSequence categoryString4 = null;
		CharSequence categoryString3 = null;
		CharSequence categoryString2 = null;
		CharSequence categoryText6 = null;
		CharSequence categoryString5 = null;
		LoadingViewModel viewModel = this.viewModel;
		ClickListener mInitInformationActivityInitClickListener = null;
		// 0xa is bits 2 and 8, a new activity or a full pass. With a null activity the listener
		// stays null, so the button's listener is set to null below.
		if ((dirtyFlags & 0xaL) != 0L) {
			if (activity != null) {
				mInitInformationActivityInitClickListener = this.mInitClickListener;
				if (mInitInformationActivityInitClickListener == null) {
					mInitInformationActivityInitClickListener = new ClickListener(6);
					this.mInitClickListener = mInitInformationActivityInitClickListener;
				}
				mInitInformationActivityInitClickListener.target = activity;
			}
		}
		// 0xd is bits 1, 4 and 8. Example: after X sets only bit 1, 1 & 0xd is nonzero so the
		// texts reload, while 1 & 0xa and 1 & 8 are zero, so the button and text listeners are
		// left as they are.
		if ((dirtyFlags & 0xdL) != 0L) {
			b0_2 helpContent = viewModel != null ? viewModel.result : null;
			this.c0(0, helpContent);
			HelpContent content = helpContent != null ? (HelpContent) helpContent.d() : null;
			// Without content all six strings stay null and are passed to the views as null.
			if (content != null) {
				categoryString2 = content.headline;
				categoryText6 = content.description;
				categoryString3 = content.note;
				categoryString5 = content.footnote;
				categoryString4 = content.caption;
				categoryString = content.summary;
			}
		}
		if ((dirtyFlags & 0xdL) != 0) {
			cf.p(this.headline, categoryString2);
			cf.p(this.note, categoryString3);
			cf.p(this.footnote, categoryString5);
			cf.p(this.description, categoryText6);
			cf.p(this.caption, categoryString4);
			cf.p(this.summary, categoryString);
		}
		// Attached only on a full pass, since the listener instances never change and look up the
		// view model when called.
		if ((dirtyFlags & 0x8L) != 0) {
			cf.q(this.headline, null, null, this.mCategoryListener1);
			cf.q(this.note, null, null, this.mCategoryListener2);
			cf.q(this.footnote, null, null, this.mCategoryListener3);
			cf.q(this.description, null, null, this.mCategoryListener4);
			cf.q(this.caption, null, null, this.mCategoryListener5);
			cf.q(this.summary, null, null, this.mCategoryListener6);
		}
		if ((dirtyFlags & 0xaL) != 0) {
			this.startButton.setOnClickListener(mInitInformationActivityInitClickListener);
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
			this.mDirtyFlags = 8L;
		}
		this.Z();
	}

	@Override
	public boolean X(int localFieldId, Object object, int fieldId) {
		// Only slot 0 with fieldId 0 is accepted and sets bit 1; anything else returns false and
		// leaves the flags alone.
		switch (localFieldId) {
			case 0: {
				b0_2 data = (b0_2) object;
				if (fieldId == 0) {
					synchronized (this) {
						this.mDirtyFlags |= 1L;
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
	public void setActivity(InitInformationActivity activity) {
		// Bit 2 alone reruns only the click-listener branch: 2 & 0xa is nonzero, while 2 & 0xd and
		// 2 & 8 are zero.
		this.activity = activity;
		synchronized (this) {
			this.mDirtyFlags |= 2L;
		}
		this.y(1);
		this.Z();
	}

}
