/*
 * A single holder class whose meaning depends on kind. As built by CompatConverters, kind 0 wraps
 * the WebView boundary converter and turns invocation handlers into WebMessagePort objects. Kind 2
 * holds a key alias and reports whether AndroidKeyStore contains it. The remaining methods treat
 * value as a ViewStructure, and their setters run only on API 23 and up; on older releases they do
 * nothing.
 */
package app.webkit.compat;

import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.view.ViewStructure;
import android.webkit.WebMessagePort;

import app.compat.CompatDispatcher;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import app.util3.SharedHelpers;

public final class CompatWrapper {
    public final int kind;
    public final Object value;

    public CompatWrapper(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Value must be the converter boundary object, or the cast throws ClassCastException.
     */
    public WebMessagePort toWebMessagePort(InvocationHandler handler) {
        WebkitToCompatConverterBoundaryInterface converter =
                (WebkitToCompatConverterBoundaryInterface) this.value;
        return (WebMessagePort) converter.convertWebMessagePort(handler);
    }

    /**
     * Returns null below API 23; otherwise it returns whatever extras the ViewStructure holds.
     */
    public Bundle getExtras2() {
        boolean supported = Build.VERSION.SDK_INT >= 23;
        Bundle retval = null;
        if (supported) {
            retval = CompatDispatcher.asViewStructure(this.value).getExtras();
        }
        return retval;
    }

    public void setClassName2(String className) {
        if (Build.VERSION.SDK_INT >= 23)
            CompatDispatcher.asViewStructure(this.value).setClassName(className);
    }

    public void setContentDescription2(String desc) {
        if (Build.VERSION.SDK_INT >= 23)
            ((ViewStructure) this.value).setContentDescription(desc);
    }

    /**
     * Scroll offsets are passed as 0, so only position and size are recorded.
     */
    public void setDimens2(int left, int top, int width, int height) {
        if (Build.VERSION.SDK_INT >= 23)
            ((ViewStructure) this.value).setDimens(left, top, 0, 0, width, height);
    }

    /**
     * idPkg becomes the entry name, while the package and type names are passed as null.
     */
    public void setId2(int id, String idPkg) {
        if (Build.VERSION.SDK_INT >= 23)
            ((ViewStructure) this.value).setId(id, null, null, idPkg);
    }

    public void setText2(CharSequence text) {
        if (Build.VERSION.SDK_INT >= 23)
            CompatDispatcher.asViewStructure(this.value).setText(text);
    }

    /**
     * Sets only the text size; foreground colour, background colour and style are all passed as 0.
     */
    public void setTextStyle2(float size) {
        if (Build.VERSION.SDK_INT >= 23)
            ((ViewStructure) this.value).setTextStyle(size, 0, 0, 0);
    }

    /**
     * Unlike the setters, this has no API-level check.
     */
    public ViewStructure getViewStructure() {
        return CompatDispatcher.asViewStructure(this.value);
    }

    @Override
    public String toString() {
        // Only kind 2 gets a custom string; every other kind falls back to Object's identity form.
        switch (this.kind) {
            case 2: {
                StringBuilder builder = new StringBuilder()
                        .append("MasterKey{keyAlias=")
                        .append(this.value)
                        .append(", isKeyStoreBacked=");
                // Stays false below API 23 or when any keystore step throws, so building the
                // string never fails.
                boolean keyStoreBacked = false;
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        // A KeyStore must be loaded before containsAlias can be queried, and
                        // AndroidKeyStore takes no input stream.
                        keyStore.load(null);
                        keyStoreBacked = keyStore.containsAlias((String) this.value);
                    } catch (KeyStoreException e) {
                    } catch (CertificateException e) {
                    } catch (NoSuchAlgorithmException e) {
                    } catch (IOException e) {
                    }
                }

                return SharedHelpers.appendBoolean(builder, keyStoreBacked, "}");
            }
            default:
                return super.toString();
        }
    }

    public CompatWrapper(String keyAlias, Object spec) {
        this.kind = 2;
        this.value = keyAlias;
        // On API 23 and up, spec must be a KeyGenParameterSpec, or the cast throws.
        if (Build.VERSION.SDK_INT >= 23) {
            KeyGenParameterSpec keySpec = (KeyGenParameterSpec) spec;
        }
    }
}
