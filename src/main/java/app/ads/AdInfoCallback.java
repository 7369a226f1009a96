package app.ads;

/** The local receiver of ad info: an AbstractCallbackStub subclass implements it. */
public interface AdInfoCallback extends AdInfoCallbackInterface {
}
