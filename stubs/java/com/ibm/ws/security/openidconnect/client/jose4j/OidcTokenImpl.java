/*
 * Stand-in for WebSphere's OpenID Connect token, which its OIDC client login
 * module puts into the Subject's private credentials. WebSphere is the host
 * program and is not rebuilt here; NorvoraLoginModule looks only at its class.
 */
package com.ibm.ws.security.openidconnect.client.jose4j;

/**
 * An OpenID Connect token, with nothing in it.
 */
public class OidcTokenImpl {

}
