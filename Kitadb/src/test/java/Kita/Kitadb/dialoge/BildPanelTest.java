/*
 * Writes a solid-colour 123x45 image through BildPanel.asJpegToDisk and reads the file back with
 * ImageIO to check that it really is JPEG, keeps the size and holds roughly the same colour. It
 * then checks that a panel without an image returns false and leaves no file behind, and that a
 * target folder that does not exist is reported as false.
 */
package Kita.Kitadb.dialoge;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BildPanelTest {

   @TempDir
   Path tmp;

   @Test
   void asJpegToDiskSchreibtJpegInBildgroesse() throws Exception {
      // The whole image is one colour, so even after lossy JPEG compression the middle pixel must
      // stay close to (200,40,40).
      BufferedImage bild=new BufferedImage(123,45,BufferedImage.TYPE_INT_RGB);
      Graphics g=bild.getGraphics();
      g.setColor(new Color(200,40,40));
      g.fillRect(0,0,123,45);
      File ziel=tmp.resolve("bild.jpg").toFile();
      assertTrue(new BildPanel(bild).asJpegToDisk(ziel.getPath()));

      try (ImageInputStream in=ImageIO.createImageInputStream(ziel)) {
         // The reader is picked from the file's bytes, not its name, so the format name proves the
         // content is JPEG.
         ImageReader leser=ImageIO.getImageReaders(in).next();
         assertEquals("jpeg",leser.getFormatName().toLowerCase());
         leser.setInput(in);
         assertEquals(123,leser.getWidth(0));
         assertEquals(45,leser.getHeight(0));
         // (61,22) is the middle pixel: 123/2 and 45/2 rounded down; red may drift by under 8 and
         // green and blue stay below 48 to allow for compression error.
         Color mitte=new Color(leser.read(0).getRGB(61,22));
         assertTrue(Math.abs(mitte.getRed()-200)<8 && mitte.getGreen()<48 && mitte.getBlue()<48,mitte.toString());
      }

      // Ohne geladenes Bild schreibt asJpegToDisk nichts.
      File leer=tmp.resolve("leer.jpg").toFile();
      assertFalse(new BildPanel((Image)null).asJpegToDisk(leer.getPath()));
      // A false return alone is not enough; no file may be created either.
      assertFalse(leer.exists());
      // Ein Schreibfehler wird gemeldet.
      assertFalse(new BildPanel(bild).asJpegToDisk(tmp.resolve("fehlt/bild.jpg").toString()));
   }
}
