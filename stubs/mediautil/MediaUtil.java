// Stands for media3's androidx.media3.common.util.Util, shrunk to mediautil.MediaUtil in the first
// commit: API_LEVEL is its SDK_INT, the device's API level.
package mediautil;

public final class MediaUtil {
    public static final int API_LEVEL = androidx.media3.common.util.Util.SDK_INT;

    private MediaUtil() {
    }
}
