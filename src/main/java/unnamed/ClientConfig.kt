package unnamed

/** The HTTP client's settings, which ApiServiceFactory is built with: the app sets none beyond OkHttp's. */
class ClientConfig
