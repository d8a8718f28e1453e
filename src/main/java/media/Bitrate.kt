/*
 * Three bitrate tiers; taken as inclusive ranges they meet without gaps: 2000 is LOW, 2001 MEDIUM.
 */
package media

/**
 * Bitrate tiers in kbps, the unit of a VAST media file's bitrate. AdsRepository picks the tier
 * whose range holds the estimated bandwidth and prefers ad files inside it.
 */
enum class Bitrate(val lowerBound: Long, val upperBound: Long) {
    LOW(0, 2_000),
    MEDIUM(2_001, 6_000),
    HIGH(6_001, Long.MAX_VALUE)
}
