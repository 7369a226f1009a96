/*
 * Coroutine body that saves the current anime image to the gallery and records the result in the
 * view model's state. It returns with no change when the image path is empty. Otherwise it loads a
 * bitmap, saves it under the app name and updates the state.
 */
package anime.result;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import media.SavedMedia;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ixvelio.app.remove.screen.anime.result.AnimeResultViewModel$saveImageToGallery$1", f = "AnimeResultViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveImageToGalleryAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final AnimeResultViewModel viewModel;

    public SaveImageToGalleryAction(AnimeResultViewModel animeResultViewModel, kotlin.coroutines.Continuation<? super SaveImageToGalleryAction> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.viewModel = animeResultViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // create and invoke both build a fresh instance over the same view model, so each run
        // starts from a new coroutine state.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new SaveImageToGalleryAction(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return new SaveImageToGalleryAction(this.viewModel, (kotlin.coroutines.Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // An empty path means no converted image exists yet, so nothing is loaded or saved and the
        // state stays unchanged.
        if (viewModel.state.getValue().animeImagePath.length() == 0) {
            return Unit.INSTANCE;
        }
        Bitmap bitmap = viewModel.imageStorage.loadBitmap(viewModel.state.getValue().animeImagePath);
        String string = viewModel.context.getString(ixvelio.app.remove.R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.app_name)");
        SavedMedia savedMedia = viewModel.imageStorage.saveToGallery(bitmap, string);
        MutableStateFlow state = viewModel.state;
        Object value;
        // retry until the new state is set atomically
        while (!state.compareAndSet(value = state.getValue(),
                AnimeResultUiModel.copy((AnimeResultUiModel) value, null, null, savedMedia != null ? savedMedia.uri : null,
                        null, null, null, null, null, null, true, false, 0, false, 7675))) {
        }
        return Unit.INSTANCE;
    }
}
