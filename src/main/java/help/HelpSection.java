/*
 * Lists nine help sections, from rules and FAQ to legal pages.
 */
package help;

public enum HelpSection
{
	RULES_FOR_DEVALUATION,
	RULES,
	FAQ,
	HOW_IT_WORKS,
	SYMBOL_LEGEND,
	PRIVACY,
	TERMS,
	WITHDRAWAL,
	LEGAL_NOTICE
}
