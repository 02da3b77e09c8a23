/*
 * Pairs a MessageDigest with its own Verifier, created once per instance and returned by
 * getVerifier to meet the Verifiable contract.
 */
package memory;

import java.security.MessageDigest;

import pool.Verifiable;
import pool.Verifier;

public final class DigestWrapper implements Verifiable {
  public final MessageDigest digest;
  public final Verifier digestSink = new Verifier();

  @Override
  public final Verifier getVerifier() {
    return this.digestSink;
  }

  public DigestWrapper(MessageDigest digest) {
    this.digest = digest;
  }
}
