package w;

/**
 * Listener of a preview surface: g receives each new transformation info, h is told when the
 * surface is no longer used.
 */
public interface a0_2 {

    void g(j_2 transformationInfo);

    void h();
}
