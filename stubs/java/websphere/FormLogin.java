/*
 * The start: does WebSphere's part of a form login and no more. WebSphere is
 * the host program and is not rebuilt here. Arguments: <user> <password>
 * [user type] [LTPA token].
 */
package websphere;

import com.ibm.websphere.security.auth.callback.WSCredTokenCallbackImpl;
import com.ibm.wsspi.security.auth.callback.WSServletRequestCallback;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.servlet.http.HttpServletRequest;

import norvora.util.security.AuthenticationLocal;
import norvora.util.security.Login;

/**
 * Logs a user in through the JAAS entry <code>Norvora</code> of
 * <code>stubs/jaas.config</code>, as WebSphere does for a form login.
 */
public final class FormLogin {

  private FormLogin() {
  }

  /**
   * Binds the application and module names, and a new Login bean under
   * them, as the EJB container would. The bean's SessionContext answers
   * only getInvokedBusinessInterface(), with the local view that the name
   * gives.
   *
   * @throws Exception if the name space can't be reached, or the bean's
   * context can't be set
   */
  public static void bindNameSpace() throws Exception {
    Login login = new Login();
    Field sessionContext = Login.class.getDeclaredField("context");
    sessionContext.setAccessible(true);
    // Every method of this context returns AuthenticationLocal.class; an EJB container's
    // getInvokedBusinessInterface reports the view the call really came through.
    sessionContext.set(login, Proxy.newProxyInstance(
        FormLogin.class.getClassLoader(),
        new Class<?>[] { SessionContext.class },
        (bean, method, arguments) -> AuthenticationLocal.class));

    InitialContext context = new InitialContext();
    context.bind("curamejb/ApplicationName", "NorvoraApp");
    context.bind("curamejb/ModuleName", "NorvoraEJB");
    context.bind("java:global/NorvoraApp/NorvoraEJB/"
        + "Login!norvora.util.security.AuthenticationLocal", login);
    context.close();
  }

  /**
   * Answers the login module's callbacks from the login's arguments.
   *
   * @param inArguments - The user, the password, then optionally the
   * request's user_type parameter and the LTPA token
   *
   * @return The callback handler
   */
  public static CallbackHandler callbackHandler(final String... inArguments) {
    return callbacks -> {
      for (Callback callback : callbacks) {
        if ( callback instanceof NameCallback ) {
          ((NameCallback) callback).setName(inArguments[0]);
        } else if ( callback instanceof PasswordCallback ) {
          ((PasswordCallback) callback).setPassword(
              inArguments[1].toCharArray());
        } else if ( callback instanceof WSServletRequestCallback ) {
          ((WSServletRequestCallback) callback).setHttpServletRequest(
              request(inArguments.length > 2 ? inArguments[2] : null));
        } else if ( callback instanceof WSCredTokenCallbackImpl
            && inArguments.length > 3 ) {
          ((WSCredTokenCallbackImpl) callback).setCredToken(
              inArguments[3].getBytes(StandardCharsets.UTF_8));
        }
      }
    };
  }

  /**
   * @param inUserType - The value of the user_type parameter, or null
   *
   * @return A request that has only the user_type parameter
   */
  private static HttpServletRequest request(final String inUserType) {
    // Any other method returns null, so one with a primitive result, such as getContentLength,
    // throws NullPointerException.
    return (HttpServletRequest) Proxy.newProxyInstance(
        FormLogin.class.getClassLoader(),
        new Class<?>[] { HttpServletRequest.class },
        (request, method, arguments) -> method.getName().equals("getParameter")
            && "user_type".equals(arguments[0]) ? inUserType : null);
  }

  /**
   * Logs the user in and prints the Subject, or prints why the login was
   * refused and exits with 1.
   *
   * @param inArguments - <code>&lt;user&gt; &lt;password&gt; [user type]
   * [LTPA token]</code>
   *
   * @throws Exception if the name space can't be reached
   */
  public static void main(String[] inArguments) throws Exception {
    bindNameSpace();
    System.setProperty("java.security.auth.login.config", "stubs/jaas.config");

    try {
      LoginContext context =
          new LoginContext("Norvora", callbackHandler(inArguments));
      context.login();
      System.out.println(context.getSubject());
    } catch (LoginException e) {
      System.out.println(e.getMessage());
      System.exit(1);
    }
  }
}
