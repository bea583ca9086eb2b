/*
 * Stand-in for WebSphere's callback of the same name, which carries the
 * credential (LTPA) token of a request that WebSphere has already validated.
 * WebSphere is the host program and is not rebuilt here.
 */
package com.ibm.websphere.security.auth.callback;

import javax.security.auth.callback.Callback;

/**
 * Carries the credential token that the host's callback handler sets.
 */
public class WSCredTokenCallbackImpl implements Callback {

  private byte[] credToken;

  /**
   * @param inPrompt - The prompt, which the host does not show
   */
  public WSCredTokenCallbackImpl(String inPrompt) {
  }

  /**
   * @return The credential token, or null when there is none
   */
  public byte[] getCredToken() {
    return credToken;
  }

  /**
   * @param inCredToken - The credential token
   */
  public void setCredToken(byte[] inCredToken) {
    credToken = inCredToken;
  }
}
