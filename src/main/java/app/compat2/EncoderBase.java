/*
 * Abstract base joining FontThreadFactory with FontResult, with UNSET fixed at zero.
 */
package app.compat2;

public abstract class EncoderBase extends FontThreadFactory implements FontResult {

   public static final int UNSET = 0;

}
