package s5;

/** Maps an asset name to its key inside the bundled assets folder. */
public class d_2 {
    public String b(String asset) {
        return "flutter_assets/" + asset;
    }
}
