/*
 * Checks that an HsmHandler service is reached the same way in process and through a binder proxy.
 * Service records the arguments of its recording calls in calls and answers the rest from its
 * inputs, and exercise drives every method through a client and finally compares that log.
 * localBinderReachesTheService expects asInterface to return the Stub itself;
 * remoteBinderGoesThroughTheProxy hides it behind another Binder so each call crosses Parcels.
 */
package com.melmerio.appsdk.api.hsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HsmHandlerTest {

    /** A service that records what it is given and answers from it. */
    static class Service extends HsmHandler.Stub {
        final List<String> calls = new ArrayList<>();
        byte[] cert;

        public boolean injectPublicKeyCertificate_Api(String pub, String priv, byte[] buf, int format) {
            calls.add("pub " + pub + " " + priv + " " + format);
            // Keeps a copy before overwriting buf[0], so getCertificate_Api later returns {1,2,3},
            // while exercise expects the caller's own array to read {0x55,2,3} afterwards on both
            // paths, so the change must come back through the proxy too.
            cert = buf.clone();
            buf[0] = 0x55;
            return true;
        }
        public boolean injectRootCertificate_Api(int type, String alias, byte[] buf, int format) {
            calls.add("root " + type + " " + alias + " " + buf.length + " " + format);
            return false;
        }
        public String[] queryCertificates_Api(int type) {
            return new String[] {"root" + type, "dev"};
        }
        public boolean deleteCertificate_Api(int type, String alias) {
            calls.add("delcert " + type + " " + alias);
            return true;
        }
        public byte[] getCertificate_Api(int type, String alias, int format) {
            return cert;
        }
        public boolean generateKeyPair_Api(String alias, int type, int keyLen) {
            calls.add("gen " + alias + " " + type + " " + keyLen);
            return true;
        }
        public boolean deleteKeyPair_Api(String alias) {
            calls.add("delkey " + alias);
            return true;
        }
        public byte[] encrypt_Api(int padding, String alias, byte[] plain) {
            byte[] out = new byte[plain.length];
            // XOR with padding undoes itself, so decrypt reuses it: 0x10^0x0F is 0x1F and
            // 0x1F^0x0F is 0x10 again.
            for (int i = 0; i < plain.length; i++) out[i] = (byte) (plain[i] ^ padding);
            return out;
        }
        public byte[] decrypt_Api(int padding, String alias, byte[] cipher) {
            return encrypt_Api(padding, alias, cipher);
        }
        public byte[] generateCSR_Api(String alias, Bundle subject) {
            String cn = subject.getString("CN");
            // Writing into the Bundle lets exercise check that a changed subject reaches the
            // caller: it expects signed to read kp.
            subject.putString("signed", alias);
            return cn.getBytes();
        }
        public long getFreeSpace_Api() {
            // Above the int range (2147483647), so a value cut to 32 bits on the way would fail
            // the check.
            return 5_000_000_000L;
        }
        public void resetKeyStore_Api() {
            calls.add("reset");
        }
        public boolean injectPrivateKey_Api(byte[] in, int len) {
            calls.add("priv " + in.length + " " + len);
            return len == in.length;
        }
    }

    @Test
    public void localBinderReachesTheService() throws RemoteException {
        Service service = new Service();
        HsmHandler client = HsmHandler.Stub.asInterface(service);
        // A local binder answers queryLocalInterface with the Stub itself, so calls are plain Java
        // calls with no Parcel.
        assertSame(service, client);
        assertNull(HsmHandler.Stub.asInterface(null));
        exercise(client, service);
    }

    @Test
    public void remoteBinderGoesThroughTheProxy() throws RemoteException {
        final Service service = new Service();
        // A binder that is not the service's own: queryLocalInterface answers null.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding to service.transact runs the Stub's own dispatch on the same Parcels,
                // so every call is marshalled and unmarshalled within one process.
                return service.transact(code, data, reply, flags);
            }
        };
        HsmHandler client = HsmHandler.Stub.asInterface(remote);
        assertFalse(client instanceof Service);
        // The proxy's asBinder is the binder it was built on.
        assertSame(remote, client.asBinder());
        exercise(client, service);
    }

    private static void exercise(HsmHandler client, Service service) throws RemoteException {
        byte[] cert = {1, 2, 3};
        assertTrue(client.injectPublicKeyCertificate_Api("pubA", "privA", cert, 2));
        assertArrayEquals(new byte[] {0x55, 2, 3}, cert);
        // The service answers false here, checking that a false result is carried back; the log
        // records buf.length 5.
        assertFalse(client.injectRootCertificate_Api(1, "rootA", new byte[5], 0));
        assertArrayEquals(new String[] {"root1", "dev"}, client.queryCertificates_Api(1));
        assertTrue(client.deleteCertificate_Api(3, "old"));
        assertArrayEquals(new byte[] {1, 2, 3}, client.getCertificate_Api(2, "pubA", 0));
        assertTrue(client.generateKeyPair_Api("kp", 1, 2048));
        assertTrue(client.deleteKeyPair_Api("kp"));
        byte[] enc = client.encrypt_Api(0x0F, "kp", new byte[] {0x10, 0x20});
        assertArrayEquals(new byte[] {0x1F, 0x2F}, enc);
        assertArrayEquals(new byte[] {0x10, 0x20}, client.decrypt_Api(0x0F, "kp", enc));
        Bundle subject = new Bundle();
        subject.putString("CN", "terminal 1");
        assertArrayEquals("terminal 1".getBytes(), client.generateCSR_Api("kp", subject));
        assertEquals("kp", subject.getString("signed"));
        assertEquals(5_000_000_000L, client.getFreeSpace_Api());
        client.resetKeyStore_Api();
        assertTrue(client.injectPrivateKey_Api(new byte[7], 7));
        // Calls that only answer, such as queryCertificates_Api or encrypt_Api, log nothing, so
        // only the seven recording calls appear, in the order made.
        assertEquals("pub pubA privA 2, root 1 rootA 5 0, delcert 3 old, gen kp 1 2048, delkey kp, "
                + "reset, priv 7 7", String.join(", ", service.calls));
    }
}
