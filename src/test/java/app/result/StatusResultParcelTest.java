package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatusResultParcelTest {
    // LocationSettingsCallback reads the location-settings reply through StatusResult.CREATOR.
    @Test
    public void statusAndFlagsReadBackInTheSafeParcelLayout() {
        StatusResult sent = new StatusResult(new Status(6, "resolution required", null, null),
                new FlagsResult(true, false, true, false, false, true));
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);

        StatusResult read = StatusResult.CREATOR.createFromParcel(parcel);

        assertEquals(end, parcel.dataPosition());
        assertEquals(6, read.status.statusCode);
        assertEquals("resolution required", read.status.message);
        assertNull(read.status.pendingIntent);
        assertTrue(read.result.flagOne);
        assertFalse(read.result.flagTwo);
        assertTrue(read.result.flagThree);
        assertTrue(read.result.flagSix);
        parcel.recycle();
    }
}
