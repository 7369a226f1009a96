// Stands for the ads SDK's failure to load its dynamite module (SDK not served).
package internal;

public final class ModuleLoadException extends Exception {
    public ModuleLoadException(Throwable cause) {
        super(cause);
    }
}
