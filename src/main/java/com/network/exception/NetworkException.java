/*
 * Checked exception that carries a numeric error code, which getMessage turns into a symbolic
 * prefix.
 */
package com.network.exception;

public final class NetworkException extends Exception {

	/**
	 * Both transports set codes 1 to 4 for unknown host, socket timeout, client protocol and other
	 * I/O errors.
	 */
	public int errorCode = 0;

	public NetworkException(int errCode, String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
		this.errorCode = errCode;
	}
	
	@Override
	public final String getMessage() {
		String code = "";
		switch (errorCode) {
		case 1:
			code = "UNKNOW_HOST_CODE";
			break;
		case 2:
			code = "SOCKET_TIMEOUT_CODE";
			break;
		case 3:
			code = "CLIENT_PROTOCOL_CODE";
			break;
		case 4:
			code = "IO_EXCEPTION_CODE";
			break;
		case 5:
			code = "UNKNOW_SERVICE_ERROR_CODE";
			break;
		default:
			code = "UNKNOW_ERROR_CODE";
			break;
		}
		// Code 2 with detail "x" gives "SOCKET_TIMEOUT_CODE x"; codes outside 1 to 5 get
		// UNKNOW_ERROR_CODE.
		return code + " " + super.getMessage();
	}
}
