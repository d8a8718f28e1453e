/*
 * Assembles the ad request for one channel into a single AdRequest. It combines stored device
 * identifiers, hardware readings, venue, organization and subscription data, and the venue's
 * hours-of-operation check. The caller supplies the channel, an optional playlist and an already
 * loaded VenueInfoResult. Everything else is read at call time, so two builds differ in request id
 * and expiry, and may differ in the outside-hours flag.
 */
package app.adplayer

import app.hardware.HardwareManager
import com.telbevik.atmlauncher.data.api.dto.AdRequest
import com.telbevik.atmlauncher.data.db.KeyValueStore
import com.telbevik.atmlauncher.data.db.VenueInfoResult
import com.telbevik.atmlauncher.data.repository.HoursOperationUseCase
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

class AdRequestBuilder(
	private val hardwareManager: HardwareManager,
	private val keyValueStore: KeyValueStore,
	private val hoursOperationUseCase: HoursOperationUseCase
) {
	
	suspend fun buildAdRequest(
		channelId: Long,
		channelName: String,
		playlistId: Long?,
		venueResult: VenueInfoResult
	): AdRequest {
		val serialNumber = keyValueStore.getDeviceSerialNumber()
		// A missing advertising id, and below a missing serial number, is sent as an empty string
		// rather than null.
		val advertisingId = keyValueStore.getAdvertisingId() ?: ""
		// Day and time use the system default zone, unlike the UTC clock used for the id and
		// expiry, and both feed the outside-hours check.
		val dayOfWeek = LocalDate.now().dayOfWeek
		val localTime = LocalTime.now()
		
		// AD REQUEST ID
		val deviceId = venueResult.device.id
		// Device id and UTC epoch milliseconds are joined with no separator, so device 42 at 5000
		// ms gives "425000".
		val adRequestId =
			"${deviceId}${OffsetDateTime.now(ZoneOffset.UTC).toInstant().toEpochMilli()}"
		
		// SCREEN SIZE
		val screenSize = hardwareManager.getDisplayDimensions()
		
		// This is a separate clock read, so it can be a few milliseconds later than the id
		// timestamp.
		val now = OffsetDateTime.now(ZoneOffset.UTC)
		
		val oneMinuteTime = now.plusMinutes(1)
		
		// Epoch seconds one minute ahead: at second 1000 the request expires at 1060.
		val expireTime = oneMinuteTime.toEpochSecond()
		// Arguments follow the declaration order of AdRequest's constructor
		return AdRequest(
			expireTime,
			advertisingId,
			"Brightwave",
			"https://play.google.com/store/apps/details?id=tv.brightwave.brightwavetv",
			809,
			"tv.brightwave.brightwavetv",
			channelId.toString(),
			channelName,
			adRequestId,
			venueResult.organization.customerType,
			"tv.brightwave.brightwavetv",
			"1.0.809-release",
			hardwareManager.getFirmwareVersion(),
			venueResult.device.id.toString(),
			"Not Available",
			hardwareManager.service?.model ?: "Not Available",
			venueResult.device.property,
			venueResult.device.tag,
			screenSize.height,
			screenSize.width,
			0,
			hardwareManager.getModelName(),
			venueResult.organization.id,
			playlistId?.toString(),
			venueResult.subscription.planId,
			serialNumber ?: "",
			venueResult.subscription.id,
			venueResult.subscription.name,
			listOf(
				"video/mpeg",
				"video/mpeg2",
				"video/mp4",
				"video/3gpp2",
				"video/3gpp",
				"application/x-mpegURL",
				"video/mp4;h264",
				"video/mp4;h264;aac",
				"image/jpeg",
				"image/png"
			),
			hardwareManager.timezoneHoursOffset,
			"okhttp/4.9.3",
			venueResult.venueInfo.venueCity,
			venueResult.venueInfo.venueClass,
			venueResult.venueInfo.venueCountry,
			venueResult.venueInfo.venueId,
			venueResult.venueInfo.venueInformation,
			venueResult.venueInfo.venueName,
			venueResult.venueInfo.venueState,
			venueResult.venueInfo.venueZip,
			1,
			null,
			1,
			null,
			hoursOperationUseCase.isOutsideHoursOperation(
				venueResult.venueInfo.venueId,
				dayOfWeek,
				localTime
			),
			1,
			1
		)
		
	}
}
