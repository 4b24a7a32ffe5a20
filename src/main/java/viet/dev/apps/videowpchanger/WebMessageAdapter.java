package viet.dev.apps.videowpchanger;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;

public class WebMessageAdapter implements WebMessageBoundaryInterface {
    public static final String[] FEATURES = {"WEB_MESSAGE_GET_MESSAGE_PAYLOAD"};

    /**
     * One adapter per handler, in the same order and with the same length.
     */
    public static WebMessagePort[] wrapPorts(InvocationHandler[] portBoundaryInterfaces) {
        WebMessagePort[] ports = new WebMessagePort[portBoundaryInterfaces.length];
        for (int i = 0; i < portBoundaryInterfaces.length; i++) {
            ports[i] = new WebMessagePortAdapter(portBoundaryInterfaces[i]);
        }
        return ports;
    }

    public static WebMessageCompat convertMessage(WebMessageBoundaryInterface message) {
        WebMessagePort[] ports = wrapPorts(message.getPorts());
        // With payload support, type 0 is a string and type 1 an array buffer. Any other type
        // returns null. Without support, getData is used.
        if (FeatureSupport.WEB_MESSAGE_PAYLOAD.isSupported()) {
            WebMessagePayloadBoundaryInterface messagePayloadBoundaryInterface = ProxyFactory.createProxy(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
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
