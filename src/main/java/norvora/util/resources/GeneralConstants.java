/*
 * Holds shared string, char and int constants for use by reference from other code; the private
 * constructor keeps the class from being instantiated, so every member is reached statically.
 * Fields set from literals or from concatenations of other constants are compile-time constants,
 * which javac copies into the classes that use them, so changing a value means recompiling those
 * classes. kLineSeparator is the exception: it is read from the running JVM's system properties
 * when the class is initialized. The day masks pair single-bit day values with three larger codes
 * for day groups.
 */
package norvora.util.resources;

/**
 * This class contains general constants that are used across clusters.
 * They should always be used in preference to any inline or locally defined
 * equivalent.
 */

public final class GeneralConstants {

  public static final String kLocalHost = "localhost";

  // miscellaneous stuff
  public static final String kNewLine = "\n";

  /**
   * Char form of kNewLine; both are a single line feed, unlike kLineSeparator, which may be two
   * characters, for example "\r\n" on Windows.
   */
  public static final char kNewLineCharacter = '\n';

  public static final char kBackSpaceCharacter = '\b';

  public static final String kCarriageReturn = "\r";

  public static final char kCarriageReturnCharacter = '\r';

  public static final char kFormFeedCharacter = '\f';

  /**
   * The backslash in '\"' is optional inside a char literal, so the value is a single double-quote
   * character.
   */
  public static final char kDoubleQuoteCharacter = '\"';

  public static final char kBackSlashCharacter = '\\';

  public static final String kBackSlash = "\\";

  public static final String kTab = "\t";

  public static final char kTabCharacter = '\t';

  public static final char kPercentCharacter = '%';

  public static final String kPercent = "%";

  public static final char kZeroCharacter = '0';

  public static final String kZero = "0";

  /**
   * Same text that Double.toString produces for 0.0.
   */
  public static final String kFloatingPointZero = "0.0";

  /**
   * Together with kZeroCharacter this bounds the decimal digits: '0' is 48 and '9' is 57, so a
   * char c is a digit when c >= kZeroCharacter and c <= kNineCharacter.
   */
  public static final char kNineCharacter = '9';

  public static final char kLowerACharacter = 'a';

  public static final String kEmpty = "";

  public static final String kSpace = " ";

  public static final String kPipe = "|";

  public static final String kOpenBracket = "(";

  public static final String kCloseBracket = ")";

  public static final String kOpenCurlyBrace = "{";

  public static final String kCloseCurlyBrace = "}";

  public static final String kMinus = "-";

  public static final char kMinusChar = '-';

  public static final String kPeriod = ".";

  public static final String kApostrophe = "\'";

  public static final char kApostropheCharacter = '\'';

  /**
   * Two characters long: the apostrophe written twice.
   */
  public static final String kTwoApostrophes = "\'\'";

  public static final String kDoubleQuote = "\"";

  /**
   * Two characters long: a backslash followed by a double quote.
   */
  public static final String kEscapedDoubleQuote = "\\\"";

  public static final String kComma = ",";

  public static final char kCommaChar = ',';

  public static final String kColon = ":";

  public static final String kEquals = "=";

  public static final String kAmpersand = "&";

  public static final char kEqualsChar = '=';

  /**
   * Lowercase, matching what Boolean.toString(true) returns; kFalse is the matching lowercase form
   * for false.
   */
  public static final String kTrue = "true";

  public static final String kYes = "yes";

  public static final String kTrueBeginSentence = "True";

  /**
   * Single-letter boolean forms, paired with kFalseAsLetter; the T/F pair kTrueLetter and
   * kFalseLetter is a separate set.
   */
  public static final String kTrueAsLetter = "Y";

  public static final String kFalseAsLetter = "N";

  public static final String kTrueAsNumber = "1";

  /**
   * Same text as kZero, so the two are interchangeable when compared with equals.
   */
  public static final String kFalseAsNumber = "0";

  public static final String kFalse = "false";

  public static final String kFalseBeginSentence = "False";

  public static final String kDollar = "$";

  public static final String kAsterisk = "*";

  public static final String kHash = "#";

  public static final String kForwardSlash = "/";

  public static final String kQuestionMark = "?";

  public static final char kForwardSlashChar = '/';

  /**
   * Holds the colon character, the char form of kColon.
   */
  public static final char kPeriodColon = ':';

  public static final String kSemiColon = ";";

  public static final char kSemiColonChar = ';';

  public static final char kPeriodChar = '.';

  public static final char kDollarChar = '$';

  public static final char kSpaceChar = ' ';

  public static final char kUnderScoreChar = '_';

  public static final String kUnderScoreString = "_";

  public static final String kDefaultUserName = "unauthenticated";

  public static final String kNull = "null";

  public static final String kOpenSquareBrace = "[";

  public static final String kCloseSquareBrace = "]";

  public static final String kOperationParentheses = "()";

  /**
   * Two characters, the colon doubled, unlike the single-character kColon.
   */
  public static final String kRoseQualifiedNameSeparator = "::";

  /**
   * Four characters including the trailing space; kEndTraceMarker is five, with three dashes.
   */
  public static final String kStartTraceMarker = "--> ";

  public static final String kArrowMark = "->";

  public static final String kEndTraceMarker = "<--- ";

  // system level constants
  public static final String kSystemClasspathPropertyName = "java.class.path";

  /**
   * Charset name for UTF-8, which every Java platform is required to support, so lookups by this
   * name do not fail for lack of the charset.
   */
  public static final String kUTF8 = "UTF-8";

  // domain type id string names
  public static final String kDomainTypeSvrUnboundedString = "SVR_UNBOUNDED_STRING";

  /**
   * Each domain type id value is the "SVR_" prefix followed by an upper-case type word.
   */
  public static final String kDomainTypeSvrChar = "SVR_CHAR";

  public static final String kDomainTypeSvrFrequency = "SVR_FREQUENCY";

  public static final String kDomainTypeSvrDate = "SVR_DATE";

  public static final String kDomainTypeSvrDateTime = "SVR_DATETIME";

  public static final String kDomainTypeSvrBlob = "SVR_BLOB";

  public static final String kDomainTypeSvrInt8 = "SVR_INT8";

  public static final String kDomainTypeSvrInt16 = "SVR_INT16";

  public static final String kDomainTypeSvrInt32 = "SVR_INT32";

  public static final String kDomainTypeSvrInt64 = "SVR_INT64";

  public static final String kDomainTypeSvrInt = "SVR_INT";

  public static final String kDomainTypeSvrUniqueID = "SVR_UNIQUE_ID";

  public static final String kDomainTypeSvrBoolean = "SVR_BOOLEAN";

  public static final String kDomainTypeSvrOctet = "SVR_OCTET";

  public static final String kDomainTypeSvrShort = "SVR_SHORT";

  public static final String kDomainTypeSvrUShort = "SVR_USHORT";

  public static final String kDomainTypeSvrLong = "SVR_LONG";

  public static final String kDomainTypeSvrULong = "SVR_ULONG";

  public static final String kDomainTypeSvrFloat = "SVR_FLOAT";

  public static final String kDomainTypeSvrDouble = "SVR_DOUBLE";

  public static final String kDomainTypeSvrMoney = "SVR_MONEY";

  public static final String kDomainTypeSvrString = "SVR_STRING";

  public static final String kDomainTypeSvrCodetable = "SVR_CODETABLE";

  /** Package where all internal workflow classes reside */
  public static final String kInternalWorkflowPackage = "norvora.util.internal.workflow";

  /** Package where all internal workflow interfaces reside */
  public static final String kInternalWorkflowIntfPackage =
    kInternalWorkflowPackage + ".intf";

  /** Package where all internal workflow factory interfaces reside */
  public static final String kInternalWorkflowFactPackage =
    kInternalWorkflowPackage + ".fact";

  /** Package where all internal workflow implementation classes reside */
  public static final String kInternalWorkflowImplPackage =
    kInternalWorkflowPackage + ".impl";

  /** Package where all internal deferred processing classes reside */
  public static final String kInternalDPPackage =
    "norvora.util.internal.deferredprocessing";

  /** Package where all internal deferred processing interfaces reside */
  public static final String kInternalDPIntfPackage = kInternalDPPackage
    + ".intf";

  /* Internal Property constants */
  public static final String kInternalRpxProperty = "norvora.test.db.rpx.expansion";

  // Message Resource constants
  public static final String kMessageTempDirectory = "temp";

  // Internal Refdata Frequency values
  public static final int kNullDayOfWeekMask = 0;

  /**
   * Each day mask is a distinct power of two, so a set of days is formed with bitwise OR and
   * tested with AND. Example: Monday | Wednesday | Friday = 1 + 4 + 16 = 21, and (21 &
   * kFridayMask) != 0 is true. All seven days OR together to 127.
   */
  public static final int kMondayMask = 1;

  public static final int kTuesdayMask = 2;

  public static final int kWednesdayMask = 4;

  public static final int kThursdayMask = 8;

  public static final int kFridayMask = 16;

  public static final int kSaturdayMask = 32;

  public static final int kSundayMask = 64;

  /**
   * 201 is above 127, the OR of all seven day masks, so no combination of days produces it. In
   * binary it is 11001001, so an AND test would also match Monday, Thursday and Sunday.
   */
  public static final int kEachdayMask = 201;

  /**
   * 202 is 11001010 in binary, sharing bits with Tuesday, Thursday and Sunday.
   */
  public static final int kWeekdayMask = 202;

  /**
   * 203 is 11001011 in binary, sharing bits with Monday, Tuesday, Thursday and Sunday.
   */
  public static final int kWeekenddayMask = 203;

  // Constants that identify the usage characteristics in which a domain
  // string definition may be used.
  /** Usage string for batch usage */
  public static final String kBatchInternal = "batch";

  /** Usage string for online usage */
  public static final String kOnlineInternal = "online";

  /** Usage string for deferred usage */
  public static final String kDeferredInternal = "deferred";

  /** Usage string for other usages, e.g. customer implemented code */
  public static final String kOtherInternal = "other";

  /**
   * Appends this string to any domains FQN to generate RMI method name
   */
  public static final String kRMIMethodSuffix = "RMI";

  /** File URL prefix */
  public static final String kBindingsFilePrefix = "file:";

  /**
   * The JVM directory for temporary I/O
   */
  public static final String kJavaTempDirLocation = "java.io.tmpdir";

  /**
   * Property key for System.getProperty; its value is the JRE installation directory.
   */
  public static final String kJavaHomeProperty = "java.home";

  public static final String kGreaterThan = ">";

  public static final String kLessThan = "<";

  /**
   * Single-letter forms, distinct from the Y/N pair kTrueAsLetter and kFalseAsLetter.
   */
  public static final String kTrueLetter = "T";

  public static final String kFalseLetter = "F";

  // the line separator
  public static final String kLineSeparator = System.getProperty("line.separator");

  // Data Manager Resource Bundle filename constants
  public static final String kDataManagerResourceBundlePackage =
    "norvora.util.tools.datamanager.";

  /**
   * Resource bundle base name; because kDataManagerResourceBundlePackage ends in a period,
   * prefixing it gives the full name "norvora.util.tools.datamanager.DDLMappingsDB2".
   */
  public static final String kDDLMappingsDB2 = "DDLMappingsDB2";

  public static final String kDDLMappingsORA = "DDLMappingsORA";

  public static final String kDDLMappingsSQS = "DDLMappingsSQS";

  public static final String kDDLMappingsZOS = "DDLMappingsZOS";

  /**
   * The hyphen makes this a separate bundle name from kDDLMappingsZOS, not a suffix added at run
   * time.
   */
  public static final String kDDLMappingsZOSBigint = "DDLMappingsZOS-BIGINT";

  public static final String kDDLMappingsH2 = "DDLMappingsH2";

  /**
   * Resource key, not a bundle name; it is looked up inside a DDL mappings bundle rather than
   * joined to the package prefix.
   */
  public static final String kDDLSmallStringLimitResource =
    "stringSmallLengthLimitSpecifier";

  public static final String kDDLMediumStringLimitResource =
    "stringMediumLengthLimitSpecifier";

  /**
   * Contains a forward slash, so it matches text as written and is not a bundle or file name.
   */
  public static final String kZos = "z/OS";

  // Log4J
  public static final String kLog4JUser = "user";

  /**
   * Key name for the alternate user id, alongside kLog4JUser.
   */
  public static final String kLog4JAlternateUserId = "alternateuserid";

  // DCL constants
  public static final String kDCLBlankable = "dcl-blankable";

  /**
   * Private constructor; this class is not meant to be instantiated.
   */
  private GeneralConstants() {
  } // protect against instantiation

}
