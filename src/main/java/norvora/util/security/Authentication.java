package norvora.util.security;

import javax.ejb.Remote;

/**
 * The remote login API; all methods are inherited from
 * {@link AuthenticationBase}.
 */
@Remote
public interface Authentication extends java.rmi.Remote, AuthenticationBase {

}
