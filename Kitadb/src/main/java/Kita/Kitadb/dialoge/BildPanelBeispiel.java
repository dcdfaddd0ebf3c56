package Kita.Kitadb.dialoge;

import java.awt.EventQueue;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

/**
 * Beispielprogramm fuer BildPanel: zeigt eine Bilddatei in einem Fenster und schreibt sie mit
 * asJpegToDisk als JPEG. Aufruf: BildPanelBeispiel <Bilddatei> [<JPEG-Datei>]
 */
public class BildPanelBeispiel {

   public static void main(String[] args) throws Exception {
      if (args.length<1) {
         System.err.println("Aufruf: BildPanelBeispiel <Bilddatei> [<JPEG-Datei>]");
         System.exit(1);
      }
      // Das Bild wird vorher ganz geladen, damit asJpegToDisk nicht auf den Ladethread warten muss.
      BufferedImage bild=ImageIO.read(new File(args[0]));
      // ImageIO.read returns null, not an exception, when no installed reader knows the format.
      if (bild==null) {
         System.err.println("Kein lesbares Bild: "+args[0]);
         System.exit(1);
      }
      // Without a second argument the JPEG goes beside the source: "bild.png" gives
      // "bild.png.jpg".
      String ziel=args.length>1 ? args[1] : args[0]+".jpg";
      final BildPanel panel=new BildPanel(bild);
      System.out.println((panel.asJpegToDisk(ziel) ? "JPEG geschrieben: " : "Kein JPEG geschrieben: ")+ziel);
      // The frame is built on the event dispatch thread, and the JPEG has already been written by
      // then.
      EventQueue.invokeLater(new Runnable(){
         public void run(){
            JFrame f=new JFrame("BildPanel - "+args[0]);
            f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            f.getContentPane().add(panel);
            f.pack();
            f.setLocationRelativeTo(null);
            f.setVisible(true);
         }
      });
   }
}
