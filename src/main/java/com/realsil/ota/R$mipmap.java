/*
 * Holds Android mipmap resource identifiers as int constants, one per image, covering device-type,
 * battery, menu, toolbar, radio-button and signal-bar icons, with no state or behavior beyond the
 * constants themselves.
 */
package com.realsil.ota;

public final class R$mipmap {
    /**
     * Each field is a static final int compile-time constant, so Java copies its value into any
     * class that reads it, and changing a value here only takes effect once those classes are
     * recompiled.
     */
    public static final int arrow_single_choice_blue = 2131689488;
    public static final int device_type_av = 2131689500;
    public static final int device_type_computer = 2131689501;
    public static final int device_type_health = 2131689502;
    public static final int device_type_imaging = 2131689503;
    public static final int device_type_network = 2131689504;
    public static final int device_type_phone = 2131689505;
    public static final int device_type_remote_control = 2131689506;
    public static final int device_type_toy = 2131689507;
    public static final int device_type_tv = 2131689508;
    public static final int device_type_unknown = 2131689509;
    public static final int device_type_usb = 2131689510;
    public static final int device_type_wear = 2131689511;
    /**
     * The six battery icons have consecutive values, so level n maps to ic_battery_0 plus n: level
     * 3 gives 2131689711 + 3 = 2131689714.
     */
    public static final int ic_battery_0 = 2131689711;
    public static final int ic_battery_1 = 2131689712;
    public static final int ic_battery_2 = 2131689713;
    public static final int ic_battery_3 = 2131689714;
    public static final int ic_battery_4 = 2131689715;
    public static final int ic_battery_5 = 2131689716;
    public static final int ic_fab_switch = 2131689717;
    public static final int ic_launcher = 2131689720;
    public static final int ic_launcher_round = 2131689721;
    public static final int ic_menu_about = 2131689722;
    public static final int ic_menu_chip = 2131689723;
    public static final int ic_menu_help = 2131689724;
    public static final int ic_menu_phone = 2131689725;
    public static final int ic_menu_settings = 2131689726;
    public static final int ic_radio_checked = 2131689728;
    public static final int ic_toolbar_channel_bluetooth = 2131689729;
    public static final int ic_toolbar_channel_usb = 2131689730;
    public static final int ic_toolbar_user_fae = 2131689731;
    public static final int ic_toolbar_user_qc = 2131689732;
    public static final int rtk_support_ic_arrow_right = 2131689901;
    /**
     * The bar icons are also consecutive: bar 2 is 2131689902 + 2 = 2131689904.
     */
    public static final int rtk_support_ic_rssi_0_bar = 2131689902;
    public static final int rtk_support_ic_rssi_1_bar = 2131689903;
    public static final int rtk_support_ic_rssi_2_bar = 2131689904;
    public static final int rtk_support_ic_rssi_3_bar = 2131689905;

    /**
     * The private constructor stops instantiation, so the fields are read only through the class.
     */
    private R$mipmap() {
    }
}
