package unnamed

/** Told how much of a download has arrived; [total] is -1 while the size is unknown. */
fun interface ProgressListener {
    fun onProgress(received: Long, total: Long)
}
