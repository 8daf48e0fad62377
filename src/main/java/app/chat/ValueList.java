/*
 * Holds a list of data values behind the ValueSource interface, with type recording which
 * constructor built it.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ValueList implements model.ValueSource {
    public final int type;
    public ArrayList values;

    public ValueList(ArrayList arrayList) {
        this.type = 1;
        this.values = arrayList;
    }

    @Override // model.ValueSource
    public List getValues() {
        return this.values;
    }

    @Override // model.ValueSource
    public boolean isUnset() {
        ArrayList arrayList = this.values;
        // Unset when empty, or when the only element is itself an unset DataValue; a list of two
        // unset values counts as set.
        return arrayList.isEmpty() || (arrayList.size() == 1 && ((data.DataValue) arrayList.get(0)).isUnset());
    }

    @Override // java.lang.Object
    public String toString() {
        // Type 1 prints "values=[...]", or an empty string for an empty list; type 0 uses Object's
        // default text.
        switch (this.type) {
            case 1:
                StringBuilder sb = new StringBuilder();
                ArrayList arrayList = this.values;
                if (!arrayList.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(arrayList.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Leaves values null until it is assigned.
     */
    public ValueList() {
        this.type = 0;
    }
}
