package app.imagerequest

import android.graphics.drawable.Drawable
import app.memory.MemoryCache
import app.util.HashMixer

public class SuccessResult(
    public override val drawable: Drawable,
    public override val request: ImageRequest,
    public val dataSource: Int,
    public val memoryCacheKey: MemoryCache.Key?,
    public val diskCacheKey: String?,
    public val isSampled: Boolean,
    public val isPlaceholderCached: Boolean
) : ImageResult() {

    /**
     * Two results are equal only when all seven fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    /**
     * Hashes the same fields as equals, so equal results hash equally. Null cache keys contribute
     * 0, and dataSource is passed through HashMixer.hash before mixing.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + HashMixer.hash(dataSource)
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
