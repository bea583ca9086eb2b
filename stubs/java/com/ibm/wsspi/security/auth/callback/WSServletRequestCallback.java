/*
 * Stand-in for WebSphere's callback of the same name, which carries the HTTP
 * request of a login. WebSphere is the host program and is not rebuilt here.
 */
package com.ibm.wsspi.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;

/**
 * Carries the HTTP request that the host's callback handler sets.
 */
public class WSServletRequestCallback implements Callback {

  private HttpServletRequest httpServletRequest;

  /**
   * @param inPrompt - The prompt, which the host does not show
   */
  public WSServletRequestCallback(String inPrompt) {
  }

  /**
   * @return The request, or null when there is none
   */
  public HttpServletRequest getHttpServletRequest() {
    return httpServletRequest;
  }

  /**
   * @param inHttpServletRequest - The request of the login
   */
  public void setHttpServletRequest(HttpServletRequest inHttpServletRequest) {
    httpServletRequest = inHttpServletRequest;
  }
}
