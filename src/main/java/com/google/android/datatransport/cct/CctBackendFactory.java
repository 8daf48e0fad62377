package com.google.android.datatransport.cct;

/** Stand-in for the transport backend factory named in the backend-discovery meta-data. */
public class CctBackendFactory {
}
