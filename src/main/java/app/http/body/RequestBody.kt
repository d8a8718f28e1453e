package app.http.body

import okhttp3.MediaType
import okhttp3.internal.checkOffsetAndCount
import okio.BufferedSink

/**
 * Body of an HTTP request.
 */
abstract class RequestBody {
  /** Returns the Content-Type header for this body.  */
  abstract fun contentType(): MediaType?

  /**
   * Returns the number of bytes that will be written to `sink` in a call to [writeTo],
   * or -1 if that count is unknown.
   */
  open fun contentLength(): Long = -1L

  /** Writes the content of this request to `sink`.  */
  abstract fun writeTo(sink: BufferedSink)

  companion object {
    /** Returns a new request body that transmits all of [content] without a content type. */
    @JvmStatic
    @Deprecated(
      message = "Moved to extension function. Put the 'content' argument first to fix Java",
      replaceWith = ReplaceWith(
        expression = "content.toRequestBody(contentType, offset, byteCount)",
        imports = ["okhttp3.RequestBody.Companion.toRequestBody"]
      ),
      level = DeprecationLevel.WARNING
    )
    // Sends all of content with no content type, the same as create(content).
    fun createBody(
      content: ByteArray
    ): RequestBody = create(content, null, 0, content.size)

    /** Returns a new request body that transmits this byte array.  */
    @JvmName("create")
    @JvmStatic
    @JvmOverloads
    fun create(
      content: ByteArray,
      contentType: MediaType? = null,
      offset: Int = 0,
      byteCount: Int = content.size
    ): RequestBody {
      // offset and byteCount must lie inside content: offset 2 with byteCount 3 needs at least 5
      // bytes.
      checkOffsetAndCount(content.size.toLong(), offset.toLong(), byteCount.toLong())

      // The constructor takes byteCount before offset, the reverse of create. The array is held,
      // not copied.
      return InMemoryRequestBody(content, contentType, byteCount, offset)
    }

    private class InMemoryRequestBody(
      val content: ByteArray,
      private val contentType: MediaType?,
      private val byteCount: Int,
      private val offset: Int
    ) : RequestBody() {

      override fun contentType(): MediaType? {
        return contentType
      }

      /**
       * Always byteCount, never -1, matching what writeTo writes.
       */
      override fun contentLength(): Long {
        return byteCount.toLong()
      }

      override fun writeTo(sink: BufferedSink) {
        sink.write(content, offset, byteCount)
      }
    }
  }
}
