package app;

import android.app.Application;

import mb.m_2;
import mb.v_2;

import rb.h_2;

public final class ApplicationProvider
{
	/**
	 * Property descriptor passed to the delegate; index 0 is the application.
	 */
	public static final h_2[] properties = {
			new m_2( v_2.a( ApplicationProvider.class ), "application", "getApplication()Landroid/app/Application;" )
	};

	/**
	 * Reads the Application through the shared delegate and holder in Delegates.
	 */
	public static Application getApplication()
	{
		return (Application) Delegates.applicationDelegate.getValue( Delegates.applicationHolder, properties[ 0 ] );
	}

	/**
	 * Gives the SDK the Application it works in; it is held weakly, like every SDK reference.
	 */
	public static void setApplication( Application application )
	{
		Delegates.applicationDelegate.setValue( Delegates.applicationHolder, properties[ 0 ], application );
	}
}
