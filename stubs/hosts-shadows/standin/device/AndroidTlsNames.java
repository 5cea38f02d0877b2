package standin.device;

import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.KeyManagerFactorySpi;
import javax.net.ssl.ManagerFactoryParameters;

/**
 * Stand-in for a name of the device's TLS provider: on Android, KeyManagerFactory "X509" is an alias of "PKIX"
 * (SSLSocketFactoryCreator.getSSLContext asks for it). Robolectric runs here with Conscrypt off, so the JDK lacks
 * that name; this provider answers it with the JDK's own PKIX key manager factory.
 */
public final class AndroidTlsNames extends Provider {
    private AndroidTlsNames() {
        super("AndroidTlsNames", "1", "KeyManagerFactory X509 as on Android");
        put("KeyManagerFactory.X509", X509.class.getName());
    }

    public static synchronized void install() {
        if (Security.getProvider("AndroidTlsNames") == null) Security.addProvider(new AndroidTlsNames());
    }

    public static final class X509 extends KeyManagerFactorySpi {
        private final KeyManagerFactory pkix;

        public X509() throws Exception {
            pkix = KeyManagerFactory.getInstance("PKIX");
        }

        @Override
        protected void engineInit(KeyStore ks, char[] password) throws java.security.KeyStoreException,
                java.security.NoSuchAlgorithmException, java.security.UnrecoverableKeyException {
            pkix.init(ks, password);
        }

        @Override
        protected void engineInit(ManagerFactoryParameters spec) throws java.security.InvalidAlgorithmParameterException {
            pkix.init(spec);
        }

        @Override
        protected KeyManager[] engineGetKeyManagers() {
            return pkix.getKeyManagers();
        }
    }
}
