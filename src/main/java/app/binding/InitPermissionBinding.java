/*
 * Abstract base for the permission screen's binding: it keeps the views its layout provides,
 * namely two switches, a button, a divider and the root layout, plus the activity and view model
 * that bound code reads. CheckedChangeListener reads the two switches and mViewmodel to push
 * switch states into the view model.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.coupon.ui.InitPermissionViewModel;

import de.elvano.mgmobile.InitPermissionActivity;

public abstract class InitPermissionBinding extends androidx.databinding.i_2 {
  public static final int ZERO;

  public final SwitchMaterial firstSwitch;

  public final Button actionButton;

  public final MaterialDivider divider;

  public final ConstraintLayout rootLayout;

  public final SwitchMaterial secondSwitch;

  public InitPermissionActivity mActivity;

  /**
   * A null value makes CheckedChangeListener skip its writes.
   */
  public InitPermissionViewModel mViewmodel;

  static {
    ZERO = 0;
  }

  public InitPermissionBinding(Object _bindingComponent, View _root,
      SwitchMaterial firstSwitch, Button actionButton, MaterialDivider divider,
      ConstraintLayout rootLayout, SwitchMaterial secondSwitch) {
    super(3, _root, _bindingComponent);
    this.firstSwitch = firstSwitch;
    this.actionButton = actionButton;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.secondSwitch = secondSwitch;
  }

  public abstract void setActivity(InitPermissionActivity activity);

}
