/*
 * Displays a debug screen for media downloads, showing the cache size, the cache limit and a grid
 * of download rows from each state the DownloadsDebugViewModel emits. Pressing Q closes the
 * screen.
 */
package com.telbevik.atmlauncher.ui.debug

import android.os.Bundle
import android.text.format.Formatter
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telbevik.atmlauncher.databinding.ActivityDebugBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import u2.BaseActivity
import u2.DownloadAdapter

@AndroidEntryPoint
class DownloadsDebugActivity : BaseActivity() {
    private val viewModel: DownloadsDebugViewModel by viewModels()
    private lateinit var binding: ActivityDebugBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = DownloadAdapter()
        binding.gridDebug.adapter = adapter

        // launchWhenStarted pauses collection while the activity is below STARTED. collectLatest
        // drops an unfinished render when a newer state arrives. Both sizes are raw byte counts
        // that formatFileSize turns into unit strings.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collectLatest { state ->
                binding.tvCacheSize.text = "Cache Size: ${
                Formatter.formatFileSize(
                    this@DownloadsDebugActivity,
                    state.cacheSize
                )
                }" +
                        "\nCache Max Size: ${
                            Formatter.formatFileSize(
                                this@DownloadsDebugActivity,
                                state.maxCacheSize
                            )
                        }"
                adapter.submitList(state.downloads)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_Q -> {
                finish()
            }

        }
        // Q still reaches the superclass after finish(), so the superclass result is returned for
        // every key.
        return super.onKeyDown(keyCode, event)
    }
}
