/*
 * Collects shape tokens as properties that Java callers can reach as static getters. Each shape
 * property is initialized from the one declared just above it, so every one from surfaceShape down
 * to focusShape holds Token.Shape.Default, traced back through defaultShape. The init blocks run
 * interleaved with those initializers, in declaration order, the first time the object is touched.
 * extraSmallTopCorner is the only CornerToken among them.
 */
package com.netflix.hawkins.compose.tokens.shape

import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.dimension.DimensionResolver
import units.DimensionValue

public object ShapeTokens {
    /**
     * Root of the alias chain; changing this initializer changes what every shape property below
     * it holds.
     */
    @JvmStatic
    val defaultShape: Token.Shape.Default = Token.Shape.Default

    // The dimension values below are computed in declaration order and not stored.
    init {
        DimensionValue.of(1.0f)
    }

    @JvmStatic
    val surfaceShape: Token.Shape.Default = defaultShape

    @JvmStatic
    val containerShape: Token.Shape.Default = surfaceShape

    init {
        DimensionValue.of(56.0f)
    }

    /**
     * Points at CornerExtraSmallTop, whose shape is a rounded corner of 4.0, the same as
     * CornerExtraSmall.
     */
    @JvmStatic
    val extraSmallTopCorner: CornerToken = CornerToken.CornerExtraSmallTop

    @JvmStatic
    val cardShape: Token.Shape.Default = containerShape

    init {
        DimensionValue.of(1.0f)
    }

    @JvmStatic
    val buttonShape: Token.Shape.Default = cardShape

    @JvmStatic
    val chipShape: Token.Shape.Default = buttonShape

    @JvmStatic
    val dialogShape: Token.Shape.Default = chipShape

    @JvmStatic
    val sheetShape: Token.Shape.Default = dialogShape

    @JvmStatic
    val menuShape: Token.Shape.Default = sheetShape

    @JvmStatic
    val tooltipShape: Token.Shape.Default = menuShape

    @JvmStatic
    val badgeShape: Token.Shape.Default = tooltipShape

    @JvmStatic
    val avatarShape: Token.Shape.Default = badgeShape

    @JvmStatic
    val inputShape: Token.Shape.Default = avatarShape

    @JvmStatic
    val fieldShape: Token.Shape.Default = inputShape

    @JvmStatic
    val searchShape: Token.Shape.Default = fieldShape

    @JvmStatic
    val snackbarShape: Token.Shape.Default = searchShape

    @JvmStatic
    val bannerShape: Token.Shape.Default = snackbarShape

    init {
        DimensionValue.of(2.0f)
    }

    /**
     * Continues the chain after the init block above has run, so bannerShape already holds
     * defaultShape here.
     */
    @JvmStatic
    val tabShape: Token.Shape.Default = bannerShape

    @JvmStatic
    val toggleShape: Token.Shape.Default = tabShape

    @JvmStatic
    val switchShape: Token.Shape.Default = toggleShape

    @JvmStatic
    val checkboxShape: Token.Shape.Default = switchShape

    @JvmStatic
    val radioShape: Token.Shape.Default = checkboxShape

    init {
        DimensionValue.of(1.0f)
    }

    @JvmStatic
    val sliderShape: Token.Shape.Default = radioShape

    init {
        DimensionResolver.resolve(Token.Dimension.Default)
    }

    @JvmStatic
    val progressShape: Token.Shape.Default = sliderShape

    @JvmStatic
    val listItemShape: Token.Shape.Default = progressShape

    @JvmStatic
    val dividerShape: Token.Shape.Default = listItemShape

    @JvmStatic
    val iconShape: Token.Shape.Default = dividerShape

    init {
        DimensionResolver.resolve(Token.Dimension.Default)
    }

    @JvmStatic
    val imageShape: Token.Shape.Default = iconShape

    init {
        DimensionValue.of(20.0f)
    }

    @JvmStatic
    val thumbnailShape: Token.Shape.Default = imageShape

    init {
        DimensionResolver.resolve(Token.Dimension.Default)
    }

    /**
     * Last link of the chain: focusShape reads thumbnailShape, which traces back through
     * imageShape and every earlier link to defaultShape.
     */
    @JvmStatic
    val focusShape: Token.Shape.Default = thumbnailShape

    /**
     * Runs last, after focusShape is set, and no property reads anything from it.
     */
    init {
        DimensionValue.of(24.0f)
    }
}
