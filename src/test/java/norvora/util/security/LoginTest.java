/*
 * Exercises Login directly, outside an EJB container, so its context field stays null and the
 * identity-only flag never takes effect. Every refusal must then come from the registry lookup or
 * the password comparison.
 */
package norvora.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.security.auth.login.FailedLoginException;

import org.junit.Test;

/**
 * Tests the rules of the {@link Login} bean against the test user registry.
 */
public class LoginTest {

  private final Login login = new Login();

  @Test
  public void passwordRules() throws Exception {
    // Login compares the registry value with the password exactly as given, so the test passes the
    // encrypted form.
    String secret = EncryptionAdmin.encryptText("secret".toCharArray());
    String wrong = EncryptionAdmin.encryptText("wrong".toCharArray());

    assertEquals("jsmith", login.login("jsmith", secret, "INTERNAL").getName());
    assertEquals("jsmith", login.login("jsmith", secret).getName());
    assertRefused("jsmith", wrong, "INTERNAL", false);
    // The registry key joins type and id, so jsmith is unknown under EXTERNAL.
    assertRefused("jsmith", secret, "EXTERNAL", false);
  }

  @Test
  public void identityOnly() throws Exception {
    assertRefused("jsmith", "any", "INTERNAL", true);
    assertRefused("nobody", "any", "INTERNAL", true);
  }

  private void assertRefused(String inUserId, String inPassword,
    String inUserType, boolean inIdentityOnly) {
    try {
      login.login(inUserId, inPassword, inUserType, inIdentityOnly);
      fail(inUserId + " logged in");
    } catch (FailedLoginException expected) {
    }
  }
}
