package norvora.util.security;

import com.ibm.websphere.security.auth.callback.WSCredTokenCallbackImpl;
import com.ibm.wsspi.security.auth.callback.WSServletRequestCallback;
import com.ibm.wsspi.security.token.ValidationResult;
import com.ibm.wsspi.security.token.WSSecurityPropagationHelper;

import java.security.Principal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;
import javax.servlet.http.HttpServletRequest;

/**
 * Login module for authenticating users with Norvora. Password and username by
 * default are passed to Norvora to perform the password based authentication. 
 *
 */
public class NorvoraLoginModule implements LoginModule {

  /**
   * Keys read from the options map in initialize. All values are strings, and boolean ones take
   * effect only when they equal "true" or "false", ignoring case.
   */
  private static final String kUserRegistryEnableOption = "user_registry_enabled";
  private static final String kUserRegistryEnabledTypesOption = "user_registry_enabled_types";
  private static final String kUserRegistryDisabledTypesOption = "user_registry_disabled_types";
  private static final String kCheckIdentityOption = "check_identity_only";
  private static final String kModuleNameOption = "module_name";
  private static final String kExcludeUsernamesOption = "exclude_usernames";
  private static final String kEnableSAMLOption = "enable_saml";
  private static final String kExcludeUsernamesDelimiter = "exclude_usernames_delimiter";
  private static final String kTraceOption = "login_trace";

  private static final String kNorvoraGroup = "Everyone";
  private static final String kColonSpace = " : ";
  private static final String kNotSpecified = "Not specified";
  /**
   * Added to excludeUsernames in every instance, so this user skips the password check in login.
   */
  private static final String kDefaultAdminUser = "websphere";
  private static final String kUserTypeAttribute = "user_type";
  private static final String kNorvoraLoginModule = "NorvoraLoginModule";
  /**
   * Compared by class name rather than instanceof, so this class needs no compile-time dependency
   * on that token type.
   */
  private static final String kOpenIDConnectTokenClass = "com.ibm.ws.security.openidconnect.client.jose4j.OidcTokenImpl";
  
  /**
   * Static, so one bundle is shared by all instances. A failed load leaves it null, and the load
   * is tried again on the next lookup.
   */
  private static ResourceBundle stBundle;

  private Subject loginSubject;
  private CallbackHandler callbackHandler;

  private boolean identityOnly;
   
  private boolean samlEnabled;
  private String moduleName;

  /**
   * Starts true. check_identity_only=true or user_registry_enabled=true turn it off, and
   * setupCredentials may change it again per user type.
   */
  private boolean addCredentials = true;

  private final ArrayList<String> excludeUsernames =
	  new ArrayList<String>();

  private boolean traceOn;

  // Indicates a successful or failed authentication
  private boolean authenticationResult;

  private ArrayList<String> registryTypesEnabled;

  private ArrayList<String> registryTypesDisabled;

  /**
   * Kept so setupCredentials can read and write the credential properties Hashtable that other
   * modules in the same login also see.
   */
  private Map<String, ?> localSharedState;

  /**
   * Method called during the creation of the login module. This method
   * is called prior to the login() method being called.
   * 
   * @param subject the subject to receive user credentials after authentication
   * @param callbackHdlr A callback handler to retrieve the user details from
   * @param sharedState A map shared between Login Modules to pass state.
   * @param options a map of configuration properties
   */
  public void initialize(Subject subject,
	  CallbackHandler callbackHdlr, Map sharedState, Map options) {

    // sharedState must be non-null, because toString is called on it straight away.
    localSharedState = sharedState;

    traceInformation("trace_provided_localsharedstate", localSharedState.toString(), true);

    loginSubject = subject;
    callbackHandler = callbackHdlr;

    String option = (String) options.get(kTraceOption);

    // Tracing is switched on before the other options are read, so their values below get logged.
    if ( isTrue(option) ) { traceOn = true; }

    /*
     * Begin: Trace configuration values
     */

    traceInformation("trace_configuration");

    // Trace logging option
    traceInformation(kTraceOption + kColonSpace, option, false);

    // Custom module name option
    moduleName = (String) options.get(kModuleNameOption);

    // Null becomes empty so the equals check below cannot throw.
    if ( moduleName == null ) { moduleName = ""; }

    if ( !moduleName.equals("") ) {
      traceInformation(kModuleNameOption + kColonSpace, moduleName, false);
    } else {
      traceInformation(kModuleNameOption + kColonSpace,
          kNotSpecified, false);
    }
    
    // Check identity only
    option = (String) options.get(kCheckIdentityOption);

    if ( option != null ) {
      traceInformation(kCheckIdentityOption + kColonSpace, option, false);
    } else {
      traceInformation(kCheckIdentityOption + kColonSpace,
          kNotSpecified, false);
    }
    
    // Identity-only mode also turns off container credentials, but user_registry_enabled=false
    // below turns them back on.
    if ( isTrue(option) ) {
      identityOnly = true;
      addCredentials = false;
    }

    // User registry enabled option
    option = (String) options.get(kUserRegistryEnableOption);

    if ( option != null ) {
      traceInformation(kUserRegistryEnableOption + kColonSpace, option, false);
    } else {
      traceInformation(kUserRegistryEnableOption + kColonSpace,
          kNotSpecified, false);
    }

    // JEE application container credentials enabled by default
    if ( isTrue(option) ) {
      // A missing value, or anything other than "true" or "false", leaves the earlier setting
      // unchanged.
      addCredentials = false;
    } else if ( isFalse(option) ) {
      addCredentials = true;
    }

    // WebSphere administrator should always be excluded from processing
    excludeUsernames.add(kDefaultAdminUser);

    // Custom exclude usernames delimiter option
    String delimiter = (String) options.get(kExcludeUsernamesDelimiter);

    // Comma is the default delimiter
    if ( delimiter == null ) { delimiter = ","; }

    // Comma separated list of username(s) to exclude option
    String usernames = (String) options.get(kExcludeUsernamesOption);

    if ( usernames != null ) {
      traceInformation(kExcludeUsernamesOption + kColonSpace,
          usernames, false);

      traceInformation(kExcludeUsernamesDelimiter + kColonSpace,
          delimiter, false);

    } else {
      traceInformation(kExcludeUsernamesOption + kColonSpace,
          kNotSpecified, false);
    }

    StringTokenizer tokenizer;

    if ( usernames != null ) {
      // StringTokenizer treats each character of the delimiter as a separator and skips empty
      // tokens. With ";," as the delimiter, "a;b,,c" gives "a", "b" and "c". A token of only
      // spaces trims to "" and is still added.
      tokenizer = new StringTokenizer(usernames,delimiter);

      while( tokenizer.hasMoreTokens() ) {
        String name = tokenizer.nextToken().trim();
        excludeUsernames.add(name);
      }
    }

    // List of enabled user registry types option
    option = (String) options.get(kUserRegistryEnabledTypesOption);

    // An empty option is treated like a missing one and leaves the list null.
    if ( option != null && option.length() > 0 ) {

      registryTypesEnabled = new ArrayList<>();
      
      String userTypesToEnable = (String) options.get(kUserRegistryEnabledTypesOption);

      traceInformation(kUserRegistryEnabledTypesOption + kColonSpace,
          userTypesToEnable, false);

      // Registry type lists always split on a comma; the custom delimiter applies only to
      // exclude_usernames.
      tokenizer = new StringTokenizer(userTypesToEnable,",");

      while( tokenizer.hasMoreTokens() ) {
        String userType = tokenizer.nextToken().trim();
        registryTypesEnabled.add(userType);
      }

    } else {
      traceInformation(kUserRegistryEnabledTypesOption + kColonSpace,
          kNotSpecified, false);
    }

    // List of disabled user registry types option
    option = (String) options.get(kUserRegistryDisabledTypesOption);

    if ( option != null && option.length() > 0) {

      registryTypesDisabled = new ArrayList<>();
      
      String userTypesToDisable = (String) options.get(kUserRegistryDisabledTypesOption);

      traceInformation(kUserRegistryDisabledTypesOption + kColonSpace,
          userTypesToDisable, false);

      tokenizer = new StringTokenizer(userTypesToDisable,",");

      while( tokenizer.hasMoreTokens() ) {
        String userType = tokenizer.nextToken().trim();
        registryTypesDisabled.add(userType);
      }

    } else {
      traceInformation(kUserRegistryDisabledTypesOption + kColonSpace,
          kNotSpecified, false);
    }

    // Custom SAML enabled option
    option = (String) options.get(kEnableSAMLOption);

    if ( option != null ) {
      traceInformation(kEnableSAMLOption + kColonSpace, option, false);
    } else {
      traceInformation(kEnableSAMLOption + kColonSpace,
          kNotSpecified, false);
    }

    // enable_saml only adds the private-credentials lookup in login; the other checks still run.
    if ( isTrue(option) ) { samlEnabled = true; }

    /*
     * End: Trace configuration values
     */
  }

  /**
   * Performs user authentication using CallbackHandler.
   * 
   * @exception LoginException if authentication attempt fails
   */
  public boolean login() throws LoginException {

    // 0: the username
    // 1: the user password
    // 2: the LTPA token already validated
    // 3: the request
    Callback[] callbacks = new Callback[5];

    // The handler fills these in place. The casts below by index rely on this order.
    try {
      callbacks[0] = new NameCallback("Username: ");
      callbacks[1] = new PasswordCallback("Password: ", false);
      callbacks[2] = new WSCredTokenCallbackImpl("Credential Token: ");
      callbacks[3] = new WSServletRequestCallback("HttpServletRequest: ");

      // Any handler failure, including an unsupported callback, becomes a LoginException carrying
      // the same message.
      callbackHandler.handle(callbacks);

    } catch(Exception ex) {
      ex.printStackTrace();
      throw new LoginException(ex.getMessage());
    }

    // Default user type of 'INTERNAL' indicates WebSphere SDP user initiating
    // authentication request and should be fully processed by Norvora.
    String userType = "INTERNAL";
    String username = null;

    WSCredTokenCallbackImpl credTokenCallback = (WSCredTokenCallbackImpl) callbacks[2];

    // Check if an LTPA token has already been validated successfully for a request,
    // for example in the case of SAML.
    if ( credTokenCallback != null ) {
      byte[] token = credTokenCallback.getCredToken();

      if ( token != null ) {

        traceInformation("trace_ltpa_token_available");

        try {
          // A token that fails validation ends login with an exception. A token that validates but
          // gives a null result still counts as success, and username stays null, so the name
          // callback is used below.
          ValidationResult wsResult = WSSecurityPropagationHelper.validateToken(token);
          if (wsResult != null) {
            username = wsResult.getUserFromUniqueId();
          }
          traceInformation("trace_ltpa_token_valid");
        } catch(Exception ex) {
          traceInformation("error_ltpa_token_invalid");
          authenticationResult = false;
          ex.printStackTrace();
          throw new LoginException(getErrorMessage("error_ltpa_token_invalid"));
        }

        // Login is successful at this point 
        authenticationResult = true;
      }
    }

    // With SAML on, the security name from a Hashtable private credential replaces any name from
    // the LTPA token. With several such Hashtables the last one iterated wins, and one without
    // that key resets username to null.
    if ( samlEnabled ) {

      Set<Object> privateCredentials = loginSubject.getPrivateCredentials();

      if ( privateCredentials != null && privateCredentials.size() > 0 ) {

        for (Object credObject : privateCredentials) {

          if ( credObject instanceof Hashtable ) {

            @SuppressWarnings("unchecked")
            Hashtable<String,Object> credPrivate = (Hashtable<String,Object>)credObject;

            username = (String)credPrivate.get("com.ibm.wsspi.security.cred.securityName");

            if (username != null && username.trim().length() >0 ) {
              authenticationResult = true;
            }
          }
        }
      }
    }
    
    // If OIDC user has already been set, continue authentication as it has been performed
    // via the NorvoraOpenIDConnectClientLoginModule.
    Set<Object> privateCredentials = loginSubject.getPrivateCredentials();

    // This check runs before the exclusion list and credential setup, so an OIDC login gets no
    // setupCredentials properties and no "username=" entry from this module.
    if ( privateCredentials != null && privateCredentials.size() > 0 ) {

      for (Object credObject : privateCredentials) {

            if ( kOpenIDConnectTokenClass.equalsIgnoreCase(credObject.getClass().getName()) ) {
              
              // Postpone any user credentials/subject management activities until later
              return true;                   
            }
      }
    }   
    
    if ( username == null ) {

      // If no LTPA token is found, retrieve name provided in the login request.
      username = ((NameCallback)callbacks[0]).getName();
    }

    traceInformation("trace_username", username, true);

    // If initiating WebSphere administrative user, set to successful
    // authentication result, without any credentials provided

    if ( excludeUsernames.contains(username) ) {

      // Matching is exact and case-sensitive. Excluded users return before setupCredentials, so
      // nothing is put in the shared state for them.
      traceInformation("trace_adminuser");

      authenticationResult = true;

      return authenticationResult;
    }

    // User already set to success
    if ( authenticationResult ) {

      // Set the credentials here
      setupCredentials(userType,username);
      // Pre-validated users (LTPA or SAML) return here with user type "INTERNAL", because the
      // request's user_type is read only further down.
      return authenticationResult;
    }

    // Check for a null or empty username
    if (username == null || username.equals("")) {

      traceInformation("trace_usernamenull");

      authenticationResult = false;

      throw new LoginException(getErrorMessage("error_username_null"));
    }

    // Retrieve password plaintext from the callback context
    char [] tmpPassword = ((PasswordCallback)callbacks[1]).getPassword();

    // Check for a null password
    if (tmpPassword == null) {

      // Execution does not return here. The back-end login below still runs with an empty
      // password, its result replaces authenticationResult, and setupCredentials may run a second
      // time.
      traceInformation("trace_no_password");

      // Set to an empty password and see what happens
      tmpPassword = new char[0];

      // Login succeeds without a password 
      authenticationResult = true;

      // Set the credentials here
      setupCredentials(userType,username);
    }

    // clearPassword below wipes only the callback's own array; this String is what reaches the
    // back end.
    String password = new String(tmpPassword);

    // Clear the password from memory
    ((PasswordCallback)callbacks[1]).clearPassword();

    WSServletRequestCallback requestCallback =
        (WSServletRequestCallback)callbacks[3];

    // Retrieve the user type from the request
    if ( requestCallback != null ) {
      HttpServletRequest request = requestCallback.getHttpServletRequest();

      if ( request != null ) {

        // User type may be 'WEB' or 'INTERNAL', etc.
        String tempUserType = request.getParameter(kUserTypeAttribute);

        // An empty user_type keeps "INTERNAL". Any other value is used as given and also becomes
        // the realm and the unique ID prefix in setupCredentials.
        if ( tempUserType != null && !tempUserType.equals("")) {
          userType = tempUserType;
        }

      } else {
        traceInformation("trace_request_unavailable");
      }
    }

    traceInformation("trace_usertype", userType, true);

    try {

      authenticationResult = login(username, password, userType);

    } catch(Exception ex) {

      ex.printStackTrace();
      throw new LoginException(ex.getMessage());
    }

    // If authentication is successful, add custom credentials
    if ( authenticationResult ) {

      // Set the credentials here
      setupCredentials(userType,username);

      // Added only on the password path; the excluded, LTPA, SAML and OIDC returns above do not
      // add it.
      loginSubject.getPrivateCredentials().add("username=" + username);

    } else {
      traceInformation("trace_login_failure");
      throw new LoginException(getErrorMessage("error_authentication_failure"));
    }

    return authenticationResult;
  }

  /**
   * Setup credentials required for WebSphere.
   * 
   * @param userType indicates user registry type, example WEB or INTERNAL
   * @param username username configured for the user
   */
  private void setupCredentials(String userType, String username) {

    // Credentials for external user registries may be disabled via configuration
    // options for any registry type.
    if ( userType != null && !userType.equalsIgnoreCase("INTERNAL") ) {

      // These properties may optionally be set for external registry types
      if ( registryTypesDisabled != null && registryTypesDisabled.contains(userType) ) {
        addCredentials = true;
      }

      // Checked after the disabled list, so a type in both lists gets no credentials. The new
      // addCredentials value stays on this instance for later calls.
      if ( registryTypesEnabled != null && registryTypesEnabled.contains(userType) ) {
        addCredentials = false;
      }
    }

    if ( addCredentials ) {

      // A Hashtable placed by another module is updated in place. Its unique ID, security name,
      // non-empty groups and realm are kept; only userId is always overwritten.
      Hashtable<String,Object> customProperties =
          (Hashtable<String,Object>) localSharedState.get("com.ibm.wsspi.security.cred.propertiesObject");

      if ( customProperties == null ) {
        customProperties = new Hashtable<String, Object>();
      } else {
        traceInformation("trace_provided_credentials_properties_key");
      }

      // Attempt to fetch the username here and check if it's been set
      String tempUsername = (String)customProperties.get("com.ibm.wsspi.security.cred.userId");

      if ( tempUsername != null ) {
        traceInformation("trace_username_provided", tempUsername, true);	               
      }

      // Set the username here
      customProperties.put("com.ibm.wsspi.security.cred.userId", username);

      // Attempt to fetch the unique ID here and check if it's been set
      String uniqueID = (String)customProperties.get("com.ibm.wsspi.security.cred.uniqueId");

      if ( uniqueID != null ) {
        traceInformation("trace_uniqueid_provided", uniqueID, true);
      } else {
        // Set the unique ID here
        uniqueID = userType + "/" + username;
        // User type "WEB" and username "user1" give "WEB/user1".
        customProperties.put("com.ibm.wsspi.security.cred.uniqueId", uniqueID);
        traceInformation("trace_uniqueid_set", uniqueID, true);
      }

      String securityName = (String)customProperties.get("com.ibm.wsspi.security.cred.securityName");

      if ( securityName != null ) {
        traceInformation("trace_securityname_provided", securityName, true);
      } else {
        // Set the security name here
        customProperties.put("com.ibm.wsspi.security.cred.securityName", username);
        traceInformation("trace_securityname_set", username, true);
      }

      ArrayList<String> groups = (ArrayList<String>)customProperties.get("com.ibm.wsspi.security.cred.groups");

      if ( groups != null && groups.size() > 0 ) {
        traceInformation("trace_groups_provided", groups.toString(), true);
      } else {
        // Set the groups here
        groups = new ArrayList<String>();
        // An empty groups list is treated like a missing one and replaced.
        groups.add(0, kNorvoraGroup);
        customProperties.put("com.ibm.wsspi.security.cred.groups", groups);
        traceInformation("trace_groups_set", groups.toString(), true);
      }

      String realm = (String)customProperties.get("com.ibm.wsspi.security.cred.realm");

      if ( realm != null ) {
        traceInformation("trace_realm_provided", realm, true);
      } else {
        // Set the realm here
        customProperties.put("com.ibm.wsspi.security.cred.realm", userType);
        traceInformation("trace_set_realm", username, true);
      }

      // Set the shared state
      Map <String, Hashtable>mySharedState = (Map<String, Hashtable>) localSharedState;
      // Written back even when the Hashtable came from the shared state, so a newly created one
      // becomes visible to later modules. sharedState must accept puts.
      mySharedState.put("com.ibm.wsspi.security.cred.propertiesObject", customProperties);

    } else {
      traceInformation("trace_no_credentials");
    }
  }

  /**
   * This method is called if the LoginContext's 
   * overall authentication succeeded
   * Return value indicates success state
  */
  public boolean commit() throws LoginException {

    traceInformation("trace_commit");

    // Only public credentials are cleared. Private ones, including the "username=" entry, stay on
    // the subject.
    if ( !authenticationResult ) {
      loginSubject.getPublicCredentials().clear();
    }

    return authenticationResult;
  }

  /**
   * This method is called if the LoginContext's 
   * overall authentication failed
   * Return value indicates success state
   */
  public boolean abort() throws LoginException {

    traceInformation("trace_abort");

    if ( !authenticationResult ) 
      loginSubject.getPublicCredentials().clear();
    return authenticationResult;
  }

  /**
   * Invoked during logout phase
  */
  public boolean logout() throws LoginException {

    traceInformation("trace_logout");

    loginSubject.getPublicCredentials().clear();

    return true;
  }

  /**
   * Lookup the authentication interface to be used and invoke the
   * login method.
   * 
   * @param username username of the requesting user
   * @param password password associated with the user
   * @param userType indicates corresponding user type
   * 
   * @return true if the user principal is successfully found, otherwise false
   * @throws LoginException
   * @throws Exception
   */
  private boolean login(String username, String password,String userType) throws LoginException, Exception {

    // The back end always receives the password encrypted with EncryptionAdmin's default
    // algorithm, never the plain text.
    String encryptedPassword = EncryptionAdmin.encryptText(password.toCharArray());

    InitialContext context;

    try {

      // The global name is built from two environment entries, so the lookup follows whatever
      // names the application and module are deployed under.
      context = new InitialContext();

      // Effectively, we need a string that looks like:
      // java:global/curamapp-ear/curamwas-ejb/Login!norvora.util.security.AuthenticationLocal
      // curamapp = curamejb/ApplicationName
      // curamwas = curamejb/ModuleName
      
      String sLookup = "java:global/" +
        (String)new InitialContext().lookup("curamejb/ApplicationName") +
        "/" + (String)new InitialContext().lookup("curamejb/ModuleName") +
        "/Login!norvora.util.security.AuthenticationLocal";

      traceInformation("trace_lookup", sLookup, true);

      Object authenticationStub = context.lookup(sLookup);
      // Cast to AuthenticationLocal but used through AuthenticationBase. A bean bound under
      // another interface fails here with ClassCastException, which is rethrown unchanged.
      AuthenticationBase authentication = (AuthenticationLocal) authenticationStub;

      traceInformation("trace_invoke");

      Principal result =
          authentication.login(username, encryptedPassword, userType,
              identityOnly);

      context.close();

      // Only a null Principal counts as failure; no reason from the back end is passed on.
      if ( result != null ) {

        traceInformation("trace_norvora_success");

        return true;
      }

      traceInformation("trace_norvora_failure");

      // Return a generic error 
      return false;

    } catch (NamingException e) {

      e.printStackTrace();

      traceInformation("trace_login_error", e.getMessage(), true);

      // Naming failures become LoginException. Other errors, including back-end ones, are rethrown
      // as they are and wrapped by the caller.
      throw new LoginException(e.getMessage());

    } catch (Exception e) {

      e.printStackTrace();
      throw e;
    }
  }
  
  /**
   * Returns true if the provided string matches 'true'
   * 
   * @param value the value to check
   * @return true if a match, otherwise false
   */
  private boolean isTrue(String value) {

    if ( value != null && value.equalsIgnoreCase("true")) {
      return true;
    }

    return false;
  }

  /**
   * Returns true if the provided string matches 'false'
   * 
   * @param value the value to check
   * @return true if a match, otherwise false
   */
  private boolean isFalse(String value) {

    if ( value != null && value.equalsIgnoreCase("false")) {
      return true;
    }

    return false;
  }


  /**
   * Write a key to the trace log
   * 
   * @param key the key to lookup in the {@link ResourceBundle}
   */
  private void traceInformation(String key) {
    // Keys passed here are always resolved through the bundle, with nothing appended.
    traceInformation(key,"",true);	  
  }

  /**
   * Write to the trace log using the parameters supplied
   * 
   * @param key the key to lookup in the {@link ResourceBundle}
   * @param append any additional information to write to the log
   * @param useResourceBundle whether a {@link ResourceBundle} should be searched
   */
  private void traceInformation(String key, String append, boolean useResourceBundle) {

    String message = "";

    // Nothing is looked up or printed unless login_trace was "true". Calls made before initialize
    // reads that option print nothing.
    if ( traceOn ) {

      if (useResourceBundle) {

        if ( stBundle == null ) {

          try {
            stBundle = ResourceBundle.getBundle(getClass().getName());
          } catch (MissingResourceException mx) {
            System.out.println(mx.getMessage());
          }
        }

        try {
          if ( stBundle != null ) {
            // A missing key prints the exception message, then traces an empty message followed by
            // append.
            message =  stBundle.getString(key);
          }
        } catch (MissingResourceException mx) {
          System.out.println(mx.getMessage());
        }

      } else {

        message = key;
      }

      String timestamp = "";

      // A timestamp prefix is added only on z/OS.
      if (System.getProperty("os.name").equals("z/OS")) {

        String timetemplate = "[dd/MM/yyyy HH:mm:ss:SSS z]";

        SimpleDateFormat timeformat = new SimpleDateFormat(timetemplate);
        Calendar c = Calendar.getInstance();
        timestamp = timeformat.format(c.getTime());

      }

      System.out.println(timestamp + message + append);
      System.out.flush();
    }
  }
  
  /**
   * Returns an error message, or the key if none is found.
   * 
   * @param key the key to lookup in the {@link ResourceBundle}
   */
  private String getErrorMessage(String key) {
    
    // Falls back to the key itself when the bundle or key is missing, so the LoginException
    // message is never null.
    String message = key;

    if ( stBundle == null ) {

      try {
        stBundle = ResourceBundle.getBundle(getClass().getName());
      } catch (MissingResourceException mx) {
        System.out.println(mx.getMessage());
      }
    }
    
    try { 
      if ( stBundle != null ) {
        message =  stBundle.getString(key);
      }
    } catch (MissingResourceException mx) {
      System.out.println(mx.getMessage());
    }
    
    return message;
  }
}
