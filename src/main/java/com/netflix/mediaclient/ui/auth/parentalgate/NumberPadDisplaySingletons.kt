/*
 * Builds fixed sample renders of PIN code inputs in pairs: an odd lambda draws one input and the
 * next even lambda places it on a background Surface. Odd lambdas 1 to 9 go through
 * NumberPadDisplay, and odd lambdas 11 to 17 call the library PinCodeInput directly. Together they
 * cover filled, partly filled and validation states in the Small and Standard sizes. Every
 * onValueChange discards its argument and every value is a literal, so no sample changes when
 * typed into. As object properties, each lambda is built once and then shared by every caller.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.input.PinCodeInput as HawkinsInputPinCode
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeSize
import com.netflix.hawkins.consumer.component.input.HawkinsInputPinCodeValidation
import com.netflix.hawkins.consumer.tokens.SurfaceColorToken
import com.netflix.hawkins.consumer.tokens.text.LocalTheme
import com.netflix.hawkins.consumer.tokens.text.resolveColor

// Preview content for the PIN inputs; every even lambda wraps the one before it in a themed Surface.
internal object `ComposableSingletons$NumberPadDisplayKt` {
 /**
  * A full entry: the four-character value equals maxLength 4, and lambda_3 repeats this exact
  * call.
  */
 internal val lambda_1: @Composable () -> Unit = {
        NumberPadDisplay(onValueChange = { it -> }, maxLength = 4,
            value = "1234")
      }

 /**
  * The color is resolved from LocalTheme.current at composition, so the background follows
  * whichever theme the caller provides; content reads lambda_1 while the object initializes, which
  * relies on lambda_1 being declared above this property.
  */
 internal val lambda_2: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_1)
      }

 internal val lambda_3: @Composable () -> Unit = {
        NumberPadDisplay(onValueChange = { it -> }, maxLength = 4,
            value = "1234")
      }

 internal val lambda_4: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_3)
      }

 /**
  * Partly filled: three characters against maxLength 4, leaving one slot empty.
  */
 internal val lambda_5: @Composable () -> Unit = {
        NumberPadDisplay(onValueChange = { it -> }, maxLength = 4,
            value = "123")
      }

 internal val lambda_6: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_5)
      }

 internal val lambda_7: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(16.dp)) {
            // The value has six characters against maxLength 4, paired with an Error validation
            // and a label in the Small size; this is the only sample that passes a label.
            NumberPadDisplay(onValueChange = { it -> }, maxLength = 4,
            value = "123456", size = HawkinsInputPinCodeSize.Small, validation =
                HawkinsInputPinCodeValidation.Error(errorMessage = "Error message appears here."),
                       label = "this is a description."
            )
        }
      }

 internal val lambda_8: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_7)
      }

 internal val lambda_9: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(16.dp)) {
            // Same six-character value, but with a Warning validation in the Standard size and no
            // label.
            NumberPadDisplay(onValueChange = { it -> }, maxLength = 4,
            value = "123456", size = HawkinsInputPinCodeSize.Standard, validation =
                HawkinsInputPinCodeValidation.Warning(warningMessage =
                "Warning message appears here."))
        }
      }

 internal val lambda_10: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_9)
      }

 internal val lambda_11: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(16.dp)) {
            // Calls the library input directly, which takes length rather than maxLength, so this
            // sample bypasses NumberPadDisplay; lambda_17 repeats this exact Success call.
            HawkinsInputPinCode(onValueChange = { it -> }, length = 4,
            value = "123456", size = HawkinsInputPinCodeSize.Small, validation =
                HawkinsInputPinCodeValidation.Success(successMessage = "Success message appears here."))
        }
      }

 internal val lambda_12: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_11)
      }

 internal val lambda_13: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(16.dp)) {
            // Error state of the direct library input, matching the validation shown through
            // NumberPadDisplay in lambda_7 but without its label.
            HawkinsInputPinCode(onValueChange = { it -> }, length = 4,
            value = "123456", size = HawkinsInputPinCodeSize.Small, validation =
                HawkinsInputPinCodeValidation.Error(errorMessage = "Error message appears here."))
        }
      }

 internal val lambda_14: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_13)
      }

 internal val lambda_15: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(16.dp)) {
            // Warning state in the Standard size, the direct counterpart of lambda_9.
            HawkinsInputPinCode(onValueChange = { it -> }, length = 4,
            value = "123456", size = HawkinsInputPinCodeSize.Standard, validation =
                HawkinsInputPinCodeValidation.Warning(warningMessage =
                "Warning message appears here."))
        }
      }

 internal val lambda_16: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_15)
      }

 internal val lambda_17: @Composable () -> Unit = {
        Box(modifier = Modifier.padding(16.dp)) {
            HawkinsInputPinCode(onValueChange = { it -> }, length = 4,
            value = "123456", size = HawkinsInputPinCodeSize.Small, validation =
                HawkinsInputPinCodeValidation.Success(successMessage = "Success message appears here."))
        }
      }

 /**
  * Wraps lambda_17, so this pair renders the same Success sample as lambda_12.
  */
 internal val lambda_18: @Composable () -> Unit = {
        Surface(color =
        resolveColor(SurfaceColorToken.Background.Default, LocalTheme.current),
            content = lambda_17)
      }
}
