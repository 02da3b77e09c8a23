/*
 * Builds a separate value per thread, chosen by kind, on that thread's first get. The values are:
 * a name builder, a flag, date formatters, a looper-bound executor, ciphers, random sources, a
 * decimal format, frame clocks, paths and a float array. Per-thread copies let objects such as
 * SimpleDateFormat and Cipher, which must not be used by two threads at once, be reused without
 * locking.
 */
package app.imageloader;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.crypto.Cipher;

import app.ui.common.HandlerExecutor;

import app.routing.RouteBuilder;

import app.handler.ComposeHelper;

import app.frame.FrameClock;
import app.frame.FrameTicker;

import app.random.SeedGenerator;

import app.crypto.CipherFactory;

public final class ThreadLocalProvider extends ThreadLocal {

    // Selects which per-thread value initialValue() creates.
    public final int kind;

    public ThreadLocalProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                // Each thread gets its own builder already holding the Picasso- prefix.
                return new StringBuilder("Picasso-");
            case 1:
                return Boolean.FALSE;
            case 2:
                // Locale.US keeps digits and separators of these colon-separated formats the same
                // whatever the device locale.
                return new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 3:
                return new SimpleDateFormat("HH:mm:ss", Locale.US);
            case 4:
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            case 5: {
                Handler handler;
                // The main thread gets the shared main executor, another looper thread gets a new
                // HandlerExecutor, and a thread with no looper gets null.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    return RouteBuilder.mainExecutor();
                }
                if (Looper.myLooper() != null) {
                    handler = new Handler(Looper.myLooper());
                } else {
                    return null;
                }
                return new HandlerExecutor(handler);
            }
            case 6:
                // Rethrown unchecked, so an unavailable cipher surfaces from the first get on that
                // thread.
                try {
                    return (Cipher) CipherFactory.getCipher("AES/CTR/NoPadding");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable) e);
                }
            case 7:
                try {
                    return (Cipher) CipherFactory.getCipher("AES/ECB/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable) e);
                }
            case 8:
                try {
                    return (Cipher) CipherFactory.getCipher("AES/CTR/NOPADDING");
                } catch (GeneralSecurityException e) {
                    throw new IllegalStateException((Throwable) e);
                }
            case 9: {
                // Drawing one long makes the generator seed itself now rather than on first real
                // use.
                SecureRandom secureRandom = new SecureRandom();
                secureRandom.nextLong();
                return secureRandom;
            }
            case 10:
                // Up to sixteen fraction digits without trailing zeros, with a dot separator from
                // Locale.ROOT: 2.0 formats as 2, 0.125 as 0.125.
                return new DecimalFormat("#.################", DecimalFormatSymbols.getInstance(Locale.ROOT));
            case 11: {
                Choreographer choreographer = Choreographer.getInstance();
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    throw new IllegalStateException("no Looper on this thread");
                }
                // Requires a looper on the calling thread, unlike kind 5, which returns null
                // without one.
                FrameClock frameClock = new FrameClock(choreographer, ComposeHelper.handlerFor(looper));
                return frameClock.plus(frameClock.clock);
            }
            case 12:
                return new FrameTicker();
            case 13:
                return 0L;
            case 14: {
                long seed = SeedGenerator.next();
                long stream = SeedGenerator.next();
                SeedGenerator generator = new SeedGenerator();
                // The shift and OR make the increment odd: stream 3 and seed 10 give increment 7
                // and state 17.
                generator.state = (generator.increment = stream << 1 | 1L) + seed;
                return generator;
            }
            case 15:
                return new PathMeasure();
            case 16:
                return new Path();
            case 17:
                return new Path();
            case 18:
                return new float[4];
            case 19:
                try {
                    return (Cipher) CipherFactory.getCipher("AES/GCM/NoPadding");
                } catch (GeneralSecurityException e2) {
                    throw new IllegalStateException((Throwable) e2);
                }
            // Any kind not matched above, including negatives and values over 19, gets an
            // AES/GCM-SIV cipher.
            default:
                try {
                    return (Cipher) CipherFactory.getCipher("AES/GCM-SIV/NoPadding");
                } catch (GeneralSecurityException e3) {
                    throw new IllegalStateException((Throwable) e3);
                }
        }
    }
}
