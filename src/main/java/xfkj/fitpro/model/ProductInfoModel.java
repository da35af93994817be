/*
 * An immutable value built by DBHelper.getProductInfo from the "bluetooth_name" preference and
 * DeviceState, and carried by ProductInfoEvent.
 */
package xfkj.fitpro.model;

/**
 * The product of a watch: its name, type and firmware.
 */
public class ProductInfoModel {
    private final String name;
    private final int type;
    private final String firmware;

    public ProductInfoModel(String name, int type, String firmware) {
        this.name = name;
        this.type = type;
        this.firmware = firmware;
    }
}
