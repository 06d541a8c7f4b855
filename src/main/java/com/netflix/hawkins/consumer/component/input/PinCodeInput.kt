/*
 * Renders a PIN entry as a row of fixed-size digit cells drawn over a BasicTextField, with
 * optional message lines beneath. Keystrokes go through updatePinCode, which strips non-digits,
 * cuts the text to length and reports it through onValueChange. A LaunchedEffect then pulls the
 * local field state back to the caller's value, so the caller owns the text. PinCodeDigit picks
 * each cell's colors and finds the active cell from the entered text and focus. PinCodeCursorBox
 * draws a blinking caret in that cell.
 */
package com.netflix.hawkins.consumer.component.input

import android.text.TextUtils
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.resolveColor
import com.netflix.hawkins.consumer.tokens.compose.resolveTextStyle

/**
 * The cells always show value, and a LaunchedEffect undoes any input the caller does not pass back
 * in value. length is the number of cells.
 */
@Composable
fun PinCodeInput(
  onValueChange: (String) -> Unit,
  modifier: Modifier = Modifier,
  length: Int = 4,
  value: String = "",
  size: HawkinsInputPinCodeSize = HawkinsInputPinCodeSize.Standard,
  validation: HawkinsInputPinCodeValidation = HawkinsInputPinCodeValidation.Default,
  errorText: String? = null,
  isError: Boolean = true,
  onDone: (() -> Unit)? = null,
  theme: Theme = LocalTheme.current,
) {
  // Holds whether the field has focus; a cell is active and shows the caret only while this is
  // true.
  val isValid = remember { mutableStateOf(false) }

  // Picks the message color, the idle cell border and the active cell border from validation;
  // Success, Warning and Error give idle and active cells the same border.
  val (textSelector, backgroundSelector, borderSelector) =
    when (validation) {
      is HawkinsInputPinCodeValidation.Default ->
        Triple(
          Token.Color.ForegroundNeutral,
          Token.Color.BorderDefault,
          Token.Color.BorderFocused,
        )
      is HawkinsInputPinCodeValidation.Success ->
        Triple(
          Token.Color.ForegroundSuccess,
          Token.Color.BorderSuccess,
          Token.Color.BorderSuccess,
        )
      is HawkinsInputPinCodeValidation.Warning ->
        Triple(
          Token.Color.ForegroundWarning,
          Token.Color.BorderWarning,
          Token.Color.BorderWarning,
        )
      is HawkinsInputPinCodeValidation.Error ->
        Triple(
          Token.Color.ForegroundError,
          Token.Color.BorderError,
          Token.Color.BorderError,
        )
    }

  // This is passed as the digit text color, so isError, not validation, picks the digit color:
  // ForegroundPrimary or ForegroundDisabled.
  val borderColor =
    if (isError) {
      Token.Color.ForegroundPrimary
    } else {
      Token.Color.ForegroundDisabled
    }
  // Starts as value with the caret at its end; later changes to value reach it only through the
  // effect below.
  val textEditableState = remember {
    mutableStateOf(
      TextFieldValue(
        value,
        TextRange(value.length),
      ),
    )
  }
  val text = textEditableState.value.text
  // Runs again when the local text or value changes, and copies value in when the two differ.
  // Example: the caller keeps value at "12" and the user types "3"; updatePinCode sets the text to
  // "123", the effect sees "123" != "12", and the field goes back to "12".
  LaunchedEffect(
    key1 = text,
    key2 = value,
    block = {
      if (textEditableState.value.text != value) {
        textEditableState.value =
          TextFieldValue(
            value,
            TextRange(value.length),
          )
      }
    },
  )

  Column {
    BasicTextField(
      value = textEditableState.value,
      onValueChange = { updatePinCode(length, onValueChange, textEditableState, it) },
      modifier =
        modifier
          .onFocusChanged {
            isValid.value = it.isFocused
          }
          .align(Alignment.CenterHorizontally),
      keyboardOptions =
        KeyboardOptions(
          keyboardType = KeyboardType.Number,
          imeAction = ImeAction.Done,
        ),
      keyboardActions =
        KeyboardActions(
          onDone = {
            if (onDone != null) {
              onDone()
            }
          },
        ),
      // The digit cells are drawn in place of the inner text field
      decorationBox = { _ ->
        Row(
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          repeat(length) {
            // Each cell reads value, not the local field text. value.length == length marks the
            // code as full, which keeps the last cell active.
            PinCodeDigit(
              borderColor,
              backgroundSelector,
              borderSelector,
              it,
              value,
              size,
              isValid.value,
              value.length == length,
              theme,
            )
            if (it < length - 1) {
              Spacer(modifier = Modifier.width(8.dp))
            }
          }
        }
      },
    )

    // The message column shows when isError holds and validation has a non-blank message, or
    // whenever errorText is set.
    if ((isError && validation.message.isBlank().not()) || errorText != null) {
      Column(
        modifier = Modifier.align(Alignment.CenterHorizontally),
      ) {
        if (errorText != null) {
          HawkinsText(
            errorText,
            Modifier.padding(top = 6.dp).align(Alignment.CenterHorizontally),
            Token.Color.ForegroundSecondary,
            theme,
            Token.Typography.BodySmall,
            textAlign = TextAlign.Start,
          )
        }
        // This is drawn whenever the column shows, so if errorText is set and the validation
        // message is blank, an empty padded text still sits below errorText.
        HawkinsText(
          validation.message,
          Modifier.padding(top = 6.dp).align(Alignment.CenterHorizontally),
          textSelector,
          theme,
          Token.Typography.BodySmall,
          textAlign = TextAlign.Start,
        )
      }
    }
  }
}

/**
 * Draws one bordered cell holding the digit at index in input, and holds the caret when the cell
 * is active. Example with 4 cells and focus: for input "12", cell 2 is active and its caret is
 * centered; for "1234", cell 3 is active and its caret sits right of the digit.
 */
@Composable
fun PinCodeDigit(
  textSelector: Token.Color,
  backgroundSelector: Token.Color,
  borderSelector: Token.Color,
  index: Int,
  input: String,
  size: HawkinsInputPinCodeSize,
  isFocused: Boolean,
  isFull: Boolean,
  theme: Theme = LocalTheme.current,
) {
  // The active cell is the next empty one, or the last one once the code is full
  val isActive =
    (input.length == index || (isFull && input.length - 1 == index)) && isFocused

  // Both sizes are 72 dp tall; Small narrows the cell to 40 dp and uses a smaller heading style.
  val (width, height, textStyle) =
    when (size) {
      HawkinsInputPinCodeSize.Small ->
        Triple(40.dp, 72.dp, resolveTextStyle(Token.Typography.HeadingSmall))
      HawkinsInputPinCodeSize.Standard ->
        Triple(56.dp, 72.dp, resolveTextStyle(Token.Typography.HeadingMedium))
    }

  // Only the active cell uses borderSelector; every other cell is outlined with
  // backgroundSelector.
  val cellBorderColor =
    if (isActive) {
      resolveColor(borderSelector, theme)
    } else {
      resolveColor(backgroundSelector, theme)
    }

  Box(
    modifier =
      Modifier
        .border(1.dp, cellBorderColor, RoundedCornerShape(4.dp))
        .defaultMinSize(width, height)
        .width(width),
  ) {
    val density = LocalDensity.current
    // Starts at the font size in pixels, so the caret has a height before the first layout;
    // onTextLayout then replaces it with the measured text height.
    var textHeight by remember { mutableFloatStateOf(with(density) { textStyle.fontSize.toPx() }) }

    // isCursorAtEnd is true only for the cell holding the last entered digit, and that cell is
    // active only when the code is full; any other active cell is empty and gets a centered caret.
    PinCodeCursorBox(
      isCursorAtEnd = input.length == index + 1,
      cursorColor = Token.Color.ForegroundPrimary,
      showCursor = isActive,
      cursorHeight = textHeight,
      modifier = Modifier.align(Alignment.Center).fillMaxHeight(),
      theme = theme,
    ) {
      // Cells past the end of the entered text show an empty string.
      val char = if (index >= input.length) "" else input[index].toString()
      Text(
        text = char,
        modifier = Modifier.align(Alignment.Center),
        color = resolveColor(textSelector, theme),
        onTextLayout = { textHeight = it.size.height.toFloat() },
        style = textStyle,
      )
    }
  }
}

/**
 * Wraps content in a box sized to fit it and, when showCursor is set, draws a vertical line of
 * cursorHeight over it, centered top to bottom.
 */
@Composable
private fun PinCodeCursorBox(
  isCursorAtEnd: Boolean,
  cursorColor: Token.Color,
  showCursor: Boolean,
  cursorHeight: Float,
  modifier: Modifier = Modifier,
  theme: Theme = LocalTheme.current,
  content: @Composable () -> Unit,
) {
  val infiniteTransition = rememberInfiniteTransition(label = "cursor")
  val color = resolveColor(cursorColor, theme)
  // The keyframes hold alpha at 1 for the first 500 ms and at 0 for the next 500 ms, so the caret
  // blinks hard on and off once per second instead of fading.
  val cursorOpacity =
    infiniteTransition.animateFloat(
      initialValue = 1f,
      targetValue = 0f,
      animationSpec =
        infiniteRepeatable(
          animation =
            keyframes {
              durationMillis = 1000
              1f at 0
              1f at 499
              0f at 500
              0f at 999
            },
        ),
      label = "cursor color",
    )
  // Width of the wrapping box from the last layout, which matches the content's width; it is 0
  // until the first layout pass.
  var contentWidth by remember { mutableIntStateOf(0) }

  Box(
    modifier =
      modifier
        .wrapContentSize()
        .onGloballyPositioned { contentWidth = it.size.width },
  ) {
    content()
    if (showCursor) {
      Canvas(modifier = Modifier.fillMaxHeight().matchParentSize()) {
        // Centers the caret vertically. Example: a box 144 px tall with a text height of 40 gives
        // top = (144 - 40) / 2 = 52.
        val top = (size.height - cursorHeight) / 2f
        // After the last entered digit the cursor sits right of the text, otherwise in the middle
        val x =
          if (isCursorAtEnd) {
            // Puts the caret one dp beyond the right edge of the measured content, just after the
            // digit.
            contentWidth + 1.dp.toPx()
          } else {
            size.width / 2f
          }
        drawLine(
          color = color.copy(alpha = cursorOpacity.value),
          start = Offset(x, top),
          end = Offset(x, top + cursorHeight),
          strokeWidth = 1.dp.toPx(),
        )
      }
    }
  }
}

/**
 * Text that contains a non-digit or runs past length is filtered and cut to length. All-digit text
 * within length, including empty text, is kept whole.
 */
private fun updatePinCode(
  length: Int,
  updateAction: (value: String) -> Unit,
  textEditableState: MutableState<TextFieldValue>,
  value: TextFieldValue,
) {
  // Example with length 4: "12a34" fails the digit check and becomes "1234"; "123456" is cut to
  // "1234"; "12" passes unchanged with its selection. The copy keeps the incoming selection and
  // composition.
  val target =
    if (TextUtils.isDigitsOnly(value.text) && value.text.length <= length) {
      value
    } else {
      value.copy(text = value.text.filter { it.isDigit() }.take(length))
    }

  // Stores and reports only changes to the text, so selection-only edits such as moving the caret
  // are dropped and do not call onValueChange. Example: typing "5" into a full "1234" gives
  // "12345", which is cut back to "1234"; that equals the current text, so nothing happens.
  if (textEditableState.value.text != target.text) {
    textEditableState.value = target
    updateAction(textEditableState.value.text)
  }
}
