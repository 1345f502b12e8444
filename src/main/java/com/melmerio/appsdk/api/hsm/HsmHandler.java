/*
 * Carries thirteen certificate and key operations across process boundaries over Binder. A caller
 * gets an HsmHandler from Stub.asInterface: in the same process it receives the implementing Stub
 * itself, and otherwise it receives a Proxy that writes each call's arguments into a Parcel and
 * sends them with a numeric transaction code. On the receiving side, Stub.onTransact matches the
 * code, reads the arguments back in the same order, calls the abstract method supplied by a
 * subclass, and writes the result into the reply. Both halves share DESCRIPTOR and the
 * TRANSACTION_ constants, so the order in which one side writes fields must match the order in
 * which the other side reads them.
 */
package com.melmerio.appsdk.api.hsm;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method can throw RemoteException because a Proxy call may fail in transport. The
 * byte-array parameters of injectPublicKeyCertificate_Api, injectRootCertificate_Api, encrypt_Api,
 * decrypt_Api and injectPrivateKey_Api are in-out: the Proxy overwrites the caller's array with
 * the buffer the server sends back.
 */
public interface HsmHandler extends IInterface {
    boolean injectPublicKeyCertificate_Api(String aliasPublicKey,String aliasPrivateKey, byte[] bufCert, int format) throws RemoteException;
    boolean injectRootCertificate_Api(int certType,String alias,byte[] bufCert, int format) throws RemoteException;
    String[] queryCertificates_Api(int type) throws RemoteException;
    boolean deleteCertificate_Api(int type,String alias) throws RemoteException;
    byte[] getCertificate_Api(int type, String alias,int format) throws RemoteException;
    boolean generateKeyPair_Api(String alias,int type,int keyLen) throws RemoteException;
    boolean deleteKeyPair_Api(String alias) throws RemoteException;
    byte[] encrypt_Api(int padding, String alias, byte[] plainData) throws RemoteException;
    byte[] decrypt_Api(int padding, String alias, byte[] cipherData) throws RemoteException;
    byte[] generateCSR_Api(String alias, Bundle subject) throws RemoteException;
    long getFreeSpace_Api() throws RemoteException;
    void resetKeyStore_Api() throws RemoteException;
    boolean injectPrivateKey_Api(byte[] indata,int InLen) throws RemoteException;
    /**
     * Server-side base: a service subclasses Stub, implements the interface methods, and hands the
     * instance out as its IBinder.
     */
    public static abstract class Stub extends Binder implements HsmHandler {
        /**
         * Interface token written first in every request and checked by enforceInterface.
         * queryLocalInterface matches this same string, so both processes must use an identical
         * value.
         */
        private static final String DESCRIPTOR = "com.melmerio.appsdk.api.hsm.HsmHandler";
        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION, which is 1, so encrypt_Api is 1+7 =
         * 8. Client and server must agree on every value, and inserting or renumbering a code
         * breaks any peer built with the old numbering.
         */
        static final int TRANSACTION_injectPublicKeyCertificate_Api = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_injectRootCertificate_Api = IBinder.FIRST_CALL_TRANSACTION+1;
        static final int TRANSACTION_queryCertificates_Api = IBinder.FIRST_CALL_TRANSACTION+2;
        static final int TRANSACTION_deleteCertificate_Api = IBinder.FIRST_CALL_TRANSACTION+3;
        static final int TRANSACTION_getCertificate_Api = IBinder.FIRST_CALL_TRANSACTION+4;
        static final int TRANSACTION_generateKeyPair_Api = IBinder.FIRST_CALL_TRANSACTION+5;
        static final int TRANSACTION_deleteKeyPair_Api = IBinder.FIRST_CALL_TRANSACTION+6;
        static final int TRANSACTION_encrypt_Api = IBinder.FIRST_CALL_TRANSACTION+7;
        static final int TRANSACTION_decrypt_Api = IBinder.FIRST_CALL_TRANSACTION+8;
        static final int TRANSACTION_generateCSR_Api = IBinder.FIRST_CALL_TRANSACTION+9;
        static final int TRANSACTION_getFreeSpace_Api = IBinder.FIRST_CALL_TRANSACTION+10;
        static final int TRANSACTION_resetKeyStore_Api = IBinder.FIRST_CALL_TRANSACTION+11;
        static final int TRANSACTION_injectPrivateKey_Api = IBinder.FIRST_CALL_TRANSACTION+12;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering itself lets queryLocalInterface(DESCRIPTOR) return this object, which is
            // how asInterface recognises a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an HsmHandler interface,
         * generating a proxy if needed.
         */
        public static  HsmHandler asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process and
            // was attached under the same descriptor. Calls then go straight to that object with
            // no parcel copying, so the implementation sees the caller's in-out arrays directly.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof HsmHandler))) {
                return ((HsmHandler) iin);
            }
            // For a remote binder a new Proxy is allocated on every asInterface call; nothing is
            // cached here.
            return new HsmHandler.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, whereas Proxy returns the remote one.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Every case follows one pattern: check the token, read the arguments in the exact
            // order the matching Proxy method wrote them, call the implementation, then write the
            // no-exception marker followed by the results in the order the Proxy reads them.
            // Returning true marks the code as handled.
            switch (code) {
                // Answers the framework's descriptor query without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_injectPublicKeyCertificate_Api: {
                    // enforceInterface throws SecurityException when the leading token differs
                    // from DESCRIPTOR, so a request meant for another interface never reaches the
                    // implementation.
                    data.enforceInterface(DESCRIPTOR);
                    String aliasPublicKey = data.readString();
                    String aliasPrivKey = data.readString();
                    // createByteArray allocates a fresh array, or returns null when the sender
                    // wrote a null array.
                    byte[] bufCert = data.createByteArray();
                    int format = data.readInt();
                    boolean result = this.injectPublicKeyCertificate_Api(aliasPublicKey,aliasPrivKey, bufCert,format);
                    // writeNoException must come before any result, because the Proxy calls
                    // readException before reading anything else.
                    reply.writeNoException();
                    // Booleans travel as an int: 1 for true, 0 for false.
                    reply.writeInt(((result) ? (1) : (0)));
                    // The certificate buffer is written back after the result, including any
                    // changes the implementation made, so the Proxy can copy it into the caller's
                    // array.
                    reply.writeByteArray(bufCert);
                    return true;
                }
                case TRANSACTION_injectRootCertificate_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String alias = data.readString();
                    byte[] bufCert = data.createByteArray();
                    int format = data.readInt();
                    boolean result = this.injectRootCertificate_Api(type,alias,bufCert, format);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    // Same in-out echo of the certificate buffer as in the public-key case.
                    reply.writeByteArray(bufCert);
                    return true;
                }
                case TRANSACTION_queryCertificates_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String[] result = this.queryCertificates_Api(type);
                    reply.writeNoException();
                    // writeStringArray accepts null, and the Proxy's createStringArray then
                    // returns null, so callers must handle a null list as well as an empty one.
                    reply.writeStringArray(result);
                    return true;
                }
                case TRANSACTION_deleteCertificate_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String alias = data.readString();
                    boolean result = this.deleteCertificate_Api(type,alias);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getCertificate_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    String alias = data.readString();
                    int format = data.readInt();
                    // A null result is sent as a null array and arrives as null at the Proxy.
                    byte[] result = this.getCertificate_Api(type,alias,format);
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                }
                case TRANSACTION_generateKeyPair_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    String alias = data.readString();
                    int type = data.readInt();
                    int keyLen = data.readInt();
                    boolean result = this.generateKeyPair_Api(alias,type,keyLen);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_deleteKeyPair_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    String alias = data.readString();
                    boolean result = this.deleteKeyPair_Api(alias);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_encrypt_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    int padding = data.readInt();
                    String alias = data.readString();
                    byte[] plainData = data.createByteArray();
                    byte[] bufOut = this.encrypt_Api(padding,alias,plainData);
                    reply.writeNoException();
                    reply.writeByteArray(bufOut);
                    // The output goes first and the input buffer second, matching the Proxy, which
                    // reads the result with createByteArray and then copies the echoed buffer into
                    // plainData.
                    reply.writeByteArray(plainData);
                    return true;
                }
                case TRANSACTION_decrypt_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    int padding = data.readInt();
                    String alias = data.readString();
                    byte[] cipherData = data.createByteArray();
                    byte[] bufOut = this.decrypt_Api(padding,alias,cipherData);
                    reply.writeNoException();
                    reply.writeByteArray(bufOut);
                    // Same ordering as encrypt: the result first, then the echoed cipherData.
                    reply.writeByteArray(cipherData);
                    return true;
                }
                case TRANSACTION_generateCSR_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    String alias = data.readString();
                    Bundle subject = null;
                    // A leading int of 0 means the caller passed no Bundle; any non-zero value
                    // means Bundle contents follow.
                    if ((0 != data.readInt())) {
                        subject = android.os.Bundle.CREATOR.createFromParcel(data);
                    }
                    byte[] bufCsr = this.generateCSR_Api(alias,subject);
                    reply.writeNoException();
                    reply.writeByteArray(bufCsr);
                    if ((subject != null)) {
                        reply.writeInt(1);
                        // Marker 1 tells the Proxy to read the Bundle back into the caller's
                        // object. subject is non-null here only when the Proxy sent one, so this
                        // branch never asks a caller holding null to read contents.
                        subject.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getFreeSpace_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    long freeSpace = this.getFreeSpace_Api();
                    reply.writeNoException();
                    // The value is sent as a 64-bit long, matching readLong on the Proxy side.
                    reply.writeLong(freeSpace);
                    return true;
                }
                case TRANSACTION_resetKeyStore_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    // No result follows; the reply carries only the no-exception marker.
                    this.resetKeyStore_Api();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_injectPrivateKey_Api: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] indata = data.createByteArray();
                    // InLen is read after the array because the Proxy writes it second. It is
                    // passed through unchanged and not compared with indata's length here.
                    int InLen = data.readInt();
                    boolean bOk = this.injectPrivateKey_Api(indata,InLen);
                    reply.writeNoException();
                    reply.writeInt(((bOk) ? (1) : (0)));
                    // The key buffer is echoed back so the Proxy can copy it into the caller's
                    // indata.
                    reply.writeByteArray(indata);
                    return true;
                }
            }
            // Unrecognised codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each method obtains request and reply parcels, writes the token and
         * arguments, makes a blocking transact, rethrows any remote exception through
         * readException, and then reads results in the order onTransact wrote them.
         */
        private static class Proxy implements HsmHandler {
            /**
             * The remote binder that receives every call; it is set once in the constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same string used as the request token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean injectPublicKeyCertificate_Api(String aliasPublicKey,String aliasPrivateKey, byte[] bufCert, int format) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // This default is never returned after a failure, because any failure before the
                // read throws instead.
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(aliasPublicKey);
                    _data.writeString(aliasPrivateKey);
                    _data.writeByteArray(bufCert);
                    _data.writeInt(format);
                    // Flag 0 makes the call synchronous: it blocks until onTransact has filled
                    // _reply.
                    mRemote.transact(Stub.TRANSACTION_injectPublicKeyCertificate_Api, _data, _reply, 0);
                    // readException rethrows an exception the server recorded in the reply, so a
                    // remote failure surfaces here before any result is read.
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    // readByteArray copies the echoed buffer into bufCert in place, and Parcel
                    // throws if the returned length differs from bufCert.length.
                    _reply.readByteArray(bufCert);
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact or
                    // a read throws; neither parcel may be used afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean injectRootCertificate_Api(int type,String alias, byte[] bufCert, int format) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(alias);
                    _data.writeByteArray(bufCert);
                    _data.writeInt(format);
                    mRemote.transact(Stub.TRANSACTION_injectRootCertificate_Api, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    // The same in-place copy back into bufCert, with the same length requirement.
                    _reply.readByteArray(bufCert);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String[] queryCertificates_Api(int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_queryCertificates_Api, _data, _reply, 0);
                    _reply.readException();
                    // createStringArray returns null when the server sent a null array.
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean deleteCertificate_Api(int type,String alias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(alias);
                    mRemote.transact(Stub.TRANSACTION_deleteCertificate_Api, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 the Stub writes.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] getCertificate_Api(int type, String alias,int format) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(alias);
                    _data.writeInt(format);
                    mRemote.transact(Stub.TRANSACTION_getCertificate_Api, _data, _reply, 0);
                    _reply.readException();
                    // Returns null when the server sent a null array.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean generateKeyPair_Api(String alias,int type,int keyLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(alias);
                    _data.writeInt(type);
                    _data.writeInt(keyLen);
                    mRemote.transact(Stub.TRANSACTION_generateKeyPair_Api, _data, _reply, 0);
                    _reply.readException();
                    // Decoded the same way as the other boolean replies.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean deleteKeyPair_Api(String alias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(alias);
                    mRemote.transact(Stub.TRANSACTION_deleteKeyPair_Api, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] encrypt_Api(int padding, String alias, byte[] plainData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(padding);
                    _data.writeString(alias);
                    _data.writeByteArray(plainData);
                    mRemote.transact(Stub.TRANSACTION_encrypt_Api, _data, _reply, 0);
                    _reply.readException();
                    // The result comes first; the echoed input is then copied back into plainData,
                    // in the order the Stub wrote them.
                    _result = _reply.createByteArray();
                    _reply.readByteArray(plainData);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] decrypt_Api(int padding, String alias, byte[] cipherData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(padding);
                    _data.writeString(alias);
                    _data.writeByteArray(cipherData);
                    mRemote.transact(Stub.TRANSACTION_decrypt_Api, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                    // Copies the echoed buffer back into cipherData after the result, so its
                    // length must match what the server returns.
                    _reply.readByteArray(cipherData);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] generateCSR_Api(String alias, Bundle subject) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(alias);
                    // Nullable parcelable convention: a 1 marker followed by the Bundle, or a lone
                    // 0 for null. The Stub reads the same marker.
                    if ((subject != null)) {
                        _data.writeInt(1);
                        subject.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_generateCSR_Api, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                    // The Stub sends 1 only when it received a Bundle, which happens only when
                    // subject was non-null here. readFromParcel therefore runs only on a real
                    // Bundle, replacing its contents with the values returned.
                    if ((0 != _reply.readInt())) {
                        subject.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public long getFreeSpace_Api() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result = 0L;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getFreeSpace_Api, _data, _reply, 0);
                    _reply.readException();
                    // Read with readLong to match the Stub's writeLong.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void resetKeyStore_Api() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Even with no result, the call waits for the reply so that readException can
                    // report a server failure.
                    mRemote.transact(Stub.TRANSACTION_resetKeyStore_Api, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean injectPrivateKey_Api(byte[] indata,int InLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(indata);
                    // InLen is sent separately from the array and after it, matching the read
                    // order in onTransact.
                    _data.writeInt(InLen);
                    mRemote.transact(Stub.TRANSACTION_injectPrivateKey_Api, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                    // Copies the echoed key buffer back into indata, with the same length
                    // requirement as the other in-out arrays.
                    _reply.readByteArray(indata);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
