package j;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AndroidX's AppCompatActivity, the base of the SDK's activities.
 */
public class i_2 extends AppCompatActivity {
}
