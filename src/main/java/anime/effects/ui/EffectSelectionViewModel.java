package anime.effects.ui;

import android.content.Context;

import api.Call;

import base.BaseViewModel;

import collections.EmptyLists;

import data.AnimeRepository;
import data.BitmapHandler;
import data.SubscriptionRepository;

import flow.MutableStateFlow;

import launchers.Coroutines;

import lifecycle.ViewModelScopes;

import runtime.Intrinsics;

import state.StateFlows;

/**
 * Holds the effect selection screen state as a state flow.
 */
public final class EffectSelectionViewModel extends BaseViewModel {
   public final AnimeRepository animeRepository;
   public final MutableStateFlow<EffectSelectionUiModel> uiState;

   public EffectSelectionViewModel(BitmapHandler bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, Call call, AnimeRepository animeRepository) {
      super(bitmapHandler, subscriptionRepository, context, call);
      Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
      Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(animeRepository, "animeRepository");
      this.animeRepository = animeRepository;
      // Starts with no categories, nothing selected and every flag false.
      this.uiState = StateFlows.MutableStateFlow(new EffectSelectionUiModel(EmptyLists.INSTANCE, null, null, false, false, false, false, false, 252));
      // Effect loading starts in the view-model scope as soon as the model is created.
      Coroutines.launch$default(ViewModelScopes.getViewModelScope(this), null, 0, new LoadEffectsContinuation(this, null), 3, null);
   }

   public final void selectCategory(EffectCategory category) {
      Intrinsics.checkNotNullParameter(category, "category");
      MutableStateFlow<EffectSelectionUiModel> state = this.uiState;

      // Retries until the new selection is swapped in atomically.
      EffectSelectionUiModel previous;
      EffectSelectionUiModel updated;
      do {
         previous = state.getValue();
         // Mask 253 keeps every current field except the selected category, so the selected effect
         // is not cleared.
         updated = EffectSelectionUiModel.copy$default(previous, null, category, null, false, false, false, false, false, 253);
      } while (!state.compareAndSet(previous, updated));

   }
}
