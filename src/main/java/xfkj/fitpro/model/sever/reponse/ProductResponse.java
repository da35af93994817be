/*
 * downUrl and version have only getters and stay as received; deviceId alone has a setter, which
 * lets a response be tied to its device after it arrives.
 */
package xfkj.fitpro.model.sever.reponse;

/**
 * The product's picture and newest firmware on the server. deviceId is set by the app to the
 * device it was asked for.
 */
public class ProductResponse {
    private String downUrl;
    private String version;
    private String deviceId;

    public String getDownUrl() {
        return downUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
