package com.ralrovan.nuogameentry;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A class for on-screen TextField interactions.
 *
 * The TextField manages global state via a single instance referred to as the
 * singleton.
 *
 * By default, no TextField is instantiated.
 *
 * Calling {@link #onCreate(Activity)} passing in the current Activity will
 * create the underlying TextField and add it to the given Activity.
 *
 * The singleton is notified of lifecycle events, such as onPause and onResume.
 *
 * The native runtime calls the open and close methods on the singleton.
 */
public class TextField {
    // MARK: TextField

    private static final boolean LOG_ENABLED = false;

    // The owning Activity
    private Activity mActivity;


    /**
     * Class constructor.
     *
     * @param activity The owning Activity.
     */
    private TextField(Activity activity) {
        // All views and the keyboard service are created here on the calling thread, so onCreate
        // must be called from the UI thread. Later changes are posted with runOnUiThread.
        mActivity = activity;

        mTextEditField = new EditText(mActivity.getApplicationContext()) {
            @Override
            public boolean onKeyPreIme(int keyCode, KeyEvent event) {
                // While open, the back key is consumed and reported as cancel (3) with the current
                // text. Returning true keeps the keyboard's own back handling from running, so the
                // field stays visible until close() is called.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mIsOpen) {
                    keyboardTextEvent(3, mTextEditField.getText().toString());
                    return true;
                }
                // Pass through all other events
                return super.dispatchKeyEvent(event);
            }
        };

        mSidePanel = new ImageButton(mActivity.getApplicationContext());

        mKeyboard = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Add text field
        mActivity.addContentView(mTextEditField, params);

        // Add complementary side panels to bleed into the insets
        mActivity.addContentView(mSidePanel, params);

        // Starts the field hidden and disabled. The change is posted to the UI thread, so it
        // applies after the constructor returns.
        internalClose();

        // Update text changed event.
        mTextEditField.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Events are forwarded only while open. Text set during internalOpen, before
                // mIsOpen becomes true, does not produce a change event; native code receives the
                // open event (0) instead.
                if (mIsOpen)
                    keyboardTextEvent(1, mTextEditField.getText().toString());
            }
        });

        // Set on editor action listener
        TextView.OnEditorActionListener textAction = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (mIsOpen)
                    keyboardTextEvent(2, mTextEditField.getText().toString());
                // Returning false lets TextView run its default action for the editor action after
                // the accept event (2) is sent.
                return false;
            }
        };
        mTextEditField.setOnEditorActionListener(textAction);

        // The constructor installs this filter on the field. internalOpen replaces the filter
        // array on every open but keeps this same instance first.
        mInputFilter = new KeyboardInputFilter(mTextEditField);

        // Update the keyboard height but only on changes.
        final View decorView = mActivity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mIsOpen) {
                        Rect r = new Rect();
                        // r will be populated with the coordinates of the view
                        // area still visible.
                        decorView.getWindowVisibleDisplayFrame(r);

                        float rootViewHeight = decorView.getRootView().getHeight();
                        // Hidden height is the root height minus the visible frame. Example: root
                        // 2400 px, visible 1500 px gives 900 px, a ratio of 0.375.
                        float keyboardHeight = rootViewHeight - (r.bottom - r.top); // this is the height in pixels
                        float heightDiff = keyboardHeight / rootViewHeight;

                        Dimensions dimensions = new Dimensions();

                        calculateControlDimensions(r, dimensions, decorView);
                        mTextEditField.setX(dimensions.leftInset);
                        mTextEditField.setMinimumWidth(dimensions.width);
                        updateSidePanelDimensions((int)rootViewHeight,
                                                  dimensions.leftInset,
                                                  dimensions.rightEdge,
                                                  dimensions.width,
                                                  decorView.getRootView().getWidth());

                        // Exact float comparison. Native code is notified only when the ratio
                        // differs from the last reported value, not on every layout pass.
                        if (heightDiff != mHomogeneousKeyboardHeight) {
                            mHomogeneousKeyboardHeight = heightDiff;
                            keyboardHeight(heightDiff);
                        }
                    }
                }
            });
    }

    // MARK: Native Entry Points

    /**
     * Closes the text field.
     */
    public static void close() {
        try {
            // A call before onCreate hits a null singleton. It is logged and ignored rather than
            // thrown to native code.
            mSingleton.internalClose();
        } catch(NullPointerException e) {
            NuoLog.reportError("Uninitialized singleton member.", e);
        }
    }

    /**
     * Creates the text field singleton on the given activity.
     */
    public static void onCreate(Activity activity) {
        // Each call replaces the singleton. The static entry points always act on the most recent
        // Activity.
        mSingleton = new TextField(activity);
    }

    /**
     * Releases the text field on pause.
     */
    public static void onPause() {
        try {
            mSingleton.internalOnPause();
        } catch(NullPointerException e) {
            NuoLog.reportError("Uninitialized singleton member.", e);
        }
    }

    /**
     * Restores the text field on resume.
     */
    public static void onResume() {
        try {
            mSingleton.internalOnResume();
        } catch(NullPointerException e) {
            NuoLog.reportError("Uninitialized singleton member.", e);
        }
    }

    /**
     * Opens the text field
     *
     * @param text The initial value.
     * @param x The left coordinate as seen on-screen.
     * @param y The top coordinate as seen on-screen.
     * @param width The width of the text field.
     * @param height The height of the text field.
     * @param contentType The field type: 0 for free text, 1 for e-mail-like text,
     *                    2 for alphanumerics not starting with a digit.
     * @param secure If true, text will be masked.
     * @param maxLength Maximum length. If 0 or less then no limit is observed.
     */
    public static void open(String text, int x, int y, int width, int height, int contentType, boolean secure, int maxLength) {
        try {
            mSingleton.internalOpen(text, x, y, width, height, contentType, secure, maxLength);
        } catch(NullPointerException e) {
            NuoLog.reportError("Uninitialized singleton member.", e);
        }
    }

    /**
     * Sets the position of an open text field.
     */
    public static void setPosition(int x, int y, int width, int height) {
        try {
            mSingleton.internalSetPosition(x, y, width, height);
        } catch(NullPointerException e) {
            NuoLog.reportError("Uninitialized singleton member.", e);
        }
    }

    /**
     * Sets the text of an open text field.
     */
    public static void setText(String text) {
        try {
            mSingleton.internalSetText(text);
        } catch(NullPointerException e) {
            NuoLog.reportError("Uninitialized singleton member.", e);
        }
    }

    // MARK: Singleton

    /**
     * The singleton instance.
     * Set in onCreate() and used by all static entry points.
     */
    private static TextField mSingleton = null;

    // MARK: Fields

    /**
     * Reports the keyboard's height as a ratio of the root view height.
     */
    public static native void keyboardHeight(float height);

    /**
     * Reports a keyboard event (0 open, 1 text changed, 2 accept, 3 cancel) with the current text.
     */
    public static native void keyboardTextEvent(int event, String text);

    // The on-screen keyboard
    private InputMethodManager mKeyboard = null;

    // Input filtering for allowed characters
    private KeyboardInputFilter mInputFilter = null;

    // Panel covering the system window inset beside the text field
    private ImageButton mSidePanel = null;

    // The text view underlying the entry view
    private EditText mTextEditField = null;

    // Whether the text entry box is currently open
    private boolean mIsOpen = false;

    // The last reported height of the keyboard as a ratio of the root view height
    private float mHomogeneousKeyboardHeight = 0.0F;

    private class KeyboardInputFilter implements InputFilter {

        // Variables.
        private String allowedChars = "";
        private int mode = 0;

        KeyboardInputFilter(EditText editText) {
            editText.setFilters(new InputFilter[] { this });
        }

        private boolean isAllowedChar(char c) {
            // An empty set means every character is accepted (mode 0, or before any mode is set).
            if (allowedChars.isEmpty()) return true;

            // In mode 2 a digit is refused only while the field is empty, which blocks a leading
            // digit. The check reads the current field text, not the insertion position.
            if ((mode == 2) &&
                (mTextEditField.getText().toString().isEmpty()) &&
                ((c >= '0') && (c <= '9')))
                return false;

            for (int i = 0; i < allowedChars.length(); i++) {
                if (allowedChars.charAt(i) == c) return true;
            }
            return false;
        }

        // Methods.
        public void setMode(int mode) {
            // An unknown mode leaves allowedChars from the previous mode but still stores the new
            // mode number.
            switch (mode) {
                case 0: allowedChars = ""; break;
                case 1: allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_.@-+"; break;
                case 2: allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"; break;
            }
            this.mode = mode;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Each character is checked on its own: the run is kept whole (null) when all are allowed,
            // else only its allowed characters are. In mode 2 a digit after a kept character is not
            // a leading digit, so it is kept too.
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                if (isAllowedChar(source.charAt(i)) || (kept.length() > 0 && allowedChars.indexOf(source.charAt(i)) >= 0)) kept.append(source.charAt(i));
            }
            return kept.length() == end - start ? null : kept;
        }
    };

    private class Dimensions {
        public int width;
        public int leftInset;
        public int rightEdge;
    };

    // MARK: Lifecycle

    /**
     * Close the on-screen text entry field.
     *
     * <br>
     * Applies directly to the {@link #mTextEditField} member.
     */
    private void internalClose() {
        mActivity.runOnUiThread(new Runnable() {
        	
           @Override
           public void run() {
              if(mTextEditField != null) {
                 mTextEditField.setVisibility(View.INVISIBLE);
                 mTextEditField.setEnabled(false);
                 // Clearing happens before mIsOpen is reset. If the field was open, this sends a
                 // text-changed event (1) with empty text.
                 mTextEditField.setText("");
                 mSidePanel.setVisibility(View.INVISIBLE);
                 mIsOpen = false;
              }
           }
        });
    }

    /**
     * Called when the Activity leaves the foreground; closes the text field.
     */
    private void internalOnPause() {
        internalClose();
    }

    /**
     * Called when the Activity returns to the foreground.
     *
     * If the text field is visible, shows the soft keyboard again after a short delay.
     */
    private void internalOnResume() {
        if (mTextEditField.getVisibility() == View.VISIBLE) {
            // Daemon timer so it never keeps the process alive. It first fires after 500 ms; the
            // task cancels the timer on its first UI-thread run, so the 10 s period only matters
            // if that run is delayed.
            final Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mKeyboard.showSoftInput(mTextEditField, 0);
                            timer.cancel();
                            timer.purge();
                        }
                    });
                }
            }, 500, 10000);
        }
    }

    /**
     * Open the on-screen entry field with an initial value, position, size,
     * content type, secure text entry and max length.
     *
     * Causes the text rendering view to become visible.
     *
     * Done on the UI thread.
     *
     */
    private void internalOpen(final String text, final int x, final int y,
                              final int width, final int height,
                              final int contentType, final boolean secure, final int maxLength) {

        mActivity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
              // Field-specific state info
              int inputType;

              // Set up keyboard
              switch (contentType) {

                 case 0: // TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_NO_SUGGESTIONS, password variation if secure
                     inputType = 0x00080001 | (secure ? 0x00000080 : 0x00000000);
                     mInputFilter.setMode(0); break;
                 case 1: // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_EMAIL_ADDRESS | TYPE_TEXT_FLAG_NO_SUGGESTIONS
                     mInputFilter.setMode(1);
                     inputType = 0x00080021;
                     break;
                 case 2: // TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_NO_SUGGESTIONS, password or visible password variation
                     inputType = 0x00080001 | (secure ? 0x00000080 : 0x00000090);
                     mInputFilter.setMode(2);
                     break;
                 // No setMode call here, so the filter keeps whatever mode the previous open left.
                 default: // TYPE_TEXT_FLAG_NO_SUGGESTIONS
                     inputType = 0x00080000;
                     break;
              }

              // Text is set while mIsOpen is still false when opening from closed, so no change
              // event fires for the initial value.
              mTextEditField.setText(text);
              mTextEditField.setInputType(inputType);
              // Keeps the keyboard from replacing the game view with a full-screen extract editor,
              // for example in landscape.
              mTextEditField.setImeOptions(mTextEditField.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
              mTextEditField.setSingleLine();
              // A maxLength of 0 or less installs only the character filter. Otherwise a
              // LengthFilter is appended after it.
              if( maxLength <= 0)
                  mTextEditField.setFilters(new InputFilter[]{mInputFilter});
              else
                  mTextEditField.setFilters(new InputFilter[]{mInputFilter, new InputFilter.LengthFilter(maxLength)});
              mTextEditField.setEnabled(true);
              mTextEditField.setVisibility(View.VISIBLE);
              mTextEditField.setX(x);
              mTextEditField.setY(y);

              // Size event triggered from recalculation will set size.
              mTextEditField.setMinimumWidth(width);
              mTextEditField.setMaxWidth(width);
              mTextEditField.setMinimumHeight(height);
              mTextEditField.setTextColor(Color.BLACK);

              updateBackgroundColor();

              // Reset the cursor drawable resource through reflection
              try {
                  Field f = TextView.class
                      .getDeclaredField( "mCursorDrawableRes");
                  f.setAccessible( true );
                  // Any failure here is ignored so that opening continues where the private field
                  // is absent or inaccessible.
                  f.set( mTextEditField, 0 );
              }
              catch( Exception e )
              {
              }

              mTextEditField.requestFocus();
              // Places the cursor after the initial text.
              mTextEditField.setSelection(mTextEditField.length());

              mKeyboard.showSoftInput(mTextEditField, InputMethodManager.SHOW_IMPLICIT);
              keyboardTextEvent(0, text); // open event

              internalOpenSidePanel();

              // Set last so that text changes made during setup are not reported as edits.
              mIsOpen = true;
           }
        });
    }

    /**
     * Opens the side panel with the correct theme.
     *
     */
    private void internalOpenSidePanel() {
        TypedValue typedValue = new TypedValue();
        NuoHelpers.getApplicationContext().getTheme().resolveAttribute(android.R.attr.windowBackground, typedValue, true);
        // windowBackground may resolve to a color or to a resource. Only the color case uses
        // typedValue.data directly.
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // windowBackground is a color
            int color = typedValue.data;
            mSidePanel.setBackgroundColor( color );
        } else {
            // windowBackground is not a color, probably a drawable

            Drawable drawable = mActivity.getResources().getDrawable(typedValue.resourceId);
            mSidePanel.setImageDrawable(drawable);
        }
        mSidePanel.setVisibility(View.VISIBLE);
    }

    /**
     * Set the position of the on-screen text entry field.
     *
     * <br>
     * Applies directly to the {@link #mTextEditField} member.
     */
    private void internalSetPosition(final int x, final int y, final int width, final int height) {
        mActivity.runOnUiThread(new Runnable() {
        	
           @Override
           public void run() {
              // Padding is in pixels, 10 horizontal and 15 vertical.
              mTextEditField.setPadding(10, 15, 10, 15);
              mTextEditField.setMinimumWidth(width);
              mTextEditField.setMinimumHeight(height);

              // Read before setX/setY move the view, so the offset uses the field's previous
              // layout bottom.
              float bottom = mTextEditField.getBottom();
              mTextEditField.setX(x);
              mTextEditField.setY(y - bottom);
           }
        });

    }

    /**
     * Sets the text entry value
     *
     * <br>
     * Applies directly to the {@link #mTextEditField} member.
     */
    private void internalSetText(final String text) {
        mActivity.runOnUiThread(new Runnable() {

           @Override
           public void run() {
              mTextEditField.setText(text);
           }
        });
    }

    /**
     * Calculate the text field's left inset, width and right edge from the root view's
     * width and system window insets.
     */
    private void calculateControlDimensions(Rect viewRect,
                                            Dimensions dimensions,
                                            View activityView) {
        dimensions.leftInset = 0;
        dimensions.rightEdge = 0;
        dimensions.width = 0;

        WindowInsets winsets = activityView.getRootWindowInsets();
        int leftInset = winsets.getSystemWindowInsetLeft();
        int rightInset = winsets.getSystemWindowInsetRight();

        // Width of the root view, including the insets.
        int rootViewWidth = activityView.getRootView().getWidth();

        dimensions.leftInset = leftInset;
        // Example: root width 2400, left inset 100, right inset 0 gives width 2300 and right edge
        // 2400.
        dimensions.width = rootViewWidth - rightInset - leftInset;
        dimensions.rightEdge = leftInset + dimensions.width;
    }

    private void updateBackgroundColor() {
        // Default white, grey on a Mi 10 in dark mode
        mTextEditField.setBackgroundColor(0xFFFFFFFF);
        if (NuoHelpers.getHardwareName().equals("Mi 10")) {
            int currentNightMode = mActivity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                mTextEditField.setBackgroundColor(0xFF8F8F8F);
            }
        }
    }

    private void updateSidePanelDimensions(int rootHeight, int leftInset, int rightEdge, int width, int rootWidth) {
        // Only one side is covered. When the left inset is nonzero, any right inset is left bare.
        // When both insets are zero, the panel gets width 0 at x = width.
        if (leftInset != 0) {
            // Configure left inset bleed
            mSidePanel.setX(0);
            mSidePanel.setMinimumWidth(leftInset);
            mSidePanel.setMaxWidth(leftInset);
        } else {
            // Configure right inset bleed
            mSidePanel.setX(width);
            // Example: root width 2400, right inset 120, left inset 0 gives width 2280. The panel
            // sits at x 2280 and is 120 px wide.
            mSidePanel.setMinimumWidth(rootWidth - rightEdge);
            mSidePanel.setMaxWidth(rootWidth - rightEdge);
        }
        mSidePanel.setY(0);
        mSidePanel.setMinimumHeight((int)rootHeight);
        mSidePanel.setMaxHeight((int)rootHeight);
    }
}
