package util.future;

/** Represents a thread waiting on an {@link AbstractFuture}. */
public final class Waiter {

  /**
   * Built with the marker constructor, so no thread is bound and its thread stays null.
   */
  public static final Waiter SENTINEL = new Waiter(0);
  public volatile Thread thread;
  public volatile Waiter next;

  public Waiter() {
    // Binds the constructing thread, so a Waiter must be created on the thread that will wait.
    AbstractFuture.ATOMIC_HELPER.onThreadBound(this, Thread.currentThread());
  }

  /** Creates a waiter without binding a thread, used for {@link #SENTINEL}. */
  public Waiter(int marker) {}
}
