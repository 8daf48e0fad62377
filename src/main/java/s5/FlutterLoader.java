/*
 * Only adds a prefix, so "a.png" maps to "flutter_assets/a.png".
 */
package s5;

/** Maps an asset name to its key inside the bundled assets folder. */
public class FlutterLoader {
    public String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }
}
