/*
 * Bundles several unrelated callbacks into one class, and the kind fixed at construction decides
 * which branch each interface method takes. readFromJson parses kind 0 field by field into a
 * MemoryMapEntry and hands every other kind to JsonObjectParser. create sends kinds 12 to 16, and
 * all others, to FirebaseSessionsRegistrar factories. getDefault returns flag holders, a payout
 * object or a fresh random hex id. renderToSurface, onRelease and getValue ignore kind, and the
 * static helpers only read or write Configuration.colorMode or return fixed java.nio option
 * constants.
 */
package app.io.json;

import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.Base64;
import android.util.JsonReader;
import android.view.Surface;
import android.window.OnBackInvokedDispatcher;

import preview.PrinterState;
import preview.SendMoneyContinuation;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import text.StateEngine;

import rollouts.encoding.Encodings;
import rollouts.encoding.MemoryMapEntry;

import providers.FlagHolder;
import providers.PayoutType;
import providers.DefaultProvider;
import providers.RenderTarget;

import java.io.IOException;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;

import ids.GetPendingAgentsContinuation;
import ids.SecureRandomHolder;
import ids.BillDetailsContinuation;
import ids.UuidGenerator;

import components.Releasable;
import components.StateHolder;

import app.shared.SharedState;

import callbacks.SurfaceReleaseCallback;

import executors.RouteBuilder;

/**
 * Implements several callback interfaces; {@link #kind} selects the behaviour.
 */
public final class TypeAdapterFactory implements JsonValueReader, Releasable, DefaultProvider, UuidGenerator, RenderTarget, SendMoneyContinuation{

    /**
     * Read only by create, readFromJson and getDefault; each sends values it does not list to its
     * default branch, so an unknown kind never throws there.
     */
    public final int kind;


    public TypeAdapterFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void renderToSurface(PrinterState printerState) {
        // The buffer size uses the view's width and height at the moment of this call, so later
        // size changes of the view are not reflected in this texture.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(printerState.view.getWidth(), printerState.view.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The release callback receives both the surface and its texture, so whatever it does
        // later can reach both objects created here.
        printerState.setOutputSurface(surface, RouteBuilder.createDefault(), new SurfaceReleaseCallback(0, surface, surfaceTexture));
    }

    @Override
    public void onRelease() {
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public Object create(StateHolder state) {
        // The cast throws ClassCastException for a state holder that is not a SharedState, before
        // any kind is checked.
        SharedState sharedState = (SharedState) state;
        switch (this.kind) {
            case 12:
                return FirebaseSessionsRegistrar.e(sharedState);
            case 13:
                return FirebaseSessionsRegistrar.f(sharedState);
            case 14:
                return FirebaseSessionsRegistrar.a(sharedState);
            case 15:
                return FirebaseSessionsRegistrar.b(sharedState);
            case 16:
                return FirebaseSessionsRegistrar.d(sharedState);
            default:
                return FirebaseSessionsRegistrar.c(sharedState);
        }
    }

    /**
     * Thin accessors that read or overwrite the public colorMode field of the given Configuration
     * in place.
     */
    public static int getColorMode(Configuration configuration) {
        return configuration.colorMode;
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }


    public static OnBackInvokedDispatcher asBackInvokedDispatcher(Object obj) {
        return (OnBackInvokedDispatcher) obj;
    }

    public static StandardCopyOption atomicMoveOption() {
        return StandardCopyOption.ATOMIC_MOVE;
    }

    public static StandardCopyOption replaceExistingOption() {
        return StandardCopyOption.REPLACE_EXISTING;
    }

    public static StandardOpenOption readOption() {
        return StandardOpenOption.READ;
    }

    public static StandardOpenOption createNewOption() {
        return StandardOpenOption.CREATE_NEW;
    }

    public static StandardOpenOption createOption() {
        return StandardOpenOption.CREATE;
    }

    @Override
    public Object readFromJson(JsonReader reader) throws IOException {
        switch (this.kind) {
            case 0:
                // Keys may arrive in any order; a key seen twice keeps its last value, and unknown
                // keys are skipped so extra properties do not fail the read.
                reader.beginObject();
                String name = null;
                Long endOffset = null;
                Long startOffset = null;
                String bundleId = null;
                while (reader.hasNext()) {
                    String nextName = reader.nextName();
                    switch (nextName) {
                        case "baseAddress":
                            startOffset = reader.nextLong();
                            break;
                        case "name":
                            name = reader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "size":
                            endOffset = Long.valueOf(reader.nextLong());
                            break;
                        case "uuid":
                            // uuid is optional: it is Base64-decoded into text, and bundleId stays
                            // null when the key is absent.
                            bundleId = new String(Base64.decode(reader.nextString(), 2), Encodings.charset);
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // Collects every missing required key before failing; for example, no baseAddress
                // and no name gives "Missing required properties: baseAddress name".
                String errorReason = startOffset == null ? " baseAddress" : "";
                if (endOffset == null) {
                    errorReason = errorReason + " size";
                }
                if (name == null) {
                    errorReason = StateEngine.concat2(errorReason, " name");
                }
                if (!errorReason.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:".concat(errorReason));
                }
                return new MemoryMapEntry(startOffset, endOffset, name, bundleId);
            default:
                // Every kind other than 0 delegates to JsonObjectParser.parse with the reader
                // positioned at the value.
                return JsonObjectParser.parse(reader);

        }
    }

    @Override
    public Object getDefault() {
        switch (this.kind) {
            // Kinds 19 and 20 both produce a FlagHolder built with true.
            case 19:
                return new FlagHolder(true);
            case 20:
                return new FlagHolder(true);
            default:
                // Random 64-bit id with the version nibble set, written as 16 hex chars
                byte[] bytes = new byte[8];
                ((GetPendingAgentsContinuation) SecureRandomHolder.threadLocal.get()).nextBytes(bytes);
                // Keeps the low nibble of byte 6 and forces the high nibble to 4; for example,
                // 0xA7 becomes 0x47.
                bytes[6] = (byte) ((bytes[6] & 0xf) | 0x40);
                long values = 0;
                // Packs the bytes big-endian, so bytes[0] ends up in the top 8 bits; masking with
                // 0xff stops negative bytes from sign-extending into higher bits.
                for (int i = 0; i < 8; i++) {
                    values = (bytes[i] & 0xff) | (values << 8);
                }
                char[] bufChar = new char[16];
                BillDetailsContinuation.writeHexLong(bufChar, values);
                return new String(bufChar);
            // Placing this case after default does not change matching: kind 22 still lands here,
            // not in the id generator.
            case 22:
                return new PayoutType();
        }
    }
 }
