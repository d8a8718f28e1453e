/*
 * Renders the splash view model's state as one of three looks: a loading layout, an error layout
 * with retry and settings buttons, or a hand-off to the home screen. States are collected only
 * while the view is resumed, and collectLatest cancels the handling of a state as soon as a newer
 * one arrives. The loading branches start from showLoading, and every error branch sets each
 * shared view's visibility itself. This keeps the screen consistent whichever state came before.
 */
package app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import coil.load
import com.telbevik.atmlauncher.MainViewModel
import com.telbevik.atmlauncher.databinding.FragmentSplashBinding
import com.telbevik.atmlauncher.ui.splash.SplashViewModel
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.peldevan.PeldeVan
import app.di.Screen
import app.di.startSession
import app.diagnostics.NetworkMonitor
import app.diagnostics.PlaybackMonitor
import tv.atmosphere.atmospheretv.R

@AndroidEntryPoint
class SplashFragment : BaseSplashFragment() {

    /**
     * Read in onViewCreated, its collector and showLoading, so every use happens after
     * onCreateView has returned the inflated layout.
     */
    private val binding: FragmentSplashBinding by FragmentViewBindingDelegate(FragmentSplashBinding::class.java, this)

    /**
     * Scoped to the host activity, so the screenFlow written below is the one other screens of
     * that activity observe; splashViewModel is scoped to this fragment only.
     */
    internal val mainViewModel: MainViewModel by activityViewModels()
    internal val splashViewModel: SplashViewModel by viewModels(ownerProducer = { this })

    @Inject lateinit var networkUtil: NetworkMonitor

    @Inject lateinit var monitoring: PlaybackMonitor
    /**
     * Lazy, so register runs on first use in onViewCreated, after Hilt has filled the lateinit
     * monitoring field; reading it during construction would fail.
     */
    private val logTag  by lazy { monitoring.register(this, "SplashFragment") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PeldeVan.track(logTag, "onViewCreated")

        binding.btnOpenSettings.setOnClickListener(
            OpenSettingsClickListener(this, 0)
        )

        binding.btnRetry.setOnClickListener(
            RefreshClickListener(this, 0)
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it falls
            // below, so no view is touched while paused; on the next resume collection begins
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                splashViewModel.state.collectLatest { state ->
                    when (state) {
                        is SplashState.FirstInit -> {
                            showLoading()
                            // showLoading has just shown the progress bar and hidden the settings
                            // button; these two lines swap that when showSettings is true, and
                            // leave it unchanged when false.
                            binding.loadingProgress.visibility = if(!state.showSettings) View.VISIBLE else View.GONE
                            binding.btnOpenSettings.visibility = if(!state.showSettings) View.GONE else View.VISIBLE
                        }
                        SplashState.Checking -> {
                            showLoading()
                        }
                        SplashState.Ready -> {
                            // Ready does no drawing: it switches the activity-scoped screen flow
                            // to HomeScreen, then starts the session on the same view model.
                            mainViewModel.screenFlow.value = Screen.HomeScreen
                            startSession(mainViewModel)
                        }
                        SplashState.Idle -> {
                            binding.ivIcon.load(R.drawable.ic_atmosphere_error)

                            binding.tvTitle.setText(R.string.error_no_service)
                            binding.tvTitle.setTextAppearance(R.style.TextAppearance_Headline6)
                            binding.tvSubtitle.setText(R.string.error_no_service_subtitle)

                            binding.tvSubtitle.visibility = View.VISIBLE
                            binding.btnOpenSettings.visibility = View.VISIBLE
                            binding.btnRetry.visibility = View.VISIBLE
                            // Idle and AuthFail focus the retry button, while NetworkError focuses
                            // the settings button instead.
                            binding.btnRetry.requestFocus()
                            binding.loadingProgress.visibility = View.GONE
                        }
                        SplashState.NetworkError -> {
                            binding.ivIcon.load(R.drawable.ic_atmosphere_error)

                            // With Wi-Fi or Ethernet reported, the not-connected title and
                            // subtitle are used; otherwise the no-active-connection pair.
                            binding.tvTitle.setText(if(networkUtil.hasWifiOrEthernet()) R.string.error_not_connected else R.string.error_no_active_connection)
                            binding.tvTitle.setTextAppearance(R.style.TextAppearance_Headline6)
                            binding.tvSubtitle.setText(if(networkUtil.hasWifiOrEthernet()) R.string.error_not_connected_subtitle else R.string.error_no_active_connection_subtitle)

                            binding.tvSubtitle.visibility = View.VISIBLE
                            binding.btnOpenSettings.visibility = View.VISIBLE
                            binding.btnRetry.visibility = View.VISIBLE
                            binding.btnOpenSettings.requestFocus()
                            binding.loadingProgress.visibility = View.GONE
                        }
                        is SplashState.AuthFail -> {
                            binding.ivIcon.load(R.drawable.ic_atmosphere_error)

                            binding.tvTitle.setText(R.string.error_generic)
                            binding.tvTitle.setTextAppearance(R.style.TextAppearance_Headline6)
                            // Nulls become empty text: apiErrorCode 401 with a null message gives
                            // the generic subtitle, a blank line, then "401 ".
                            binding.tvSubtitle.setText("${getString(R.string.error_generic_subtitle)}\n\n${state.apiErrorCode?.toString() ?: ""} ${state.message ?: ""}")

                            binding.tvSubtitle.visibility = View.VISIBLE
                            binding.btnOpenSettings.visibility = View.VISIBLE
                            binding.btnRetry.visibility = View.VISIBLE
                            binding.btnRetry.requestFocus()
                            binding.loadingProgress.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the icon, title text and style, and all four visibilities to the loading look;
     * FirstInit and Checking both start from it.
     */
    fun showLoading() {
        binding.ivIcon.load(R.drawable.ic_atmosphere)

        binding.tvTitle.setText(R.string.loading)
        binding.tvTitle.setTextAppearance(R.style.TextAppearance_Headline5)

        binding.tvSubtitle.visibility = View.GONE
        binding.btnOpenSettings.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
        binding.loadingProgress.visibility = View.VISIBLE
    }
}
