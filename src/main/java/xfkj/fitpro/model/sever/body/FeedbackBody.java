/*
 * A write-only holder for a version, a text and three image fields; each is set separately, and
 * any field never set stays null. With no getters, the values can only be read back by reflection.
 */
package xfkj.fitpro.model.sever.body;

public class FeedbackBody {
    private String version;
    private String content;
    private String image1;
    private String image2;
    private String image3;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }
}
