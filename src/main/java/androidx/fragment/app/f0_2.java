package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import de.elvano.mgmobile.InitPermissionActivity;
import de.elvano.mgmobile.MainActivity;

/**
 * The back-press handling of the app's activities; {@code kind} picks the activity.
 */
public final class f0_2 extends OnBackPressedCallback {

    public final Object owner;
    public final int kind;

    public f0_2(Object owner, boolean enabled, int kind) {
        super(enabled);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 3: {
                // Back on the permission step leaves the setup; it is shown again on the next
                // start, as the choice was not stored.
                ((InitPermissionActivity) owner).finish();
                return;
            }
            default: {
                // An open drawer is closed first; otherwise back goes to the screen before, and
                // leaves the app from the first one.
                MainActivity activity = (MainActivity) owner;
                DrawerLayout drawerLayout = activity.binding != null ? activity.binding.drawerLayout : null;
                if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    setEnabled(false);
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
            }
        }
    }
}
