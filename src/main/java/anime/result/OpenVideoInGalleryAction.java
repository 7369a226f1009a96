package anime.result;

import fb.y20;

import ug.m_2;

public final class OpenVideoInGalleryAction extends gh.j_2 implements fh.a_2 {
    public final int tabIndex;

    public final AnimeResultViewModel viewModel;

    @Override
    public Object a() {
        AnimeResultViewModel animeResultViewModel = this.viewModel;
        y20.c(animeResultViewModel.context, animeResultViewModel.state.getValue().videoGalleryPath, "video/*", this.tabIndex);
        return m_2.a;
    }

    public OpenVideoInGalleryAction(AnimeResultViewModel animeResultViewModel, int tabIndex) {
        super(0);
        this.viewModel = animeResultViewModel;
        this.tabIndex = tabIndex;
    }
}
