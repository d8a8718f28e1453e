/*
 * Saves one screen-view event named "Ad Player", tagged with the ad's request id, which is the
 * same id the impression event carries.
 */
package app.adplayer

import com.telbevik.atmlauncher.data.repository.AnalyticsEvent
import com.telbevik.atmlauncher.data.repository.IAdsRepository
import com.telbevik.atmlauncher.ui.player.AdPlayerViewModel

class ScreenViewSaver(
    private val model: AdPlayerViewModel,
    private val content: IAdsRepository.AdContent
    ) {

	suspend fun save() {
		model.analyticsRepository.saveEvent(
			AnalyticsEvent.ScreenView(
				screenView = "Ad Player",
				adRequestId = content.adRequestIdentifier
			)
		)
	}
}
