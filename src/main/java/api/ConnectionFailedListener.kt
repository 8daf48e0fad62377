package api

/** Told when a service client can't connect (GoogleApiClient.OnConnectionFailedListener). */
interface ConnectionFailedListener
