/*
 * Looks up the trusted certificate whose key signed a given certificate.
 */
package app.cert;

import java.security.cert.X509Certificate;

public interface TrustStore {
    X509Certificate findByIssuerAndSignature(X509Certificate cert);
}
