/*
 * Stand-in for WebSphere's JNDI name space, selected by jndi.properties: its
 * contexts share one map of names for the process. WebSphere is the host
 * program and is not rebuilt here; only lookup(String), bind(String, Object)
 * and close() work.
 */
package websphere;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

/**
 * Makes the contexts of the process's one name space.
 */
public class NameSpaceFactory implements InitialContextFactory {

  /**
   * The objects bound in the name space, by name.
   */
  private static final Map<String, Object> kBindings =
      new ConcurrentHashMap<String, Object>();

  /**
   * @param inEnvironment - The environment, which the name space ignores
   *
   * @return A context of the name space
   */
  public Context getInitialContext(Hashtable<?, ?> inEnvironment) {
    return (Context) Proxy.newProxyInstance(
        NameSpaceFactory.class.getClassLoader(),
        new Class<?>[] { Context.class }, NameSpaceFactory::call);
  }

  /**
   * Carries out a call made on a context.
   */
  private static Object call(Object inContext, Method inMethod,
    Object[] inArguments) throws NamingException {

    String method = inMethod.getName();

    if ( method.equals("close") ) {
      return null;
    }

    if ( inArguments != null && inArguments[0] instanceof String ) {
      String name = (String) inArguments[0];

      if ( method.equals("lookup") ) {
        Object bound = kBindings.get(name);

        if ( bound == null ) {
          throw new NameNotFoundException(name);
        }
        return bound;
      }

      if ( method.equals("bind") ) {
        // Overwrites an existing binding; Context.bind throws NameAlreadyBoundException for a
        // bound name.
        kBindings.put(name, inArguments[1]);
        return null;
      }
    }
    throw new OperationNotSupportedException(method);
  }
}
