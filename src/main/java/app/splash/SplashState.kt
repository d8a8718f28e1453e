/*
 * Sealed set of splash screen states; AuthFail carries an optional API error code and message, and
 * FirstInit records whether settings are shown.
 */
package app.splash

sealed class SplashState {
    object Idle : SplashState()
    object Checking : SplashState()
    object Ready : SplashState()
    data class AuthFail(
        val apiErrorCode: Int? = null,
        val message: String? = null
    ) : SplashState()
    object NetworkError : SplashState()
    data class FirstInit(val showSettings: Boolean) : SplashState()
}
