/*
 * Keeps a measurement's raw ECG bytes in one app-private file and reads its tail back as chart
 * points. startRecord resets the file and the key, append adds bytes in arrival order, and
 * readSamples turns the last bytes into signed values.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.FileIOUtils;
import com.seeker.luckychart.model.ECGPointValue;

import java.io.File;

/**
 * The samples of the latest ECG measurement, which the watch link stores as they arrive, and the
 * key of that record.
 */
public class ECGDataReader {
    /** Samples handed out at a time: the newest two seconds at 250 a second. */
    private static final int SAMPLES = 500;
    private final Context context;

    public ECGDataReader(Context context) {
        this.context = context;
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), "ecg_samples.bin");
    }

    /** A new measurement: its samples replace the last one's, under a new key. */
    public static void startRecord(Context context) {
        file(context).delete();
        // The start time in whole seconds, which fits an int.
        PreferenceUtils.putInt("ecg_record_key", (int) (System.currentTimeMillis() / 1000));
    }

    public static void append(Context context, byte[] samples) {
        // true appends, so the bytes of one measurement build up in arrival order.
        FileIOUtils.writeFileFromBytesByStream(file(context), samples, true);
    }

    public static int readRecordKey() {
        return PreferenceUtils.getInt("ecg_record_key", 0);
    }

    public ECGPointValue[] readSamples() {
        byte[] bytes = FileIOUtils.readFile2BytesByStream(file(context));
        // Two bytes per sample, at most the newest 500; a missing file gives an empty array.
        int count = bytes == null ? 0 : Math.min(SAMPLES, bytes.length / 2);
        ECGPointValue[] points = new ECGPointValue[count];
        // Starts so that the last byte is read last: 1200 bytes give a count of 500 and a start at
        // byte 200.
        for (int i = 0, at = bytes == null ? 0 : bytes.length - 2 * count; i < count; i++, at += 2) {
            // The high byte is shifted up and the low byte read unsigned; the short cast keeps the
            // sign, so FF 38 reads as -200.
            points[i] = new ECGPointValue((short) ((bytes[at] << 8) | (bytes[at + 1] & 0xFF)));
        }
        return points;
    }
}
