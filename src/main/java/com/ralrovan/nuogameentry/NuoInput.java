/*
 * Translates the game activity's input events into NuoApplicationJNI calls: touches go to
 * touchEvent, and mouse events to mouseEvent and scrollWheelEvent. Keys and gamepad buttons go to
 * the key or button events, and gamepad sticks to analog changes. Every handler returns false,
 * leaving the event to Android, until the activity reports its view initialized. Between events,
 * the only state kept is whether the mouse hovers over the view and which buttons were held at the
 * last mouse press.
 */
package com.ralrovan.nuogameentry;

import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Hands the game activity's touch, mouse, key and gamepad input to the game engine.
 */
class NuoInput
{
    // Event types passed to the engine with touch and mouse events.
    static final int EVENT_DOWN = 0;
    /**
     * The engine receives these numbers as the event type of touch and mouse events.
     */
    static final int EVENT_UP = 1;
    static final int EVENT_MOVE = 2;
    static final int EVENT_CANCEL = 3;

    // Gamepad axes reported to the engine, by MotionEvent axis id.
    private static final int[] GAMEPAD_AXES = {
            MotionEvent.AXIS_X, MotionEvent.AXIS_Y, MotionEvent.AXIS_Z, MotionEvent.AXIS_RZ,
            MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_HAT_X, MotionEvent.AXIS_HAT_Y
    };

    private final NuoActivityGame mActivity;
    /**
     * Set by hover enter and cleared by hover exit; each mouse event passes on the value it had
     * before that event.
     */
    private boolean mMouseEntered = false;
    /**
     * Holds the buttons held at the last mouse press, which are reported again with the release
     * and then cleared.
     */
    private int mMouseButtons = 0;

    NuoInput(NuoActivityGame activity)
    {
        mActivity = activity;
    }

    /**
     * Reports every connected gamepad, joystick and alphabetic keyboard to the engine.
     */
    public void initializeGamepads()
    {
        for (int deviceId : InputDevice.getDeviceIds())
        {
            InputDevice device = InputDevice.getDevice(deviceId);
            // Ids whose device can no longer be found are skipped, and so are virtual devices.
            if (device == null || device.isVirtual())
                continue;

            boolean gamepad = isGamepad(device.getSources());
            boolean keyboard = device.getKeyboardType() == InputDevice.KEYBOARD_TYPE_ALPHABETIC;
            // A device that is both gamepad and keyboard is reported as a gamepad; the keyboard
            // flag is true only for keyboards that are not gamepads.
            if (gamepad || keyboard)
                NuoApplicationJNI.gamepadConnected(deviceId, keyboard && !gamepad, device.getVendorId(), device.getProductId());
        }
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        if (!mActivity.isViewInitialized())
            return false;

        // Mouse events that reach the touch handler go to onMouseEvent and are never treated as
        // touches.
        if (event.isFromSource(InputDevice.SOURCE_MOUSE))
            return onMouseEvent(event);

        int type;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                type = EVENT_DOWN;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                type = EVENT_UP;
                break;
            case MotionEvent.ACTION_MOVE:
                type = EVENT_MOVE;
                break;
            case MotionEvent.ACTION_CANCEL:
                type = EVENT_CANCEL;
                break;
            // Any other action is left to Android.
            default:
                return false;
        }

        if (type == EVENT_MOVE)
        {
            // A move carries every pointer.
            for (int i = 0; i < event.getPointerCount(); i++)
                NuoApplicationJNI.touchEvent(type, event.getPointerId(i), false, event.getX(i), event.getY(i));
        }
        else
        {
            // Down, up and cancel report only the pointer the action names; for example, a second
            // finger lifting gives ACTION_POINTER_UP with that finger's index while the first
            // finger stays down.
            int index = event.getActionIndex();
            // A release soon after the press is a tap.
            boolean tap = type == EVENT_UP && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout();
            // If the tap timeout is 100 ms, a release 80 ms after the press is sent with tap true,
            // and one at 150 ms with tap false. The down time is that of the gesture's first
            // press, so a later finger's release is timed from it.
            NuoApplicationJNI.touchEvent(type, event.getPointerId(index), tap, event.getX(index), event.getY(index));
        }
        return true;
    }

    public boolean onGenericMotionEvent(MotionEvent event)
    {
        if (!mActivity.isViewInitialized())
            return false;

        // A gamepad or joystick move reports all eight axes each time, changed or not, and is
        // consumed before any mouse check.
        if (isGamepad(event.getSource()) && event.getActionMasked() == MotionEvent.ACTION_MOVE)
        {
            for (int axis : GAMEPAD_AXES)
                NuoApplicationJNI.gamepadAnalogChanged(event.getDeviceId(), axis, event.getAxisValue(axis));
            return true;
        }

        if (event.isFromSource(InputDevice.SOURCE_MOUSE))
            return onMouseEvent(event);

        // Other generic motions go back to Android unhandled.
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (!mActivity.isViewInitialized())
            return false;

        // Once the view is ready, every key is passed on and reported handled, with gamepad
        // buttons kept apart by device id.
        if (KeyEvent.isGamepadButton(keyCode))
            NuoApplicationJNI.gamepadButtonDownEvent(event.getDeviceId(), keyCode);
        else
            NuoApplicationJNI.keyDownEvent(keyCode);
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (!mActivity.isViewInitialized())
            return false;

        if (KeyEvent.isGamepadButton(keyCode))
            NuoApplicationJNI.gamepadButtonUpEvent(event.getDeviceId(), keyCode);
        else
            NuoApplicationJNI.keyUpEvent(keyCode);
        return true;
    }

    private boolean onMouseEvent(MotionEvent event)
    {
        // This is read before the switch, so a hover enter or exit changes only the value that
        // later events carry.
        boolean alreadyEntered = mMouseEntered;
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_SCROLL:
                NuoApplicationJNI.scrollWheelEvent(event.getAxisValue(MotionEvent.AXIS_HSCROLL), event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                return true;
            case MotionEvent.ACTION_HOVER_ENTER:
                mMouseEntered = true;
                return true;
            case MotionEvent.ACTION_HOVER_EXIT:
                mMouseEntered = false;
                return true;
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_MOVE:
                // The pressed flag is true whenever any button is held, so a drag differs from a
                // hover move only in that flag and the button state.
                NuoApplicationJNI.mouseEvent(EVENT_MOVE, event.getButtonState(), event.getButtonState() != 0, event.getX(), event.getY(), false, false, alreadyEntered);
                return true;
            case MotionEvent.ACTION_DOWN:
                // The buttons held at the press are the ones released by the next ACTION_UP.
                mMouseButtons = event.getButtonState();
                NuoApplicationJNI.mouseEvent(EVENT_DOWN, mMouseButtons, true, event.getX(), event.getY(), false, false, alreadyEntered);
                return true;
            case MotionEvent.ACTION_UP:
                // The release sends the buttons saved at the press, because at ACTION_UP
                // getButtonState() no longer includes the button just released.
                NuoApplicationJNI.mouseEvent(EVENT_UP, mMouseButtons, false, event.getX(), event.getY(), false, false, alreadyEntered);
                mMouseButtons = 0;
                return true;
            default:
                return false;
        }
    }

    private static boolean isGamepad(int sources)
    {
        // The whole mask is compared rather than any shared bit, so a device that shares only the
        // source-class bits, such as a keyboard, does not count as a gamepad.
        return (sources & InputDevice.SOURCE_GAMEPAD) == InputDevice.SOURCE_GAMEPAD
                || (sources & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK;
    }
}
