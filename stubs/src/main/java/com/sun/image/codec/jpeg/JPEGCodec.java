/*
 * Stand-in for the JDK-internal com.sun.image.codec.jpeg codec, removed in Java 7.
 * Only the members BildPanel calls; the encoding goes through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
        return new JPEGImageEncoder(dest);
    }
}
