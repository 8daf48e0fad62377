package J2;

import android.os.Bundle;

import java.util.HashMap;

import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.i1_2;

/** Stand-in for Play services measurement internals (an outside program): only what the code calls. */
public class MeasurementSerializer {
    public void R(i1_2 param, Object value) {
        param.value = value;
    }

    public static HashMap L(Bundle bundle, boolean includeLists) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map;
    }

    public static MeasurementEvent A(e_2 event) {
        Bundle bundle = new Bundle();
        for (Object key : event.params.keySet()) {
            bundle.putString(String.valueOf(key), String.valueOf(event.params.get(key)));
        }
        return new MeasurementEvent(event.a, new EventParams(bundle), "app", event.timestamp);
    }
}
