// Stands for the ads SDK's NativeAdLoader stub class (SDK not served); only its shrinker marker is read.
package internal;

public final class NativeAdLoaderFactory {
    public static int MARKER;
}
