// Stand-in for the native chat library (JNI adapter); see com.hyphenate.chat.adapter.StandInServer.
package com.hyphenate.chat.adapter.message;

public class EMALocationMessageBody extends EMAMessageBody {
    private double latitude, longitude;
    private String address, buildingName;

    public EMALocationMessageBody() {
        super(3);
    }

    public void nativeInit(double latitude, double longitude, String address, String buildingName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.buildingName = buildingName;
    }
}
