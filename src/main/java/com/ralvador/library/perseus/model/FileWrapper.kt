/*
 * Wraps a file to upload together with its name, content type and a size read once at
 * construction. MediaType is not serializable, so contentType is transient, and the custom
 * writeObject/readObject pair carries it as a string after the default fields.
 */
package com.ralvador.library.perseus.model

import com.ralvador.library.perseus.toMediaType
import okhttp3.MediaType
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * @Describe 上传的文件实体类，为了传递的时候，使用一层包装，方便使用
 */
class FileWrapper(
        /** 实际的文件  */
        var file: File, var fileName: String,
        @Transient var contentType: MediaType?)
    : Serializable {

    /** 文件的大小  */
    var fileSize: Long = 0

    init {
        // Size is captured once here, so later changes to the file are not reflected.
        this.fileSize = file.length()
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        inputStream.defaultReadObject()
        contentType = (inputStream.readObject() as String).toMediaType()
    }

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        out.writeObject(contentType!!.toString())
    }

    override fun toString(): String {
        return "FileWrapper{" + "file=" + file + ", fileName=" + fileName + ", contentType=" + contentType + ", fileSize=" + fileSize + '}'
    }
}
