/*
 * Checks EncryptionAdmin's password encryption: that main writes encryptPassword's result into the
 * file named by its second argument, how its encryption methods relate, and that
 * EncryptionConfiguration refuses an algorithm ID it has no case for.
 */
package norvora.util.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.NoSuchAlgorithmException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the encryption of passwords by {@link EncryptionAdmin}.
 */
public class EncryptionAdminTest {

  /**
   * JUnit gives each test a new folder and deletes it afterwards, so the written file never
   * outlives the test.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void mainWritesTheEncryptedPasswordIntoTheFile() throws Exception {
    File file = new File(folder.getRoot(), "secret.txt");

    EncryptionAdmin.main(new String[] { "secret", file.getPath() });

    // The file is read in the platform's default charset, so the comparison holds only if main
    // writes with that charset too.
    assertEquals(EncryptionAdmin.encryptPassword("secret"),
        new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset()));
  }

  @Test
  public void algorithmsAndDefaults() throws Exception {
    assertNotEquals(EncryptionAdmin.encryptPassword("secret"),
        EncryptionAdmin.encryptSupersededPassword("secret"));
    assertEquals(EncryptionAdmin.encryptPassword("secret"),
        EncryptionAdmin.encryptText("secret".toCharArray()));
    assertEquals(EncryptionAdmin.encryptPassword(""),
        EncryptionAdmin.encryptPassword(null));
  }

  @Test(expected = NoSuchAlgorithmException.class)
  public void unknownAlgorithmIDFails() throws Exception {
    // The switch maps only 5 and 7 to a digest, so 6 falls to the default case and throws.
    new EncryptionConfiguration(6);
  }
}
