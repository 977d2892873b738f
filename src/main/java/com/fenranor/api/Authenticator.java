package com.fenranor.api;

/**
 * User authentication agent calling native apis.
 */
public class Authenticator {
	/**
	 * As in the other agents, only native code can reach this field through JNI. It stays 0 until
	 * assigned there, so its name and long type must not change. The login and code methods return
	 * an int as well as reporting through the callback. That value comes from the native
	 * implementation, and no Java code here checks it. The app secret, password and verification
	 * codes are handed to native code as plain strings, with no checks on the Java side.
	 */
	private long nativeImpl;

	/**
	 Init authentication module.
	 @param server Gateway server address.
	 @param appId Custom app id.
	 @param appSecret Custom app secret code.
	 */
	public native void init(String server, String appId, String appSecret);

	/**
	 * Init authentication module for video meeting.
	 * @param server Gateway server address.
	 * @param appId Custom app id.
	 * @param appSecret Custom app secret code.
	 */
	public native void initCMCC(String server, String appId, String appSecret);

	/**
	 Login with user account and password.
	 @param account User account.
	 @param psw User password.
	 @param callback The callback interface to notify calling result.
	 */
	public native int auth(String account, String psw, ApiResultCallback callback);

	/**
	 * Login with verification code.
	 * @param account User account. It could be phone number or email address.
	 * @param code Verification code.
	 * @param callback The callback interface to notify calling result.
	 */
	public native int authWithCode(String account, String code, ApiResultCallback callback);

	/**
	 * Matching license key to sign on.
	 * @param code The sn string entered by user.
	 * @param callback The callback interface to notify calling result.
	 */
	public native int authWithSN(String code, ApiResultCallback callback);

	/**
	 Get picture verification code for sms or email.
	 @param callback The callback interface to notify calling result.
	 */
	public native int getVerificationCode(String phoneNo, ApiResultCallback callback);

	/**
	 Request verification code for sms or email.
	 @param phoneNo Phone number to request verification code for login.
	 @param phoneCode Picture verification code.
	 @param mobileCode Request identify code got from calling getVerificationCode.
	 @param callback The callback interface to notify calling result.
	 */
	public native int sendAuthCode(String phoneNo, String phoneCode, String mobileCode, ApiResultCallback callback);

	/**
	 Modifying password for current login user.
	 @param phoneNo Phone number to request verification code for login.
	 @param authCode Verification code.
	 @param mobileCode Request identify code got from calling getVerificationCode.
	 @param newPassword New password.
	 @param callback The callback interface to notify calling result.
	 */
	public native int updatePassword(String phoneNo, String authCode, String mobileCode, String newPassword,
			ApiResultCallback callback);
}
