/*
 * Takes a boxed color int and a hex string as a two-argument callback, and paints the held card's
 * background with that color. The hex string is only checked, never applied.
 */
package app.colorpicker;

import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import util.Checks;

import kotlin.jvm.internal.Lambda;

public final class CardColorUpdater extends Lambda implements Function2 {
    public final MaterialCardView cardView;

    public CardColorUpdater(MaterialCardView materialCardView) {
        // The arity of 2 given to Lambda matches the two arguments that invoke takes.
        super(2);
        this.cardView = materialCardView;
    }

    @Override
    public final Object invoke(Object color, Object colorHex) {
        // The color arrives boxed as a Number and is unboxed here. A non-Number argument throws
        // ClassCastException.
        int intValue = ((Number) color).intValue();
        Checks.checkNotNullParameter((String) colorHex, "$noName_1");
        this.cardView.setCardBackgroundColor(intValue);
        return Unit.INSTANCE;
    }
}
