/*
 * Holds the shared ApplicationProvider instance and the delegate that stores its Application.
 */
package app;

import app.json.WeakRefDelegate;

public abstract class Delegates
{
	public static final ApplicationProvider applicationHolder = new ApplicationProvider();
	public static final WeakRefDelegate applicationDelegate = new WeakRefDelegate();
}
