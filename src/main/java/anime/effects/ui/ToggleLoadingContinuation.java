package anime.effects.ui;

import base.ProgressDialogs;

import core.Unit;

import coroutines.Continuation;

import functions.Function2;

import lambdas.DebugMetadata;
import lambdas.SuspendLambda;

import results.ResultKt;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;

@DebugMetadata(
   c = "ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity$toggleLoading$1",
   f = "EffectSelectionActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ToggleLoadingContinuation extends SuspendLambda implements Function2 {
   public final boolean isLoading;
   public final EffectSelectionActivity activity;

   public ToggleLoadingContinuation(boolean isLoading, EffectSelectionActivity activity, Continuation<? super ToggleLoadingContinuation> continuation) {
      super(2, (Continuation) continuation);
      this.isLoading = isLoading;
      this.activity = activity;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Runs a fresh copy straight away. The body never suspends, so Unit is returned directly.
      ToggleLoadingContinuation lambda = new ToggleLoadingContinuation(this.isLoading, this.activity, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new ToggleLoadingContinuation(this.isLoading, this.activity, (Continuation) completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result carries a failure.
      ResultKt.throwOnFailure(result);
      if (this.isLoading) {
         // Calls the default-arguments variant. Mask 1 lets the second parameter take its default.
         ProgressDialogs.show$default(this.activity, null, 1, null);
      } else {
         this.activity.hideLoading();
      }

      return Unit.INSTANCE;
   }
}
