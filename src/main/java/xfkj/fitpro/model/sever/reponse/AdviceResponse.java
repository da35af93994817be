/*
 * A read-only view of one feedback entry: the fields have only getters, and the replies are nested
 * ReplyListBean items that hold their text. Both classes are Serializable, so the entry can be
 * serialised with its replies.
 */
package xfkj.fitpro.model.sever.reponse;

import java.io.Serializable;
import java.util.List;

/**
 * A feedback entry the user sent, with the replies to it. Status 2 is handled.
 */
public class AdviceResponse implements Serializable {
    private long createdAt;
    private int status;
    private String content;
    private String image1;
    private String image2;
    private String image3;
    /**
     * Null unless something filled it; no default empty list is created here.
     */
    private List<ReplyListBean> replyList;

    public static class ReplyListBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }
}
