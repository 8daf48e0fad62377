package settings

/** The settings a service client is built with (ClientSettings). */
class ClientSettings
