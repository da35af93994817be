package xfkj.fitpro.model.sever.reponse;

/**
 * The product's picture on the server. deviceId is set by the app to the device it was asked for.
 */
public class ProductResponse {
    private String downUrl;
    private String deviceId;

    public String getDownUrl() {
        return downUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
