package filepath

import filepath.e_2
import filepath.h
import java.io.File
import java.nio.file.Path
import java.nio.file.Paths
import pathutil.PathUtil

/** A file system path held as bytes. */
class Path2(@JvmField val bytes: h) : Comparable<Path2> {
    /**
     * Null unless all three checks pass and the value at index 0 is an ASCII letter, so a digit or
     * other character before ':' also gives null.
     */
    @get:JvmName("volumeLetter")
    val volumeLetter: Char?
        get() {
            if (bytes.l(PathUtil.SLASH) != -1 ||
                bytes.g() < 2 ||
                bytes.n(1).toInt().toChar() != ':'
            ) {
                return null
            }

            val c = bytes.n(0).toInt().toChar()
            if (c !in 'a'..'z' && c !in 'A'..'Z') {
                return null
            }

            return c
        }

    /** The prefix of this path up to [PathUtil.lastSeparatorIndex], or `null` if there is none. */
    fun root(): Path2? {
        val lastSeparatorIndex = PathUtil.lastSeparatorIndex(this)
        if (lastSeparatorIndex == -1) return null
        return Path2(bytes.u(0, lastSeparatorIndex))
    }

    /** The names of this path as a list of segments. */
    fun segments(): List<h> {
        val result = mutableListOf<h>()
        // -1 means no separator was found, so splitting starts at 0.
        var start = PathUtil.lastSeparatorIndex(this)
        when {
            start == -1 -> start = 0
            start < bytes.g() && bytes.n(start).toInt().toChar() == '\\' -> start += 1
        }
        for (i in start until bytes.g()) {
            // Both '/' and '\\' split, so a path that mixes the two styles still yields every
            // name.
            if (bytes.n(i).toInt().toChar() == '/' || bytes.n(i).toInt().toChar() == '\\') {
                result += bytes.u(start, i)
                start = i + 1
            }
        }
        // The tail is added only when something follows the last separator, so a trailing
        // separator adds no empty last segment.
        if (start < bytes.g()) {
            result += bytes.u(start, bytes.g())
        }
        return result
    }

    /**
     * Order, equality and hash all follow bytes, so two paths that differ only in separator style
     * are distinct and sort apart.
     */
    override fun compareTo(other: Path2) = bytes.compareTo(other.bytes)

    override fun equals(other: Any?): Boolean {
        return other is Path2 && other.bytes == this.bytes
    }

    override fun hashCode(): Int = bytes.hashCode()

    override fun toString() = bytes.y()

    /** Returns this path's parent, or `null` if it has none. */
    @get:JvmName("parent")
    public val parent: Path2?
        get() {
            if (bytes == PathUtil.DOT || bytes == PathUtil.SLASH || bytes == PathUtil.BACKSLASH) {
                return null
            }

            // A path whose last name is ".." has no parent.
            if (bytes.r(bytes.g() - PathUtil.DOT_DOT.c.size, PathUtil.DOT_DOT, PathUtil.DOT_DOT.c.size) &&
                (bytes.g() == 2 || bytes.r(bytes.g() - 3, PathUtil.SLASH, 1) ||
                    bytes.r(bytes.g() - 3, PathUtil.BACKSLASH, 1))
            ) {
                return null
            }

            val rootLength = PathUtil.rootLength(this)
            // With a drive letter and root length 2, any deeper path gets the prefix u(0, 3) as
            // its parent, and that prefix itself has none.
            if (rootLength == 2 && volumeLetter != null) {
                return if (bytes.g() == 3) {
                    null
                } else {
                    Path2(bytes.u(0, 3))
                }
            }
            if (rootLength == 1 && bytes.t(PathUtil.BACKSLASH)) {
                return null
            }
            // A drive letter with no root gets the prefix u(0, 2) as its parent unless g() is 2.
            return if (rootLength == -1 && volumeLetter != null) {
                if (bytes.g() != 2) Path2(bytes.u(0, 2)) else null
            } else if (rootLength == -1) {
                // With no root and no drive, the parent is DOT.
                Path2(PathUtil.DOT)
            } else if (rootLength == 0) {
                Path2(bytes.u(0, 1))
            } else {
                Path2(bytes.u(0, rootLength))
            }
        }

    /** Returns [child], read as a path, resolved against this path. */
    public fun resolve(child: String): Path2 {
        val buffer = e_2()
        buffer.d1(child)
        // The child is parsed with normalize false, just as parse does.
        val childPath = PathUtil.toPath(buffer, false)
        return PathUtil.resolve(this, childPath, false)
    }

    /**
     * Both conversions go through toString, so they see the same string.
     */
    fun toFile() = File(toString())

    fun toNioPath(): Path = Paths.get(toString())

    companion object {
        @JvmField
        val separator: String = File.separator

        fun fromFile(file: File) = get(file.toString(), false)

        fun parse(path: String) = get(path, false)

        @JvmStatic
        @JvmOverloads
        fun get(path: String, normalize: Boolean = false): Path2 {
            val buffer = e_2()
            buffer.d1(path)
            return PathUtil.toPath(buffer, normalize)
        }
    }
}
