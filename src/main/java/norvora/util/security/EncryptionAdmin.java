package norvora.util.security;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Encrypt Norvora credentials.
 *
 */
public final class EncryptionAdmin {
  /**
   * Name of file output of encrypted password. Used by default if a filename
   * has not been specified for the password saved.
   * 
   * Current working directory will be used.
   */
  private static final String kDefaultFilename = "password.txt";

  /**
   * Output error indicating that the correct parameters were not supplied
   * when trying to directly encrypt a password using a command-line call.
   */
  private static final String kIncorrectUsage = "Incorrect Usage.";

  /**
   * Output error indicating that an error occurred while trying to write the
   * file containing the encrypted password.
   */
  private static final String kWriteError = "Unable to write to ";

  /**
   * Output error indicating that an error occurred while trying to encrypt
   * a password supplied.
   */
  private static final String kEncryptError =
      "Unable to encrypt password ";

  /**
   * Only static helpers; the class is never instantiated.
   */
  private EncryptionAdmin(){}

  /**
   * Encrypts a password with an algorithm ID of 5.
   * 
   * @param password to encrypt
   * 
   * @return the encrypted password as a String
   */
  public static String encryptPassword(String password)
    throws Exception
  {
    // Uses algorithm ID 5, the same ID main writes to the password file, so values from here match
    // that file's format.
    Encryption encryption =
        new EncryptionConfiguration(5);

    // Uses an empty String if password is null
    char tmp[] = (password == null ? new char[0] : password.toCharArray());
    return encryption.encrypt(tmp);
  }

  /**
   * Encrypt a password with an algorithm ID of 7. 
   * 
   * @param password to encrypt as a String
   * @return the password encrypted with an algorithm ID of 7 as a String
   */
  public static String encryptSupersededPassword(String password)
    throws Exception
  {
    // Null handling is the same as in encryptPassword; only the algorithm ID differs.
    Encryption encryption =
        new EncryptionConfiguration(7);

    // Uses an empty String if password is null
    char tmp[] = (password == null ? new char[0] : password.toCharArray());
    return encryption.encrypt(tmp);
  }

  /**
   * Encrypts a character array with a default encryption algorithm.
   * 
   * @param text to encrypt
   * @return encrypted text
   */
  public static String encryptText(char[] text)
    throws Exception
  {
    // With no ID the configuration uses its own default algorithm; NorvoraLoginModule encrypts
    // passwords this way before passing them to the back end.
    Encryption encryption = new EncryptionConfiguration();
    return encryption.encrypt(text);
  }

  /**
   * Either encrypt password provided and save in file provided or
   * save encrypted format of the original password to
   * {@link EncryptionAdmin#kDefaultFilename} in the default current directory
   * for this operation.
   * 
   * @param arguments Two arguments can be supplied. One for the password
   * to encrypt and another for the filename to save the encrypted password
   * to. Alternatively, only the password to encrypt can be supplied in which
   * case <code>password.txt</code> is created.
   */
  public static void main(String[] arguments) {

    String filename = kDefaultFilename;
    String passwordToEncrypt = null;

    // Any other count, including zero or more than two, prints the usage error and exits with
    // status -1.
    if ( arguments.length == 2 ) {
      // User has provided the password and a filename
      passwordToEncrypt = arguments[0];
      filename = arguments[1];
    } else if ( arguments.length == 1 ) {
      // If only one argument has been provided, use the default filename
      passwordToEncrypt = arguments[0];
    } else {
      // Exiting here keeps passwordToEncrypt non-null for the toCharArray call below.
      System.err.println(kIncorrectUsage);
      System.exit(-1);
    }

    // A relative name resolves against the JVM's working directory.
    File pwd = new File(filename);

    // The result of delete is not checked. FileOutputStream truncates an existing file anyway, so
    // the write below replaces the old contents either way.
    if ( pwd.exists()) {
      // If a password file already exists, delete this first
      pwd.delete();
    }

    try {

      // The file is created before encryption runs, so if encryption fails an empty file is left
      // at this path.
      Writer writer = new OutputStreamWriter(new FileOutputStream(pwd),
          Charset.defaultCharset());

      // By default, use an algorithm ID of 5
      EncryptionConfiguration enc =
          new EncryptionConfiguration(5);

      String encryptedPwd = enc.encrypt(passwordToEncrypt.toCharArray());

      // Written with no trailing newline, in the platform default charset.
      writer.write(encryptedPwd);
      writer.close();

    } catch (IOException e) {

      // IOException is caught before the general Exception, so write failures report the filename
      // and not the encryption error.
      System.err.println(kWriteError + filename);
      System.exit(-1);

    } catch (Exception e) {

      // The password itself is not written to the error output
      System.err.println(kEncryptError);
      System.exit(-1);
    }
  }
}
