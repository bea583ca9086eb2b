/*
 * Stand-in for WebSphere's result of a token validation. WebSphere is the
 * host program and is not rebuilt here.
 */
package com.ibm.wsspi.security.token;

/**
 * The unique ID, <code>user:&lt;realm&gt;/&lt;user id&gt;</code>, of a
 * validated token.
 */
public class ValidationResult {

  private final String uniqueId;

  /**
   * @param inUniqueId - The unique ID that the token holds
   */
  public ValidationResult(String inUniqueId) {
    uniqueId = inUniqueId;
  }

  /**
   * @return The user ID: the part of the unique ID after the realm
   */
  public String getUserFromUniqueId() {
    return uniqueId.substring(uniqueId.indexOf('/') + 1);
  }
}
