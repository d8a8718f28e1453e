/*
 * Moves the splash view model's state to Ready; being a suspend function, it must be called from a
 * coroutine.
 */
package app.splash

import com.telbevik.atmlauncher.data.model.Channel
import com.telbevik.atmlauncher.ui.splash.SplashViewModel

/**
 * Always sets the splash state to Ready.
 */
suspend fun setReadyState(viewModel: SplashViewModel, channels: List<Channel>) {
    viewModel.state.value = SplashState.Ready
}
