package purchase

/**
 * A product offered for purchase, as the one-time purchase screen shows it: its formatted price
 * and its price entries.
 */
class ProductDetails(
    @JvmField val formattedProductPrice: String?,
    @JvmField val prices: List<Price>?
) {
    /** One price of the product, as the store formats it. */
    class Price(@JvmField val price: String?)
}
