package anime.result;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import kotlin.Unit;

public final class ResetViewModelAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

    public final AnimeResultActivity activity;

    @Override
    public Unit invoke() {
        // This only asks the activity's view model to save and returns Unit.
        this.activity.getViewModel().save();
        return Unit.INSTANCE;
    }

    public ResetViewModelAction(AnimeResultActivity animeResultActivity) {
        super(0);
        this.activity = animeResultActivity;
    }
}
