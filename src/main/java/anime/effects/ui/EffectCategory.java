/*
 * A named group of effects, used as one category in the screen state. Equality is by value on both
 * the name and the list, so a rebuilt category with the same contents equals the old one.
 */
package anime.effects.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.Effect;

public final class EffectCategory {
   public final String categoryName;
   public final List<Effect> effects;

   public EffectCategory(String categoryName, List<Effect> effects) {
      Intrinsics.checkNotNullParameter(effects, "effects");
      this.categoryName = categoryName;
      this.effects = effects;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EffectCategory)) {
         return false;
      } else {
         EffectCategory that = (EffectCategory) other;
         if (!Intrinsics.areEqual(this.categoryName, that.categoryName)) {
            return false;
         } else {
            // List equality is element by element and in order, so the same effects in a different
            // order make a different category.
            return Intrinsics.areEqual(this.effects, that.effects);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the name and the list in the same way equals compares them, so equal categories
      // hash alike.
      return this.categoryName.hashCode() * 31 + this.effects.hashCode();
   }

   @Override
   public String toString() {
      return "Category(categoryName=" + this.categoryName + ", effects=" + this.effects + ')';
   }
}
