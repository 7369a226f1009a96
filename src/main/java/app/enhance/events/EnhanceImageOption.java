/*
 * Carries one integer enhancement factor as EnhanceParams, with value equality so options with the
 * same factor compare equal and hash alike.
 */
package app.enhance.events;

import model.EnhanceParams;

public final class EnhanceImageOption implements EnhanceParams {
    public final int factor;

    public EnhanceImageOption(int i) {
        this.factor = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EnhanceImageOption)) {
            return false;
        }
        // EnhanceImageOption(2) equals another EnhanceImageOption(2) but not
        // EnhanceImageOption(4).
        return this.factor == ((EnhanceImageOption) obj).factor;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.factor);
    }

    @Override
    public String toString() {
        return "EnhanceImage(factor=" + this.factor + ')';
    }
}
