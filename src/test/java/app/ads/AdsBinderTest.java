/*
 * Exercises the ads Binder interfaces in process, with stubs and proxies checked by writing and
 * reading Parcels directly under the shared DESCRIPTOR token. The tests cover asInterface lookup,
 * and refusing a transaction whose data has bytes left after the expected arguments. They check
 * the exact argument layout each creator call writes, as recorded by AdsRemoteStandIn, and how the
 * factories turn binders into interfaces or null. They also check how SdkVersionInfo reads known
 * safe-parcel fields while skipping unknown ones. RemoteCreator is reset to null in a finally
 * block, so an installed creator does not carry into other tests.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.AdsRemoteStandIn;
import android.content.Context;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import dynamic.RemoteCreator;
import internal.CrashReporter;
import internal.ParcelUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsBinderTest {
    /**
     * Written at the head of raw transaction data, and used as the token for attachInterface and
     * RemoteCreator.install.
     */
    private static final String DESCRIPTOR = "Mod by liteapks";

    /**
     * Local callback stub that records every parcel delivered to reportAdInfo, so tests can count
     * deliveries.
     */
    static final class Receiver extends AbstractCallbackStub implements AdInfoCallback {
        final List<AdInfoParcel> got = new ArrayList<>();

        @Override
        public void reportAdInfo(AdInfoParcel adInfoParcel) {
            got.add(adInfoParcel);
        }
    }

    @Test
    public void adInfoReachesTheCallbackAndALeftoverRequestIsRefused() throws Exception {
        Receiver receiver = new Receiver();
        AdInfoParcel info = new AdInfoParcel("unit-1", "response-9");
        // asInterface wraps a foreign binder in a proxy and returns null for null. For a binder
        // that is already a local callback, it returns that object itself.
        assertTrue(AbstractCallbackStub.asInterface(new Binder()) instanceof AdInfoCallbackProxy);
        assertNull(AbstractCallbackStub.asInterface(null));
        assertSame(receiver, AbstractCallbackStub.asInterface(receiver));
        // The proxy marshals info into a Parcel, and the stub unmarshals it into receiver.
        new AdInfoCallbackProxy(receiver).reportAdInfo(info);
        assertEquals("unit-1 response-9", receiver.got.get(0).adUnitId + " " + receiver.got.get(0).responseId);

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // A valid call for code 1, followed by an extra int 7 that the stub must reject as
        // leftover data.
        data.writeInterfaceToken(DESCRIPTOR);
        ParcelUtils.writeParcelable(data, info);
        data.writeInt(7);
        receiver.transact(1, data, reply, 0);
        // The refusal comes back as an exception written into reply, and the list still holds only
        // the first delivery.
        assertThrows(BadParcelableException.class, reply::readException);
        assertEquals(1, receiver.got.size());
    }

    @Test
    public void noArgEventReachesTheRemote() {
        AdsRemoteStandIn listener = new AdsRemoteStandIn(AdsRemoteStandIn.EVENT_LISTENER);
        // The proxy sends transaction code 1 with no arguments, recorded as just "1".
        new NoArgEventProxy(listener).sendEvent();
        assertEquals(Arrays.asList("1"), listener.calls);
    }

    @Test
    public void valuePairAnswersNameAndVersionOnly() throws Exception {
        ValuePairStub stub = new ValuePairStub("ads", "21.0.0");
        ValuePairInterface proxy = new ValuePairInterfaceProxy(stub);
        assertEquals("ads", proxy.getName());
        assertEquals("21.0.0", proxy.getVersion());
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // Code 3 is not one the stub answers, so transact returns false.
        assertFalse(stub.transact(3, data, Parcel.obtain(), 0));
    }

    @Test
    public void readAdInterfaceReadsTheWrapperAndRefusesLeftovers() {
        IObjectWrapper local = ObjectWrapper.wrap("context");
        Parcel parcel = Parcel.obtain();
        // A wrapper binder followed by a null binder: the first read returns the original local
        // wrapper, the second returns null.
        parcel.writeStrongBinder(local.asBinder());
        parcel.writeStrongBinder(null);
        parcel.setDataPosition(0);
        Parcel done = Parcel.obtain();
        assertSame(local, ParcelReaders.readAdInterface(parcel, done));
        assertNull(ParcelReaders.readAdInterface(parcel, done));
        // readAdInterface also checks that done has nothing left to read, so an unread int in it
        // makes the call throw.
        done.writeInt(1);
        done.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> ParcelReaders.readAdInterface(parcel, done));
    }

    /**
     * Calls every creator method once, in a fixed order, with the same wrapper "ctx", request
     * "url" and unit id. This lets the recorded calls be compared as one list.
     */
    private static List<IInterface> callAll(AdManagerCreator api) {
        IObjectWrapper w = ObjectWrapper.wrap("ctx");
        AdRequestParcel r = new AdRequestParcel("url");
        return Arrays.asList(api.createAdManager(w, r, "unit", null, 0), api.createBannerAdManager(w, r, "unit", null, 0),
                api.newRewardedAd(w, r, "unit", null, 0), api.createAdManagerNoContext(w, r, "unit", 0),
                api.newAdLoader(w, "unit", null, 0), api.createAppOpenAd(w, "unit", null, 0), api.createNativeAdLoader(w, null, 0),
                api.createInterstitialAd(w, null, 0), api.createSearchAdLoader(w, 0), api.getMobileAds(w), api.getAdOverlay(w, w));
    }

    @Test
    public void creatorCallsWriteTheirLayoutsAndTypeTheReply() {
        AdsRemoteStandIn remote = new AdsRemoteStandIn(AdsRemoteStandIn.CLIENT_API);
        // In process, each reply binder is a local object whose asBinder returns itself.
        for (IInterface created : callAll(new AdManagerCreatorProxy(remote))) {
            assertSame(created, created.asBinder());
        }
        // Each entry is the transaction code followed by the written arguments. Most calls end
        // with k; calls 8 and 5 do not. For example, createAdManager records 1, ctx, url, unit,
        // null and then 221310000.
        String k = " 221310000";
        assertEquals(Arrays.asList("1 ctx url unit null" + k, "2 ctx url unit null" + k, "13 ctx url unit null" + k,
                "10 ctx url unit" + k, "3 ctx unit null" + k, "12 ctx unit null" + k, "14 ctx null" + k, "15 ctx null" + k,
                "9 ctx" + k, "8 ctx", "5 ctx ctx"), remote.calls);
        // With inProcess off, the replies are remote binders, so each result is wrapped in its
        // Proxy class.
        remote.inProcess = false;
        for (IInterface created : callAll(new AdManagerCreatorProxy(remote))) {
            assertTrue(created.getClass().getSimpleName().endsWith("Proxy"));
        }
        // A plain Binder handles no transaction, so every creator call yields null.
        for (IInterface created : callAll(new AdManagerCreatorProxy(new Binder()))) {
            assertNull(created);
        }
    }

    @Test
    public void creatorFactoriesMapBindersAndBuildAnAdManager() {
        AdCreatorFactory adCreators = new AdCreatorFactory();
        Binder local = new Binder();
        AdCreator adCreator = new AdCreator(local);
        local.attachInterface(adCreator, DESCRIPTOR);
        // getRemoteInterface returns null for null and the attached AdCreator for its own binder.
        // Any other binder it wraps in a new AdCreator.
        assertNull(adCreators.getRemoteInterface(null));
        assertSame(adCreator, adCreators.getRemoteInterface(local));
        assertTrue(adCreators.getRemoteInterface(new Binder()) instanceof AdCreator);

        AdManagerCreatorFactory factory = new AdManagerCreatorFactory();
        Context context = RuntimeEnvironment.getApplication();
        AdRequestParcel request = new AdRequestParcel("https://example.com/a");
        // No creator is installed yet, so createAdManager returns null instead of throwing.
        assertNull(factory.createAdManager(context, request, "unit", null, 7));
        AdsRemoteStandIn creator = new AdsRemoteStandIn(AdsRemoteStandIn.AD_MANAGER_CREATOR);
        try {
            RemoteCreator.install(DESCRIPTOR, creator);
            assertTrue(factory.createAdManager(context, request, "unit", null, 7) instanceof AdManager);
            // Only the tail of the recorded call is compared, ending with the 7 that was passed
            // in.
            assertTrue(creator.calls.get(0).endsWith(" https://example.com/a unit null 221310000 7"));
            // A creator binder that answers nothing makes createAdManager return null again.
            RemoteCreator.install(DESCRIPTOR, new Binder());
            assertNull(factory.createAdManager(context, request, "unit", null, 7));

            // This flag switches creation to the dynamite loader, which fails here. The failure
            // goes to CrashReporter with the method and exception name, and is logged under the
            // Ads tag with a message starting #007. The call still returns null.
            context.getSharedPreferences("google_ads_flags", 0).edit().putBoolean("gads:dynamite_load:admanager", true).commit();
            assertNull(factory.createAdManager(context, request, "unit", null, 7));
            List<String> reports = CrashReporter.getInstance(context).reports;
            assertTrue(reports.get(reports.size() - 1).startsWith("AdManagerCreator.newAdManagerByDynamiteLoader internal.ModuleLoadException"));
            assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("#007")));
        } finally {
            // Clears the installed creator even when an assertion fails, so other tests start
            // without one.
            RemoteCreator.install(DESCRIPTOR, null);
        }
    }

    @Test
    public void sdkVersionInfoReadsBackAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        // Round-trips all three fields through writeToParcel and CREATOR.
        new SdkVersionInfo(3, 4, "21.0.0").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SdkVersionInfo back = SdkVersionInfo.CREATOR.createFromParcel(parcel);
        assertEquals("3 4 21.0.0", back.majorVersion + " " + back.minorVersion + " " + back.versionName);

        Parcel other = Parcel.obtain();
        // Builds a safe-parcel object by hand with field 9 as a long and field 2 as 8. The reader
        // skips field 9 by its size, fills minorVersion from field 2, and leaves majorVersion at 0
        // and versionName null.
        int header = SafeParcelWriter.beginObjectHeader(other);
        SafeParcelWriter.writeLong(other, 9, 5L);
        SafeParcelWriter.writeInt(other, 2, 8);
        SafeParcelWriter.finishObjectHeader(other, header);
        other.setDataPosition(0);
        SdkVersionInfo partial = SdkVersionInfo.CREATOR.createFromParcel(other);
        assertEquals("0 8 null", partial.majorVersion + " " + partial.minorVersion + " " + partial.versionName);
    }
}
