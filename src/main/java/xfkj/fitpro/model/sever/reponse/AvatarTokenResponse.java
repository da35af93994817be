/*
 * Getters only: both values come from whatever fills the object, and they stay null otherwise.
 */
package xfkj.fitpro.model.sever.reponse;

/**
 * An upload token, and the address under which uploaded files are served.
 */
public class AvatarTokenResponse {
    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
