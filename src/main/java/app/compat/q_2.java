package app.compat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * AppCompatActivity under the short names the app calls and overrides.
 */
public class q_2 extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        return q();
    }

    /**
     * Navigates up; the default finishes towards the parent activity.
     */
    public boolean q() {
        return super.onSupportNavigateUp();
    }

    /**
     * Uses the toolbar as this activity's action bar.
     */
    public void r(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
