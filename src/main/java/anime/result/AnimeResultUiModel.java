/*
 * Holds one immutable snapshot of the result screen's state: the source and converted image paths,
 * the gallery Uri and two ids, three possible video locations, loading progress, two saved-message
 * flags, the selected tab and an error flag. New snapshots come from copy, whose bit mask picks
 * which fields are taken from an old model, or from the masked constructor, whose bit mask picks
 * defaults. Both end in the plain constructor, which rejects null for the seven String fields.
 * resolveVideoPath and isLoading derive values from the fields. equals, hashCode and toString
 * cover all thirteen fields in the same order, so two snapshots holding the same values compare
 * and hash equal.
 */
package anime.result;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import loading.LoadingState;

public final class AnimeResultUiModel {

    public final String originalImagePath;
    public final String animeImagePath;
    /**
     * Null by default; SaveImageToGalleryAction sets it to the Uri of the saved gallery entry, or
     * to null when saving returns no SavedMedia.
     */
    public final Uri animeImageGalleryUri;
    public final String imageId;
    public final String outputImageId;
    /**
     * Last fallback of resolveVideoPath, used only when both storage paths below are empty.
     */
    public final String videoUrl;
    /**
     * First choice of resolveVideoPath whenever it is non-empty; OpenVideoInGalleryAction also
     * shares this path directly.
     */
    public final String videoGalleryPath;
    /**
     * Second choice of resolveVideoPath, reached only when videoGalleryPath is empty.
     */
    public final String videoInternalStoragePath;
    /**
     * A non-null value means a load is running, which is what isLoading reports; every default
     * leaves it null.
     */
    public final LoadingState.Progress progressLoading;
    /**
     * Set to true by SaveImageToGalleryAction once a save attempt has finished, even if that
     * attempt produced no Uri.
     */
    public final boolean showImageSavedMessage;
    public final boolean showVideoSavedMessage;
    /**
     * Defaults to 1 through the masked constructor; the plain constructor checks it through
     * AnimeResultTab.checkNotNull before storing it.
     */
    public final int animeResultTab;
    public final boolean hasError;

    /**
     * Mask 8191 sets all thirteen bits from 1 through 4096, so every argument is replaced: Strings
     * become empty, the Uri and progress become null, the flags become false and the tab becomes
     * 1. The nulls passed here are swapped out before they reach the not-null checks.
     */
    public AnimeResultUiModel() {
        this(null, null, null, null, null, null, null, null, null, false, false, 0, false, 8191);
    }

    /**
     * Each String argument must be non-null, because checkNotNullParameter fails on null; callers
     * that want empty-string defaults go through the masked constructor instead.
     */
    public AnimeResultUiModel(String originalImagePath, String animeImagePath, Uri animeImageGalleryUri, String imageId, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, LoadingState.Progress progressLoading, boolean showImageSavedMessage, boolean showVideoSavedMessage, int resultTab, boolean hasError) {
        Intrinsics.checkNotNullParameter(originalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(animeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(imageId, "imageId");
        Intrinsics.checkNotNullParameter(outputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(videoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(videoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(videoInternalStoragePath, "videoInternalStoragePath");
        AnimeResultTab.checkNotNull(resultTab, "animeResultTab");
        this.originalImagePath = originalImagePath;
        this.animeImagePath = animeImagePath;
        this.animeImageGalleryUri = animeImageGalleryUri;
        this.imageId = imageId;
        this.outputImageId = outputImageId;
        this.videoUrl = videoUrl;
        this.videoGalleryPath = videoGalleryPath;
        this.videoInternalStoragePath = videoInternalStoragePath;
        this.progressLoading = progressLoading;
        this.showImageSavedMessage = showImageSavedMessage;
        this.showVideoSavedMessage = showVideoSavedMessage;
        this.animeResultTab = resultTab;
        this.hasError = hasError;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public AnimeResultUiModel(String originalImagePath, String animeImagePath, Uri animeImageGalleryUri, String imageId, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, LoadingState.Progress progressLoading, boolean showImageSavedMessage, boolean showVideoSavedMessage, int resultTab, boolean hasError, int mask) {
        // Bits follow parameter order: 1 is originalImagePath, 4 the Uri, 256 progressLoading,
        // 2048 the tab and 4096 hasError. For example, mask 4 keeps every argument except
        // animeImageGalleryUri, which becomes null.
        this((mask & 1) != 0 ? "" : originalImagePath, (mask & 2) != 0 ? "" : animeImagePath, (mask & 4) != 0 ? null : animeImageGalleryUri,
                (mask & 8) != 0 ? "" : imageId, (mask & 16) != 0 ? "" : outputImageId, (mask & 32) != 0 ? "" : videoUrl, (mask & 64) != 0 ? "" : videoGalleryPath,
                (mask & 128) != 0 ? "" : videoInternalStoragePath, (mask & 256) != 0 ? null : progressLoading, (mask & 512) != 0 ? false : showImageSavedMessage, (mask & 1024) != 0 ? false : showVideoSavedMessage, (mask & 2048) != 0 ? 1 : resultTab, (mask & 4096) != 0 ? false : hasError);
    }

    // Each set bit of mask keeps the matching value of model instead of the argument.
    public static AnimeResultUiModel copy(AnimeResultUiModel model, String originalImagePath, String animeImagePath, Uri animeImageGalleryUri, String imageId, String outputImageId, String videoUrl, String videoGalleryPath, String videoInternalStoragePath, LoadingState.Progress progressLoading, boolean showImageSavedMessage, boolean showVideoSavedMessage, int resultTab, boolean hasError, int mask) {
        // Uses the same bit order as the masked constructor. SaveImageToGalleryAction passes 7675,
        // which is 8191 minus 4 and 512, so only animeImageGalleryUri and showImageSavedMessage
        // come from the arguments; the other eleven come from model, and its null String arguments
        // are ignored.
        String newOriginalImagePath = (mask & 1) != 0 ? model.originalImagePath : originalImagePath;
        String newAnimeImagePath = (mask & 2) != 0 ? model.animeImagePath : animeImagePath;
        Uri newAnimeImageGalleryUri = (mask & 4) != 0 ? model.animeImageGalleryUri : animeImageGalleryUri;
        String newImageId = (mask & 8) != 0 ? model.imageId : imageId;
        String newOutputImageId = (mask & 16) != 0 ? model.outputImageId : outputImageId;
        String newVideoUrl = (mask & 32) != 0 ? model.videoUrl : videoUrl;
        String newVideoGalleryPath = (mask & 64) != 0 ? model.videoGalleryPath : videoGalleryPath;
        String newVideoInternalStoragePath = (mask & 128) != 0 ? model.videoInternalStoragePath : videoInternalStoragePath;
        LoadingState.Progress newProgressLoading = (mask & 256) != 0 ? model.progressLoading : progressLoading;
        boolean newShowImageSavedMessage = (mask & 512) != 0 ? model.showImageSavedMessage : showImageSavedMessage;
        boolean newShowVideoSavedMessage = (mask & 1024) != 0 ? model.showVideoSavedMessage : showVideoSavedMessage;
        int newResultTab = (mask & 2048) != 0 ? model.animeResultTab : resultTab;
        boolean newHasError = (mask & 4096) != 0 ? model.hasError : hasError;
        // The checks run on the merged values, so a null String argument is accepted only when its
        // bit is set and model's value replaces it.
        Intrinsics.checkNotNullParameter(newOriginalImagePath, "originalImagePath");
        Intrinsics.checkNotNullParameter(newAnimeImagePath, "animeImagePath");
        Intrinsics.checkNotNullParameter(newImageId, "imageId");
        Intrinsics.checkNotNullParameter(newOutputImageId, "outputImageId");
        Intrinsics.checkNotNullParameter(newVideoUrl, "videoUrl");
        Intrinsics.checkNotNullParameter(newVideoGalleryPath, "videoGalleryPath");
        Intrinsics.checkNotNullParameter(newVideoInternalStoragePath, "videoInternalStoragePath");
        AnimeResultTab.checkNotNull(newResultTab, "animeResultTab");
        return new AnimeResultUiModel(newOriginalImagePath, newAnimeImagePath, newAnimeImageGalleryUri, newImageId,
                newOutputImageId, newVideoUrl, newVideoGalleryPath, newVideoInternalStoragePath, newProgressLoading,
                newShowImageSavedMessage, newShowVideoSavedMessage, newResultTab, newHasError);
    }

    /**
     * Returns videoGalleryPath if it is non-empty, otherwise videoInternalStoragePath if that is
     * non-empty, otherwise videoUrl, which may itself be empty. For a gallery path "" and an
     * internal path "/files/a.mp4", it returns "/files/a.mp4".
     */
    public final String resolveVideoPath() {
        String galleryPath = this.videoGalleryPath;
        int length = galleryPath.length();
        boolean stringNotEmpty = length > 0;
        // An empty path is turned into null so that the null test below falls through to the next
        // source.
        if (!stringNotEmpty) {
            galleryPath = null;
        }
        if (galleryPath == null) {
            String internalPath = this.videoInternalStoragePath;
            int length2 = internalPath.length();
            if (!(length2 > 0)) {
                internalPath = null;
            }
            if (internalPath == null) {
                return this.videoUrl;
            }
            return internalPath;
        }
        return galleryPath;
    }

    /**
     * True only while progressLoading holds a value; any model built from the defaults reports
     * false.
     */
    public final boolean isLoading() {
        return this.progressLoading != null;
    }

    @Override
    public boolean equals(Object object) {
        // Compares all thirteen fields; areEqual treats two nulls as equal, which matters for the
        // Uri and progress fields.
        if (this == object) {
            return true;
        }
        if (!(object instanceof AnimeResultUiModel)) {
            return false;
        }
        AnimeResultUiModel animeResultUiModel = (AnimeResultUiModel) object;
        if (!Intrinsics.areEqual(this.originalImagePath, animeResultUiModel.originalImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.animeImagePath, animeResultUiModel.animeImagePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.animeImageGalleryUri, animeResultUiModel.animeImageGalleryUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageId, animeResultUiModel.imageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.outputImageId, animeResultUiModel.outputImageId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoUrl, animeResultUiModel.videoUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoGalleryPath, animeResultUiModel.videoGalleryPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoInternalStoragePath, animeResultUiModel.videoInternalStoragePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressLoading, animeResultUiModel.progressLoading)) {
            return false;
        }
        if (showImageSavedMessage != animeResultUiModel.showImageSavedMessage) {
            return false;
        }
        if (showVideoSavedMessage != animeResultUiModel.showVideoSavedMessage) {
            return false;
        }
        if (animeResultTab != animeResultUiModel.animeResultTab) {
            return false;
        }
        return hasError == animeResultUiModel.hasError;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order that equals checks them, multiplying by 31 between
        // steps. A null Uri or progress and a false flag each add 0, and a true flag adds 1, so
        // equal models hash equally.
        int originalPathHash = this.originalImagePath.hashCode();
        int animePathHash = (originalPathHash * 31 + this.animeImagePath.hashCode()) * 31;
        Uri uri = this.animeImageGalleryUri;
        int uriHash = (animePathHash + (uri == null ? 0 : uri.hashCode())) * 31;
        int imageIdHash = (uriHash + this.imageId.hashCode()) * 31;
        int outputIdHash = (imageIdHash + this.outputImageId.hashCode()) * 31;
        int videoUrlHash = (outputIdHash + this.videoUrl.hashCode()) * 31;
        int galleryPathHash = (videoUrlHash + this.videoGalleryPath.hashCode()) * 31;
        int internalPathHash = (galleryPathHash + this.videoInternalStoragePath.hashCode()) * 31;
        int progressHash =
                (internalPathHash + (this.progressLoading == null ? 0 : this.progressLoading.hashCode())) * 31;
        int showImageSavedHash = (progressHash + (this.showImageSavedMessage ? 1 : 0)) * 31;
        int showVideoSavedHash =
                (showImageSavedHash + (this.showVideoSavedMessage ? 1 : 0)) * 31;
        // Here the tab's hash is added before the previous sum rather than after it; the result is
        // the same because addition order does not change the sum.
        int tabHash = (Integer.hashCode(this.animeResultTab) + showVideoSavedHash) * 31;
        return tabHash + (this.hasError ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AnimeResultUiModel(originalImagePath=");
        sb.append(this.originalImagePath);
        sb.append(", animeImagePath=");
        sb.append(this.animeImagePath);
        sb.append(", animeImageGalleryUri=");
        sb.append(this.animeImageGalleryUri);
        sb.append(", imageId=");
        sb.append(this.imageId);
        sb.append(", outputImageId=");
        sb.append(this.outputImageId);
        sb.append(", videoUrl=");
        sb.append(this.videoUrl);
        sb.append(", videoGalleryPath=");
        sb.append(this.videoGalleryPath);
        sb.append(", videoInternalStoragePath=");
        sb.append(this.videoInternalStoragePath);
        sb.append(", progressLoading=");
        sb.append(this.progressLoading);
        sb.append(", showImageSavedMessage=");
        sb.append(this.showImageSavedMessage);
        sb.append(", showVideoSavedMessage=");
        sb.append(this.showVideoSavedMessage);
        sb.append(", animeResultTab=");
        sb.append(AnimeResultTab.name(this.animeResultTab));
        sb.append(", hasError=");
        sb.append(this.hasError);
        sb.append(')');
        return sb.toString();
    }
}
