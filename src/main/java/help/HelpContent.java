/*
 * Mutable holder of six text fields for one help entry, each null until set.
 */
package help;

public final class HelpContent
{
	public CharSequence headline;

	public CharSequence summary;

	public CharSequence caption;

	public CharSequence description;

	public CharSequence note;

	public CharSequence footnote;
}
