/*
 * Turns the channel repository's content layout, channels, and smart and custom playlists into the
 * home screen's list of rails, and publishes it as the view model's UI state. The four repository
 * flows are combined, so an emission from any one re-runs the build with the latest value of each.
 * collectLatest cancels a build still running when a newer combination arrives. Content rows are
 * ordered by position, matched to channels and smart playlists by id, and sized by rail type.
 * Custom playlists form one trailing medium rail. Until content rows and channels are both
 * non-empty, the state is set to Loading.
 */
package home

import app.home.ChannelItem
import app.home.ChannelUI
import app.home.HomeCategoryLarge
import app.home.HomeCategoryMedium
import app.home.HomeCategorySmall
import app.home.HomeCategoryXLarge
import com.telbevik.atmlauncher.data.model.ContentDataItem
import com.telbevik.atmlauncher.ui.HomeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import mapper.toChannelItemUi

class HomeContentLoader(private val viewModel: HomeViewModel) {
    /**
     * Does not return until all four repository flows complete, since collection runs inside this
     * call.
     */
    suspend fun load() {
        combine(
            viewModel.channelRepository.getContent(),
            viewModel.channelRepository.getChannels(),
            viewModel.channelRepository.getPlaylists(isSmart = true),
            viewModel.channelRepository.getPlaylists(isSmart = false)
        ) { contentDataItems, channels, smartPlayLists, customPlayLists ->
            HomeViewModel.FlowContentResponse(
                contentDataItems = contentDataItems,
                channels = channels,
                smartPlayLists = smartPlayLists,
                customPlayLists = customPlayLists
            )
        }
            .collectLatest { result ->
                if (result.contentDataItems.isNotEmpty() && result.channels.isNotEmpty()) {
                    // These are lookup maps by id. With duplicate ids, associateBy keeps the last
                    // one in the list.
                    val channelsById = result.channels.associateBy { channel ->
                        channel.id
                    }
                    val smartPlaylistsById = result.smartPlayLists.associateBy { playlist ->
                        playlist.id
                    }
                    // sortedBy is stable, so rows with equal position keep their repository order.
                    val sortedContentItems = result.contentDataItems.sortedBy { it.position }

                    // mapNotNull drops banner rows, rows whose content matches no known channel or
                    // smart playlist, and rows whose rail type is none of the four sizes.
                    val categories = sortedContentItems.mapNotNull { contentDataItem ->
                        val items = mutableListOf<ChannelItem>()
                        if (contentDataItem.type != "banner") {
                            // index counts entries in the row's raw content list, not in items. If
                            // entry 0 is an unknown channel id, no item in that rail gets isFirst
                            // or isFocused set to true.
                            contentDataItem.contentDetails.content.forEachIndexed { index, contentItem ->
                                when (contentItem.type) {
                                    // showTrailer is true when the channel has at least one
                                    // trailer URL.
                                    ContentDataItem.ContentType.CHANNEL -> {
                                        channelsById[contentItem.id]?.let { channel ->
                                            items.add(
                                                ChannelUI(
                                                    channelId = channel.id,
                                                    channelName = channel.name,
                                                    logoUrl = channel.logoURL,
                                                    showTrailer = channel.trailerUrls.isNotEmpty(),
                                                    icons = channel.icons,
                                                    isFirst = index == 0,
                                                    offlineIcon = channel.iconDrawable
                                                )
                                            )
                                        }
                                    }

                                    ContentDataItem.ContentType.SMART_PLAYLIST -> {
                                        smartPlaylistsById[contentItem.id]?.let { playlist ->
                                            items.add(
                                                playlist.toChannelItemUi(
                                                    isFocused = index == 0
                                                )
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            }

                            // A row with no resolved items yields no rail rather than an empty
                            // one.
                            if (items.isNotEmpty()) {
                                return@mapNotNull when (contentDataItem.contentDetails.type) {
                                    ContentDataItem.RailType.SMALL -> HomeCategorySmall(
                                        name = contentDataItem.contentDetails.name,
                                        categoryId = contentDataItem.contentDetails.id,
                                        categoryContent = items
                                    )
                                    ContentDataItem.RailType.MEDIUM -> HomeCategoryMedium(
                                        name = contentDataItem.contentDetails.name,
                                        categoryId = contentDataItem.contentDetails.id,
                                        categoryContent = items
                                    )
                                    ContentDataItem.RailType.LARGE -> HomeCategoryLarge(
                                        name = contentDataItem.contentDetails.name,
                                        categoryId = contentDataItem.contentDetails.id,
                                        categoryContent = items
                                    )
                                    ContentDataItem.RailType.XLARGE -> HomeCategoryXLarge(
                                        name = contentDataItem.contentDetails.name,
                                        categoryId = contentDataItem.contentDetails.id,
                                        categoryContent = items
                                    )
                                    else -> null
                                }
                            }
                        }
                        // Reached for banner rows and rows whose items list stayed empty.
                        return@mapNotNull null
                    }
                    // Custom playlists are not filtered, and only the first one gets isFocused set
                    // to true.
                    val customPlaylists = result.customPlayLists.mapIndexed { index, playlist ->
                        playlist.toChannelItemUi(
                            isFocused = index == 0
                        )
                    }
                    // The custom playlist rail uses category id 0 and is appended even when there
                    // are no custom playlists.
                    val customPlaylistsCategory = HomeCategoryMedium("Custom Playlists", 0, customPlaylists)
                    val allCategories = categories + customPlaylistsCategory
                    viewModel.uiState.value = HomeViewModel.HomeUiState.Success(
                        HomeViewModel.HomeScreenData(
                            content = allCategories
                        )
                    )
                    // Ends handling of this emission so that the Loading assignment below is
                    // skipped.
                    return@collectLatest
                }

                // If content or channels are empty, the state goes back to Loading, even after an
                // earlier Success.
                viewModel.uiState.value = HomeViewModel.HomeUiState.Loading()
            }
    }
}
