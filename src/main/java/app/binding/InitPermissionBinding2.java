package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.i_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.elvano.mgmobile.InitPermissionActivity;
import de.elvano.mgmobile.R;

import app.coupon.ui.InitPermissionViewModel;

/**
 * Binds activity_init_permission: the two switches follow and set the view model's location and
 * coupon suggestion values, the button runs the activity's initOnClick.
 */
public final class InitPermissionBinding2 extends InitPermissionBinding {

    /**
     * Bits 1 and 2 are the location and suggestion live data, 4 the combined one, 8 the activity,
     * 0x10 the view model and 0x20 the full rebind.
     */
    public long dirtyFlags = -1L;

    public final CheckedChangeListener firstSwitchListener = new CheckedChangeListener(this, 0);
    public final CheckedChangeListener secondSwitchListener = new CheckedChangeListener(this, 1);

    public InitPermissionBinding2(View view) {
        this(view, i_2.W(view, 5, null, null));
    }

    // Index 0 is the root; the bound views carry the tags binding_1 to binding_4.
    private InitPermissionBinding2(View view, Object[] os) {
        super(null, view, (SwitchMaterial) os[1], (Button) os[4], (MaterialDivider) os[2], (ConstraintLayout) os[0], (SwitchMaterial) os[3]);
        this.firstSwitch.setTag(null);
        this.actionButton.setTag(null);
        this.divider.setTag(null);
        this.rootLayout.setTag(null);
        this.secondSwitch.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.U();
    }

    @Override
    public void setActivity(InitPermissionActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.y(1);
        this.Z();
    }

    @Override
    public void P() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InitPermissionViewModel viewModel = this.mViewmodel;
        final InitPermissionActivity activity = this.mActivity;
        boolean location = false;
        boolean suggestion = false;
        if ((flags & 0x31L) != 0L) {
            b0_2 locationGranted = viewModel != null ? viewModel.locationGranted : null;
            this.c0(0, locationGranted);
            location = i_2.a0(locationGranted != null ? (Boolean) locationGranted.d() : null);
        }
        if ((flags & 0x32L) != 0L) {
            b0_2 notificationGranted = viewModel != null ? viewModel.notificationGranted : null;
            this.c0(1, notificationGranted);
            suggestion = i_2.a0(notificationGranted != null ? (Boolean) notificationGranted.d() : null);
        }
        if ((flags & 0x31L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, location);
        }
        if ((flags & 0x32L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, suggestion);
        }
        // The switch listeners are final, so they are attached only on a full rebind.
        if ((flags & 0x20L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.firstSwitch, null, this.firstSwitchListener);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, this.secondSwitchListener);
        }
        if ((flags & 0x28L) != 0L) {
            this.actionButton.setOnClickListener(activity != null ? activity::initOnClick : null);
        }
    }

    @Override
    public boolean S() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void U() {
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }
        this.Z();
    }

    @Override
    public boolean X(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, a new value of the live data, marks work.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
}
