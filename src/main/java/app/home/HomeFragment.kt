/*
 * Shows the home screen as rows of categories and reacts when the user picks an item. After the
 * view is created, the fragment asks the shared view model to load content and collects its UI
 * state. A loading or error state shows a message, and a success state hides the message and hands
 * the categories to the rail adapter. Clicks come back through the adapter with a category index
 * and an item index. The fragment looks these up in the current success state, records the click
 * for channels, then either starts playback or shows the subscription dialog.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.telbevik.atmlauncher.databinding.FragmentHomeBinding
import com.telbevik.atmlauncher.ui.HomeViewModel
import com.telbevik.atmlauncher.ui.player.PlayerActivity
import com.telbevik.atmlauncher.ui.util.FragmentViewBindingDelegate
import app.diagnostics.PlaybackMonitor
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.peldevan.PeldeVan
import playback.AutoPlaybackGate
import tv.atmosphere.atmospheretv.R

class HomeFragment : BaseHomeFragment() {

    @Inject
    lateinit var monitoring: PlaybackMonitor

    /**
     * Lazy, so register is called only on first use, which here is in onViewCreated, and
     * monitoring must be injected by then.
     */
    private val logTag by lazy { monitoring.register(this, "HomeFragment") }
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * The adapter calls back with the focused item and with the category and item indexes of a
     * click.
     */
    private val adapter = CategoryRailAdapter(
        ::onContentFocused,
        ::onContentClicked
    )
    private val binding by FragmentViewBindingDelegate(FragmentHomeBinding::class.java, this)

    /**
     * Loading and error states both go through this, so a new message replaces the old one in the
     * same view.
     */
    private fun showMessage(@StringRes messageId: Int) {
        binding.tvMessages.text = getString(messageId)
        binding.tvMessages.isVisible = true
    }

    private fun onContentFocused(item: ChannelItem) {
    }

    private fun onContentClicked(
        categoryIndex: Int,
        contentIndex: Int
    ) {
        // Clicks are ignored unless the current state is Success, and also when the category index
        // is out of range, because of the early return below.
        val state = viewModel.uiState.value as? HomeViewModel.HomeUiState.Success

        val category = state?.homeScreenData?.content
            ?.getOrNull(categoryIndex) ?: return

        // Unlike the category lookup, this indexes directly, so contentIndex must be within the
        // category's content.
        val item = category.categoryContent[contentIndex]

        // Only channels can report a missing logo, so a playlist always passes false here.
        val logoMissing =
            item is ChannelUI && item.logoMissing

        val isPlaylist = item is PlaylistUI
        val channelId = item.id.toString()
        val categoryId = category.categoryId.toInt()
        // Track channel click
        if (!isPlaylist) {
            viewModel.trackChannelClick(
                channelId,
                categoryId,
                categoryIndex,
                contentIndex
            )
        }

        val context = requireContext()
        // If the gate refuses playback, the subscription dialog is shown instead. Its OK button
        // dismisses it through DismissClickListener with type 0.
        if (AutoPlaybackGate.canPlay(context)) {
            AutoPlaybackGate.startPlayback(
                requireContext(),
                item.id,
                logoMissing,
                isPlaylist,
                PlayerActivity.PlaybackSource.USER
            )
        } else {
            val dialog: DialogFragment = RequireSubscriptionDialog()
            dialog.show(
                childFragmentManager,
                "RequireSubscriptionDialog"
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Loading is requested each time the view is created, before the state is collected below.
        viewModel.loadHomeContent()

        PeldeVan.track(logTag, "onViewCreated")
        binding.rvHome.adapter = adapter
        binding.rvHome.focusScrollStrategy =
            BaseGridView.FOCUS_SCROLL_ALIGNED

        // With the item offset at 0 and 0 percent, the focused row's edge is held 80 pixels from
        // the window's low edge.
        binding.rvHome.windowAlignment =
            BaseGridView.WINDOW_ALIGN_LOW_EDGE
        binding.rvHome.windowAlignmentOffset = 80
        binding.rvHome.windowAlignmentOffsetPercent = 0f

        binding.rvHome.itemAlignmentOffset = 0
        binding.rvHome.itemAlignmentOffsetPercent = 0f

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed. It is cancelled on pause and started
            // again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState.collect { state ->
                    when (state) {

                        is HomeViewModel.HomeUiState.Loading -> {
                            showMessage(state.message)
                        }

                        is HomeViewModel.HomeUiState.Success -> {
                            binding.tvMessages.isVisible = false
                            adapter.submitList(state.homeScreenData.content)
                        }

                        is HomeViewModel.HomeUiState.Error -> {
                            showMessage(state.message)
                        }
                    }
                }
            }
        }

        // This runs once per view creation, not on every resume.
        viewModel.trackScreenView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)
}
