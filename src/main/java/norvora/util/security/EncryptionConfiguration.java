package norvora.util.security;

import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/**
 * Encrypts text with the one-way digest that an algorithm ID names: 5 is
 * SHA-256 and 7 is SHA-512. The same text always gives the same result, so
 * that encrypted passwords can be compared.
 */
public final class EncryptionConfiguration implements Encryption {

  /**
   * The algorithm ID used when none is given.
   */
  private static final int kDefaultAlgorithmID = 5;

  /**
   * The digest of the configured algorithm.
   */
  private final MessageDigest digest;

  /**
   * Configures the default algorithm ID of 5.
   *
   * @throws NoSuchAlgorithmException if the JDK lacks the algorithm
   */
  public EncryptionConfiguration() throws NoSuchAlgorithmException {
    this(kDefaultAlgorithmID);
  }

  /**
   * Configures the algorithm with the ID given.
   *
   * @param inAlgorithmID - The algorithm ID, 5 or 7
   *
   * @throws NoSuchAlgorithmException if the ID names no algorithm
   */
  public EncryptionConfiguration(int inAlgorithmID)
    throws NoSuchAlgorithmException {

    String algorithm;

    // Any ID but 5 or 7, such as 6, throws here.
    switch ( inAlgorithmID ) {
    case 5:
      algorithm = "SHA-256";
      break;
    case 7:
      algorithm = "SHA-512";
      break;
    default:
      throw new NoSuchAlgorithmException("No algorithm has the ID "
          + inAlgorithmID);
    }

    // This one digest serves every encrypt call on the instance, so one instance must not encrypt
    // on two threads at once.
    digest = MessageDigest.getInstance(algorithm);
  }

  /**
   * Encrypts the text given.
   *
   * @param inText - The text to encrypt
   *
   * @return The Base64 text of the digest of the text's UTF-8 bytes
   */
  public String encrypt(char[] inText) {
    digest.update(StandardCharsets.UTF_8.encode(CharBuffer.wrap(inText)));
    // digest() also resets the digest, so each call hashes only its own text. SHA-256 gives 32
    // bytes, 44 Base64 characters; SHA-512 gives 64 bytes, 88.
    return Base64.getEncoder().encodeToString(digest.digest());
  }
}
