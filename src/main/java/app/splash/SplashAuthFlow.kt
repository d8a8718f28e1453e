package app.splash

import com.telbevik.atmlauncher.data.auth.AuthResult
import com.telbevik.atmlauncher.ui.splash.SplashViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Drives the splash flow inside a coroutine on the given scope.
 *
 * - First launch (device ID still 0): show the first-init state now, and switch it to
 *   show the settings after 30s if there is still no device ID.
 * - Calls [AuthUseCase.executeAuth]; on failure, proceeds to Main only within 3 days
 *   of the last config timestamp, otherwise shows the auth-failure state.
 * - On network error, shows the network-error state.
 * - On success, proceeds to Main.
 */
suspend fun CoroutineScope.splashAuthFlow(viewModel: SplashViewModel) {
    if (viewModel.keyValueStore.getDeviceId() == 0) {
        viewModel.state.value = SplashState.FirstInit(false)
        // Runs alongside the auth call below. The re-checks after 30 s keep settings hidden if an
        // ID was set meanwhile, and keep an error shown meanwhile.
        launch {
            delay(30_000L)
            if (viewModel.keyValueStore.getDeviceId() == 0 && viewModel.state.value is SplashState.FirstInit) {
                viewModel.state.value = SplashState.FirstInit(true)
            }
        }
    }

    when (val result = viewModel.deviceAuthUseCase.executeAuth()) {
        is AuthResult.AuthOK -> viewModel.proceedToMain()
        is AuthResult.AuthFailed -> {
            val last = viewModel.keyValueStore.getLastConfigTimeStamp()
            // A failure still proceeds while the last config is at most 3 days old: 72 hours ago
            // passes, 73 hours ago shows AuthFail.
            if (last + TimeUnit.DAYS.toMillis(3L) >= System.currentTimeMillis()) {
                viewModel.proceedToMain()
            } else {
                viewModel.state.value = SplashState.AuthFail(result.code, result.message)
            }
        }
        is AuthResult.NetworkError -> viewModel.state.value = SplashState.NetworkError
    }
}
