package api

/** A client of a platform service, as a client builder makes it (Api.Client). */
interface GmsClient
