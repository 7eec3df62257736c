/*
 * Indexes trust anchor certificates by subject and finds which of them signed a given certificate.
 * The constructor groups anchors into insertion-ordered sets keyed by subject principal, so
 * duplicate anchors collapse and several anchors may share one subject. A lookup only searches the
 * set whose subject equals the certificate's issuer. Equality and the hash code depend only on
 * that map.
 */
package app.cert;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertStore implements TrustStore {
  /** Trusted certificates grouped by their subject. */
  public final LinkedHashMap<X500Principal, Set<X509Certificate>> certsBySubject
      = new LinkedHashMap<>();

  public CertStore(X509Certificate... trustAnchors) {
    for (X509Certificate certificate : trustAnchors) {
      X500Principal subject = certificate.getSubjectX500Principal();
      Set<X509Certificate> certificates = certsBySubject.get(subject);
      // A subject seen for the first time gets a new set; later anchors with the same subject join
      // it.
      if (certificates == null) {
        certificates = new LinkedHashSet<>(1);
        certsBySubject.put(subject, certificates);
      }
      certificates.add(certificate);
    }
  }

  public @Override boolean equals(Object other) {
    return other == this || (other instanceof CertStore
        && ((CertStore) other).certsBySubject.equals(this.certsBySubject));
  }

  /**
   * Returns the first anchor under the issuer's subject whose public key verifies the signature.
   * It returns null when no anchor has that subject or none verifies; any verification exception
   * just moves on to the next candidate.
   */
  public @Override X509Certificate findByIssuerAndSignature(X509Certificate cert) {
    X500Principal issuer = cert.getIssuerX500Principal();
    Set<X509Certificate> subjectCerts = certsBySubject.get(issuer);
    if (subjectCerts != null) {
      for (X509Certificate c : subjectCerts) {
        PublicKey publicKey = c.getPublicKey();
        try {
          cert.verify(publicKey);
          return c;
        }
        catch (Exception ignored) {}
      }
    }
    return null;
  }

  public @Override int hashCode() {
    return certsBySubject.hashCode();
  }
}
