/*
 * Exercises CommApi against loopback servers, a TLS server with a freshly made certificate, and
 * Robolectric shadows for connectivity, Bluetooth, telephony and broadcasts. init sets up the file
 * root, reports Ethernet as connected and selects LAN without SSL. close shuts the link and turns
 * SSL off again, because G_CommParam is static and shared by every test. Each network test calls
 * CommCheck_Api to connect before CommTxd_Api or CommRxd_Api. The APN and Ethernet tests check the
 * broadcasts sent and the state kept by the SDK's CommHandler.
 */
package com.melmerio.trans.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.melmerio.appsdk.client.CommHandler;
import com.melmerio.appsdk.client.SdkApi;
import com.melmerio.trans.api.constants.StructConstants;
import com.melmerio.trans.api.struct.ApnInfo;
import com.melmerio.utils.CommonConvert;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@RunWith(RobolectricTestRunner.class)
public class CommApiTest {

	private Application app;

	@Before
	public void init() {
		app = RuntimeEnvironment.getApplication();
		// The file path is passed as bytes ending in a zero byte.
		SystemApi.SystemInit_Api(0, CommonConvert.StringToBytes(app.getFilesDir().getPath() + "/\0"), app);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		// Ethernet is reported connected so that LAN mode finds a network before any socket is
		// opened.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_ETHERNET, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		CommApi.G_CommParam.setCurCommMode(CommApi.LAN);
		CommApi.G_CommParam.setUseSSL(0);
		CommApi.G_TelSel = 0;
	}

	@After
	public void close() {
		CommApi.CommClose_Api();
		CommApi.G_CommParam.setUseSSL(0);
	}

	private static void setHost(int port) {
		byte[] ip = new byte[16];
		byte[] portBuf = new byte[6];
		System.arraycopy("127.0.0.1".getBytes(), 0, ip, 0, 9);
		byte[] digits = String.valueOf(port).getBytes();
		System.arraycopy(digits, 0, portBuf, 0, digits.length);
		CommApi.G_CommParam.netSet.setNetServerIp(ip);
		CommApi.G_CommParam.netSet.setNetServerPort(portBuf);
	}

	/** A host that takes one length-prefixed request, answers "OK" + request the same way, then
	 *  reads on until the terminal closes; it yields the request and whether the close was seen. */
	private static CompletableFuture<String> host(ServerSocket server) {
		return CompletableFuture.supplyAsync(() -> {
			try (ServerSocket s = server; Socket peer = s.accept()) {
				DataInputStream in = new DataInputStream(peer.getInputStream());
				// The request arrives with a two-byte big-endian length, so PING comes as 00 04
				// followed by its four bytes.
				byte[] request = new byte[in.readUnsignedShort()];
				in.readFully(request);
				byte[] answer = ("OK" + new String(request)).getBytes();
				OutputStream out = peer.getOutputStream();
				// The answer is framed the same way: OKPING gets the prefix 00 06.
				out.write(new byte[]{(byte) (answer.length >> 8), (byte) answer.length});
				out.write(answer);
				out.flush();
				// read returns -1 only at end of stream, so |closed shows that CommClose_Api shut
				// the terminal's side. Any exception becomes the result instead, which fails the
				// comparison.
				return new String(request) + (in.read() == -1 ? "|closed" : "|open");
			} catch (Exception e) {
				return e.toString();
			}
		});
	}

	private static void exchange(CompletableFuture<String> host) throws Exception {
		// Mode 0 on send and receive adds and strips the two-byte length the host uses, which is
		// why PING and OKPING come through bare.
		assertEquals(0, CommApi.CommCheck_Api(5));
		assertEquals(0, CommApi.CommTxd_Api("PING".getBytes(), 4, 0));
		byte[] answer = new byte[64];
		// len carries the room in answer, 64, into CommRxd_Api and comes back holding the length
		// received, here 6.
		byte[] len = CommonConvert.intToBytes(64);
		assertEquals(0, CommApi.CommRxd_Api(answer, len, 0, 0, 5000));
		assertEquals("OKPING", new String(answer, 0, CommonConvert.bytesToInt(len)));
		CommApi.CommClose_Api();
		// The host is awaited for at most 10 seconds, so a hung socket fails the test rather than
		// blocking it.
		assertEquals("PING|closed", host.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void tcpHostGetsFrameAndAnswerIsReceived() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 1 is enough for the single
		// connection.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		setHost(server.getLocalPort());
		exchange(host(server));
	}

	/** An SSL host on 127.0.0.1 whose certificate names san; the terminal trusts that certificate. */
	private static ServerSocket sslHost(String san) throws Exception {
		// keytool from the running JDK makes a one-day RSA key pair whose subject alternative name
		// is san, then exports its certificate as PEM.
		File work = Files.createTempDirectory("commssl").toFile();
		File store = new File(work, "host.p12");
		File cert = new File(work, "host.pem");
		String keytool = System.getProperty("java.home") + "/bin/keytool";
		run(keytool, "-genkeypair", "-alias", "host", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1",
				"-ext", "SAN=" + san, "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(),
				"-storepass", "secret1");
		run(keytool, "-exportcert", "-rfc", "-alias", "host", "-keystore", store.getPath(), "-storepass", "secret1",
				"-file", cert.getPath());

		// The PKCS12 store supplies the server's key; the null trust managers and random source
		// leave the defaults in place.
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, "secret1".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "secret1".toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		ServerSocket server = ctx.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		setHost(server.getLocalPort());

		// The PEM is read into memory before the files are deleted, so the stream handed to
		// CommApi does not depend on them.
		byte[] pem = Files.readAllBytes(cert.toPath());
		store.delete();
		cert.delete();
		work.delete();
		CommApi.G_CommParam.setUseSSL(CommApi.SSL);
		// Each getCAInputStream call gives a new stream over the same bytes, so the certificate
		// can be read more than once.
		CommApi.setSSLcert(new CommApi.CertInfo() {
			@Override
			public InputStream getCAInputStream() {
				return new ByteArrayInputStream(pem);
			}
		});
		return server;
	}

	@Test
	public void sslHostTrustedThroughItsCertificate() throws Exception {
		exchange(host(sslHost("ip:127.0.0.1")));
	}

	@Test
	public void sslHostWithCertificateForAnotherHostGetsNothing() throws Exception {
		CompletableFuture<String> host = host(sslHost("dns:other.example"));
		// The connect check still returns 0; the name mismatch shows up on the first send as 255,
		// and the host never gets PING.
		assertEquals(0, CommApi.CommCheck_Api(5));
		assertEquals(255, CommApi.CommTxd_Api("PING".getBytes(), 4, 0));
		assertFalse(host.get(10, TimeUnit.SECONDS).startsWith("PING"));
	}

	private static void run(String... command) throws Exception {
		// Error output is merged into normal output and drained before waitFor, so a full pipe
		// cannot stall the process. The output becomes the assertion message if the exit code is
		// not 0.
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p.getInputStream().transferTo(out);
		assertEquals(out.toString(), 0, p.waitFor());
	}

	@Test
	public void hostSpeakingFirstIsHeardInModeOneWithTheAskedLength() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		setHost(server.getLocalPort());
		// The host sends 16 unframed bytes half a second after accepting, then blocks on read so
		// the link stays open while the terminal receives.
		CompletableFuture.runAsync(() -> {
			try (ServerSocket s = server; Socket peer = s.accept()) {
				Thread.sleep(500);
				peer.getOutputStream().write("0123456789ABCDEF".getBytes());
				peer.getInputStream().read();
			} catch (Exception e) {
			}
		});
		assertEquals(0, CommApi.CommCheck_Api(5));
		byte[] answer = new byte[8];
		byte[] len = CommonConvert.intToBytes(8);
		// Mode 1 takes the bytes as they come, with no length prefix, and returns no more than the
		// 8 asked for in len: 01234567 out of the 16 sent.
		assertEquals(0, CommApi.CommRxd_Api(answer, len, 1, 0, 5000));
		assertEquals("01234567", new String(answer, 0, CommonConvert.bytesToInt(len)));
	}

	@Test
	public void mobileDataSwitchedOffStartsADial() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		// Mobile data is reported disconnected while GPRS mode is chosen, and CommCheck_Api then
		// answers 6.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		CommApi.G_CommParam.setCurCommMode(CommApi.GPRS);
		assertEquals(6, CommApi.CommCheck_Api(0));
	}

	@Test
	public void bluetoothLinkClosedByADialIsOpenedAgain() throws Exception {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// With the device bonded and the adapter enabled, the first check connects and returns 0;
		// disabling the adapter makes the next check give 6.
		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		shadowOf(adapter).setBondedDevices(Collections.singleton(device));
		shadowOf(adapter).setEnabled(true);
		CommApi.G_CommParam.setCurCommMode(CommApi.BLUETOOTH);
		assertEquals(0, CommApi.CommCheck_Api(0));
		shadowOf(adapter).setEnabled(false);
		assertEquals(6, CommApi.CommCheck_Api(0));
		// the stand-in device hands out one socket until reset, a real one makes a new one each time
		ShadowBluetoothDevice.reset();
		shadowOf(adapter).setEnabled(true);
		assertEquals(0, CommApi.CommCheck_Api(0));
		assertEquals(0, CommApi.CommTxd_Api("PING".getBytes(), 4, 1));
		// Asking the device again for a socket on the same service UUID returns the one CommApi
		// connected. Its output sink holds the 4 bytes sent in mode 1.
		BluetoothSocket link = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		assertTrue(link.isConnected());
		byte[] sent = new byte[4];
		shadowOf(link).getOutputStreamSink().read(sent);
		assertEquals("PING", new String(sent));
	}

	@Test
	public void revocationListIsSavedUnderItsOwnName() {
		byte[] crl = "CRL".getBytes();
		// Slot 3 and the LOCAL_CRL name give the file s3.LOCAL_CRL in SSL_CERT_FOLDER, whose size
		// is the 3 bytes of CRL.
		assertEquals(0, CommApi.SslSaveCertBuf_Api(3, CommApi.LOCAL_CRL, crl, crl.length));
		assertEquals(3, FileApi.GetFileSize_Api(CommApi.SSL_CERT_FOLDER + "/s3." + CommApi.LOCAL_CRL));
	}

	@Test
	public void refusedConnectionGives8() throws Exception {
		// Binding and then closing the socket leaves a port nothing listens on, so the connection
		// is refused; CommCheck_Api gives 8 both with argument 0 and with 3.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		setHost(closed.getLocalPort());
		closed.close();
		assertEquals(8, CommApi.CommCheck_Api(0));
		assertEquals(8, CommApi.CommCheck_Api(3));
	}

	@Test
	public void apnBroadcastsAddCheckSelectDelete() throws Exception {
		// The SIM operator 46000 is split into the mcc 460 and mnc 00 found later in the SET_APN
		// data.
		shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setSimOperator("46000");
		ApnApi.ApnOpen(app);
		ApnInfo apn = new ApnInfo();
		apn.name = "Work";
		apn.apn = "cmnet";
		apn.authType = "PAP";
		assertEquals(0, ApnApi.AddApn_Api(apn));
		// The last content resolver update carries authtype 1, the same value the SET_APN
		// broadcast carries for this APN.
		ApnApi.updateGprsAPN("1", apn);
		List<ShadowContentResolver.UpdateStatement> updates = shadowOf(app.getContentResolver()).getUpdateStatements();
		assertEquals("1", updates.get(updates.size() - 1).getContentValues().getAsString("authtype"));
		assertEquals(0, ApnApi.SelectedApn_Api("cmnet"));
		assertEquals(0, ApnApi.DeleteApn("cmnet", "46000"));

		// getGprsAPNId waits for a search result broadcast, so it runs on another thread.
		// Meanwhile this loop keeps sending the result and idling the main looper to deliver it,
		// until the call returns.
		CompletableFuture<Boolean> found = CompletableFuture.supplyAsync(() -> new ApnApi().getGprsAPNId("cmnet", "46000"));
		while (!found.isDone()) {
			app.sendBroadcast(new Intent("com.android.action.SEARCH_APN_RESULT").putExtra("is_apn_exist", true));
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(found.get());

		List<String> sent = new ArrayList<>();
		// Broadcasts are matched by action, and indexOf takes the first one sent with each action.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			sent.add(intent.getAction());
		}
		Intent add = shadowOf(app).getBroadcastIntents().get(sent.indexOf("com.android.action.SET_APN"));
		JSONObject data = new JSONObject(add.getStringExtra("apn_data"));
		assertEquals("cmnet", data.getString("apn"));
		assertEquals("460", data.getString("mcc"));
		assertEquals("00", data.getString("mnc"));
		assertEquals("1", data.getString("authtype"));
		Intent select = shadowOf(app).getBroadcastIntents().get(sent.indexOf("com.android.action.SEARCH_APN"));
		assertEquals("cmnet", select.getStringExtra("apn"));
		Intent del = shadowOf(app).getBroadcastIntents().get(sent.indexOf("com.android.action.DEL_APN"));
		assertEquals("46000", new JSONObject(del.getStringExtra("apn_data")).getString("numeric"));
	}

	@Test
	public void apnAndEthernetCallsReachCommHandler() {
		// The SDK's CommHandler keeps the state these calls change, so each step is checked there.
		CommHandler handler = SdkApi.getInstance().getCommHandler();
		ContentValues values = new ContentValues();
		values.put("apn", "cmnet");
		List<Boolean> results = new ArrayList<>();
		// The callback gets true once for the added APN, and the handler's list then holds the
		// same ContentValues.
		CommApi.addApn(app, values, results::add);
		assertEquals(List.of(true), results);
		assertTrue(handler.getApns().contains(values));
		CommApi.openGPRS(app, true);
		assertTrue(handler.isGprsOpen());
		CommApi.EthernetOpen(app, null);
		// The static config arguments reach the handler in order, the first being the address
		// 10.0.0.2.
		CommApi.EthernetSaveStaticConfig(app, null, "10.0.0.2", "10.0.0.1", "10.0.0.1", "24");
		assertEquals("10.0.0.2", handler.getEthernetStaticConfig()[0]);
		assertTrue(handler.isEthernetOpen());
		CommApi.EthernetClose(app, null);
		assertEquals(false, handler.isEthernetOpen());
	}
}
