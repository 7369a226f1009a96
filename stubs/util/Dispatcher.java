// Stands for the ads SDK's log dispatcher (SDK not served); nothing calls a member of it.
package util;

public final class Dispatcher {
}
