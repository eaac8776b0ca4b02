package pt.evdevik.apk_updater

import java.io.File

/** The APK server stand-in (stubs/server) over [folder], on a free port of 127.0.0.1. */
class ServerStandIn(folder: File) : AutoCloseable {
    private val process = ProcessBuilder(
        File(System.getProperty("java.home"), "bin/java").path, "stubs/server/ApkServer.java", folder.path
    ).redirectError(ProcessBuilder.Redirect.INHERIT).start()

    /** The base URL that the server printed. */
    val url: String = process.inputStream.bufferedReader().readLine()

    override fun close() {
        process.destroy()
    }

    companion object {
        /** A new folder holding the named sample APKs of stubs/server/sample. */
        fun folderOf(vararg samples: String): File {
            val folder = kotlin.io.path.createTempDirectory("apks").toFile()
            for (name in samples) File("stubs/server/sample", name).copyTo(File(folder, name))
            return folder
        }
    }
}
