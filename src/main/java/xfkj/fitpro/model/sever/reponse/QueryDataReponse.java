/*
 * A plain holder for the user's profile fields. Only nickname, avatar, token and sit_remind have
 * setters, so id, email and sign can be read but not changed through this class, while sit_remind
 * can be written but never read back. Every field keeps Java's default, zero or null, until
 * something fills it.
 */
package xfkj.fitpro.model.sever.reponse;

/**
 * The signed-in user as the server returns it, and as the app stores it.
 */
public class QueryDataReponse {
    private long id;
    private String email;
    private String nickname;
    private String avatar;
    private String sign;
    private String token;
    private int sit_remind;

    public long getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSit_remind(int sit_remind) {
        this.sit_remind = sit_remind;
    }
}
