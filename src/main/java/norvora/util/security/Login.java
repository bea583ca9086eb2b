package norvora.util.security;

import com.sun.security.auth.UserPrincipal;

import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.Properties;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.security.auth.login.FailedLoginException;

/**
 * The Norvora login bean. Users stand in the registry
 * <code>users.properties</code> beside this class, a line a user:
 * <code>&lt;user type&gt;/&lt;user id&gt;=&lt;encrypted password&gt;</code>.
 */
@Stateless
public class Login implements Authentication, AuthenticationLocal {

  /**
   * The user registry, a resource beside this class.
   */
  private static final String kUserRegistry = "users.properties";

  /**
   * The bean's context, which the EJB container sets.
   */
  @Resource
  private SessionContext context;

  /**
   * Logs the user in as an internal user.
   *
   * @return The user Principal
   * @param inUserId - The id of the user that is required to login
   * @param inPassword - The encrypted password to validate
   *
   * @throws FailedLoginException if the user can't be logged in
   */
  public Principal login(String inUserId, String inPassword)
    throws FailedLoginException {
    return login(inUserId, inPassword, kInternalUserType);
  }

  /**
   * Logs the user in with the given user type.
   *
   * @return The user Principal
   * @param inUserId - The id of the user that is required to login
   * @param inPassword - The encrypted password to validate
   * @param inUserType - The user type INTERNAL or EXTERNAL
   *
   * @throws FailedLoginException if the user can't be logged in
   */
  public Principal login(String inUserId, String inPassword, String inUserType)
    throws FailedLoginException {
    return login(inUserId, inPassword, inUserType, false);
  }

  /**
   * Logs the user in, checking the encrypted password against the registry.
   *
   * @param inUserId - The id of the user that is required to login
   * @param inPassword - The encrypted password to authenticate against
   * @param inUserType - The user type INTERNAL or EXTERNAL
   * @param inEncodedPassword - True when the password has been checked
   * already, so that only the identity is checked; honoured only on a call
   * through the local view, {@link AuthenticationLocal}.
   *
   * @return The user Principal
   * @throws FailedLoginException if the user can't be logged in
   */
  public Principal login(String inUserId, String inPassword, String inUserType,
    boolean inEncodedPassword) throws FailedLoginException {

    Properties users = new Properties();

    // The registry is read anew on every call; a missing resource and a read failure both surface
    // as FailedLoginException, never IOException.
    try (InputStream registry = Login.class.getResourceAsStream(kUserRegistry)) {
      if ( registry == null ) {
        throw new IOException(kUserRegistry + " not found");
      }
      users.load(registry);
    } catch (IOException e) {
      throw new FailedLoginException("User registry unavailable: "
          + e.getMessage());
    }

    // Users are keyed by type and id together, so jsmith registered as INTERNAL/jsmith is unknown
    // when logging in as EXTERNAL.
    String registered = users.getProperty(inUserType + "/" + inUserId);

    if ( registered == null ) {
      throw new FailedLoginException("Unknown user: " + inUserId);
    }

    // Skipping the password needs both the flag and a call through the local view; with no
    // context, as for a bean made with new, the password is always checked.
    boolean identityOnly = inEncodedPassword && context != null
        && context.getInvokedBusinessInterface() == AuthenticationLocal.class;

    // The stored encrypted text is compared as it is, so inPassword must already be encrypted; a
    // null password never matches.
    if ( !identityOnly && !registered.equals(inPassword) ) {
      throw new FailedLoginException("Wrong password for user: " + inUserId);
    }

    return new UserPrincipal(inUserId);
  }

  /**
   * Holds nothing to release.
   *
   * @return true for success
   */
  public boolean logout() {
    return true;
  }
}
