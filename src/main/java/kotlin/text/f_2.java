/*
 * Adds an inline-only helper that wraps a java.util.regex.Pattern in a new Regex.
 */
package kotlin.text;

import java.util.regex.Pattern;

import kotlin.internal.InlineOnly;

class f_2 extends e_2 {
    @InlineOnly
    private static final Regex toRegex(Pattern $this$toRegex) {
        return new Regex($this$toRegex);
    }

    public f_2() {}
}
