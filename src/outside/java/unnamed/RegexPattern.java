/*
 * Serializable wrapper around a compiled java.util.regex.Pattern that tests or matches whole
 * inputs and matches at a start offset, wrapping each successful Matcher with its input in a
 * ValueHolder.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexPattern implements Serializable {

    public final Pattern pattern;

    public RegexPattern(String pattern, int flags) {
        // getClass rejects a null pattern with NullPointerException before compiling; bad syntax
        // makes Pattern.compile throw PatternSyntaxException.
        pattern.getClass();
        // CASE_INSENSITIVE | UNICODE_CASE
        Pattern compiled = Pattern.compile(pattern, 66);
        compiled.getClass();
        this.pattern = compiled;
    }

    public RegexPattern(String pattern) {
        pattern.getClass();
        Pattern compiled = Pattern.compile(pattern);
        compiled.getClass();
        this.pattern = compiled;
    }

    public final boolean matches(CharSequence charSequence) {
        charSequence.getClass();
        return this.pattern.matcher(charSequence).matches();
    }

    @Override
    public final String toString() {
        String pattern = this.pattern.toString();
        pattern.getClass();
        return pattern;
    }

    public final ValueHolder matchEntire(String input) {
        input.getClass();
        Matcher matcher = this.pattern.matcher(input);
        matcher.getClass();
        if (matcher.matches()) {
            return new ValueHolder(matcher, input);
        }
        return null;
    }

    public final ValueHolder matchAt(String input, int index) {
        input.getClass();
        Matcher matcher = this.pattern.matcher(input);
        // With transparent, non-anchoring bounds, lookbehind can see text before index, but ^ does
        // not match at index. lookingAt then needs a match that starts at index but need not reach
        // the end; for example, \d+ on ab12c from index 2 matches 12.
        matcher.useAnchoringBounds(false);
        matcher.useTransparentBounds(true);
        matcher.region(index, input.length());
        if (matcher.lookingAt()) {
            return new ValueHolder(matcher, input);
        }
        return null;
    }
}
