package anime.result;

import fb.ShareUtils;

import kotlin.Unit;

public final class OpenVideoInGalleryAction extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public final int tabIndex;

    public final AnimeResultViewModel viewModel;

    @Override
    public Unit invoke() {
        AnimeResultViewModel animeResultViewModel = this.viewModel;
        ShareUtils.share(animeResultViewModel.context, animeResultViewModel.state.getValue().videoGalleryPath, "video/*", this.tabIndex);
        return Unit.INSTANCE;
    }

    public OpenVideoInGalleryAction(AnimeResultViewModel animeResultViewModel, int tabIndex) {
        // The 0 is the lambda's arity, matching Function0.
        super(0);
        this.viewModel = animeResultViewModel;
        this.tabIndex = tabIndex;
    }
}
