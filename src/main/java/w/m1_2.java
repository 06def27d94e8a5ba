package w;

/**
 * Told when the mapping of a surface request's frames onto the preview changes (g), and when the
 * request no longer tells of it (h).
 */
public interface m1_2 {

    void g(j_2 transformationInfo);

    void h();
}
