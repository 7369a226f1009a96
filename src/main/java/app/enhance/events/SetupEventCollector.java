/*
 * Reacts to each EnhanceUiState delivered for EnhanceImageActivity by updating its views, dialogs
 * and stored counters. invoke takes the state, builds a fresh collector holding it in the state
 * field and runs invokeSuspend at once. invokeSuspend compares the state against each singleton
 * state in turn and performs the matching action. Several branches read and write the "snap_edit"
 * shared preferences through IxveLioApplication.instance, which must already be set or an
 * exception is thrown. The activity's binding must be non-null whenever a branch touches views.
 */
package app.enhance.events;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import databinding.ActivityEnhanceBinding;

import dialog.InfoDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import java.util.Objects;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import ixvelio.app.remove.screen.enhance.FacesController;

import kotlin.Unit;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import uistate.EnhanceUiState;

import util.ActivityUtils;

@DebugMetadata(c = "ixvelio.app.remove.screen.enhance.EnhanceImageActivity$setupEvent$1", f = "EnhanceImageActivity.kt", l = {}, m = "invokeSuspend")
public final class SetupEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {

    // Holds the state for this run. invoke or create sets it before invokeSuspend reads it and
    // casts it to EnhanceUiState.
    public Object state;

    public final EnhanceImageActivity activity;

    public SetupEventCollector(EnhanceImageActivity activity, Continuation<? super SetupEventCollector> continuation) {
        // The arity of 2 matches the Function2 shape of (state, continuation).
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        EnhanceUiState enhanceUiState = (EnhanceUiState) value;
        Continuation completion = (Continuation) continuation;
        // A new instance per state keeps each emitted value separate from this instance's own
        // state field.
        SetupEventCollector setupEventCollector = new SetupEventCollector(this.activity, completion);
        setupEventCollector.state = enhanceUiState;
        Unit unit = Unit.INSTANCE;
        // invokeSuspend never suspends here, so all of its UI work is finished before invoke
        // returns Unit.
        setupEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetupEventCollector setupEventCollector = new SetupEventCollector(this.activity, (Continuation) continuation);
        setupEventCollector.state = obj;
        return (Continuation<Unit>) (Continuation) setupEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failure result; on the normal path obj is Unit.
        ResultKt.throwOnFailure(obj);
        EnhanceUiState state = (EnhanceUiState) this.state;
        // Every state is a singleton, so each branch matches by equality with its INSTANCE. A
        // state that matches no branch changes nothing and still returns Unit.
        if (Intrinsics.areEqual(state, EnhanceUiState.Processing.INSTANCE)) {
            ActivityEnhanceBinding binding = activity.binding;
            // checkNotNull throws if the binding is null, so this state must only arrive once the
            // views are bound.
            Intrinsics.checkNotNull(binding);
            View blockView = binding.blockView;
            Intrinsics.checkNotNullExpressionValue(blockView, "binding.blockView");
            // While processing, the block view is shown and retry is hidden.
            blockView.setVisibility(View.VISIBLE);
            ActivityEnhanceBinding binding2 = activity.binding;
            Intrinsics.checkNotNull(binding2);
            View btnRetry = binding2.btnRetry;
            Intrinsics.checkNotNullExpressionValue(btnRetry, "binding.btnRetry");
            btnRetry.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(state, EnhanceUiState.Enhanced.INSTANCE)) {
            ActivityEnhanceBinding binding = activity.binding;
            Intrinsics.checkNotNull(binding);
            View blockView2 = binding.blockView;
            Intrinsics.checkNotNullExpressionValue(blockView2, "binding.blockView");
            blockView2.setVisibility(View.GONE);
            // The block view is hidden first, so the screen is usable again before completion
            // handling and any tutorial run.
            ActivityUtils.onEnhanceCompleted(activity);
            EnhanceImageActivity enhanceImageActivity = activity;
            Objects.requireNonNull(enhanceImageActivity);
            // If the application instance is unset, this throws instead of continuing with a null
            // context.
            Context context = IxveLioApplication.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // The tutorial is skipped only once both tutorials have been shown.
            if (context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
                Context context2 = IxveLioApplication.instance;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // For example, a shown slider tutorial with an unshown models tutorial still falls
                // through to set up the tutorial.
                if (context2.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false)) {
                    return Unit.INSTANCE;
                }
            }
            ActivityEnhanceBinding binding2 = enhanceImageActivity.binding;
            Intrinsics.checkNotNull(binding2);
            // The inflate listener is attached before inflate() is called, so it is in place for
            // the inflation. It is replaced on every Enhanced state that does not return early.
            binding2.tutorialStub.setOnInflateListener(new TutorialInflateListener(enhanceImageActivity));
            // A non-null tutorialBinding skips the inflate call, but the listener above has still
            // been set.
            if (enhanceImageActivity.tutorialBinding == null) {
                ActivityEnhanceBinding binding3 = enhanceImageActivity.binding;
                Intrinsics.checkNotNull(binding3);
                binding3.tutorialStub.inflate();
            }
        } else if (Intrinsics.areEqual(state, EnhanceUiState.Failed.INSTANCE)) {
            // Failed and SaveFailed both end in the same showError call.
            activity.showError();
        } else if (Intrinsics.areEqual(state, EnhanceUiState.NetworkError.INSTANCE)) {
            // Network failures get their own error display, separate from showError.
            activity.showNetworkError();
        } else if (Intrinsics.areEqual(state, EnhanceUiState.Uploading.INSTANCE) || Intrinsics.areEqual(state, EnhanceUiState.Downloading.INSTANCE)) {
            // No UI change for these states.
        } else if (Intrinsics.areEqual(state, EnhanceUiState.Saving.INSTANCE)) {
            String string = activity.getString(R.string.popup_loading_save_image);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.popup_loading_save_image)");
            // Saving shows a loading indicator with the save text. LoadingFinished and Saved hide
            // it again.
            activity.showLoading(string);
        } else if (Intrinsics.areEqual(state, EnhanceUiState.SaveFailed.INSTANCE)) {
            activity.showError();
        } else if (Intrinsics.areEqual(state, EnhanceUiState.LoadingFinished.INSTANCE)) {
            activity.hideLoading();
        } else if (Intrinsics.areEqual(state, EnhanceUiState.Saved.INSTANCE)) {
            // SAVED_IMAGE_COUNT increments and onImageSaved runs only while alreadySaved is false.
            // SAVED_ENHANCE_IMAGE_COUNT below increments on every Saved state.
            if (!activity.alreadySaved) {
                Context context = IxveLioApplication.instance;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // This is a read, add and write. A missing key reads as 0, so the first save
                // stores 1.
                int i = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_IMAGE_COUNT", 0) + 1;
                Context context2 = IxveLioApplication.instance;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // apply() writes to disk asynchronously, but later reads of these preferences
                // already see the new count.
                context2.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt("SAVED_IMAGE_COUNT", i).apply();
                activity.onImageSaved();
            }
            Context context = IxveLioApplication.instance;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            // For example, a stored 4 becomes 5; this happens even when the image was already
            // saved.
            int i2 = context.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getInt("SAVED_ENHANCE_IMAGE_COUNT", 0) + 1;
            Context context2 = IxveLioApplication.instance;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            context2.getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putInt("SAVED_ENHANCE_IMAGE_COUNT", i2).apply();
            // Loading is hidden before the share screen opens. The screen is given resultUri from
            // the view model and two empty strings.
            activity.hideLoading();
            activity.openShareScreen(activity.getViewModel().resultUri, "", "");
        } else if (Intrinsics.areEqual(state, EnhanceUiState.NoFacesDetected.INSTANCE)) {
            // Each model label is greyed to ink400 before the dialog appears.
            for (TextView textView : activity.modelTextViews) {
                textView.setTextColor(ContextCompat.getColor(activity, R.color.ink400));
            }
            String string2 = activity.getString(R.string.popup_no_detected_faces_body);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.popup_no_detected_faces_body)");
            DismissOkCallback dismissOkCallback = new DismissOkCallback(activity);
            InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
            infoDialogFragment.title = "";
            infoDialogFragment.message = string2;
            infoDialogFragment.title = "";
            infoDialogFragment.negativeAction = null;
            // Only the positive action is set, to DismissOkCallback, so pressing it just dismisses
            // the dialog; negativeAction stays null.
            infoDialogFragment.positiveAction = dismissOkCallback;
            // setCancelable(false) stops back presses and outside taps from dismissing the dialog.
            infoDialogFragment.setCancelable(false);
            infoDialogFragment.imageRes = null;
            infoDialogFragment.gravity = Gravity.CENTER;
            infoDialogFragment.description = null;
            // The dialog is shown on the activity's support fragment manager with a null tag.
            infoDialogFragment.show(activity.getSupportFragmentManager(), null);
        } else if (Intrinsics.areEqual(state, EnhanceUiState.FacesCleared.INSTANCE)) {
            FacesController facesController = activity.faceController;
            // faceController must be initialized before FacesCleared arrives, or this throws.
            if (facesController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("faceController");
                throw null;
            }
            // The controller is cleared first, and then the view model's face data is reset.
            facesController.clear();
            activity.getViewModel().resetFaces();
        }
        return Unit.INSTANCE;
    }
}
