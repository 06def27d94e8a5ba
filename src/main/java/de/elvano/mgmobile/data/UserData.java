/*
 * Keeps the signed-in user's state in static fields shared across the app. initialize reads the
 * remember-login flag from the settings and, only when it is set, restores the stored email and
 * API cookie. The email and cookie setters keep their value only while rememberLogin is true and
 * otherwise store null, both in memory and in the settings, so setRememberLogin has to run before
 * them. The logging-out and logged-in flags and the user data object live only in memory and start
 * as false or null on every process start.
 */
package de.elvano.mgmobile.data;

import android.content.SharedPreferences;

import de.elvano.mgmobile.helper.Global;
import de.elvano.mgmobile.object.ApiUserData;

public class UserData
{
    private static boolean loggingOut               = false;
    private static boolean loggedIn                 = false;
    
    private static String userEmail                 = null;
    private static String userApiCookie             = null;
    
    private static ApiUserData userData             = null;
    
    private static boolean rememberLogin            = false;
    
    public static void initialize()
    {
        // The default is false, so on a first run nothing is restored and the email and cookie
        // stay null.
        rememberLogin = Global.getSettings().getBoolean("UserDataRememberLogin", false);
        if (rememberLogin)
        {
            userEmail = Global.getSettings().getString("UserDataEmail", null);
            userApiCookie = Global.getSettings().getString("UserDataApiCookie", null);
        }
    }
    
    public static boolean isLoggingOut()
    {
        return loggingOut;
    }
    public static void setLoggingOut(boolean loggingOut)
    {
        UserData.loggingOut = loggingOut;
    }
    
    public static boolean isLoggedIn()
    {
        return loggedIn;
    }
    public static void setLoggedIn(boolean loggedIn)
    {
        UserData.loggedIn = loggedIn;
    }
    
    public static boolean isRememberLogin()
    {
        return rememberLogin;
    }
    public static void setRememberLogin(boolean rememberLogin)
    {
        UserData.rememberLogin = rememberLogin;
        try
        {
            SharedPreferences.Editor settings = Global.getEditor();
            settings.putBoolean("UserDataRememberLogin", UserData.rememberLogin);
            // commit writes synchronously; if getting or writing the editor throws, the exception
            // is caught and only the in-memory flag has changed.
            settings.commit();
        }
        catch (Exception e)
        {
            
        }
    }
    
    public static String getUserEmail()
    {
        return userEmail;
    }
    public static void setUserEmail(String userEmail)
    {
        // With rememberLogin false the passed email is discarded: the field and the stored setting
        // both become null, so getUserEmail then returns null as well.
        UserData.userEmail = rememberLogin ? userEmail : null;
        try
        {
            SharedPreferences.Editor settings = Global.getEditor();
            settings.putString("UserDataEmail", UserData.userEmail);
            settings.commit();
        }
        catch (Exception e)
        {
            
        }
    }
    
    public static String getUserApiCookie()
    {
        return userApiCookie;
    }
    public static void setUserApiCookie(String userApiCookie)
    {
        // Same rule as the email: the cookie survives in memory and in the settings only while
        // rememberLogin is true.
        UserData.userApiCookie = rememberLogin ? userApiCookie : null;
        try
        {
            SharedPreferences.Editor settings = Global.getEditor();
            settings.putString("UserDataApiCookie", UserData.userApiCookie);
            settings.commit();
        }
        catch (Exception e)
        {
            
        }
    }
    
    public static ApiUserData getUserData()
    {
        return userData;
    }
    public static void setUserData(ApiUserData userData)
    {
        UserData.userData = userData;
    }
}
