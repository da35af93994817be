/*
 * A write-only holder for a nickname and an avatar; a field never set stays null, and no getter
 * reads it back.
 */
package xfkj.fitpro.model.sever.body;

public class UpdateUserInfoBody {
    private String nickName;
    private String avatar;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
