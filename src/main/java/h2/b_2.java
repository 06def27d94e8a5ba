package h2;

import java.util.Set;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.ui.AppBarConfiguration;

/**
 * An AppBarConfiguration built from the top-level destinations and the drawer.
 */
public class b_2 {

    /**
     * The configuration itself.
     */
    public final AppBarConfiguration configuration;

    public b_2(Set<Integer> topLevelDestinationIds, DrawerLayout drawerLayout) {
        configuration = new AppBarConfiguration.Builder(topLevelDestinationIds)
                .setOpenableLayout(drawerLayout)
                .build();
    }
}
