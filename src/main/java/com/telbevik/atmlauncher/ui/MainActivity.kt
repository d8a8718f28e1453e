/*
 * Hosts one fragment container whose content follows the view model's screen flow, tagging each
 * swap "MainFragment". When auto playback is enabled, playback requests start only while that
 * tagged fragment is the tab host. Resumes and key presses write interaction values stamped with
 * elapsed realtime into shared playback state. A new intent returns tab navigation to home.
 */
package com.telbevik.atmlauncher.ui

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.peldevan.PeldeVan
import app.di.Screen
import app.diagnostics.PlaybackMonitor
import app.settings.SettingsMasterFragment
import app.splash.SplashFragment
import app.tabhost.HomeTabEvent
import app.tabhost.TabHostFragment
import playback.AutoPlaybackGate
import com.telbevik.atmlauncher.MainViewModel
import com.telbevik.atmlauncher.ui.tabs.TabViewModel
import interaction.PlaybackState
import home.BaseActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tv.atmosphere.atmospheretv.R

class MainActivity : BaseActivity() {
	companion object {
		const val defaultIndex = 0
	}

	/**
	 * Must be assigned before onCreate runs, because the first log call reads logTag, which reads
	 * this field.
	 */
	lateinit var monitoring: PlaybackMonitor

	val tabViewModel: TabViewModel by viewModels<TabViewModel>()
	private val mainViewModel: MainViewModel by viewModels<MainViewModel>()

	/**
	 * Registers with the monitor on first access only, and later reads reuse the returned tag.
	 */
	private val logTag: String by lazy { monitoring.register(this, "MainActivity") }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)

		PeldeVan.debug(logTag, "onCreate")

		lifecycleScope.launch {
			// collectLatest replaces the whole container on every emission, so the "MainFragment"
			// tag always names the current screen's fragment.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				mainViewModel.screenFlow.collectLatest {
					when (it) {
						Screen.AppsScreen -> SplashFragment()
						Screen.HomeScreen -> TabHostFragment()
						Screen.SettingsScreen -> SettingsMasterFragment()
					}.let {
						supportFragmentManager.beginTransaction()
							.replace(R.id.fragment_container_view, it, "MainFragment")
							.commit()
					}
				}
			}
		}

		// Checked once per creation, so this collector is set up only if the gate is enabled at
		// that moment.
		if (AutoPlaybackGate.isEnabled(this)) {
			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.RESUMED) {
					PeldeVan.info(logTag, "autoPlaybackFlow resumed")

					// Refresh the interaction timestamp, keeping its current flag
					val interaction = mainViewModel.playbackState.state
					// Runs on every resume and keeps the active flag, so only the timestamp moves
					// forward.
					interaction.value = PlaybackState.Interaction(
						interaction.value.active,
						SystemClock.elapsedRealtime()
					)

					mainViewModel.autoPlaybackFlow.collect {
						val mainFragment =
							supportFragmentManager.findFragmentByTag("MainFragment")

						// Requests that arrive while splash or settings is shown are logged and
						// dropped, not queued.
						if (mainFragment is TabHostFragment) {
							PeldeVan.info(logTag, "autoPlaybackFlow requested, displaying content")
							mainViewModel.playbackState.state.value =
								PlaybackState.Interaction(true, SystemClock.elapsedRealtime())
							AutoPlaybackGate.startPlayback(
								this@MainActivity,
								it.contentId,
								false,
								it.isPlayList,
								it.source
							)
						} else {
							PeldeVan.error(
								logTag, "autoPlaybackFlow requested, but app not in Home Screen"
							)
						}
					}
				}
			}
		}
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
		// Every key press, whatever its code, marks interaction active before the default key
		// handling runs.
		mainViewModel.playbackState.state.value =
			PlaybackState.Interaction(true, SystemClock.elapsedRealtime())
		monitoring.keyDownSeen = true
		PeldeVan.track("Monitoring", "$logTag got onKeyDown:$keyCode event:$event")
		return super.onKeyDown(keyCode, event)
	}

	override fun onNewIntent(intent: Intent?) {
		super.onNewIntent(intent)

		// Sends tab navigation back to home on each new intent.
		tabViewModel.selectNavigation(HomeTabEvent)
	}
}
