/*
 * Holds six views of the main activity's layout, set once in the constructor and exposed as final
 * fields.
 */
package app.main;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;

/**
 * The views of activity_main that MainActivity works with.
 */
public final class MainBinding {

    public final FrameLayout root;
    public final AppBarLayout appBar;
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView navHostFragment;
    public final NavigationView navView;
    public final Toolbar toolbar;

    /**
     * Stores each argument as given, with no null checks, so callers must pass views they have
     * already found.
     */
    public MainBinding(FrameLayout root, AppBarLayout appBar, DrawerLayout drawerLayout,
            FragmentContainerView navHostFragment, NavigationView navView, Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.navHostFragment = navHostFragment;
        this.navView = navView;
        this.toolbar = toolbar;
    }
}
