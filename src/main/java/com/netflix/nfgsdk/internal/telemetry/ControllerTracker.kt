/*
 * Reports external game controllers to the event logger as they connect and disconnect.
 * Construction registers an input-device listener on a main-looper handler. Each addition is
 * filtered to gamepad or joystick sources, probed for its controls, logged as a connected event
 * and kept in a map by device id. Each removal looks that event up and logs a matching
 * disconnected event, and scanDevices runs the add path for devices already present.
 */
package com.netflix.nfgsdk.internal.telemetry

import android.content.Context
import android.hardware.Sensor
import android.hardware.input.InputManager
import android.os.Handler
import android.os.Looper
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.ExternalControllerConnected
import com.netflix.cl.model.event.discrete.game.mobile.ExternalControllerDisconnected
import com.netflix.cl.model.game.mobile.ControllerCharacteristics

/** Detects and sends controller connection events, on device connect/disconnect.
 *
 * Only controllers are tracked, keyboards and mice are ignored.
 */
class ControllerTracker(
    context: Context,
    private val sessionIdProvider: () -> String?,
) {

    /**
     * Only ids stored here can later produce a disconnected event, whose fields are copied from
     * the stored entry.
     */
    private val connectedControllers = mutableMapOf<Int, ExternalControllerConnected>()

    private val listener = object : InputManager.InputDeviceListener {
        override fun onInputDeviceAdded(deviceId: Int) = addController(deviceId)

        // Changes are ignored, so characteristics are probed only on addition or scan.
        override fun onInputDeviceChanged(deviceId: Int) = Unit

        override fun onInputDeviceRemoved(deviceId: Int) = removeController(deviceId)
    }

    init {
        // Without the InputManager service no listener is registered, and only scanDevices can
        // report controllers.
        ContextCompat.getSystemService(context, InputManager::class.java)
            ?.registerInputDeviceListener(listener, Handler(Looper.getMainLooper()))
    }

    private fun addController(deviceId: Int) {
        val device = InputDevice.getDevice(deviceId) ?: return

        // Each mask test needs every bit of its source constant, so a device matching neither,
        // such as a keyboard or mouse, returns here.
        if (
            device.sources and InputDevice.SOURCE_GAMEPAD != InputDevice.SOURCE_GAMEPAD &&
            device.sources and InputDevice.SOURCE_JOYSTICK != InputDevice.SOURCE_JOYSTICK
        ) {
            return
        }

        val id = device.productId.toString()
        val name = device.name
        val controllerNbr = device.controllerNumber.toLong()
        val keys = device.keyCharacterMap

        /** buttons A, B, X, Y */
        val hasFaceButtons = device.hasKeys(
            KeyEvent.KEYCODE_BUTTON_A,
            KeyEvent.KEYCODE_BUTTON_B,
            KeyEvent.KEYCODE_BUTTON_X,
            KeyEvent.KEYCODE_BUTTON_Y,
        ).all { it }

        // hasKeys returns one flag per requested key, so !any{!it} here and none{it == false}
        // below both mean every listed key exists. The d-pad counts when all four direction keys
        // exist or, failing that, when both hat axes have motion ranges.
        val hasDPad =
            (!device.hasKeys(
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT,
            ).any { !it }) || (
                device.getMotionRange(MotionEvent.AXIS_HAT_X) != null &&
                    device.getMotionRange(MotionEvent.AXIS_HAT_Y) != null
                )

        /** L1 button */
        val hasLeftShoulder =
            device.hasKeys(KeyEvent.KEYCODE_BUTTON_L1).none { it == false }

        /** R1 button */
        val hasRightShoulder =
            device.hasKeys(KeyEvent.KEYCODE_BUTTON_R1).none { it == false }

        /** L2 button or trigger, depending on the controller. */
        val hasLeftTrigger =
            (
                !device.hasKeys(KeyEvent.KEYCODE_BUTTON_L2)
                    .any { it == false }
                ) || device.getMotionRange(MotionEvent.AXIS_LTRIGGER) != null

        /** R2 button or trigger, depending on the controller. */
        val hasRightTrigger =
            (
                !device.hasKeys(KeyEvent.KEYCODE_BUTTON_R2)
                    .any { it == false }
                ) || device.getMotionRange(MotionEvent.AXIS_RTRIGGER) != null

        /** home button or mode button. */
        val hasNgpNav = device.hasKeys(KeyEvent.KEYCODE_HOME).all { it } ||
            device.hasKeys(KeyEvent.KEYCODE_BUTTON_MODE).all { it }

        /** left stick */
        val hasLeftStick =
            device.getMotionRange(MotionEvent.AXIS_X) != null &&
                device.getMotionRange(MotionEvent.AXIS_Y) != null

        /** right stick */
        val hasRightStick = (
            device.getMotionRange(MotionEvent.AXIS_Z) != null &&
                device.getMotionRange(MotionEvent.AXIS_RZ) != null
            ) || (
            device.getMotionRange(MotionEvent.AXIS_RX) != null &&
                device.getMotionRange(MotionEvent.AXIS_RY) != null
            )

        // In the flags above, a trigger counts as either its L2/R2 key or its analog axis. A stick
        // needs both axes of a pair, and the right stick accepts Z/RZ or RX/RY.
        val hasMicrophone = device.hasMicrophone()

        val hasVibration =
            device.vibratorManager.vibratorIds.isNotEmpty()

        val hasSensors =
            device.sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE).isNotEmpty()

        // Arguments are positional, so their order must follow ControllerCharacteristics'
        // parameters, not the order the flags were computed in.
        ControllerCharacteristics(
            hasFaceButtons,
            hasDPad,
            hasLeftShoulder,
            hasSensors,
            hasRightTrigger,
            hasRightShoulder,
            hasRightStick,
            hasVibration,
            hasLeftStick,
            hasLeftTrigger,
            hasNgpNav,
            hasMicrophone,
        ).also { characteristics ->
            ExternalControllerConnected(
                characteristics,
                id,
                name,
                controllerNbr,
                sessionIdProvider.invoke(),
                null
            ).also {
                // Re-adding a stored id, for example through scanDevices, replaces the entry and
                // logs another connected event.
                connectedControllers[deviceId] = it
                Logger.logEvent(it)
            }
        }
    }

    private fun removeController(deviceId: Int) {
        // Ids never stored, such as keyboards or mice, yield null and log nothing.
        connectedControllers.remove(deviceId)?.let {
            ExternalControllerDisconnected(
                it.controllerCharacteristics,
                it.controllerId,
                it.controllerName,
                it.controllerNbr,
                sessionIdProvider.invoke(),
                null
            ).also {
                Logger.logEvent(it)
            }
        }
    }

    /**
     * Runs addController for every currently known device id, covering devices attached before any
     * callback.
     */
    fun scanDevices() = InputDevice.getDeviceIds().forEach(::addController)
}
