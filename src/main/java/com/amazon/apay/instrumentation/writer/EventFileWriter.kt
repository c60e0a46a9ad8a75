package com.amazon.apay.instrumentation.writer

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * Manages all operations to files containing event data
 */
internal class EventFileWriter(
    context: Context
) {
    // Directories for metric and crash event files under the app's files directory
    private val metricEventDir: File = File(context.filesDir.toString() + "/" + "MetricEvent")
    private val crashEventDir: File = File(context.filesDir.toString() + "/" + "CrashEvent")

    init {
        // mkdir returns false without error when the directory already exists, so creating several
        // writers is harmless. It creates only the last level, under the app's files directory.
        metricEventDir.mkdir()
        crashEventDir.mkdir()
    }

    /**
     * Lists all event file names for the event type "MetricEvent";
     * any other event type lists the "CrashEvent" files
     */
    fun listEvents(eventType: String): ArrayList<String> {
        // File.list returns null if the directory is missing or unreadable, and assigning that to
        // this non-null type throws.
        val eventFiles: Array<out String> = when (eventType) {
            "MetricEvent" -> metricEventDir.list()
            else -> crashEventDir.list()
        }
        // Names come in the order the file system returns them, unsorted.
        return eventFiles.toCollection(ArrayList())
    }

    /**
     * Deletes an event given a file name and is either a "MetricEvent"
     * or otherwise a "CrashEvent"
     */
    fun deleteEvent(fileName: String, eventType: String) {
        val file = when (eventType) {
            "MetricEvent" -> File(metricEventDir, fileName)
            else -> File(crashEventDir, fileName)
        }
        // The result of delete is ignored, so deleting a missing file does nothing.
        file.delete()
    }

    /**
     * Renames an event file given a current file name and a new file name
     * and is either a "MetricEvent" or otherwise a "CrashEvent"
     */
    fun renameEvent(currFileName: String, newFileName: String, eventType: String) {
        val currFile = when (eventType) {
            "MetricEvent" -> File(metricEventDir, currFileName)
            else -> File(crashEventDir, currFileName)
        }
        val newFile = when (eventType) {
            "MetricEvent" -> File(metricEventDir, newFileName)
            else -> File(crashEventDir, newFileName)
        }
        // renameTo signals failure only by returning false, and that is turned into an exception
        // here.
        if (!currFile.renameTo(newFile)) {
            throw Exception("Unable to rename file from $currFileName to $newFileName")
        }
    }

    /**
     * Gets the last modified time of a "MetricEvent" file given its file name
     */
    fun getLastModified(fileName: String): Long {
        // This covers metric event files only. For a missing file, lastModified returns 0.
        val file = File(metricEventDir, fileName)
        return file.lastModified()
    }

    /**
     * Appends an event to a file. It is either a "MetricEvent" or otherwise a "CrashEvent"
     */
    fun writeEvent(fileName: String, data: String, eventType: String) {
        val file = when (eventType) {
            "MetricEvent" -> File(metricEventDir, fileName)
            else -> File(crashEventDir, fileName)
        }
        try {
            val fileContentBytes = data.toByteArray()
            // Append mode creates the file if it is absent, so repeated writes to one name
            // accumulate.
            val fileOutputStream = FileOutputStream(file, true)
            val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
            // use closes the buffered stream, which flushes it and closes the file stream beneath
            // it.
            bufferedOutputStream.use {
                bufferedOutputStream.write(fileContentBytes)
            }
        } catch (ex: IOException) {
            // The message carries the full event data.
            throw Exception("Unable to write data to file with file name: $fileName and data: $data", ex)
        }
    }

    /**
     * Reads an event given it's file name and its type is either
     * a "MetricEvent" or otherwise a "CrashEvent"
     */
    fun readEvent(fileName: String, eventType: String): String {
        val file = when (eventType) {
            "MetricEvent" -> File(metricEventDir, fileName)
            else -> File(crashEventDir, fileName)
        }
        val stringBuffer = StringBuilder()
        try {
            val fileInputStream = FileInputStream(file)
            val bufferedInputStream = BufferedInputStream(fileInputStream)
            bufferedInputStream.use {
                // Decode as UTF-8, the charset the events are written in
                stringBuffer.append(String(bufferedInputStream.readBytes(), Charsets.UTF_8))
            }
        } catch (ex: IOException) {
            throw Exception("Error occured when trying to read file with file name: $fileName", ex)
        }
        return stringBuffer.toString()
    }
}
