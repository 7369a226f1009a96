package app.enhance.events;

import fh.p_2;

import gh.t_2;

import model.UploadState;

import qh.d0_2;

import ug.m_2;

/**
 * Coroutine block that publishes the current upload progress as an Uploading state.
 */
@zg.e_2(c = "ixvelio.app.remove.screen.enhance.EnhanceImageViewModel$updateUploadProgress$1", f = "EnhanceImageViewModel.kt", l = {}, m = "invokeSuspend")
public final class UploadProgressCollector extends zg.h_2 implements p_2 {

    public final EnhanceImageViewModel viewModel;

    public final t_2 progress;

    public UploadProgressCollector(EnhanceImageViewModel enhanceImageViewModel, t_2 uploadProgress, xg.d_2<? super UploadProgressCollector> continuation) {
        super(2, (xg.d_2) continuation);
        this.viewModel = enhanceImageViewModel;
        this.progress = uploadProgress;
    }

    @Override
    public Object q(Object scope, Object continuation) {
        d0_2 coroutineScope = (d0_2) scope;
        xg.d_2 completion = (xg.d_2) continuation;
        EnhanceImageViewModel enhanceImageViewModel;
        t_2 uploadProgress;
        new UploadProgressCollector(enhanceImageViewModel = this.viewModel, uploadProgress = this.progress, completion);
        m_2 unit = m_2.a;
        bl.d_2.k(unit);
        enhanceImageViewModel.uploadState.m(new UploadState.Uploading(uploadProgress.D));
        return unit;
    }

    @Override
    public final xg.d_2<m_2> t(Object obj, xg.d_2<?> continuation) {
        // The copy shares the same view model and progress object.
        return (xg.d_2<m_2>) (xg.d_2) new UploadProgressCollector(this.viewModel, this.progress, (xg.d_2) continuation);
    }

    @Override
    public final Object v(Object obj) {
        bl.d_2.k(obj);
        // progress.D is read at run time, so the value published is whatever it holds when this
        // runs.
        this.viewModel.uploadState.m(new UploadState.Uploading(this.progress.D));
        return m_2.a;
    }
}
