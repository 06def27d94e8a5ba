package app.compat2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Material's FloatingActionButton visibility listener under the name the app extends.
 */
public abstract class VisibilityCallback extends FloatingActionButton.OnVisibilityChangedListener {
}
