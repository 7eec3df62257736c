package app.cert;

import okhttp3.internal.tls.CertificateChainCleaner;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Rebuilds a peer chain from the leaf up, ordering the certificates by signature and ending at a
 * trust anchor.
 */
public final class CertChainBuilder extends CertificateChainCleaner {
  public final TrustStore trustStore;

  public CertChainBuilder(TrustStore trustStore) {
    this.trustStore = trustStore;
  }

  /**
   * The first certificate is taken as the leaf. An empty chain makes removeFirst throw
   * NoSuchElementException.
   */
  @Override public List<Certificate> clean(List chain,
      String hostname) throws SSLPeerUnverifiedException {
    Deque<Certificate> queue = new ArrayDeque<Certificate>(chain);
    List<Certificate> result = new ArrayList<>();
    result.add(queue.removeFirst());
    boolean foundTrustedCertificate = false;
    search:
    for (int i = 0; i < 9; i++) {
      X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);

      // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
      // the end of the chain unless it's the only certificate in the chain.
      X509Certificate trustedCert = trustStore.findByIssuerAndSignature(toVerify);
      if (trustedCert != null) {
        if (result.size() > 1 || !toVerify.equals(trustedCert)) {
          result.add(trustedCert);
        }
        if (trustedCert.getIssuerDN().equals(trustedCert.getSubjectDN())) {
          try {
            trustedCert.verify(trustedCert.getPublicKey());
            return result; // The self-signed cert is a root CA. Return the completed chain.
          } catch (GeneralSecurityException ignored) {
            // This wasn't the root certificate after all.
          }
        }
        // A trusted certificate that is not a root still counts, but the search continues to try
        // to reach a root.
        foundTrustedCertificate = true;
        continue;
      }

      // If any of the following certificates have signed this one, use that.
      for (Iterator<Certificate> it = queue.iterator(); it.hasNext(); ) {
        X509Certificate signingCert = (X509Certificate) it.next();
        if (toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
          try {
            toVerify.verify(signingCert.getPublicKey());
          } catch (GeneralSecurityException e) {
            continue; // Not the right certificate.
          }
          // Removing the certificate ensures each presented certificate is used at most once.
          it.remove();
          result.add(signingCert);
          continue search;
        }
      }

      // The chain is either unparseable or ends with a non-root certificate.
      if (foundTrustedCertificate) {
        return result;
      }
      else {
        String errorMessage = "Failed to find a trusted cert that signed " + toVerify;
        throw new SSLPeerUnverifiedException(errorMessage);
      }
    }

    // Reached only when all nine passes kept finding signers without hitting a root.
    throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
  }

  /**
   * Two builders are equal when their trust stores are equal.
   */
  @Override public boolean equals(Object other) {
    return other == this || (other instanceof CertChainBuilder
        && ((CertChainBuilder) other).trustStore.equals(this.trustStore));
  }

  @Override public int hashCode() {
    return trustStore.hashCode();
  }
}
