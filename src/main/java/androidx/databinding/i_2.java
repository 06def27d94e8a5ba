package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.common.LayoutIncludes;

/**
 * ViewDataBinding under the short names the app's bindings call and override.
 */
public abstract class i_2 extends ViewDataBinding {

    /**
     * The root view of the binding.
     */
    public final View e;

    public i_2(int localFieldCount, View root, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
        e = root;
    }

    /**
     * Inflates the layout and returns its binding.
     */
    public static ViewDataBinding T(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * @return the views of the layout: tagged bound views by their index, included bindings and
     *     the views with ids given
     */
    public static Object[] W(View root, int numBindings, LayoutIncludes includes, SparseIntArray viewsWithIds) {
        IncludedLayouts included = null;
        if (includes != null) {
            String[][] layouts = (String[][]) includes.layouts;
            included = new IncludedLayouts(layouts.length);
            for (int i = 0; i < layouts.length; i++) {
                if (layouts[i] != null) {
                    included.setIncludes(i, layouts[i], ((int[][]) includes.indexes)[i], ((int[][]) includes.layoutIds)[i]);
                }
            }
        }
        return mapBindings(null, root, numBindings, included, viewsWithIds);
    }

    public static boolean a0(Boolean value) {
        return value != null && value;
    }

    public static int a0(Integer value) {
        return value == null ? 0 : value;
    }

    public static long a0(Long value) {
        return value == null ? 0L : value;
    }

    public static double a0(Double value) {
        return value == null ? 0.0 : value;
    }

    public static float a0(Float value) {
        return value == null ? 0f : value;
    }

    public static char a0(Character value) {
        return value == null ? '\u0000' : value;
    }

    /**
     * Sets the values of the bound variables on the views.
     */
    public abstract void P();

    /**
     * @return whether a change waits to be bound
     */
    public abstract boolean S();

    /**
     * Marks every bound variable as changed.
     */
    public abstract void U();

    /**
     * Called when an observed field changes.
     *
     * @return whether the change needs a rebind
     */
    public abstract boolean X(int localFieldId, Object object, int fieldId);

    @Override
    protected void executeBindings() {
        P();
    }

    @Override
    public boolean hasPendingBindings() {
        return S();
    }

    @Override
    public void invalidateAll() {
        U();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return X(localFieldId, object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /**
     * Tells listeners that the property with the id changed.
     */
    public void y(int fieldId) {
        notifyPropertyChanged(fieldId);
    }

    /**
     * Runs this binding's pending bindings now, as part of its parent's (for an included binding;
     * executePendingBindings would hand them back to the parent).
     */
    public void Q() {
        executeBindingsOn(this);
    }

    /**
     * Schedules the bindings to run.
     */
    public void Z() {
        requestRebind();
    }

    /**
     * Sets the lifecycle owner whose live data this binding observes.
     */
    public void b0(LifecycleOwner owner) {
        setLifecycleOwner(owner);
    }

    /**
     * Observes the live data as the local field with the id.
     *
     * @return whether the registration changed
     */
    public boolean c0(int localFieldId, LiveData<?> liveData) {
        return updateLiveDataRegistration(localFieldId, liveData);
    }
}
