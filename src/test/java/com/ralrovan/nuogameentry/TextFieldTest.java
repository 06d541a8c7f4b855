/*
 * Checks that TextField.open places an EditText in the activity's content view. The field's life
 * is reported to the engine as keyboardTextEvent calls, each giving a numeric kind and the text.
 * Typing is filtered by content type and maximum length.
 */
package com.ralrovan.nuogameentry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ralrovan.engine.EngineStandIn;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;

/** Text entry for the engine (TextField → keyboardTextEvent). */
public class TextFieldTest extends GameCase {
    /**
     * A maxLength of 0 sets no limit: the texts kept below are longer than 0 characters.
     */
    private static EditText open(NuoActivityGame game, String text, int contentType, boolean secure, int maxLength) {
        TextField.open(text, 10, 20, 300, 40, contentType, secure, maxLength);
        return find(game.findViewById(android.R.id.content), EditText.class);
    }

    @Test
    public void openEditAcceptCancelAndCloseAreReportedWithTheText() {
        NuoActivityGame game = start();
        EditText field = open(game, "Ann", 0, false, 0);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertTrue(field.isEnabled());
        field.append("e");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TextField.close();
        assertEquals(View.INVISIBLE, field.getVisibility());
        assertFalse(field.isEnabled());
        field.append("x");
        // The kinds seen are 0 on open with the initial text, 1 for the edit, 2 for the done
        // action and 3 for back. Closing empties the field, which is reported as kind 1 with empty
        // text. Text appended after close gives no call.
        assertEquals(Arrays.asList("TextField.keyboardTextEvent(0, \"Ann\")", "TextField.keyboardTextEvent(1, \"Anne\")",
                "TextField.keyboardTextEvent(2, \"Anne\")", "TextField.keyboardTextEvent(3, \"Anne\")", "TextField.keyboardTextEvent(1, \"\")"),
                EngineStandIn.calls().stream().filter(call -> call.startsWith("TextField.keyboardTextEvent")).collect(Collectors.toList()));
    }

    @Test
    public void theContentTypeAndMaximumLengthFilterWhatIsTyped() {
        NuoActivityGame game = start();
        // With type 2 and a limit of 4, a lone leading digit is refused and a dash is dropped. The
        // run b1cd is then cut to fit, giving ab1c.
        EditText name = open(game, "", 2, false, 4);
        name.append("7");
        assertEquals("", name.getText().toString());
        name.append("a-");
        name.append("b1cd");
        assertEquals("ab1c", name.getText().toString());
        // The type is the text class with the visible-password variation and the no-suggestions
        // flag (0x1 | 0x90 | 0x80000). The secure field below gets the password variation 0x80
        // instead.
        assertEquals(0x00080091, name.getInputType());
        EditText mail = open(game, "", 1, false, 0);
        mail.append("!");
        mail.append("a+b@c.example");
        assertEquals("a+b@c.example", mail.getText().toString());
        assertEquals(0x00080081, open(game, "", 0, true, 0).getInputType());
    }

    @Test
    public void aPastedRunKeepsOnlyItsAllowedCharacters() {
        NuoActivityGame game = start();
        EditText name = open(game, "", 2, false, 0);
        // Filtering works per character within one append: the leading 7 and the dash are dropped,
        // and the 1 after the letters stays.
        name.append("7ab-1");
        assertEquals("ab1", name.getText().toString());
    }
}
