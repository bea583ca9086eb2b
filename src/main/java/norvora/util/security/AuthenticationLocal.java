package norvora.util.security;

import javax.ejb.Local;

/**
 * The local login API; all methods are inherited from
 * {@link AuthenticationBase}.
 */
@Local
public interface AuthenticationLocal extends AuthenticationBase {

}
