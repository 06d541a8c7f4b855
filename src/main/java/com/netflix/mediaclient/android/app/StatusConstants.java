/*
 * Holds shared NetflixImmutableStatus instances for many StatusCode values. Each field but the
 * four at the end wraps the code of its own name. The constructor is package-private, so code
 * outside this package uses these instances instead of building its own. Interface fields are
 * implicitly public, static and final, and they are assigned in the order written when the
 * interface is initialized. Two fields get their value from static helpers. The last four fields
 * reuse earlier instances or wrap the parse-error code.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public interface StatusConstants {
   // The first status is built but not kept.
   static NetflixImmutableStatus initMslFailedToCreateClientOnAppboot() {
      // Constructing it only stores the code in a new object, and no reference to that object
      // survives.
      new NetflixImmutableStatus(StatusCode.INIT_SERVICE_TIMEOUT_WEBSOCKET);
      // This returned instance becomes the field of the same name below.
      return new NetflixImmutableStatus(StatusCode.MSL_FAILED_TO_CREATE_CLIENT_ON_APPBOOT);
   }

   // The first status is built but not kept.
   static NetflixImmutableStatus initNgpSignupInitResponseMissingData() {
      new NetflixImmutableStatus(StatusCode.NGP_LOGIN_CONFIG_RESPONSE_MISSING_RECAPTCHA_DATA);
      // Returned to initialize the NGP_SIGNUP_INIT_RESPONSE_MISSING_DATA field, so that field
      // wraps its own code like its neighbours.
      return new NetflixImmutableStatus(StatusCode.NGP_SIGNUP_INIT_RESPONSE_MISSING_DATA);
   }

   /**
    * SUCCESS later takes this same object, so OK == SUCCESS holds.
    */
   NetflixImmutableStatus OK = new NetflixImmutableStatus(StatusCode.OK);
   /**
    * FAILURE and FAILED later take this same object, so all three names refer to one instance.
    */
   NetflixImmutableStatus UNKNOWN = new NetflixImmutableStatus(StatusCode.UNKNOWN);
   /**
    * As with every constant here, isError and isRetryable ask the wrapped StatusCode on each call,
    * while getMessage returns null and isHandled returns false.
    */
   NetflixImmutableStatus NETWORK_ERROR = new NetflixImmutableStatus(StatusCode.NETWORK_ERROR);
   NetflixImmutableStatus SERVER_ERROR = new NetflixImmutableStatus(StatusCode.SERVER_ERROR);
   NetflixImmutableStatus NO_CONNECTIVITY = new NetflixImmutableStatus(StatusCode.NO_CONNECTIVITY);
   NetflixImmutableStatus INIT_SERVICE_TIMEOUT = new NetflixImmutableStatus(StatusCode.INIT_SERVICE_TIMEOUT);
   /**
    * Filled by a static method of this interface while the fields are being initialized; that
    * method must not read a field declared below, because such fields still hold null at that
    * moment.
    */
   NetflixImmutableStatus MSL_FAILED_TO_CREATE_CLIENT_ON_APPBOOT = initMslFailedToCreateClientOnAppboot();
   NetflixImmutableStatus MSL_FAILED_TO_CREATE_CLIENT = new NetflixImmutableStatus(StatusCode.MSL_FAILED_TO_CREATE_CLIENT);
   NetflixImmutableStatus MSL_APPBOOT_RETRY_MAX_REACHED = new NetflixImmutableStatus(StatusCode.MSL_APPBOOT_RETRY_MAX_REACHED);
   /**
    * Each DRM_FAILURE_ constant wraps the code of the same name; equals compares the code
    * reference and the cause reference, so a NetflixStatus made from the same code with no cause
    * equals the constant.
    */
   NetflixImmutableStatus DRM_FAILURE_GOOGLE_CDM_PROVISIONING_DENIED = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_GOOGLE_CDM_PROVISIONING_DENIED);
   NetflixImmutableStatus DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING);
   NetflixImmutableStatus DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE);
   NetflixImmutableStatus DRM_FAILURE_CDM_PROVISIONING_EMPTY = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_CDM_PROVISIONING_EMPTY);
   NetflixImmutableStatus DRM_FAILURE_CDM_PROVISIONING = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
   NetflixImmutableStatus DRM_FAILURE_CDM_GENERIC_ERROR = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
   /**
    * The MSL_ and WIDEVINE_ constants follow the same pattern; hashCode is 31 times the code's
    * identity hash plus the cause's identity hash, which is 0 while no cause is set.
    */
   NetflixImmutableStatus MSL_LEGACY_CRYPTO = new NetflixImmutableStatus(StatusCode.MSL_LEGACY_CRYPTO);
   NetflixImmutableStatus WIDEVINE_PLUGIN_IN_BAD_STATE = new NetflixImmutableStatus(StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE);
   NetflixImmutableStatus MSL_DRM_UNSUPPORTED_SCHEME = new NetflixImmutableStatus(StatusCode.MSL_DRM_UNSUPPORTED_SCHEME);
   NetflixImmutableStatus MSL_CRYPTO_UNSUPPORTED_SCHEME = new NetflixImmutableStatus(StatusCode.MSL_CRYPTO_UNSUPPORTED_SCHEME);
   NetflixImmutableStatus MSL_ESN_GENERIC_ERROR = new NetflixImmutableStatus(StatusCode.MSL_ESN_GENERIC_ERROR);
   NetflixImmutableStatus DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST);
   NetflixImmutableStatus DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE);
   NetflixImmutableStatus DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED);
   NetflixImmutableStatus MSL_BLACKLISTED_DEVICE_FATAL = new NetflixImmutableStatus(StatusCode.MSL_BLACKLISTED_DEVICE_FATAL);
   NetflixImmutableStatus MSL_BAD_CHALLENGE = new NetflixImmutableStatus(StatusCode.MSL_BAD_CHALLENGE);
   NetflixImmutableStatus MSL_MASTER_TOKEN_NULL = new NetflixImmutableStatus(StatusCode.MSL_MASTER_TOKEN_NULL);
   NetflixImmutableStatus MSL_HMAC_NONCE_ERROR = new NetflixImmutableStatus(StatusCode.MSL_HMAC_NONCE_ERROR);
   NetflixImmutableStatus WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE = new NetflixImmutableStatus(StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE);
   NetflixImmutableStatus DRM_FAILURE_MEDIADRM_STATE_EXCEPTION = new NetflixImmutableStatus(StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION);
   /**
    * toString gives "NetflixImmutableStatus, " followed by the code's own string form.
    */
   NetflixImmutableStatus INTERNAL_ERROR = new NetflixImmutableStatus(StatusCode.INTERNAL_ERROR);
   /**
    * A caller that compares with == matches only this shared instance, while equals also matches
    * other statuses built from the same code with the same cause.
    */
   NetflixImmutableStatus PRIMARY_PROFILE_NOT_FOUND = new NetflixImmutableStatus(StatusCode.PRIMARY_PROFILE_NOT_FOUND);
   NetflixImmutableStatus ESN_MIGRATION_NO_CONNECTIVITY = new NetflixImmutableStatus(StatusCode.ESN_MIGRATION_NO_CONNECTIVITY);
   NetflixImmutableStatus PROFILE_ACCESS_PIN_INCORRECT = new NetflixImmutableStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT);
   NetflixImmutableStatus UNEXPECTED_INTERNAL_FAILURE = new NetflixImmutableStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE);
   NetflixImmutableStatus MSL_SWITCH_PROFILE_FAILED = new NetflixImmutableStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
   NetflixImmutableStatus MSL_LOGOUT_FAILED = new NetflixImmutableStatus(StatusCode.MSL_LOGOUT_FAILED);
   NetflixImmutableStatus MSL_LOGOUT_USERAGENT_NOT_INITIALIZED = new NetflixImmutableStatus(StatusCode.MSL_LOGOUT_USERAGENT_NOT_INITIALIZED);
   NetflixImmutableStatus SWITCH_PROFILE_UNKNOWN_ID = new NetflixImmutableStatus(StatusCode.SWITCH_PROFILE_UNKNOWN_ID);
   NetflixImmutableStatus SWITCH_PROFILE_MISSING_UCID = new NetflixImmutableStatus(StatusCode.SWITCH_PROFILE_MISSING_UCID);
   NetflixImmutableStatus SWITCH_PROFILE_OFFLINE_IDS_MISSING = new NetflixImmutableStatus(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING);
   NetflixImmutableStatus SWITCH_PROFILE_OFFLINE_USERID_TOKEN_MISSING = new NetflixImmutableStatus(StatusCode.SWITCH_PROFILE_OFFLINE_USERID_TOKEN_MISSING);
   NetflixImmutableStatus NGP_PLATFORM_NOT_CREATED = new NetflixImmutableStatus(StatusCode.NGP_PLATFORM_NOT_CREATED);
   /**
    * The USER_SIGNIN_ constants carry no message; NetflixStatus is the type that can hold a
    * message and mark it for display.
    */
   NetflixImmutableStatus USER_SIGNIN_THROTTLED = new NetflixImmutableStatus(StatusCode.USER_SIGNIN_THROTTLED);
   NetflixImmutableStatus USER_SIGNIN_FAILURE_DEFAULT = new NetflixImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
   NetflixImmutableStatus USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION = new NetflixImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION);
   NetflixImmutableStatus USER_SIGNIN_FAILURE_INCORRECT_PASSWORD = new NetflixImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD);
   NetflixImmutableStatus USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID = new NetflixImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID);
   NetflixImmutableStatus USER_SIGNIN_FAILURE_SIGNUP_REQUIRED = new NetflixImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_SIGNUP_REQUIRED);
   NetflixImmutableStatus USER_SIGNIN_FAILURE_INELIGIBLE = new NetflixImmutableStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
   NetflixImmutableStatus NGP_LOGIN_INCORRECT_PHONE_NUMBER = new NetflixImmutableStatus(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
   NetflixImmutableStatus NGP_LOGIN_UNKNOWN_ERROR = new NetflixImmutableStatus(StatusCode.NGP_LOGIN_UNKNOWN_ERROR);
   NetflixImmutableStatus NGP_LOGIN_MISSING_FIELDS_ERROR = new NetflixImmutableStatus(StatusCode.NGP_LOGIN_MISSING_FIELDS_ERROR);
   NetflixImmutableStatus OAUTH2_LOGIN_FAILURE = new NetflixImmutableStatus(StatusCode.OAUTH2_LOGIN_FAILURE);
   NetflixImmutableStatus NGP_OFFLINE_TOKEN_EXPIRED = new NetflixImmutableStatus(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED);
   NetflixImmutableStatus NGP_ACCESS_APP_UPDATE_REQUIRED = new NetflixImmutableStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
   /**
    * None of these can be marked handled, since isHandled is fixed to false here and no setter
    * exists.
    */
   NetflixImmutableStatus CREATE_SSO_TOKEN_FAILURE = new NetflixImmutableStatus(StatusCode.CREATE_SSO_TOKEN_FAILURE);
   NetflixImmutableStatus RENEW_SSO_TOKEN_FAILURE = new NetflixImmutableStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE);
   NetflixImmutableStatus SIGNIN_NO_SSO_TOKEN = new NetflixImmutableStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
   NetflixImmutableStatus CONSUME_SSO_TOKEN_FAILURE = new NetflixImmutableStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
   NetflixImmutableStatus NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA = new NetflixImmutableStatus(StatusCode.NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA);
   /**
    * Takes its value from the helper above instead of a direct constructor call, and still wraps
    * the code of the field's own name.
    */
   NetflixImmutableStatus NGP_SIGNUP_INIT_RESPONSE_MISSING_DATA = initNgpSignupInitResponseMissingData();
   NetflixImmutableStatus NGP_ACCOUNT_UPGRADE_RESPONSE_MISSING_DATA = new NetflixImmutableStatus(StatusCode.NGP_ACCOUNT_UPGRADE_RESPONSE_MISSING_DATA);
   NetflixImmutableStatus NGP_REGISTRATION_SUBMIT_RESPONSE_MISSING_DATA = new NetflixImmutableStatus(StatusCode.NGP_REGISTRATION_SUBMIT_RESPONSE_MISSING_DATA);
   /**
    * Fields are assigned in the order written, so an initializer may refer to any field above it,
    * as the four aliases at the end do.
    */
   NetflixImmutableStatus NGP_CREATE_GUEST_ACCOUNT_FAILURE = new NetflixImmutableStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_FAILURE);
   NetflixImmutableStatus NGP_CREATE_GUEST_ACCOUNT_AUTO_PROFILE_SELECTION_FAIL = new NetflixImmutableStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_AUTO_PROFILE_SELECTION_FAIL);
   NetflixImmutableStatus NGP_CREATE_GUEST_ACCOUNT_AUTO_HANDLE_SET_FAIL = new NetflixImmutableStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_AUTO_HANDLE_SET_FAIL);
   NetflixImmutableStatus NGP_CREATE_GUEST_ACCOUNT_MSL_TOKEN_SET_FAIL = new NetflixImmutableStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_MSL_TOKEN_SET_FAIL);
   NetflixImmutableStatus NGP_CREATE_GUEST_ACCOUNT_RESPONSE_MISSING_DATA = new NetflixImmutableStatus(StatusCode.NGP_CREATE_GUEST_ACCOUNT_RESPONSE_MISSING_DATA);
   NetflixImmutableStatus NGP_SIGNUP_NAVIGATE_BACK_RESPONSE_MISSING_DATA = new NetflixImmutableStatus(StatusCode.NGP_SIGNUP_NAVIGATE_BACK_RESPONSE_MISSING_DATA);
   NetflixImmutableStatus NGP_SIGNUP_ACCOUNT_CONTINUE_RESPONSE_MISSING_DATA = new NetflixImmutableStatus(StatusCode.NGP_SIGNUP_ACCOUNT_CONTINUE_RESPONSE_MISSING_DATA);
   NetflixImmutableStatus NGP_SIGNUP_ACCOUNT_CONFIRM_RESPONSE_MISSING_DATA = new NetflixImmutableStatus(StatusCode.NGP_SIGNUP_ACCOUNT_CONFIRM_RESPONSE_MISSING_DATA);
   NetflixImmutableStatus PUSH_FAILED_TO_REGISTER_TOKEN = new NetflixImmutableStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
   NetflixImmutableStatus PUSH_FAILED_TO_REVOKE_TOKEN = new NetflixImmutableStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN);
   NetflixImmutableStatus ERROR_ACCOUNT_PASSWORD_NOT_SET = new NetflixImmutableStatus(StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET);
   NetflixImmutableStatus ACCOUNT_ALREADY_EXISTS = new NetflixImmutableStatus(StatusCode.ACCOUNT_ALREADY_EXISTS);
   NetflixImmutableStatus NGP_ACCESS_GAME_SUNSET = new NetflixImmutableStatus(StatusCode.NGP_ACCESS_GAME_SUNSET);
   /**
    * The names that agents and screens compare with: success is OK, a failure of no particular kind is UNKNOWN, and an
    * answer that could not be read is RESPONSE_PARSE_ERROR.
    */
   NetflixImmutableStatus SUCCESS = OK;
   /**
    * FAILURE and FAILED are the same object as UNKNOWN, so each is == to the other two.
    */
   NetflixImmutableStatus FAILURE = UNKNOWN;
   NetflixImmutableStatus FAILED = UNKNOWN;
   /**
    * A fresh instance shared with no field above; it is the only field that builds its own status
    * under a name that differs from its code.
    */
   NetflixImmutableStatus INVALID_RESPONSE = new NetflixImmutableStatus(StatusCode.RESPONSE_PARSE_ERROR);
}
