/*
 * Builds an in-memory trust store that holds a CA certificate taken from a CertInfo. The
 * constructor records the CA password and calls init. Because hasLoad starts false, init creates
 * an empty store. install then parses the CA stream as X.509, adds it under a fixed alias and sets
 * hasLoad, so later install calls return the same store. The else branch of init reads a store
 * from truststoreFile and lists its aliases, and saveToFile writes the store out with the CA
 * password.
 */
package com.melmerio.trans.ssl;

import android.content.Context;

import com.melmerio.trans.api.CommApi;
import com.melmerio.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class TrustCertInstall
{

	private static final String TAG = "TrustCertInstall";
	private String mytruststore = "/mnt/sdcard/keystore/mytruststore";
	private File truststoreFile = new File(mytruststore);
	private KeyStore keystore = null;
	private boolean hasLoad;
	private List<String> listAliase = new ArrayList<String>();
	private CommApi.CertInfo mcertInfo;

	private String trustPassword = null;
	public TrustCertInstall(Context context, CommApi.CertInfo certInfo)
	{
		trustPassword = certInfo.getCAPassword();
		mcertInfo = certInfo;

		init();
	}
	private void init() {

		if (!hasLoad) {
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				// Loading with null initializes an empty store; without this, setEntry would throw
				// KeyStoreException.
				keystore.load(null, null);
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}
		}else{
			// 信任库，同密钥库一样，用以保存从服务器端下载下来的证书
			FileInputStream in = null;
			try {
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				in = new FileInputStream(truststoreFile);
				keystore.load(in, trustPassword == null ? null : trustPassword.toCharArray());
				in.close();
				hasLoad = true;

				keystore.size();
				Enumeration<String> enumAliase = keystore.aliases();
				while(enumAliase.hasMoreElements()) {
					String aliasName = enumAliase.nextElement();
					listAliase.add(aliasName);
					// Each entry is read with the CA password as its protection, and every alias
					// is collected in listAliase.
					KeyStore.Entry trustEntry = keystore.getEntry(aliasName, new KeyStore.PasswordProtection(trustPassword == null ? null : trustPassword.toCharArray()));
					Log.writeLog("TrustCertInstallis trustEntry!");
					if (trustEntry instanceof KeyStore.TrustedCertificateEntry) {
						Log.writeLog("TrustCertInstallis trustEntry!");
					}
				}
			} catch (Exception e) {
				Log.writeLog(e);
				e.printStackTrace();
			}finally{
				if(in!=null){
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return;
	}

	/**
	 * Reads and closes the CA stream. It returns null when the certificate cannot be parsed or the
	 * store rejects the entry.
	 */
	public KeyStore install()
	{
		if(hasLoad)
		{
			return keystore;
		}
		String aliasName = "icbcCA";
		InputStream in = mcertInfo.getCAInputStream();
		try
		{
			CertificateFactory cerFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cer = (X509Certificate) cerFactory.generateCertificate(in);
			KeyStore.TrustedCertificateEntry trustedCertificateEntry = new KeyStore.TrustedCertificateEntry(cer);
			// Trusted-certificate entries take no password, so the protection is null; an existing
			// entry under the same alias is replaced.
			keystore.setEntry(aliasName, trustedCertificateEntry, null);
			listAliase.add(aliasName);

		} catch (CertificateException e)
		{
			Log.writeLog(e);
			e.printStackTrace();
			return null;
		} catch (KeyStoreException e)
		{
			Log.writeLog(e);
			e.printStackTrace();
			return null;
		} finally
		{
			try
			{
				in.close();
			} catch (IOException e)
			{
				Log.writeLog(e);
				e.printStackTrace();
			}
		}
		// hasLoad is set only after a successful add, so a failed install leaves the store
		// unmarked.
		hasLoad = true;
		return keystore;
	}
	/**
	 * Returns null if opening or writing fails; the stream is closed again in finally, which
	 * covers the case where store throws before the first close.
	 */
	private KeyStore saveToFile(String truststorename) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(truststorename);
			keystore.store(fos, trustPassword == null ? null : trustPassword.toCharArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
			Log.writeLog(e);
			e.printStackTrace();
			return null;
		}finally{
			if(fos!=null){
				try {
					fos.close();
				} catch (Exception e) {
					Log.writeLog(e);
					e.printStackTrace();
				}
			}
		}
		return keystore;

	}
}
