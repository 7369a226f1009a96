// Stands for the ads SDK's AppOpenAd stub class (SDK not served); only its shrinker marker is read.
package internal;

public final class AppOpenAdFactory {
    public static int MARKER;
}
