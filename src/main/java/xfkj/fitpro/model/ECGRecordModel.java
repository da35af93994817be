/*
 * A plain holder for one saved measurement that can be passed between components as a Parcelable.
 * DBHelper builds it from the ecg table's columns and writes its fields back there, with key going
 * to record_key.
 */
package xfkj.fitpro.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ECG measurement: the watch it came from, when, the heart rate, and the key of its samples.
 */
public class ECGRecordModel implements Parcelable {
    private String deviceId;
    private long date;
    private int heartRate;
    /**
     * Stored in record_key; DBHelper reads it back with getInt.
     */
    private int key;

    /**
     * Empty constructor for code that fills the fields through the setters.
     */
    public ECGRecordModel() {
    }

    public ECGRecordModel(String deviceId, long date, int heartRate, int key) {
        this.deviceId = deviceId;
        this.date = date;
        this.heartRate = heartRate;
        this.key = key;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is deviceId, date, heartRate, key; createFromParcel reads in the same
        // order, so the two must change together.
        dest.writeString(deviceId);
        dest.writeLong(date);
        dest.writeInt(heartRate);
        dest.writeInt(key);
    }

    public static final Creator<ECGRecordModel> CREATOR = new Creator<ECGRecordModel>() {
        @Override
        public ECGRecordModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the write order above.
            return new ECGRecordModel(in.readString(), in.readLong(), in.readInt(), in.readInt());
        }

        @Override
        public ECGRecordModel[] newArray(int size) {
            return new ECGRecordModel[size];
        }
    };
}
