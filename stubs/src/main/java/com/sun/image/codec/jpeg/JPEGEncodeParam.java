/*
 * Stand-in for the JDK-internal com.sun.image.codec.jpeg codec, removed in Java 7.
 * Only the members BildPanel calls; the encoding goes through javax.imageio.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

    /** 0.0 kleinste Datei ... 1.0 beste Qualitaet; 0.75 wie beim alten Codec. */
    float quality = 0.75F;

    /**
     * forceBaseline wird angenommen, aber nicht gebraucht: der JPEG-Writer von javax.imageio
     * begrenzt die Quantisierungstabellen beim Skalieren immer auf Baseline-Werte.
     */
    public void setQuality(float quality, boolean forceBaseline) {
        this.quality = quality;
    }
}
