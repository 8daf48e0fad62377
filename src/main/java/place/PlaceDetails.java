/*
 * Plain mutable record of a place's attributes. Numeric fields are boxed so each can be null when
 * the data lacks it. The photo list and attribute map are final, created empty and filled in
 * place.
 */
package place;

import java.util.ArrayList;
import java.util.HashMap;

/** Content metadata read by TypeParcelCreator type 3; the four coded fields hold StatusUtils' parsed text. */
public final class PlaceDetails {
    public String kind;
    public Double latitude;
    public Double longitude;
    public String category;
    public String name;
    public String phone;
    public String website;
    public String state;
    public String level;
    public String zipCode;
    public Double rating;
    public Double reviewCount;
    public Integer priceLevel;
    public Double distance;
    public String email;
    public String fax;
    public String street;
    public String city;
    public String country;
    public Double minPrice;
    public Double maxPrice;
    /**
     * Raw types: elements and entries are untyped, so readers cast what they take out.
     */
    public final ArrayList photos = new ArrayList();
    public final HashMap attributes = new HashMap();
}
