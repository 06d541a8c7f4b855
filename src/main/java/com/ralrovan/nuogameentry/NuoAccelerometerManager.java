/*
 * Keeps one process-wide instance that reads the accelerometer and rotation-vector sensors and
 * forwards their latest values to native code. onCreate must run first with an activity. start
 * then gets the sensor manager and sensors on the UI thread and registers one shared listener, and
 * stop unregisters it and clears them. onPause and onResume only unregister and re-register. The
 * listener overwrites the acceleration and angle arrays, and sendData pushes both whenever either
 * sensor is held. The static entry points catch NullPointerException, so before onCreate they give
 * zeros or false instead of throwing.
 */
package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

/**
 *
 *   System hardware for accelerometer that only sends and receives data when native code is 'started'.
 *
 */
public class NuoAccelerometerManager {

	// ----- C O N S T A N T S -----

	private static boolean LOG_ENABLED = true;


	// ----- M E M B E R S -----

	private float[] mAcceleration = {0.0f, 0.0f, 0.0f};

	/**
	 * Filled from the rotation-vector sensor's orientation angles in radians, not from a
	 * gyroscope's rotation rates.
	 */
	private float[] mGyro = {0.0f, 0.0f, 0.0f};

	/**
	 * Reused across events, so trimming a longer rotation vector to four values allocates nothing
	 * per event.
	 */
	private float[] mTruncatedRotationVector = new float[4];

	private Sensor mAccelSensor, mGyroSensor;

	private Activity mActivity;

	/**
	 * Set once at least one sensor is registered. It stops a second registration, and
	 * unregistering does nothing while it is false.
	 */
	private boolean mbRegistered = false;

	private SensorManager mSensorManager;

	private int mSensorDelay = SensorManager.SENSOR_DELAY_GAME; // Or: SENSOR_DELAY_NORMAL or SENSOR_DELAY_UI or SENSOR_DELAY_FASTEST

	// Stores the latest readings, read back by sendData()
	private SensorEventListener mSensorsListener = new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int i) {
		}

		@Override
		public void onSensorChanged(SensorEvent sensorEvent) {
			// Both sensors deliver to this one listener, so the event's sensor type decides which
			// array is overwritten.
			if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				mAcceleration[0] = sensorEvent.values[0];
				mAcceleration[1] = sensorEvent.values[1];
				mAcceleration[2] = sensorEvent.values[2];
			} else if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {// Calculate the rotation
				float[] r = new float[9];
				if (sensorEvent.values.length > 4) {
					// Only the first 4 values of the rotation vector are passed on
					System.arraycopy(sensorEvent.values, 0, mTruncatedRotationVector, 0, 4);
					SensorManager.getRotationMatrixFromVector(r, mTruncatedRotationVector);
				} else {
					SensorManager.getRotationMatrixFromVector(r, sensorEvent.values);
				}

				// Remap the axes to match the display rotation
				float[] rrm = new float[9];
				final int rotation = mActivity.getWindowManager().getDefaultDisplay().getRotation();
				// Upright and upside-down displays swap the X and Y axes; the two landscape
				// rotations keep them as they are.
				switch (rotation) {
					case Surface.ROTATION_0:
					case Surface.ROTATION_180:
						SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_Y, SensorManager.AXIS_X, rrm);
						break;
					case Surface.ROTATION_90:
					case Surface.ROTATION_270:
						SensorManager.remapCoordinateSystem(r, SensorManager.AXIS_X, SensorManager.AXIS_Y, rrm);
						break;
				}

				float rotationAngles[] = {0, 0, 0};
				SensorManager.getOrientation(rrm, rotationAngles); // Convert rotation to angles in radians

				mGyro[0] = rotationAngles[1]; // pitch
				mGyro[1] = rotationAngles[2]; // roll
				mGyro[2] = rotationAngles[0]; // yaw
			}
		}
	};

	// ----- S I N G L E T O N -----
	private static NuoAccelerometerManager mSingleton;

	// ----- M E T H O D S -----

	private NuoAccelerometerManager(Activity activity) {
		mActivity = activity;
	}

	/**
	 * Returns the live array, not a copy, so callers see later sensor updates. Before onCreate, it
	 * returns a new zero-filled array.
	 */
	public static float[] getAcceleration() {
		try {
			return mSingleton.mAcceleration;
		} catch (NullPointerException e) {
			return new float[]{0.0f, 0.0f, 0.0f};
		}
	}

	public static float[] getGyro() {
		try {
			return mSingleton.mGyro;
		} catch (NullPointerException e) {
			return new float[]{0.0f, 0.0f, 0.0f};
		}
	}

	/**
	 * Queries the system service afresh instead of using mSensorManager, so the answer holds even
	 * before start or after stop.
	 */
	private boolean internalIsAccelerometerAvailable() {
		SensorManager sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometerSensor = null;
		if (sensorManager != null) {
			accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		return sensorManager != null && accelerometerSensor != null;
	}

	/**
	 * Only checks that start obtained the manager and sensor, not that a listener is registered,
	 * so it stays true while paused.
	 */
	private boolean internalIsAccelerometerUpdating() {
		return mSensorManager != null && mAccelSensor != null;
	}

	private boolean internalIsGyroAvailable()
	{
		SensorManager sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
		Sensor rotationVectorSensor = null;
		if (sensorManager != null) {
			rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		}
		return sensorManager != null && rotationVectorSensor != null;
	}

	private boolean internalIsGyroUpdating() {
		return mSensorManager != null && mGyroSensor != null;
	}

	/**
	 * Needs mSensorManager, which only start sets, so before start or after stop this does nothing
	 * even when called from onResume.
	 */
	private void internalRegisterHardwareListeners() {
		if (!mbRegistered) {
			if (mSensorManager != null && internalIsAccelerometerAvailable()) {
				mSensorManager.registerListener(mSensorsListener, mAccelSensor, mSensorDelay);
				mbRegistered = true;
			}

			if (mSensorManager != null && internalIsGyroAvailable()) {
				mSensorManager.registerListener(mSensorsListener, mGyroSensor, mSensorDelay);
				mbRegistered = true;
			}

			if (LOG_ENABLED) {
				if (mbRegistered == true) {
					NuoLog.log("Registered Accelerometer Hardware Listeners");
				}
			}
		}
	}

	/**
	 * Does nothing if a manager is already held, so repeated start calls do not register the
	 * listener twice.
	 */
	private void internalStart() {
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				if (mSensorManager == null) {
					mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
					if (mSensorManager != null) {
						mAccelSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
						mGyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
						if (LOG_ENABLED) {
							NuoLog.log("Starting Accelerometer Updates");
						}
						internalRegisterHardwareListeners();
					}
				}
			}
		});
	}

	/**
	 * Runs on the same UI thread as start, keeping the two in call order. It unregisters before
	 * clearing the manager because unregistering needs it.
	 */
	private void internalStop() {
		mActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run() {
				if (LOG_ENABLED) {
					NuoLog.log("Stopping Accelerometer Updates");
				}
				internalUnregisterHardwareListeners();
				mSensorManager = null;
				mAccelSensor = null;
				mGyroSensor = null;
			}
		});
	}

	/**
	 * Unregistering by listener alone removes it from both the accelerometer and the
	 * rotation-vector sensor in one call.
	 */
	private void internalUnregisterHardwareListeners() {
		if (mbRegistered) {
			if (mSensorManager != null) {
				mSensorManager.unregisterListener(mSensorsListener);
			}
			mbRegistered = false;

			if (LOG_ENABLED) {
				if (mbRegistered == false) {
					NuoLog.log("Unregistered Accelerometer Hardware Listeners");
				}
			}
		}
	}

	public static boolean isAccelerometerAvailable() {
		try {
			return mSingleton.internalIsAccelerometerAvailable();
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isAccelerometerUpdating() {
		try {
			return mSingleton.internalIsAccelerometerUpdating();
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isGyroAvailable() {
		try {
			return mSingleton.internalIsGyroAvailable();
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static boolean isGyroUpdating() {
		try {
			return mSingleton.internalIsGyroUpdating();
		} catch (NullPointerException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Only the first activity is kept; later calls with another activity leave the existing
	 * instance unchanged.
	 */
	public static void onCreate(Activity activity) {
		if (mSingleton == null) // only allocate one copy:
		{
			mSingleton = new NuoAccelerometerManager(activity);
		}
	}

	/**
	 * Keeps the manager and sensors, so onResume can register again without another start.
	 */
	public static void onPause()    // stop the listeners
	{
		unregisterHardwareListeners();
	}

	public static void onResume()   // restart the listeners
	{
		registerHardwareListeners();
	}

	public static void registerHardwareListeners() {
		try {
			mSingleton.internalRegisterHardwareListeners();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends both triples in one call; a sensor that is missing or has not reported yet contributes
	 * zeros.
	 */
	public static void sendData() {
		if (isAccelerometerUpdating() || isGyroUpdating()) {
			float[] accValues = getAcceleration();
			float[] gyroValues = getGyro();
			NuoApplicationJNI.setAccelerometerData(accValues[0], accValues[1], accValues[2], gyroValues[0], gyroValues[1], gyroValues[2]);
		}
	}

	public static void start() {
		try {
			mSingleton.internalStart();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public static void stop() {
		try {
			mSingleton.internalStop();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	public static void unregisterHardwareListeners() {
		try {
			mSingleton.internalUnregisterHardwareListeners();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
