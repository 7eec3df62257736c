package app.cert;

import app.net.HostPatterns;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Verifies that a host name matches the subject alternative names of the peer certificate.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certs = session.getPeerCertificates();
            // Only the leaf, the first peer certificate, is checked against the host.
            return matchesHostname(host, (X509Certificate) certs[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    // IP addresses are matched against IP address SANs, host names against DNS name SANs.
    public static boolean matchesHostname(String dnsName, X509Certificate cert) {
        if (HostPatterns.IP_ADDRESS
                .matcher(dnsName)
                .matches()) {
            // Type 7 is the iPAddress general name. The comparison is a plain string match, so
            // differently written forms of the same IPv6 address do not match.
            List<String> dnsSubjectAltNames = CertHostnameVerifier.getSubjectAltNamesOfType(cert, 7);

            for (int i = 0, size = dnsSubjectAltNames.size(); i < size; i++) {
                if (dnsName.equalsIgnoreCase(dnsSubjectAltNames.get(i))) {
                    return true;
                }
            }

            return false;
        }

        // Locale.US keeps the lowercasing independent of the device locale. matchesWildcard relies
        // on the hostname already being lowercase.
        String stringName = dnsName.toLowerCase(Locale.US);

        // Type 2 is the dNSName general name. The subject common name is never consulted.
        List<String> subjectAltNames
                = CertHostnameVerifier.getSubjectAltNamesOfType(cert, 2);

        for (String subjectAltName : subjectAltNames) {
            if (matchesWildcard(stringName, subjectAltName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the IP address subject alternative names followed by the DNS name ones.
     */
    public static ArrayList<String> allSubjectAltNames(X509Certificate certificate) {
        List<String> ipAddresses = getSubjectAltNamesOfType(certificate, 7);
        List<String> dnsNames = getSubjectAltNamesOfType(certificate, 2);
        ArrayList<String> result = new ArrayList<>(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    /**
     * Retrieves subject alternative names of a specific type from the supplied certificate.
     */
    public static List<String> getSubjectAltNamesOfType(X509Certificate cert, int type)  {
        List<String> names = new ArrayList<String>();
        try {
            Collection<List<?>> altNames = cert.getSubjectAlternativeNames();
            // A certificate without the extension yields an immutable empty list.
            if (altNames == null) {
                return Collections.emptyList();
            }

            for (List<?> altName : altNames) {
                if (altName == null || altName.size() < 2) {
                    continue; // Malformed SAN.
                }

                Integer altNameType = (Integer) altName.get(0);
                if (altNameType == null || altNameType.intValue() != type) {
                    continue; // SAN isn't of expected type.
                }

                String altNameString = (String) altName.get(1);
                if (altNameString == null) {
                    continue;
                }

                names.add(altNameString);
            }

            return names;
        } catch (CertificateParsingException e) {
            // A parse failure is treated the same as having no names, so verification fails rather
            // than throws.
            return Collections.emptyList();
        }
    }

    /**
     * Check whether the given hostname matches the name described in the given certificate name.
     * If the name starts with "*.", its first label is treated as a wildcard.
     */
    private static boolean matchesWildcard(String hostname, String certName) {
        // Check for invalid characters.
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".")
                || hostname.endsWith("..") || certName == null || certName.length() == 0
                || certName.startsWith(".") || certName.endsWith("..")) {
            return false;
        }

        // Make sure both names end in a trailing dot.
        if (!hostname.endsWith(".")) {
            // Appending a trailing dot lets the absolute and relative forms match, so "a.com" and
            // "a.com." compare equal.
            hostname += ".";
        }
        if (!certName.endsWith(".")) {
            certName += ".";
        }

        // Lowercase as the cert may use different casing.
        certName = certName.toLowerCase(Locale.US);

        // If the certName does not have any stars, just check direct equality.
        if (!certName.contains("*")) {
            // Only the certificate name is lowercased here. A mixed-case hostname would not match.
            return hostname.equals(certName);
        }

        // Only a single wildcard is allowed, and only as the whole leftmost label. The hostname
        // must be at least as long as the certName, so '*.a.com' does not match 'a.com'.
        if (!certName.startsWith("*.") || certName.indexOf('*', 1) != -1
                || hostname.length() < certName.length() || "*.".equals(certName)) {
            // The "*." check stops a bare "*" name from matching every host.
            return false;
        }

        // Convert "*.foo.a.com" to match on the ending ".foo.a.com".
        String certNameSuffix = certName.substring(1);

        if (!hostname.endsWith(certNameSuffix)) {
            return false;
        }

        // The wildcard stands for a single label, so no dot may come before the suffix.
        int suffixStart = hostname.length() - certNameSuffix.length();
        if (suffixStart > 0 && hostname.lastIndexOf('.', suffixStart - 1) != -1) {
            return false;
        }

        return true;
    }
}
