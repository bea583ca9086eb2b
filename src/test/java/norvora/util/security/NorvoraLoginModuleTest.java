/*
 * Drives NorvoraLoginModule through initialize, login and commit as WebSphere would, with
 * FormLogin answering the callbacks. Results are read from the credential map in the shared state,
 * and some logins return true yet leave no map. Each module() call replaces subject and
 * sharedState, so every check concerns the last module built.
 */
package norvora.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ws.security.openidconnect.client.jose4j.OidcTokenImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

import org.junit.BeforeClass;
import org.junit.Test;

import websphere.FormLogin;

/**
 * Tests {@link NorvoraLoginModule} as WebSphere calls it, against the name
 * space that the start binds and the test user registry.
 */
public class NorvoraLoginModuleTest {

  /**
   * Shared-state key of the credential map; its entries carry the prefix that credential() adds.
   */
  private static final String kCredentials =
      "com.ibm.wsspi.security.cred.propertiesObject";

  private Subject subject;

  private Map<String, Object> sharedState;

  /**
   * Once per class suffices, because NameSpaceFactory keeps its bindings in one static map for the
   * process.
   */
  @BeforeClass
  public static void bindNameSpace() throws Exception {
    FormLogin.bindNameSpace();
  }

  @Test
  public void passwordLogin() throws Exception {
    // With no user type argument the module is expected to use INTERNAL, as uniqueId and realm
    // show.
    NorvoraLoginModule module = module(options(), "jsmith", "secret");

    assertTrue(module.login());
    assertTrue(module.commit());
    assertEquals("jsmith", credential("userId"));
    assertEquals("INTERNAL/jsmith", credential("uniqueId"));
    assertEquals("jsmith", credential("securityName"));
    assertEquals(Collections.singletonList("Everyone"), credential("groups"));
    assertEquals("INTERNAL", credential("realm"));
    assertTrue(subject.getPrivateCredentials().contains("username=jsmith"));
  }

  @Test
  public void errorPaths() throws Exception {
    ResourceBundle messages =
        ResourceBundle.getBundle(NorvoraLoginModule.class.getName());

    NorvoraLoginModule module = module(options(), "jsmith", "wrong");
    // Added before login so that the failed commit can be seen clearing the public credentials.
    subject.getPublicCredentials().add("earlier credential");
    refusal(module);
    assertFalse(module.commit());
    assertTrue(subject.getPublicCredentials().isEmpty());
    assertNull(sharedState.get(kCredentials));

    assertEquals(messages.getString("error_username_null"),
        refusal(module(options(), "", "secret")));
    assertEquals(messages.getString("error_ltpa_token_invalid"),
        refusal(module(options(), "jsmith", "secret", null, "jsmith")));
  }

  @Test
  public void excludedUsersAndTokens() throws Exception {
    // Excluded users pass with a wrong password; the null check covers only admin, since each
    // module() call replaces sharedState.
    assertTrue(module(options(), "websphere", "wrong").login());
    assertTrue(module(options("exclude_usernames", "batch;admin",
        "exclude_usernames_delimiter", ";"), "admin", "wrong").login());
    assertNull(sharedState.get(kCredentials));

    assertTrue(module(options(), "", "", null, "user:NorvoraRealm/jsmith")
        .login());
    assertEquals("jsmith", credential("userId"));

    // The SAML Hashtable must go into the Subject after module() creates it and before login.
    NorvoraLoginModule module = module(options("enable_saml", "true"), "", "");
    Hashtable<String, Object> saml = new Hashtable<String, Object>();
    saml.put("com.ibm.wsspi.security.cred.securityName", "jsmith");
    subject.getPrivateCredentials().add(saml);
    assertTrue(module.login());
    assertEquals("jsmith", credential("securityName"));

    module = module(options(), "nobody", "wrong");
    // An OIDC token makes even an unknown user with a wrong password pass, and no credential map
    // is left.
    subject.getPrivateCredentials().add(new OidcTokenImpl());
    assertTrue(module.login());
    assertNull(sharedState.get(kCredentials));
  }

  @Test
  public void identityOnlyAndUserTypes() throws Exception {
    assertTrue(module(options("check_identity_only", "true"), "jsmith", "wrong")
        .login());
    assertNull(sharedState.get(kCredentials));

    // The third argument reaches the module as the request's user_type parameter; a type listed as
    // disabled still records credentials, while one listed as enabled leaves none.
    assertTrue(module(options("user_registry_enabled", "true",
        "user_registry_disabled_types", "EXTERNAL"), "jdoe", "secret",
        "EXTERNAL").login());
    assertEquals("EXTERNAL/jdoe", credential("uniqueId"));

    assertTrue(module(options("user_registry_enabled_types", "EXTERNAL"),
        "jdoe", "secret", "EXTERNAL").login());
    assertNull(sharedState.get(kCredentials));
  }

  /**
   * Initializes a module as WebSphere does, with a new Subject and shared
   * state, and the callbacks answered from the login's arguments.
   */
  private NorvoraLoginModule module(Map<String, String> inOptions,
    String... inArguments) {
    subject = new Subject();
    sharedState = new HashMap<String, Object>();
    NorvoraLoginModule module = new NorvoraLoginModule();
    module.initialize(subject, FormLogin.callbackHandler(inArguments),
        sharedState, inOptions);
    return module;
  }

  /**
   * Pairs arguments as name then value; an odd count throws ArrayIndexOutOfBoundsException.
   */
  private static Map<String, String> options(String... inNamesAndValues) {
    Map<String, String> options = new HashMap<String, String>();
    for (int i = 0; i < inNamesAndValues.length; i += 2) {
      options.put(inNamesAndValues[i], inNamesAndValues[i + 1]);
    }
    return options;
  }

  /**
   * Throws NullPointerException when no map was stored, so call it only after a login that sets
   * one.
   */
  private Object credential(String inName) {
    return ((Map<?, ?>) sharedState.get(kCredentials))
        .get("com.ibm.wsspi.security.cred." + inName);
  }

  /**
   * Returns the refusal message for comparison with the resource bundle; the final null only
   * satisfies the compiler, as fail throws.
   */
  private static String refusal(NorvoraLoginModule inModule) {
    try {
      inModule.login();
      fail("login passed");
    } catch (LoginException e) {
      return e.getMessage();
    }
    return null;
  }
}
