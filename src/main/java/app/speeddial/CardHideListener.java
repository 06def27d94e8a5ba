/*
 * Sets a card to GONE when its animation ends, so the card vanishes and frees its layout space
 * once the hide animation finishes; start and repeat events do nothing.
 */
package app.speeddial;

import android.view.View;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

public final class CardHideListener implements Animation.AnimationListener {

    public final CardView card;

    public CardHideListener(CardView card) {
        this.card = card;
    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        card.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
