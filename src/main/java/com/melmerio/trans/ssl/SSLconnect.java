/*
 * Opens a TLS client socket to a host using the certificates that a CertInfo supplies. connect
 * asks createSSLSocket for an unconnected socket, which in turn gets a context from getSSLContext.
 * That context is built from an optional client key store and an optional CA certificate that
 * TrustCertInstall loads. Failures are logged and come back as a null return, not as an exception.
 * The last created socket is kept in the static socket field, which every instance shares.
 */
package com.melmerio.trans.ssl;

import android.content.Context;

import com.melmerio.trans.api.CommApi;
import com.melmerio.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.SocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class SSLconnect {
    private static final String CLIENT_KEY_MANAGER = "X509";
    private static final String CLIENT_PROTOCOL = "SSL";
    private static final String CLIENT_TRUST_MANAGER = "X509";
    public static Socket socket = null;
    private OutputStream out = null;
    private InputStream in = null;
    private Context mcontext;
    public int errCode = 0;
    public String errMsg = "";
    public String zhujiMsg = "";
    private CommApi.CertInfo mcertInfo;
    public SSLconnect(CommApi.CertInfo certInfo)
    {
        mcertInfo = certInfo;
    }
    /**
     * Callers must check for null, because any exception from socket creation or connecting is
     * swallowed here; the timeout 30*1000 is 30,000 ms.
     */
    public Socket connect(String ip, int port) throws IOException {
        try {
            socket = createSSLSocket();
            InetSocketAddress remoteAddr = new InetSocketAddress(ip,port);
            socket.connect(remoteAddr, 30*1000);
            return socket;
        } catch (Exception e) {
            Log.writeLog(e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 建立SSLSocket
     */
    protected Socket createSSLSocket() throws IOException {
        SSLContext context = getSSLContext();
        if (context == null) {
            throw new IOException("导入证书失败");
        }
        SocketFactory factory = context.getSocketFactory();
        // The no-argument createSocket gives an unconnected socket, so connect can later apply its
        // own timeout.
        SSLSocket ssl = (SSLSocket) factory.createSocket();
        SSLParameters params = ssl.getSSLParameters();
        // With "HTTPS" set, the handshake also checks that the server certificate matches the host
        // name given to connect; it must be set before connecting because parameters take effect
        // at the handshake.
        params.setEndpointIdentificationAlgorithm("HTTPS");
        ssl.setSSLParameters(params);
        return ssl;
    }

    /**
     * 获取SSL上下文，导入证书
     */
    private SSLContext getSSLContext() {
        try {
            // 获取SSL上下文，指定版本，此处为SSL
            SSLContext ctx = SSLContext.getInstance(CLIENT_PROTOCOL);

            // 信任库，收到其他人导入或者自己下载的证书时，想要验证，就需要在信任库中添加信任证书
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(CLIENT_TRUST_MANAGER);

            // 密钥库，存放非对称加密中的私钥的地方
            KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());

            // 信任库，同密钥库一样，用以保存从服务器端下载下来的证书
            KeyStore tks = KeyStore.getInstance(KeyStore.getDefaultType());

            // 密钥管理工厂，仅在有客户端证书时创建
            KeyManagerFactory kmf = null;

            // A client key store is loaded only when a client stream exists; otherwise kmf stays
            // null, ctx.init gets null key managers, and no client certificate is offered.
            InputStream ksIn = this.mcertInfo.getClientInputStream();
            //如果证书输入流不为空，则执行if方法
            if (ksIn != null) {
                // The same getClientKey value unlocks both the key store file and the private keys
                // inside it.
                kmf = KeyManagerFactory.getInstance(CLIENT_KEY_MANAGER);
                // 由已有的证书生成密钥库
                ks.load(ksIn, this.mcertInfo.getClientKey() == null ? null : this.mcertInfo.getClientKey().toCharArray());

                // 密钥管理工厂初始化
                kmf.init(ks, this.mcertInfo.getClientKey() == null ? null : this.mcertInfo.getClientKey().toCharArray());
            }

            InputStream tksIn = this.mcertInfo.getCAInputStream();
            // When a CA stream exists, tks is replaced by TrustCertInstall's store holding that
            // CA; if install returns null, tmf.init(null) uses the platform's default trust store.
            if (tksIn != null) {
                TrustCertInstall trustCertInstall = new TrustCertInstall(mcontext, mcertInfo);
                tks = trustCertInstall.install();
            }

            // 信任管理器工厂初始化
            tmf.init(tks);
            // SSLContext初始化
            ctx.init(kmf == null ? null : kmf.getKeyManagers(), tmf.getTrustManagers(),
                    null);

            return ctx;
        } catch (Exception e) {
            // Any failure yields null, which createSSLSocket turns into an IOException.
            Log.writeLog(e);
            e.printStackTrace();
        }
        return null;
    }

}
