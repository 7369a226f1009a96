// Stands for the ads SDK's InterstitialAd stub class (SDK not served); only its shrinker marker is read.
package internal;

public final class InterstitialAdFactory {
    public static int MARKER;
}
