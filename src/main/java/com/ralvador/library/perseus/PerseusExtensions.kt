/*
 * Provides helpers that turn objects into Java-serialized byte arrays and read them back from
 * cursor blobs. It also guesses a media type from a file name, parses media-type strings and reads
 * the charset from a Content-Type header. The serialization helpers swallow their errors and
 * return null.
 */
package com.ralvador.library.perseus

import android.database.Cursor
import com.ralvador.library.perseus.model.HttpParams
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLConnection
import okhttp3.Headers
import okhttp3.MediaType

/**
 * Returns null when the blob is null or when deserialization throws, because any exception there
 * is swallowed.
 */
internal fun Cursor.getBlobObject(column: String): Any? {
    val index = getColumnIndex(column)
    val blob = getBlob(index)
    if (blob != null) {
        var bais: ByteArrayInputStream? = null
        var ois: ObjectInputStream? = null
        try {
            bais = ByteArrayInputStream(blob)
            ois = ObjectInputStream(bais)
            return ois.readObject()
        } catch (ignore: Exception) {

        } finally {
            bais?.close()
            ois?.close()
        }
    }
    return null
}

fun String.guessMimeType(): MediaType? {
    // Removes any '#' before the lookup, and an unknown extension falls back to the stream media
    // type.
    val contentTypeFor = URLConnection.getFileNameMap().getContentTypeFor(this.replace("#", ""))
    if (contentTypeFor != null) {
        return contentTypeFor.toMediaType()
    }
    return HttpParams.MEDIA_TYPE_STREAM
}

fun String.toMediaType(): MediaType? {
    // OkHttp's MediaType.parse returns null for a malformed string.
    return MediaType.parse(this)
}

// Reads the charset parameter of the Content-Type header, defaulting to UTF-8.
fun Headers.getCharsetName(): String {
    // A missing Content-Type header makes this cast throw.
    val contentType = this.get("Content-Type") as String
    val split = contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    var charset = "UTF-8"
    // Example: "text/html; charset=ISO-8859-1" splits into "text/html" and " charset=ISO-8859-1",
    // and after trimming and splitting on "=" the method returns "ISO-8859-1". The name match is
    // case-sensitive, and if several charset parameters appear, the last one wins.
    if (split.size > 1) {
        for (i in 1 until split.size) {
            val param = split[i].trim { it <= ' ' }
            val nameValue = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (nameValue.size == 2 && nameValue[0] == "charset") {
                charset = nameValue[1]
            }
        }
    }
    return charset
}

/**
 * Returns null when writing throws an IOException, which includes NotSerializableException for an
 * object that is not Serializable.
 */
internal fun Any.toByteArray(): ByteArray? {
    var result: ByteArray? = null
    var output: ByteArrayOutputStream? = null
    var objectOutput: ObjectOutputStream? = null
    try {
        output = ByteArrayOutputStream()
        objectOutput = ObjectOutputStream(output)
        objectOutput.writeObject(this)
        // Flushes so that buffered object data reaches the byte stream before its bytes are read.
        objectOutput.flush()
        result = output.toByteArray()
    } catch (ignore: IOException) {
    } finally {
        objectOutput?.close()
        output?.close()
    }
    return result
}
