/*
 * brands is null until onCardBrands stores the latest set, which replaces any earlier one.
 */
package cards

import com.sabpaisa.gateway.android.sdk.models.CardBrands

/** Keeps the card brands the gateway accepts. */
class CardBrandsViewModel {
    var brands: CardBrands? = null

    fun onCardBrands(cards: CardBrands) {
        brands = cards
    }
}
