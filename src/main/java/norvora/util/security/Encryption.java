package norvora.util.security;

/**
 * Encrypts text, as configured by its implementation.
 */
public interface Encryption {

  /**
   * Encrypts the text given.
   *
   * @param inText - The text to encrypt
   *
   * @return The encrypted text
   */
  String encrypt(char[] inText);
}
