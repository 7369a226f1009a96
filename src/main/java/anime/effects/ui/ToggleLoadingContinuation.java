/*
 * A coroutine body that shows or hides the activity's loading dialog, depending on the isLoading
 * value captured when it was built. create makes a fresh instance with the same values each time
 * the coroutine is started. invoke builds one itself and runs invokeSuspend directly with Unit.
 * The body has no suspension points, so it finishes in a single step.
 */
package anime.effects.ui;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

@DebugMetadata(
   c = "ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity$toggleLoading$1",
   f = "EffectSelectionActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ToggleLoadingContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final boolean isLoading;
   public final EffectSelectionActivity activity;

   public ToggleLoadingContinuation(boolean isLoading, EffectSelectionActivity activity, Continuation<? super ToggleLoadingContinuation> continuation) {
      super(2, (Continuation) continuation);
      this.isLoading = isLoading;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // The scope argument is ignored; only the captured flag and activity carry over to the new
      // instance.
      ToggleLoadingContinuation lambda = new ToggleLoadingContinuation(this.isLoading, this.activity, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Called by the coroutine machinery when the block is launched, giving each run its own
      // continuation state.
      return (Continuation<Unit>) (Continuation) new ToggleLoadingContinuation(this.isLoading, this.activity, (Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the result handed in is a failure, before any dialog is touched.
      ResultKt.throwOnFailure(result);
      if (this.isLoading) {
         // Shows the loading dialog with its default, empty message.
         this.activity.showLoading("");
      } else {
         // With isLoading false the dialog is hidden.
         this.activity.hideLoading();
      }

      return Unit.INSTANCE;
   }
}
