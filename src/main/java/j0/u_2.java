package j0;

/**
 * Shows a preview view's frames in a TextureView.
 */
public class u_2 extends m_2 {
}
