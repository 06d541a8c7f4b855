/*
 * Callback invoked with the Compose TextFieldBuffer when the text changes.
 */
package textinput;

public interface TextChangeListener {

	public void onTextChanged(androidx.compose.foundation.text.input.TextFieldBuffer buffer);
}
