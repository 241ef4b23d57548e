/*
 * Checks certificate chains by delegating every call to the platform's default X509 trust manager,
 * which the constructor looks up once.
 */
package app.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
	final HttpClientProvider.TlsSocketFactory factory;
	private final X509TrustManager systemTrustManager;
	
	SystemTrustManager(HttpClientProvider.TlsSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
		this.factory = factory;
		// Delegate all checks to the platform's default trust store
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// A null key store makes the factory use the platform's default trust anchors; the first
		// X509TrustManager among its managers is kept.
		tmf.init((KeyStore) null);
		X509TrustManager found = null;
		for (TrustManager tm : tmf.getTrustManagers()) {
			if (tm instanceof X509TrustManager) {
				found = (X509TrustManager) tm;
				break;
			}
		}
		// Without an X509 manager, construction fails with KeyStoreException. The exception
		// propagates out of the TlsSocketFactory constructor and is caught in buildConnManager,
		// which leaves https unregistered.
		if (found == null) {
			throw new KeyStoreException("No default X509TrustManager available");
		}
		this.systemTrustManager = found;
	}
	
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		systemTrustManager.checkClientTrusted(chain, authType);
	}
	
    public final X509Certificate[] getAcceptedIssuers() {
	    return systemTrustManager.getAcceptedIssuers();
    }
    
	/**
	 * A chain the platform does not trust raises CertificateException, which aborts the TLS
	 * handshake.
	 */
	public final void checkServerTrusted(X509Certificate[] chain,
			String authType) throws CertificateException {
		systemTrustManager.checkServerTrusted(chain, authType);
	}
}
