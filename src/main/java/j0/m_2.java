package j0;

/**
 * The view that shows a preview view's frames.
 */
public abstract class m_2 {
}
