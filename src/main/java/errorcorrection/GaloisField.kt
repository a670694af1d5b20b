package errorcorrection

// The finite field and its polynomials that app.holder.TaggedHolder's Reed-Solomon check words
// (kind 9, correctErrorsWithOurGF) are computed in.

/**
 * GF(size) built from a primitive polynomial: expTable[i] = α^i, logTable[α^i] = i.
 * generatorBase is the power of α the first generator root starts at (0 or 1).
 */
class GaloisField(private val primitive: Int, @JvmField val size: Int, @JvmField val generatorBase: Int) {
    @JvmField val expTable = IntArray(size)
    @JvmField val logTable = IntArray(size)
    @JvmField val zero: GenericGFPoly
    @JvmField val one: GenericGFPoly

    init {
        var x = 1
        for (i in 0 until size) {
            expTable[i] = x
            x = x shl 1
            if (x >= size) {
                x = (x xor primitive) and (size - 1)
            }
        }
        for (i in 0 until size - 1) {
            logTable[expTable[i]] = i
        }
        zero = GenericGFPoly(this, intArrayOf(0))
        one = GenericGFPoly(this, intArrayOf(1))
    }

    /** The product of a and b in the field (0 when either is 0). */
    fun multiply(a: Int, b: Int): Int {
        if (a == 0 || b == 0) return 0
        return expTable[(logTable[a] + logTable[b]) % (size - 1)]
    }

    override fun toString(): String = "GF(0x" + Integer.toHexString(primitive) + "," + size + ")"

    companion object {
        /** The field of QR codes: x^8 + x^4 + x^3 + x^2 + 1, roots from α^0. */
        @JvmField val QR_CODE_FIELD_256 = GaloisField(0x011D, 256, 0)
    }
}

/** A polynomial over field, coefficients from the highest degree down; leading zeros are dropped. */
class GenericGFPoly(@JvmField val field: GaloisField, coefficients: IntArray) {
    @JvmField val coefficients: IntArray

    init {
        require(coefficients.isNotEmpty())
        var first = 0
        while (first < coefficients.size - 1 && coefficients[first] == 0) first++
        this.coefficients = if (first == 0) coefficients else coefficients.copyOfRange(first, coefficients.size)
    }

    fun getDegree(): Int = coefficients.size - 1

    /** The sum of this and other; in this field adding and subtracting are both XOR. */
    fun addOrSubtract(other: GenericGFPoly): GenericGFPoly {
        require(field == other.field) { "GenericGFPolys do not have same GenericGF field" }
        if (coefficients[0] == 0) return other
        if (other.coefficients[0] == 0) return this
        var small = coefficients
        var large = other.coefficients
        if (small.size > large.size) {
            val t = small
            small = large
            large = t
        }
        val sum = IntArray(large.size)
        val diff = large.size - small.size
        System.arraycopy(large, 0, sum, 0, diff)
        for (i in diff until large.size) {
            sum[i] = small[i - diff] xor large[i]
        }
        return GenericGFPoly(field, sum)
    }
}
