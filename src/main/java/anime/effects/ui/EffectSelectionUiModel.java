/*
 * Immutable state for the effect selection screen: the categories, the selected category and
 * effect, and five flags. It has two constructors, one full and one taking a mask, and a static
 * copy that rebuilds a model from an existing one and a bit mask. equals, hashCode and toString
 * cover all eight fields.
 */
package anime.effects.ui;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.data.Effect;

/**
 * Immutable screen state. Copies are made with copy, which keeps every field whose mask
 * bit is set.
 */
public final class EffectSelectionUiModel {
   public final List<EffectCategory> categories;
   public final EffectCategory selectedCategory;
   public final Effect selectedEffect;
   public final boolean showImagePicker;
   public final boolean isLoading;
   public final boolean showRenderType;
   public final boolean isPhotoPicked;
   public final boolean showPremium;

   public EffectSelectionUiModel(List<EffectCategory> categories, EffectCategory selectedCategory, Effect selectedEffect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium) {
      Intrinsics.checkNotNullParameter(categories, "categories");
      this.categories = categories;
      this.selectedCategory = selectedCategory;
      this.selectedEffect = selectedEffect;
      this.showImagePicker = showImagePicker;
      this.isLoading = isLoading;
      this.showRenderType = showRenderType;
      this.isPhotoPicked = isPhotoPicked;
      this.showPremium = showPremium;
   }

   /**
    * Each of bits 8 to 128 that is set forces its flag to false, and selectedCategory and
    * selectedEffect are always null here. For example, mask 252 sets bits 4 to 128, which gives
    * empty selections and all five flags false.
    */
   public EffectSelectionUiModel(List categories, EffectCategory selectedCategory, Effect selectedEffect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, int mask) {
      this(categories, null, null,
            (mask & 8) != 0 ? false : showImagePicker,
            (mask & 16) != 0 ? false : isLoading,
            (mask & 32) != 0 ? false : showRenderType,
            (mask & 64) != 0 ? false : isPhotoPicked,
            (mask & 128) != 0 ? false : showPremium);
   }

   /**
    * Bits map to fields in order: 1 categories, 2 selectedCategory, 4 selectedEffect, 8
    * showImagePicker, 16 isLoading, 32 showRenderType, 64 isPhotoPicked, 128 showPremium. For
    * example, 253 sets every bit except 2, so only selectedCategory comes from the argument.
    */
   public static EffectSelectionUiModel copy(EffectSelectionUiModel model, List categories, EffectCategory selectedCategory, Effect selectedEffect, boolean showImagePicker, boolean isLoading, boolean showRenderType, boolean isPhotoPicked, boolean showPremium, int mask) {
      if ((mask & 1) != 0) {
         categories = model.categories;
      }

      if ((mask & 2) != 0) {
         selectedCategory = model.selectedCategory;
      }

      if ((mask & 4) != 0) {
         selectedEffect = model.selectedEffect;
      }

      if ((mask & 8) != 0) {
         showImagePicker = model.showImagePicker;
      }

      if ((mask & 16) != 0) {
         isLoading = model.isLoading;
      }

      if ((mask & 32) != 0) {
         showRenderType = model.showRenderType;
      }

      if ((mask & 64) != 0) {
         isPhotoPicked = model.isPhotoPicked;
      }

      if ((mask & 128) != 0) {
         showPremium = model.showPremium;
      }

      // categories is checked only after the mask is applied, so a null argument is fine when bit
      // 1 takes the list from model.
      Intrinsics.checkNotNullParameter(categories, "categories");
      return new EffectSelectionUiModel(categories, selectedCategory, selectedEffect, showImagePicker, isLoading, showRenderType, isPhotoPicked, showPremium);
   }

   @Override
   public String toString() {
      return "EffectSelectionUiModel(categories=" + this.categories + ", selectedCategory=" + this.selectedCategory + ", selectedEffect=" + this.selectedEffect + ", showImagePicker=" + this.showImagePicker + ", isLoading=" + this.isLoading + ", showRenderType=" + this.showRenderType + ", isPhotoPicked=" + this.isPhotoPicked + ", showPremium=" + this.showPremium + ')';
   }

   @Override
   public int hashCode() {
      // Mixes the fields in the same order as equals; a null category or effect adds 0 and each
      // flag adds 1 or 0.
      int result = this.categories.hashCode();
      result = result * 31 + (this.selectedCategory == null ? 0 : this.selectedCategory.hashCode());
      result = result * 31 + (this.selectedEffect == null ? 0 : this.selectedEffect.hashCode());
      result = result * 31 + (this.showImagePicker ? 1 : 0);
      result = result * 31 + (this.isLoading ? 1 : 0);
      result = result * 31 + (this.showRenderType ? 1 : 0);
      result = result * 31 + (this.isPhotoPicked ? 1 : 0);
      result = result * 31 + (this.showPremium ? 1 : 0);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EffectSelectionUiModel)) {
         return false;
      } else {
         EffectSelectionUiModel that = (EffectSelectionUiModel) other;
         // areEqual is null-safe, so two models with no selection compare equal on those fields.
         if (!Intrinsics.areEqual(this.categories, that.categories)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedCategory, that.selectedCategory)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedEffect, that.selectedEffect)) {
            return false;
         } else if (this.showImagePicker != that.showImagePicker) {
            return false;
         } else if (this.isLoading != that.isLoading) {
            return false;
         } else if (this.showRenderType != that.showRenderType) {
            return false;
         } else if (this.isPhotoPicked != that.isPhotoPicked) {
            return false;
         } else {
            return this.showPremium == that.showPremium;
         }
      }
   }
}
