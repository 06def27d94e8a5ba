package util.future;

/**
 * Value class to hold a caller's supplied cause for a cancellation.
 */
public final class Cancellation {
  /**
   * Shared instance without a cause for a plain cancellation; null when causes are generated.
   */
  public static final Cancellation CAUSELESS_CANCELLED;
  /** Shared instance without a cause for an interrupting cancellation; null when causes are generated. */
  public static final Cancellation CAUSELESS_INTERRUPTED;
  /** The caller supplied cause, may be null. */
  public final Throwable cause;

  static {
    // With cause generation on, both shared instances are null, so every cancellation needs its
    // own Cancellation.
    if (AbstractFuture.GENERATE_CANCELLATION_CAUSES) {
      CAUSELESS_CANCELLED = null;
      CAUSELESS_INTERRUPTED = null;
    } else {
      CAUSELESS_CANCELLED = new Cancellation(null, false);
      CAUSELESS_INTERRUPTED = new Cancellation(null, true);
    }
  }

  /**
   * @param cause the supplied cause if provided, may be null
   * @param notifyInterruptThread whether the cancellation interrupts the thread; not stored
   */
  public Cancellation(Throwable cause, boolean notifyInterruptThread) {
    // notifyInterruptThread is not kept, so the two shared instances differ only by identity.
    this.cause = cause;
  }
}
