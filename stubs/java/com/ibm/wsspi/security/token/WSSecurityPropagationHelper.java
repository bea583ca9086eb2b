/*
 * Stand-in for WebSphere's LTPA token check. WebSphere is the host program
 * and is not rebuilt here: a token is read as the plain text of its unique ID.
 */
package com.ibm.wsspi.security.token;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

/**
 * Validates the tokens that WebSphere hands to login modules.
 */
public final class WSSecurityPropagationHelper {

  private WSSecurityPropagationHelper() {
  }

  /**
   * Validates a token.
   *
   * @param inToken - The token: the text <code>user:&lt;realm&gt;/&lt;user
   * id&gt;</code>
   *
   * @return The result that names the token's user
   * @throws GeneralSecurityException if the token is not valid
   */
  public static ValidationResult validateToken(byte[] inToken)
    throws GeneralSecurityException {

    String uniqueId = new String(inToken, StandardCharsets.UTF_8);

    if ( !uniqueId.matches("user:[^/]+/.+") ) {
      throw new GeneralSecurityException("Invalid LTPA token");
    }
    return new ValidationResult(uniqueId);
  }
}
