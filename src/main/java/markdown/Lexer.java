/*
 * Declares a lexer that is reset over a range of a character buffer and reports the current
 * token's type, start, end and state.
 */
package markdown;

import org.intellij.markdown.IElementType;

public interface Lexer {

	IElementType getTokenType();

	int getTokenStart();

	void reset(CharSequence buffer, int start, int end, int initialState);

	int getTokenEnd();

	int getState();
}
