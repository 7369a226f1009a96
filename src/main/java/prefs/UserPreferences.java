package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Choices the user made once and that the app keeps, in the preferences "snap_edit".
 */
public final class UserPreferences {

    /** Set once the user picked the size an enhanced photo is saved at; later saves don't ask again. */
    public static final String SAVE_TIER_CHOSEN = "ENHANCE_SAVE_TIER_CHOSEN";

    private UserPreferences() {
    }

    static SharedPreferences preferences() {
        return IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE);
    }

    public static void setSaveTierChosen() {
        preferences().edit().putBoolean(SAVE_TIER_CHOSEN, true).apply();
    }

    /** Runs a task to its end on the calling thread, as runBlocking does, and returns its value. */
    public static <T> T runBlocking(Function2<? super CoroutineScope, ? super Continuation<? super T>, ?> task) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, task);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Coroutine block that reads whether the save tier was already chosen.
     */
    public static final class ReadFlagTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {

        public ReadFlagTask(Continuation<? super ReadFlagTask> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Boolean> continuation) {
            return ((ReadFlagTask) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new ReadFlagTask((Continuation) continuation);
        }

        @Override
        public Object invokeSuspend(Object result) {
            ResultKt.throwOnFailure(result);
            return preferences().getBoolean(SAVE_TIER_CHOSEN, false);
        }
    }
}
