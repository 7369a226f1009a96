/*
 * Holds the effect selection screen state in a MutableStateFlow and updates it in response to user
 * actions. The state starts with no categories, nothing selected and every flag false, and
 * construction launches a loading coroutine. selectCategory changes only the selected category.
 * selectEffect either raises the premium flag or stores the effect in the repository's params and
 * raises the image-picker flag. onPhotoPicked passes the uri to the bitmap handler and raises
 * isPhotoPicked, and onFlagsHandled lowers all three of those flags.
 */
package anime.effects.ui;

import android.content.Context;
import android.net.Uri;

import gk.ApiCall;

import base.BaseViewModel;

import java.util.Collections;

import hk.AnimeRepository;
import hk.BitmapHandler;
import hk.SubscriptionRepository;
import hk.AnimeConfig;
import hk.AnimeParams;

import ixvelio.app.remove.data.Effect;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.StateFlowKt;

public final class EffectSelectionViewModel extends BaseViewModel {
   public final AnimeRepository animeRepository;
   public final MutableStateFlow<EffectSelectionUiModel> uiState;

   public EffectSelectionViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, ApiCall call, AnimeRepository animeRepository) {
      super(bitmapHandler, subscriptionRepository, context, call);
      Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
      Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(animeRepository, "animeRepository");
      this.animeRepository = animeRepository;
      // Mask 252 forces every flag to false, and the mask constructor always leaves both
      // selections null.
      this.uiState = StateFlowKt.MutableStateFlow(new EffectSelectionUiModel(Collections.emptyList(), null, null, false, false, false, false, false, 252));
      // The coroutine runs in the view model's scope, so it is cancelled when the view model is
      // cleared.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadEffectsContinuation(this, null));
   }

   public final void selectCategory(EffectCategory category) {
      Intrinsics.checkNotNullParameter(category, "category");
      MutableStateFlow<EffectSelectionUiModel> state = this.uiState;

      // Retries until the new selection is swapped in atomically.
      EffectSelectionUiModel previous;
      EffectSelectionUiModel updated;
      do {
         // Each pass rebuilds from a freshly read value, so a change another writer made between
         // attempts is kept rather than overwritten.
         previous = state.getValue();
         // Mask 253 keeps every field of previous except selectedCategory, which takes category.
         updated = EffectSelectionUiModel.copy(previous, null, category, null, false, false, false, false, false, 253);
      } while (!state.compareAndSet(previous, updated));

   }

   /**
    * A premium effect asks for premium while the subscription is not active. Any other effect is
    * stored for the transform (effect, style id and run config) and the photo is asked for next.
    */
   public final void selectEffect(Effect effect) {
      EffectSelectionUiModel current = this.uiState.getValue();
      if (effect.isPremium() && !this.subscriptionRepository.isPremium()) {
         // showPremium is raised, showImagePicker and isPhotoPicked are cleared, and the previous
         // selectedEffect stays.
         this.uiState.setValue(new EffectSelectionUiModel(current.categories, current.selectedCategory, current.selectedEffect, false, current.isLoading, current.showRenderType, false, true));
         return;
      }
      AnimeParams params = this.animeRepository.getParams();
      params.setEffect(effect);
      params.setConfig(new AnimeConfig(effect.getRunConfig()));
      // The effect becomes selectedEffect and showImagePicker is raised; showPremium and
      // isPhotoPicked are cleared.
      this.uiState.setValue(new EffectSelectionUiModel(current.categories, current.selectedCategory, effect, true, current.isLoading, current.showRenderType, false, false));
   }

   /**
    * Copies the picked photo into app storage; the screen then opens the result.
    */
   public final void onPhotoPicked(Uri uri) {
      this.bitmapHandler.setInputImage(uri);
      EffectSelectionUiModel current = this.uiState.getValue();
      // showImagePicker is lowered and isPhotoPicked raised; the other fields are copied
      // unchanged.
      this.uiState.setValue(new EffectSelectionUiModel(current.categories, current.selectedCategory, current.selectedEffect, false, current.isLoading, current.showRenderType, true, false));
   }

   /**
    * Clears the one-shot flags once the screen has acted on them.
    */
   public final void onFlagsHandled() {
      EffectSelectionUiModel current = this.uiState.getValue();
      // Lowers showImagePicker, isPhotoPicked and showPremium; isLoading, showRenderType and both
      // selections are left as they are.
      this.uiState.setValue(new EffectSelectionUiModel(current.categories, current.selectedCategory, current.selectedEffect, false, current.isLoading, current.showRenderType, false, false));
   }
}
