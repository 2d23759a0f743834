package app.colorpicker;

import com.google.android.material.card.MaterialCardView;

import core.Unit;

import functions.TwoArgFunction;

import util.Checks;

import reflect.refs.LambdaBase;

/**
 * Two-argument callback taking (colour int, hex string). It paints the card background and returns
 * Unit.
 */
public final class CardColorUpdater extends LambdaBase implements TwoArgFunction {
    public final MaterialCardView cardView;

    public CardColorUpdater(MaterialCardView materialCardView) {
        super(2);
        this.cardView = materialCardView;
    }

    @Override
    public final Object invoke(Object color, Object colorHex) {
        int intValue = ((Number) color).intValue();
        // The hex must not be null, though only the int colour is applied.
        Checks.checkNotNullParameter((String) colorHex, "$noName_1");
        this.cardView.setCardBackgroundColor(intValue);
        return Unit.INSTANCE;
    }
}
