/*
 * Keeps one text field in step with PartnerManualData, using a two-bit mask. Either bit refreshes
 * the text from the data (mask 3), and bit 2 also attaches a BindingCallback of kind 3 as the text
 * watcher. U sets the mask to 2, so the next pass both fills the field and attaches the watcher.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.i_2;

import com.google.android.material.textfield.TextInputEditText;

import de.elvano.mgmobile.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import partner.PartnerManualData;

public final class PartnerManualBindingImpl extends PartnerManualBindingBase {
    /**
     * Only slot 2, the progress bar, is listed; slots 0 and 1 are the FrameLayout root and the
     * text edit.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final BindingCallback callback = new BindingCallback(this, 3);
    public long dirtyFlags = -1L;

    static {
        PartnerManualBindingImpl.VIEW_IDS.put(R.id.partner_manual_progress_bar, 2);
    }

    public PartnerManualBindingImpl(View root) {
        // Three slots, 0 to 2, matching the casts in the private constructor.
        this(root, i_2.W(root, 3, null, VIEW_IDS));
    }

    private PartnerManualBindingImpl(View root, Object[] bindings) {
        super(null, root, (TextInputEditText) bindings[1], (ProgressBar) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.textEdit.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.U();
    }

    /**
     * The mask is taken and zeroed under the lock. With mask 2, for instance, 2&3 is nonzero, so
     * the text is set (null when there is no data), and 2&2 attaches the watcher.
     */
    @Override
    public final void P() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String text = null;
        PartnerManualData data = this.data;
        if ((dirtyFlags & 3L) != 0 && data != null) {
            text = data.text;
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textEdit, text);
        }

        // Only bit 2 attaches the watcher, so a pass raised by bit 1 alone updates the text
        // without adding the watcher again.
        if ((dirtyFlags & 2L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.textEdit, null, null, null, this.callback);
        }
    }

    @Override
    public final boolean S() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Assigning 2 replaces any pending bit 1, but the next pass still refreshes the text because
     * 2&3 is nonzero.
     */
    @Override
    public final void U() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.Z();
    }


    /**
     * Returns false whatever ids or object it is given.
     */
    @Override
    public final boolean X(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
