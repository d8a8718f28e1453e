/*
 * Checks the mappings from backend DTOs to stored models: ChannelDTO.toChannel,
 * ContentResponseDTO.toContentResponse and ConfigResponse.toConfig. Each test decodes a JSON
 * string with the same Json settings and then asserts on the mapped fields. The cases show how
 * null or absent values and unknown strings become defaults: "" for text, a null live URL, and
 * RailType.OTHER or ContentType.OTHER for enums. The companion constants build the larger config
 * payload from reused pieces.
 */
package com.telbevik.atmlauncher.data.model

import com.telbevik.atmlauncher.data.api.dto.ChannelDTO
import com.telbevik.atmlauncher.data.api.dto.ConfigResponse
import com.telbevik.atmlauncher.data.api.dto.ContentResponseDTO
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The backend's JSON, decoded as the API clients decode it, mapped to what the content sync stores. */
class ModelMappingTest {
    /**
     * ignoreUnknownKeys lets a payload carry keys that a DTO does not declare without failing the
     * decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun image(name: String) = """{"url":"http://media/$name.png"}"""

    private companion object {
        const val TIMEOUT = """{"timeout_seconds":5}"""
        const val CACHE_INFO = """{"enabled":true,"ttl":1,"sync_frequency":1,"defaultTTLSeconds":null,"maxFileSizeBytes":null}"""
        const val LINK = """{"url":"u","code":"c"}"""
        /**
         * CONFIG_PARTS is a run of keys, not a whole object. It is spliced into the "data" object
         * of the config test, with each cache section, link and timeout reusing the constants
         * above.
         */
        const val CONFIG_PARTS = """"cache":{"minFreeSpaceBufferBytes":null,"limitMaxSizeBytes":null,"overdeleteAmountBytes":null,
            "ads":$CACHE_INFO,"content":$CACHE_INFO,"promotions":$CACHE_INFO},
            "ads":{"secondsBeforeAdBreakToPrepare":60,"secondsBeforeAdBreakToFetch":30},
            "settings":{"help":$LINK,"faq":$LINK,"activate":$LINK,"signup":$LINK,"terms":$LINK,"privacy":$LINK},
            "requests":{"ads":$TIMEOUT,"promotions":$TIMEOUT},
            "playback":{"ads":$TIMEOUT,"content":$TIMEOUT,"promotions":$TIMEOUT,"playlists":$TIMEOUT}"""
    }

    @Test
    fun channelTakesImagesIconsAndStreamsFromTheDto() {
        val dto = json.decodeFromString<ChannelDTO>(
            """{"id":7,"title":"Surf","description":"Waves","info_line":"Loop","live_stream":false,
              "streamUrls":[{"mp4":"http://media/a.mp4"},{"hls":"http://media/b.m3u8"}],
              "trailer_stream_urls":[{"mp4":"http://media/t.mp4","hls":"http://media/t.m3u8"}],
              "recommendations":[{"destination":"channels/9","name":"n","description":"d","variants":{}}],
              "variants":{"1080":{"banner":${image("banner")},"icon_small":${image("s")},"icon_xlarge":${image("xl")},
                "icon":${image("i")},"logo_channel":${image("logo")},"background_jump_screen":${image("bg")}}}}"""
        )
        val channel = dto.toChannel()
        assertEquals("Surf", channel.name)
        assertEquals(listOf(Channel.StreamSource("http://media/a.mp4", ""), Channel.StreamSource("", "http://media/b.m3u8")), channel.streamSources)
        assertEquals(listOf(Channel.StreamSource("http://media/t.mp4", "http://media/t.m3u8")), channel.trailerUrls)
        assertEquals("http://media/banner.png", channel.bannerURL)
        assertEquals("http://media/logo.png", channel.logoURL)
        assertEquals("http://media/bg.png", channel.backgroundURL)
        // The payload has no rating, so tvRating maps to "".
        assertEquals("", channel.tvRating)
        // From the "1080" variant, icon_small maps to SMALL, icon_xlarge to XLARGE and plain icon
        // to OTHER, in that order. banner, logo_channel and background_jump_screen fill their own
        // fields instead.
        assertEquals(
            listOf(
                Channel.ChannelIcon(ContentDataItem.RailType.SMALL, "http://media/s.png"),
                Channel.ChannelIcon(ContentDataItem.RailType.XLARGE, "http://media/xl.png"),
                Channel.ChannelIcon(ContentDataItem.RailType.OTHER, "http://media/i.png"),
            ),
            channel.icons
        )
        // The destination "channels/9" becomes Recommendation(9), the number after the slash.
        assertEquals(listOf(Channel.Recommendation(9)), channel.recommendations)
        // While live_stream is false, no live stream URL is set even though streams exist.
        assertNull(channel.liveStreamURL)

        val live = dto.copy(isLiveStream = true).toChannel()
        // With the live flag set, liveStreamURL takes the hls stream URL, which here is b.m3u8
        // from the second entry.
        assertEquals("http://media/b.m3u8", live.liveStreamURL)
    }

    @Test
    fun contentResponseKeepsRailsWithTheirSizeAndContentTypes() {
        val dto = json.decodeFromString<ContentResponseDTO>(
            """{"numChannels":45,"numSmartPlaylists":2,
              "channelParams":{"platformId":1,"packageId":2,"paid":1,"appVersion":null,"orgId":3,"locationId":4,"deviceId":5,"resolved":1},
              "data":[{"type":"category","data":{"id":11,"name":"Sports","ordinal":2,"thumbnail_size":{"size":"xlarge"},
                 "content":[{"type":"channel","id":7,"ordinal":0},{"type":"smart_playlist","id":8,"ordinal":1},{"type":"quiz","id":9,"ordinal":2}]}},
                {"data":{"id":12,"name":"Misc","ordinal":1,"thumbnail_size":{"size":"huge"}}}]}"""
        )
        val content = dto.toContentResponse()
        assertEquals(45, content.channelsCount)
        assertEquals(2, content.smartPlaylistsCount)
        assertEquals(3, content.channelParams.orgId)
        val sports = content.data[0]
        assertEquals("category", sports.type)
        // The rail's ordinal of 2 becomes its position.
        assertEquals(2, sports.position)
        // The thumbnail size "xlarge" selects RailType.XLARGE.
        assertEquals(ContentDataItem.RailType.XLARGE, sports.contentDetails.type)
        // "channel" maps to CHANNEL and "smart_playlist" to SMART_PLAYLIST, while "quiz", an
        // unknown string, falls to OTHER.
        assertEquals(
            listOf(ContentDataItem.ContentType.CHANNEL, ContentDataItem.ContentType.SMART_PLAYLIST, ContentDataItem.ContentType.OTHER),
            sports.contentDetails.content.map { it.type }
        )
        // The second rail has no "type" key, so its type is "". Its size "huge" is unknown, so it
        // falls to OTHER.
        assertEquals("", content.data[1].type)
        assertEquals(ContentDataItem.RailType.OTHER, content.data[1].contentDetails.type)
    }

    @Test
    fun configCarriesVenueSubscriptionHoursAndAutoplay() {
        val response = json.decodeFromString<ConfigResponse>(
            """{"data":{"updateTimeInterval":3600,$CONFIG_PARTS,"playLoop":[],
                 "autoplay":{"idle_seconds":300,"popup_seconds":null}},
              "device":{"id":5,"activated":true,"location_id":4,"udid":"u","serial_number":"SN1","tag":"bar","name":"TV 1",
                "timezone":-6,"device_number":1,"maker":null,"model":"M","app_version":null,"build_number":null,"app_id":null,
                "advertising_id":null,"firmware_version":null,"ip":null,"property":"p","ads_disabled":false,
                "location":{"id":4,"class":"bar","name":"Joe's","country_code":"US","address":"1 Main St","city":"Austin",
                  "state":"TX","zip":"78701","phone":null,"ads_enabled":true,"latitude":null,"longitude":null,
                  "operation_hours":[{"open":{"day":1,"time":"0900"},"close":{"day":1,"time":"1700"}}]},
                "organization":{"id":3,"name":"Org","customer_type":"venue","paid_subscription":true,
                  "device_has_promotions_enabled":false,"subscription":{"id":21,"name":"Pro","plan_id":"pro"}},
                "autoplay":{"immediate":{"playlist_id":null,"channel_id":7},"idle":{"playlist_id":8,"channel_id":null}},
                "device_override_channel_id":null,"device_override_playlist_id":null,"fallback_channel_id":null,"fallback_playlist_id":null}}"""
        )
        val config = response.toConfig()
        assertEquals(3600, config.updateTimeInterval)
        assertEquals(4, config.venueInfo.venueId)
        // venueInformation joins address, city, state and zip as "address, city, state zip",
        // giving "1 Main St, Austin, TX 78701".
        assertEquals("1 Main St, Austin, TX 78701", config.venueInfo.venueInformation)
        assertEquals(true, config.organization.isPaidSubscription)
        assertEquals("pro", config.subscription.planId)
        // The subscription's deviceId is 5, the device's id, not 21, the subscription's own id.
        assertEquals(5, config.subscription.deviceId)
        // The immediate choice comes from autoplay.immediate.channel_id (7), and the idle choice
        // from autoplay.idle.playlist_id (8).
        assertEquals(7L, config.device.immediateChannelId)
        assertEquals(8L, config.device.idlePlaylistId)
        // idleSeconds comes from data.autoplay.idle_seconds (300) as a Long.
        assertEquals(300L, config.device.idleSeconds)
        // A null maker maps to "".
        assertEquals("", config.device.maker)
        // Each operation_hours entry gives one pair of open and close times, with the strings kept
        // as sent.
        assertEquals(listOf("0900" to "1700"), config.venueHoursOperation.map { it.openTime to it.closeTime })
    }
}
