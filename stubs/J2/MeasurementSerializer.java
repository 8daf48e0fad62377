package J2;

import android.os.Bundle;

import java.util.HashMap;

import com.google.android.gms.internal.measurement.EventData;
import com.google.android.gms.internal.measurement.EventParamBuilder;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementSerializer {
    public void R(EventParamBuilder param, Object value) {
        param.value = value;
    }

    public static HashMap L(Bundle bundle, boolean includeLists) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static MeasurementEvent A(EventData event) {
        Bundle bundle = new Bundle();
        for (Object key : event.params.keySet()) {
            bundle.putString(String.valueOf(key), String.valueOf(event.params.get(key)));
        }
        return new MeasurementEvent(event.a, new EventParams(bundle), "app", event.timestamp);
    }
}
