/*
 * Lists the MIME type strings accepted for ad media, split into video types and still image types.
 */
package media

/** The ad media types the ad player can show: video it plays, and the still images it displays. */
object SupportedMimeTypes {
    /**
     * Codec-suffixed forms such as video/mp4;h264 are separate entries, so an exact string lookup
     * finds them only because they are listed.
     */
    val videoTypes = listOf(
        "video/mpeg", "video/mpeg2", "video/mp4", "video/3gpp2", "video/3gpp",
        "application/x-mpegURL", "video/mp4;h264", "video/mp4;h264;aac"
    )

    /** Shown as a still for the ad's duration (AdContent.isImage). */
    val imageTypes = listOf("image/jpeg", "image/png")
}
