/*
 * A no-argument function object that starts the anime result screen from the effect selection
 * activity and returns Unit, so it can be passed wherever a Kotlin () -> Unit is expected.
 */
package anime.effects.ui;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity;
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

public final class OpenResultScreenAction extends Lambda implements Function0 {
   public final EffectSelectionActivity activity;

   public OpenResultScreenAction(EffectSelectionActivity activity) {
      super(0);
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      Context context = this.activity;
      Intrinsics.checkNotNullParameter(context, "context");
      // The intent names its target class directly, and starting it from an activity context needs
      // no new-task flag.
      context.startActivity(new Intent(context, AnimeResultActivity.class));
      return Unit.INSTANCE;
   }
}
