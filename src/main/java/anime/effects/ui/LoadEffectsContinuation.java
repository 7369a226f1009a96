/*
 * Runs the effect-catalog load for EffectSelectionViewModel as a coroutine state machine. At label
 * 0 it marks the UI state as loading and starts safeCall around getStyles. If that call suspends,
 * this same object is resumed with label 1 and receives the result as its argument. Both paths
 * then reach one shared tail that reads the CustomResult. Every UI change goes through
 * withLoading, which copies the other fields of the model it is given.
 */
package anime.effects.ui;

import gk.ApiCall;
import gk.ApiClientKt;

import ixvelio.app.remove.data.Effect;
import ixvelio.app.remove.data.RestyleEffectsResponse;
import ixvelio.app.remove.network.model.CustomResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

import model.EnhanceParams;

/**
 * Loads the effect catalog: asks the server for the styles, groups them by category in the order
 * they first appear and selects the first category. Loading is shown meanwhile. A failed call is
 * handed to the screen as an error and leaves the categories as they were.
 */
public final class LoadEffectsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   /** The event of a failed catalog load. */
   public static final EnhanceParams LOAD_EFFECTS = new EnhanceParams() {
      @Override
      public String toString() {
         return "LoadEffects";
      }
   };

   public final EffectSelectionViewModel viewModel;
   public int label;

   public LoadEffectsContinuation(EffectSelectionViewModel viewModel, Continuation<? super LoadEffectsContinuation> continuation) {
      // Arity 2 matches Function2: the scope and the completion continuation that invoke receives.
      super(2, (Continuation) continuation);
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Each invoke builds a fresh instance at label 0, so two started loads never share a label.
      return new LoadEffectsContinuation(this.viewModel, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new LoadEffectsContinuation(this.viewModel, (Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Read again at each use rather than kept as a snapshot, so every update builds on the
      // latest model.
      MutableStateFlow<EffectSelectionUiModel> state = this.viewModel.uiState;
      switch (this.label) {
         case 0:
            // On first entry the result is Unit, and throwOnFailure only rethrows when the
            // coroutine was started with a failure.
            ResultKt.throwOnFailure(result);
            state.setValue(withLoading(state.getValue(), state.getValue().categories, state.getValue().selectedCategory, true));
            // The label is set before the call, so a resume after suspension enters case 1 instead
            // of sending a second request.
            this.label = 1;
            ApiCall call = this.viewModel.call;
            result = ApiClientKt.safeCall((Function1) completion -> call.getStyles((Continuation) completion), this);
            // When the call suspends, the marker is returned and the coroutine machinery later
            // calls invokeSuspend with the response.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
               return result;
            }
            break;
         case 1:
            // Resumed with the safeCall result; a failure carried by the resume is rethrown here.
            ResultKt.throwOnFailure(result);
            break;
         default:
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }

      // Taken after the request, so fields changed during the wait, such as the picked effect, are
      // kept.
      EffectSelectionUiModel current = state.getValue();
      // Any result that is not an Error is cast to Success below.
      if (result instanceof CustomResult.Error) {
         state.setValue(withLoading(current, current.categories, current.selectedCategory, false));
         this.viewModel.handleError(((CustomResult.Error) result).getErrorCode(), LOAD_EFFECTS);
         return Unit.INSTANCE;
      }

      // For example, styles A (category x), B (y) and C (x) give x=[A, C] and y=[B], and the
      // LinkedHashMap keeps x before y. A null list gives no categories.
      List<Effect> styles = ((RestyleEffectsResponse) ((CustomResult.Success) result).getData()).getStyles();
      Map<String, List<Effect>> byCategory = new LinkedHashMap<>();
      if (styles != null) {
         for (Effect effect : styles) {
            byCategory.computeIfAbsent(effect.getCategory(), name -> new ArrayList<>()).add(effect);
         }
      }
      List<EffectCategory> categories = new ArrayList<>();
      for (Map.Entry<String, List<Effect>> entry : byCategory.entrySet()) {
         categories.add(new EffectCategory(entry.getKey(), entry.getValue()));
      }
      // An empty catalog leaves the selected category null instead of failing on get(0).
      state.setValue(withLoading(current, categories, categories.isEmpty() ? null : categories.get(0), false));
      return Unit.INSTANCE;
   }

   private static EffectSelectionUiModel withLoading(EffectSelectionUiModel model, List<EffectCategory> categories, EffectCategory selectedCategory, boolean isLoading) {
      // selectedEffect, showImagePicker, showRenderType, isPhotoPicked and showPremium are carried
      // over from model unchanged.
      return new EffectSelectionUiModel(categories, selectedCategory, model.selectedEffect, model.showImagePicker, isLoading, model.showRenderType, model.isPhotoPicked, model.showPremium);
   }
}
