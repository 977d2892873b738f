/*
 * Holds an inclusive range of floats fixed at construction; the generic overrides convert their
 * arguments with Number.floatValue and pass them to the primitive a overloads.
 */
package kotlin.ranges;

final class b implements ClosedFloatingPointRange {
    private final float a;
    private final float b;

    public b(float start, float endInclusive) {
        this.a = start;
        this.b = endInclusive;
    }

    @Override
    public Float getStart() {
        return a;
    }

    @Override
    public Float getEndInclusive() {
        return b;
    }

    public boolean a(float value) {
        return value >= a && value <= b;
    }

    public boolean a(float first, float second) {
        return first <= second;
    }

    @Override
    public boolean isEmpty() {
        // Negated so a NaN bound also makes the range empty; 2f..1f is empty since 2f <= 1f is
        // false.
        return !(a <= b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b && (isEmpty() && ((b) other).isEmpty() || a == ((b) other).a && b == ((b) other).b);
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : Float.valueOf(a).hashCode() * 31 + Float.valueOf(b).hashCode();
    }

    @Override
    public String toString() {
        return a + ".." + b;
    }

    @Override
    public boolean contains(Comparable comparable) {
        // A non-Number argument fails the cast with ClassCastException, and a Double is narrowed
        // to float before the comparison.
        return a(((Number) comparable).floatValue());
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable comparable1) {
        return a(((Number) comparable).floatValue(), ((Number) comparable1).floatValue());
    }
}
