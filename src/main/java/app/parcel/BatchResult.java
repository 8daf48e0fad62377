/*
 * Every field is public and starts null or 0; the raw ArrayLists leave element types to whoever
 * reads them.
 */
package app.parcel;

import java.util.ArrayList;

/** The lists, count and cursor that TypeParcelCreator type 1 reads. */
public final class BatchResult {
    public String cursor;
    public ArrayList errors;
    public ArrayList items;
    public ArrayList names;
    public ArrayList tags;
    public ChunkInfo[] chunks;
    public int total;
    public ArrayList records;
}
