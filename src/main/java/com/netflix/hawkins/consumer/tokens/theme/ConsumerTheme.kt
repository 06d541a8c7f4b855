/*
 * Holds Compose theme token values in two shapes: Foundation, whose properties are all read-only
 * and are set through its constructor, and Component, created empty and filled in afterwards by
 * assigning its properties. Each shape groups a colors, a dimensions and a typography object, and
 * each class overrides equals and hashCode field by field, so two instances built from the same
 * tokens compare equal and hash alike. The outer equals and hashCode call the nested ones, so a
 * change in any single token shows up at the top level. Sizes and spacings are stored as raw
 * Float, and inside these classes they are wrapped in Dp for printing, hashing and comparing.
 * Component and its Typography declare lateinit properties, and these must all be assigned before
 * their equals, hashCode or toString runs.
 */
package com.netflix.hawkins.consumer.tokens.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Serves here as the enclosing scope for Foundation and Component; neither nested class names it
 * as a supertype, so an `is ConsumerTheme` check does not match them.
 */
internal sealed interface ConsumerTheme {

	/** Immutable set of colors, dimensions and text styles. */
	class Foundation(
		val colors: Colors,
		val dimensions: Dimensions,
		val typography: Typography
	) {
		/**
		 * Builds the text from the toString of each nested object in the order colors, dimensions,
		 * typography. The labels are fixed strings that do not follow the property names, so read
		 * the values by position.
		 */
		override fun toString(): String {
			return "diff(" +
					"diff=$colors, " +
					"CompositeMetrics=$dimensions, " +
					"putMetric=$typography" +
					")"
		}

		/**
		 * Folds the three nested hashes as 31 * previous + next, in the same order that equals
		 * compares them. For example, nested hashes of 1, 2 and 3 give (1 * 31 + 2) * 31 + 3 =
		 * 1026. Int overflow wraps silently, which is acceptable for a hash.
		 */
		override fun hashCode(): Int {
			var result = colors.hashCode()
			result = 31 * result + dimensions.hashCode()
			result = 31 * result + typography.hashCode()
			return result
		}

		/**
		 * The identity check is a shortcut for comparing an instance with itself. The `is` check
		 * returns false for null or any other type before a property is read. The nested equals
		 * calls decide the rest, so dimensions are compared as Dp values.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			return other is Foundation &&
					colors == other.colors &&
					dimensions == other.dimensions &&
					typography == other.typography
		}

		/**
		 * Read-only palette of Compose Color values in border, foreground and surface groups,
		 * where most base tokens have Disabled, Pressed or Ripple variants. Adding a color means
		 * adding it to the constructor, toString, hashCode and equals together, or equal palettes
		 * could hash differently.
		 */
		internal class Colors(
			// Border
			val borderSupplemental: Color,
			val borderSupplementalDisabled: Color,
			val borderSupplementalPressed: Color,

			// Foreground
			val foregroundBrand: Color,
			val foregroundBrandDisabled: Color,
			val foregroundPrimary: Color,
			val foregroundPrimaryDisabled: Color,
			val foregroundSecondary: Color,
			val foregroundSecondaryDisabled: Color,
			val foregroundSupplemental: Color,
			val foregroundSupplementalDisabled: Color,
			val foregroundTertiary: Color,
			val foregroundTertiaryDisabled: Color,

			// Surface
			val surfaceBrand: Color,
			val surfaceBrandDisabled: Color,
			val surfaceBrandPressed: Color,
			val surfaceBrandRipple: Color,
			val surfacePrimary: Color,
			val surfacePrimaryDisabled: Color,
			val surfacePrimaryPressed: Color,
			val surfacePrimaryRipple: Color,
			val surfaceSecondary: Color,
			val surfaceSecondaryDisabled: Color,
			val surfaceSecondaryPressed: Color,
			val surfaceSecondaryRipple: Color,
			val surfaceSupplemental: Color,
			val surfaceSupplementalDisabled: Color,
			val surfaceSupplementalPressed: Color,
			val surfaceSupplementalRipple: Color,
			val surfaceTertiary: Color,
			val surfaceTertiaryPressed: Color,
			val surfaceTertiaryRipple: Color,
		) {
			/**
			 * Unlike the other toString overrides in this file, the labels here match the property
			 * names, so the output can be read by name.
			 */
			override fun toString(): String = "Colors(" +
					"borderSupplemental=$borderSupplemental, " +
					"borderSupplementalDisabled=$borderSupplementalDisabled, " +
					"borderSupplementalPressed=$borderSupplementalPressed, " +
					"foregroundBrand=$foregroundBrand, " +
					"foregroundBrandDisabled=$foregroundBrandDisabled, " +
					"foregroundPrimary=$foregroundPrimary, " +
					"foregroundPrimaryDisabled=$foregroundPrimaryDisabled, " +
					"foregroundSecondary=$foregroundSecondary, " +
					"foregroundSecondaryDisabled=$foregroundSecondaryDisabled, " +
					"foregroundSupplemental=$foregroundSupplemental, " +
					"foregroundSupplementalDisabled=$foregroundSupplementalDisabled, " +
					"foregroundTertiary=$foregroundTertiary, " +
					"foregroundTertiaryDisabled=$foregroundTertiaryDisabled, " +
					"surfaceBrand=$surfaceBrand, " +
					"surfaceBrandDisabled=$surfaceBrandDisabled, " +
					"surfaceBrandPressed=$surfaceBrandPressed, " +
					"surfaceBrandRipple=$surfaceBrandRipple, " +
					"surfacePrimary=$surfacePrimary, " +
					"surfacePrimaryDisabled=$surfacePrimaryDisabled, " +
					"surfacePrimaryPressed=$surfacePrimaryPressed, " +
					"surfacePrimaryRipple=$surfacePrimaryRipple, " +
					"surfaceSecondary=$surfaceSecondary, " +
					"surfaceSecondaryDisabled=$surfaceSecondaryDisabled, " +
					"surfaceSecondaryPressed=$surfaceSecondaryPressed, " +
					"surfaceSecondaryRipple=$surfaceSecondaryRipple, " +
					"surfaceSupplemental=$surfaceSupplemental, " +
					"surfaceSupplementalDisabled=$surfaceSupplementalDisabled, " +
					"surfaceSupplementalPressed=$surfaceSupplementalPressed, " +
					"surfaceSupplementalRipple=$surfaceSupplementalRipple, " +
					"surfaceTertiary=$surfaceTertiary, " +
					"surfaceTertiaryPressed=$surfaceTertiaryPressed, " +
					"surfaceTertiaryRipple=$surfaceTertiaryRipple" +
					")"


			/**
			 * Covers exactly the colors that equals compares. Dropping one from either method
			 * would let two instances be equal while hashing differently, which breaks HashMap and
			 * HashSet lookups.
			 */
			override fun hashCode(): Int {
				var result = borderSupplemental.hashCode()
				result = 31 * result + borderSupplementalDisabled.hashCode()
				result = 31 * result + borderSupplementalPressed.hashCode()
				result = 31 * result + foregroundBrand.hashCode()
				result = 31 * result + foregroundBrandDisabled.hashCode()
				result = 31 * result + foregroundPrimary.hashCode()
				result = 31 * result + foregroundPrimaryDisabled.hashCode()
				result = 31 * result + foregroundSecondary.hashCode()
				result = 31 * result + foregroundSecondaryDisabled.hashCode()
				result = 31 * result + foregroundSupplemental.hashCode()
				result = 31 * result + foregroundSupplementalDisabled.hashCode()
				result = 31 * result + foregroundTertiary.hashCode()
				result = 31 * result + foregroundTertiaryDisabled.hashCode()
				result = 31 * result + surfaceBrand.hashCode()
				result = 31 * result + surfaceBrandDisabled.hashCode()
				result = 31 * result + surfaceBrandPressed.hashCode()
				result = 31 * result + surfaceBrandRipple.hashCode()
				result = 31 * result + surfacePrimary.hashCode()
				result = 31 * result + surfacePrimaryDisabled.hashCode()
				result = 31 * result + surfacePrimaryPressed.hashCode()
				result = 31 * result + surfacePrimaryRipple.hashCode()
				result = 31 * result + surfaceSecondary.hashCode()
				result = 31 * result + surfaceSecondaryDisabled.hashCode()
				result = 31 * result + surfaceSecondaryPressed.hashCode()
				result = 31 * result + surfaceSecondaryRipple.hashCode()
				result = 31 * result + surfaceSupplemental.hashCode()
				result = 31 * result + surfaceSupplementalDisabled.hashCode()
				result = 31 * result + surfaceSupplementalPressed.hashCode()
				result = 31 * result + surfaceSupplementalRipple.hashCode()
				result = 31 * result + surfaceTertiary.hashCode()
				result = 31 * result + surfaceTertiaryPressed.hashCode()
				result = 31 * result + surfaceTertiaryRipple.hashCode()
				return result
			}

			/**
			 * Compares the colors one by one with Color equality and stops at the first
			 * difference, so the order affects only speed, not the result.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true

				return other is Colors &&
						borderSupplemental == other.borderSupplemental &&
						borderSupplementalDisabled == other.borderSupplementalDisabled &&
						borderSupplementalPressed == other.borderSupplementalPressed &&
						foregroundBrand == other.foregroundBrand &&
						foregroundBrandDisabled == other.foregroundBrandDisabled &&
						foregroundPrimary == other.foregroundPrimary &&
						foregroundPrimaryDisabled == other.foregroundPrimaryDisabled &&
						foregroundSecondary == other.foregroundSecondary &&
						foregroundSecondaryDisabled == other.foregroundSecondaryDisabled &&
						foregroundSupplemental == other.foregroundSupplemental &&
						foregroundSupplementalDisabled == other.foregroundSupplementalDisabled &&
						foregroundTertiary == other.foregroundTertiary &&
						foregroundTertiaryDisabled == other.foregroundTertiaryDisabled &&
						surfaceBrand == other.surfaceBrand &&
						surfaceBrandDisabled == other.surfaceBrandDisabled &&
						surfaceBrandPressed == other.surfaceBrandPressed &&
						surfaceBrandRipple == other.surfaceBrandRipple &&
						surfacePrimary == other.surfacePrimary &&
						surfacePrimaryDisabled == other.surfacePrimaryDisabled &&
						surfacePrimaryPressed == other.surfacePrimaryPressed &&
						surfacePrimaryRipple == other.surfacePrimaryRipple &&
						surfaceSecondary == other.surfaceSecondary &&
						surfaceSecondaryDisabled == other.surfaceSecondaryDisabled &&
						surfaceSecondaryPressed == other.surfaceSecondaryPressed &&
						surfaceSecondaryRipple == other.surfaceSecondaryRipple &&
						surfaceSupplemental == other.surfaceSupplemental &&
						surfaceSupplementalDisabled == other.surfaceSupplementalDisabled &&
						surfaceSupplementalPressed == other.surfaceSupplementalPressed &&
						surfaceSupplementalRipple == other.surfaceSupplementalRipple &&
						surfaceTertiary == other.surfaceTertiary &&
						surfaceTertiaryPressed == other.surfaceTertiaryPressed &&
						surfaceTertiaryRipple == other.surfaceTertiaryRipple
			}
		}

		/**
		 * Sizes are plain Float values rather than Dp. The overrides below wrap each one in Dp, so
		 * callers pass the numeric amount and not a Dp.
		 */
		internal class Dimensions(
			val sizeXxxSmall: Float,
			val sizeXxSmall: Float,
			val sizeXSmall: Float,
			val sizeSmall: Float,
			val sizeMediumSmall: Float,
			val sizeMedium: Float,
			val sizeMediumLarge: Float,
			val sizeLarge: Float,
			val sizeXLarge: Float,
			val sizeXxLarge: Float,
			val sizeXxxLarge: Float,
			val sizeHuge: Float,
			val sizeXHuge: Float,
			val sizeXxHuge: Float,
		) {
			/**
			 * Dp(...) is created here only for printing; the stored Float does not change.
			 */
			override fun toString(): String {
				// Sizes print in constructor order, each as a Dp. The labels are
				// fixed strings, so read values by position.
				return "CompositeMetrics(" +
						"set=${Dp(sizeXxxSmall)}, " +
						"diff=${Dp(sizeXxSmall)}, " +
						"putMetric=${Dp(sizeXSmall)}, " +
						"CompositeMetrics=${Dp(sizeSmall)}, " +
						"getMetric=${Dp(sizeMediumSmall)}, " +
						"isValid=${Dp(sizeMedium)}, " +
						"toString=${Dp(sizeMediumLarge)}, " +
						"setIsValid=${Dp(sizeLarge)}, " +
						"equals=${Dp(sizeXLarge)}, " +
						"getMetrics=${Dp(sizeXxLarge)}, " +
						"getSnapshot=${Dp(sizeXxxLarge)}, " +
						"CompositeMetricsCollector=${Dp(sizeHuge)}, " +
						"hashCode=${Dp(sizeXHuge)}, " +
						"CompositeMetricsCollectorBuilder=${Dp(sizeXxHuge)})"
			}

			/**
			 * Each size is hashed as a Dp here and compared as a Dp in equals. Both must change
			 * together so that two instances equal under equals also produce the same hash.
			 */
			override fun hashCode(): Int {
				// Starts from the Dp hash of the smallest size and folds in each larger one as 31
				// * result + next, in constructor order, the same order that equals uses.
				var result = Dp(sizeXxxSmall).hashCode()
				result = 31 * result + Dp(sizeXxSmall).hashCode()
				result = 31 * result + Dp(sizeXSmall).hashCode()
				result = 31 * result + Dp(sizeSmall).hashCode()
				result = 31 * result + Dp(sizeMediumSmall).hashCode()
				result = 31 * result + Dp(sizeMedium).hashCode()
				result = 31 * result + Dp(sizeMediumLarge).hashCode()
				result = 31 * result + Dp(sizeLarge).hashCode()
				result = 31 * result + Dp(sizeXLarge).hashCode()
				result = 31 * result + Dp(sizeXxLarge).hashCode()
				result = 31 * result + Dp(sizeXxxLarge).hashCode()
				result = 31 * result + Dp(sizeHuge).hashCode()
				result = 31 * result + Dp(sizeXHuge).hashCode()
				result = 31 * result + Dp(sizeXxHuge).hashCode()
				return result
			}

			/**
			 * Compares sizes as Dp values. Keep this in step with the Dp hashes
			 * in hashCode.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				return other is Dimensions &&
						Dp(sizeXxxSmall) == Dp(other.sizeXxxSmall) &&
						Dp(sizeXxSmall) == Dp(other.sizeXxSmall) &&
						Dp(sizeXSmall) == Dp(other.sizeXSmall) &&
						Dp(sizeSmall) == Dp(other.sizeSmall) &&
						Dp(sizeMediumSmall) == Dp(other.sizeMediumSmall) &&
						Dp(sizeMedium) == Dp(other.sizeMedium) &&
						Dp(sizeMediumLarge) == Dp(other.sizeMediumLarge) &&
						Dp(sizeLarge) == Dp(other.sizeLarge) &&
						Dp(sizeXLarge) == Dp(other.sizeXLarge) &&
						Dp(sizeXxLarge) == Dp(other.sizeXxLarge) &&
						Dp(sizeXxxLarge) == Dp(other.sizeXxxLarge) &&
						Dp(sizeHuge) == Dp(other.sizeHuge) &&
						Dp(sizeXHuge) == Dp(other.sizeXHuge) &&
						Dp(sizeXxHuge) == Dp(other.sizeXxHuge)
			}
		}

		/**
		 * Read-only set of Compose TextStyles in six groups (display, headline, title, body,
		 * label, caption), each with large, medium and small entries, eighteen in all.
		 */
		internal class Typography(
			val displayLarge: TextStyle,
			val displayMedium: TextStyle,
			val displaySmall: TextStyle,
			val headlineLarge: TextStyle,
			val headlineMedium: TextStyle,
			val headlineSmall: TextStyle,
			val titleLarge: TextStyle,
			val titleMedium: TextStyle,
			val titleSmall: TextStyle,
			val bodyLarge: TextStyle,
			val bodyMedium: TextStyle,
			val bodySmall: TextStyle,
			val labelLarge: TextStyle,
			val labelMedium: TextStyle,
			val labelSmall: TextStyle,
			val captionLarge: TextStyle,
			val captionMedium: TextStyle,
			val captionSmall: TextStyle,
		) {
			/**
			 * Uses the hashCode of each TextStyle, which matches the TextStyle == checks in
			 * equals, so equal typographies hash alike.
			 */
			override fun hashCode(): Int {
				var result = displayLarge.hashCode()
				result = 31 * result + displayMedium.hashCode()
				result = 31 * result + displaySmall.hashCode()
				result = 31 * result + headlineLarge.hashCode()
				result = 31 * result + headlineMedium.hashCode()
				result = 31 * result + headlineSmall.hashCode()
				result = 31 * result + titleLarge.hashCode()
				result = 31 * result + titleMedium.hashCode()
				result = 31 * result + titleSmall.hashCode()
				result = 31 * result + bodyLarge.hashCode()
				result = 31 * result + bodyMedium.hashCode()
				result = 31 * result + bodySmall.hashCode()
				result = 31 * result + labelLarge.hashCode()
				result = 31 * result + labelMedium.hashCode()
				result = 31 * result + labelSmall.hashCode()
				result = 31 * result + captionLarge.hashCode()
				result = 31 * result + captionMedium.hashCode()
				result = 31 * result + captionSmall.hashCode()
				return result
			}

			/**
			 * Compares the styles with TextStyle equality in constructor order and stops at the
			 * first mismatch. Null or another type fails at the `is` check.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true

				return other is Typography &&
						displayLarge == other.displayLarge &&
						displayMedium == other.displayMedium &&
						displaySmall == other.displaySmall &&
						headlineLarge == other.headlineLarge &&
						headlineMedium == other.headlineMedium &&
						headlineSmall == other.headlineSmall &&
						titleLarge == other.titleLarge &&
						titleMedium == other.titleMedium &&
						titleSmall == other.titleSmall &&
						bodyLarge == other.bodyLarge &&
						bodyMedium == other.bodyMedium &&
						bodySmall == other.bodySmall &&
						labelLarge == other.labelLarge &&
						labelMedium == other.labelMedium &&
						labelSmall == other.labelSmall &&
						captionLarge == other.captionLarge &&
						captionMedium == other.captionMedium &&
						captionSmall == other.captionSmall
			}

			/**
			 * Values appear in constructor order, from displayLarge to captionSmall. The labels
			 * are fixed strings unrelated to the style names, so match the values by position.
			 */
			override fun toString(): String =
				"getMetric(" +
						"diff=$displayLarge, " +
						"CompositeMetrics=$displayMedium, " +
						"getMetric=$displaySmall, " +
						"set=$headlineLarge, " +
						"putMetric=$headlineMedium, " +
						"equals=$headlineSmall, " +
						"getMetrics=$titleLarge, " +
						"setIsValid=$titleMedium, " +
						"isValid=$titleSmall, " +
						"toString=$bodyLarge, " +
						"getSnapshot=$bodyMedium, " +
						"CompositeMetricsCollectorBuilder=$bodySmall, " +
						"createMetrics=$labelLarge, " +
						"CompositeMetricsCollector=$labelMedium, " +
						"hashCode=$labelSmall, " +
						"getLatestDiffAndReset=$captionLarge, " +
						"addMetricsCollector=$captionMedium, " +
						"build=$captionSmall)"
		}
	}

	/** Mutable set of colors, dimensions and text styles, filled in after construction. */
	class Component {
		/**
		 * Reading a lateinit property before it is assigned throws
		 * UninitializedPropertyAccessException. The same applies to dimensions and typography
		 * below, so all three must be set before this object is used.
		 */
		lateinit var colors: Colors

		lateinit var dimensions: Dimensions

		lateinit var typography: Typography

		/**
		 * Reads all three lateinit properties, so printing a Component before each one is assigned
		 * throws instead of returning text.
		 */
		override fun toString(): String {
			return "set(" +
					"getMetric=$colors, " +
					"diff=$dimensions, " +
					"set=$typography" +
					")"
		}

		/**
		 * The result depends on properties that can be reassigned, so the hash changes after such
		 * an assignment. Do not change a Component while it is a HashMap key or HashSet element,
		 * or lookups will miss it.
		 */
		override fun hashCode(): Int {
			var result = colors.hashCode()
			result = 31 * result + dimensions.hashCode()
			result = 31 * result + typography.hashCode()
			return result
		}

		/**
		 * Reads the properties of both objects. If either side has an unassigned property the call
		 * throws rather than returning false, although the identity shortcut returns true first
		 * for the same instance.
		 */
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			return other is Component &&
					colors == other.colors &&
					dimensions == other.dimensions &&
					typography == other.typography
		}

		/** Class representing the [TextStyle]s of a component. */
		internal class Typography {
			/**
			 * These three styles are lateinit as well, so the toString, hashCode and equals of
			 * this class throw until all three are assigned.
			 */
			lateinit var labelLarge: TextStyle
			lateinit var labelMedium: TextStyle
			lateinit var labelSmall: TextStyle
			override fun toString(): String {
				return "set(" +
						"diff=$labelLarge, " +
						"CompositeMetrics=$labelMedium, " +
						"getMetric=$labelSmall" +
						")"
			}

			/**
			 * Same folding as elsewhere. For example, style hashes of 0, 0 and 5 give (0 * 31 + 0)
			 * * 31 + 5 = 5.
			 */
			override fun hashCode(): Int {
				var result = labelLarge.hashCode()
				result = 31 * result + labelMedium.hashCode()
				result = 31 * result + labelSmall.hashCode()

				return result
			}

			/**
			 * Compares the three label styles in order and stops at the first one that differs.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true

				return other is Typography &&
						labelLarge == other.labelLarge &&
						labelMedium == other.labelMedium &&
						labelSmall == other.labelSmall
			}
		}

		/** Class representing the [Color]s of a component. */
		internal class Colors {
			// Raw color value 0 until assigned.
			var background: Color = Color(0UL)
			/**
			 * Unlike Typography, every color has a default, so a freshly created Colors can be
			 * printed, hashed and compared without throwing. Two fresh instances are equal because
			 * all ten fields start from the same value.
			 */
			var backgroundPressed: Color = Color(0UL)
			var backgroundDisabled: Color = Color(0UL)
			var foreground: Color = Color(0UL)
			var foregroundPressed: Color = Color(0UL)
			var foregroundDisabled: Color = Color(0UL)
			var border: Color = Color(0UL)
			var borderPressed: Color = Color(0UL)
			var borderDisabled: Color = Color(0UL)
			var ripple: Color = Color(0UL)

			/**
			 * Prints the ten colors in declaration order, from background to ripple. The labels
			 * are fixed strings, so read the values by position.
			 */
			override fun toString(): String {
				return "CompositeMetrics(" +
						"getMetric=$background, " +
						"putMetric=$backgroundPressed, " +
						"set=$backgroundDisabled, " +
						"diff=$foreground, " +
						"CompositeMetrics=$foregroundPressed, " +
						"equals=$foregroundDisabled, " +
						"toString=$border, " +
						"getMetrics=$borderPressed, " +
						"isValid=$borderDisabled, " +
						"setIsValid=$ripple" +
						")"
			}

			/**
			 * Checks the same ten colors that hashCode folds in. Any new color has to go into both
			 * methods, and into toString, to keep them in step.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true

				return other is Colors &&
						background == other.background &&
						backgroundPressed == other.backgroundPressed &&
						backgroundDisabled == other.backgroundDisabled &&
						foreground == other.foreground &&
						foregroundPressed == other.foregroundPressed &&
						foregroundDisabled == other.foregroundDisabled &&
						border == other.border &&
						borderPressed == other.borderPressed &&
						borderDisabled == other.borderDisabled &&
						ripple == other.ripple
			}

			/**
			 * Uses the same fields in the same order as equals, so equal instances always give the
			 * same hash.
			 */
			override fun hashCode(): Int {
				var result = background.hashCode()
				result = 31 * result + backgroundPressed.hashCode()
				result = 31 * result + backgroundDisabled.hashCode()
				result = 31 * result + foreground.hashCode()
				result = 31 * result + foregroundPressed.hashCode()
				result = 31 * result + foregroundDisabled.hashCode()
				result = 31 * result + border.hashCode()
				result = 31 * result + borderPressed.hashCode()
				result = 31 * result + borderDisabled.hashCode()
				result = 31 * result + ripple.hashCode()
				return result
			}
		}

		/** Class representing the dimensions of a component. */
		internal class Dimensions {
			/**
			 * Spacings start at 0f, so an unassigned spacing acts as a zero Dp in equals, hashCode
			 * and toString. This class has thirteen spacings, with no counterpart to the
			 * foundation's sizeXxHuge.
			 */
			var spacingXxxSmall: Float = 0f
			var spacingXxSmall: Float = 0f
			var spacingXSmall: Float = 0f
			var spacingSmall: Float = 0f
			var spacingMediumSmall: Float = 0f
			var spacingMedium: Float = 0f
			var spacingMediumLarge: Float = 0f
			var spacingLarge: Float = 0f
			var spacingXLarge: Float = 0f
			var spacingXxLarge: Float = 0f
			var spacingXxxLarge: Float = 0f
			var spacingHuge: Float = 0f
			var spacingXHuge: Float = 0f

			/**
			 * Compares as Dp values, matching the Dp hashes in hashCode. Change the two
			 * together so that equal instances keep equal hashes.
			 */
			override fun equals(other: Any?): Boolean {
				// Identity shortcut first; after that, null or another type fails the `is` check
				// before any spacing is read.
				if (this === other) return true

				return other is Dimensions &&
						Dp(spacingXxxSmall) == Dp(other.spacingXxxSmall) &&
						Dp(spacingXxSmall) == Dp(other.spacingXxSmall) &&
						Dp(spacingXSmall) == Dp(other.spacingXSmall) &&
						Dp(spacingSmall) == Dp(other.spacingSmall) &&
						Dp(spacingMediumSmall) == Dp(other.spacingMediumSmall) &&
						Dp(spacingMedium) == Dp(other.spacingMedium) &&
						Dp(spacingMediumLarge) == Dp(other.spacingMediumLarge) &&
						Dp(spacingLarge) == Dp(other.spacingLarge) &&
						Dp(spacingXLarge) == Dp(other.spacingXLarge) &&
						Dp(spacingXxLarge) == Dp(other.spacingXxLarge) &&
						Dp(spacingXxxLarge) == Dp(other.spacingXxxLarge) &&
						Dp(spacingHuge) == Dp(other.spacingHuge) &&
						Dp(spacingXHuge) == Dp(other.spacingXHuge)
			}

			/**
			 * The hash of a Dp is the hash of its Float, and 0f hashes to 0. A freshly created
			 * Dimensions therefore hashes to 0: every step computes 31 * 0 + 0.
			 */
			override fun hashCode(): Int {
				var result = Dp(spacingXxxSmall).hashCode()
				result = 31 * result + Dp(spacingXxSmall).hashCode()
				result = 31 * result + Dp(spacingXSmall).hashCode()
				result = 31 * result + Dp(spacingSmall).hashCode()
				result = 31 * result + Dp(spacingMediumSmall).hashCode()
				result = 31 * result + Dp(spacingMedium).hashCode()
				result = 31 * result + Dp(spacingMediumLarge).hashCode()
				result = 31 * result + Dp(spacingLarge).hashCode()
				result = 31 * result + Dp(spacingXLarge).hashCode()
				result = 31 * result + Dp(spacingXxLarge).hashCode()
				result = 31 * result + Dp(spacingXxxLarge).hashCode()
				result = 31 * result + Dp(spacingHuge).hashCode()
				result = 31 * result + Dp(spacingXHuge).hashCode()
				return result
			}

			/**
			 * Spacings print in declaration order, each as a Dp. The labels are fixed
			 * strings, so read values by position.
			 */
			override fun toString(): String {
				return "getMetric(" +
						"putMetric=${Dp(spacingXxxSmall)}, " +
						"diff=${Dp(spacingXxSmall)}, " +
						"getMetric=${Dp(spacingXSmall)}, " +
						"set=${Dp(spacingSmall)}, " +
						"CompositeMetrics=${Dp(spacingMediumSmall)}, " +
						"setIsValid=${Dp(spacingMedium)}, " +
						"isValid=${Dp(spacingMediumLarge)}, " +
						"toString=${Dp(spacingLarge)}, " +
						"getMetrics=${Dp(spacingXLarge)}, " +
						"equals=${Dp(spacingXxLarge)}, " +
						"hashCode=${Dp(spacingXxxLarge)}, " +
						"CompositeMetricsCollectorBuilder=${Dp(spacingHuge)}, " +
						"createMetrics=${Dp(spacingXHuge)})"
			}
		}
	}
}
