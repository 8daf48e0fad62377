package api

/** Told when a service client connects or is suspended (GoogleApiClient.ConnectionCallbacks). */
interface ConnectionCallbacks
