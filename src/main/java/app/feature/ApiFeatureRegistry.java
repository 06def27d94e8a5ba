/*
 * Holds one static lock object and one shared, mutable static feature list.
 */
package app.feature;

import androidx.fragment.app.q0_2;

import java.util.ArrayList;

public abstract class ApiFeatureRegistry {
  public static final q0_2 lock = new q0_2();

  public static ArrayList features = new ArrayList<>();
}
