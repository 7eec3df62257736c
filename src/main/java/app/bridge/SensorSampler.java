/*
 * Data source that takes a snapshot of about half a second from the motion and environment
 * sensors. It returns codes for missing sensors, a motionless device or a system setting read as
 * zero, plus a JSON summary. sample registers one listener on a private HandlerThread and waits
 * for a delayed task to release a latch. It then unregisters the listener and computes variances
 * and a stillness fraction from the buffered readings. The result passes only when no code was
 * added.
 */
package app.bridge;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.util.TaskRunnable2;

public final class SensorSampler implements DataSource {

    public final Context context;

    public SensorSampler(Context context) {
        this.context = context;
    }

    // Mean of the per-axis variances over the three axes of the samples.
    public static double variance(CopyOnWriteArrayList<float[]> values) {
        // Fewer than two samples give 0.0. Each axis uses population variance (dividing by n), and
        // each array needs at least three entries. Example: x readings of 1 and 3 have a mean of 2
        // and a variance of 1; if y and z are constant, the result is 1/3.
        if (values.size() < 2) return 0.0;
        double totalVar = 0.0;
        for (int axis = 0; axis <= 2; axis++) {
            double sum = 0.0;
            for (float[] v : values) sum += v[axis];
            double mean = sum / values.size();
            double sqSum = 0.0;
            for (float[] v : values) {
                double diff = v[axis] - mean;
                sqSum += diff * diff;
            }
            totalVar += sqSum / values.size();
        }
        return totalVar / 3.0;
    }

    @Override
    public final SignalResult sample() {
        // Codes added: 60 when there is no sensor manager, or an accelerometer gave no readings;
        // 61 for no gyroscope; 62 for no pressure sensor; 63 when over 90% of accelerometer
        // samples are near zero; 64 when the setting is zero.
        ArrayList<Integer> detected = new ArrayList<>();
        SensorManager sensorManager =
                (SensorManager) context.getSystemService(StringFog.decrypt("", ""));
        // Without a SensorManager the method returns early with code 60, a false pass flag and a
        // fixed error string instead of a payload.
        if (sensorManager == null) {
            detected.add(60);
            return new SignalResult(detected, false, null, StringFog.decrypt("", ""));
        }

        Sensor accel = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        Sensor baro = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        if (gyro == null) detected.add(61);
        if (baro == null) detected.add(62);

        CopyOnWriteArrayList<float[]> accelData = new CopyOnWriteArrayList<>();
        CopyOnWriteArrayList<float[]> magData = new CopyOnWriteArrayList<>();
        // Single-element arrays let the listener write values back into this method. NaN means
        // nothing was received.
        float[] valueHolder = {Float.NaN};
        float[] sampleHolder = {Float.NaN};

        final CountDownLatch signal = new CountDownLatch(1);
        HandlerThread handlerThread = new HandlerThread(StringFog.decrypt("", ""));
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());

        // One listener instance is used for registration and unregistration.
        final SensorSampleListener listener = new SensorSampleListener(accelData, magData, valueHolder, sampleHolder);
        try {
            // A delay of 0 is SENSOR_DELAY_FASTEST. Callbacks arrive on the handler thread while
            // this thread later reads the buffers, which is why CopyOnWriteArrayList is used.
            if (accel != null) sensorManager.registerListener(listener, accel, 0, handler);
            if (gyro != null) sensorManager.registerListener(listener, gyro, 0, handler);
            if (baro != null) sensorManager.registerListener(listener, baro, 0, handler);
            if (mag != null) sensorManager.registerListener(listener, mag, 0, handler);

            // The delayed task gets the latch and 20 and is posted after 500 ms. await gives up
            // after 600 ms, so if the handler stalls, the wait still ends about 100 ms later.
            handler.postDelayed(new TaskRunnable2(signal, 20), 500L);
            signal.await(600, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt status. The method then carries on with whatever samples were
            // gathered.
            Thread.currentThread().interrupt();
        } finally {
            // finally makes this run even after an interruption. Unregistering before quitting the
            // thread stops callbacks before its looper ends.
            sensorManager.unregisterListener(listener);
            handlerThread.quitSafely();
        }

        double accelVar = variance(accelData);

        float stillFraction = 0f;
        if (accelData.isEmpty()) {
            stillFraction = 0f;
        } else {
            int stillCount = 0;
            for (float[] v : accelData) {
                // A reading counts as still when |x|+|y|+|z| is below 0.05. For example, 0.01,
                // 0.02 and 0.01 sum to 0.04, so that reading counts.
                if (Math.abs(v[0]) + Math.abs(v[1]) + Math.abs(v[2]) < 0.05f) stillCount++;
            }
            stillFraction = (float) stillCount / accelData.size();
        }
        // An empty buffer while an accelerometer is present means it produced nothing in the
        // window. A missing accelerometer adds no code here.
        if (accelData.isEmpty() && accel != null) detected.add(60);
        // The test is strictly greater than 0.9, so 9 still samples out of 10 gives exactly 0.9
        // and adds nothing.
        if (stillFraction > 0.9f) detected.add(63);

        double magVar = variance(magData);

        Float settingFraction = null;
        try {
            android.content.ContentResolver resolver = context.getContentResolver();
            // The default of -1 marks a missing setting. Values are divided by 255, so 255 gives
            // 1.0 and 0 gives 0.0, which is the only value that adds code 64.
            int level = Settings.System.getInt(
                    resolver, StringFog.decrypt("", ""), -1);
            if (level >= 0) settingFraction = level / 255f;
        } catch (Exception e) { /* setting unavailable */ }

        if (settingFraction != null && settingFraction.floatValue() == 0.0f) detected.add(64);

        // NaN means the listener never filled this slot, and the key is then left out of the JSON.
        Float sampleValue = Float.isNaN(sampleHolder[0]) ? null : sampleHolder[0];

        String jsonPayload;
        try {
            JSONObject root = new JSONObject();
            root.put(StringFog.decrypt("", ""), accelVar);
            root.put(StringFog.decrypt("", ""), magVar);
            root.put(StringFog.decrypt("", ""), stillFraction);
            if (settingFraction != null) root.put(StringFog.decrypt("", ""), settingFraction.floatValue());
            root.put(StringFog.decrypt("", ""), baro != null);
            if (sampleValue != null) root.put(StringFog.decrypt("", ""), sampleValue.floatValue());
            jsonPayload = root.toString();
        } catch (Exception e) {
            // If building the JSON fails, a fixed fallback string takes its place. The detected
            // codes are not affected.
            jsonPayload = StringFog.decrypt("", "");
        }

        // The pass flag is true only when no code was recorded, and the error slot is null on this
        // path.
        return new SignalResult(detected, detected.isEmpty(), jsonPayload, null);
    }

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }
}
