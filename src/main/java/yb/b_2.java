package yb;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import spec.ConnectionSpecBuilder;

import vb.m_2;
import vb.o_2;

import wb.c_2;

/**
 * Walks a list of connection specs and applies the next one that fits a socket.
 */
public final class b_2 {

  public final List a;

  /**
   * Index of the first spec not yet tried. Each successful call moves it past the chosen spec, so
   * the next call tries only later specs.
   */
  public int b = 0;
  // whether a later spec in the list also fits the socket
  public boolean c;
  // whether this is a fallback attempt
  public boolean d;

  public b_2(final List a) {
    this.a = a;
  }


  /**
   * Configures the supplied {@link SSLSocket} with the next compatible spec and returns that spec.
   *
   * @throws UnknownServiceException if no compatible connection modes are available.
   */
  public o_2 a(final SSLSocket sslSocket) throws UnknownServiceException {
    final int size = a.size();
    o_2 tlsSpec = null;
    for (int i = b; i < size; i++) {
      final o_2 spec = (o_2) a.get(i);
      if (spec.a(sslSocket)) {
        tlsSpec = spec;
        // Later calls start after this spec.
        b = i + 1;
        break;
      }
    }

    if (tlsSpec == null) {
      throw new UnknownServiceException("Unable to find acceptable protocols." + " isFallback=" + d + ", modes=" + a + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    // This looks for any later spec that also fits, so the caller knows another attempt is
    // possible.
    boolean fallbackPossible = false;
    for (int i = b; i < a.size(); i++) {
      if (((o_2) a.get(i)).a(sslSocket)) {
        fallbackPossible = true;
        break;
      }
    }
    c = fallbackPossible;

    // Limit the socket's enabled suites and versions to those the spec allows.
    String[] cipherSuites = tlsSpec.c != null ? c_2.m(m_2.b, sslSocket.getEnabledCipherSuites(), tlsSpec.c) : sslSocket.getEnabledCipherSuites();
    String[] tlsVersions = tlsSpec.d != null ? c_2.m(c_2.i, sslSocket.getEnabledProtocols(), tlsSpec.d) : sslSocket.getEnabledProtocols();

    String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
    // The name is taken as the socket spells it in its supported list.
    int indexOfFallbackScsv = -1;
    for (int i = 0; i < supportedCipherSuites.length; i++) {
      if (m_2.b.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
        indexOfFallbackScsv = i;
        break;
      }
    }
    // TLS_FALLBACK_SCSV is added only on fallback attempts and only if the socket supports it, and
    // it goes last. For example, 3 suites become 4 with the SCSV at index 3.
    if (d && indexOfFallbackScsv != -1) {
      String maybe = supportedCipherSuites[indexOfFallbackScsv];
      int length = cipherSuites.length;
      final String[] fallbackEnabled = new String[length + 1];
      System.arraycopy(cipherSuites, 0, fallbackEnabled, 0, cipherSuites.length);
      fallbackEnabled[length] = maybe;
      cipherSuites = fallbackEnabled;
    }

    // A new spec joins the chosen spec's settings with the narrowed arrays. Where its arrays are
    // null, the socket keeps its current protocols or suites.
    final ConnectionSpecBuilder builder = new ConnectionSpecBuilder(0);
    builder.tls = tlsSpec.a;
    builder.cipherSuites = tlsSpec.c;
    builder.tlsVersions = tlsSpec.d;
    builder.tlsExtensions = tlsSpec.b;
    builder.setCipherSuites(cipherSuites);
    builder.setTlsVersions(tlsVersions);
    final o_2 tlsSpecBuilder = new o_2(builder);

      if (tlsSpecBuilder.d != null) {
        sslSocket.setEnabledProtocols(tlsSpecBuilder.d);
      }
      if (tlsSpecBuilder.c != null) {
        sslSocket.setEnabledCipherSuites(tlsSpecBuilder.c);
      }


    // The chosen spec from the list is returned, not the one built above.
    return tlsSpec;
  }

}
