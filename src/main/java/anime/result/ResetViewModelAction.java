package anime.result;

import ixvelio.app.remove.screen.anime.result.AnimeResultActivity;

import ug.m_2;

public final class ResetViewModelAction extends gh.j_2 implements fh.a_2 {

    public final AnimeResultActivity activity;

    @Override
    public Object a() {
        // This only asks the activity's view model to save and returns m_2.a.
        this.activity.getViewModel().save();
        return m_2.a;
    }

    public ResetViewModelAction(AnimeResultActivity animeResultActivity) {
        super(0);
        this.activity = animeResultActivity;
    }
}
