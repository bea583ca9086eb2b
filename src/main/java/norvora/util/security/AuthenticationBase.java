package norvora.util.security;

import java.rmi.RemoteException;
import java.security.Principal;

import javax.security.auth.login.FailedLoginException;

/**
 * Defines the methods required for the login processing.
 */
public interface AuthenticationBase {

  /**
   * Used to denote an internal user type when logging in the user
   */
  String kInternalUserType = "INTERNAL";

  /**
   * Used to denote an external user type when logging in the user
   */
  String kExternalUserType = "EXTERNAL";

  /**
   * Logs the user in.
   *
   * @return The user Principal
   * @param inUserId - The id of the user that is required to login
   * @param inPassword - The password to validate
   *
   * @throws FailedLoginException
   * @throws RemoteException
   */
  Principal login(String inUserId, String inPassword)
    throws FailedLoginException, RemoteException;

  /**
   * Logs the user in with the given user type.
   *
   * @return The user Principal
   * @param inUserId - The id of the user that is required to login
   * @param inPassword - The password to validate
   * @param inUserType - The user type INTERNAL or EXTERNAL
   *
   * @throws FailedLoginException
   * @throws RemoteException
   */
  Principal login(String inUserId, String inPassword, String inUserType)
    throws FailedLoginException, RemoteException;

  /**
   * Logs the user in
   *
   * @param inUserId - The id of the user that is required to login
   * @param inPassword - The password to authenticate against
   * @param inUserType - The user type INTERNAL or EXTERNAL
   * @param inEncodedPassword - Flag which indicates whether the password is
   * encoded or not.
   *
   * @return The user Principal
   * @throws FailedLoginException
   * @throws RemoteException
   */
  Principal login(String inUserId, String inPassword, String inUserType,
    boolean inEncodedPassword) throws FailedLoginException, RemoteException;

  /**
   * Performs any necessary logout tasks.
   *
   * @return true for success
   */
  boolean logout() throws RemoteException;
}
