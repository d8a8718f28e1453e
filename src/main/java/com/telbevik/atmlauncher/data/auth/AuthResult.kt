/*
 * Outcomes of device authentication that callers branch on, including the device id on success.
 */
package com.telbevik.atmlauncher.data.auth

sealed class AuthResult {
    data class AuthOK(val deviceId: Int) : AuthResult()
    data class AuthFailed(val code: Int, val message: String?) : AuthResult()
    object NetworkError : AuthResult()
}
