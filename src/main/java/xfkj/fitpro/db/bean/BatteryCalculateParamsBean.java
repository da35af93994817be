package xfkj.fitpro.db.bean;

/**
 * Posted on the bus when the watch reports its battery.
 */
public class BatteryCalculateParamsBean {
}
