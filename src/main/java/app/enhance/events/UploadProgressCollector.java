/*
 * Publishes the current upload progress as an UploadState.Uploading value on the view model's
 * uploadState. The progress lives in a shared IntRef, so the caller can keep changing element, and
 * each run reports whatever value it holds at that moment.
 */
package app.enhance.events;

import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.screen.enhance.EnhanceImageViewModel;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Ref.IntRef;

import model.UploadState;

import kotlin.Unit;

@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageViewModel$updateUploadProgress$1", f = "EnhanceImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class UploadProgressCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EnhanceImageViewModel viewModel;

    // This is a shared holder for the progress value; this class only reads it and never writes
    // it.
    public final IntRef progress;

    public UploadProgressCollector(EnhanceImageViewModel enhanceImageViewModel, IntRef uploadProgress, Continuation<? super UploadProgressCollector> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = enhanceImageViewModel;
        this.progress = uploadProgress;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        EnhanceImageViewModel enhanceImageViewModel;
        IntRef uploadProgress;
        // invoke builds a new instance that it does not keep. It then publishes directly from this
        // instance's fields, with the same effect as invokeSuspend.
        new UploadProgressCollector(enhanceImageViewModel = this.viewModel, uploadProgress = this.progress, completion);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // With element at 40, uploadState becomes Uploading(40).
        enhanceImageViewModel.uploadState.setValue(new UploadState.Uploading(uploadProgress.element));
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The copy shares the same view model and IntRef.
        return (Continuation<Unit>) (Continuation) new UploadProgressCollector(this.viewModel, this.progress, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // progress.element is read at run time, so the value published is whatever it holds when this
        // runs.
        this.viewModel.uploadState.setValue(new UploadState.Uploading(this.progress.element));
        return Unit.INSTANCE;
    }
}
