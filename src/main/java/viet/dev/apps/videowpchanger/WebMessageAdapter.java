/*
 * Converts messages from the WebView boundary interface into WebMessageCompat objects, wrapping
 * each port handler as a WebMessagePortImpl. When the array-buffer feature is supported, the
 * payload's type decides the form: 0 gives a string message, 1 an array-buffer message, and any
 * other type gives null. Without that feature, the message's plain data string is used. FEATURES
 * lists the one payload feature name this adapter declares.
 */
package viet.dev.apps.videowpchanger;

import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebMessagePortCompat;
import androidx.webkit.internal.WebMessagePortImpl;
import androidx.webkit.internal.WebViewFeatureInternal;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public abstract class WebMessageAdapter implements WebMessageBoundaryInterface {
    public static final String[] FEATURES = {"WEB_MESSAGE_GET_MESSAGE_PAYLOAD"};

    public static WebMessagePortCompat[] wrapPorts(InvocationHandler[] portBoundaryInterfaces) {
        // The output array keeps the length and order of the handler array.
        WebMessagePortCompat[] ports = new WebMessagePortCompat[portBoundaryInterfaces.length];
        for (int i = 0; i < portBoundaryInterfaces.length; i++) {
            ports[i] = new WebMessagePortImpl(portBoundaryInterfaces[i]);
        }
        return ports;
    }

    public static WebMessageCompat convertMessage(WebMessageBoundaryInterface message) {
        WebMessagePortCompat[] ports = wrapPorts(message.getPorts());
        // The typed payload is read only when the array-buffer feature is supported; otherwise
        // getData supplies the string form.
        if (WebViewFeatureInternal.WEB_MESSAGE_ARRAY_BUFFER.isSupported()) {
            WebMessagePayloadBoundaryInterface messagePayloadBoundaryInterface = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            int type = messagePayloadBoundaryInterface.getType();
            if (type == 0) {
                return new WebMessageCompat(messagePayloadBoundaryInterface.getAsString(), ports);
            }
            if (type == 1) {
                return new WebMessageCompat(messagePayloadBoundaryInterface.getAsArrayBuffer(), ports);
            }
            return null;
        }
        return new WebMessageCompat(message.getData(), ports);
    }
}
