/*
 * Plain data holder with public mutable fields and no checks; every field, the strings and the
 * boxed gender alike, starts null.
 */
package app.chat;

/** A user's public attributes, as sent to and read from the user-info service. */
public class UserInfoRequest {
    public String nickname;
    public String avatarUrl;
    public String mail;
    public String phone;
    public String sign;
    public String birth;
    public String ext;
    public String userId;
    /** Null when unset, so an update leaves the stored gender alone. */
    public Integer gender;

    public UserInfoRequest() {
    }
}
