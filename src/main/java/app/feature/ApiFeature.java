package app.feature;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

/**
 * Ein Feature mit Namen, Versionsnummer und dem Zustand, ob es aktiv ist.
 */
public final class ApiFeature {
  /**
   * enabled is not final, so changing it also changes the result of equals and hashCode.
   */
  public final String name;
  public final int version;
  public boolean enabled;

  /**
   * Konstruktor
   *
   * @param name Der Name des Features
   * @param version Die Versionsnummer
   * @param enabled Wahrheitswert, der besagt, ob das Feature aktiv ist oder nicht
   */
  public ApiFeature(final String name, final int version, final boolean enabled) {
    this.name = name;
    this.version = version;
    this.enabled = enabled;
  }

  @Override
  public boolean equals(final Object second) {
    if (second == this) {
      return true;
    }
    if (!(second instanceof ApiFeature)) {
      return false;
    }
    final ApiFeature secondFeature = (ApiFeature) second;
    // Two features are equal only when name, version and enabled all match.
    if (!s0_2.e(name, secondFeature.name)) {
      return false;
    }
    if (version != secondFeature.version) {
      return false;
    }
    if (enabled != secondFeature.enabled) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A null name counts as 0. For example, a null name with version 2 and enabled true gives
    // (0*31+2)*31+1 = 63.
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + version;
    result = 31 * result + (enabled ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ApiFeature(name=" + name + ", version=" + version + ", enabled=" + enabled + ')';
  }
}
