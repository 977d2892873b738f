/*
 * Holds an inclusive range of doubles fixed at construction; the generic contains and
 * lessThanOrEquals unbox their arguments through Number and delegate to the primitive a overloads.
 */
package kotlin.ranges;

final class a implements ClosedFloatingPointRange {
    private final double a;
    private final double b;

    public a(double start, double endInclusive) {
        this.a = start;
        this.b = endInclusive;
    }

    @Override
    public Double getStart() {
        return a;
    }

    @Override
    public Double getEndInclusive() {
        return b;
    }

    public boolean a(double value) {
        return value >= a && value <= b;
    }

    public boolean a(double first, double second) {
        return first <= second;
    }

    @Override
    public boolean isEmpty() {
        // Negated so a NaN bound also counts as empty; 1.0..0.5 is empty because 1.0 <= 0.5 fails.
        return !(a <= b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a && (isEmpty() && ((a) other).isEmpty() || a == ((a) other).a && b == ((a) other).b);
    }

    @Override
    public int hashCode() {
        // Every empty range returns -1, matching equals, which treats all empty ranges as equal
        // whatever their bounds.
        return isEmpty() ? -1 : Double.valueOf(a).hashCode() * 31 + Double.valueOf(b).hashCode();
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }

    @Override
    public boolean contains(Comparable comparable) {
        return a(((Number) comparable).doubleValue());
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable comparable1) {
        return a(((Number) comparable).doubleValue(), ((Number) comparable1).doubleValue());
    }
}
