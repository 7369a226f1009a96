package anime.result;

import android.graphics.Bitmap;

import base.BaseViewModel;

import fa.q0_2;

import fh.p_2;

import media.SavedMedia;

import storage.ImageStorage;

import th.z;

import ug.m_2;

@zg.e_2(c = "ixvelio.app.remove.screen.anime.result.AnimeResultViewModel$saveImageToGallery$1", f = "AnimeResultViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveImageToGalleryAction extends zg.h_2 implements p_2 {

    public final AnimeResultViewModel viewModel;

    public SaveImageToGalleryAction(AnimeResultViewModel animeResultViewModel, xg.d_2<? super SaveImageToGalleryAction> continuation) {
        super(2, (xg.d_2) continuation);
        this.viewModel = animeResultViewModel;
    }

    @Override
    public final xg.d_2<m_2> t(Object obj, xg.d_2<?> continuation) {
        return (xg.d_2<m_2>) (xg.d_2) new SaveImageToGalleryAction(this.viewModel, (xg.d_2) continuation);
    }

    @Override
    public Object q(Object scope, Object continuation) {
        return new SaveImageToGalleryAction(this.viewModel, (xg.d_2) continuation).v(m_2.a);
    }

    @Override
    public final Object v(Object obj) {
        bl.d_2.k(obj);
        // Without an anime image there is nothing to save, and the state is left unchanged.
        if (viewModel.state.getValue().animeImagePath.length() == 0) {
            return m_2.a;
        }
        Bitmap bitmap = viewModel.imageStorage.loadBitmap(viewModel.state.getValue().animeImagePath);
        BaseViewModel baseViewModel = viewModel;
        ImageStorage imageStorage = baseViewModel.imageStorage;
        String string = baseViewModel.context.getString(com.karumi.dexter.R.string.app_name);
        q0_2.j(string, "context.getString(R.string.app_name)");
        SavedMedia savedMedia = imageStorage.saveToGallery(bitmap, string);
        // Mask 7675 keeps every field except the gallery Uri, which becomes null when
        // saveToGallery returns null, and showImageSavedMessage, which becomes true. Each retry
        // rebuilds the copy from the value just read, so updates made meanwhile to other fields
        // are kept.
        z state = viewModel.state;
        Object value;
        // retry until the new state is set atomically
        while (!state.h(value = state.getValue(),
                AnimeResultUiModel.copy((AnimeResultUiModel) value, null, null, savedMedia != null ? savedMedia.uri : null,
                        null, null, null, null, null, null, true, false, 0, false, 7675))) {
        }
        return m_2.a;
    }
}
