/*
 * Holds a shared ClientBuilder created with 3, and on class load constructs profile and email
 * Scope objects without keeping them.
 */
package auth;

import client.ClientBuilder;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {

    public static final ClientBuilder SCOPES_HELPER = new ClientBuilder(3);

    static {
        new Scope("profile");
        new Scope("email");
    }
}
