/*
 * Reacts to a floating action button being shown or hidden on behalf of a SpeedDialView, with mode
 * choosing the behaviour. In mode 0, showing resets the button's image scale through reflection.
 * In any other mode, hiding makes the speed dial view invisible. Each callback then passes the
 * event to next when next is set.
 */
package app.speeddial;

import android.util.Log;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.leinardi.android.speeddial.SpeedDialView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.compat2.VisibilityCallback;

public final class SpeedDialFabListener extends VisibilityCallback {
    public final SpeedDialView speedDialView;
    public final int mode;
    public final VisibilityCallback next;

    public SpeedDialFabListener(SpeedDialView speedDialView, int mode) {
        this.mode = mode;
        this.speedDialView = speedDialView;
        next = null;
    }

    @Override
    public final void onShown(FloatingActionButton fabView) {
        switch (mode) {
            case 0:
                // Resets the image scale through the button's private implementation object
                try {
                    // getDeclaredField looks only at the runtime class, not its superclasses, so a
                    // field named impl must be declared directly on fabView's own class or
                    // NoSuchFieldException follows.
                    Field impl = fabView.getClass().getDeclaredField("impl");
                    impl.setAccessible(true);
                    Object implValue = impl.get(fabView);
                    // The method is taken from the superclass of impl's runtime class, so it must
                    // be declared exactly there. It is called with a scale of 1f.
                    Method setImageMatrixScale = implValue.getClass().getSuperclass()
                            .getDeclaredMethod("setImageMatrixScale", float.class);
                    setImageMatrixScale.setAccessible(true);
                    setImageMatrixScale.invoke(implValue, 1f);
                } catch (NoSuchMethodException e) {
                    Log.e("SpeedDialView", "Method setImageMatrixScale not found", e);
                } catch (IllegalAccessException e) {
                    Log.e("SpeedDialView", "IllegalAccessException", e);
                } catch (InvocationTargetException e) {
                    Log.e("SpeedDialView", "InvocationTargetException", e);
                } catch (NoSuchFieldException e) {
                    Log.e("SpeedDialView", "Field impl not found", e);
                }
                if (next != null) {
                    next.onShown(fabView);
                }
                break;
            default:
                if (next != null) {
                    next.onShown(fabView);
                }
                break;
        }
    }

    @Override
    public final void onHidden(FloatingActionButton fabView) {
        switch (mode) {
            default:
                // INVISIBLE rather than GONE keeps the speed dial's layout space while it is
                // hidden.
                speedDialView.setVisibility(View.INVISIBLE);
                if (next != null) {
                    next.onHidden(fabView);
                }
                break;
            case 0:
                if (next != null) {
                    next.onHidden(fabView);
                }
                break;
        }
    }
}
