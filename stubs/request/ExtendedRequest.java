package request;

import android.os.Bundle;

import common.FeatureInfo2;

/** Stand-in for Play services' ConnectionInfo: extras, available features and telemetry config. */
public final class ExtendedRequest {
    public Bundle extras;
    public FeatureInfo2[] features;
    public int count;
    public ConfigRequest config;
}
