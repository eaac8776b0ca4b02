package unnamed

/** Why an install failed, as the package installer reports it. */
enum class InstallErrorCode {
    UNKNOWN,
    ABORTED,
    INVALID,
    CONFLICT,
    STORAGE,
    INCOMPATIBLE,
    SIGNATURE_MISMATCH
}

/** An install that failed: [code] names the installer's failure. */
class InstallError(val code: String, message: String) : Exception(message)

/** An install failure as the app reports it. */
class InstallFailure(val code: InstallErrorCode, message: String) : Exception(message)
